/*
 * Dialog around a VoiceView with cancel and confirm buttons that report to a VoiceDialogListener.
 * The layout is set and views bound in onCreate, which the platform runs on first show, so
 * voiceView is null before that. Button taps only notify the listener, so closing the dialog on a
 * tap is left to the listener. A listener must be set before any tap or cancel, because both call
 * it without a null check.
 */
package app.dialog.misc;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.utils.VoiceView;

/**
 * 语音弹窗<br>
 */
public class VoiceDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public VoiceDialogListener listener;
    public VoiceView voiceView;


    public VoiceDialog(@NonNull Activity activity) {
        // The MyDialog theme is the default.
        this(activity, R.style.MyDialog);
    }

    public VoiceDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;

        // Only other themes get no title bar and a transparent window background.
        // requestWindowFeature must come before content is set, which holds because setContentView
        // runs later, in onCreate.
        if (themeResId != R.style.MyDialog) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void cancel() {
        // Back press and outside-touch cancel both come through here, so the listener hears
        // onCancel after the platform has cancelled the dialog.
        super.cancel();
        listener.onCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice);
        bindViews();
    }

    private void bindViews() {
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);


        voiceView = findViewById(R.id.dialog_vocie_vv_image);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                listener.onCancel();
                break;
            case R.id.confirm:
                listener.onConfirm();
                break;
        }
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setListener(VoiceDialogListener listener) {
        this.listener = listener;
    }


    /**
     * dialog 监听
     */
    public interface VoiceDialogListener {
        /**
         * 点击回调
         */
        void onConfirm();

        void onCancel();
    }

    /**
     * One callback for both buttons: which 0 with confirm true for 确定, which 1 with false for 取消.
     */
    public interface DialogClickListener extends VoiceDialogListener {
        /**
         * As the single abstract method, this lets a lambda serve as the whole listener passed to
         * setListener.
         */
        void onClick(int which, boolean confirm);

        default void onConfirm() {
            onClick(0, true);
        }

        default void onCancel() {
            onClick(1, false);
        }
    }
}
