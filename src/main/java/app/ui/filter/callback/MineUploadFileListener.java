/*
 * Gets the compressed avatar file from the Luban compressor and uploads it as multipart form data
 * through ApiClient. The result goes to MineUploadCallback, which loads the image and hands off to
 * MineAvatarTarget.
 */
package app.ui.filter.callback;

import com.renrobex.yunmagpie.ui.fragment.MineFragment;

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
 * MineFragment 图片压缩回调 — Multipart 上传头像
 */
public class MineUploadFileListener implements OnCompressListener {

    public final MineFragment f;

    public MineUploadFileListener(MineFragment fragment) {
        f = fragment;
    }

    @Override
    public void onSuccess(File file) {
        // A sorted map holds the request fields, so appid comes before timestamp.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("appid", 1);
        // The timestamp is whole seconds, stored as a Long.
        treeMap.put("timestamp", (new Date().getTime() / 1000));
        RequestBody body = RequestBody.create(MediaType.get("image/jpg"), file);
        // The file goes in form field "image" under its own file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
        // The listener is attached to the object uploadImage returns.
        ApiClient.getInstance()
                .uploadImage(treeMap, part)
                .setUploadListener(new MineUploadCallback(this));
    }

    @Override
    public void onError(Throwable e) {
        // On a compression failure only a toast is shown, and no upload is attempted.
        ToastUtils.showShort("图片压缩失败，请重新选择");
    }

    /**
     * Required by OnCompressListener; it does nothing when compression begins.
     */
    @Override
    public void onStart() {

    }
}
