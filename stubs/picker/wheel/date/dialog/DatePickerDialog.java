// Stand-in for AndroidPicker's DatePicker (library not served) under the readable names one screen uses;
// the same dialog as d.a.a.a.j_2, whose listener j_2.d_2 it takes.
package picker.wheel.date.dialog;

import android.app.Activity;

import d.a.a.a.j_2;

public class DatePickerDialog extends j_2 {

    public DatePickerDialog(Activity activity) {
        super(activity);
    }

    public void setMinDate(int year, int month, int day) {
        d(year, month, day);
    }

    public void setMaxDate(int year, int month, int day) {
        c(year, month, day);
    }

    public void setSelectedDate(int year, int month, int day) {
        e(year, month, day);
    }

    public void setCancelTextColor(int color) {
        g(color);
    }

    public void setSubmitTextColor(int color) {
        k(color);
    }

    public void setTitleText(String title) {
        c(title);
    }

    public void setSubmitTextVisible(boolean visible) {
        m(visible);
    }

    public void setButtonTextSize(int sp) {
        C(sp);
    }

    public void setLabelTextColor(int color) {
        v(color);
    }

    public void setLabelVisible(boolean visible) {
        n(visible);
    }

    public void setSelectorColors(int focus, int normal) {
        d(focus, normal);
    }

    public void setSelectedTimeVisible(boolean visible) {
        j(visible);
    }

    public void setLineHeightAndSpacing(int height, int spacing) {
        b(height, spacing);
    }

    public void setNonCyclic(boolean nonCyclic) {
        b(nonCyclic);
    }

    public void show() {
        m();
    }
}
