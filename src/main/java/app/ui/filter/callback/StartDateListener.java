/*
 * Takes the date chosen in the picker and stores it on the filter fragment as the start date in
 * three forms, one of them shown in its start-time label.
 */
package app.ui.filter.callback;

import com.renrobex.yunmagpie.ui.fragment.FiltrFragment2;

import cn.qqtheme.framework.picker.DatePicker;

public class StartDateListener implements DatePicker.OnYearMonthDayPickListener {

    public final FiltrFragment2 fragment;

    public StartDateListener(FiltrFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDatePicked(String year, String monthOfYear, String dayOfMonth) {
        // The picker's pieces are joined exactly as given: year y, month m and day d become y-m-d,
        // ymd and y年m月d日, so any zero padding comes from the picker.
        FiltrFragment2.setStartDate(fragment, year + "-" + monthOfYear + "-" + dayOfMonth);
        FiltrFragment2.setStartDateCompact(fragment, year + monthOfYear + dayOfMonth);
        fragment.tvStartTime.setText(year + "年" + monthOfYear + "月" + dayOfMonth + "日");
    }
}
