// Stand-in for EasyPhotos' album / camera builder (library not served): the work behind the stand-in
// com.huantansheng.easyphotos.EasyPhotos. start(requestCode) opens PhotoPickerActivity, which
// lets the user pick pictures with the system picker (or take one with the camera app) and returns them
// to the caller's onActivityResult as ArrayList<Photo> under "keyOfEasyPhotosResult".
package common.photos.album;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class PhotoPicker {
    public static final String RESULT_KEY = "keyOfEasyPhotosResult";

    private final Activity activity;
    private final boolean camera;
    private String authority;
    private int count = 1;

    private PhotoPicker(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /** The album. The system picker offers its own camera entry, so showCamera needs no work here. */
    public static PhotoPicker with(Activity activity, boolean showCamera, ImageEngine engine) {
        return new PhotoPicker(activity, false);
    }

    /** The camera: one new picture. */
    public static PhotoPicker camera(Activity activity) {
        return new PhotoPicker(activity, true);
    }

    public PhotoPicker setFileProviderAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    public PhotoPicker setCount(int count) {
        this.count = count;
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class)
                .putExtra(PhotoPickerActivity.EXTRA_CAMERA, camera)
                .putExtra(PhotoPickerActivity.EXTRA_AUTHORITY, authority)
                .putExtra(PhotoPickerActivity.EXTRA_COUNT, count);
        activity.startActivityForResult(intent, requestCode);
    }
}
