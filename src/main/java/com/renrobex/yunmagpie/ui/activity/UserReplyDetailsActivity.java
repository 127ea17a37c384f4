/*
 * Shows the reply thread for one record, identified by the "id" intent extra, and lets the user
 * post a new reply or phone the number carried in the "title" extra. initData builds the
 * presenter, the permission helper and the adapter, then runs loadReplies, which appends the
 * fetched replies to replyLists, the list the adapter displays. A successful send calls
 * autoRefresh, which hands control to the refresh listener. Each request map is a TreeMap signed
 * with AppUtils.signParams before the signature itself is added.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.ReplyDetilsAdapter;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.UserReplyDetailsEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.base.AppConstants;
import app.api.ApiPresenter;
import app.listener.UserReplyDetailsLoadListener;
import app.dialog.misc.DialogHelper;
import app.util.ActivityNavigator;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;

/**
 * 用户回复详情
 */
public class UserReplyDetailsActivity extends BaseActivity implements ActivityView {

    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_call)
    public AppCompatImageView ivCall;
    @BindView(R.id.ed_content)
    public AppCompatEditText edContent;
    @BindView(R.id.btn_sure)
    public AppCompatButton btnSure;

    /**
     * Created in initData and used only by the call button, to ask for the phone permissions.
     */
    public com.tbruyelle.rxpermissions2.RxPermissions permissions;
    public ApiPresenter presenter;
    public ReplyDetilsAdapter adapter;

    /**
     * Backing list shared with the adapter: loadReplies appends to it and then hands this same
     * list back through setNewData.
     */
    public List<UserReplyDetailsEntity.ListsBean> replyLists = new ArrayList<>();

    /**
     * Static entry points that let other classes read replyLists or run the private loadReplies
     * when they hold an activity instance.
     */
    public static List<UserReplyDetailsEntity.ListsBean> getReplyLists(UserReplyDetailsActivity activity) {
        return activity.replyLists;
    }

    public static void loadReplyDetails(UserReplyDetailsActivity activity) {
        activity.loadReplies();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_reply_details;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initListener() {
        // Empty input is rejected with a toast before any request is built.
        btnSure.setOnClickListener(v -> {
            String text = edContent.getText().toString();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort("请输入您的回复的内容");
                return;
            }
            // A TreeMap keeps its keys sorted, so signParams sees content, record_id and timestamp
            // in that order; sign is computed from the map before it is inserted, so the signature
            // never covers itself.
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("record_id", getIntent().getStringExtra("id"));
            map.put("content", text);
            // Seconds since the epoch, as a string: 1234567 ms becomes "1234".
            map.put("timestamp", "" + (new Date().getTime() / 1000));
            map.put("sign", AppUtils.signParams(map));
            presenter.sendReply(AppUtils.buildJsonRequestBody(map), resp -> {
                if (resp.isSuccess()) {
                    ToastUtils.showShort(resp.getMessage());
                    // autoRefresh fires the refresh listener; the input box is cleared only on
                    // success, so text from a failed send is kept.
                    smartRefreshLayout.autoRefresh();
                    edContent.setText("");
                } else {
                    ToastUtils.showShort(resp.getMessage());
                }
            }, err -> {
                ToastUtils.showShort("回复发送失败，请稍后重试");
            });
        });
        smartRefreshLayout.setOnRefreshListener(new UserReplyDetailsLoadListener(this));
        ivCall.setOnClickListener(v -> {
            // The dialog appears only after the phone permissions are granted, and its confirm
            // action dials the same "title" extra that is shown as the page title.
            permissions.request(AppConstants.callPhonePermissions).subscribe(granted -> {
                if (granted) {
                    DialogHelper dialogUtils = new DialogHelper();
                    dialogUtils.showCancelableDialog(context, "温馨提示",
                            "确认拨打：" + getIntent().getStringExtra("title"),
                            dialog -> ActivityNavigator.callPhone(context, getIntent().getStringExtra("title")),
                            dialog -> {
                            });
                } else {
                    ToastUtils.showShort("请手动授权才可使用哦！");
                }
            });
        });
    }

    @Override
    public void initData() {
        // presenter and adapter must exist before loadReplies runs, because its request uses the
        // presenter and its callback uses the adapter.
        presenter = new ApiPresenter(this);
        permissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        baseTitleLayout.setTitle(getIntent().getStringExtra("title"));
        adapter = new ReplyDetilsAdapter(R.layout.item_reply_view_1, replyLists);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadReplies();
    }

    private void loadReplies() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("appid", YunMagpieApp.channel);
        map.put("record_id", getIntent().getStringExtra("id"));
        map.put("timestamp", "" + (new Date().getTime() / 1000));
        // This map also carries the "appid" channel, unlike the send map; the signature covers
        // whatever keys are present when signParams runs.
        map.put("sign", AppUtils.signParams(map));
        presenter.loadReplyDetails(map, response -> {
            if (response.isSuccess()) {
                List<UserReplyDetailsEntity.ListsBean> lists = response.getData().getLists();
                // An empty page adds nothing and tells the refresh layout there is no more data;
                // in both cases the adapter is then refreshed from replyLists.
                if (lists.size() > 0) {
                    replyLists.addAll(lists);
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                adapter.setNewData(replyLists);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, err -> {
            ToastUtils.showShort("加载失败，请稍后重试");
        });
    }

    @Override
    public void onLifecycleEvent(@NotNull Disposable event) {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }
}
