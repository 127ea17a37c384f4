/*
 * Once Luban has compressed the chosen licence image, posts it as a multipart upload and, on a
 * reply code of 200, stores the returned image URL on the activity; any other code, a failed
 * upload or a failed compression is shown to the user as a short toast.
 */
package app.mine.callbacks;

import android.util.Log;

import com.google.gson.Gson;
import com.renrobex.yunmagpie.entity.UploadEntity;
import com.renrobex.yunmagpie.mine.activity.CorporateCertificationActivity;

import app.net.ApiClient;
import com.blankj.utilcode.util.ToastUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.Date;
import java.util.TreeMap;

import top.zibin.luban.OnCompressListener;

/**
 * Uploads the compressed business licence and keeps its URL as the activity's licence path.
 */
public class CompressSuccessListener implements OnCompressListener {
    public final CorporateCertificationActivity activity;

    public CompressSuccessListener(CorporateCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("appid", 1);
        // Unix time in whole seconds, e.g. 1700000000123 ms becomes 1700000000; the TreeMap keeps
        // the form fields in key order.
        params.put("timestamp", new Date().getTime() / 1000);
        RequestBody requestFile = RequestBody.create(MediaType.get("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        ApiClient.getInstance().upload(params, body).subscribe(new ApiClient.UploadListener() {
            @Override
            public void onSuccess(String res) {
                // ApiClient.Upload delivers the raw reply text on the main thread, so it is parsed
                // here and the activity and toast are updated directly.
                UploadEntity entity = new Gson().fromJson(res, UploadEntity.class);
                if (entity.getCode() == 200) {
                    CorporateCertificationActivity.setLicensePath(activity, entity.getData().getImg_url());
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                Log.e("onError", msg);
                ToastUtils.showShort("图片上传失败，请重试。");
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShort("图片压缩失败，请重新选择");
    }
}
