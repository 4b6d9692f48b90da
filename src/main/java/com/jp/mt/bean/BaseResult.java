package com.jp.mt.bean;

/**
 * Reply envelope of the server: {resultCode, resultDesc, data}.
 */
public class BaseResult<T> {
    private int resultCode;
    private String resultDesc = "";
    private T data;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public T getData() {
        return data;
    }
}
