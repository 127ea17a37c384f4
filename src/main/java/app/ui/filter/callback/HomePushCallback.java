/*
 * Callback for a Umeng UTrack call made from HomeFragment; it only writes a log line.
 */
package app.ui.filter.callback;

import android.util.Log;

import com.umeng.message.UTrack;
import com.renrobex.yunmagpie.ui.fragment.HomeFragment;

/**
 * HomeFragment 友盟 UTrack 设置回调
 */
public class HomePushCallback implements UTrack.ICallBack {

    public final HomeFragment f;

    public HomePushCallback(HomeFragment fragment) {
        f = fragment;
    }

    @Override
    public void onMessage(boolean b, String s) {
        // The same message is logged whatever b and s hold, including when b is false.
        Log.i("TAG", "设置成功");
    }
}
