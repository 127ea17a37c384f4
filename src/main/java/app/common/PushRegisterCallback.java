/*
 * Receives the push SDK's registration result and reports it only through the Android log: the
 * device token on success, and both failure strings at error level otherwise.
 */
package app.common;

import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;
import com.renrobex.yunmagpie.YunMagpieApp;

public class PushRegisterCallback implements IUmengRegisterCallback {
    public final YunMagpieApp app;
    public PushRegisterCallback(YunMagpieApp app){
        this.app = app;
    }
    @Override
    public void onSuccess(String deviceToken) {
        //注册成功会返回device token
        Log.i("TAG", "注册成功：deviceToken：-------->  " + deviceToken);
    }
    @Override
    public void onFailure(String s, String s1) {
        Log.e("TAG", "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
    }
}
