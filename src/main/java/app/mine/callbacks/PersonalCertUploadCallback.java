/*
 * Handles the server reply to an ID image upload. The JSON is parsed with Gson into UploadEntity,
 * and on code 200 the image URL is stored on the activity through a static setter chosen by the
 * compress listener's type. An error logs the message and shows a toast.
 */
package app.mine.callbacks;

import android.util.Log;

import com.google.gson.Gson;
import com.renrobex.yunmagpie.entity.UploadEntity;
import com.renrobex.yunmagpie.mine.activity.PersonalCertificationActivity;

import app.net.ApiClient;
import com.blankj.utilcode.util.ToastUtils;

public class PersonalCertUploadCallback implements ApiClient.UploadListener {
    /**
     * Gives access to both the activity and the type that decides which URL is set.
     */
    public final PersonalCertCompressListener compressListener;

    public PersonalCertUploadCallback(PersonalCertCompressListener compressListener) {
        this.compressListener = compressListener;
    }

    @Override
    public void onError(String msg) {
        // Failures are logged and the user is told.
        Log.e("onError", msg);
        ToastUtils.showShort("图片上传失败，请重试。");
    }

    @Override
    public void onSuccess(String res) {
        Gson gson = new Gson();
        UploadEntity entity = gson.fromJson(res, UploadEntity.class);
        // Only code 200 stores a URL. Any other code passes the server's msg to ToastUtils.showShort.
        if (entity.getCode() == 200) {
            // Only type 1 goes to setIdFrontUrl; every other type, 2 included, falls to
            // setIdBackUrl.
            if (compressListener.type ==1){
                PersonalCertificationActivity.setIdFrontUrl(compressListener.activity, entity.getData().getImg_url());
            }else {
                PersonalCertificationActivity.setIdBackUrl(compressListener.activity, entity.getData().getImg_url());
            }
        }else {
            // Neither path here closes a loading dialog.
            ToastUtils.showShort(entity.getMsg());
        }
    }
}
