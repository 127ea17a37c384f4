// Stand-in for EasyPhotos (com.huantansheng.easyphotos.EasyPhotos and its AlbumBuilder in one class, as in
// the app's build; library not served), over common.photos.album.PhotoPicker:
// createAlbum(activity, showCamera, engine), createCamera(activity); then setFileProviderAuthority,
// setCount, start(requestCode).
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.engine.ImageEngine;

import common.photos.album.PhotoPicker;

public class EasyPhotos {
    private final PhotoPicker picker;

    private EasyPhotos(PhotoPicker picker) {
        this.picker = picker;
    }

    public static EasyPhotos createAlbum(Activity activity, boolean showCamera, ImageEngine engine) {
        return new EasyPhotos(PhotoPicker.with(activity, showCamera, engine));
    }

    public static EasyPhotos createCamera(Activity activity) {
        return new EasyPhotos(PhotoPicker.camera(activity));
    }

    public EasyPhotos setFileProviderAuthority(String authority) {
        picker.setFileProviderAuthority(authority);
        return this;
    }

    public EasyPhotos setCount(int count) {
        picker.setCount(count);
        return this;
    }

    public void start(int requestCode) {
        picker.start(requestCode);
    }
}
