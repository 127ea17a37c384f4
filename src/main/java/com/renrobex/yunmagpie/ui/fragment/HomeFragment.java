/*
 * Runs the home dashboard: a fixed category grid built in initListener, plus send counters,
 * balance, ad banners and a message count reloaded on every onResume. A version check and banner
 * images load from initListener and from the refreshHomeData entry point. Requests go through one
 * ApiPresenter, each signed over a TreeMap of parameters, and their callbacks write straight into
 * the bound views. balance and teamNums are shared state: the mine-message response sets them and
 * the bottom-banner click reads them. A floating view is dragged and snapped through static entry
 * points that forward to private methods, clamped by screenSize measured in initData.
 */
package com.renrobex.yunmagpie.ui.fragment;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.HomeCateAdapter;
import com.renrobex.yunmagpie.base.BaseFragment;
import com.renrobex.yunmagpie.base.BaseWebUrlActivity;
import com.renrobex.yunmagpie.entity.CheckVersionEntity;
import com.renrobex.yunmagpie.entity.HomeAdvEntity;
import com.renrobex.yunmagpie.entity.MineMessageEntity;
import com.renrobex.yunmagpie.entity.getMessageNumEntity;
import com.renrobex.yunmagpie.entity.home.HomeNewSecondTitleEntity;
import com.renrobex.yunmagpie.entity.home.HomeNewTitleEntity;
import com.renrobex.yunmagpie.ui.activity.SendRecordActivity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import app.base.ActivityView;
import app.api.ApiPresenter;
import app.ui.filter.callback.HomeBottomBitmapTarget;
import app.ui.filter.callback.HomeNonScrollLayoutManager;
import app.ui.filter.callback.HomeScrollChangeListener;
import app.ui.filter.callback.HomeRefreshListener;
import app.ui.filter.callback.HomeTouchListener;
import app.ui.filter.callback.HomeWelfareFloatTask;
import app.ui.filter.callback.HomePushCallback;
import app.ui.filter.callback.HomeTopBgTarget;
import app.ui.filter.callback.HomeBottomImageTarget;
import app.ui.filter.callback.HomeTopImageTarget;
import app.util.AppUtils;
import app.dialog.misc.ImageDialog;
import app.util.ActivityNavigator;
import app.util.UserPrefs;
import app.util.DensityUtil;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateParser;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements ActivityView {

    @BindView(R.id.crosheTabBar)
    public CrosheTabBarLayout crosheTabBar;
    @BindView(R.id.tv_sendNum)
    public TextView tvSendNum;
    @BindView(R.id.tv_success)
    public TextView tvSuccess;
    @BindView(R.id.tv_fail)
    public TextView tvFail;
    @BindView(R.id.tv_work_reply)
    public TextView tvWorkReply;
    @BindView(R.id.fragment_work_ll_sendNum)
    public LinearLayout fragmentWorkLlSendNum;
    @BindView(R.id.fragment_work_ll_success)
    public LinearLayout fragmentWorkLlSuccess;
    @BindView(R.id.fragment_work_ll_fail)
    public LinearLayout fragmentWorkLlFail;
    @BindView(R.id.fragment_work_ll_reply)
    public LinearLayout fragmentWorkLlReply;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Created in initListener. loadSendStatistics sets its message flag, so it must exist before
     * that success callback runs.
     */
    public HomeCateAdapter cateAdapter;

    @BindView(R.id.iv_home_top)
    public AppCompatImageView ivHomeTop;
    @BindView(R.id.iv_home_bottom)
    public AppCompatImageView ivHomeBottom;

    @BindView(R.id.line_send_num_bg)
    public LinearLayout lineSendNumBg;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ApiPresenter presenter;
    /**
     * Filled by the mine-message response and read when the bottom banner is clicked. Until that
     * response succeeds both stay null, and String.format writes them into the URL as the text
     * null.
     */
    public String balance;
    public String teamNums;

    public Point touchDownPoint = null;
    public Point touchMovePoint = null;
    /**
     * Display size in pixels, captured once in initData. moveFloatView and snapToEdge read it, so
     * it must be set before either runs.
     */
    public Point screenSize;
    public boolean isFloatMoved = false;
    public ArrayList<HomeNewSecondTitleEntity> secondTitles = new ArrayList<>();

    // Entry points for the listener classes that refresh or drag parts of this fragment
    public static void refreshSendStatistics(HomeFragment fragment) {
        fragment.loadSendStatistics();
    }

    public static void refreshHomeData(HomeFragment fragment) {
        fragment.loadHomeData();
    }

    public static void moveFloatView(HomeFragment fragment, View view, float x, float y, float dx, float dy) {
        fragment.moveFloatView(view, x, y, dx, dy);
    }

    public static void snapToEdge(HomeFragment fragment, View view, float x) {
        fragment.snapToEdge(view, x);
    }

    /**
     * Fires four independent requests whose callbacks may arrive in any order: counters and reply
     * flag, balance and team size, banners with their colour and click targets, and the message
     * count. The first three reuse messageParams, signed over the timestamp alone. The count
     * request adds appid and is signed separately.
     */
    @RequiresApi(api = android.os.Build.VERSION_CODES.M)
    private void loadSendStatistics() {
        final TreeMap messageParams = new TreeMap<>();
        messageParams.put("timestamp", new Date().getTime() / 1000 + "");
        messageParams.put("sign", AppUtils.signParams(messageParams));
        presenter.loadHomeAdvs(messageParams, homeAdvEntityBaseResponse -> {
            if (homeAdvEntityBaseResponse.isSuccess()) {
                HomeAdvEntity data = homeAdvEntityBaseResponse.getData();
                tvSendNum.setText(data.getAll_nums());
                tvSuccess.setText(data.getSuccess_nums());
                tvFail.setText(data.getFail_nums());
                tvWorkReply.setText(data.getSending_nums());

                // Only the exact string "1" sets the flag, and any other value clears it.
                // notifyDataSetChanged then redraws the grid so the flag shows.
                if(data.getHave_reply().equals("1")){
                    cateAdapter.setMessageFlag(true);
                }else{
                    cateAdapter.setMessageFlag(false);
                }

                cateAdapter.notifyDataSetChanged();
                dismissLoading();
            } else {
                ToastUtils.showShort(homeAdvEntityBaseResponse.getMessage());
                dismissLoading();
            }
        }, throwable -> dismissLoading());

        presenter.loadMineMessage(messageParams, mineMessageEntityBaseResponse -> {
            if (mineMessageEntityBaseResponse.isSuccess()) {
                MineMessageEntity mineMessageEntity = mineMessageEntityBaseResponse.getData();
                // 余额
                balance = mineMessageEntity.getBalance();
                // 团队人数
                teamNums = mineMessageEntity.getTeam_nums();
            } else {
                ToastUtils.showShort(mineMessageEntityBaseResponse.getMessage());
            }
        }, throwable -> {
        });

        presenter.loadBanners(messageParams, homeAdvEntityBaseResponse -> {
            if (homeAdvEntityBaseResponse.isSuccess()) {
                dismissLoading();
                HomeAdvEntity data = homeAdvEntityBaseResponse.getData();
                // 顶部广告图
                Glide.with(getActivity()).asBitmap().load(data.getTop_adv().getPic()).into(new HomeTopImageTarget(this));
                // 底部广告图
                Glide.with(getActivity()).asBitmap().load(data.getBot_adv().getPic()).into(new HomeBottomBitmapTarget(this));
                // 没有顶部颜色时使用默认背景色
                if (!TextUtils.isEmpty(data.getTop_adv().getColor())) {
                    // parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException
                    // on a string it cannot parse. An empty colour falls back to the resource
                    // colour below.
                    lineSendNumBg
                            .setBackgroundColor(Color.parseColor(data.getTop_adv().getColor()));
                }else{
                    lineSendNumBg
                            .setBackgroundColor(getActivity().getColor(R.color.color_home_top_bg));
                }

                // The listener captures this response's data, so each successful load replaces the
                // tap target with the latest URL. An empty URL makes the tap do nothing.
                ivHomeTop.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(data.getTop_adv().getUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", data.getTop_adv().getUrl());
                        ActivityNavigator.startActivity(getActivity(), BaseWebUrlActivity.class, bundle);
                    }
                });
                ivHomeBottom.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(data.getBot_adv().getUrl())){
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("InitShare", true);
                        // Token, team size and balance are appended as query parameters. For
                        // example, base b with token t, team 5 and balance 10 gives
                        // b?token=t&yqrs=5&jlje=10.
                        bundle.putString("url", String.format("%s?token=%s&yqrs=%s&jlje=%s", data.getBot_adv().getUrl(), UserPrefs.getToken(), teamNums, balance));
                        ActivityNavigator.startActivity(getActivity(), BaseWebUrlActivity.class, bundle);
                    }
                });
            } else {
                ToastUtils.showShort(homeAdvEntityBaseResponse.getMessage());
                dismissLoading();
            }

        }, throwable -> {
            dismissLoading();
            // Even on a transport error, the strip still gets the default colour.
            lineSendNumBg
                    .setBackgroundColor(getActivity().getColor(R.color.color_home_top_bg));

        });

        // 获取消息的数量
        final TreeMap messageNumParams = new TreeMap<>();
        messageNumParams.put("appid", YunMagpieApp.channel);
        messageNumParams.put("timestamp", new Date().getTime() / 1000 + "");
        messageNumParams.put("sign", AppUtils.signParams(messageNumParams));
        presenter.loadMessageCount(messageNumParams, messageNumResponse -> {
            if (messageNumResponse.isSuccess()) {
                getMessageNumEntity data = messageNumResponse.getData();
                // Posted sticky, so a subscriber that registers after this response still receives
                // the latest count when it registers.
                EventBus.getDefault().postSticky(data);
            } else {
                ToastUtils.showShort(messageNumResponse.getMessage());
                dismissLoading();
            }
        }, throwable -> dismissLoading());
    }

    /**
     * Sends the fixed client type and version with a timestamp and sign, then requests the banners
     * with the same parameters. Unlike loadSendStatistics, this banner path only loads the two
     * images into their targets and sets no colour or click handlers.
     */
    private void loadHomeData() {
        final TreeMap deviceInfoParams = new TreeMap<>();
        deviceInfoParams.put("client_type", "1");
        deviceInfoParams.put("version", "1.0.0");
        deviceInfoParams.put("timestamp", new Date().getTime() / 1000 + "");
        deviceInfoParams.put("sign", AppUtils.signParams(deviceInfoParams));
        presenter.loadVersion(deviceInfoParams, baseResponse -> {
            if (baseResponse.isSuccess()) {
                CheckVersionEntity data = baseResponse.getData();
                // Rebuilds the response under the JSON keys DefaultUpdateParser reads, so XUpdate
                // can prompt from it. Enforce 0 maps to UpdateStatus 1, and any other value maps
                // to 2.
                Map<String, Object> updateMap = new HashMap<>();
                updateMap.put("Code", 0);
                updateMap.put("Msg", "");
                if (data.getEnforce() == 0) {
                    updateMap.put("UpdateStatus", 1);
                } else {
                    updateMap.put("UpdateStatus", 2);
                }
                // parseInt throws NumberFormatException unless version_code is a plain integer:
                // "12" works, "1.2" does not. The throw happens inside this success callback.
                updateMap.put("VersionCode", Integer.parseInt(data.getVersion_code()));
                updateMap.put("mIsShowNotification", true);
                updateMap.put("mIsAutoInstall", true);
                updateMap.put("VersionName", data.getVersion());
                updateMap.put("ModifyContent", data.getContent());
                updateMap.put("DownloadUrl", data.getDownloadurl());
                updateMap.put("ApkMd5", data.getMd5());
                String s = new Gson().toJson(updateMap);
                XUpdate.newBuild(getActivity()).promptThemeColor(getResources().getColor(R.color.bule_corlor)).promptTopResId(R.mipmap.update_bg_s).build().update(new DefaultUpdateParser().parseJson(s));
            } else {
                ToastUtils.showShort(baseResponse.getMessage());
            }
        }, throwable -> {
        });

        presenter.loadBanners(deviceInfoParams, homeAdvEntityBaseResponse -> {
            if (homeAdvEntityBaseResponse.isSuccess()) {
                dismissLoading();
                HomeAdvEntity data = homeAdvEntityBaseResponse.getData();
                // 顶部广告图
                Glide.with(getActivity()).asBitmap().load(data.getTop_adv().getPic()).into(new HomeTopBgTarget(this));
                // 底部广告图
                Glide.with(getActivity()).asBitmap().load(data.getBot_adv().getPic()).into(new HomeBottomImageTarget(this));
            } else {
                ToastUtils.showShort(homeAdvEntityBaseResponse.getMessage());
                dismissLoading();
            }
        }, throwable -> {

        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.M)
    @Override
    public void initData() {
        // Scroll and refresh handling are delegated to listener classes constructed with this
        // fragment.
        scrollView.setOnScrollChangeListener(new HomeScrollChangeListener(this));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new HomeRefreshListener(this));

        // Each counter cell opens SendRecordActivity with its own type string: sent -1, success 2,
        // fail 3, reply 1.
        fragmentWorkLlSendNum.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", "-1");
            ActivityNavigator.startActivity(getActivity(), SendRecordActivity.class, bundle);
        });
        fragmentWorkLlSuccess.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", "2");
            ActivityNavigator.startActivity(getActivity(), SendRecordActivity.class, bundle);
        });
        fragmentWorkLlFail.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", "3");
            ActivityNavigator.startActivity(getActivity(), SendRecordActivity.class, bundle);
        });
        fragmentWorkLlReply.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", "1");
            ActivityNavigator.startActivity(getActivity(), SendRecordActivity.class, bundle);
        });

        llWelfareFloat.setOnTouchListener(new HomeTouchListener(this));
        // getSize gives the display size in pixels. It is stored before the float task is posted
        // and before any drag can arrive.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenSize = size;
        // post queues the task on the view's message queue, so it runs after initData returns
        // rather than inline.
        llWelfareFloat.post(new HomeWelfareFloatTask(this));
    }

    @Override
    public void initListener() {
        // Builds three fixed groups for the grid: 4 send types, 4 templates and 8 helper tools.
        // The adapter receives them in this list order.
        List<HomeNewTitleEntity> titleEntities = new ArrayList<>();
        List<HomeNewSecondTitleEntity> secondTitleEntities = new ArrayList<>();
        secondTitleEntities.add(new HomeNewSecondTitleEntity("商业营销短信", R.mipmap.icon_new_home_1_3));
        secondTitleEntities.add(new HomeNewSecondTitleEntity("普通通知", R.mipmap.icon_new_home_1_1));
        secondTitleEntities.add(new HomeNewSecondTitleEntity("多变量通知", R.mipmap.icon_new_home_1_2));
        secondTitleEntities.add(new HomeNewSecondTitleEntity("电商快递通知", R.mipmap.icon_new_home_1_4));
        HomeNewTitleEntity titleEntity = new HomeNewTitleEntity();
        titleEntity.setTitle("群发");
        titleEntity.setSecondTitleEntities(secondTitleEntities);
        titleEntities.add(titleEntity);

        List<HomeNewSecondTitleEntity> secondTitleEntities1 = new ArrayList<>();
        secondTitleEntities1.add(new HomeNewSecondTitleEntity("普通通知模板", R.mipmap.icon_new_home_2_1));
        secondTitleEntities1.add(new HomeNewSecondTitleEntity("多变量通知模板", R.mipmap.icon_new_home_2_2));
        secondTitleEntities1.add(new HomeNewSecondTitleEntity("营销推广模板", R.mipmap.icon_new_home_2_3));
        secondTitleEntities1.add(new HomeNewSecondTitleEntity("电商快递模板", R.mipmap.icon_new_home_2_4));
        HomeNewTitleEntity titleEntity1 = new HomeNewTitleEntity();
        titleEntity1.setTitle("模板");
        titleEntity1.setSecondTitleEntities(secondTitleEntities1);
        titleEntities.add(titleEntity1);

        List<HomeNewSecondTitleEntity> secondTitleEntities2 = new ArrayList<>();

        // 个性签名
        secondTitleEntities2.add(new HomeNewSecondTitleEntity("个性签名", R.mipmap.icon_selfsign));

        secondTitleEntities2.add(new HomeNewSecondTitleEntity("草稿定时", R.mipmap.icon_new_home_3_2));
        secondTitleEntities2.add(new HomeNewSecondTitleEntity("发送记录", R.mipmap.icon_new_home_3_1));

        // 电话模块
        secondTitleEntities2.add(new HomeNewSecondTitleEntity("电话", R.mipmap.icon_new_home_3_4));
        secondTitleEntities2.add(new HomeNewSecondTitleEntity("客户管理", R.mipmap.icon_new_home_3_5));

        secondTitleEntities2.add(new HomeNewSecondTitleEntity("用户回复", R.mipmap.icon_new_home_3_3));
        secondTitleEntities2.add(new HomeNewSecondTitleEntity("实名认证", R.mipmap.icon_realname));
        secondTitleEntities2.add(new HomeNewSecondTitleEntity("充值", R.mipmap.icon_charge));
        HomeNewTitleEntity titleEntity2 = new HomeNewTitleEntity();
        titleEntity2.setTitle("辅助");
        titleEntity2.setSecondTitleEntities(secondTitleEntities2);
        titleEntities.add(titleEntity2);
        // Adapter and layout manager come first. presenter is created after them but before
        // loadHomeData, which dereferences it.
        cateAdapter = new HomeCateAdapter(getActivity(), titleEntities);
        recyclerView.setAdapter(cateAdapter);
        recyclerView.setLayoutManager(new HomeNonScrollLayoutManager(this, getActivity()));
        presenter = new ApiPresenter(this);

        loadHomeData();
        final TreeMap messageParams = new TreeMap<>();
        messageParams.put("timestamp", new Date().getTime() / 1000 + "");
        messageParams.put("sign", AppUtils.signParams(messageParams));

        //获取信任诚信开关
        Boolean aBoolean = getActivity().getIntent().getBooleanExtra("yes", false);
        if (aBoolean)
            showTrustCourtesyDialog();

    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        // Every resume reloads the statistics and rebinds the push alias, so returning to this
        // screen refreshes counts, balance and banners.
        super.onResume();
        loadSendStatistics();
        bindPushAlias();
    }

    private void showTrustCourtesyDialog() {
        // The display width in pixels is passed to create so the dialog can size itself to it.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        ImageDialog trustDialog = new ImageDialog(getActivity(), R.mipmap.trust_and_courtesy);
        trustDialog.create(width);
        trustDialog.show();
    }

    private void bindPushAlias() {
        // Runs on each resume with the alias stored in UserPrefs and the fixed type YXQ. The
        // result goes to a callback built around this fragment.
        YunMagpieApp.pushAgent.addAlias(UserPrefs.getAlias(), "YXQ", new HomePushCallback(this));
    }

    @BindView(R.id.llSearch)
    public LinearLayout llSearch;
    @BindView(R.id.ll_welfare_float)
    public LinearLayout llWelfareFloat;

    @OnClick({R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                // GONE removes the float from layout entirely. Nothing in this class makes it
                // visible again.
                llWelfareFloat.setVisibility(View.GONE);
                break;
        }
    }

    // Drags the float view so its centre follows (x, y), keeping it on screen and below the status bar
    private void moveFloatView(View view, float x, float y, float dx, float dy) {
        // Zero deltas skip the update. Example: a 100 by 100 view on a 1080 by 1920 screen,
        // touched at (540, 600), gives left 490 and top 550. Left is kept only within 0 to 980, so
        // the view stays fully on screen. Top must be at least the status bar height and at most
        // 1920 minus 100 minus dp2px(60). Each axis is checked on its own, so a drag past one edge
        // still moves along the other axis.
        if (dx != 0.0F || dy != 0.0F) {
            int halfWidth = view.getWidth() / 2;
            int halfHeight = view.getHeight() / 2;
            int left = (int) x - halfWidth;
            int top = (int) y - halfHeight;
            // The cast requires the float's parent to be a RelativeLayout; any other parent makes
            // it throw ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (left >= 0 && left <= screenSize.x - halfWidth * 2) {
                layoutParams.leftMargin = left;
            }
            if (top >= DensityUtil.getStatusBarHeight(getActivity()) && top <= screenSize.y - halfHeight * 2 - DensityUtil.dp2px(60.0F)) {
                layoutParams.topMargin = top;
            }
            view.setLayoutParams(layoutParams);
        }
    }

    // Sticks the float view to the nearer side of the screen
    private void snapToEdge(View view, float x) {
        // Uses integer half-width. On a 1080-wide screen, x 539 snaps left to margin 0, and x 540
        // snaps right to margin 1080 minus the view width, which keeps the view flush with the
        // right edge.
        boolean toLeft = x < screenSize.x / 2;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (toLeft) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = screenSize.x - view.getWidth();
        }
        view.setLayoutParams(layoutParams);
    }

    @Override
    @NotNull
    public AppCompatActivity getHostActivity() {
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void loadVisibleData() {

    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @Override
    public void initView() {

    }
}
