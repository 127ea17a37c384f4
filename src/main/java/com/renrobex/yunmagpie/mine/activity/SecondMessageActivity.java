/*
 * Shows one category of messages. The title and the message type both come from the launching
 * intent's "title" and "type" extras. initData sets the title, creates the presenter and then
 * calls loadMessages, which sends one signed request. Each response or error builds a fresh
 * adapter and sets it on the list. A successful but empty result, or any request error, shows the
 * empty view and closes load-more on the refresh layout.
 */
package com.renrobex.yunmagpie.mine.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.SecondMessageAdapter;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.SecondMessageEntity;
import com.renrobex.yunmagpie.http.BaseResponse;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import core.event.ViewEvent;
import app.base.ActivityView;
import app.api.ApiPresenter;
import app.util.AppUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class SecondMessageActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    public ApiPresenter presenter;

    @Override
    @NotNull
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void handleEvent(@NotNull ViewEvent mViewEvent) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The title comes from the "title" extra of the launching intent.
        String title = getIntent().getStringExtra("title");
        titleBar.setTitle(title);
        presenter = new ApiPresenter(this);
        loadMessages();
    }

    private void loadMessages() {
        TreeMap<String, Object> map = new TreeMap<>();
        // Unlike in ProfitActivity, the channel goes into the map as is, without string
        // conversion.
        map.put("appid", YunMagpieApp.channel);
        // The message type comes from the "type" extra and is sent as msg_type.
        String type = getIntent().getStringExtra("type");
        map.put("msg_type", type);
        map.put("timestamp", (new Date().getTime()) / 1000 + "");
        String sign = AppUtils.signParams(map);
        map.put("sign", sign);
        presenter.loadSecondMessage(map, (BaseResponse<SecondMessageEntity> response) -> {
            if (response.isSuccess()) {
                SecondMessageEntity data = response.getData();
                List<SecondMessageEntity.ListsBean> lists = data.getLists();
                // A new adapter and layout manager are set on every response, replacing whatever
                // the list showed before.
                SecondMessageAdapter adapter = new SecondMessageAdapter(R.layout.item_message_view2, lists);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
                // An empty result shows the empty view, as does a request that fails with an error.
                if (lists.size() == 0) {
                    adapter.setEmptyView(AppUtils.inflateView(this, R.layout.nodata_empt_view));
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // On a failed response no adapter is set here, so on the first load the list stays
                // blank with no empty view.
                ToastUtils.show(response.getMessage());
            }
        }, error -> {
            // Any request error shows an empty list with the empty view and closes load-more.
            SecondMessageAdapter adapter = new SecondMessageAdapter(R.layout.item_message_view2,
                    new ArrayList<SecondMessageEntity.ListsBean>());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            adapter.setEmptyView(AppUtils.inflateView(this, R.layout.nodata_empt_view));
            smartRefreshLayout.finishLoadMoreWithNoMoreData();

        });
    }

}
