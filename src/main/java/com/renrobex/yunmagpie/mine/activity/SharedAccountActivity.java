/*
 * Lists the user's shared accounts, with a phone-number search, a button to create an account and
 * per-item deletion. initData creates the presenter and initListener builds the adapter over the
 * accounts list. onResume calls loadAccounts, so the list reloads each time the screen returns to
 * the foreground, for example after account creation. An item click goes through
 * SharedAccountClickListener to removeAccount, which sends the delete request and reloads the list
 * on success. Every request signs a sorted map of timestamp and, when present, the mobile number;
 * the channel is passed separately and is not part of the signed map.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.SunAccountsEntity;
import com.renrobex.yunmagpie.http.BaseResponse;
import com.renrobex.yunmagpie.mine.adapter.ShareAccountListAdater;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import core.event.ViewEvent;
import app.base.ActivityView;
import app.api.ApiPresenter;
import app.mine.callbacks.SharedAccountClickListener;
import app.util.ActivityNavigator;
import app.util.AppUtils;
import app.widget.EmptyViewFactory;
import app.util.ToastUtils;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeoutException;

import org.jetbrains.annotations.NotNull;

public class SharedAccountActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.ed_sun_account)
    public AppCompatEditText edSunAccount;
    @BindView(R.id.btn_search)
    public AppCompatButton btnSearch;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.btn_create_account)
    public AppCompatButton btnCreateAccount;

    /**
     * An empty keyword means no mobile filter. It keeps its value after a search, so later
     * onResume reloads use the same filter.
     */
    public String keyword = "";
    /**
     * Holds the latest server result. loadAccounts replaces its contents in place, because the
     * adapter holds this same list object.
     */
    public List<SunAccountsEntity> accounts = new ArrayList<>();
    public ShareAccountListAdater adapter;
    public ApiPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shared_account;
    }

    @Override
    public void initView() {

    }

    @Override
    public void handleEvent(@NotNull ViewEvent mViewEvent) {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initListener() {
        btnCreateAccount.setOnClickListener((View view) -> {
            ActivityNavigator.startActivity((Context) this, CreateAccountActivity.class);
        });

        btnSearch.setOnClickListener((View view) -> {
            String text = edSunAccount.getText().toString();
            // The keyword is stored before validation, so text rejected below still becomes the
            // filter for the next onResume reload.
            keyword = text;
            // An empty box reloads the unfiltered list. Text of 11 or more characters starting
            // with "1", such as "13800000000", loads and then clears the box. Anything else, such
            // as "123" or "2380000000000", only shows a toast.
            if (TextUtils.isEmpty(text)) {
                loadAccounts();
            } else if (text.length() >= 11) {
                if (text.startsWith("1")) {
                    loadAccounts();
                    edSunAccount.setText("");
                } else {
                    ToastUtils.show("请输入有效的手机号！");
                }
            } else {
                ToastUtils.show("请输入有效的手机号！");
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The adapter is built in initListener, so it must exist before onResume triggers
        // loadAccounts.
        adapter = new ShareAccountListAdater(R.layout.item_share_account_view, accounts);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        // Item child clicks go to SharedAccountClickListener, which holds this activity.
        adapter.setOnItemChildClickListener(new SharedAccountClickListener(this));
    }

    @Override
    @NotNull
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void initData() {
        titleBar.setTitle("共享账号");
        presenter = new ApiPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, which relies on the presenter already created in initData.
        loadAccounts();
    }

    private void loadAccounts() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("timestamp", (new Date().getTime()) / 1000 + "");
        // The mobile number is signed only when a keyword is set, matching the keyword passed to
        // the request below.
        if (!TextUtils.isEmpty(keyword))
            map.put("mobile", keyword);
        presenter.loadSubAccounts(YunMagpieApp.channel, keyword,
                (new Date().getTime()) / 1000 + "",
                AppUtils.signParams(map),
                (BaseResponse<List<SunAccountsEntity>> response) -> {
                    if (response.isSuccess()) {
                        List<SunAccountsEntity> data = response.getData();
                        // The empty view is attached when no accounts come back; the list is still
                        // cleared below, so stale rows do not remain.
                        if (data.size() == 0) {
                            adapter.setEmptyView(EmptyViewFactory.emptyView(this));
                        }
                        accounts.clear();
                        accounts.addAll(data);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                }, error -> {
                    // A timeout shows a toast and an unknown host shows the error view; other
                    // errors change nothing.
                    if (error instanceof TimeoutException) {
                        ToastUtils.show("请求超时 稍后重试！");
                    } else if (error instanceof UnknownHostException) {
                        adapter.setEmptyView(EmptyViewFactory.errorView(this));
                    }
                });


    }


    /**
     * Static entry point that the item click listener uses to delete the account at an adapter
     * position.
     */
    public static void removeAccount(SharedAccountActivity activity, int position) {
        activity.deleteAccount(position);
    }

    private void deleteAccount(int position) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("timestamp", (new Date().getTime()) / 1000 + "");
        // The position must be a valid index into accounts, otherwise get throws
        // IndexOutOfBoundsException.
        SunAccountsEntity accountsEntity = accounts.get(position);

        if (!TextUtils.isEmpty(accountsEntity.getMobile())) {
            map.put("mobile", accountsEntity.getMobile());
        }
        // The delete goes through modifyItem with the account's mobile number. On success the
        // server message is shown and the list reloads; on failure only the message is shown.
        presenter.modifyItem(
                YunMagpieApp.channel,
                accountsEntity.getMobile(),
                (new Date().getTime()) / 1000 + "",
                AppUtils.signParams(map),
                (BaseResponse response) -> {
                    if (response.isSuccess()) {
                        ToastUtils.show(response.getMessage());
                        loadAccounts();
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                }, error -> {
                    if (error instanceof TimeoutException) {
                        ToastUtils.show("请求超时 稍后重试！");
                    }
                });
    }
}
