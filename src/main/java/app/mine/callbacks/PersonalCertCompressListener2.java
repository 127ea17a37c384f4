/*
 * Receives a compressed certification image and uploads it as multipart form data with appid and a
 * seconds timestamp, handing the response to PersonalCertUploadCallback2. That callback closes the
 * loading dialog and uses type to pick which save method gets the returned URL. A failed
 * compression closes the dialog and shows a toast on the UI thread.
 */
package app.mine.callbacks;

import com.renrobex.yunmagpie.mine.activity.PersonalCertificationActivity2;

import app.net.ApiClient;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import android.widget.Toast;

import java.io.File;
import java.util.Date;
import java.util.TreeMap;

import top.zibin.luban.OnCompressListener;

public class PersonalCertCompressListener2 implements OnCompressListener {
    public final PersonalCertificationActivity2 activity;
    /**
     * Type 1 leads to saveZmIdcard, 2 to saveFmIdcard and 3 to saveScIdcard; any other value saves
     * nothing.
     */
    public final int type;

    public PersonalCertCompressListener2(PersonalCertificationActivity2 activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        //单个图片上传
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("appid", 1);
        // Milliseconds divided by 1000 give whole seconds; for example 12345 ms becomes 12.
        params.put("timestamp", new Date().getTime() / 1000);
        RequestBody requestFile = RequestBody.create(MediaType.get("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        // The callback keeps this listener so it can reach type and the activity when the response
        // arrives.
        ApiClient.getInstance().upload(params, body).subscribe(new PersonalCertUploadCallback2(this));
    }

    /**
     * A failed compression uploads nothing: the loading dialog is closed and the user is told.
     */
    @Override
    public void onError(Throwable e) {
        activity.runOnUiThread(() -> {
            activity.dismissLoading();
            Toast.makeText(activity, "图片压缩失败，请重新选择", Toast.LENGTH_SHORT).show();
        });
    }
}
