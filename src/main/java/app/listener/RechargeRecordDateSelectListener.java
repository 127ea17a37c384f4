/*
 * Handles a date chosen in the picker. It writes two text forms of that date into the shared
 * dateResult array. It then empties the record list, returns to page 1, sets the activity's
 * year-month filter and reloads the records.
 */
package app.listener;

import com.renrobex.yunmagpie.ui.activity.RechagerRecordActivity;

import birthday.picker.BirthdayPicker;

public class RechargeRecordDateSelectListener implements BirthdayPicker.BirthdayListener {
    public final RechagerRecordActivity activity;
    public final String[] dateResult;

    public RechargeRecordDateSelectListener(RechagerRecordActivity activity, String[] dateResult) {
        this.activity = activity;
        this.dateResult = dateResult;
    }

    @Override
    public void onBirthdaySet(String year, String month, String day) {
        // Only the last character is cut from year and month, so each must end in a one-character
        // unit, such as 年 or 月.
        String sYear = year.substring(0, year.length() - 1);
        String sMonth = month.substring(0, month.length() - 1);
        // dateResult belongs to the caller and needs at least two slots. Index 0 holds year and
        // month with their suffixes, and index 1 holds year-month-day without them.
        dateResult[0] = year + "-" + month;
        dateResult[1] = sYear + "-" + sMonth + "-" + day;
        RechagerRecordActivity.getRecords(activity).clear();
        RechagerRecordActivity.setPage(activity, 1);
        // split keeps the text before the first 年 or 月. When that character is the last one, the
        // result matches the trimmed strings above.
        RechagerRecordActivity.setDate(activity, year.split("年")[0] + "-" + month.split("月")[0]);
        RechagerRecordActivity.reloadRecords(activity);
    }
}
