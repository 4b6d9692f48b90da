package com.jp.mt.e;

import java.io.File;

/**
 * Folder cleaning.
 */
public class FolderUtils {
    /** Deletes the files under dirPath, at any depth; the folders stay. */
    public static void deleteFiles(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFiles(file.getPath());
            } else {
                file.delete();
            }
        }
    }
}
