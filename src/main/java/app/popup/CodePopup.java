/*
 * A full-screen popup that shows EditBean items in a five-column grid. The finish and finish2
 * views only close it. A tap on an item goes through CodeItemClickListener, which toggles the
 * item's check flag, reports it to OnCodeSelectedListener and dismisses the popup. On API 21 and
 * above, showOnAnchor posts a CodeRevealRunnable for a circular reveal centred on the anchor.
 * setWindowAlpha can dim the hosting Activity's window.
 */
package app.popup;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.labo.kaji.relativepopupwindow.RelativePopupWindow;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.CodeListAdater;
import com.renrobex.yunmagpie.entity.EditBean;

import java.util.List;

public class CodePopup extends RelativePopupWindow {
    public OnCodeSelectedListener listener;
    /**
     * Kept so that setWindowAlpha can reach the Activity window.
     */
    public Context context;

    public CodePopup(Context context,List<EditBean> datas) {
        super();

        View content = LayoutInflater.from(context).inflate(R.layout.popup_choose_code, null); // 用来实例化PopupWindow
        setContentView(content);
        // Matching the parent in both directions makes the popup cover the window, so the reveal
        // spreads across the whole screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 设置PopupWindow的宽
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 设置PopupWindow的高
        this.context = context;
        setFocusable(true); // 设置PopupWindow可获得焦点
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置透明背景

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setAnimationStyle(0);
        }
        RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerView);
        getContentView().findViewById(R.id.finish).setOnClickListener(view -> {
            dismiss();
        });
        getContentView().findViewById(R.id.finish2).setOnClickListener(view -> {
            dismiss();
        });
        CodeListAdater adapter = new CodeListAdater(R.layout.item_code_view, datas);
        recyclerView.setAdapter(adapter);
        // Five items per row; for example, 12 items give rows of 5, 5 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        adapter.setOnItemClickListener(new CodeItemClickListener(this,adapter));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startReveal(@NonNull View anchorView) {
        final View contentView = getContentView();
        contentView.post(new CodeRevealRunnable(this, contentView, anchorView));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnClickListener(@NonNull OnCodeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置窗口透明度
     */
    public void setWindowAlpha(float alpha) {
        // Does nothing for a null or non-Activity context. dismiss does not restore the alpha, so
        // a caller that dims the window must set it back to 1f itself.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Window alpha runs from 0 (fully transparent) to 1 (opaque).
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    @Override
    public void showOnAnchor(@NonNull View anchor, int verticalPos, int horizontalPos, int x, int y, boolean fitInScreen) {
        super.showOnAnchor(anchor, verticalPos, horizontalPos, x, y, fitInScreen);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startReveal(anchor);
        }
    }

    /**
     * Receives the toggled bean, the full list with its current flags, and the tapped position.
     */
    public interface OnCodeSelectedListener {
        void onSelected(EditBean group,List<EditBean> datas,int pos);
    }
}
