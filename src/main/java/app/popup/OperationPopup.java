/*
 * A popup that lists operation labels as rows. The caller supplies the labels, or a null list
 * falls back to two built-in labels. A tap goes through OperationItemClickListener, which reads
 * the label through getOperations, passes it to OnOperationSelectedListener and then dismisses the
 * popup. On API 21 and above, the window animation is off and showOnAnchor posts an
 * OperationRevealRunnable for a circular reveal.
 */
package app.popup;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.ChooseCaoZuoAdapter;

import java.util.ArrayList;
import java.util.List;

public class OperationPopup extends RelativePopupWindow {
    public OnOperationSelectedListener listener;
    public String                      title      = "";
    /**
     * Never null after construction, because the constructor always sets it.
     */
    public List<String>                operations = null;

    public OperationPopup(Context context, List<String> operations) {
        super();
        View content = LayoutInflater.from(context).inflate(R.layout.popup_choose_group, null); // 用来实例化PopupWindow
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置PopupWindow的宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置PopupWindow的高
        setFocusable(true); // 设置PopupWindow可获得焦点
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置透明背景
        // A null argument gives the two default labels; an empty list is kept as is and shows no
        // rows.
        if (operations != null) {
            this.operations = operations;
        } else {
            this.operations = new ArrayList<>();
            this.operations.add("批量删除");
            this.operations.add("批量分组");
        }
        // 21 is the same level as LOLLIPOP, which the other checks use.
        if (Build.VERSION.SDK_INT >= 21) {
            setAnimationStyle(0);
        }
        RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerView);
        // Uses this.operations rather than the parameter, so the defaults show when the argument
        // was null.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new ChooseCaoZuoAdapter(R.layout.item_choose_gourp_view, this.operations);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new OperationItemClickListener(this));
    }

    /**
     * Gives the click listener the same list the adapter displays.
     */
    public static List getOperations(OperationPopup popup) {
        return popup.operations;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnClickListener(@NonNull OnOperationSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void showOnAnchor(@NonNull View anchor, int verticalPos, int horizontalPos, int x, int y, boolean fitInScreen) {
        // The reveal is posted only after the popup is placed on screen.
        super.showOnAnchor(anchor, verticalPos, horizontalPos, x, y, fitInScreen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startReveal(anchor);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startReveal(@NonNull View anchorView) {
        final View contentView = getContentView();
        contentView.post(new OperationRevealRunnable(this, contentView, anchorView));
    }

    public interface OnOperationSelectedListener {
        void onSelected(String group);
    }
}
