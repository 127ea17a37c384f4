/*
 * Builds the tab bar for SendRecordActivity's pager, with one title per entry of the activity's
 * titles list and a rounded white line indicator. Each title is a color-changing text inside a
 * badge container. Each title also gets a TabClickListener holding this adapter and its index,
 * which switches the pager and shows or hides the search icon.
 */
package app.listener;

import android.content.Context;
import android.graphics.Color;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.activity.SendRecordActivity;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class SendRecordTitleAdapter extends CommonNavigatorAdapter {
    public final SendRecordActivity activity;

    public SendRecordTitleAdapter(SendRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null titles list gives zero tabs instead of an exception; getTitleView reads the list
        // without this check and depends on i being below getCount.
        return SendRecordActivity.getTitles(activity) == null ? 0 : SendRecordActivity.getTitles(activity).size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        BadgePagerTitleView commonPagerTitleView = new BadgePagerTitleView(context);
        ColorTransitionPagerTitleView tv = new ColorTransitionPagerTitleView(context);
        tv.setText(SendRecordActivity.getTitles(activity).get(i));
        tv.setTextSize(14f);
        // Unselected titles are white and the selected one is #4ea2f5, and the view blends between
        // them as the page moves.
        tv.setNormalColor(Color.parseColor("#ffffff"));
        tv.setSelectedColor(Color.parseColor("#4ea2f5"));
        // Each tab gets its own listener holding its index, so a click knows which page to open
        // without looking it up.
        tv.setOnClickListener(new TabClickListener(this, i));
        commonPagerTitleView.setInnerPagerTitleView(tv);

        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        float exampleInPx = context.getResources().getDimension(R.dimen.dp_30);//dp对应的像素值
        // The height is the dp_30 dimension minus twice the value of UIUtil.dip2px(context, 1d). For
        // example, 90 px and 3 give 84, with a radius of 42.
        float lineHeight = exampleInPx - UIUtil.dip2px(context, 1d) * 2;
        indicator.setLineHeight(lineHeight);//设置指标高度
        indicator.setRoundRadius(lineHeight / 2);//设置指标半径
        // The indicator is moved down by the same one dip that was taken twice off its height.
        indicator.setYOffset(UIUtil.dip2px(context, 1d));//Y轴偏移

        indicator.setColors(Color.parseColor("#ffffff"));
        return indicator;
    }
}
