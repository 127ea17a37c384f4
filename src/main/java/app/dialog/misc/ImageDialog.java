/*
 * Shows one drawable resource, loaded with Glide, in a dialog of the given width that closes on
 * tap, back press or outside touch. Construct it with the resource id, call create with the width,
 * then call show; show and dismiss do nothing before create.
 */
package app.dialog.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.WxEnterExcelEntity;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImageDialog {
    public Context context;
    public int imageResId;
    public int width;
    public CustomDialog dialog;
    public List<WxEnterExcelEntity.VariableBean> variables;
    public ImageDialogListener listener = null;

    public ImageDialog(Context context, int imageResId) {
        this.context = context;
        this.imageResId = imageResId;
    }

    @SuppressLint("WrongConstant")
    public void create(int width) {
        // The width is used as passed, unlike the dialogs here that scale it down.
        this.width = width;
        dialog = new CustomDialog(context);
        View view = dialog.inflateView(context, R.layout.new_dialog_view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Both back press and outside touches close this dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setWindowAnimations(R.style.MyDialogStyle);
        dialogWindow.setLayout(this.width, -2);
        ImageView iv_context = view.findViewById(R.id.iv_new_dialog);
        // Boxing the id to Integer makes Glide load it as a resource id.
        Glide.with(context).load(Integer.valueOf(imageResId)).into(iv_context);
        // Tapping the image closes the dialog from inside its content.
        iv_context.setOnClickListener(v -> {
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
    public void setOnItemClickListener(ImageDialogListener listener) {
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
    public interface ImageDialogListener {
        /**
         * 点击回调
         * @param value
         */
        void onConfirm(String value);
    }
}
