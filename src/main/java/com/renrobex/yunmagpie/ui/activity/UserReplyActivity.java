/*
 * Shows a paged list of user replies, with filters and keyword search. Filter state lives in the
 * activity's fields. loadReplies turns the non-empty fields into a signed request, appends each
 * returned page to the shared list and refreshes the adapter. A UserReplyFilterEvent rewrites
 * those fields, starts a refresh and rebuilds the filter label. Listener classes elsewhere read
 * and write keyword, page and list through the static accessors at the end, and trigger loads
 * through requestReplies.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.ReplyListAdapter;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.ReplyListEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.base.ActivityView;
import app.event.UserReplyFilterEvent;
import app.api.ApiPresenter;
import app.listener.ReplyItemClickListener;
import app.listener.UserReplyFilterSelectListener;
import app.listener.UserReplySearchActionListener;
import app.listener.UserReplyRefreshListener;
import app.popup.FilterPopup;
import app.util.AppUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * 用户回复
 */
public class UserReplyActivity extends BaseActivity implements ActivityView {

    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.tv_filter)
    public AppCompatTextView tvFilter;
    @BindView(R.id.iv_open_filter)
    public AppCompatImageView ivOpenFilter;
    @BindView(R.id.line_filter)
    public LinearLayoutCompat lineFilter;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.rel1)
    public RelativeLayout rel1;
    @BindView(R.id.tv_filter2)
    public AppCompatTextView tvFilter2;
    @BindView(R.id.iv_flag)
    public AppCompatImageView ivFlag;
    @BindView(R.id.ed_search_key)
    public AppCompatEditText edSearchKey;
    @BindView(R.id.tv_cancel)
    public AppCompatTextView tvCancel;
    @BindView(R.id.line_top)
    public LinearLayoutCompat lineTop;
    public ApiPresenter presenter;
    public ReplyListAdapter adapter;
    public FilterPopup filterPopup;
    /**
     * A filter value sent to the server; an empty or null value leaves its parameter out of the
     * request.
     */
    public String replyState = "";

    public String customerName = "";
    public String sendType, startDate, endDate, dateType = "", mbType;
    public String groupName = "", phone = "", account = "", tempValue = "", remark = "";
    public String keyword;
    /**
     * page is sent unchanged on every load. keywordType is always sent, as 0 until it is set.
     */
    public int page = 1, keywordType;
    /**
     * Holds every loaded page. The adapter is given this same list, and nothing in this class
     * clears it.
     */
    public List<ReplyListEntity.ListsBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_reply;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {

        // Navigation first closes an open end drawer, and leaves the screen only when no drawer is
        // open.
        baseTitleLayout.getNavigationView().setOnClickListener(view -> {
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawers();
            } else
                finish();
        });
        // Switches the title bar into search mode: it clears the title, shows the search row and
        // hides rel1. The tv_cancel handler below reverses each of these steps.
        baseTitleLayout.findViewById(R.id.tv_searchs).setOnClickListener(view -> {
            baseTitleLayout.setTitle("");
            baseTitleLayout.findViewById(R.id.line_top).setVisibility(View.VISIBLE);
            baseTitleLayout.findViewById(R.id.rel1).setVisibility(View.GONE);
        });
        lineFilter.setOnClickListener(view -> drawerLayout.openDrawer(Gravity.RIGHT));
        baseTitleLayout.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            baseTitleLayout.setTitle("用户回复");
            baseTitleLayout.findViewById(R.id.line_top).setVisibility(View.GONE);
            baseTitleLayout.findViewById(R.id.rel1).setVisibility(View.VISIBLE);
        });
        adapter.setOnItemClickListener(new ReplyItemClickListener(this));
        // The popup is created on the first tap; it is non-focusable and is not dismissed by
        // outside touches, so only this handler closes it. Each tap toggles the popup and swaps
        // the arrow icon.
        baseTitleLayout.findViewById(R.id.line_search).setOnClickListener(view -> {
            if (filterPopup == null) {
                filterPopup = new FilterPopup(UserReplyActivity.this);
                filterPopup.setFocusable(false);
                filterPopup.setOutsideTouchable(false);
                ivFlag.setImageResource(R.mipmap.down);
            }
            if (filterPopup.isShowing()) {
                filterPopup.dismiss();
                ivFlag.setImageResource(R.mipmap.up);
            } else {
                ivFlag.setImageResource(R.mipmap.down);

                // Shown below the title bar, shifted 4 pixels to the right. The select listener is
                // attached again each time the popup opens.
                filterPopup.showAsDropDown(baseTitleLayout, 4, 0);
                if (filterPopup != null)
                    filterPopup.setOnClickListener(new UserReplyFilterSelectListener(this));
            }
        });


        edSearchKey.setOnEditorActionListener(new UserReplySearchActionListener(this));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new UserReplyRefreshListener(this));
    }

    @Override
    public void initExtra() {
    }

    @Override
    @NotNull
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void onEvent(@NotNull Disposable event) {
    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("用户回复");
        presenter = new ApiPresenter(this);

        loadReplies();
        adapter = new ReplyListAdapter(R.layout.item_reply_list_view, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
    /**
     * Builds the request from the current filter fields and page, sends it, and merges the result
     * into list. An empty page ends load-more. A failure response only dismisses loading, while an
     * error also shows a failure toast.
     */
    private void loadReplies() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("appid", YunMagpieApp.channel);
        if (!TextUtils.isEmpty(replyState))
            map.put("state", replyState);
        if (!TextUtils.isEmpty(mbType))
            map.put("mb_type", mbType);
        if (!TextUtils.isEmpty(sendType))
            map.put("send_type", sendType);


        // keywordType is an int, so its string form is never empty and keyword_type is always
        // included.
        if (!TextUtils.isEmpty(keywordType + ""))
            map.put("keyword_type", keywordType + "");
        if (!TextUtils.isEmpty(keyword))
            map.put("keyword", "" + keyword);
        if (!TextUtils.isEmpty(dateType)) {
            map.put("date_type", dateType);
            // The start and end dates are sent only when dateType is "5"; other date types omit
            // them.
            if (dateType.equals("5")) {
                map.put("s_zdy_date", startDate);
                map.put("e_zdy_date", endDate);
            }
        }
        if (!TextUtils.isEmpty(account))
            map.put("account", account);


        map.put("page", "" + page);
        map.put("timestamp", "" + new Date().getTime() / 1000);
        // The map is sorted by key and the sign is added after the other entries, so it is
        // computed over them alone.
        map.put("sign", AppUtils.signParams(map));
        presenter.loadReplyList(map, response -> {
            if (response.isSuccess()) {
                ReplyListEntity data = response.getData();
                List<ReplyListEntity.ListsBean> tempList = data.getLists();
                // A non-empty page is appended. An empty one tells the layout that no more data
                // remains; for example, if page 3 returns nothing, further load-more stops.
                if (tempList.size() > 0) {
                    list.addAll(tempList);
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                adapter.setNewData(list);
                adapter.notifyDataSetChanged();

                // The empty view is installed only when nothing at all has been loaded.
                if (list.size() == 0) {
                    View emptyView = AppUtils.inflateTitledView(UserReplyActivity.this, R.layout.nodata_empt_view2, "暂无数据");
                    adapter.setEmptyView(emptyView);
                }

            } else {
                dismissLoading();
            }
        }, throwable -> {
            dismissLoading();
            Toast.makeText(UserReplyActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
        });
    }

    @Subscribe
    public void getFilterType(UserReplyFilterEvent event) {
        dateType = event.getDateType();
        startDate = event.getStartDate();
        endDate = event.getEndDate();
        sendType = event.getSendType();
        account = event.getAccount();
        mbType = event.getMbType();
        replyState = event.getReplyState();
        smartRefreshLayout.autoRefresh();
        String filterName;
        if (!dateType.equals("5"))
            filterName = event.getTitle() + "》";
        else {
            filterName = startDate + ":" + endDate + "》";
        }

        // An empty sendType shows 全部. A sendType other than empty, "1" or "2" adds nothing to the
        // label.
        if (TextUtils.isEmpty(sendType)) {
            filterName += "全部》";
        } else if (sendType.equals("1")) {
            filterName += "短信》";
        } else if (sendType.equals("2"))
            filterName += "群呼》";
        if (event.getReplyState().equals("1")) {
            filterName += "已回复》";
        } else if (event.getReplyState().equals("2")) {
            filterName += "未回复》";
        } else
            filterName += "全部》";
        filterName += event.getSuffix();
        tvFilter.setText(filterName);
        // Closes the drawer once the filter has been applied, so the refreshed list is visible.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawers();
        }
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open end drawer, or otherwise finishes the screen. Every key, back
        // included, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(Gravity.END))
                drawerLayout.closeDrawers();
            else
                finish();
        }
        return false;
    }

    // Accessors used by the listener classes outside this package
    public static String getKeyword(UserReplyActivity activity) {
        return activity.keyword;
    }

    public static int getPage(UserReplyActivity activity) {
        return activity.page;
    }

    public static List<ReplyListEntity.ListsBean> getList(UserReplyActivity activity) {
        return activity.list;
    }

    /**
     * Loads with whatever page, keyword and filters were last stored on the activity.
     */
    public static void requestReplies(UserReplyActivity activity) {
        activity.loadReplies();
    }

    public static FilterPopup getFilterPopup(UserReplyActivity activity) {
        return activity.filterPopup;
    }

    /**
     * Each setter returns the value it stores, so a caller can assign it and use it in one
     * expression.
     */
    public static String setKeyword(UserReplyActivity activity, String keyword) {
        activity.keyword = keyword;
        return keyword;
    }

    public static int setPage(UserReplyActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static int setKeywordType(UserReplyActivity activity, int keywordType) {
        activity.keywordType = keywordType;
        return keywordType;
    }
}
