// Stand-in for Tencent COS's COSXMLUploadTask: PUTs a file to the object store on a worker thread
// and reports progress and the outcome to its listeners (on that thread).
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class COSXMLUploadTask {
    private final CosXmlRequest request;
    private volatile CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    /** The outcome, held until a result listener is set (callers set listeners after the start). */
    private Runnable outcome;

    COSXMLUploadTask(CosXmlRequest request) {
        this.request = request;
    }

    void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        }).start();
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public synchronized void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
        deliver();
    }

    private void upload() {
        try {
            File file = new File(request.srcPath);
            long total = file.length();
            // The file goes up as one unsigned HTTP PUT to the object's address, and only a 200
            // reply counts as success. The real SDK signs its requests with the service's
            // credentials.
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    CosXmlProgressListener listener = progressListener;
                    if (listener != null) {
                        listener.onProgress(done, total);
                    }
                }
            }
            final int code = connection.getResponseCode();
            connection.disconnect();
            if (code == 200) {
                final CosXmlResult result = new CosXmlResult();
                result.accessUrl = request.url;
                finish(new Runnable() {
                    @Override
                    public void run() {
                        resultListener.onSuccess(request, result);
                    }
                });
            } else {
                finish(new Runnable() {
                    @Override
                    public void run() {
                        resultListener.onFail(request, null, new CosXmlServiceException("HTTP " + code + " for " + request.url));
                    }
                });
            }
        } catch (final IOException e) {
            finish(new Runnable() {
                @Override
                public void run() {
                    resultListener.onFail(request, new CosXmlClientException(e), null);
                }
            });
        }
    }

    private synchronized void finish(Runnable outcome) {
        this.outcome = outcome;
        deliver();
    }

    private void deliver() {
        if (outcome != null && resultListener != null) {
            outcome.run();
            outcome = null;
        }
    }
}
