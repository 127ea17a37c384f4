/*
 * Turns message codes into actions for a ScanMobileActivity on the looper of the thread that
 * created this handler. Code 6 pauses the preview's callback handler, 7 resumes it, and 20171225
 * shows a dialog whose confirm button closes the screen.
 */
package app.scan2;

import android.os.Handler;
import android.os.Message;

import com.renrobex.yunmagpie.scan.ScanMobileActivity;

import app.dialog.misc.DialogHelper;

public class PreviewHandler extends Handler {
    public final ScanMobileActivity activity;

    public PreviewHandler(ScanMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the activity has started finishing are dropped, so no dialog
        // opens on a closing screen and the preview is left alone.
        if (activity != null && !activity.isFinishing()) {
            switch (msg.what) {
                case 6: {
                    //暂停时候的回调
                    if (activity.preview.getCallbackHandler() != null && activity.preview.getCallbackHandler().isRunning()) {
                        activity.preview.getCallbackHandler().pause();
                    }
                    break;
                }
                case 7: {
                    //恢复操作
                    if (activity.preview.getCallbackHandler() != null && !activity.preview.getCallbackHandler().isRunning()) {
                        activity.preview.getCallbackHandler().resume();
                    }
                    break;
                }
                case 20171225: {
                    new DialogHelper().showCancelableDialog(activity, "提示", "初始化失败,请关闭扫描界面重新进入？", dialog -> activity.finish(), dialog -> {
                    });
                    break;
                }
            }
        }
    }
}
