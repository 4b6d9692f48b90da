package com.jp.mt.e;

/**
 * File name helpers.
 */
public class FileNameUtils {
    /** The extension of the file at path, without the dot; "" when it has none. */
    public static String getExtension(String path) {
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(dot + 1) : "";
    }
}
