/*
 * Wraps one string address so it can travel inside an Intent extra. writeToParcel and the Parcel
 * constructor carry that single field in the same order, and Android rebuilds the object through
 * CREATOR on the receiving side.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image address of an ordered item, handed to ImageViewerActivityOfOrders in the "data" extra.
 */
public class WebModel implements Parcelable {

    private String url;

    public WebModel(String url) {
        this.url = url;
    }

    protected WebModel(Parcel in) {
        url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<WebModel> CREATOR = new Creator<WebModel>() {
        @Override
        public WebModel createFromParcel(Parcel in) {
            return new WebModel(in);
        }

        @Override
        public WebModel[] newArray(int size) {
            return new WebModel[size];
        }
    };
}
