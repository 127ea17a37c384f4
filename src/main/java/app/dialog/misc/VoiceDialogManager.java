/*
 * Drives a recording-feedback dialog that switches between a volume area (background image plus
 * tip text) and a warning area (icon background plus warning text). showDialog must run first,
 * because it builds the themed Dialog, caches its four views in the public fields and shows it.
 * The other show methods and setVolume only change visibility, images and text. Each of them does
 * nothing unless the dialog exists and is showing, so calls made before showDialog or after
 * dismissDialog are ignored.
 */
package app.dialog.misc;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrobex.yunmagpie.R;

public class VoiceDialogManager {
    /**
     * Null until showDialog runs, and null again after dismissDialog closes a showing dialog. The
     * view fields keep their last references either way.
     */
    public Dialog dialog;
    public RelativeLayout volumeLayout;
    public TextView tipText;
    public RelativeLayout warningLayout;
    public TextView warningText;

    public Context context;

    public VoiceDialogManager(Context context) {
        this.context = context;
    }

    /**
     * 隐藏dialog
     */
    public void dismissDialog() {
        // A dialog that exists but is not showing is left untouched, and the field keeps its
        // reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 得到提示文本控件
     */
    public TextView getTipText() {
        return tipText;
    }

    /**
     * 显示正在录音
     */
    public void showRecording() {
        if (dialog != null && dialog.isShowing()) {
            //录音的形象显示出来
            volumeLayout.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            //警告部分隐藏掉
            warningLayout.setVisibility(View.GONE);
            warningText.setVisibility(View.GONE);

            // Resets the image to level 1, the same drawable that setVolume(1) selects.
            volumeLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yuyin_voice_1));
            tipText.setText(R.string.up_for_cancel);
        }
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        //创建dialog并且显示
        dialog = new Dialog(context, R.style.Theme_audioDialog);
        //设置布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_manager, null);
        dialog.setContentView(view);

        //得到控件
        volumeLayout = (RelativeLayout) view.findViewById(R.id.dm_rl_bg);
        tipText = (TextView) view.findViewById(R.id.dm_tv_txt);

        //警告部分
        warningLayout = (RelativeLayout) view.findViewById(R.id.dm_rl_bg2);
        warningText = (TextView) view.findViewById(R.id.dm_tv_txt2);
        // Each call creates a fresh Dialog and re-reads all four views, replacing the earlier
        // references.
        dialog.show();
    }

    /**
     * 提示录音时间过短
     */
    public void showTooShort() {
        // Mirror image of showRecording: the warning area becomes visible and the volume area is
        // hidden.
        if (dialog != null && dialog.isShowing()) {
            warningLayout.setVisibility(View.VISIBLE);
            warningText.setVisibility(View.VISIBLE);

            //隐藏录音部分
            volumeLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);

            warningLayout.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.yuyin_gantanhao));
            warningText.setText(R.string.time_too_short);
        }
    }

    /**
     * 提示取消发送
     */
    public void showCancel() {
        if (dialog != null && dialog.isShowing()) {
            //隐藏录音部分
            volumeLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);

            warningLayout.setVisibility(View.VISIBLE);
            warningText.setVisibility(View.VISIBLE);

            warningLayout.setBackgroundDrawable(context.getResources().
                    getDrawable(R.drawable.yuyin_cancel));
            warningText.setText(R.string.want_to_cancle);
            // Only this method sets a background colour on the warning text.
            warningText.setBackgroundColor(context.getResources().getColor(R.color.red_corlor));
        }
    }

    /**
     * 显示音量的图片
     */
    public void setVolume(int level) {
        // Any level outside 1 to 5 falls back to 5. For example, 0 becomes 5 and 7 becomes 5,
        // while 3 stays 3.
        if (level <= 0 || level >= 6) {
            level = 5;// 声音级别为1-5级
        }
        if (dialog != null && dialog.isShowing()) {
            //更换图片
            int resId = context.getResources().getIdentifier("yuyin_voice_" + level,
                    "drawable", context.getPackageName());
            // The drawable is looked up by name at run time, so level 3 loads "yuyin_voice_3" from
            // the app's own package.
            volumeLayout.setBackgroundResource(resId);
        }
    }

    /**
     * The next showDialog overwrites this reference with the view from its new layout.
     */
    public void setTipText(TextView tipText) {
        this.tipText = tipText;
    }

}
