package com.jp.mt.e.u;

import android.content.Context;

import com.jp.mt.b.AppConfig;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferManager;

/**
 * Uploads to Tencent COS (AppConfig.cosUrl).
 */
public class CosUploader {
    /** Starts uploading the local file srcPath as bucket/cosPath; the caller adds the listeners. */
    public static COSXMLUploadTask upload(Context context, String bucket, String cosPath, String srcPath) {
        return new TransferManager(new CosXmlService(AppConfig.cosUrl)).upload(bucket, cosPath, srcPath);
    }
}
