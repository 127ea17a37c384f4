/*
 * Lists the user's messages and reloads them each time the screen returns to the front. initData
 * sets the title and creates the presenter, and onResume then calls loadMessages. loadMessages
 * sends a signed request and, on success, installs a fresh adapter over the returned list with a
 * click listener from MessageItemClickListener. Failures only show a toast.
 */
package com.renrobex.yunmagpie.mine.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.MessageAdapter;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.MessageListEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.mine.callbacks.MessageItemClickListener;
import app.api.ApiPresenter;
import app.util.AppUtils;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class MessageActivity extends BaseActivity implements ActivityView {

    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initData and used by each load, so loadMessages needs initData to have run first.
     */
    public ApiPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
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

        titleBar.setTitle("消息列表");
        presenter = new ApiPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading here, rather than once in initData, refreshes the list after the user comes
        // back from another screen.
        loadMessages();
    }

    private void loadMessages() {
        // A key-sorted map, in the order the signer receives it.
        TreeMap<String, String> params = new TreeMap<>();

        // The channel held by the application class is sent as appid.
        params.put("appid", YunMagpieApp.channel);
        params.put("timestamp", new Date().getTime() / 1000 + "");
        // The sign covers appid and timestamp and is added after them.
        params.put("sign", AppUtils.signParams(params));

        presenter.loadMessages(params, response -> {

            if (response.isSuccess()) {

                List<MessageListEntity.ListsBean> lists = response.getData().getLists();
                // Each load builds a new adapter that replaces the old one whole, so nothing
                // carries over between resumes.
                BaseQuickAdapter<MessageListEntity.ListsBean, BaseViewHolder> messageAdapter = new MessageAdapter(R.layout.item_message_view, lists);

                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(messageAdapter);

                // Each new adapter needs its click listener attached again.
                messageAdapter.setOnItemClickListener(new MessageItemClickListener(this));
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, throwable -> {

            // On failure, whatever list was last shown stays on screen.
            ToastUtils.showShort("加载失败，请稍后重试");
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
