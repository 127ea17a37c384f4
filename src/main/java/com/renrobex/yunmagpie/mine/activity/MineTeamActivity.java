/*
 * Shows the user's team members and their total count. initData creates the presenter and an
 * adapter over teamList, then requests page 1 once. A successful response appends the members,
 * sets the count text, and marks load-more finished when the page is empty. Both the success path
 * and the failure path fall back to the empty view when teamList is still empty.
 */
package com.renrobex.yunmagpie.mine.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.MineTeampAdater;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.MineTeamEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.api.ApiPresenter;
import app.util.AppUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class MineTeamActivity extends BaseActivity implements ActivityView {

    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_total_num)
    public AppCompatTextView tvTotalNum;
    public ApiPresenter presenter;
    public MineTeampAdater adapter;
    /**
     * Filled from the response and shared with the adapter, which reads the same list.
     */
    public List<MineTeamEntity.ListsBean> teamList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_team;
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initView() {
        
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        presenter = new ApiPresenter(this);

        titleBar.setTitle("团队人员");

        // A TreeMap keeps the keys sorted for signing.
        TreeMap<String, String> params = new TreeMap<>();

        adapter = new MineTeampAdater(R.layout.item_mine_team, teamList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Only page 1 is requested, and no code in this class asks for later pages.
        params.put("page", "1");
        params.put("timestamp", new Date().getTime() / 1000 + "");
        // The sign is computed over page and timestamp, then added to the map.
        params.put("sign", AppUtils.signParams(params));

        presenter.loadTeam(params, response -> {

            if (response.isSuccess()) {

                MineTeamEntity data = response.getData();
                List<MineTeamEntity.ListsBean> lists = data.getLists();

                // The count comes from the response's total, not from teamList's size, so it can
                // exceed the number of rows shown.
                tvTotalNum.setText("团队人数:" + data.getTotal());
                if (lists.size() > 0) {

                    teamList.addAll(lists);
                } else {
                    // An empty page turns off further load-more.
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                adapter.setNewData(teamList);
                adapter.notifyDataSetChanged();

                // Set after the data, so an empty team shows the placeholder rather than a blank
                // list.
                if (teamList.size() == 0) {

                    adapter.setEmptyView(AppUtils.inflateView(MineTeamActivity.this, R.layout.nodata_empt_view));
                }
            } else {

                ToastUtils.showShort(response.getMessage());
            }
        }, throwable -> {
            ToastUtils.showShort("加载失败，请稍后重试");
            // A failure still shows the empty placeholder when nothing has been loaded.
            if (teamList.size() == 0) {
                adapter.setEmptyView(AppUtils.inflateView(MineTeamActivity.this, R.layout.nodata_empt_view));
            }


        });

    }

    @Override
    public void attach(@NotNull Disposable handle) {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }
}
