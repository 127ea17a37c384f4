/*
 * Lists the accounts bound to the user and lets the user unbind one. initData creates the
 * presenter and the adapter, then loadBindList sends a signed query. On success it swaps in the
 * server's list and attaches a BindItemChildClickListener. requestBind sends a signed unbind
 * request and reloads the list from the server when it succeeds. The static getBindList and
 * callRequestBind accessors give code outside the class access to the current list and to the
 * unbind request.
 */
package com.renrobex.yunmagpie.mine.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.BindListAdater;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.BindListEntity;
import com.renrobex.yunmagpie.http.BaseResponse;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.api.ApiPresenter;
import app.base.ActivityView;
import app.mine.callbacks.BindItemChildClickListener;
import app.util.AppUtils;
import app.util.ToastUtils;

import core.event.ViewEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class AccountsBindMangaeActivity extends BaseActivity implements ActivityView {

    /**
     * Created in initData and null before then, so neither request may run before initData.
     */
    public ApiPresenter presenter;


    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public BindListAdater adapter;

    /**
     * Starts empty so the adapter has a list before the first response arrives. loadBindList
     * replaces this reference rather than filling it, so anyone holding the old list does not see
     * the new rows.
     */
    public List<BindListEntity> bindList=new ArrayList<>();

    /**
     * Returns a raw List that is the current reference; it changes after each successful load.
     */
    public static List getBindList(AccountsBindMangaeActivity activity) {
        return activity.bindList;
    }

    /**
     * Runs requestBind on the given activity. The outcome shows only as a toast and a reload.
     */
    public static void callRequestBind(AccountsBindMangaeActivity activity, String oauth_id) {
        activity.requestBind(oauth_id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accounts_bind_mangae;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public void onViewEvent(@NotNull ViewEvent event) {

    }

    @Override
    @NotNull
    public AppCompatActivity getActivity() {
        return this;
    }


    @Override
    public void initData() {
        titleBar.setTitle("账号绑定管理");
        // The presenter must exist before loadBindList is called a few lines below.
        this.presenter=new ApiPresenter(this);
        // The adapter starts on the empty list, so rows appear only after the first successful
        // response.
        adapter=new BindListAdater(R.layout.item_bind_view,bindList);
        //创建 recyclerView 的 layoutManager 和 adapter
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadBindList();
    }

    @Override
    public void initListener() {


    }

    /**
     * Builds the signed query. Because TreeMap keeps its keys sorted, signParams reads appid, then
     * timestamp. The timestamp is in whole seconds, for example 125999 ms becomes "125".
     */
    private void loadBindList(){
        TreeMap<String, String> map = new TreeMap<>();
        map.put("appid", YunMagpieApp.channel);
        map.put("timestamp", System.currentTimeMillis() / 1000 + "");
        // signParams runs before sign is put, so the signature never covers its own key.
        map.put("sign", AppUtils.signParams(map));
        presenter.queryBindList(map, (BaseResponse<List<BindListEntity>> response) -> {
            if (response.isSuccess()) {
                // The field is replaced by the server's list, and that same list is handed to the
                // adapter before the redraw.
                bindList=response.getData();
                adapter.setNewData(bindList);
                adapter.notifyDataSetChanged();
                //点击监听接口
                adapter.setOnItemChildClickListener(new BindItemChildClickListener(this));


            } else {
                ToastUtils.show(response.getMessage());
            }
        }, error -> {
            ToastUtils.show("加载失败，请重试");
        });
    }

    /**
     * Uses the same signing as loadBindList with oauth_id added, so the keys are signed in the
     * order appid, oauth_id, timestamp.
     */
    private void requestBind(String oauth_id){

        TreeMap<String, String> map = new TreeMap<>();
        map.put("appid", YunMagpieApp.channel);
        map.put("oauth_id", oauth_id);
        map.put("timestamp", System.currentTimeMillis() / 1000 + "");
        map.put("sign", AppUtils.signParams(map));
        presenter.unbindAccount(map, (BaseResponse<Object> response) -> {
            if (response.isSuccess()) {
                // The list is reloaded from the server instead of the row being removed locally,
                // so what is shown matches the server after the unbind.
                loadBindList();
                ToastUtils.show("已解绑");
            } else {
                ToastUtils.show(response.getMessage());
            }
        }, error -> {
            ToastUtils.show("解绑失败，请重试");
        });


    }
}
