/*
 * Receives a compressed ID image and uploads it as multipart form data with appid and a seconds
 * timestamp. The response goes to PersonalCertUploadCallback, which uses this listener's type to
 * choose which URL setter to call. A failed compression only shows a toast on the UI thread.
 */
package app.mine.callbacks;

import com.renrobex.yunmagpie.mine.activity.PersonalCertificationActivity;

import app.net.ApiClient;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import android.widget.Toast;

import java.io.File;
import java.util.Date;
import java.util.TreeMap;

import top.zibin.luban.OnCompressListener;

public class PersonalCertCompressListener implements OnCompressListener {
    public final PersonalCertificationActivity activity;
    /**
     * Type 1 stores the URL through setIdFrontUrl; any other value goes to setIdBackUrl.
     */
    public final int type;

    public PersonalCertCompressListener(PersonalCertificationActivity activity, int type) {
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
        // Whole seconds, truncated: for example 5999 ms becomes 5.
        params.put("timestamp", new Date().getTime() / 1000);
        RequestBody requestFile = RequestBody.create(MediaType.get("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        // The callback holds this listener to read type and activity once the response arrives.
        ApiClient.getInstance().upload(params, body).subscribe(new PersonalCertUploadCallback(this));
    }

    @Override
    public void onError(Throwable e) {
        // Only a toast is shown here; no loading dialog is touched on this path.
        activity.runOnUiThread(() -> Toast.makeText(activity, "图片压缩失败，请重新选择", Toast.LENGTH_SHORT).show());
    }
}
