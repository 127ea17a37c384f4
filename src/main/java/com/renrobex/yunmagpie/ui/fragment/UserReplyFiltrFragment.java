/*
 * Builds a filter panel for user replies from five grids of selectable FilterEntity options: time
 * range, type, variable type, reply state, and accounts fetched from the server. It also has start
 * and end date rows that open date pickers. initView seeds the fixed option lists, requests the
 * account list, computes default dates and gives each adapter a click-listener object built with
 * this fragment. Those listeners and the date-picker callbacks can reach the date strings and
 * adapters through the public fields and static helpers. Confirm reads each grid's selection,
 * checks the date span and posts one UserReplyFilterEvent on the default EventBus; reset selects
 * the first item of every grid again.
 */
package com.renrobex.yunmagpie.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.FilterAdater;
import com.renrobex.yunmagpie.base.BaseFragment;
import com.renrobex.yunmagpie.entity.AllAccountsEntity;
import com.renrobex.yunmagpie.entity.FilterEntity;

import cn.qqtheme.framework.picker.DatePicker;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.event.UserReplyFilterEvent;
import app.api.ApiPresenter;
import app.ui.filter.callback.UserReplyTypeClickListener;
import app.ui.filter.callback.UserReplyTimeClickListener;
import app.ui.filter.callback.UserReplySecondTypeClickListener;
import app.ui.filter.callback.UserReplyStaticTypeClickListener;
import app.ui.filter.callback.UserReplyStaticSecondClickListener;
import app.ui.filter.callback.UserReplyStartDateListener;
import app.ui.filter.callback.UserReplyEndDateListener;
import app.util.AppUtils;
import app.util.DateUtil;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class UserReplyFiltrFragment extends BaseFragment implements ActivityView {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_start_time_name)
    public TextView tvStartTimeName;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R.id.rl_start_time)
    public RelativeLayout rlStartTime;
    @BindView(R.id.tv_end_time_name)
    public TextView tvEndTimeName;
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;
    @BindView(R.id.rl_end_time)
    public RelativeLayout rlEndTime;
    @BindView(R.id.ll_time)
    public LinearLayout llTime;
    @BindView(R.id.recyclerView2)
    public RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    public RecyclerView recyclerView3;
    @BindView(R.id.tv_reset)
    public AppCompatTextView tvReset;
    @BindView(R.id.tv_sure)
    public AppCompatTextView tvSure;
    @BindView(R.id.tv_way)
    public AppCompatTextView tvWay;
    @BindView(R.id.tv_template_type)
    public AppCompatTextView tvTemplateType;
    @BindView(R.id.recyclerView4)
    public RecyclerView recyclerView4;
    @BindView(R.id.tv_hunfu_state)
    public AppCompatTextView tvHunfuState;
    @BindView(R.id.recyclerView5)
    public RecyclerView recyclerView5;
    /**
     * endDate holds today's yyyy-MM-dd date and serves as the upper bound of both pickers.
     * startDate and endDateText hold the chosen range in the same format and are what the confirm
     * event carries.
     */
    public String endDate, startDate;
    /**
     * Each list backs one adapter, and each FilterEntity carries a title, a selected flag and a
     * request code. A grid is treated as single-choice: confirm takes the last selected item, and
     * reset selects only index 0.
     */
    public List<FilterEntity> timeList = new ArrayList<>();
    public List<FilterEntity> typeList = new ArrayList<>();
    public List<FilterEntity> typeList3 = new ArrayList<>();
    public List<FilterEntity> typeList4 = new ArrayList<>();
    public List<FilterEntity> typeList5 = new ArrayList<>();
    public String endDateText;
    public FilterAdater timeRecycleViewAdapter, typeReRecycleViewAdapter, fure3RecycleViewAdapter, fure4RecycleViewAdapter, fure5RecycleViewAdapter;
    /**
     * Created in initDates; null before that runs.
     */
    public SimpleDateFormat sdf;
    /**
     * yyyyMMdd forms of startDate and endDateText, made by joining the three parts of the dashed
     * date. The confirm handler passes these, not the dashed strings, to DateUtil.daysBetween.
     */
    public String startDateCompact, endDateCompact;

    /**
     * Returns the adapter over typeList3, the variable-type options; it is null until initView has
     * run.
     */
    public static FilterAdater getVariableAdapter(UserReplyFiltrFragment fragment) {
        return fragment.fure3RecycleViewAdapter;
    }

    /**
     * Returns the adapter over typeList4, the reply-state options; it is null until initView has
     * run.
     */
    public static FilterAdater getReplyStateAdapter(UserReplyFiltrFragment fragment) {
        return fragment.fure4RecycleViewAdapter;
    }

    /**
     * These static setters let code outside the class update the range. Keep each dashed string
     * and its compact yyyyMMdd twin in step: confirm posts the dashed ones but checks the span
     * with the compact ones.
     */
    public static void setStartDate(UserReplyFiltrFragment fragment, String startDate) {
        fragment.startDate = startDate;
    }

    public static void setStartDateCompact(UserReplyFiltrFragment fragment, String startDateCompact) {
        fragment.startDateCompact = startDateCompact;
    }

    public static void setEndDateText(UserReplyFiltrFragment fragment, String endDateText) {
        fragment.endDateText = endDateText;
    }

    public static void setEndDateCompact(UserReplyFiltrFragment fragment, String endDateCompact) {
        fragment.endDateCompact = endDateCompact;
    }
    public ApiPresenter presenter;
    /**
     * Request code of the selected variable type, written by the confirm handler just before the
     * event is posted.
     */
    public String selectedVariable = "";

    public static UserReplyFiltrFragment newInstance(String param1, String param2) {
        UserReplyFiltrFragment fragment = new UserReplyFiltrFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filtr;
    }

    @Override
    public void loadVisibleData() {

    }

    @Override
    public void initView() {
        presenter = new ApiPresenter(this);
        // Shows the reply-state grid, recyclerView5, which is fed by typeList4, together with its
        // title.
        recyclerView5.setVisibility(View.VISIBLE);
        tvHunfuState.setVisibility(View.VISIBLE);
        // Time options carry request codes 1 to 5, and the first starts selected, matching what
        // reset restores.
        timeList.add(new FilterEntity("一周内", true, "1"));
        timeList.add(new FilterEntity("今天", false, "2"));
        timeList.add(new FilterEntity("昨天", false, "3"));
        timeList.add(new FilterEntity("一月内", false, "4"));
        timeList.add(new FilterEntity("自定义时间", false, "5"));
        // In this list and the next two, the first option is selected by default and has an empty
        // request code, so confirming it sends an empty string for that filter.
        typeList.add(new FilterEntity("全部", true, ""));
        typeList.add(new FilterEntity("短信", false, "1"));
        typeList.add(new FilterEntity("群呼", false, "2"));

        typeList3.add(new FilterEntity("全部", true, ""));
        typeList3.add(new FilterEntity("单变量", false, "1"));
        typeList3.add(new FilterEntity("多变量", false, "2"));
        typeList3.add(new FilterEntity("营销", false, "3"));
        typeList3.add(new FilterEntity("电商快递", false, "4"));


        typeList4.add(new FilterEntity("全部", true, ""));
        typeList4.add(new FilterEntity("已回复", false, "1"));
        typeList4.add(new FilterEntity("未回复", false, "2"));

        // Signature input is the current time in whole seconds, put in a TreeMap so keys reach
        // AppUtils.signParams in sorted order. The same timestamp string is also passed as its own
        // argument, so both must come from this one value.
        TreeMap<String, String> treeMap = new TreeMap<>();
        String timestamp = new Date().getTime() / 1000 + "";
        treeMap.put("timestamp", timestamp);
        // Accounts arrive in this callback, so fure5RecycleViewAdapter stays null until a success
        // response; reset and confirm check for that and fall back to typeList5. An error response
        // shows the server message, and a thrown error shows a fixed network-failure toast.
        presenter.loadAllAccounts(YunMagpieApp.channel, timestamp, AppUtils.signParams(treeMap), baseResponse -> {
            if (baseResponse.isSuccess()) {
                List<AllAccountsEntity> datas = baseResponse.getData();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                // The first account is preselected, matching the index-0 rule reset applies. An
                // empty response selects nothing, and confirm then sends empty account fields.
                for (int i = 0; i < datas.size(); i++) {
                    if (i == 0) {
                        typeList5.add(new FilterEntity(datas.get(i).getName(), true, datas.get(i).getUid()));
                    } else {
                        typeList5.add(new FilterEntity(datas.get(i).getName(), false, datas.get(i).getUid()));
                    }
                }
                fure5RecycleViewAdapter = new FilterAdater(R.layout.item_code_view, typeList5);
                // The account grid is placed in recyclerView3, in two columns.
                recyclerView3.setAdapter(fure5RecycleViewAdapter);
                recyclerView3.setLayoutManager(gridLayoutManager);
                fure5RecycleViewAdapter.setOnItemClickListener(new UserReplyTypeClickListener(this));
            }else {
                ToastUtils.showShort(baseResponse.getMessage());
            }
        }, throwable -> {
            ToastUtils.showShort("网络异常，请稍后重试");
        });

        // Must run before the splits below, because it sets startDate and endDateText, which would
        // otherwise be null.
        initDates();
        timeRecycleViewAdapter = new FilterAdater(R.layout.item_code_view, timeList);
        typeReRecycleViewAdapter = new FilterAdater(R.layout.item_code_view, typeList);
        // Time options are laid out in three columns, type options in two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        GridLayoutManager typgridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setAdapter(timeRecycleViewAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView2.setAdapter(typeReRecycleViewAdapter);
        recyclerView2.setLayoutManager(typgridLayoutManager);

        // A yyyy-MM-dd string splits into exactly three parts. The label shows them with year,
        // month and day unit characters, and the compact form joins them, so yyyy-MM-dd becomes
        // yyyyMMdd.
        String startTime[] = startDate.split("-");
        tvStartTime.setText(String.format("%s年%s月%s日", startTime[0], startTime[1], startTime[2]));
        startDateCompact = startTime[0] + startTime[1] + startTime[2];

        String endTime[] = endDateText.split("-");
        tvEndTime.setText(String.format("%s年%s月%s日", endTime[0], endTime[1], endTime[2]));
        endDateCompact = endTime[0] + endTime[1] + endTime[2];
        // Time taps and type taps go to separate listener objects, each given this fragment.
        timeRecycleViewAdapter.setOnItemClickListener(new UserReplyTimeClickListener(this));
        typeReRecycleViewAdapter.setOnItemClickListener(new UserReplySecondTypeClickListener(this));

        //         filter 4
        fure3RecycleViewAdapter = new FilterAdater(R.layout.item_code_view, typeList3);
        // Variable-type options from typeList3 go into recyclerView4, and reply-state options from
        // typeList4 into recyclerView5, both in two columns.
        GridLayoutManager gridLayoutManage3 = new GridLayoutManager(getActivity(), 2);
        recyclerView4.setAdapter(fure3RecycleViewAdapter);
        recyclerView4.setLayoutManager(gridLayoutManage3);
        fure3RecycleViewAdapter.setOnItemClickListener(new UserReplyStaticTypeClickListener(this));
        //         filter 5
        fure4RecycleViewAdapter = new FilterAdater(R.layout.item_code_view, typeList4);
        GridLayoutManager gridLayoutManage4 = new GridLayoutManager(getActivity(), 2);
        recyclerView5.setAdapter(fure4RecycleViewAdapter);
        recyclerView5.setLayoutManager(gridLayoutManage4);
        fure4RecycleViewAdapter.setOnItemClickListener(new UserReplyStaticSecondClickListener(this));

    }

    @Subscribe
    public void Test(String test){
    }

    @Override
    public void initData() {

    }

    /**
     * Reset and confirm read the adapters' current data, so initView must have built the adapters
     * first.
     */
    @Override
    public void initListener() {
        rlStartTime.setOnClickListener(view -> showStartDatePicker());
        rlEndTime.setOnClickListener(view -> showEndDatePicker());
        tvReset.setOnClickListener(view -> {
            // Reset hides llTime, then in every grid selects index 0, clears the rest and
            // refreshes the adapter. An empty list stays empty with nothing selected.
            List<FilterEntity> list = timeRecycleViewAdapter.getData();
            List<FilterEntity> list2 = typeReRecycleViewAdapter.getData();
            List<FilterEntity> list3 = fure3RecycleViewAdapter.getData();
            List<FilterEntity> list4 = fure4RecycleViewAdapter.getData();
            // The account adapter may still be null while the request is pending; the loop then
            // runs over typeList5, which is empty until the callback fills it.
            List<FilterEntity> list5 = fure5RecycleViewAdapter != null ? fure5RecycleViewAdapter.getData() : typeList5;
            llTime.setVisibility(View.GONE);
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    list.get(i).setSelect(true);
                } else {
                    list.get(i).setSelect(false);
                }
            }
            timeRecycleViewAdapter.setNewData(list);
            timeRecycleViewAdapter.notifyDataSetChanged();

            for (int i = 0; i < list2.size(); i++) {
                if (i == 0) {
                    list2.get(i).setSelect(true);
                } else {
                    list2.get(i).setSelect(false);
                }
            }
            typeReRecycleViewAdapter.setNewData(list2);
            typeReRecycleViewAdapter.notifyDataSetChanged();

            for (int i = 0; i < list3.size(); i++) {
                if (i == 0) {
                    list3.get(i).setSelect(true);
                } else {
                    list3.get(i).setSelect(false);
                }
            }
            fure3RecycleViewAdapter.setNewData(list3);
            fure3RecycleViewAdapter.notifyDataSetChanged();

            for (int i = 0; i < list5.size(); i++) {
                if (i == 0) {
                    list5.get(i).setSelect(true);
                } else {
                    list5.get(i).setSelect(false);
                }
            }
            if (fure5RecycleViewAdapter != null) {
                fure5RecycleViewAdapter.setNewData(list5);
                fure5RecycleViewAdapter.notifyDataSetChanged();
            }

            for (int i = 0; i < list4.size(); i++) {
                if (i == 0) {
                    list4.get(i).setSelect(true);
                } else {
                    list4.get(i).setSelect(false);
                }
            }
            fure4RecycleViewAdapter.setNewData(list4);
            fure4RecycleViewAdapter.notifyDataSetChanged();


        });
        // For each grid the loop keeps the request code of the last selected item, plus its title
        // for time and accounts. Empty strings remain where nothing is selected.
        tvSure.setOnClickListener(view -> {
            List<FilterEntity> list = timeRecycleViewAdapter.getData();
            List<FilterEntity> list2 = typeReRecycleViewAdapter.getData();
            List<FilterEntity> list5 = fure5RecycleViewAdapter != null ? fure5RecycleViewAdapter.getData() : typeList5;
            String Data = "";
            String Data2 = "";
            String Data3 = "";
            String Data4 = "";
            String Data5 = "";
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    Data = list.get(i).getRquest_type();
                    Data2 = list.get(i).getTitle();


                }
            }
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).isSelect()) {
                    Data3 = list2.get(i).getRquest_type();
                }
            }
            for (int i = 0; i < list5.size(); i++) {
                if (list5.get(i).isSelect()) {
                    Data5 = list5.get(i).getRquest_type();
                    Data4 = list5.get(i).getTitle();
                }
            }
            // selectedVariable is a field, so when no variable option is selected it keeps the
            // value from the previous confirm.
            List<FilterEntity> list6 = fure3RecycleViewAdapter.getData();
            for (int i = 0; i < list6.size(); i++) {
                if (list6.get(i).isSelect()) {
                    selectedVariable = list6.get(i).getRquest_type();
                }
            }
            // The span is checked on the compact dates. A negative result shows the
            // end-before-start toast, and more than 186 shows the out-of-range toast; either case
            // returns without posting, while 186 itself passes.
            long dates = DateUtil.daysBetween(endDateCompact, startDateCompact);
            if (dates < 0) {
                ToastUtils.showShort("结束时间不能小于开始时间");
                return;
            } else if (dates > 186) {
                ToastUtils.showShort("您已超出可查询时间范围");
                return;
            }
            String dataState = "";
            List<FilterEntity> list7 = fure4RecycleViewAdapter.getData();
            for (int i = 0; i < list7.size(); i++) {
                if (list7.get(i).isSelect()) {
                    dataState = list7.get(i).getRquest_type();
                }
            }


            // Argument order is time code, start date, end date, type code, account uid, time
            // title, variable code, account name, reply-state code. The dates are the dashed
            // yyyy-MM-dd strings.
            EventBus.getDefault().post(new UserReplyFilterEvent(Data, startDate, endDateText, Data3, Data5, Data2, selectedVariable, Data4, dataState));
        });
    }

    @Override
    public void onSubscribe(@NotNull Disposable event) {

    }

    @NotNull
    @Override
    public AppCompatActivity getBaseActivity() {
        // The cast only succeeds while the host is an AppCompatActivity, and getActivity returns
        // null once the fragment is detached.
        return (AppCompatActivity) getActivity();
    }

    /**
     * Sets startDate to yesterday and both endDate and endDateText to today, all in yyyy-MM-dd.
     * endDate keeps today as the pickers' upper bound, while endDateText follows the user's
     * choice.
     */
    private void initDates() {

        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        // 获取昨天的日期
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries into larger fields, so subtracting one DAY_OF_YEAR rolls back
        // across month and year boundaries.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        startDate = sdf.format(calendar.getTime());
        System.out.println("昨天：" + sdf.format(calendar.getTime()));

        // 获取今天的日期
        calendar = Calendar.getInstance();
        endDate = sdf.format(calendar.getTime());
        System.out.println("今天：" + sdf.format(calendar.getTime()));
        endDateText = endDate;
    }

    /**
     * The end picker allows dates from 2010 through endDate and opens on the current endDateText;
     * the picked date goes to UserReplyEndDateListener.
     */
    public void showEndDatePicker() {
        DatePicker picker = new DatePicker(getActivity());

        String mmStartDate[] = endDateText.split("-");

        picker.setRangeStart(2010, 1, 1);

        String mmEndDate[] = endDate.split("-");
        // Integer.valueOf reads a zero-padded part such as a two-digit month as its plain number.
        picker.setRangeEnd(Integer.valueOf(mmEndDate[0]), Integer.valueOf(mmEndDate[1]), Integer.valueOf(mmEndDate[2]));
        picker.setSelectedItem(Integer.valueOf(mmStartDate[0]), Integer.valueOf(mmStartDate[1]), Integer.valueOf(mmStartDate[2]));

        picker.setCancelTextColor(getActivity().getResources().getColor(R.color.black_corlor));
        picker.setSubmitTextColor(getActivity().getResources().getColor(R.color.bule_corlor));
        picker.setTitleText("选择时间");
        picker.setSubmitTextVisible(true);
        picker.setButtonTextSize(20);
        picker.setLabelTextColor(getActivity().getResources().getColor(R.color.bule_corlor));
        picker.setLabelVisible(true);
        picker.setTextColor(getActivity().getResources().getColor(R.color.bule_corlor), getActivity().getResources().getColor(R.color.black_corlor));
        picker.setSelectedTimeVisible(false);
        picker.setLineHeightAndSpacing(20, 15);
        picker.setOnDatePickListener(new UserReplyEndDateListener(this));
        picker.show();
    }

    /**
     * The start picker uses the same bounds as the end picker and opens on startDate. If a date
     * part fails to parse, the NumberFormatException is caught and the picker is still shown with
     * its listener and whatever settings were applied before the failure.
     */
    public void showStartDatePicker() {
        DatePicker picker = new DatePicker(getActivity());

        picker.setRangeStart(2010, 1, 1);
        try {
            String mmEndDate[] = endDate.split("-");
            picker.setRangeEnd(Integer.valueOf(mmEndDate[0]), Integer.valueOf(mmEndDate[1]), Integer.valueOf(mmEndDate[2]));
            String mmStartDate = startDate;
            String mm[] = mmStartDate.split("-");
            picker.setSelectedItem(Integer.valueOf(mm[0]), Integer.valueOf(mm[1]), Integer.valueOf(mm[2]));
            picker.setCancelTextColor(getActivity().getResources().getColor(R.color.black_corlor));
            picker.setSubmitTextColor(getActivity().getResources().getColor(R.color.bule_corlor));
            picker.setTitleText("选择时间");
            picker.setSubmitTextVisible(true);
            picker.setButtonTextSize(20);
            picker.setLabelTextColor(getActivity().getResources().getColor(R.color.bule_corlor));
            picker.setLabelVisible(true);
            picker.setTextColor(getActivity().getResources().getColor(R.color.bule_corlor), getActivity().getResources().getColor(R.color.black_corlor));
            picker.setSelectedTimeVisible(false);
            picker.setLineHeightAndSpacing(20, 15);
            picker.setCycleDisable(false);
        } catch (NumberFormatException error) {
        }

        picker.setOnDatePickListener(new UserReplyStartDateListener(this));
        picker.show();
    }
}
