/*
 * Handles the server reply to a certification image upload for the second activity. The loading
 * dialog is closed on both success and error, the JSON is parsed with Gson into UploadEntity, and
 * on code 200 the URL goes to one of three static save methods chosen by the owner's type.
 */
package app.mine.callbacks;

import android.util.Log;

import com.google.gson.Gson;
import com.renrobex.yunmagpie.entity.UploadEntity;
import com.renrobex.yunmagpie.mine.activity.PersonalCertificationActivity2;

import app.net.ApiClient;
import com.blankj.utilcode.util.ToastUtils;

public class PersonalCertUploadCallback2 implements ApiClient.UploadListener {
    /**
     * The compress listener that started the upload, giving the activity and the type.
     */
    public final PersonalCertCompressListener2 owner;

    public PersonalCertUploadCallback2(PersonalCertCompressListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String msg) {
        Log.e("onError", msg);
        // The dialog is closed before the toast, so the user can pick another image.
        owner.activity.dismissLoading();
        ToastUtils.showShort("图片上传失败，请重试。");
    }

    @Override
    public void onSuccess(String res) {
        // The dialog is dismissed before parsing, so it closes whatever code the server returns.
        owner.activity.dismissLoading();
        Gson gson = new Gson();
        UploadEntity entity = gson.fromJson(res, UploadEntity.class);
        // Only code 200 saves a URL. Any other code passes msg to ToastUtils.showShort.
        if (entity.getCode() == 200) {
            // A type other than 1, 2 or 3 saves nothing, but the dialog is already closed.
            if (owner.type == 1) {
                PersonalCertificationActivity2.saveZmIdcard(owner.activity, entity.getData().getImg_url());
            } else if (owner.type == 2) {
                PersonalCertificationActivity2.saveFmIdcard(owner.activity, entity.getData().getImg_url());
            } else if (owner.type == 3) {
                PersonalCertificationActivity2.saveScIdcard(owner.activity, entity.getData().getImg_url());
            }
        } else {
            ToastUtils.showShort(entity.getMsg());
        }
    }
}
