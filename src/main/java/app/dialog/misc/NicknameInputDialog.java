/*
 * Edits the user's nickname: it pre-fills an input with the current value and hands the entered
 * text to the listener on confirm. Cancel, back and outside touches close it. A valid confirm
 * leaves it open, so the listener or caller must call dismiss. Blank input is refused with a toast
 * before the listener is reached.
 */
package app.dialog.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.WxEnterExcelEntity;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class NicknameInputDialog {
    public Context context;
    public String initialNickname;
    public int width;
    public CustomDialog dialog;
    public List<WxEnterExcelEntity.VariableBean> variables;
    public NicknameInputListener listener = null;

    public NicknameInputDialog(Context context, String initialNickname) {
        this.context = context;
        this.initialNickname = initialNickname;
    }

    @SuppressLint("WrongConstant")
    public void create(int width) {
        // Integer division first: a width of 720 gives 72 * 8 = 576.
        this.width = width / 10 * 8;
        dialog = new CustomDialog(context);
        View view = dialog.inflateView(context, R.layout.dialog_update_nickname);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setWindowAnimations(R.style.MyDialogStyle);
        dialogWindow.setLayout(this.width, -2);
        AppCompatEditText ed_confirm = view.findViewById(R.id.ed_zdy_code);
        // A null initial nickname shows as an empty field, since TextView treats null text as
        // empty.
        ed_confirm.setText(initialNickname);
        view.findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            dismiss();
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {

            // Trimming is used only for this check: "  " is refused, but " abc " passes and is
            // sent with its spaces.
            if(TextUtils.isEmpty(ed_confirm.getText().toString().trim())) {
                ToastUtils.showShort("请输入您的昵称");
                return;
            }

            // Without a listener, a valid confirm has no visible effect.
            if (listener != null) {
                listener.onConfirm(ed_confirm.getText().toString());
            }
        });
    }

    /**
     * 显示dialog
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 设置dialog监听
     *
     * @param listener
     */
    public void setOnItemClickListener(NicknameInputListener listener) {
        this.listener = listener;
    }

    /**
     * 关闭dialog
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * dialog 监听
     */
    public interface NicknameInputListener {
        /**
         * 点击回调
         * @param text
         */
        void onConfirm(String text);
    }
}
