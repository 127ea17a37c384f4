/*
 * Takes the date chosen in the picker and stores it on the filter fragment as the end date in
 * three forms, one of them shown in its end-time label.
 */
package app.ui.filter.callback;

import com.renrobex.yunmagpie.ui.fragment.FiltrFragment2;

import cn.qqtheme.framework.picker.DatePicker;

public class EndDateListener implements DatePicker.OnYearMonthDayPickListener {

    public final FiltrFragment2 fragment;

    public EndDateListener(FiltrFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDatePicked(String year, String monthOfYear, String dayOfMonth) {
        // The picker's pieces are joined exactly as given: year y, month m and day d become y-m-d,
        // ymd and y年m月d日, so any zero padding comes from the picker.
        FiltrFragment2.setEndDate(fragment, year + "-" + monthOfYear + "-" + dayOfMonth);
        FiltrFragment2.setEndDateCompact(fragment, year + monthOfYear + dayOfMonth);
        fragment.tvEndTime.setText(year + "年" + monthOfYear + "月" + dayOfMonth + "日");
    }
}
