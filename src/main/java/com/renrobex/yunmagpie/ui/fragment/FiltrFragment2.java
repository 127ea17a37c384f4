/*
 * Builds a filter panel in which each option grid (time span, send type, sub-account, status) is a
 * list of FilterEntity rows, and each row holds a title, a selected flag and a request value.
 * initListener fills the lists and sends an account request whose success callback builds the
 * account grid. It then sets default dates through initDates and hands grid clicks to listener
 * classes that receive this fragment. initData wires the date rows to DatePicker dialogs, Reset to
 * restore the first-item selections, and Confirm to read every list's selected values, check the
 * date span and post a FilterEvent on EventBus. The date string fields are shared by the pickers
 * and Confirm, so they must already hold yyyy-MM-dd (and yyyyMMdd for the compact ones) before
 * either picker opens or Confirm runs.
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

import app.util.ToastUtils;
import app.base.ActivityView;
import common.app.core.event.FilterEvent;
import app.api.ApiPresenter;
import app.ui.filter.callback.FiltrFragment2ItemClickListener;
import app.ui.filter.callback.FiltrFragment2TimeClickListener;
import app.ui.filter.callback.FilterItemClickListener;
import app.ui.filter.callback.FilterItemSelectListener;
import app.ui.filter.callback.StartDateListener;
import app.ui.filter.callback.EndDateListener;
import app.util.AppUtils;
import app.util.DateUtil;

import core.event.ViewEvent;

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

//筛选界面（发送状态）
public class FiltrFragment2 extends BaseFragment implements ActivityView {

    /**
     * Time-span option grid, shown in three columns and backed by timeAdapter.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;//时间选择适配器
    @BindView(R.id.tv_start_time_name)
    public TextView tvStartTimeName;//开始时间名称
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;//开始时间
    @BindView(R.id.rl_start_time)
    public RelativeLayout rlStartTime;//开始时间
    @BindView(R.id.tv_end_time_name)
    public TextView tvEndTimeName;//结束时间名称
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;//结束时间
    @BindView(R.id.rl_end_time)
    public RelativeLayout rlEndTime;//结束时间
    @BindView(R.id.ll_time)
    public LinearLayout llTime;//时间选择布局
    /**
     * Holds typeAdapter, but initListener sets it to GONE together with tvWay.
     */
    @BindView(R.id.recyclerView2)
    public RecyclerView recyclerView2;//发送类型适配器
    /**
     * Account grid in two columns; its adapter is attached only inside the account request's
     * success callback.
     */
    @BindView(R.id.recyclerView3)
    public RecyclerView recyclerView3;//子账号适配器
    @BindView(R.id.tv_reset)
    public AppCompatTextView tvReset;//重置
    @BindView(R.id.tv_sure)
    public AppCompatTextView tvSure;//确定
    @BindView(R.id.tv_way)
    public AppCompatTextView tvWay;
    @BindView(R.id.tv_template_type)
    public AppCompatTextView tvTemplateType;
    /**
     * Holds statusAdapter in two columns; initListener sets it to GONE.
     */
    @BindView(R.id.recyclerView4)
    public RecyclerView recyclerView4;
    @BindView(R.id.tv_hunfu_state)
    public AppCompatTextView tvHunfuState;
    @BindView(R.id.recyclerView5)
    public RecyclerView recyclerView5;

    /**
     * Created in initListener and used there for the account request; this fragment is passed in
     * as the ActivityView.
     */
    public ApiPresenter presenter;
    /**
     * Built in initListener over timeFilters; Reset and Confirm read its data on every click.
     */
    public FilterAdater timeAdapter;
    public FilterAdater typeAdapter;
    /**
     * accountAdapter is created only in the loadAllAccounts success callback, so it stays null
     * until that request returns successfully.
     */
    public FilterAdater accountAdapter, statusAdapter;//发信源适配器
    /**
     * Option lists, one FilterEntity per option; the index-0 entry created with select true is the
     * default that Reset restores for time, type and account.
     */
    public List<FilterEntity> timeFilters = new ArrayList<>();
    public List<FilterEntity> typeFilters = new ArrayList<>();
    public List<FilterEntity> accountFilters = new ArrayList<>();
    public List<FilterEntity> sourceFilters = new ArrayList<>();
    public List<FilterEntity> replyFilters = new ArrayList<>();

    /**
     * startDate, endDate and todayDate use dateFormat's yyyy-MM-dd pattern; the two compact fields
     * are the same three parts joined as yyyyMMdd and are what Confirm's span check reads.
     */
    public String startDate, startDateCompact, endDate, todayDate, endDateCompact;//查询开始日期,查询开始日期(紧凑型),查询结束日期,今日日期,查询结束日期(紧凑型)
    /**
     * Assigned in initDates; the pickers and the splits in initListener depend on its yyyy-MM-dd
     * output.
     */
    public SimpleDateFormat dateFormat;

    /**
     * Static accessors take the fragment as an argument, so code holding a FiltrFragment2
     * reference can read the status adapter or write the date fields.
     */
    public static FilterAdater getStatusAdapter(FiltrFragment2 fragment) {
        return fragment.statusAdapter;
    }

    /**
     * Setting startDate does not touch startDateCompact or tvStartTime, so a caller must set each
     * one itself to keep the picker preselection and Confirm's span check in agreement.
     */
    public static void setStartDate(FiltrFragment2 fragment, String startDate) {
        fragment.startDate = startDate;
    }

    public static void setStartDateCompact(FiltrFragment2 fragment, String startDateCompact) {
        fragment.startDateCompact = startDateCompact;
    }

    public static void setEndDate(FiltrFragment2 fragment, String endDate) {
        fragment.endDate = endDate;
    }

    public static void setEndDateCompact(FiltrFragment2 fragment, String endDateCompact) {
        fragment.endDateCompact = endDateCompact;
    }
    /**
     * Request value of the selected status option. Because it is a field, it keeps its last value
     * across Confirm clicks when no status item is flagged.
     */
    public String selectedSource = "";// 发送类型

    @Subscribe
    public void Test(String channel) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers on the default EventBus so posted String events reach Test.
        super.onCreate(savedInstanceState);
        //注册事件

        EventBus.getDefault().register(this);
        if (getArguments() != null) {

        }
    }


    /**
     * Returns a fragment with an empty argument Bundle; param1 and param2 are not stored.
     */
    public static FiltrFragment2 newInstance(String param1, String param2) {
        FiltrFragment2 fragment = new FiltrFragment2();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Cast to AppCompatActivity, so the host activity must be one; getActivity gives null while
     * the fragment is detached.
     */
    @NotNull
    @Override
    public AppCompatActivity getHostActivity() {
        return ((AppCompatActivity) getActivity());
    }

    /**
     * Wires the five clickable controls. Reset and Confirm dereference timeAdapter, typeAdapter
     * and, for Confirm, statusAdapter at click time, all of which are assigned in initListener.
     */
    @Override
    public void initData() {

        // Opens the start-date picker, which preselects startDate.
        rlStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择开始时间
                showStartDatePicker();
            }
        });
        rlEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择结束时间
                showEndDatePicker();
            }
        });
        // Reset selects index 0 of the time, type and account lists, which initListener creates as
        // the defaults. Until the account request succeeds there is no account adapter, and the
        // empty account list is left alone. The status list and selectedSource are not changed.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重置
                List<FilterEntity> accountFilters2 = accountAdapter != null ? accountAdapter.getData() : accountFilters;
                // With the account request still pending, accountFilters2 is the empty field list,
                // so its loop below does nothing.
                List<FilterEntity> typeFilters2 = typeAdapter.getData();
                List<FilterEntity> timeFilters2 = timeAdapter.getData();

                //重置日期
                llTime.setVisibility(View.GONE);
                // llTime holds the custom date rows; it is hidden because the time selection goes
                // back to index 0.
                for (int i = 0; i < timeFilters2.size(); i++) {
                    if (i == 0) {
                        timeFilters2.get(i).setSelect(true);
                    } else {
                        timeFilters2.get(i).setSelect(false);
                    }
                }
                // Hands the updated list back and redraws, so the flags changed above appear in
                // the grid.
                timeAdapter.setNewData(timeFilters2);
                timeAdapter.notifyDataSetChanged();


                for (int i = 0; i < typeFilters2.size(); i++) {
                    if (i == 0) {
                        typeFilters2.get(i).setSelect(true);
                    } else {
                        typeFilters2.get(i).setSelect(false);
                    }
                }
                typeAdapter.setNewData(typeFilters2);
                typeAdapter.notifyDataSetChanged();

                for (int i = 0; i < accountFilters2.size(); i++) {
                    if (i == 0) {
                        accountFilters2.get(i).setSelect(true);
                    } else {
                        accountFilters2.get(i).setSelect(false);
                    }
                }

                // No account adapter exists until the request succeeds, so there is nothing to
                // redraw before then.
                if (accountAdapter != null) {
                    accountAdapter.setNewData(accountFilters2);
                    accountAdapter.notifyDataSetChanged();
                }
            }
        });
        // Confirm reads the selected row of each list, checks the date span and posts one
        // FilterEvent carrying all choices.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确定
                List<FilterEntity> accountFilters2 = accountAdapter != null ? accountAdapter.getData() : accountFilters;
                List<FilterEntity> typeFilters2 = typeAdapter.getData();
                List<FilterEntity> timeFilters2 = timeAdapter.getData();
                // Every value starts as "", so a list with no selected row posts an empty string.
                String type = "";
                String requst_time_type = "";
                String requst_account = "";
                String requst_account_name = "";
                String source_name = "";//发送类型

                // No break: if several rows were flagged the last one wins, and with none flagged
                // type and requst_time_type stay "".
                for (int i = 0; i < timeFilters2.size(); i++) {
                    if (timeFilters2.get(i).isSelect()) {
                        type = timeFilters2.get(i).getRquest_type();
                        requst_time_type = timeFilters2.get(i).getTitle();

                    }
                }

                // Type index 0 carries request value "", so choosing it posts an empty
                // source_name.
                for (int i = 0; i < typeFilters2.size(); i++) {
                    if (typeFilters2.get(i).isSelect()) {
                        source_name = typeFilters2.get(i).getRquest_type();
                    }
                }

                // Takes the selected account's uid as requst_account and its name as
                // requst_account_name; both stay "" while the account list is empty.
                for (int i = 0; i < accountFilters2.size(); i++) {
                    if (accountFilters2.get(i).isSelect()) {
                        requst_account = accountFilters2.get(i).getRquest_type();
                        requst_account_name = accountFilters2.get(i).getTitle();
                    }
                }
                // statusAdapter is assigned at the end of initListener, and this read needs it to
                // be set.
                List<FilterEntity> sourceFilters2 = statusAdapter.getData();


                for (int i = 0; i < sourceFilters2.size(); i++) {
                    if (sourceFilters2.get(i).isSelect()) {
                        selectedSource = sourceFilters2.get(i).getRquest_type();
                    }
                }
                // Compares the compact yyyyMMdd dates. A result below 0 or above 186 shows a toast
                // and returns before posting, so 186 passes and 187 does not.
                long days = DateUtil.daysBetween(endDateCompact, startDateCompact);
                if (days<0) {
                    ToastUtils.show("结束时间不能小于开始时间");
                    return;
                }else if(days>186){
                    ToastUtils.show("您已超出可查询时间范围");
                    return;
                }
                // Dates are posted whichever time option is selected. Argument order: type,
                // startDate, endDate, source_name, account uid, time title, status value, account
                // name.
                EventBus.getDefault().post(new FilterEvent(type, startDate, endDate, source_name, requst_account, requst_time_type, selectedSource, requst_account_name));
            }
        });
    }

    /**
     * Builds the option lists, requests accounts, sets the default dates, then creates the
     * adapters and layout managers and attaches the click listeners.
     */
    @Override
    public void initListener() {
        presenter = new ApiPresenter(this);
        // Time request values run "1" to "5"; index 0 starts selected.
        timeFilters.add(new FilterEntity("一周内", true, "1"));
        timeFilters.add(new FilterEntity("今天", false, "2"));
        timeFilters.add(new FilterEntity("昨天", false, "3"));
        timeFilters.add(new FilterEntity("一月内", false, "4"));
        timeFilters.add(new FilterEntity("自定义时间", false, "5"));

        typeFilters.add(new FilterEntity("全部", true, ""));
        typeFilters.add(new FilterEntity("短信", false, "1"));

        typeFilters.add(new FilterEntity("群呼", false, "2"));


        // Status options for statusAdapter; index 0 has request value "" and starts selected.
        sourceFilters.add(new FilterEntity("全部", true, ""));
        sourceFilters.add(new FilterEntity("单变量", false, "1"));

        sourceFilters.add(new FilterEntity("多变量", false, "2"));
        sourceFilters.add(new FilterEntity("营销", false, "3"));
        sourceFilters.add(new FilterEntity("电商快递", false, "4"));
        // The type and status grids and their headings are hidden; their adapters are still built
        // and read by Confirm.
        recyclerView4.setVisibility(View.GONE);//隐藏发信位置
        recyclerView2.setVisibility(View.GONE);//隐藏发信方式
        tvTemplateType.setVisibility(View.GONE);//隐藏发信位置
        tvWay.setVisibility(View.GONE);//隐藏发信方式

        replyFilters.add(new FilterEntity("全部", true, ""));
        replyFilters.add(new FilterEntity("已回复", false, ""));
        replyFilters.add(new FilterEntity("未回复", false, ""));
        //子账号信息
        TreeMap<String, Object> parms1 = new TreeMap<>();
        // Seconds since epoch, e.g. 1700000000123 ms / 1000 = 1700000000. The same value is
        // signed and sent.
        String timestamp = "" + new Date().getTime() / 1000 + "";
        parms1.put("timestamp", timestamp);
        // The parameters go in a TreeMap, so keys are kept in sorted order before signParams. On
        // success each account becomes a row with its name as title and uid as request value, the
        // first one selected. A failed response toasts its message and an error toasts a network
        // notice; in both cases accountAdapter stays null.
        presenter.loadAllAccounts(YunMagpieApp.channel, timestamp, AppUtils.signParams(parms1), listBaseResponse -> {
            if (listBaseResponse.isSuccess()) {
                List<AllAccountsEntity> data = listBaseResponse.getData();
                GridLayoutManager manager1 = new GridLayoutManager(getActivity(), 2);
                for (int i = 0; i < data.size(); i++) {
                    if (i == 0) {
                        accountFilters.add(new FilterEntity(data.get(i).getName(), true, data.get(i).getUid()));
                    } else {
                        accountFilters.add(new FilterEntity(data.get(i).getName(), false, data.get(i).getUid()));

                    }
                }
                // Created only after accountFilters is filled, so the grid first appears with the
                // first account selected.
                accountAdapter = new FilterAdater(R.layout.item_code_view, accountFilters);
                recyclerView3.setAdapter(accountAdapter);
                recyclerView3.setLayoutManager(manager1);

                accountAdapter.setOnItemClickListener(new FiltrFragment2ItemClickListener(FiltrFragment2.this));
            } else {
                ToastUtils.show(listBaseResponse.getMessage());
            }
        }, throwable -> {
            ToastUtils.show("网络异常，请稍后重试");
        });

        //处理开始结束日期
        initDates();
        // Both adapters wrap the lists filled above, so their index-0 rows start selected.
        timeAdapter = new FilterAdater(R.layout.item_code_view, timeFilters);
        typeAdapter = new FilterAdater(R.layout.item_code_view, typeFilters);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        GridLayoutManager manager1 = new GridLayoutManager(getActivity(), 2);
        recyclerView.setAdapter(timeAdapter);
        recyclerView.setLayoutManager(manager);

        recyclerView2.setAdapter(typeAdapter);
        recyclerView2.setLayoutManager(manager1);
        //设置默认日期
        String[] startParts = startDate.split("-");
        tvStartTime.setText(String.format("%s年%s月%s日", startParts[0],
                startParts[1],
                startParts[2]
        ));
        startDateCompact = startParts[0] + startParts[1] + startParts[2];
        String[] endParts = endDate.split("-");
        tvEndTime.setText(String.format("%s年%s月%s日", endParts[0],
                endParts[1],
                endParts[2]
        ));
        endDateCompact = endParts[0] + endParts[1] + endParts[2];

        // Each click listener receives this fragment and so can reach its fields and adapters.
        timeAdapter.setOnItemClickListener(new FiltrFragment2TimeClickListener(this));
        typeAdapter.setOnItemClickListener(new FilterItemClickListener(this));
        //发送状态
        statusAdapter = new FilterAdater(R.layout.item_code_view, sourceFilters);
        GridLayoutManager manager5 = new GridLayoutManager(getActivity(), 2);
        recyclerView4.setAdapter(statusAdapter);
        recyclerView4.setLayoutManager(manager5);
        statusAdapter.setOnItemClickListener(new FilterItemSelectListener(this));
    }

    /**
     * Sets the default range to yesterday through today: startDate is the current date minus
     * interval days, and endDate equals todayDate.
     */
    private void initDates() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // 时间间隔
        int interval = 1;

        // Calendar.add carries across month and year, so on the first day of a year startDate
        // falls in the previous year.
        Calendar calendar7 = Calendar.getInstance();
        calendar7.add(Calendar.DAY_OF_YEAR, -interval);
        startDate = dateFormat.format(calendar7.getTime());
        System.out.println("昨天：" + dateFormat.format(calendar7.getTime()));

        Calendar calendar8 = Calendar.getInstance();
        todayDate = dateFormat.format(calendar8.getTime());
        System.out.println("今天：" + dateFormat.format(calendar8.getTime()));
        endDate = todayDate;

    }

    /**
     * Opens a picker bounded by the fixed setRangeStart value and todayDate, with endDate
     * preselected; EndDateListener handles the pick. endDate and todayDate must each split into
     * three numeric parts for Integer.valueOf.
     */
    public void showEndDatePicker() {
        final DatePicker datePickerDialog = new DatePicker(getActivity());
        String[] split = endDate.split("-");

        datePickerDialog.setRangeStart(2010, 1, 1);//设置开始显示的日期
        String[] split2 = todayDate.split("-");
        datePickerDialog.setRangeEnd(Integer.valueOf(split2[0]), Integer.valueOf(split2[1]), Integer.valueOf(split2[2]));//设置最大的日期
        datePickerDialog.setSelectedItem(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));//设置默认的日期
        datePickerDialog.setCancelTextColor(getActivity().getResources().getColor(R.color.black_corlor));//设置关闭选择的字体颜色
        datePickerDialog.setSubmitTextColor(getActivity().getResources().getColor(R.color.bule_corlor));//设置确认选择的字体颜色
        datePickerDialog.setTitleText("选择时间");//设置选择时间的字体
        datePickerDialog.setSubmitTextVisible(true);//是否显示确认选择的字信息
        datePickerDialog.setButtonTextSize(20);//选择按钮字体大小
        datePickerDialog.setLabelTextColor(getActivity().getResources().getColor(R.color.bule_corlor));//设置年月日的文字颜色
        datePickerDialog.setLabelVisible(true);//是否显示年月日
        datePickerDialog.setTextColor(getActivity().getResources().getColor(R.color.bule_corlor), getActivity().getResources().getColor(R.color.black_corlor));//设置进度选择条的颜色
        datePickerDialog.setSelectedTimeVisible(false);//是否显示选择的时间
        datePickerDialog.setLineHeightAndSpacing(20, 15);//设置线条的高度和间距
        datePickerDialog.setOnDatePickListener(new EndDateListener(this));
        datePickerDialog.show();

    }

    /**
     * Same setup as showEndDatePicker but preselects startDate. If Integer.valueOf throws inside
     * the try block, the rest of that setup is skipped while the listener is still attached and
     * the picker still shown.
     */
    public void showStartDatePicker() {
        final DatePicker datePickerDialog = new DatePicker(getActivity());

        datePickerDialog.setRangeStart(2010, 1, 1);//设置开始显示的日期
        try {
            String[] split2 = todayDate.split("-");
            datePickerDialog.setRangeEnd(Integer.valueOf(split2[0]), Integer.valueOf(split2[1]), Integer.valueOf(split2[2]));//设置最大的日期
            String[] split = startDate.split("-");
            datePickerDialog.setSelectedItem(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));//设置默认的日期
            datePickerDialog.setCancelTextColor(getActivity().getResources().getColor(R.color.black_corlor));//设置关闭选择的字体颜色
            datePickerDialog.setSubmitTextColor(getActivity().getResources().getColor(R.color.bule_corlor));//设置确认选择的字体颜色
            datePickerDialog.setTitleText("选择时间");//设置选择时间的字体
            datePickerDialog.setSubmitTextVisible(true);//是否显示确认选择的字信息
            datePickerDialog.setButtonTextSize(20);//选择按钮字体大小
            datePickerDialog.setLabelTextColor(getActivity().getResources().getColor(R.color.bule_corlor));//设置年月日的文字颜色
            datePickerDialog.setLabelVisible(true);//是否显示年月日
            datePickerDialog.setTextColor(getActivity().getResources().getColor(R.color.bule_corlor), getActivity().getResources().getColor(R.color.black_corlor));//设置进度选择条的颜色
            datePickerDialog.setSelectedTimeVisible(false);//是否显示选择的时间
            datePickerDialog.setLineHeightAndSpacing(20, 15);//设置线条的高度和间距
            datePickerDialog.setCycleDisable(false);//是否显示不循环的样式
        } catch (NumberFormatException e) {

        }
        datePickerDialog.setOnDatePickListener(new StartDateListener(this));
        datePickerDialog.show();
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filtr;
    }

    /**
     * ViewEvent messages get no handling in this fragment.
     */
    @Override
    public void onMessage(@NotNull ViewEvent message) {

    }

    @Override
    public void loadVisibleData() {

    }

}
