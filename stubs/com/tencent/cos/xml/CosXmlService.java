// Stand-in for Tencent COS's CosXmlService: knows the object store's endpoint (the stand-in
// server's COS address), where objects live at {endpoint}{bucket}/{key}.
package com.tencent.cos.xml;

public class CosXmlService {
    private final String endpoint;

    /** endpoint: base URL ending in "/" (com.jp.mt.b.AppConfig.cosUrl). */
    public CosXmlService(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getAccessUrl(String bucket, String key) {
        return endpoint + bucket + "/" + key;
    }
}
