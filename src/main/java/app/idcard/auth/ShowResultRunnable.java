package app.idcard.auth;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Set;

/**
 * Shows a recognition in the scanner: the number in a label at the top, the time taken and all
 * numbers recognised so far in a label at the bottom (the labels are made on first use).
 */
public class ShowResultRunnable implements Runnable {
    public final ScanActivity activity;
    public final Set<String> results;
    public final String title;
    public final String message;

    public ShowResultRunnable(ScanActivity activity, Set<String> results, String title, String message) {
        this.activity = activity;
        this.results = results;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        TextView top = ScanActivity.getTopLabel(activity);
        if (top == null) {
            top = label(RelativeLayout.ALIGN_PARENT_TOP);
            ScanActivity.setTopLabel(activity, top);
        }
        top.setText(title);
        TextView bottom = ScanActivity.getBottomLabel(activity);
        if (bottom == null) {
            bottom = label(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ScanActivity.setBottomLabel(activity, bottom);
        }
        bottom.setText(message + "\n" + TextUtils.join("  ", results));
    }

    private TextView label(int verb) {
        TextView label = new TextView(activity);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(verb);
        activity.rootLayout.addView(label, params);
        return label;
    }
}
