package app.ui.filter.callback;

import com.renrobex.yunmagpie.ui.fragment.FiltrFragment;

import d.a.a.a.j_2;

/**
 * 开始日期
 */

public class FiltrStartDateListener implements j_2.d_2 {
    public final FiltrFragment fragment;

    public FiltrStartDateListener(FiltrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String year1, String month1, String day1) {
        // The date is kept both dashed and as a code with no separator. The parts are joined
        // exactly as passed, unpadded.
        FiltrFragment.setStartDate(fragment, year1 + "-" + month1 + "-" + day1);
        FiltrFragment.setStartDateCode(fragment, year1 + month1 + day1);
        fragment.tvStartTime.setText(year1 + "年" + month1 + "月" + day1 + "日");
    }
}
