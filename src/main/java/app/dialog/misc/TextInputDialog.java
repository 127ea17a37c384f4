/*
 * Single-field edit dialog: it pre-fills the text and, on confirm, passes whatever is entered,
 * empty text included, to the listener and then closes. Cancel, back and outside touches close it
 * without a callback. show and dismiss do nothing before create.
 */
package app.dialog.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;

import com.renrobex.yunmagpie.R;

public class TextInputDialog {
    public Context context;
    public String initialText;
    public int width;
    public CustomDialog dialog;
    public TextInputListener listener = null;

    public TextInputDialog(Context context, String initialText) {
        this.context = context;
        this.initialText = initialText;
    }

    @SuppressLint("WrongConstant")
    public void create(int width) {
        // Integer division first: a width of 1080 gives 864.
        this.width = width / 10 * 8;
        dialog = new CustomDialog(context);
        View view = dialog.inflateView(context, R.layout.dialog_update_goodsnumber);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setWindowAnimations(R.style.MyDialogStyle);
        dialogWindow.setLayout(this.width, -2);
        AppCompatEditText ed_confirm = view.findViewById(R.id.ed_zdy_code);
        // "无" stands for no value, so the field is left empty instead of showing it. Putting the
        // constant first means a null initialText also skips setText, without an exception.
        if(!"无".equals(initialText)) ed_confirm.setText(initialText);
        view.findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            dismiss();
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // There is no validation here, unlike the nickname and phone dialogs.
            if (listener != null) {
                listener.onConfirm(ed_confirm.getText().toString());
            }
            // The dialog closes after confirm even when no listener is set.
            dismiss();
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
    public void setOnItemClickListener(TextInputListener listener) {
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
    public interface TextInputListener {
        /**
         * 点击回调
         * @param text
         */
        void onConfirm(String text);
    }
}
