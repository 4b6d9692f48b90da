// Stand-in for laojiang ImagePickers' MediaDataBean (the app's copy with thumbnail and selection):
// one picked item.
package com.laojiang.imagepickers.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaDataBean implements Parcelable {
    private String imageId;
    private String mediaPath;
    private String thumbnailPath;
    /** 1 when chosen in advance */
    private int selected;

    public MediaDataBean() {
    }

    private MediaDataBean(Parcel in) {
        imageId = in.readString();
        mediaPath = in.readString();
        thumbnailPath = in.readString();
        selected = in.readInt();
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageId);
        dest.writeString(mediaPath);
        dest.writeString(thumbnailPath);
        dest.writeInt(selected);
    }

    public static final Creator<MediaDataBean> CREATOR = new Creator<MediaDataBean>() {
        @Override
        public MediaDataBean createFromParcel(Parcel in) {
            return new MediaDataBean(in);
        }

        @Override
        public MediaDataBean[] newArray(int size) {
            return new MediaDataBean[size];
        }
    };
}
