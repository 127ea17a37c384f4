/*
 * Handles the result of the avatar image upload. A JSON body with code 200 makes Glide load the
 * returned image URL as a bitmap into MineAvatarTarget, which carries on the chain. Any other code
 * shows the server message, and a transport error shows a fixed failure toast.
 */
package app.ui.filter.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.renrobex.yunmagpie.entity.UploadEntity;

import app.net.ApiClient;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

/**
 * MineFragment UploadListener — 上传成功/失败
 */
public class MineUploadCallback implements ApiClient.UploadListener {

    /**
     * Compression listener that started this upload; the fragment is reached through it.
     */
    public final MineUploadFileListener listener;

    public MineUploadCallback(MineUploadFileListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        // Gson parses the whole body into UploadEntity before the code is checked.
        final UploadEntity fileUploadEntity = new Gson().fromJson(response, UploadEntity.class);
        // Only code 200 counts as success. Any other code hands msg to ToastUtils.showShort.
        if (fileUploadEntity.getCode() == 200) {
            Log.i("TAG", "file---" + fileUploadEntity.getData().getImg_url());
            // The entity is passed along so the target can reuse the image URL once the bitmap is
            // ready.
            Glide.with(listener.f.getActivity()).asBitmap().load(fileUploadEntity.getData().getImg_url()).into(new MineAvatarTarget(this, fileUploadEntity));
        } else {
            ToastUtils.showShort(fileUploadEntity.getMsg());
        }
    }

    @Override
    public void onError(String msg) {
        // Errors are logged and the user is told.
        Log.e("onError", msg);
        // The toast text is fixed, and msg goes only to the log.
        ToastUtils.showShort("头像上传失败");
    }
}
