/*
 * A full-width, wrap-height popup with three fixed filter options. A tap on an option passes that
 * option's literal label to OnFilterSelectedListener, if one is set, and then always dismisses the
 * popup. On API 21 and above, the window animation is off, and showOnAnchor instead posts a
 * FilterRevealRunnable that circularly reveals the content from the anchor.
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

import com.labo.kaji.relativepopupwindow.RelativePopupWindow;
import com.renrobex.yunmagpie.R;

public class FilterPopup extends RelativePopupWindow {
    public OnFilterSelectedListener listener;
    public String                   selectedFilter = "";

    public FilterPopup(Context context) {
        super();
        View content = LayoutInflater.from(context).inflate(R.layout.popup_filter_view, null); // 用来实例化PopupWindow
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 设置PopupWindow的宽
        // Wrap height keeps the popup only as tall as its three options.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置PopupWindow的高
        setFocusable(true); // 设置PopupWindow可获得焦点
        setOutsideTouchable(true);
        // Older platforms need a non-null background before an outside touch dismisses a
        // PopupWindow.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置透明背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setAnimationStyle(0);
        }
        // Listeners get these exact strings, so editing a label changes the value that callers
        // compare against.
        getContentView().findViewById(R.id.tv_filter1).setOnClickListener(view -> {
            if (listener != null) {
                listener.onSelected("手机后四位");
            }
            // The popup closes even when no listener is registered.
            dismiss();
        });
        getContentView().findViewById(R.id.tv_filter2).setOnClickListener(view -> {
            if (listener != null) {
                listener.onSelected("手机号码");
            }
            dismiss();
        });
        getContentView().findViewById(R.id.tv_filter3).setOnClickListener(view -> {
            if (listener != null) {
                listener.onSelected("模糊");
            }
            dismiss();
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startReveal(@NonNull View anchorView) {
        final View contentView = getContentView();
        contentView.post(new FilterRevealRunnable(this, contentView, anchorView));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnClickListener(@NonNull OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void showOnAnchor(@NonNull View anchor, int verticalPos, int horizontalPos, int x, int y, boolean fitInScreen) {
        // The reveal is posted after showing, so it reads the popup's final on-screen position.
        super.showOnAnchor(anchor, verticalPos, horizontalPos, x, y, fitInScreen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startReveal(anchor);
        }
    }

    public interface OnFilterSelectedListener {
        void onSelected(String filter);
    }
}
