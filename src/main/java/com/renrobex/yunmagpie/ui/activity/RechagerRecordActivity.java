/*
 * Shows the user's recharge history as day groups that can be expanded, fetched one page at a time
 * and filtered by an optional date. loadRecords sends a signed request for the current page and
 * date. It merges the returned day groups into the records it has already gathered, then rebuilds
 * the whole title/content item list and a new adapter from that merged state. Helper listener
 * classes change page and date through the static accessors and then call reloadRecords, so the
 * fields page, date and records carry all state from one load to the next.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.RechargetRecordListAdater;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.RechangeRecordContentEntiy;
import com.renrobex.yunmagpie.entity.RechangeRecordEntity;
import com.renrobex.yunmagpie.entity.RechangeRecordTitleEntiy;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import birthday.picker.BirthdayPicker;
import app.api.ApiPresenter;
import app.listener.RechargeRecordRefreshListener;
import app.listener.RechargeRecordDateSelectListener;
import app.util.AppUtils;

import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class RechagerRecordActivity extends BaseActivity implements ActivityView {

    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_filter)
    public AppCompatTextView tvFilter;
    @BindView(R.id.main)
    public LinearLayoutCompat main;

    /**
     * Created in initData, so loadRecords cannot run before initData has assigned it.
     */
    public ApiPresenter presenter;
    /**
     * Day groups gathered over every page loaded so far; each load adds to this list and never
     * clears it.
     */
    public List<RechangeRecordEntity.ListsBean> records = new ArrayList<>();
    /**
     * Flat adapter data, made new on every load: one title entry per day group, holding that day's
     * content entries as sub-items.
     */
    public ArrayList<MultiItemEntity> items;
    public RechangeRecordTitleEntiy currentTitle;
    /**
     * One-based page number sent with the next request.
     */
    public int page = 1;
    /**
     * Date filter; an empty string leaves the "date" key out of the request.
     */
    public String date = "";

    // 供监听器类访问的方法
    public static int getPage(RechagerRecordActivity activity) {
        return activity.page;
    }

    public static void reloadRecords(RechagerRecordActivity activity) {
        activity.loadRecords();
    }

    public static List<RechangeRecordEntity.ListsBean> getRecords(RechagerRecordActivity activity) {
        return activity.records;
    }

    /**
     * Returns the value it was given, so a caller can assign and use it in one expression.
     */
    public static int setPage(RechagerRecordActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static String setDate(RechagerRecordActivity activity, String date) {
        activity.date = date;
        return date;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rechager_record;
    }

    @Override
    public void initView() {

    }


    /**
     * Sets the title, creates the presenter and loads the first page, in that order, because
     * loadRecords uses the presenter.
     */
    @Override
    public void initData() {
        titleBar.setTitle("充值记录");
        presenter = new ApiPresenter(this);
        loadRecords();
    }

    private void loadRecords() {
        // A TreeMap keeps its keys in sorted order, so the parameters always go to signParams in
        // the same order.
        TreeMap<String, Object> params = new TreeMap<>();
        if (!TextUtils.isEmpty(date)) {
            params.put("date", date);
        }
        params.put("page", page);
        // Timestamp in whole seconds, from milliseconds divided by 1000.
        params.put("timestamp", "" + new Date().getTime() / 1000);
        // The sign is computed from the map before the "sign" key is added, so it covers date,
        // page and timestamp only.
        params.put("sign", AppUtils.signParams(params));
        presenter.loadRechargeRecords(params, r -> {
            if (r.isSuccess()) {
                RechangeRecordEntity tempRechargeRecord = r.getData();
                List<RechangeRecordEntity.ListsBean> tempRecords = tempRechargeRecord.getLists();
                if (tempRecords.size() > 0) {
                    // Merges by createdate. For example, if records holds days A and B and the
                    // page brings B and C, B's sub-items are added to the existing B and C is
                    // added as a new group.
                    for (int j = 0; j < tempRecords.size(); j++) {
                        int count = 0;
                        for (int i = 0; i < records.size(); i++) {
                            if (records.get(i).getCreatedate().equals(tempRecords.get(j).getCreatedate())) {
                                count++;
                                // Adds to the stored group object itself, so the first group
                                // received for a day becomes the holder for every later page of
                                // that day.
                                records.get(i).getSub_lists().addAll(tempRecords.get(j).getSub_lists());
                            }
                        }
                        // No stored group had this date, so the incoming group object is kept as
                        // it is.
                        if (count == 0) {
                            records.add(tempRecords.get(j));
                        }
                    }
                }


                // Rebuilt from all of records, not only the new page, because a new page can add
                // rows to a day that is already shown.
                items = new ArrayList<>();
                for (int i = 0; i < records.size(); i++) {
                    currentTitle = new RechangeRecordTitleEntiy();
                    List<RechangeRecordEntity.ListsBean.SubListsBean> subLists = records.get(i).getSub_lists();
                    for (int j = 0; j < subLists.size(); j++) {
                        RechangeRecordContentEntiy entity = new RechangeRecordContentEntiy();
                        // Each sub-list row is copied field by field into a content entity, the
                        // item type the adapter expects.
                        entity.setCreatedate(subLists.get(j).getCreatedate());
                        entity.setCreatetime(subLists.get(j).getCreatetime());
                        entity.setExplain(subLists.get(j).getExplain());
                        entity.setNums(subLists.get(j).getNums());
                        entity.setState(subLists.get(j).getState());
                        entity.setOrder_id(subLists.get(j).getOrder_id());
                        entity.setReal_amount(subLists.get(j).getReal_amount());
                        currentTitle.addSubItem(entity);
                    }
                    currentTitle.setTitle(records.get(i).getCreatedate());
                    items.add(currentTitle);

                    // Checked once per group, so a result with zero groups never marks loading as
                    // finished, even on the last page.
                    if (page == tempRechargeRecord.getTotal_page()) {

                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }


                // A new adapter and layout manager are set on every load, replacing the ones from
                // the previous load.
                BaseQuickAdapter adapter = new RechargetRecordListAdater(items);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                // Expands every day group so its rows show without tapping the title.
                adapter.expandAll();
                recyclerView.setAdapter(adapter);

                // The placeholder view is attached only when the merged list is still empty after
                // this load.
                if (records.size() == 0) {
                    View view = AppUtils.inflateView(this, R.layout.nodata_empt_view);
                    adapter.setEmptyView(view);
                }
            } else {
                ToastUtils.showShort(r.getMessage());
            }
        }, throwable -> {
            ToastUtils.showShort("加载失败");
        });

    }

    /**
     * 读取assets目录下面的文件 （String类型）
     */

    public String readAsset(String path) {

        // Lines are joined with no separator, because readLine drops the line breaks.
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager am = this.getAssets();

            // try-with-resources closes the reader, and with it the asset stream, even when a read
            // fails.
            try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(path)))) {
                String line = null;
                while ((line = br.readLine()) != null) {

                    sb.append(line);

                }
            }
        } catch (IOException e) {
            // On an IOException the text read up to that point is returned, which is an empty
            // string if opening the asset failed.
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override
    public void initListener() {
        // Pull-to-refresh and load-more are both handled by the listener class, which changes
        // state through the static accessors.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new RechargeRecordRefreshListener(this));

        titleBar.findViewById(R.id.tv_filter).setOnClickListener(view -> {
            // The current time is read in the GMT+8 zone, not the device zone.
            Time t = new Time("GMT+8");
            t.setToNow();
            int year = t.year;
            //  默认返回是0-11
            int month = t.month + 1;
            //  DAY_OF_MONTH
            int day = t.monthDay;
            String[] temp = new String[10];
            BirthdayPicker birthdayPicker = new BirthdayPicker(this);
            //  初始化日期
            birthdayPicker.setDate("" + year, "1", "" + day);
            //  默认选择
            birthdayPicker.selectMonth("" + month);
            birthdayPicker.showAtLocation(main, Gravity.BOTTOM, 0, 0);
            // The 10-slot array and this activity go to the listener, which receives the date the
            // user picks.
            birthdayPicker.setBirthdayListener(new RechargeRecordDateSelectListener(this, temp));
        });
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }
}
