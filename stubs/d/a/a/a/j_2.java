// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework.picker, library not served), under the app
// build's short names: a dialog holding an android.widget.DatePicker, limited to the range, starting at
// the selected date; on the confirm button the listener d_2 gets year, month and day as zero-padded
// strings ("2024", "03", "07").
// d(y,m,d) = setRangeStart, c(y,m,d) = setRangeEnd, e(y,m,d) = setSelectedItem (months 1-12),
// c(title) = setTitleText, g(color) = setCancelTextColor, k(color) = setSubmitTextColor,
// C(sp) = button text size, m(bool) = submit text shown, setOnDatePickListener, m() = show.
// The wheel's own looks (label colour v, labels n, selector colours d(int,int), line spacing b(int,int),
// cycling b(bool), selected-time row j) have no counterpart on a DatePicker and change nothing.
package d.a.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

public class j_2 {

    public interface d_2 {
        void a(String year, String month, String day);
    }

    private final Activity activity;
    private int[] rangeStart;
    private int[] rangeEnd;
    private int[] selected;
    private String title;
    private int cancelColor;
    private int submitColor;
    private int buttonTextSp;
    private boolean submitVisible = true;
    private d_2 listener;

    public j_2(Activity activity) {
        this.activity = activity;
    }

    /** setRangeStart */
    public void d(int year, int month, int day) {
        rangeStart = new int[]{year, month, day};
    }

    /** setRangeEnd */
    public void c(int year, int month, int day) {
        rangeEnd = new int[]{year, month, day};
    }

    /** setSelectedItem */
    public void e(int year, int month, int day) {
        selected = new int[]{year, month, day};
    }

    /** setTitleText */
    public void c(String title) {
        this.title = title;
    }

    /** setCancelTextColor */
    public void g(int color) {
        cancelColor = color;
    }

    /** setSubmitTextColor */
    public void k(int color) {
        submitColor = color;
    }

    /** button text size (sp) */
    public void C(int sp) {
        buttonTextSp = sp;
    }

    /** submit text shown */
    public void m(boolean visible) {
        submitVisible = visible;
    }

    /** label text colour: the DatePicker draws its own labels */
    public void v(int color) {
    }

    /** labels shown: the DatePicker always shows them */
    public void n(boolean visible) {
    }

    /** selector colours: the DatePicker has none to set */
    public void d(int focus, int normal) {
    }

    /** selected-time row shown: the DatePicker has no such row */
    public void j(boolean visible) {
    }

    /** line height and spacing: the DatePicker has no wheel lines */
    public void b(int height, int spacing) {
    }

    /** cycling off: the DatePicker does not cycle past its range */
    public void b(boolean disabled) {
    }

    public void setOnDatePickListener(d_2 listener) {
        this.listener = listener;
    }

    /** show */
    public void m() {
        final DatePicker picker = new DatePicker(activity);
        if (rangeStart != null) {
            picker.setMinDate(millis(rangeStart));
        }
        if (rangeEnd != null) {
            picker.setMaxDate(millis(rangeEnd));
        }
        int[] start = selected;
        if (start == null) {
            Calendar now = Calendar.getInstance();
            start = new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
        }
        picker.updateDate(start[0], start[1] - 1, start[2]);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(picker)
                .setNegativeButton("取消", null);
        if (submitVisible) {
            builder.setPositiveButton("确定", (dialog, which) -> {
                picker.clearFocus();
                if (listener != null) {
                    listener.a(String.format(Locale.US, "%04d", picker.getYear()),
                            String.format(Locale.US, "%02d", picker.getMonth() + 1),
                            String.format(Locale.US, "%02d", picker.getDayOfMonth()));
                }
            });
        }
        AlertDialog dialog = builder.show();
        style(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), cancelColor);
        style(dialog.getButton(AlertDialog.BUTTON_POSITIVE), submitColor);
    }

    private void style(Button button, int color) {
        if (button == null) {
            return;
        }
        if (color != 0) {
            button.setTextColor(color);
        }
        if (buttonTextSp > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSp);
        }
    }

    private static long millis(int[] ymd) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(ymd[0], ymd[1] - 1, ymd[2]);
        return c.getTimeInMillis();
    }
}
