// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework.picker.DatePicker, library not served):
// a dialog holding an android.widget.DatePicker, limited to the range, starting at the selected date; on
// the confirm button the OnYearMonthDayPickListener gets year, month and day as zero-padded strings
// ("2024", "03", "07").
// setRangeStart, setRangeEnd, setSelectedItem take months 1-12. setButtonTextSize sizes the buttons' text and
// setSubmitTextVisible(false) leaves out the confirm button. Where the app's build does not show a member's
// real name, the readable name the app's own date dialog used for it stands.
// The wheel's own looks (setLabelTextColor, setLabelVisible, setTextColor, setSelectedTimeVisible,
// setLineHeightAndSpacing, setCycleDisable) have no counterpart on a DatePicker and change nothing.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.TypedValue;
import android.widget.Button;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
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
    private OnYearMonthDayPickListener listener;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    public void setRangeStart(int year, int month, int day) {
        rangeStart = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month, int day) {
        selected = new int[]{year, month, day};
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setCancelTextColor(int color) {
        cancelColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitColor = color;
    }

    /** the buttons' text size (sp) */
    public void setButtonTextSize(int sp) {
        buttonTextSp = sp;
    }

    /** whether the confirm button is shown */
    public void setSubmitTextVisible(boolean visible) {
        submitVisible = visible;
    }

    /** label text colour: the DatePicker draws its own labels */
    public void setLabelTextColor(int color) {
    }

    /** year / month / day labels: the DatePicker shows its own */
    public void setLabelVisible(boolean visible) {
    }

    /** wheel text colours: the DatePicker has none to set */
    public void setTextColor(int focus, int normal) {
    }

    /** the selected-time row: the DatePicker has none */
    public void setSelectedTimeVisible(boolean visible) {
    }

    /** line height and spacing: the DatePicker keeps its own */
    public void setLineHeightAndSpacing(int height, int spacing) {
    }

    /** cycling off: the DatePicker does not cycle past its range */
    public void setCycleDisable(boolean disabled) {
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final android.widget.DatePicker picker = new android.widget.DatePicker(activity);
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
                    listener.onDatePicked(String.format(Locale.US, "%04d", picker.getYear()),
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
