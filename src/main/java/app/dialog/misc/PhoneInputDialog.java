/*
 * Edits the phone number. It pre-fills the current number, and on confirm runs three checks in
 * order: not blank, valid format, then different from the initial value. Each failure shows a
 * toast and keeps the dialog open. Only input that passes all three reaches the listener, and the
 * dialog is not dismissed here afterwards.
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

public class PhoneInputDialog {
    public Context context;
    public String initialPhone;
    public int width;
    public CustomDialog dialog;
    public List<WxEnterExcelEntity.VariableBean> variables;
    public PhoneInputListener listener = null;

    public PhoneInputDialog(Context context, String initialPhone) {
        this.context = context;
        this.initialPhone = initialPhone;
    }

    @SuppressLint("WrongConstant")
    public void create(int width) {
        // Integer division first: a width of 1080 gives 864.
        this.width = width / 10 * 8;
        dialog = new CustomDialog(context);
        View view = dialog.inflateView(context, R.layout.dialog_update_mobile);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setWindowAnimations(R.style.MyDialogStyle);
        dialogWindow.setLayout(this.width, -2);
        AppCompatEditText ed_confirm = view.findViewById(R.id.ed_zdy_code);
        ed_confirm.setText(initialPhone);
        view.findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            dismiss();
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {

            if(TextUtils.isEmpty(ed_confirm.getText().toString().trim())) {
                ToastUtils.showShort("请输入手机号码");
                return;
            }

            // The format check is only that the text starts with "1" and is exactly 11 characters,
            // on the untrimmed text. "12345678901" passes, while "1234567890" (10 characters) and
            // "12345678901 " (12 characters) fail on length.
            if (!(ed_confirm.getText().toString().startsWith("1") && ed_confirm.getText().toString().length()==11)) {
                ToastUtils.showShort("请输入有效手机号");
                return;
            }

            // A number equal to the initial one is refused; calling equals on initialPhone
            // requires it to be non-null when confirm is tapped.
            if(initialPhone.equals(ed_confirm.getText().toString())) {
                ToastUtils.showShort("请使用不同手机号进行修改");
                return;
            }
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
    public void setOnItemClickListener(PhoneInputListener listener) {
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
    public interface PhoneInputListener {
        /**
         * 点击回调
         * @param text
         */
        void onConfirm(String text);
    }
}
