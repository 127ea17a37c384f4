// Stand-in for EasyPhotos' Photo (library not served): one picked picture as the picker hands it back
// under "keyOfEasyPhotosResult". path (and d, its name in the app's build) is the file path; b is its Uri.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {
    public String path;
    /** path, under the app build's short name */
    public String d;
    /** the picture's Uri, under the app build's short name */
    public Uri b;

    public Photo(String path, Uri uri) {
        this.path = path;
        this.d = path;
        this.b = uri;
    }

    protected Photo(Parcel in) {
        path = in.readString();
        d = in.readString();
        b = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(d);
        dest.writeParcelable(b, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
