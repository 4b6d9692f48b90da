// Stand-in for Tencent COS's CosXmlClientException: the upload could not reach the store.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(Throwable cause) {
        super(cause);
    }
}
