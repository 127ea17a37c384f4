/*
 * Lists customer groups, lets the user look up a customer by mobile number, and opens screens to
 * add a group or a customer. initData builds the presenter and the CustomerManagentDeleteAdapter,
 * which supports drag and swipe. initListener hands this activity to separate click, long-click
 * and refresh listener classes, and onResume clears groupList and refetches it through loadGroups.
 * Those outside classes reach this activity's state, its private loadGroups and its swipe reset
 * through the static accessor methods here. The screen closes when a FinishEvent arrives.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.Enum.TemplateType;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.CustomerManagentDeleteAdapter;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.newGourpEntity;
import com.renrobex.yunmagpie.mine.activity.AddFrientActivity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;
import com.renrobex.yunmagpie.views.LeftSwipeLayout;

import app.api.ApiPresenter;
import app.base.ActivityView;
import app.listener.CustomerGroupChildClickListener;
import app.listener.CustomerGroupItemClickListener;
import app.listener.CustomerGroupLongClickListener;
import app.listener.CustomerGroupSwipeListener;
import app.listener.GroupRefreshListener;
import app.util.ActivityNavigator;
import app.util.AppUtils;

import com.blankj.utilcode.util.ToastUtils;
import app.event.FinishEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class CustomerManagementActivitys extends BaseActivity implements ActivityView {
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_add_gourp)
    public AppCompatTextView tvAddGourp;
    @BindView(R.id.ed_sun_account)
    public AppCompatEditText edSunAccount;
    @BindView(R.id.btn_search)
    public AppCompatButton btnSearch;
    @BindView(R.id.iv_kh)
    public AppCompatImageView ivKh;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Shared with deleteAdapter: the adapter is built on this list and loadGroups appends to it,
     * so the list must be cleared before a reload to hold each group once.
     */
    public List<newGourpEntity> groupList = new ArrayList<>();
    public CustomerManagentDeleteAdapter deleteAdapter;

    public ApiPresenter presenter;
    /**
     * Start as None and false; initData overwrites them from the intent's "type" and "isDraft"
     * extras.
     */
    public TemplateType templateType = TemplateType.None;
    public boolean isDraft = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_management_activitys;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        titleBar.findViewById(R.id.tv_add_gourp).setOnClickListener(v -> {
            ActivityNavigator.startActivity((Context) CustomerManagementActivitys.this, AddGourpActivity.class);

        });
        ivKh.setOnClickListener(v -> ActivityNavigator.startActivity((Context) CustomerManagementActivitys.this, AddFrientActivity.class));
        btnSearch.setOnClickListener(v -> {
            String mobile = edSunAccount.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort("请输入手机号!");
                return;
            }
            // Accepts only 11 characters starting with "1". For example, "1234" fails on length
            // and "23456789012" fails on its first digit.
            if (mobile.length() != 11 || !mobile.startsWith("1")) {
                ToastUtils.showShort("请输入有效的手机号!");
                return;
            }

            // A valid number goes to ChooseKhActivity as "searchkey", together with a "title" for
            // that screen.
            Bundle bl = new Bundle();
            bl.putString("title", "客户列表");
            bl.putString("searchkey", mobile);
            ActivityNavigator.startActivity(CustomerManagementActivitys.this, ChooseKhActivity.class, bl);
        });
        // Needs deleteAdapter, which initData creates, so initData must run before this method.
        deleteAdapter.setOnItemClickListener(new CustomerGroupItemClickListener(this));
        deleteAdapter.setOnItemChildClickListener(new CustomerGroupChildClickListener(this));
        deleteAdapter.setOnItemLongClickListener(new CustomerGroupLongClickListener(this));
        smartRefreshLayout.setOnRefreshListener(new GroupRefreshListener(this));
    }

    /**
     * These static accessors give code outside the class a way to read this activity's state and
     * to run its private loadGroups. getGroupList returns the live list, not a copy.
     */
    public static boolean getDraftFlag(CustomerManagementActivitys customerManagementActivitys) {
        return customerManagementActivitys.isDraft;
    }

    public static TemplateType getTemplateType(CustomerManagementActivitys customerManagementActivitys) {
        return customerManagementActivitys.templateType;
    }

    public static ApiPresenter getPresenter(CustomerManagementActivitys customerManagementActivitys) {
        return customerManagementActivitys.presenter;
    }

    public static List getGroupList(CustomerManagementActivitys customerManagementActivitys) {
        return customerManagementActivitys.groupList;
    }

    public static void reloadGroups(CustomerManagementActivitys customerManagementActivitys) {
        customerManagementActivitys.loadGroups();
    }

    public static CustomerManagentDeleteAdapter getDeleteAdapter(CustomerManagementActivitys customerManagementActivitys) {
        return customerManagementActivitys.deleteAdapter;
    }

    /**
     * Created during construction with this activity, before initData has built the adapter or
     * presenter.
     */
    public OnItemSwipeListener swipeListener = new CustomerGroupSwipeListener(this);

    /**
     * Sends appid, timestamp and a sign computed over those two. It then appends the returned
     * groups to groupList and passes that same list back to the adapter. An error response shows
     * its message, and a failed call shows a load-failed toast.
     */
    private void loadGroups() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("appid", YunMagpieApp.channel);
        map.put("timestamp", (new Date().getTime()) / 1000 + "");
        map.put("sign", AppUtils.signParams(map));
        this.presenter.loadGroups(map, response -> {
            if (response.isSuccess()) {
                List<newGourpEntity> list = response.getData();
                // Appends rather than replaces, which is why onResume clears groupList first; a
                // reload without a clear would list each group twice.
                this.groupList.addAll(list);
                this.deleteAdapter.setNewData(groupList);
                this.deleteAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShort(response.getMessage());
            }

        }, e -> {
            ToastUtils.showShort("加载失败，请检查网络!");
        });
    }

    @Subscribe
    public void FinshActivity(FinishEvent event) {
        finish();
    }

    @Override
    public void initExtra() {
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initData() {
        presenter = new ApiPresenter(this);
        deleteAdapter = new CustomerManagentDeleteAdapter(R.layout.item_kh_gourp_view, groupList);
        recyclerView.setAdapter(deleteAdapter);
        // ItemDragAndSwipeCallback together with ItemTouchHelper makes the adapter's rows
        // draggable and swipeable by touch.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(deleteAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        titleBar.setTitle("客户管理");
        // A missing "type" extra becomes 0 before TemplateType.typeOf maps it, and a missing
        // "isDraft" becomes false.
        int type = getIntent().getIntExtra("type", 0);
        templateType = TemplateType.typeOf(type);
        isDraft = getIntent().getBooleanExtra("isDraft", false);

    }

    @Override
    public void onPageState(@NotNull Disposable viewEvent) {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return CustomerManagementActivitys.this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing before loadGroups keeps a single copy of each group across resumes.
        groupList.clear();
        loadGroups();
    }

    /**
     * Lets outside code close or reset open rows through the private setAllSwipeStates.
     */
    public static void setItemsSwipeState(CustomerManagementActivitys customerManagementActivitys, boolean isClose) {
        customerManagementActivitys.setAllSwipeStates(isClose);
    }

    // Closes or resets every visible item that is currently swiped open (state 1)
    private void setAllSwipeStates(boolean isClose) {
        // Only rows currently attached to the RecyclerView as children are visited; rows that are
        // not attached are not touched.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View item = recyclerView.getChildAt(i);
            if (item instanceof LeftSwipeLayout) {
                LeftSwipeLayout swipeLayout = (LeftSwipeLayout) item;
                if (swipeLayout.getState() == 1) {
                    if (isClose) {
                        swipeLayout.smoothClose();
                    } else {
                        swipeLayout.reset();
                    }

                }
            }
        }
    }
}
