/*
 * Lists the user's signatures from the server and lets the user create a new one. Creation is
 * gated on the enterprise authentication state. Each onResume calls loadData, which sends two
 * independent signed requests: one replaces the contents of signList, the other stores the auth
 * state. The adapter and the activity share the signList instance, so the list is refreshed in
 * place and followed by notifyDataSetChanged. The static accessors hand the list, the presenter,
 * the selection flag and a reload hook to the item listeners built with this activity.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.SigntListAdater;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.AuthStateEntity;
import com.renrobex.yunmagpie.entity.SignListEntity;
import com.renrobex.yunmagpie.mine.activity.CorporateCertificationActivity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.base.ActivityView;
import app.api.ApiPresenter;
import app.listener.NoScrollLayoutManager;
import app.listener.SignListChildClickListener;
import app.listener.SignListItemClickListener;
import app.util.ActivityNavigator;
import app.util.AppUtils;
import app.dialog.misc.DialogHelper;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class SignListActivity extends BaseActivity implements ActivityView {

    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.btn_login)
    public AppCompatButton btnCreateSign;

    /**
     * Created in initData; loadData and the static getPresenter accessor depend on it being set
     * first.
     */
    public ApiPresenter presenter;
    public String keyword = "";
    /**
     * The same instance is handed to the adapter, so it is changed in place rather than replaced.
     */
    public List<SignListEntity> signList = new ArrayList<>();
    public SigntListAdater adapter;
    /**
     * Read from the "select_sign" intent extra; false when the extra is absent.
     */
    public boolean selectSign;
    /**
     * Set only when the auth request succeeds; a failed request leaves the previous value.
     */
    public AuthStateEntity authState;

    public static List getSignList(SignListActivity activity) {
        return activity.signList;
    }

    public static ApiPresenter getPresenter(SignListActivity activity) {
        return activity.presenter;
    }

    /**
     * Runs both the list request and the auth request again.
     */
    public static void refresh(SignListActivity activity) {
        activity.loadData();
    }

    public static boolean isSelectSign(SignListActivity activity) {
        return activity.selectSign;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_list;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("签名列表");
        presenter = new ApiPresenter(this);
        selectSign = getIntent().getBooleanExtra("select_sign", false);
    }

    @Override
    public void initListener() {
        btnCreateSign.setOnClickListener(view -> {
            // An auth value of 2 opens sign creation directly. Any other value shows a cancelable
            // prompt asking for enterprise certification first; its confirm action opens
            // CorporateCertificationActivity and its cancel action does nothing.
            if (authState.getQy_auth() == 2) {
                ActivityNavigator.start((Context) this, CreateSignActivity.class);
            } else {
                new DialogHelper().showCancelableDialog(this,
                        "温馨提示", "请优先进行企业认证，审核通过即可创建。",
                        nothing -> {
                            ActivityNavigator.start((Context) this, CorporateCertificationActivity.class);
                        },
                        nothing -> {
                        });
            }
        });
        // The adapter holds signList itself, so loadData's clear and addAll change what it shows.
        adapter = new SigntListAdater(R.layout.item_sign_list_view, signList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new NoScrollLayoutManager(this, this));
        adapter.setOnItemChildClickListener(new SignListChildClickListener(this));
        adapter.setOnItemClickListener(new SignListItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        // A TreeMap keeps its keys sorted, so the order in which the parameters are iterated is
        // fixed no matter what order they were added in.
        TreeMap<String, Object> param = new TreeMap();
        param.put("appid", YunMagpieApp.channel);
        // Any non-empty "from_msg" extra adds from_msg = 1 to the request.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from_msg"))) {
            param.put("from_msg", 1);
        }
        // Seconds since the epoch, using integer division: 12345 ms becomes "12".
        param.put("timestamp", "" + new Date().getTime() / 1000);
        // The signature is computed before the "sign" key is added, so it covers only appid, the
        // optional from_msg and timestamp.
        param.put("sign", AppUtils.signParams(param));
        presenter.loadSignList(
                param,
                result -> {
                    if (result.isSuccess()) {
                        List<SignListEntity> temp = result.getData();
                        // An empty result sets the empty view but still runs the clear below, so
                        // old rows do not remain behind it.
                        if (temp.size() == 0) {
                            adapter.setEmptyView(AppUtils.inflateView(this, R.layout.nodata_empt_view));
                        }
                        // Clear followed by addAll replaces the list instead of appending a page.
                        signList.clear();
                        signList.addAll(temp);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A server-side failure shows the returned message; the throwable handler
                        // below does nothing, so a network error leaves the current list
                        // unchanged.
                        ToastUtils.showShort(result.getMessage());
                    }
                },
                throwable -> {
                });
        // The auth request gets its own map, signed over appid and timestamp only, and those
        // values are passed to the presenter as separate arguments.
        TreeMap<String, Object> authParam = new TreeMap();
        authParam.put("appid", YunMagpieApp.channel);
        // One timestamp string is used both in the signed map and as the sent argument, so the
        // signed value matches the value sent.
        String timestamp = "" + new Date().getTime() / 1000;
        authParam.put("timestamp", timestamp);
        presenter.loadAuthState(
                YunMagpieApp.channel,
                timestamp,
                AppUtils.signParams(authParam),
                (result) -> {
                    if (result.isSuccess()) {
                        authState = result.getData();
                    } else {
                        ToastUtils.showShort(result.getMessage());
                    }
                },
                throwable -> {
                }
        );
    }

    @Override
    public void addTask(@NotNull Disposable task) {
    }

    @Override
    @NotNull
    public AppCompatActivity getActivity() {
        return this;
    }
}
