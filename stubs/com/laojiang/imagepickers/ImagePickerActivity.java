// Stand-in for laojiang ImagePickers' picker screen: the image grid of the ImgSelActivity
// stand-in, with videos when asked, or the system camera; returns MediaDataBeans in "ImageBeans".
package com.laojiang.imagepickers;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.mt.enterprise.R;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImagePickerActivity extends ImgSelActivity {
    public static final String INTENT_RESULT_DATA = "ImageBeans";
    private static final int REQUEST_CAMERA = 1;

    private static ImagePicker picker;
    private static int resultCode;
    private Uri photoUri;
    private String photoPath;

    static Intent intent(Activity activity, ImagePicker picker, int resultCode) {
        ImagePickerActivity.picker = picker;
        ImagePickerActivity.resultCode = resultCode;
        config = new ImgSelConfig.Builder(picker.displayer).maxNum(picker.maxNum)
                .title(activity.getString(R.string.imagepickers_title)).build();
        return new Intent(activity, ImagePickerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (picker.pickType == ImagePickType.ONLY_CAMERA && savedInstanceState == null) {
            takePhoto();
        }
    }

    /** The camera writes the photo into cachePath through a MediaStore entry. */
    private void takePhoto() {
        File dir = new File(picker.cachePath);
        dir.mkdirs();
        photoPath = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getPath();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, photoPath);
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent data) {
        if (result == RESULT_OK) {
            finishWith(new ArrayList<>(Collections.singletonList(photoPath)));
        } else {
            getContentResolver().delete(photoUri, null, null);
            finish();
        }
    }

    @Override
    protected List<String> loadPaths() {
        if (picker.datas != null) {
            List<String> paths = new ArrayList<>();
            for (MediaDataBean bean : picker.datas) {
                paths.add(bean.getMediaPath());
                if (bean.getSelected() == 1) {
                    selected.add(bean.getMediaPath());
                }
            }
            return paths;
        }
        List<String> paths = super.loadPaths();
        if (picker.needVideo) {
            paths.addAll(query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        }
        return paths;
    }

    @Override
    protected void finishWith(ArrayList<String> chosen) {
        ArrayList<MediaDataBean> beans = new ArrayList<>();
        for (String path : chosen) {
            MediaDataBean bean = given(path);
            if (bean == null) {
                bean = new MediaDataBean();
                bean.setImageId(path);
                bean.setMediaPath(path);
                bean.setThumbnailPath(path);
            }
            beans.add(bean);
        }
        setResult(resultCode, new Intent().putParcelableArrayListExtra(INTENT_RESULT_DATA, beans));
        finish();
    }

    private MediaDataBean given(String path) {
        if (picker.datas != null) {
            for (MediaDataBean bean : picker.datas) {
                if (bean.getMediaPath().equals(path)) {
                    return bean;
                }
            }
        }
        return null;
    }
}
