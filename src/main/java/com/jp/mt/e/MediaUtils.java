package com.jp.mt.e;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

/**
 * Gallery entries of the files the app saves.
 */
public class MediaUtils {
    /** Adds the file at path to the gallery; kind is "IMAGE" or "VIDEO". */
    public static void addToGallery(Context context, String path, String kind) {
        boolean video = "VIDEO".equals(kind);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        context.getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
