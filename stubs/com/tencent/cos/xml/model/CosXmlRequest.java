// Stand-in for Tencent COS's CosXmlRequest: which local file goes to which object address.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    public final String url;
    public final String srcPath;

    public CosXmlRequest(String url, String srcPath) {
        this.url = url;
        this.srcPath = srcPath;
    }
}
