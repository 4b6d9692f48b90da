/*
 * Holds the ImageUpload reply as Gson fills it. Here resultCode is text, not an int as in
 * BaseResult, and every field starts as "".
 */
package com.jp.mt.bean;

/**
 * Reply of ImageUpload: the uploaded image's address.
 */
public class GetImageMes {
    private String resultCode = "";
    private String resultDesc = "";
    private String imgUrl = "";

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
