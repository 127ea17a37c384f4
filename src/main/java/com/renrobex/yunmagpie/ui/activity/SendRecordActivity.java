/*
 * Shows a two-page screen: a details page built from FilterDetailsFragment and a batch page built
 * from BatchFragment. The pages sit in a pager that cannot be swiped, and a title-bar indicator
 * bound to that pager switches between them. initData builds the fragments in TAB_TITLES order,
 * attaches them through MyAdapter, and then binds the indicator. initListener switches the header
 * between a title row and a search row, and opens or closes a drop-down filter popup. The cancel
 * and filter handlers share the filterPopup field and the ivFlag arrow image. Both the navigation
 * icon and the back key post a FinishEvent instead of finishing directly.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.ExamplePagerAdapter;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.ui.fragment.BatchFragment;
import com.renrobex.yunmagpie.ui.fragment.FilterDetailsFragment;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;
import com.renrobex.yunmagpie.views.NoScrollViewPager;

import app.base.ActivityView;
import app.event.FinishEvent;
import app.listener.FilterSelectCallback;
import app.listener.SearchEditorActionListener;
import app.listener.SendRecordFocusListener;
import app.listener.SendRecordTitleAdapter;
import app.popup.FilterPopup;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.jetbrains.annotations.NotNull;

public class SendRecordActivity extends BaseActivity implements ActivityView {
    /**
     * The index in this array decides which fragment each tab gets: index 0 becomes the details
     * page and every other index the batch page.
     */
    public static final String[] TAB_TITLES = new String[]{"按详情", "按批次"};

    /**
     * Arrays.asList returns a fixed-size view of TAB_TITLES, so add or remove on this list throws
     * UnsupportedOperationException.
     */
    public List<String> titles = Arrays.asList(TAB_TITLES);
    public List<Fragment> fragments = new ArrayList<>();
    public ExamplePagerAdapter pagerAdapter = new ExamplePagerAdapter(titles);
    /**
     * Null until the first tap on the filter row; the cancel handler dismisses it and sets it back
     * to null, so the next filter tap builds a new popup.
     */
    public FilterPopup filterPopup;

    @BindView(R.id.magic_indicator3)
    public MagicIndicator magicIndicator3;

    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;

    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;

    @BindView(R.id.iv_search)
    public AppCompatImageView ivSearch;

    @BindView(R.id.rel1)
    public RelativeLayout rel1;

    @BindView(R.id.tv_cancel)
    public AppCompatTextView tvCancel;

    @BindView(R.id.line_top)
    public LinearLayoutCompat lineTop;

    @BindView(R.id.tv_filter)
    public AppCompatTextView tvFilter;

    @BindView(R.id.iv_flag)
    public AppCompatImageView ivFlag;

    @BindView(R.id.ed_search_key)
    public AppCompatEditText edSearchKey;

    @BindView(R.id.line_filter)
    public LinearLayout lineFilter;

    /**
     * Returns the activity's own titles list instance, not a copy.
     */
    public static List<String> getTitles(SendRecordActivity activity) {
        return activity.titles;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_record;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initData() {
        // For the two titles this loop adds FilterDetailsFragment for i = 0 and BatchFragment for
        // i = 1, so the order of the fragments list matches the tab order.
        for (int i = 0; i < TAB_TITLES.length; i++) {
            if (i == 0) {
                fragments.add(FilterDetailsFragment.newInstance(TAB_TITLES[i]));
            } else {
                fragments.add(BatchFragment.newInstance(TAB_TITLES[i]));
            }
        }
        // MyAdapter keeps a reference to this same list, so each pager position shows the fragment
        // at that index.
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), fragments));
        // Swiping is turned off, so pages change only through the indicator tabs.
        viewPager.setScrollable(false);
        // Runs after the adapter is set, so the pager it binds to already has its pages.
        setupMagicIndicator();
    }

    private void setupMagicIndicator() {
        // Looks up the indicator by id inside baseTitleLayout instead of using the bound
        // magicIndicator3 field.
        MagicIndicator indicator = baseTitleLayout.findViewById(R.id.magic_indicator3);
        indicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new SendRecordTitleAdapter(this));
        indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // tab follows the current page.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void initListener() {
        edSearchKey.setOnFocusChangeListener(new SendRecordFocusListener(this));
        // Enters search mode by showing the search row (lineTop) and hiding the title row (rel1).
        ivSearch.setOnClickListener(view -> {
            baseTitleLayout.getNavigationImageView().setVisibility(View.VISIBLE);
            lineTop.setVisibility(View.VISIBLE);
            rel1.setVisibility(View.GONE);
        });
        // One cancel tap does only one thing: if the filter popup is open it closes it and drops
        // the reference; otherwise it leaves search mode and shows the title row again.
        baseTitleLayout.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            if (null != filterPopup && filterPopup.isShowing()) {
                filterPopup.dismiss();
                filterPopup = null;
                ivFlag.setImageResource(R.mipmap.down);
            } else {
                lineTop.setVisibility(View.GONE);
                rel1.setVisibility(View.VISIBLE);
                ivFlag.setImageResource(R.mipmap.down);
                baseTitleLayout.getNavigationImageView().setVisibility(View.VISIBLE);
            }
        });
        edSearchKey.setOnEditorActionListener(
                new SearchEditorActionListener(this));
        // The activity does not call finish here; it relies on whatever subscribes to FinishEvent
        // on the default EventBus.
        baseTitleLayout.getNavigationImageView().setOnClickListener(v -> {
            EventBus.getDefault().post(new FinishEvent());
        });
        lineFilter.setOnClickListener(v -> {
            if (null == filterPopup) {
                filterPopup = new FilterPopup(this);
                filterPopup.setFocusable(false);//这里如果为true,外部的点击事件无效
                filterPopup.setOutsideTouchable(false);//这里如果为true，PopupWindow会取消掉
                ivFlag.setImageResource(R.mipmap.down);
            }
            // Toggles the popup. Closing it shows the up arrow; opening it shows the down arrow
            // and drops the popup below baseTitleLayout, shifted 4 px to the right.
            if (filterPopup.isShowing()) {
                filterPopup.dismiss();
                ivFlag.setImageResource(R.mipmap.up);
            } else {
                ivFlag.setImageResource(R.mipmap.down);
                filterPopup.showAsDropDown(baseTitleLayout, 4, 0);
                if (null != filterPopup) {
                    // A new FilterSelectCallback is attached each time the popup is shown.
                    filterPopup.setOnClickListener(new FilterSelectCallback(this));
                }
            }
        });
    }

    /**
     * A FragmentPagerAdapter over a list of fragments built beforehand; getItem returns those
     * exact instances rather than creating new ones.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragmentList;

        public MyAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentList = fragments;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside the list throws IndexOutOfBoundsException from List.get.
            return fragmentList.get(position);
        }
    }

    /**
     * The back key posts a FinishEvent. super.onKeyDown is not called, and false is returned for
     * every key, which reports the key as not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new FinishEvent());
        }
        return false;
    }

    @Override
    public void addTask(@NotNull Disposable task) {
    }

    /**
     * Hands this activity to callers that depend on the ActivityView interface.
     */
    @Override
    @NotNull
    public AppCompatActivity getActivity() {
        return this;
    }

}
