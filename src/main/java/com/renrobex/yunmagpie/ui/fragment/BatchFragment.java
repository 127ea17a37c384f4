/*
 * Shows a paged list of send records in a fragment, with a right-side drawer for choosing filters.
 * Filter choices arrive as a FilterEvent on the EventBus. The handler clears the list, restarts at
 * page 1, stores the filter, starts a refresh and writes a summary into tvFilter. loadRecords
 * signs a sorted parameter map, appends each returned page to recordList and stops paging at the
 * last page. A DraftSavedEvent also starts a refresh, and a FinishEvent closes the drawer or
 * finishes the host activity while this fragment is visible.
 */
package com.renrobex.yunmagpie.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.BatchListAdater;
import com.renrobex.yunmagpie.base.BaseFragment;
import com.renrobex.yunmagpie.entity.SendRecordEntity2;

import app.util.ToastUtils;
import app.base.ActivityView;
import app.api.ApiPresenter;
import app.event.FinishEvent;
import common.app.core.event.FilterEvent;
import app.event.DraftSavedEvent;
import app.ui.filter.callback.BatchItemClickListener;
import app.ui.filter.callback.BatchRefreshListener;
import app.util.AppUtils;

import core.event.ViewEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class BatchFragment extends BaseFragment implements ActivityView {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_open_filter)
    public AppCompatImageView ivOpenFilter;
    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.tv_filter)
    public AppCompatTextView tvFilter;
    @BindView(R.id.logo)
    public AppCompatImageView logo;
    @BindView(R.id.rel_notate)
    public RelativeLayout relNotate;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.line_filter)
    public LinearLayoutCompat lineFilter;

    public BatchListAdater adapter;
    /**
     * Accumulates rows across pages and is the same list the adapter displays.
     */
    public List<SendRecordEntity2.ListsBean> recordList = new ArrayList<>();
    /**
     * Defaults to "1". The value "5" selects a custom range, which adds startDate and endDate to
     * the request.
     */
    public String dateType = "1";
    public int page = 1;
    public String account;
    public String msgType;
    public String startDate, endDate;
    public ApiPresenter presenter;
    /**
     * Holds the last value passed to setUserVisibleHint, and only BackEnvent reads it.
     */
    public boolean visibleToUser;
    public String argument;

    public static BatchFragment newInstance(String arguments) {
        BatchFragment fragment = new BatchFragment();
        // The string is stored on the field directly and not in the fragment's arguments Bundle.
        fragment.argument = arguments;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_batch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        lineFilter.setOnClickListener(v -> drawerLayout.openDrawer(Gravity.RIGHT));
        // The adapter is created in initListener, so initListener must already have run or this
        // line throws a NullPointerException.
        adapter.setOnItemClickListener(new BatchItemClickListener(this));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new BatchRefreshListener(this));
    }

    @Override
    public void initListener() {

        presenter = new ApiPresenter(this);
        // Registration is what lets the @Subscribe methods below receive filter, draft and finish
        // events.
        EventBus.getDefault().register(this);
        adapter = new BatchListAdater(R.layout.item_batch_view, recordList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void loadVisibleData() {
        // Loads the currently stored page without clearing the list.
        loadRecords();
    }

    private void loadRecords() {
        // A TreeMap sorts the keys for signing. The sign entry is added to this same map after
        // every other key is in place.
        Map<String, Object> map = new TreeMap<>();
        map.put("view_type","2");
        map.put("page", page);
        map.put("date_type", dateType);
        if (!android.text.TextUtils.isEmpty(account)) {
            map.put("account", account);
        }
        if (!TextUtils.isEmpty(dateType)) {
            map.put("date_type", dateType);
            if (dateType.equals("5")) {//自定义时间
                map.put("s_zdy_date", startDate);
                map.put("e_zdy_date", endDate);
            }
        }
        map.put("timestamp", "" + (new Date().getTime() / 1000));
        map.put("sign", AppUtils.signParams(map));
        // presenter is null until initListener runs, and before that this method does nothing.
        if (presenter!=null) {
            presenter.loadSendRecord2(map, response -> {
                if (response.isSuccess()) {
                    SendRecordEntity2 data = response.getData();
                    List<SendRecordEntity2.ListsBean> lists = data.getLists();
                    if (lists.size() > 0) {
                        recordList.addAll(lists);
                    }
                    // Paging stops when the current page equals total_page, for example page 2 of
                    // 2.
                    if (page == data.getTotal_page()) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // The empty view is set only when no rows have been loaded at all, not merely
                    // on an empty later page.
                    if (recordList.size()==0){
                        adapter.setEmptyView(AppUtils.inflateView(getActivity(), R.layout.nodata_empt_view));
                    }
                    adapter.setNewData(recordList);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(response.getMessage());
                }
            }, throwable -> {
                // On failure, rows loaded earlier stay visible. The empty view is shown only when
                // there were none.
                if (recordList.size()==0){
                    adapter.setEmptyView(AppUtils.inflateView(getActivity(), R.layout.nodata_empt_view));
                }
                ToastUtils.showToast("加载失败，请稍后重试");
            });
        }
    }


    @Subscribe
    public void getFilterType(FilterEvent event) {
        // A new filter discards the loaded rows and restarts at page 1 before autoRefresh() is called.
        recordList.clear();
        page = 1;
        dateType = event.getDateType();
        startDate = event.getStartDate();
        endDate = event.getEndDate();
        msgType = event.getMsgType();
        account = event.getAccount();
        // autoRefresh starts the layout's refresh, which goes to the BatchRefreshListener
        // installed in initData.
        smartRefreshLayout.autoRefresh();
        String str;
        // Builds the summary text. For example, a date label L with msgType "1" and suffix S gives
        // "L》短信》S", and a custom range A to B starts with "A:B》". A msgType other than empty, "1"
        // or "2" adds nothing.
        if (!dateType.equals("5")) {
            str = event.getDateLabel();
            str = str + "》";
        }else {
            str = startDate+":"+endDate;
            str = str + "》";
        }
        if (TextUtils.isEmpty(msgType)) {
            str = str + "全部》";
        }else if (msgType.equals("1")){
            str = str + "短信》";
        }else if (msgType.equals("2")){
            str = str + "群呼》";
        }

        str = str + event.getFilterSuffix();
        tvFilter.setText(str);
        // The drawer closes once a filter has been applied.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawers();
        }
    }


    @Subscribe
    public void RefreshKhListEvent(DraftSavedEvent event) {
        // A saved draft triggers a refresh through the same refresh listener.
        smartRefreshLayout.autoRefresh();
    }


    @Subscribe
    public void BackEnvent(FinishEvent event) {
        // Acts only while this fragment was last reported visible. Back then closes an open drawer
        // first, and otherwise finishes the host activity.
        if (visibleToUser) {
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawers();
            } else {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onViewEvent(@NotNull ViewEvent event) {
    }

    @Override
    @NotNull
    public AppCompatActivity getHostActivity() {
        // The host is assumed to be an AppCompatActivity, so this cast throws for any other
        // activity type.
        return (AppCompatActivity) getActivity();
    }

    // 静态访问方法
    public static int getPage(BatchFragment fragment) {
        return fragment.page;
    }

    /**
     * Loads the page currently stored and appends the results, so a refreshing caller must set
     * page to 1 and clear the list first.
     */
    public static void requestRecords(BatchFragment fragment) {
        fragment.loadRecords();
    }

    /**
     * Returns the page it stores, so a caller can set the page and use it in one expression.
     */
    public static int setPage(BatchFragment fragment, int page) {
        fragment.page = page;
        return page;
    }
}
