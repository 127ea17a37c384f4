/*
 * Turns a picked start date into the fragment's dashed and compact start-date strings and the
 * label text.
 */
package app.ui.filter.callback;

import com.renrobex.yunmagpie.ui.fragment.UserReplyFiltrFragment;

import cn.qqtheme.framework.picker.DatePicker;

/**
 * 开始日期
 */

public class UserReplyStartDateListener implements DatePicker.OnYearMonthDayPickListener {
    public final UserReplyFiltrFragment fragment;

    public UserReplyStartDateListener(UserReplyFiltrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDatePicked(String year1, String month1, String day1) {
        // For parts y, m, d the dashed form is y-m-d and the compact form ymd without separators;
        // the label puts 年, 月, 日 after each part.
        UserReplyFiltrFragment.setStartDate(fragment, year1 + "-" + month1 + "-" + day1);
        UserReplyFiltrFragment.setStartDateCompact(fragment, year1 + month1 + day1);
        fragment.tvStartTime.setText(year1 + "年" + month1 + "月" + day1 + "日");
    }
}
