/*
 * Lists the given variables in a dialog nine tenths of the given width, with one close control.
 * create stores the list, fills a RecyclerView with MoreAdapter over it and wires the close
 * control. show and dismiss do nothing before create.
 */
package app.dialog.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.MoreAdapter;
import com.renrobex.yunmagpie.entity.WxEnterExcelEntity;

import java.util.List;

public class PriceEditDialog {
    public Context context;
    public int width;
    public CustomDialog dialog;
    public List<WxEnterExcelEntity.VariableBean> variables;
    public PriceEditListener listener = null;

    public PriceEditDialog(Context context) {
        this.context = context;
    }

    @SuppressLint("WrongConstant")
    public void create(int width, List<WxEnterExcelEntity.VariableBean> variables) {
        // Integer division first: a width of 1080 gives 108 * 9 = 972.
        this.width = width / 10 * 9;
        this.variables = variables;
        dialog = new CustomDialog(context);
        View view = dialog.inflateView(context, R.layout.dialog_edit_price);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        // As in GroupDialog, enabling outside-touch cancel after setCancelable(false) turns cancel
        // back on, so back press and outside touches close it.
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setWindowAnimations(R.style.MyDialogStyle);
        dialogWindow.setLayout(this.width, -2);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Rows use item_more_view, the same row layout GroupDialog passes to its adapter.
        BaseQuickAdapter adapter = new MoreAdapter(R.layout.item_more_view, variables);
        recyclerView.setAdapter(adapter);
        // The view under this numeric id closes the dialog here; GroupDialog hides the same view
        // in the shared layout.
        view.findViewById(2131296387).setOnClickListener(v -> {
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
    public void setOnItemClickListener(PriceEditListener listener) {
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
    public interface PriceEditListener {
        /**
         * 点击回调
         * @param price
         */
        void onConfirm(String price);
    }
}
