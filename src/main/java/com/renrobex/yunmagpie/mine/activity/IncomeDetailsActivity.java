/*
 * Shows a paged list of income records between a start date and an end date. initData builds the
 * adapter over incomeList, fills both date views with yesterday and today through initDates, then
 * requests page 1 with loadIncomeData. The date pickers and the refresh/load-more listener are
 * separate classes. They read and write page, the date strings and dateKey through the static
 * accessors at the bottom, then call loadIncomeData again. Each successful response is appended to
 * incomeList, which the adapter also holds. The page counter and that list are therefore the state
 * shared between this activity and its listeners.
 */
package com.renrobex.yunmagpie.mine.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.YueDetailsAdapter;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.ProtifDetailsEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import cn.qqtheme.framework.picker.DatePicker;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.mine.callbacks.IncomeRefreshListener;
import app.mine.callbacks.EndDatePickListener;
import app.mine.callbacks.StartDatePickListener;
import app.api.ApiPresenter;
import app.util.AppUtils;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class IncomeDetailsActivity extends BaseActivity implements ActivityView {

    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.tv_start_time)
    public AppCompatTextView tvStartTime;
    @BindView(R.id.tv_end_time)
    public AppCompatTextView tvEndTime;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initData, and every request goes through it, so loadIncomeData must not run
     * before initData.
     */
    public ApiPresenter presenter;
    /**
     * Holds the last response body; its total page count decides when load-more stops.
     */
    public ProtifDetailsEntity detailsEntity;
    public SimpleDateFormat dateFormat;
    /**
     * Upper bound for both pickers as yyyy-MM-dd. It is set once in initDates and not recomputed
     * while the screen stays open.
     */
    public String today;
    /**
     * The start and end selections as yyyy-MM-dd. The pickers split them on "-" to preselect a
     * day, so they must keep that three-part form.
     */
    public String startDate;
    public String endDate;
    public String selectedDate;
    /**
     * The start date with its dashes removed; it is only read or written here through the
     * accessors.
     */
    public String dateKey;
    /**
     * One-based page number sent with the next request; the listeners change it through setPage
     * before reloading.
     */
    public int page = 1;
    public YueDetailsAdapter adapter;
    /**
     * Accumulates every loaded page. The adapter receives this same list, so whoever calls
     * getIncomeList is responsible for clearing it before a refresh.
     */
    public List<ProtifDetailsEntity.ListsBean> incomeList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_income_details;
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        tvStartTime.setOnClickListener(v -> showStartDatePicker());
        tvEndTime.setOnClickListener(v -> showEndDatePicker());

        // One listener handles both pull-to-refresh and load-more, using this activity as its
        // handle on page and incomeList.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new IncomeRefreshListener(this));
    }

    /**
     * 获取收益明细
     */
    private void loadIncomeData() {

        // A TreeMap keeps the parameters in key order, which is the order they are handed to the
        // signer.
        TreeMap<String, String> params = new TreeMap<>();
        // These locals hide the fields of the same name, so the query uses the text shown in the
        // two views, not startDate and endDate.
        String startDate = tvStartTime.getText().toString();
        String endDate = tvEndTime.getText().toString();
        params.put("page", page + "");
        params.put("s_date", startDate);
        params.put("e_date", endDate);
        // Whole seconds since the epoch; for example, 1700000000123 ms becomes "1700000000".
        params.put("timestamp", new Date().getTime() / 1000 + "");
        // The sign is computed over page, s_date, e_date and timestamp and is added last, so it
        // never covers itself.
        params.put("sign", AppUtils.signParams(params));
        presenter.loadProfitDetails(params, response -> {

            if (response.isSuccess()) {
                detailsEntity = response.getData();
                List<ProtifDetailsEntity.ListsBean> lists = detailsEntity.getLists();

                if (lists.size() > 0) {

                    incomeList.addAll(lists);
                }

                // Stops load-more once the page just loaded is the last one, for example page 3 of
                // total_page 3. A total_page of 0 never matches, since page starts at 1.
                if (page == detailsEntity.getTotal_page()) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                // The empty view appears only when no page so far has returned any rows.
                if (incomeList.size() == 0) {

                    adapter.setEmptyView(AppUtils.inflateView(this, R.layout.nodata_empt_view));
                }

                // setNewData receives the same accumulated list, and notifyDataSetChanged redraws
                // it in full.
                adapter.setNewData(incomeList);
                adapter.notifyDataSetChanged();
            } else {

                ToastUtils.showShort(response.getMessage());
            }
        }, throwable -> {

            // On a network or parsing failure, both the list and the page counter are left as they
            // were.
            ToastUtils.showShort("加载失败");
        });
    }

    /***************************************** 日历选择 *************************************************/
    private void initDates() {

        // The fixed pattern gives the dash-separated form that the pickers later split on "-".
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        //获取前一天的时间，作为开始时间
        final Calendar calendarStart = Calendar.getInstance();
        calendarStart.add(Calendar.DAY_OF_YEAR,-1);
        startDate = dateFormat.format(calendarStart.getTime());
        tvStartTime.setText(startDate);
        //获取当前的时间
        Calendar ca = Calendar.getInstance();
        today = dateFormat.format(ca.getTime());
        endDate=today;
        String[] split = startDate.split("-");
        // Joins the three parts of the start date with no separator, so year, month and day become
        // one eight-digit key.
        dateKey=split[0]+split[1]+split[2];
        tvEndTime.setText(endDate);
    }

    public void showEndDatePicker() {
        DatePicker picker = new DatePicker(this);

        // Integer.valueOf drops leading zeros below, so a month part "03" reaches the picker as 3.
        String[] split = endDate.split("-");
        picker.setRangeStart(2010, 1, 1);
        String[] split1 = today.split("-");

        // These parses are not inside a try block, so an endDate or today that is not three
        // numeric parts throws out of this method before the picker is shown.
        picker.setRangeEnd(Integer.valueOf(split1[0]), Integer.valueOf(split1[1]), Integer.valueOf(split1[2]));

        picker.setSelectedItem(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
        picker.setCancelTextColor(getResources().getColor(R.color.black_corlor));
        picker.setSubmitTextColor(getResources().getColor(R.color.bule_corlor));
        picker.setTitleText("选择时间");
        picker.setSubmitTextVisible(true);
        picker.setButtonTextSize(20);
        picker.setLabelTextColor(getResources().getColor(R.color.bule_corlor));
        picker.setLabelVisible(true);
        picker.setTextColor(getResources().getColor(R.color.bule_corlor),
                getResources().getColor(R.color.black_corlor));
        picker.setSelectedTimeVisible(false);
        picker.setLineHeightAndSpacing(20, 15);
        // EndDatePickListener handles the chosen day and has access to this activity.
        picker.setOnDatePickListener(new EndDatePickListener(this));

        picker.show();
    }

    public void showStartDatePicker() {
        DatePicker picker = new DatePicker(this);
        picker.setRangeStart(2010, 1, 1);

        // If today or startDate cannot be parsed, the rest of this block is skipped. The listener
        // is still attached and the picker still shown, with its default range end and selection.
        try {
            String[] split1 = today.split("-");
            picker.setRangeEnd(Integer.valueOf(split1[0]), Integer.valueOf(split1[1]), Integer.valueOf(split1[2]));

            String[] split = startDate.split("-");
            picker.setSelectedItem(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
            picker.setCancelTextColor(getResources().getColor(R.color.black_corlor));
            picker.setSubmitTextColor(getResources().getColor(R.color.bule_corlor));
            picker.setTitleText("选择时间");
            picker.setSubmitTextVisible(true);
            picker.setButtonTextSize(20);

            picker.setLabelTextColor(getResources().getColor(R.color.bule_corlor));
            picker.setLabelVisible(true);
            picker.setTextColor(getResources().getColor(R.color.bule_corlor),
                    getResources().getColor(R.color.black_corlor));
            picker.setSelectedTimeVisible(false);

            picker.setLineHeightAndSpacing(20, 15);

            // Only the start picker sets this cycle flag.
            picker.setCycleDisable(false);
        } catch (NumberFormatException e) {
            // 无法解析的日期时忽略
        }
        picker.setOnDatePickListener(new StartDatePickListener(this));

        picker.show();
    }


    /***************************************** 结束 *************************************************/


    @Override
    public void initData() {

        titleBar.setTitle("收益明细");
        presenter = new ApiPresenter(this);
        // The adapter and the activity share incomeList, so a later addAll changes what the
        // adapter shows.
        adapter = new YueDetailsAdapter(R.layout.item_protif_detials_view, incomeList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //初始化日期
        initDates();
        loadIncomeData();
    }

    // Static accessors for the listener classes
    public static int getPage(IncomeDetailsActivity activity) {
        return activity.page;
    }

    /**
     * Each setter returns the value it stored, so a caller can assign and use it in one
     * expression.
     */
    public static int setPage(IncomeDetailsActivity activity, int num) {
        activity.page = num;
        return num;
    }

    public static void loadIncomeData(IncomeDetailsActivity activity) {
        activity.loadIncomeData();
    }

    /**
     * Returns the live list, not a copy, typed as a raw List.
     */
    public static List getIncomeList(IncomeDetailsActivity activity) {
        return activity.incomeList;
    }

    public static String getSelectedDate(IncomeDetailsActivity activity) {
        return activity.selectedDate;
    }

    public static String setSelectedDate(IncomeDetailsActivity activity, String string) {
        activity.selectedDate = string;
        return string;
    }

    public static String getDateKey(IncomeDetailsActivity activity) {
        return activity.dateKey;
    }

    public static String setDateKey(IncomeDetailsActivity activity, String string) {
        activity.dateKey = string;
        return string;
    }

    public static String getStartDate(IncomeDetailsActivity activity) {
        return activity.startDate;
    }

    public static String setStartDate(IncomeDetailsActivity activity, String string) {
        activity.startDate = string;
        return string;
    }

    public static String setEndDate(IncomeDetailsActivity activity, String string) {
        activity.endDate = string;
        return string;
    }

    public static String getEndDate(IncomeDetailsActivity activity) {
        return activity.endDate;
    }

    @Override
    public void attach(@NotNull Disposable handle) {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        // Hands this activity to the presenter as its host.
        return this;
    }
}
