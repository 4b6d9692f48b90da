// Stand-in for yuyh ImageSelector's ImgSelConfig: the picker's options. Cropping and a camera
// tile are not offered; callers turn them off.
package com.yuyh.library.imgsel;

import android.graphics.Color;

public class ImgSelConfig {
    ImageLoader loader;
    boolean multiSelect = true;
    int maxNum = 9;
    String title;
    int titleColor = Color.WHITE;
    int titleBgColor = Color.DKGRAY;
    int btnBgColor = Color.rgb(0x1e, 0x88, 0xe5);
    int btnTextColor = Color.WHITE;
    int statusBarColor;
    int backResId;

    public static class Builder {
        private final ImgSelConfig config = new ImgSelConfig();

        public Builder(ImageLoader loader) {
            config.loader = loader;
        }

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            config.titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        public Builder btnBgColor(int color) {
            config.btnBgColor = color;
            return this;
        }

        public Builder btnTextColor(int color) {
            config.btnTextColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder backResId(int resId) {
            config.backResId = resId;
            return this;
        }

        /**
         * cropSize, needCrop and needCamera discard their arguments in this stub, unlike the real
         * ImageSelector builder, which records them in the config it builds.
         */
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public ImgSelConfig build() {
            return config;
        }
    }
}
