/*
 * Turns a picked start date into the fragment's two stored start-date strings and the label text.
 */
package app.ui.filter.callback;

import com.renrobex.yunmagpie.ui.fragment.FiltrFragment;

import cn.qqtheme.framework.picker.DatePicker;

/**
 * 开始日期
 */

public class FiltrStartDateListener implements DatePicker.OnYearMonthDayPickListener {
    public final FiltrFragment fragment;

    public FiltrStartDateListener(FiltrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDatePicked(String year1, String month1, String day1) {
        // For parts y, m, d the first string is y-m-d and the second ymd without separators; the
        // label puts 年, 月, 日 after each part.
        FiltrFragment.setStartDate(fragment, year1 + "-" + month1 + "-" + day1);
        FiltrFragment.setStartDateCode(fragment, year1 + month1 + day1);
        fragment.tvStartTime.setText(year1 + "年" + month1 + "月" + day1 + "日");
    }
}
