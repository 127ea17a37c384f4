/*
 * A dropdown popup that lists GourpEntity groups in a vertical RecyclerView. A tap on a row
 * reaches WayGroupItemClickListener, which passes that group's name and id to the registered
 * OnWayGroupSelectedListener and then dismisses the popup. The constructor, the adapter and the
 * click listener all hold the same groups list, so adapter positions index it directly. On API 21
 * and above, the window animation is turned off and showOnAnchor posts a GroupRevealRunnable that
 * plays a circular reveal from the anchor.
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
import com.renrobex.yunmagpie.adapter.ChooseWayListAdater;
import com.renrobex.yunmagpie.entity.GourpEntity;

import java.util.ArrayList;
import java.util.List;

public class ChooseWayPopup extends RelativePopupWindow {
    public OnWayGroupSelectedListener listener;
    /**
     * The empty list is only a default, because the constructor always replaces it with the
     * caller's list.
     */
    public List<GourpEntity>          groups = new ArrayList<>();

    public ChooseWayPopup(Context context, List<GourpEntity> groups) {
        super();
        View content = LayoutInflater.from(context).inflate(R.layout.popup_choose_group, null); // 用来实例化PopupWindow
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置PopupWindow的宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置PopupWindow的高
        setFocusable(true); // 设置PopupWindow可获得焦点
        // Older platforms need a non-null background on a PopupWindow before an outside touch can
        // dismiss it, so a transparent one is set.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置透明背景
        this.groups = groups;
        // Turning off the window animation leaves the circular reveal as the only entry effect;
        // that reveal API exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setAnimationStyle(0);
        }
        RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<GourpEntity, BaseViewHolder> adapter =
                new ChooseWayListAdater(R.layout.item_choose_gourp_view, groups);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The listener receives the same list instance the adapter shows, so a tapped position
        // maps to the right entity.
        adapter.setOnItemClickListener(new WayGroupItemClickListener(this, groups));
    }

    @Override
    public void showOnAnchor(@NonNull View anchor, int verticalPos, int horizontalPos, int x, int y, boolean fitInScreen) {
        // The reveal is posted after the window is shown, so that screen positions are measured on
        // placed views.
        super.showOnAnchor(anchor, verticalPos, horizontalPos, x, y, fitInScreen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startReveal(anchor);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnClickListener(@NonNull OnWayGroupSelectedListener listener) {
        this.listener = listener;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startReveal(@NonNull View anchorView) {
        final View contentView = getContentView();
        contentView.post(new GroupRevealRunnable(this, contentView, anchorView));
    }

    /**
     * Receives the group's name and then its id; despite its name, the second parameter carries
     * getId(), not a list index.
     */
    public interface OnWayGroupSelectedListener {
        void onSelected(String group, String position);
    }
}
