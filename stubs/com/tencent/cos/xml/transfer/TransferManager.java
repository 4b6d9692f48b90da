// Stand-in for Tencent COS's TransferManager: starts uploads through a CosXmlService.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.CosXmlRequest;

public class TransferManager {
    private final CosXmlService service;

    public TransferManager(CosXmlService service) {
        this.service = service;
    }

    /** Starts uploading the local file srcPath as bucket/cosPath. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath) {
        COSXMLUploadTask task = new COSXMLUploadTask(new CosXmlRequest(service.getAccessUrl(bucket, cosPath), srcPath));
        task.start();
        return task;
    }
}
