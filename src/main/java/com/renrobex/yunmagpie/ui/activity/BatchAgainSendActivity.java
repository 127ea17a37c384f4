/*
 * Batch-resend screen that pages in the records of the batch named by the batch_id intent extra,
 * lets the user tick records one by one or all at once, and resends the ticked ones. loadData
 * appends each page to lists, the list handed to the adapter's constructor, and then redraws.
 * selectedCount and page are read and written by the separate child-click and refresh listeners
 * through the static helpers. The resend button checks only selectedCount before it collects the
 * ticked records. A successful resend posts a DraftSavedEvent and closes the screen.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.BatchAgainSendAdater;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.BatchSendEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.base.ActivityView;
import app.event.DraftSavedEvent;
import app.api.ApiPresenter;
import app.listener.BatchAgainSendChildClickListener;
import app.listener.BatchAgainSendRefreshListener;
import app.util.AppUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.NotNull;

/**
 * 批次重发
 */
public class BatchAgainSendActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.box_select)
    public AppCompatCheckBox boxSelect;
    @BindView(R.id.tv_all_select)
    public AppCompatTextView tvAllSelect;
    @BindView(R.id.btn_again)
    public AppCompatButton btnAgain;
    @BindView(R.id.logo)
    public AppCompatImageView logo;
    @BindView(R.id.rel_notate)
    public RelativeLayout relNotate;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds an RxPermissions built for this activity in initData; within this class it is only
     * handed out through getLoadingDialog2.
     */
    public RxPermissions loadingDialog2;
    public ApiPresenter apiService;
    public BatchAgainSendAdater adapter;
    /**
     * Count of ticked records, set here by the select-all box and from outside through
     * setSelectedCount. The resend button relies on this count rather than recounting.
     */
    public int selectedCount = 0;
    /**
     * The page loadData requests, starting at 1. It is sent with each load and compared with
     * total_page to end load-more.
     */
    public int page = 1;
    /**
     * Rows shown by the adapter. This class only appends to the list, so pages accumulate.
     */
    public List<BatchSendEntity.ListsBean> lists = new ArrayList<>();

    // Accessors used by the list click and refresh listeners
    public static int getSelectedCount(BatchAgainSendActivity activity) {
        return activity.selectedCount;
    }

    public static RxPermissions getLoadingDialog2(BatchAgainSendActivity activity) {
        return activity.loadingDialog2;
    }

    public static int getPage(BatchAgainSendActivity activity) {
        return activity.page;
    }

    /**
     * loadData is private, so listeners outside this class start a load through this helper.
     */
    public static void requestData(BatchAgainSendActivity activity) {
        activity.loadData();
    }

    public static List getLists(BatchAgainSendActivity activity) {
        return activity.lists;
    }

    public static BatchAgainSendAdater getAdapter(BatchAgainSendActivity activity) {
        return activity.adapter;
    }

    /**
     * The setters return the value they store, so a caller can set and use it at once, e.g.
     * setPage(a, getPage(a) + 1) on page 2 stores and returns 3.
     */
    public static int setSelectedCount(BatchAgainSendActivity activity, int selectedCount) {
        activity.selectedCount = selectedCount;
        return selectedCount;
    }

    public static int setPage(BatchAgainSendActivity activity, int page) {
        activity.page = page;
        return page;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_again_send;
    }

    @Override
    public void initData() {
        loadingDialog2 = new RxPermissions(this);
        apiService = new ApiPresenter(this);
        baseTitleLayout.setTitle("批次重发");
        adapter = new BatchAgainSendAdater(R.layout.item_batch_again_send_view, lists);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    /**
     * Fetches one page. The signed map holds pici, page and timestamp, while submitBatchSend
     * receives those values as separate arguments plus the signature. channel is sent but is not
     * in the signed map.
     */
    private void loadData() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("pici", getIntent().getStringExtra("batch_id"));
        params.put("page", page);
        // The timestamp is built once as text and used both in the signed map and as the call
        // argument, so the signed value and the sent value match.
        String timestamp = "" + new Date().getTime() / 1000;
        params.put("timestamp", timestamp);
        apiService.submitBatchSend(YunMagpieApp.channel, getIntent().getStringExtra("batch_id"),
                timestamp, "" + page, AppUtils.signParams(params), response -> {
                    if (response.isSuccess()) {
                        List<BatchSendEntity.ListsBean> listsBeans = response.getData().getLists();
                        // Adds to the rows already loaded, e.g. 10 rows and then 10 more show 20;
                        // an empty page adds nothing.
                        if (listsBeans.size() > 0) {
                            lists.addAll(listsBeans);
                        }
                        // The check is on the total, so the empty view appears only when no page
                        // has returned any row.
                        if (lists.size() == 0) {
                            adapter.setEmptyView(AppUtils.inflateView(BatchAgainSendActivity.this, R.layout.nodata_empt_view));
                        }
                        adapter.notifyDataSetChanged();
                        // When the page just loaded equals total_page, e.g. page 3 of 3, load-more
                        // is closed with a no-more-data state.
                        if (page == response.getData().getTotal_page()) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        ToastUtils.showShort(response.getMessage());
                    }
                }, throwable -> {
                });
    }


    @Override
    public void initListener() {
        // The checkbox state, read after the click, decides whether every loaded item is marked or
        // unmarked. The count becomes the list size or 0.
        boxSelect.setOnClickListener(view -> {
            List<BatchSendEntity.ListsBean> listsBeans = adapter.getData();
            if (boxSelect.isChecked()) {
                for (int i = 0; i < listsBeans.size(); i++) {
                    listsBeans.get(i).setSelect(true);
                }
                selectedCount = listsBeans.size();
            } else {
                for (int i = 0; i < listsBeans.size(); i++) {
                    listsBeans.get(i).setSelect(false);
                }
                selectedCount = 0;
            }
            adapter.setNewData(listsBeans);
            adapter.notifyDataSetChanged();
        });
        adapter.setOnItemChildClickListener(new BatchAgainSendChildClickListener(BatchAgainSendActivity.this));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new BatchAgainSendRefreshListener(BatchAgainSendActivity.this));
        btnAgain.setOnClickListener(view -> {
            List<BatchSendEntity.ListsBean> listsBeans = adapter.getData();
            // Only the counter is checked here; the ids come from the items' own select flags in
            // the loop below.
            if (selectedCount <= 0) {
                ToastUtils.showShort("请选择要重发的对象");
                return;
            }
            // Joins the ticked ids with a trailing comma, e.g. ids 7 and 9 give "7,9,", and the
            // substring below cuts the last character to send "7,9".
            String recordIds = "";
            for (int i = 0; i < listsBeans.size(); i++) {
                if (listsBeans.get(i).isSelect()) {
                    recordIds += listsBeans.get(i).getRecord_id() + ",";
                }
            }
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("record_ids", recordIds.substring(0, recordIds.length() - 1));
            params.put("timestamp", "" + new Date().getTime() / 1000);
            // sign is put after signParams reads the map, so it covers only record_ids and
            // timestamp.
            params.put("sign", AppUtils.signParams(params));
            apiService.resendRecords(AppUtils.buildJsonRequestBody(params), response -> {
                if (response.isSuccess()) {
                    // On success, a DraftSavedEvent is handed to EventBus.getDefault() before the screen closes.
                    EventBus.getDefault().post(new DraftSavedEvent());
                    finish();
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }, throwable -> {
            });
        });
    }

    @Override
    public void onLifecycleEvent(@NotNull Disposable event) {

    }

    @NotNull
    @Override
    public AppCompatActivity getHostActivity() {
        return this;
    }
}
