/*
 * Dialog that shows a full-size loading animation. The factory inflates the common progress layout
 * as a LoadingView, tints it with the reader menu background color, and sets it as the content of
 * a dialog styled with loading_dialog. The dialog is returned without being shown, so the caller
 * decides when to show and dismiss it.
 */
package app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.views.LoadingView;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        // A theme id of 0 makes Dialog use its default theme.
        this(context, 0);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static LoadingDialog createLoadingDialog(Activity activity) {
        // The layout's root must be a LoadingView, otherwise this cast throws ClassCastException.
        LoadingView loadingView = (LoadingView) View.inflate(activity, R.layout.common_progress_view, null);
        loadingView.setColor(ContextCompat.getColor(activity, R.color.reader_menu_bg_color));

        LoadingDialog loadingDialog = new LoadingDialog(activity, R.style.loading_dialog);
        loadingDialog.setContentView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }

}
