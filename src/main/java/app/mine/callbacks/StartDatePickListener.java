/*
 * Stores the picked start date and shows the string setStartDate returns, then restarts the income
 * list at page 1, clearing its rows before loading, as the end-date listener does.
 */
package app.mine.callbacks;

import com.renrobex.yunmagpie.mine.activity.IncomeDetailsActivity;

import cn.qqtheme.framework.picker.DatePicker;

/**
 * Takes the picked start date (yyyy-MM-dd) and reloads the details from page 1.
 */
public class StartDatePickListener implements DatePicker.OnYearMonthDayPickListener {

    public final IncomeDetailsActivity activity;

    public StartDatePickListener(IncomeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDatePicked(String year, String monthOfYear, String dayOfMonth) {
        String date = IncomeDetailsActivity.setStartDate(activity, year + "-" + monthOfYear + "-" + dayOfMonth);
        // The same three parts joined with no dashes, so "YYYY", "MM", "DD" give "YYYYMMDD"; the
        // parts are used exactly as the picker passes them.
        IncomeDetailsActivity.setDateKey(activity, year + monthOfYear + dayOfMonth);
        activity.tvStartTime.setText(date);
        IncomeDetailsActivity.setPage(activity, 1);
        IncomeDetailsActivity.getIncomeList(activity).clear();
        IncomeDetailsActivity.loadIncomeData(activity);
    }
}
