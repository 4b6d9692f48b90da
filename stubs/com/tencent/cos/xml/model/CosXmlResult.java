// Stand-in for Tencent COS's CosXmlResult: where the stored object is served.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;
}
