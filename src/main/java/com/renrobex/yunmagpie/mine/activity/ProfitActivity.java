/*
 * Shows the user's earnings summary and a paged list of earnings detail rows. initData builds the
 * presenter and an adapter over the shared details list, then loadData sends two signed requests:
 * one fills the four summary text views, and the other appends one page of rows for the current
 * page and dateType. The refresh and tab listener classes receive the activity and go through the
 * static accessors to change page and dateType, reach the row list and call refresh, which runs
 * loadData again. The presenter must exist before loadData runs, which is why it is created first
 * in initData.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.ProtifDetailsAdapter;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.MineprotifyEntity;
import com.renrobex.yunmagpie.entity.ProtifDatials2Entity;
import com.renrobex.yunmagpie.http.BaseResponse;
import com.renrobex.yunmagpie.ui.fragment.ProtifFragment;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import core.event.ViewEvent;
import app.base.ActivityView;
import app.api.ApiPresenter;
import app.mine.callbacks.NonScrollLinearLayoutManager;
import app.mine.callbacks.ProfitRefreshListener;
import app.mine.callbacks.ProfitTabListener;
import app.util.ActivityNavigator;
import app.util.AppUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class ProfitActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.tablelayout)
    public TabLayout tablelayout;

    @BindView(R.id.tv_withdraw_money)
    public AppCompatTextView tvWithdrawMoney;
    @BindView(R.id.tv_withdraw)
    public AppCompatTextView tvWithdraw;
    @BindView(R.id.tv_total_money)
    public AppCompatTextView tvTotalMoney;
    @BindView(R.id.tv_yi_tx_money)
    public AppCompatTextView tvYiTxMoney;
    @BindView(R.id.tv_dai_jiesuan)
    public AppCompatTextView tvDaiJiesuan;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;


    /**
     * One fragment and one tab are created per title in initData, in this order, so a tab's index
     * matches its fragment's index.
     */
    public String[] tabTitles = {"今日", "昨日", "本月", "上月"};

    /**
     * Filled in initData with one fragment per tab title.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Page number sent with the details request, starting at 1. It is compared with the server's
     * total_page: at page 3 with total_page 3, load-more is closed.
     */
    public int page = 1;
    /**
     * Sent as date_type with the details request; changed through setDateType.
     */
    public int dateType = 1;
    public ProtifDetailsAdapter detailsAdapter;
    /**
     * Rows from every loaded page. loadData only appends, so earlier rows stay until the list is
     * emptied through getDetails.
     */
    public List<ProtifDatials2Entity.ListsBean> details = new ArrayList<>();

    @Override
    @NotNull
    public AppCompatActivity getActivity() {
        return this;
    }


    public ApiPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profit;
    }

    @Override
    public void initView() {


    }

    @Override
    public void handleEvent(@NotNull ViewEvent mViewEvent) {
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initListener() {

        // Opens the withdraw screen; nothing on this page changes when it is opened.
        tvWithdraw.setOnClickListener((View view) -> {
            ActivityNavigator.startActivity((Context) this, WithdrawActivity.class);
        });
        // One listener object handles both pull-to-refresh and load-more.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new ProfitRefreshListener(this));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initData() {
        // Must come before loadData below, which calls the presenter.
        presenter = new ApiPresenter(this);
        titleBar.setTitle("我的收益");
        // The adapter wraps the same details list that loadData appends to, so a notify after
        // appending is enough to show new rows.
        detailsAdapter = new ProtifDetailsAdapter(R.layout.item_protif_detials_view, details);
        recyclerView.setLayoutManager(new NonScrollLinearLayoutManager(this, this));
        recyclerView.setAdapter(detailsAdapter);
        loadData();
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(ProtifFragment.newInstance(tabTitles[i]));
            tablelayout.addTab(tablelayout.newTab().setText(tabTitles[i]));
        }
        // Attached after the tabs are added, so the automatic selection of the first added tab
        // does not reach this listener or trigger a reload.
        tablelayout.addOnTabSelectedListener(new ProfitTabListener(this));
    }


    private void loadData() {
        // A TreeMap keeps the keys in alphabetical order (appid, timestamp) when they are passed
        // to signParams.
        TreeMap<String, Object> map = new TreeMap<>();
        // Concatenating with "" stores the channel as a String.
        map.put("appid", "" + YunMagpieApp.channel);
        // Milliseconds divided by 1000 give whole seconds: 12,345,678 ms becomes "12345".
        map.put("timestamp", (new Date().getTime()) / 1000 + "");
        String md5 = AppUtils.signParams(map);
        // The sign is added only after it is computed, so it is not part of its own input.
        map.put("sign", md5);
        presenter.loadMineProfile(
                map, (BaseResponse<MineprotifyEntity> response) -> {
                    if (response.isSuccess()) {
                        MineprotifyEntity data = response.getData();
                        tvTotalMoney.setText(data.getTotal_sy());
                        tvYiTxMoney.setText(data.getYitx());
                        tvDaiJiesuan.setText(data.getDaijs());
                        tvWithdrawMoney.setText(data.getBalance());
                    } else {
                        // On a failed response the summary views keep their previous text; the
                        // error callback below does nothing.
                        ToastUtils.show(response.getMessage());
                    }
                }, error -> {

                });


        // The details request signs page, date_type and timestamp; unlike the summary request it
        // carries no appid.
        TreeMap<String, Object> map1 = new TreeMap<>();
        map1.put("page", page);
        map1.put("date_type", dateType);
        map1.put("timestamp", (new Date().getTime()) / 1000 + "");
        String md51 = AppUtils.signParams(map1);
        map1.put("sign", md51);
        presenter.loadProfitDetails2(
                map1, (BaseResponse<ProtifDatials2Entity> response) -> {
                    if (response.isSuccess()) {
                        ProtifDatials2Entity data = response.getData();
                        List<ProtifDatials2Entity.ListsBean> lists = data.getLists();
                        if (lists.size() > 0) {
                            details.addAll(lists);
                        }
                        // Closes load-more once the current page reaches the total. A response
                        // with total_page 0 also closes it, since page starts at 1.
                        if (page >= data.getTotal_page()) {

                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        detailsAdapter.setNewData(details);
                        detailsAdapter.notifyDataSetChanged();
                        // The empty view is set only when no rows have been loaded across all
                        // pages, not when just the latest page is empty.
                        if (details.size() == 0) {
                            detailsAdapter.setEmptyView(AppUtils.inflateTitledView(this, R.layout.nodata_empt_view2, "暂无数据"));
                        }
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                }, error -> {

                });
    }

    // Accessors used by the page's refresh and tab listeners.
    public static int getPage(ProfitActivity activity) {
        return activity.page;
    }

    /**
     * Returns the value it was given, so a caller can set and use it in one expression.
     */
    public static int setDateType(ProfitActivity activity, int dateType) {
        activity.dateType = dateType;
        return dateType;
    }

    /**
     * Reruns both requests, so the summary figures are fetched again along with the details page.
     */
    public static void refresh(ProfitActivity activity) {
        activity.loadData();
    }

    /**
     * Returns the value it was given, like setDateType.
     */
    public static int setPage(ProfitActivity activity, int page) {
        activity.page = page;
        return page;
    }

    /**
     * Returns the activity's own list, so changes made by the caller show up in the adapter at the
     * next notify.
     */
    public static List getDetails(ProfitActivity activity) {
        return activity.details;
    }

    /**
     * Pager adapter that returns the fragment at each position from the list it is given; its
     * count is that list's size.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        public MyAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Page animation keyed on position, where 0 is the centred page, -1 a full page to the left
     * and 1 a full page to the right.
     */
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        public static final float MIN_SCALE = 0.75f;

        public ZoomOutPageTransformer() {
        }

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0F);
            } else if (position <= 0) { // [-1,0]
                // Use the default slide transition when moving to the left page
                view.setAlpha(1F);
                // Pages at or left of centre are reset to full size, full opacity and no offset.
                view.setTranslationX(0F);
                view.setScaleX(1F);
                view.setScaleY(1F);
            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                view.setAlpha(1 - position);

                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);

                // Scale the page down (between MIN_SCALE and 1)
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0F);
            }
        }
    }

}
