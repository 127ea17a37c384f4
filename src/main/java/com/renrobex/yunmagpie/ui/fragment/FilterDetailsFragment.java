/*
 * Shows a paged list of send records, split into five status tabs with count badges, and lets the
 * user select sub-records and resend them. initListener reads the host intent's "type" extra to
 * choose the first tab and state filter. initData must run after it, because initData marks that
 * tab selected. EventBus handlers and tab clicks update the shared query fields (stateType,
 * dateType, sendType, keyword, page and others) and then reload. loadList sends those fields as a
 * signed, key-sorted parameter map and adds each returned page to records, which feed the adapter.
 * Static accessors expose page, records and loadList to callers outside the instance.
 */
package com.renrobex.yunmagpie.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.SendRecordAdapter;
import com.renrobex.yunmagpie.adapter.SendRecoredListAdater;
import com.renrobex.yunmagpie.base.BaseFragment;
import com.renrobex.yunmagpie.entity.SendRecordEntity;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.event.FinishEvent;
import app.event.FilterEvent;
import app.event.SelectAllEvent;
import app.event.DraftSavedEvent;
import app.event.SearchEvent;
import app.api.ApiPresenter;
import app.ui.filter.callback.FilterDetailsRefreshListener;
import app.util.AppUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class FilterDetailsFragment extends BaseFragment implements View.OnClickListener, ActivityView {

    /**
     * The view fields below are assigned by FilterDetailsFragment_ViewBinding from the fragment's
     * layout and set back to null by its unbind, so they can be used only while bound.
     */
    @BindView(R.id.line_filter)
    public LinearLayoutCompat lineFilter;
    @BindView(R.id.include_send_record_tv_allSends)
    public TextView includeSendRecordTvAllSends;
    @BindView(R.id.include_send_record_ll_allSends)
    public LinearLayout includeSendRecordLlAllSends;
    @BindView(R.id.include_send_record_tv_sends)
    public TextView includeSendRecordTvSends;
    @BindView(R.id.include_send_record_ll_sends)
    public LinearLayout includeSendRecordLlSends;
    @BindView(R.id.include_send_record_tv_receives)
    public TextView includeSendRecordTvReceives;
    @BindView(R.id.include_send_record_ll_receives)
    public LinearLayout includeSendRecordLlReceives;
    @BindView(R.id.include_send_record_tv_sendFails)
    public TextView includeSendRecordTvSendFails;
    @BindView(R.id.include_send_record_ll_sendFails)
    public LinearLayout includeSendRecordLlSendFails;
    @BindView(R.id.include_send_record_tv_replays)
    public TextView includeSendRecordTvReplays;
    @BindView(R.id.include_send_record_ll_replays)
    public LinearLayout includeSendRecordLlReplays;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.box_select)
    public AppCompatCheckBox boxAgree;
    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.iv_open_filter)
    public AppCompatImageView ivOpenFilter;
    @BindView(R.id.tv_filter)
    public AppCompatTextView tvFilter;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_all_select)
    public AppCompatTextView tvAllSelect;
    @BindView(R.id.rel_notate)
    public RelativeLayout relNotate;
    @BindView(R.id.logo)
    public AppCompatImageView logo;
    @BindView(R.id.btn_send)
    public AppCompatButton btnSend;

    /**
     * Mirrors setUserVisibleHint; BackEnvent acts only while this is true, so a FinishEvent is
     * handled only by the fragment the user can see.
     */
    public boolean userVisible2;

    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab currently shown as selected; onClick clears its selected state before switching to the
     * clicked tab.
     */
    public LinearLayout selectedTab;
    public SendRecordAdapter adapter;
    public SendRecoredListAdater listAdapter;

    /**
     * Sent as state_type: "-1" lists all records and "1" to "4" pick a single tab.
     */
    public String stateType = "";
    /**
     * keyword is sent only when non-empty, and keywordType is sent only together with it.
     */
    public String keyword = "";
    public String keywordType = "2";
    /**
     * One-based page requested from the server; reset to 1 on resume and on a tab change.
     */
    public int page = 1;
    /**
     * Holds the rows of every page loaded since the last reset; loadList appends to it and passes
     * it to the adapter.
     */
    public List<SendRecordEntity.ListsBean> records = new ArrayList<>();
    public ArrayList<MultiItemEntity> items = new ArrayList<>();
    public ApiPresenter presenter;

    /**
     * "5" means a custom range taken from startDate and endDate; for any other value loadList
     * clears both dates.
     */
    public String dateType = "1";
    public String startDate;
    public String endDate;
    public String sendType;
    public String account;
    public String mbType;

    public static int getPage(FilterDetailsFragment fragment) {
        return fragment.page;
    }

    /**
     * Returns the value it stored, so a caller can advance and use it in one expression, e.g.
     * setPage(f, getPage(f) + 1) yields 2 from page 1.
     */
    public static int setPage(FilterDetailsFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static void requestList(FilterDetailsFragment fragment) {
        fragment.loadList();
    }

    public static List getRecords(FilterDetailsFragment fragment) {
        return fragment.records;
    }

    /**
     * The type argument is not stored; the tab is picked later from the host activity's intent.
     */
    public static FilterDetailsFragment newInstance(String type) {
        FilterDetailsFragment fragment = new FilterDetailsFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filter_details;
    }

    /**
     * Back handling first closes an open right-side drawer; only when no drawer is open does it
     * finish the host activity.
     */
    @Subscribe
    public void BackEnvent(FinishEvent pop) {
        if (userVisible2) {
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.closeDrawers();
            } else {
                getActivity().finish();
            }
        }
    }

    @Subscribe
    public void RefreshKhListEvent(DraftSavedEvent pop) {
        // Triggers the refresh layout's refresh, which notifies the listener set in initData.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * setChecked does not fire the checkbox's OnClickListener, so syncing the box here does not
     * toggle every row's selection.
     */
    @Subscribe
    public void allSelect(SelectAllEvent event) {
        if (event.isAllSelect()) {
            boxAgree.setChecked(true);
        } else {
            boxAgree.setChecked(false);
        }
    }

    /**
     * Copies every filter from the event, refreshes the list and writes a summary of the filters
     * into tvFilter.
     */
    @Subscribe
    public void getFilterType(FilterEvent event) {
        dateType = event.getDateType();
        startDate = event.getStartDate();
        endDate = event.getEndDate();
        sendType = event.getSendType();

        account = event.getAccount();
        mbType = event.getMbType();
        smartRefreshLayout.autoRefresh();

        // Summary of the chosen filters: date》send type》template
        String content = "";
        // For a preset range the event's date name is used; for "5" the raw start and end values
        // are joined with a colon.
        if (!dateType.equals("5")) {
            content += event.getDateName() + "》";
        } else {
            content += startDate + ":" + endDate + "》";
        }

        // An empty sendType gets the "all" label, "1" and "2" get their own labels, and any other
        // value adds no segment at all. For example, a preset date with sendType "1" gives
        // dateName + "》短信》" + the template name.
        if (TextUtils.isEmpty(sendType)) {
            content += "全部》";
        } else if (sendType.equals("1")) {
            content += "短信》";
        } else if (sendType.equals("2")) {
            content += "群呼》";
        }

        content += event.getMbTypeName();

        tvFilter.setText(content);

        // Closes the filter drawer so the refreshed list is visible once the filter is applied.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Besides the auto refresh, this clears records and calls loadList directly with the new
     * keyword; page is left as it was.
     */
    @Subscribe
    public void getKeyWords(SearchEvent event) {
        smartRefreshLayout.autoRefresh();
        keyword = event.getKeyword();
        keywordType = event.getKeywordType();
        records.clear();
        loadList();
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawers();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // loadList sends nothing while presenter is null, so any call before this line has no
        // effect.
        presenter = new ApiPresenter(this);
        // The "type" extra chooses the highlighted tab and the matching stateType together, for
        // example "3" selects the send-failure tab with state_type "3".
        if (getActivity().getIntent().getStringExtra("type").equals("-1")) {
            selectedTab = includeSendRecordLlAllSends;
            stateType = "-1";
        } else if (getActivity().getIntent().getStringExtra("type").equals("1")) {
            selectedTab = includeSendRecordLlSends;
            stateType = "1";
        } else if (getActivity().getIntent().getStringExtra("type").equals("2")) {
            selectedTab = includeSendRecordLlReceives;
            stateType = "2";
        } else if (getActivity().getIntent().getStringExtra("type").equals("3")) {
            selectedTab = includeSendRecordLlSendFails;
            stateType = "3";
        } else if (getActivity().getIntent().getStringExtra("type").equals("4")) {
            selectedTab = includeSendRecordLlReplays;
            stateType = "4";
        }
        adapter = new SendRecordAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        page = 1;
    }

    @Override
    public void initData() {
        // All five tabs share this fragment as their click listener; onClick tells them apart by
        // their view tag.
        includeSendRecordLlAllSends.setOnClickListener(this);
        includeSendRecordLlSends.setOnClickListener(this);
        includeSendRecordLlReceives.setOnClickListener(this);
        includeSendRecordLlSendFails.setOnClickListener(this);
        includeSendRecordLlReplays.setOnClickListener(this);
        // Relies on initListener having already assigned selectedTab.
        selectedTab.setSelected(true);

        lineFilter.setOnClickListener(v -> {
            drawerLayout.openDrawer(Gravity.RIGHT);
        });

        // Toggles all rows. If the selected count equals the total count, every sub-record is
        // deselected; otherwise every one is selected. For example, with 3 of 5 selected, a tap
        // selects all 5 and checks the box. The box is set explicitly so it matches the rows no
        // matter how the tap toggled it.
        boxAgree.setOnClickListener(v -> {
            List<SendRecordEntity.ListsBean> dataList = adapter.getDataList();
            if (adapter.getSelectedCount() == adapter.getTotalCount()) {
                for (int i = 0; i < dataList.size(); i++) {
                    List<SendRecordEntity.ListsBean.SubListsBean> subLists = dataList.get(i).getSub_lists();
                    for (int j = 0; j < subLists.size(); j++) {
                        subLists.get(j).setSelect(false);
                    }
                }
                boxAgree.setChecked(false);
            } else {
                for (int i = 0; i < dataList.size(); i++) {
                    List<SendRecordEntity.ListsBean.SubListsBean> subLists = dataList.get(i).getSub_lists();
                    for (int j = 0; j < subLists.size(); j++) {
                        subLists.get(j).setSelect(true);
                    }
                }
                boxAgree.setChecked(true);
            }
            adapter.setDataList(dataList);
            adapter.notifyDataSetChanged();
        });

        // The listener receives this fragment so it can drive both pull-to-refresh and load-more
        // paging.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new FilterDetailsRefreshListener(this));
        // Collects the record_id of every selected sub-record into a comma-separated string, for
        // example "12,15,".
        btnSend.setOnClickListener(v -> {
            List<SendRecordEntity.ListsBean> datas = adapter.getDataList();
            String ids = "";
            for (int i = 0; i < datas.size(); i++) {
                List<SendRecordEntity.ListsBean.SubListsBean> subLists = datas.get(i).getSub_lists();
                for (int j = 0; j < subLists.size(); j++) {
                    if (subLists.get(j).isSelect()) {
                        ids += subLists.get(j).getRecord_id() + ",";
                    }
                }
            }
            // With nothing selected, only a prompt is shown and no request is sent.
            if (TextUtils.isEmpty(ids)) {
                ToastUtils.showShort("请选择要重发的对象");
                return;
            }

            showLoading();

            // A TreeMap keeps keys sorted, and sign is added last, so signParams sees only
            // record_ids and timestamp in key order.
            TreeMap<String, String> params = new TreeMap<>();
            // Drop the trailing comma
            params.put("record_ids", ids.substring(0, ids.length() - 1));
            // Unix time in seconds: milliseconds divided by 1000.
            params.put("timestamp", (new Date().getTime()) / 1000 + "");
            params.put("sign", AppUtils.signParams(params));

            // Every outcome dismisses the loading dialog. Success reloads the list, while a
            // failure shows the server message or a generic failure toast.
            presenter.resendRecords(AppUtils.buildJsonRequestBody(params), response -> {
                if (response.isSuccess()) {
                    dismissLoading();
                    loadList();
                    ToastUtils.showShort("发送成功");
                    smartRefreshLayout.autoRefresh();
                } else {
                    dismissLoading();
                    ToastUtils.showShort(response.getMessage());
                }
            }, throwable -> {
                dismissLoading();
                ToastUtils.showShort("重发失败");
            });
        });
    }

    @Override
    public void loadVisibleData() {
        loadList();
    }

    @Override
    public void onEvent(@NotNull Disposable event) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible2 = isVisibleToUser;
    }

    /**
     * Returning to the screen always starts over from page 1 with an empty list.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        records.clear();
        adapter.notifyDataSetChanged();
        loadList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the @Subscribe handlers in this class with the default EventBus.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the query from the current filter fields, signs it and, on success, updates the tab
     * counts, appends the page to records and refreshes the adapter.
     */
    private void loadList() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appid", YunMagpieApp.channel);
        params.put("view_type", "1");
        params.put("state_type", stateType);
        // Optional filters are omitted entirely when empty rather than sent as blank values.
        if (!TextUtils.isEmpty(sendType)) {
            params.put("send_type", sendType);
        }

        // Only the custom range sends explicit dates; clearing startDate and endDate for presets
        // stops old custom dates from staying in the fields.
        if (!TextUtils.isEmpty(dateType)) {
            // "5" is a custom date range
            if (dateType.equals("5")) {
                params.put("date_type", dateType);
                params.put("s_zdy_date", startDate);
                params.put("e_zdy_date", endDate);
            } else {
                startDate = "";
                endDate = "";

                params.put("date_type", dateType);
            }
        }
        if (!TextUtils.isEmpty(mbType)) {
            params.put("mb_type", mbType);
        }
        if (!TextUtils.isEmpty(account)) {
            params.put("account", account);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
            params.put("keyword_type", keywordType);
        }
        // page and timestamp are added before the signature, so the signature covers every
        // parameter sent.
        params.put("page", page + "");
        params.put("timestamp", (new Date().getTime()) / 1000 + "");
        params.put("sign", AppUtils.signParams(params));
        if (presenter != null) {
            presenter.loadSendRecord(params, response -> {
                if (response.isSuccess()) {
                    SendRecordEntity data = response.getData();
                    // Badge counts are refreshed from every response, including load-more pages.
                    includeSendRecordTvAllSends.setText(data.getAll_nums() + "");
                    includeSendRecordTvSends.setText(data.getSend_nums() + "");
                    includeSendRecordTvReceives.setText(data.getReceive_nums() + "");
                    includeSendRecordTvSendFails.setText(data.getFail_nums() + "");
                    includeSendRecordTvReplays.setText(data.getReply_nums() + "");
                    List<SendRecordEntity.ListsBean> lists = data.getLists();
                    // Pages are appended, so callers must clear records and reset page themselves
                    // to start a fresh list.
                    if (lists.size() > 0) {
                        records.addAll(lists);
                    }
                    // When the last page arrives, load-more is disabled; for example, with
                    // total_page 3, loading page 3 stops further loading.
                    if (page == response.getData().getTotal_page()) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    // Shows the empty-state view in place of the list when nothing has been
                    // loaded.
                    if (records.size() == 0) {
                        relNotate.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        relNotate.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    adapter.setDataList(records);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }, throwable -> {
                ToastUtils.showShort("加载失败");
            });
        }
    }

    /**
     * Switches status tab. Tag "0" maps to state_type "-1" (all), and any other tag is used
     * directly. The select-all box is cleared, and the list restarts at page 1.
     */
    @Override
    public void onClick(View v) {
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
        boxAgree.setChecked(false);
        selectedTab = (LinearLayout) v;
        String type = selectedTab.getTag().toString();
        if (type.equals("0")) {
            stateType = "-1";
        } else {
            stateType = type;
        }
        page = 1;
        records.clear();
        adapter.notifyDataSetChanged();
        loadList();
        selectedTab.setSelected(true);
    }

    @NotNull
    @Override
    public AppCompatActivity getHostActivity() {
        return (AppCompatActivity) getActivity();
    }
}
