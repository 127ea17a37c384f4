// Stand-in for EasyPhotos (com.huantansheng.easyphotos.EasyPhotos and its AlbumBuilder, library not
// served), under the app build's short names, over common.photos.album.PhotoPicker:
// a(activity, showCamera, engine) = createAlbum, a(activity) = createCamera; then
// a(authority) = setFileProviderAuthority, b(count) = setCount, i(requestCode) = start.
package e.l.a;

import android.app.Activity;

import com.huantansheng.easyphotos.engine.ImageEngine;

import common.photos.album.PhotoPicker;

public class b_2 {
    private final PhotoPicker picker;

    private b_2(PhotoPicker picker) {
        this.picker = picker;
    }

    /** createAlbum */
    public static b_2 a(Activity activity, boolean showCamera, ImageEngine engine) {
        return new b_2(PhotoPicker.with(activity, showCamera, engine));
    }

    /** createCamera */
    public static b_2 a(Activity activity) {
        return new b_2(PhotoPicker.camera(activity));
    }

    /** setFileProviderAuthority */
    public b_2 a(String authority) {
        picker.setFileProviderAuthority(authority);
        return this;
    }

    /** setCount */
    public b_2 b(int count) {
        picker.setCount(count);
        return this;
    }

    /** start */
    public void i(int requestCode) {
        picker.start(requestCode);
    }
}
