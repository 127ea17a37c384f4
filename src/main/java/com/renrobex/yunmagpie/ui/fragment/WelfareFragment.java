/*
 * Shows a welfare page with a title bar, a two-row list of fixed entries and a top image that
 * opens a web page. initView sets the title and creates the presenter, and initListener fills the
 * list and hands item taps to WelfareItemClickListener. Every onResume reloads the user's balance
 * and team count into fields that the static getters expose to code holding the fragment.
 */
package com.renrobex.yunmagpie.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.WelfareAdapter;
import com.renrobex.yunmagpie.base.BaseFragment;
import com.renrobex.yunmagpie.base.BaseWebUrlActivity;
import com.renrobex.yunmagpie.entity.MineMessageEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.base.AppConstants;
import app.api.ApiPresenter;
import app.ui.filter.callback.WelfareItemClickListener;
import app.util.AppUtils;
import app.util.ActivityNavigator;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class WelfareFragment extends BaseFragment implements ActivityView {
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public ApiPresenter presenter;
    /**
     * Both stay null until the first successful loadUserInfo response and are replaced on each
     * later one.
     */
    public String balance, teamNums;

    public static String getBalance(WelfareFragment fragment) {
        return fragment.balance;
    }

    public static String getTeamNums(WelfareFragment fragment) {
        return fragment.teamNums;
    }

    public static WelfareFragment newInstance() {
        WelfareFragment fragment = new WelfareFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welfare;
    }

    @Override
    public void loadVisibleData() {


    }

    /**
     * Builds a signed request by adding appid and a timestamp in seconds, then computing the sign
     * over those two sorted TreeMap entries. The sign is added afterwards under the key sign, so
     * it never covers itself. This uses presenter, so initView must have run before the first
     * call.
     */
    private void loadUserInfo() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("appid", YunMagpieApp.channel);
        map.put("timestamp", new Date().getTime() / 1000 + "");
        map.put("sign", AppUtils.signParams(map));
        presenter.loadMineMessage(map, baseResponse -> {
            if (baseResponse.isSuccess()) {
                MineMessageEntity entity = baseResponse.getData();
                balance = entity.getBalance();
                teamNums = entity.getTeam_nums();
            } else {
                ToastUtils.showShort(baseResponse.getMessage());
            }
        }, throwable -> {
            // A thrown error shows a fixed load-failure toast and also keeps the old values.
            ToastUtils.showShort("加载失败，请重试");
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        List<String> list = new ArrayList<>();
        list.add("分享好友得佣金");
        list.add("实名认证的好处");
        // The list entries are fixed strings, and taps go to a listener built with this fragment.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new WelfareAdapter(R.layout.item_welfare_view, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new WelfareItemClickListener(this));
    }

    @OnClick({R.id.iv_top})
    public void onViewClicked(View view) {
        // Opens BaseWebUrlActivity with AppConstants.smrzUrl passed under the url key.
        if (view.getId() == R.id.iv_top) {
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConstants.smrzUrl);
            ActivityNavigator.startActivity(getActivity(), BaseWebUrlActivity.class, bundle);
        }
    }

    @Override
    public void onSubscribe(@NotNull Disposable event) {

    }

    @NotNull
    @Override
    public AppCompatActivity getBaseActivity() {
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void initView() {
        titleBar.setTitle("福利");
        presenter = new ApiPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes balance and team count whenever the fragment comes
        // back to the foreground.
        loadUserInfo();
    }
}
