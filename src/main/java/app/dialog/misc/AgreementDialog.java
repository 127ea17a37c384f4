/*
 * Builds a consent dialog that back press and outside touches cannot close, so it stays up until
 * the user declines, or ticks the agreement box and confirms. create must run before show or
 * dismiss, since both do nothing while dialog is null. Declining posts an AgreeEvent on the
 * default EventBus and closes the dialog. Confirming with the box ticked records consent in
 * UserPrefs and closes it. Tapping the title opens the agreement page in BaseWebUrlActivity.
 */
package app.dialog.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseWebUrlActivity;
import com.renrobex.yunmagpie.entity.WxEnterExcelEntity;

import app.base.AppConstants;
import app.event.AgreeEvent;
import app.util.ActivityNavigator;
import app.util.UserPrefs;
import com.blankj.utilcode.util.ToastUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AgreementDialog {
    public Context context;
    public int width;
    public CustomDialog dialog;
    public List<WxEnterExcelEntity.VariableBean> variables;
    public AgreementListener listener = null;

    public AgreementDialog(Context context) {
        this.context = context;
    }

    @SuppressLint("WrongConstant")
    public void create(int width) {
        // Integer division runs first, so a width of 1080 gives 108 * 8 = 864, and 1089 gives 864
        // as well because the remainder below 10 is dropped before scaling.
        this.width = width / 10 * 8;
        this.variables = variables;
        dialog = new CustomDialog(context);
        View view = dialog.inflateView(context, R.layout.dialog_agree_on);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Back press and outside touches are both disabled, which leaves the two buttons as the
        // only way to close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialogWindow.setWindowAnimations(R.style.MyDialogStyle);
        // -2 is WRAP_CONTENT, so the height follows the inflated layout while the width is the
        // scaled value.
        dialogWindow.setLayout(this.width, -2);
        AppCompatButton tv_sure = view.findViewById(2131296387);
        AppCompatButton tv_cancel = view.findViewById(2131296370);
        AppCompatTextView tv_title = view.findViewById(R.id.tv_xieyi);
        AppCompatCheckBox checkBox =  view.findViewById(R.id.box_agree);
        tv_cancel.setOnClickListener(v -> {
            EventBus.getDefault().post(new AgreeEvent());
            dismiss();
        });
        tv_sure.setOnClickListener(v -> {
            // Consent is recorded only when the box is ticked; otherwise a toast asks the user to
            // read and accept the registration agreement and privacy policy, and the dialog stays
            // open.
            if(!checkBox.isChecked()) {
                ToastUtils.showShort("请优先阅读并同意用户注册协议及隐私政策");
                return;
            }

            UserPrefs.setAgreed(true);
            dismiss();

        });

        tv_title.setOnClickListener(v -> {

            Bundle bundle = new Bundle();
            // The page address comes from AppConstants and travels under the "url" key of the
            // bundle.
            bundle.putString("url", AppConstants.xyxqUrl);
            ActivityNavigator.startActivity(context, BaseWebUrlActivity.class, bundle);
        });
    }

    /**
     * 设置dialog监听
     *
     * @param listener
     */
    public void setOnItemClickListener(AgreementListener listener) {
        this.listener = listener;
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
    public interface AgreementListener {
        /**
         * 点击回调
         * @param price
         */
        void onConfirm(String price);
    }
}
