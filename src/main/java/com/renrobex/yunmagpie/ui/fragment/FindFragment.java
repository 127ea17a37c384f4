/*
 * Fetches a message list from the API and shows it in a vertical RecyclerView with
 * pull-to-refresh. initListener sets the title and creates the ApiPresenter, and initData gives
 * the refresh layout a listener built around this fragment. Every onResume calls loadMessages, and
 * the static refresh method is the way outside code reaches that private loader. Each successful
 * load builds a fresh adapter, so the list is replaced, not appended to.
 */
package com.renrobex.yunmagpie.ui.fragment;

import android.os.Bundle;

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
import com.renrobex.yunmagpie.base.BaseFragment;
import com.renrobex.yunmagpie.entity.MessageListEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.api.ApiPresenter;
import app.ui.filter.callback.FindRefreshListener;
import app.ui.filter.callback.FindItemClickListener;
import app.util.AppUtils;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class FindFragment extends BaseFragment implements ActivityView {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;

    // Lets the refresh listener reload the message list
    public static void refresh(FindFragment fragment) {
        fragment.loadMessages();
    }

    /**
     * The arguments Bundle is empty, but setting it means getArguments never returns null for a
     * fragment made here.
     */
    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public ApiPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initData() {
        smartRefreshLayout.setOnRefreshListener(new FindRefreshListener(this));

    }

    @Override
    public void initListener() {
        titleBar.setTitle("消息");
        // loadMessages dereferences presenter, so this must have run before onResume first reaches
        // it.
        presenter = new ApiPresenter(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        loadMessages();
    }

    @Override
    public void loadVisibleData() {

    }

    @Override
    @NotNull
    public AppCompatActivity getHostActivity() {
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    /**
     * Parameters go in a TreeMap, so they are held in key order. The sign is computed from appid
     * and timestamp before the sign entry itself is added. The timestamp is in seconds: for
     * example, 12345678 ms becomes "12345".
     */
    private void loadMessages() {
        final TreeMap messageParams = new TreeMap<>();
        messageParams.put("appid", YunMagpieApp.channel);
        messageParams.put("timestamp", new Date().getTime() / 1000 + "");
        messageParams.put("sign", AppUtils.signParams(messageParams));
        presenter.loadMessages(messageParams, messageListEntityBaseResponse -> {
            if (messageListEntityBaseResponse.isSuccess()) {
                List<MessageListEntity.ListsBean> lists = messageListEntityBaseResponse.getData().getLists();
                // A new adapter and layout manager are set on every successful load, replacing
                // whatever the previous load showed. Item clicks go to a listener built around
                // this fragment.
                BaseQuickAdapter<MessageListEntity.ListsBean, BaseViewHolder> adapter = new MessageAdapter(R.layout.item_message_view, lists);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new FindItemClickListener(this));
            } else {
                // A server-side failure shows the server's own message. A transport error shows
                // the fixed retry text below instead.
                ToastUtils.showShort(messageListEntityBaseResponse.getMessage());
            }
        }, throwable -> {
            ToastUtils.showShort("加载失败，请稍后重试");
        });
    }

}
