// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework.picker.DatePicker, library not served):
// a dialog holding an android.widget.DatePicker, limited to the range, starting at the selected date; on
// the confirm button the OnYearMonthDayPickListener gets year, month and day as zero-padded strings
// ("2024", "03", "07").
// setRangeStart, setRangeEnd, setSelectedItem take months 1-12. setTextSize sizes the buttons' text and
// setTopLineVisible(false) leaves out the confirm button. The real names of those two and of setUseWeight
// and setDividerVisible are a best guess: the app's build does not show them.
// The wheel's own looks (setLabelTextColor, setUseWeight, setTextColor, setDividerVisible,
// setContentPadding, setCycleDisable) have no counterpart on a DatePicker and change nothing.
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

    /** text size (sp): here the buttons' text */
    public void setTextSize(int sp) {
        buttonTextSp = sp;
    }

    /** here: whether the confirm button is shown */
    public void setTopLineVisible(boolean visible) {
        submitVisible = visible;
    }

    /** label text colour: the DatePicker draws its own labels */
    public void setLabelTextColor(int color) {
    }

    /** column weights: the DatePicker lays out its own columns */
    public void setUseWeight(boolean useWeight) {
    }

    /** wheel text colours: the DatePicker has none to set */
    public void setTextColor(int focus, int normal) {
    }

    /** wheel dividers: the DatePicker has none */
    public void setDividerVisible(boolean visible) {
    }

    /** content padding: the DatePicker keeps its own */
    public void setContentPadding(int leftRight, int topBottom) {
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
