package app.mine.callbacks;

import android.util.Log;

import com.google.gson.Gson;
import com.renrobex.yunmagpie.entity.UploadEntity;

import app.net.ApiClient;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

/**
 * Turns a finished avatar upload into a load of the returned URL.
 */
public class HeadUploadCallback implements ApiClient.UploadListener {
    public final HeadCompressListener listener;

    public HeadUploadCallback(HeadCompressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String msg) {
        // Upload errors are logged, the loading dialog is closed and the user is told; the head
        // image stays as it was.
        Log.e("onError", msg);
        listener.activity.dismissLoading();
        ToastUtils.showShort("头像上传失败");
    }

    @Override
    public void onSuccess(String res) {
        Gson gson = new Gson();
        UploadEntity entity = gson.fromJson(res, UploadEntity.class);
        // Only code 200 loads the URL. Any other code passes msg to ToastUtils.showShort.
        if (entity.getCode() == 200) {
            Log.i("TAG", "file---" + entity.getData().getImg_url());
            Glide.with(listener.activity)
                    .asBitmap()
                    .load(entity.getData().getImg_url())
                    .into(new HeadUploadTarget(this, entity));
        } else {
            ToastUtils.showShort(entity.getMsg());
        }
    }
}
