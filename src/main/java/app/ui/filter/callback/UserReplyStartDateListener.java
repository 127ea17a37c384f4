package app.ui.filter.callback;

import com.renrobex.yunmagpie.ui.fragment.UserReplyFiltrFragment;

import d.a.a.a.j_2;

/**
 * 开始日期
 */

public class UserReplyStartDateListener implements j_2.d_2 {
    public final UserReplyFiltrFragment fragment;

    public UserReplyStartDateListener(UserReplyFiltrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String year1, String month1, String day1) {
        // The date is stored twice: once joined with "-", once with no separator. The parts are
        // used exactly as passed, with no padding.
        UserReplyFiltrFragment.setStartDate(fragment, year1 + "-" + month1 + "-" + day1);
        UserReplyFiltrFragment.setStartDateCompact(fragment, year1 + month1 + day1);
        fragment.tvStartTime.setText(year1 + "年" + month1 + "月" + day1 + "日");
    }
}
