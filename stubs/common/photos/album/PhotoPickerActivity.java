// Stand-in for EasyPhotos' album / camera screen (library not served; its manifest entry must be in the
// app's manifest). It asks the system picker (ACTION_GET_CONTENT, image/*) or the camera app
// (ACTION_IMAGE_CAPTURE into a file shared through the given FileProvider authority), copies picked
// pictures into the app's cache so each has a file path, and finishes with RESULT_OK and
// ArrayList<Photo> under "keyOfEasyPhotosResult" (RESULT_CANCELED when nothing was chosen).
package common.photos.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_AUTHORITY = "authority";
    static final String EXTRA_COUNT = "count";
    private static final int REQUEST_PICK = 1;
    private static final String STATE_OUTPUT = "output";

    private File output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String saved = savedInstanceState.getString(STATE_OUTPUT);
            output = saved == null ? null : new File(saved);
            return;
        }
        Intent request;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            output = newFile(".jpg");
            Uri target = FileProvider.getUriForFile(this, getIntent().getStringExtra(EXTRA_AUTHORITY), output);
            request = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(android.provider.MediaStore.EXTRA_OUTPUT, target)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            request = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_COUNT, 1) > 1);
        }
        startActivityForResult(request, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (output != null) {
            outState.putString(STATE_OUTPUT, output.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            if (output != null) {
                if (output.length() > 0) {
                    photos.add(new Photo(output.getAbsolutePath(), Uri.fromFile(output)));
                }
            } else if (data != null) {
                int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
                ClipData clip = data.getClipData();
                if (clip != null) {
                    // Picks beyond count are dropped here without notice, while EasyPhotos' own
                    // album stops further selection once the count is reached.
                    for (int i = 0; i < clip.getItemCount() && photos.size() < count; i++) {
                        addCopy(photos, clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    addCopy(photos, data.getData());
                }
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PhotoPicker.RESULT_KEY, photos));
        }
        finish();
    }

    private void addCopy(ArrayList<Photo> photos, Uri uri) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            photos.add(new Photo(uri.getPath(), uri));
            return;
        }
        String type = getContentResolver().getType(uri);
        String suffix = type != null && type.endsWith("png") ? ".png" : type != null && type.endsWith("gif") ? ".gif" : ".jpg";
        File copy = newFile(suffix);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            copy.delete();
            return;
        }
        photos.add(new Photo(copy.getAbsolutePath(), uri));
    }

    private File newFile(String suffix) {
        File dir = new File(getCacheDir(), "photos");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + dir.list().length + suffix);
    }
}
