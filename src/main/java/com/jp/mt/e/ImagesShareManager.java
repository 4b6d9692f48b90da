/*
 * Downloads a list of images on one background thread into AppConstants.IMAGE_DIR and adds each to
 * the gallery, while a blocking dialog shows. Back on the main thread it shares the saved files to
 * a WeChat friend chat (op 1) or reports them saved. A failed image is skipped, and the rest
 * continue. cancel stops the work and drops any pending result.
 */
package com.jp.mt.e;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.template.bean.ShareImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads images (their original_path urls) into AppConstants.IMAGE_DIR and the gallery, then
 * shares them to a WeChat friend (op 1) or reports them saved (op 0).
 */
public class ImagesShareManager {
    private final Activity activity;
    /**
     * A single thread runs share calls one after another. After cancel the executor is shut down
     * and rejects new work, so a cancelled manager cannot share again.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ProgressDialog progress;

    public ImagesShareManager(Activity activity) {
        this.activity = activity;
    }

    public void share(final String text, final List<ShareImage> images, final int op) {
        // The dialog cannot be cancelled by the user and stays until done or cancel.
        progress = ProgressDialog.show(activity, null, "下载图片", true, false);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = new ArrayList<>();
                for (ShareImage image : images) {
                    String url = image.getOriginal_path();
                    // Named after the last URL segment. For example, ".../a/pic.jpg" becomes
                    // IMAGE_DIR/pic.jpg, and two URLs ending in the same name write the same file.
                    File file = new File(AppConstants.IMAGE_DIR, url.substring(url.lastIndexOf('/') + 1));
                    try {
                        download(url, file);
                    } catch (Exception e) {
                        Log.w("ImagesShareManager", "download failed: " + url, e);
                        // Skips just this image. The list that is shared may be shorter than the
                        // one given.
                        continue;
                    }
                    // Asks the media scanner to index the file so it appears in the gallery.
                    MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, null);
                    paths.add(file.getPath());
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        done(text, paths, op);
                    }
                });
            }
        });
    }

    private static void download(String url, File file) throws Exception {
        // Creates IMAGE_DIR on first use.
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
    }

    private void done(String text, List<String> paths, int op) {
        progress.dismiss();
        // Only when every download failed. This toast shows for both ops.
        if (paths.isEmpty()) {
            Toast.makeText(activity, "图片下载失败", Toast.LENGTH_SHORT).show();
        } else if (op == 1) {
            // Shares only the downloaded files, to a friend chat (type 1), with withText false.
            ShareUtils.shareImages(activity, paths, text, false, 1);
        } else {
            Toast.makeText(activity, "图片已下载到相册", Toast.LENGTH_SHORT).show();
        }
    }

    /** Stops the download and closes its dialog. */
    public void cancel() {
        // Interrupts the worker and drops queued runs. Removing callbacks also drops a done that
        // is already posted, so no share or toast follows a cancel.
        executor.shutdownNow();
        main.removeCallbacksAndMessages(null);
        // progress is null when share was never called.
        if (progress != null) {
            progress.dismiss();
        }
    }
}
