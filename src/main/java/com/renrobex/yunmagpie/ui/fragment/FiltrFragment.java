/*
 * Builds a filter panel with four grids of choices (time presets, send type, account and category)
 * and start and end date pickers. When the user confirms, it posts the chosen values as a
 * FilterEvent on the default EventBus. initListener fills the fixed lists, requests the account
 * list to fill the third grid, and sets the default dates to yesterday through today. Pickers and
 * item click listeners receive this fragment and write back into its public fields. The reset and
 * confirm handlers set up in initData read those fields and the adapters' selected flags, so
 * initListener must have run before any click.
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
import app.event.FilterEvent;
import app.api.ApiPresenter;
import app.ui.filter.callback.FiltrItemClickListener;
import app.ui.filter.callback.FiltrFirstGridLayoutManager;
import app.ui.filter.callback.FiltrSecondGridLayoutManager;
import app.ui.filter.callback.FiltrThirdGridLayoutManager;
import app.ui.filter.callback.FiltrTimeItemClickListener;
import app.ui.filter.callback.FiltrSecondItemClickListener;
import app.ui.filter.callback.FiltrThirdItemClickListener;
import app.ui.filter.callback.FiltrStartDateListener;
import app.ui.filter.callback.FiltrEndDateListener;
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

/**
 * Implements ActivityView so that an ApiPresenter can be built around this fragment, with
 * getAppActivity giving it the host activity.
 */
public class FiltrFragment extends BaseFragment implements ActivityView {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    public RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    public RecyclerView recyclerView3;
    @BindView(R.id.recyclerView4)
    public RecyclerView recyclerView4;
    @BindView(R.id.tv_reset)
    public AppCompatTextView tvReset;
    @BindView(R.id.ll_time)
    public LinearLayout llTime;
    @BindView(R.id.tv_sure)
    public AppCompatTextView tvSure;
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;
    @BindView(R.id.tv_end_time_name)
    public TextView tvEndTimeName;
    @BindView(R.id.rl_end_time)
    public RelativeLayout rlEndTime;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R.id.tv_start_time_name)
    public TextView tvStartTimeName;
    @BindView(R.id.rl_start_time)
    public RelativeLayout rlStartTime;


    /**
     * Backing lists for the four grids. list holds time presets, list2 send types, list3 accounts
     * loaded from the server, and list4 categories. Each FilterEntity holds a title, a selected
     * flag and the request value that goes into the event.
     */
    public List<FilterEntity> list = new ArrayList<>();
    public List<FilterEntity> list2 = new ArrayList<>();
    public List<FilterEntity> list3 = new ArrayList<>();
    public List<FilterEntity> list4 = new ArrayList<>();
    public FilterAdater adapter;
    public FilterAdater adapter2;
    public FilterAdater adapter3;
    public FilterAdater adapter4;
    public ApiPresenter presenter;
    /**
     * Stays null until the account request succeeds, so the confirm handler's account loop relies
     * on list3 being empty before that.
     */
    public List<AllAccountsEntity> accounts;
    public SimpleDateFormat sdf;
    /**
     * startDate, endDate and todayDate are yyyy-MM-dd strings. The matching code fields hold the
     * same date with the three parts joined and no dashes, which is the form passed to
     * DateUtil.daysBetween.
     */
    public String startDate;
    public String endDate;
    public String todayDate;
    public String startDateCode;
    public String endDateCode;
    /**
     * Kept as a field rather than a local, so it holds the last confirmed category between
     * confirms.
     */
    public String selectedCategory="";
    @Override
    public int getLayoutId() {

        return R.layout.fragment_filtr;
    }
    /**
     * Calendar.add with -1 on DAY_OF_YEAR rolls back across month and year boundaries, so
     * startDate is always the day before today. Locale.CHINA fixes the formatting locale, so the
     * three-part split done by the callers always sees the same layout.
     */
    private void initDates() {
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        startDate = sdf.format(calendar.getTime());
        System.out.println("昨天："+sdf.format(calendar.getTime()));
        Calendar calendar1 = Calendar.getInstance();
        todayDate = sdf.format(calendar1.getTime());

        System.out.println("今天："+sdf.format(calendar1.getTime()));
        endDate=todayDate;
    }
    @Override
    public void initListener() {
        presenter=new ApiPresenter(this);
        // The first entry of each fixed list starts selected, which is the same state the reset
        // handler restores.
        list.add(new FilterEntity("一周内",true,"1"));
        list.add(new FilterEntity("今天",false,"2"));
        list.add(new FilterEntity("昨天",false,"3"));
        list.add(new FilterEntity("一月内",false,"4"));
        list.add(new FilterEntity("自定义时间",false,"5"));

        list2.add(new FilterEntity("全部",true,""));
        list2.add(new FilterEntity("短信",false,"1"));
        list2.add(new FilterEntity("群呼",false,"2"));
        list4.add(new FilterEntity("全部",true,""));
        list4.add(new FilterEntity("单变量",false,"1"));
        list4.add(new FilterEntity("多变量",false,"2"));
        list4.add(new FilterEntity("营销",false,"3"));
        list4.add(new FilterEntity("电商快递",false,"4"));
        // The signed parameters are held in a TreeMap, which keeps keys sorted. The timestamp is
        // in whole seconds (milliseconds divided by 1000), and the same string is sent alongside
        // the sign, so the signed value matches the sent one.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        long timestamp = new Date().getTime()/1000;
        treeMap.put("timestamp",timestamp+"");
        String channel = YunMagpieApp.channel;
        String sign = AppUtils.signParams(treeMap);
        // Created over the still-empty list3 so that reset and confirm have a non-null adapter
        // even if the accounts never load. The success callback below replaces it.
        adapter3 = new FilterAdater(R.layout.item_code_view,list3);
        presenter.loadAllAccounts(channel, timestamp+"", sign, allAccountsEntityBaseResponse -> {
            if (allAccountsEntityBaseResponse.isSuccess()){
                accounts   = allAccountsEntityBaseResponse.getData();
                GridLayoutManager layoutManager4 = new GridLayoutManager(getActivity(), 2);
                // Adds one entry per account in reply order, with only the first marked selected.
                // For example, three accounts give flags true, false, false.
                for (int i=0;i<accounts.size();i++){
                    if (i ==0){
                        list3.add(new FilterEntity(accounts.get(i).getName(),true,accounts.get(i).getUid()));
                    }else{
                        list3.add(new FilterEntity(accounts.get(i).getName(),false,accounts.get(i).getUid()));
                    }
                }
                // A fresh adapter over the now-filled list3. The account click listener is
                // attached only here, so on failure the third grid has no click handling.
                adapter3 = new FilterAdater(R.layout.item_code_view,list3);
                recyclerView3.setAdapter(adapter3);
                recyclerView3.setLayoutManager(layoutManager4);
                adapter3.setOnItemClickListener(new FiltrItemClickListener(FiltrFragment.this));
            }else{
                ToastUtils.showShort(allAccountsEntityBaseResponse.getMessage());
            }
        }, throwable -> {
            ToastUtils.showShort("网络异常，请稍后重试");
        });
         // Must run before the splits below, which read startDate and endDate.
         initDates();
        adapter = new FilterAdater(R.layout.item_code_view,list);
        adapter2 = new FilterAdater(R.layout.item_code_view,list2);
        adapter4 = new FilterAdater(R.layout.item_code_view,list4);

        // The time grid uses three columns; send type and category use two each.
        GridLayoutManager layoutManager = new FiltrFirstGridLayoutManager(this,getActivity(), 3);
        GridLayoutManager layoutManager2 = new FiltrSecondGridLayoutManager(this,getActivity(), 2);
        GridLayoutManager layoutManager4 = new FiltrThirdGridLayoutManager(this,getActivity(), 2);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView2.setAdapter(adapter2);
        recyclerView2.setLayoutManager(layoutManager2);
        recyclerView4.setAdapter(adapter4);
        recyclerView4.setLayoutManager(layoutManager4);
        // Each date is split on dashes. The parts fill the year/month/day label template, and
        // joining them without separators gives the code form.
        String[] split1 = startDate.split("-");
        tvStartTime.setText(String.format("%s年%s月%s日", split1[0], split1[1], split1[2]));
         startDateCode = split1[0]+split1[1]+split1[2];
        String[] split2 = endDate.split("-");
        tvEndTime.setText(String.format("%s年%s月%s日", split2[0], split2[1], split2[2]));
        endDateCode = split2[0]+split2[1]+split2[2];

        adapter.setOnItemClickListener(new FiltrTimeItemClickListener(this));
        adapter2.setOnItemClickListener(new FiltrSecondItemClickListener(this));
        adapter4.setOnItemClickListener(new FiltrThirdItemClickListener(this));
    }

    /**
     * Limits the range to the fixed start in setRangeStart through todayDate, so no future day can
     * be picked, and preselects the current endDate.
     */
    public  void showEndDatePicker(){
        DatePicker picker = new DatePicker(getActivity());
        String[] time = endDate.split("-");

        picker.setRangeStart(2010, 1, 1);
        String[] split = todayDate.split("-");
        picker.setRangeEnd(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
        picker.setSelectedItem(Integer.valueOf(time[0]), Integer.valueOf(time[1]), Integer.valueOf(time[2]));
        picker.setCancelTextColor(getActivity().getResources().getColor(R.color.black_corlor));
        picker.setSubmitTextColor(getActivity().getResources().getColor(R.color.bule_corlor));
        picker.setTitleText("选择时间");
        picker.setSubmitTextVisible(true);
        picker.setButtonTextSize(20);
        picker.setLabelTextColor(getActivity().getResources().getColor(R.color.bule_corlor));

        picker.setLabelVisible(true);
        picker.setTextColor(getActivity().getResources().getColor(R.color.bule_corlor),getActivity().getResources().getColor(R.color.black_corlor));
        picker.setSelectedTimeVisible( false);
        picker.setLineHeightAndSpacing(20,15);

        // The picked date goes to FiltrEndDateListener, which is given this fragment so it can
        // update the end-date fields.
        picker.setOnDatePickListener(new FiltrEndDateListener(this));
        picker.show();
    }
    public  void showStartDatePicker(){
        DatePicker picker = new DatePicker(getActivity());
        picker.setRangeStart(2010, 1, 1);
        // If a date part fails to parse, the catch ends setup early and the remaining styling
        // calls are skipped. The listener is still attached and the picker is still shown.
        try {
            String[] split = todayDate.split("-");
            picker.setRangeEnd(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
            String[] split2 = startDate.split("-");

            picker.setSelectedItem(Integer.valueOf(split2[0]), Integer.valueOf(split2[1]), Integer.valueOf(split2[2]));
            picker.setCancelTextColor(getActivity().getResources().getColor(R.color.black_corlor));
            picker.setSubmitTextColor(getActivity().getResources().getColor(R.color.bule_corlor));
            picker.setTitleText("选择时间");
            picker.setSubmitTextVisible(true);
            picker.setButtonTextSize(20);

            picker.setLabelTextColor(getActivity().getResources().getColor(R.color.bule_corlor));

            picker.setLabelVisible(true);
            picker.setTextColor(getActivity().getResources().getColor(R.color.bule_corlor),
                    getActivity().getResources().getColor(R.color.black_corlor));

            picker.setSelectedTimeVisible( false);
          picker.setLineHeightAndSpacing(20,15);
            picker.setCycleDisable(false);
        }catch (NumberFormatException e){

        }
        picker.setOnDatePickListener(new FiltrStartDateListener(this));

        picker.show();
    }
    // 供选择监听类更新日期字段
    public static String setStartDate(FiltrFragment filtrFragment,String startDate){
        filtrFragment.startDate = startDate;
        return filtrFragment.startDate;
    }
    public static String setStartDateCode(FiltrFragment filtrFragment,String startCode){
        filtrFragment.startDateCode = startCode;
        return filtrFragment.startDateCode;
    }
    public static String setEndDate(FiltrFragment filtrFragment,String endDate){
        filtrFragment.endDate = endDate;
        return filtrFragment.endDate;
    }
    public static String setEndDateCode(FiltrFragment filtrFragment,String endCode){
        filtrFragment.endDateCode = endCode;
        return filtrFragment.endDateCode;
    }


    /**
     * Empty, so Disposables handed over by the presenter are not kept here.
     */
    @Override
    public void onEvent(@NotNull Disposable event) {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus refuses to register a class with no @Subscribe methods; Test is the only one
        // here, and it receives every String posted to the default bus.
        EventBus.getDefault().register(this);

        getArguments();
    }
    /**
     * Sets an empty Bundle as the fragment's arguments.
     */
    public static FiltrFragment newInstance(String param1, String param2) {
        FiltrFragment fragment = new FiltrFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }
    @Subscribe
    public void Test(String message) {

    }
    @Override
    public void loadVisibleData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Tapping the start or end row opens the matching picker, preset to the currently stored
        // date.
        rlStartTime.setOnClickListener(v->showStartDatePicker());
        rlEndTime.setOnClickListener(v->showEndDatePicker());
        /**
         * 重置
         */
        tvReset.setOnClickListener(v->{
            // getData returns the list each adapter shows, so the selected flags are changed in
            // place before setNewData and notifyDataSetChanged redraw it.
            List<FilterEntity> data = adapter.getData();

            List<FilterEntity> data2 = adapter2.getData();
            List<FilterEntity> data3 = adapter3.getData();
            List<FilterEntity> data4 = adapter4.getData();

            // Hides the custom time row. The stored start and end dates are not reset, so they
            // keep the last picked values.
            llTime.setVisibility(View.GONE);


            // Marks index 0 selected and every other entry unselected, matching the initial state
            // built in initListener.
            for (int i=0;i<data.size();i++){
                if (i == 0){
                    data.get(i).setSelect(true);
                }else{
                    data.get(i).setSelect(false);
                }

            }
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();

            for (int i=0;i<data2.size();i++){
                if (i == 0){
                    data2.get(i).setSelect(true);
                }else{
                    data2.get(i).setSelect(false);
                }

            }
            adapter2.setNewData(data2);
            adapter2.notifyDataSetChanged();
            // If the accounts never loaded, data3 is empty and this loop does nothing.
            for (int i=0;i<data3.size();i++){
                if (i == 0){
                    data3.get(i).setSelect(true);
                }else{
                    data3.get(i).setSelect(false);
                }

            }
            adapter3.setNewData(data3);
            adapter3.notifyDataSetChanged();

            for (int i=0;i<data4.size();i++){
                if (i == 0){
                    data4.get(i).setSelect(true);
                }else{
                    data4.get(i).setSelect(false);
                }
            }
            adapter4.setNewData(data4);
            adapter4.notifyDataSetChanged();

        });


        /**
         * 实现确定筛选条件
         */
        tvSure.setOnClickListener(v->{
            // Each loop keeps the last selected entry it finds. A list with nothing selected
            // leaves its value empty. For example, selecting the third send-type entry gives
            // request_type "2".
            List<FilterEntity> muilist1 = adapter.getData();
            List<FilterEntity> muilist2 = adapter2.getData();
            List<FilterEntity> muilist3 = adapter3.getData();
            List<FilterEntity> muilist4 = adapter4.getData();
            String timeTitle="";
            String time_type="";
            String request_type="";
            String channelId="";
            String account_name = "";
            for (int i=0;i<muilist1.size();i++){
                if (muilist1.get(i).isSelect()){
                    time_type = muilist1.get(i).getRquest_type();
                    timeTitle = muilist1.get(i).getTitle();
                }
            }
            for (int i=0;i<muilist2.size();i++){
                if (muilist2.get(i).isSelect()){
                   request_type = muilist2.get(i).getRquest_type();
                }
            }
            // account_name is set only when the account's uid equals the selected request value;
            // otherwise it stays empty.
            for (int i=0;i<muilist3.size();i++){
                if (muilist3.get(i).isSelect()){
                    channelId = muilist3.get(i).getRquest_type();
                    // This indexes accounts with the adapter position, which relies on list3 being
                    // built one entry per account in the same order. It also relies on list3 being
                    // filled only in the successful accounts callback.
                    if (accounts.get(i).getUid().equals(channelId)){
                        account_name = accounts.get(i).getName();
                    }
                }
            }

            for (int i=0;i<muilist4.size();i++){
                if (muilist4.get(i).isSelect()){
                    selectedCategory = muilist4.get(i).getRquest_type();
                }
            }

            // The date check runs whatever time preset is chosen. A negative result is treated as
            // an end before the start, and anything above 186 as out of range, so 186 passes and
            // 187 is rejected.
            long daysBetween = DateUtil.daysBetween(endDateCode, startDateCode);
            if (daysBetween<0){
                ToastUtils.showShort("结束时间不能小于开始时间");
                return;
            }else if (daysBetween>186){
                ToastUtils.showShort("您已超出可查询时间范围");
                return;
            }

            // The event carries the yyyy-MM-dd strings, not the code forms. Its arguments are in
            // this order: time type, start, end, send type, channel id, time title, category,
            // account name.
            EventBus.getDefault().post(new FilterEvent(time_type,startDate,endDate,request_type,channelId,timeTitle,selectedCategory,account_name));
        });
    }

    @NotNull
    @Override
    public AppCompatActivity getAppActivity() {
        // The cast assumes the host is an AppCompatActivity. getActivity returns null when the
        // fragment is not attached.
        return (AppCompatActivity) getActivity();
    }
}
