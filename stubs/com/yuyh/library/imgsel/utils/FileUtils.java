// Stand-in for yuyh ImageSelector's FileUtils (with the app's deleteFolder).
package com.yuyh.library.imgsel.utils;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    /** Deletes the file if it is there. */
    public static void deleteFile(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }

    /** Deletes the folder with everything in it. */
    public static void deleteFolder(File folder) throws IOException {
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteFolder(child);
                } else {
                    deleteFile(child);
                }
            }
        }
        deleteFile(folder);
    }
}
