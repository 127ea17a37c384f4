/*
 * Shows the given groups in a list dialog half the given width wide and hands the tapped group's
 * id to the listener. create builds the dialog and keeps the list that GroupItemClickListener
 * indexes by row position, so the adapter and the click handler read the same list object. show
 * and dismiss do nothing before create. A row tap calls the listener when one is set and then
 * dismisses.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.ChooseGourpListAdater;
import com.renrobex.yunmagpie.entity.newGourpEntity;

import java.util.List;

public class GroupDialog {
    public Context context;
    public int width;
    public CustomDialog dialog;
    public List<newGourpEntity> groups;
    public GroupListener listener = null;

    public GroupDialog(Context context) {
        this.context = context;
    }

    /**
     * Static accessor through which GroupItemClickListener reads the listener.
     */
    public static GroupListener getListener(GroupDialog groupDialog) {
        return groupDialog.listener;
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
    public void setOnItemClickListener(GroupListener listener) {
        this.listener = listener;
    }

    @SuppressLint("WrongConstant")
    public void create(int width, List<newGourpEntity> groups) {
        // Integer halving: 1080 gives 540, and 1081 also gives 540.
        this.width = width / 2;
        this.groups = groups;
        dialog = new CustomDialog(context);
        View view = dialog.inflateView(context, R.layout.dialog_edit_price);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        // Enabling outside-touch cancel after setCancelable(false) makes the platform turn
        // cancelable back on, so back press and outside touches both close this dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setWindowAnimations(R.style.MyDialogStyle);
        dialogWindow.setLayout(this.width, -2);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Reuses the dialog_edit_price layout that PriceEditDialog also inflates, here with a
        // group adapter over item_more_view rows.
        BaseQuickAdapter<newGourpEntity, BaseViewHolder> adapter = new ChooseGourpListAdater(R.layout.item_more_view, groups);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GroupItemClickListener(this));
        // The view under this numeric id is hidden here, while PriceEditDialog uses it as its
        // close control; the dismiss handler below only matters if it is made visible.
        view.findViewById(2131296387).setVisibility(View.GONE);
        view.findViewById(2131296387).setOnClickListener(v -> {
            dismiss();
        });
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
    public interface GroupListener {
        /**
         * 点击回调
         * @param groupId
         */
        void onConfirm(String groupId);
    }
}
