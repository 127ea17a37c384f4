/*
 * Reports update failures to the user as a short toast of the error's detail message, except for
 * errors whose code is 2004.
 */
package app.common;

import com.renrobex.yunmagpie.YunMagpieApp;
import com.xuexiang.xupdate.entity.UpdateError;

import com.blankj.utilcode.util.ToastUtils;

public class UpdateFailureHandler implements com.xuexiang.xupdate.listener.OnUpdateFailureListener {

    public final YunMagpieApp app;
    public UpdateFailureHandler(YunMagpieApp app){
        this.app = app;
    }

    @Override
    public void onFailure(UpdateError error) {
        if (error.getCode() != 2004) {
            ToastUtils.showShort(error.getDetailMsg());
        }
    }

}
