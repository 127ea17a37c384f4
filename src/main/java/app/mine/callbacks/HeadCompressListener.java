/*
 * Receives the outcome of compressing a new head image. On success it builds a multipart upload of
 * the file with appid and a seconds timestamp and hands the response to HeadUploadCallback, which
 * later draws the image and updates the avatar. On failure it closes the loading dialog and shows
 * a toast on the UI thread.
 */
package app.mine.callbacks;

import com.renrobex.yunmagpie.mine.activity.PersonalMessageSettingActivity;

import app.net.ApiClient;

import com.blankj.utilcode.util.ToastUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.Date;
import java.util.TreeMap;

import top.zibin.luban.OnCompressListener;

public class HeadCompressListener implements OnCompressListener {
    public final PersonalMessageSettingActivity activity;

    public HeadCompressListener(PersonalMessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        //单个图片上传
        TreeMap<String, Object> params = new TreeMap<>();
        // TreeMap keeps the keys in sorted order, so appid always comes before timestamp when the
        // map is walked.
        params.put("appid", 1);
        // Milliseconds divided by 1000 give whole seconds, truncated; for example 5999 ms becomes
        // 5.
        params.put("timestamp", new Date().getTime() / 1000);
        RequestBody requestFile = RequestBody.create(MediaType.get("image/jpg"), file);
        // The form field is named image and carries the compressed file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        // The callback keeps this listener so it can reach the activity when the response arrives.
        ApiClient.getInstance().upload(params, body).subscribe(new HeadUploadCallback(this));
    }

    /**
     * A failed compression uploads nothing: the loading dialog is closed and the user is told.
     */
    @Override
    public void onError(Throwable e) {
        // runOnUiThread lets the dialog and the toast be handled correctly whichever thread Luban
        // reports from.
        activity.runOnUiThread(() -> {
            activity.dismissLoading();
            ToastUtils.showShort("头像上传失败");
        });
    }
}
