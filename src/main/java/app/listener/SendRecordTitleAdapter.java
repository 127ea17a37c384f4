package app.listener;

import android.content.Context;
import android.graphics.Color;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.activity.SendRecordActivity;

import h.a.a.a.b.b.a.a_2;
import h.a.a.a.b.b.a.c_2;
import h.a.a.a.b.b.a.d_2;
import h.a.a.a.b.b.d.b_2;

public class SendRecordTitleAdapter extends a_2 {
    public final SendRecordActivity activity;

    public SendRecordTitleAdapter(SendRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * Tab count; a null titles list gives zero tabs.
     */
    @Override
    public int a() {
        return SendRecordActivity.getTitles(activity) == null ? 0 : SendRecordActivity.getTitles(activity).size();
    }

    @Override
    public d_2 a(Context context, int i) {
        // Each tab uses the title at index i and is white, turning #4ea2f5 when selected. A tap
        // switches the page through TabClickListener.
        h.a.a.a.b.b.d.a.a_2 commonPagerTitleView = new h.a.a.a.b.b.d.a.a_2(context);
        b_2 tv = new b_2(context);
        tv.setText(SendRecordActivity.getTitles(activity).get(i));
        tv.setTextSize(14f);
        tv.setNormalColor(Color.parseColor("#ffffff"));
        tv.setSelectedColor(Color.parseColor("#4ea2f5"));
        tv.setOnClickListener(new TabClickListener(this, i));
        commonPagerTitleView.setInnerPagerTitleView(tv);

        return commonPagerTitleView;
    }

    @Override
    public c_2 a(Context context) {
        h.a.a.a.b.b.b.b_2 indicator = new h.a.a.a.b.b.b.b_2(context);
        float exampleInPx = context.getResources().getDimension(R.dimen.dp_30);//dp对应的像素值
        // The height is the dp_30 dimension minus twice the value of b_2.a(context, 1d). For
        // example, 90 px and 3 give 84, with a radius of 42.
        float lineHeight = exampleInPx - h.a.a.a.b.b_2.a(context, 1d) * 2;
        indicator.setLineHeight(lineHeight);//设置指标高度
        // A radius of half the height gives the indicator fully rounded ends.
        indicator.setRoundRadius(lineHeight / 2);//设置指标半径
        // This is the same value that was subtracted twice from the height.
        indicator.setYOffset(h.a.a.a.b.b_2.a(context, 1d));//Y轴偏移

        indicator.setColors(Color.parseColor("#ffffff"));
        return indicator;
    }
}
