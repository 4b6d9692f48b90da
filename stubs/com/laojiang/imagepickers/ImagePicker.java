// Stand-in for laojiang ImagePickers' ImagePicker: the picker's options and its start.
package com.laojiang.imagepickers;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;

import java.util.List;

public class ImagePicker {
    ImagePickType pickType = ImagePickType.MUTIL;
    int maxNum = 9;
    boolean needVideo;
    String cachePath;
    GlideImagePickerDisplayer displayer = new GlideImagePickerDisplayer();
    List<MediaDataBean> datas;

    public static class Builder {
        private final ImagePicker picker = new ImagePicker();

        public Builder pickType(ImagePickType pickType) {
            picker.pickType = pickType;
            return this;
        }

        public Builder maxNum(int maxNum) {
            picker.maxNum = maxNum;
            return this;
        }

        /** The grid offers no camera tile; callers pass false. */
        public Builder needCamera(boolean needCamera) {
            return this;
        }

        /** Where camera photos are written. */
        public Builder cachePath(String cachePath) {
            picker.cachePath = cachePath;
            return this;
        }

        public Builder displayer(GlideImagePickerDisplayer displayer) {
            picker.displayer = displayer;
            return this;
        }

        public Builder needVideo(boolean needVideo) {
            picker.needVideo = needVideo;
            return this;
        }

        /** Items to choose among instead of the device's media; those with selected 1 come chosen. */
        public Builder datas(List<MediaDataBean> datas) {
            picker.datas = datas;
            return this;
        }

        public ImagePicker build() {
            return picker;
        }
    }

    /** The picker finishes with resultCode and the chosen items in the extra "ImageBeans". */
    public void start(Activity activity, int requestCode, int resultCode) {
        activity.startActivityForResult(ImagePickerActivity.intent(activity, this, resultCode), requestCode);
    }

    /** The same, with the result going to the fragment. */
    public void start(Fragment fragment, int requestCode, int resultCode) {
        fragment.startActivityForResult(ImagePickerActivity.intent(fragment.getActivity(), this, resultCode), requestCode);
    }
}
