/*
 * Shows the user's profile screen: nickname, phone, invite code, balances, level badge and team
 * size, plus entries that open other screens, share dialogs, clipboard copies and a web-login
 * dialog. initData registers the fragment on the EventBus and creates the ApiPresenter used by
 * fetchUserInfo and uploadAvatar, so it has to run before either one. initListener routes taps on
 * the bound views to onClick, which dispatches by view id and reads the cached mineMessage for
 * extras. The profile is reloaded on resume, on pull-to-refresh and on DraftRefreshEvent. An
 * UpdateHeadEntity starts image compression, whose listener leads on to the avatar upload.
 */
package com.renrobex.yunmagpie.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseFragment;
import com.renrobex.yunmagpie.base.BaseWebUrlActivity;
import com.renrobex.yunmagpie.entity.MineMessageEntity;
import com.renrobex.yunmagpie.entity.UpdateHeadEntity;
import com.renrobex.yunmagpie.mine.activity.ChooseCerticationActivity;
import com.renrobex.yunmagpie.mine.activity.FeedbackActivity;
import com.renrobex.yunmagpie.mine.activity.IncomeDetailsActivity;
import com.renrobex.yunmagpie.mine.activity.MessageActivity;
import com.renrobex.yunmagpie.mine.activity.MineTeamActivity;
import com.renrobex.yunmagpie.mine.activity.PersonDataSettingActivity;
import com.renrobex.yunmagpie.mine.activity.PersonalMessageSettingActivity;
import com.renrobex.yunmagpie.mine.activity.ProfitActivity;
import com.renrobex.yunmagpie.mine.activity.SharedAccountActivity;
import com.renrobex.yunmagpie.ui.activity.BindInviteCodeActivity;
import com.renrobex.yunmagpie.ui.activity.MoneyDescriptionActivity;
import com.renrobex.yunmagpie.ui.activity.RechargeActivity;
import com.renrobex.yunmagpie.utils.dialog.ImageIconDialogFragment;
import com.renrobex.yunmagpie.utils.dialog.ShareDialogFragment;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import app.base.ActivityView;
import app.event.DraftRefreshEvent;
import app.api.ApiPresenter;
import app.ui.filter.callback.MineRefreshListener;
import app.ui.filter.callback.MineHeadTarget;
import app.ui.filter.callback.MineCameraClickListener;
import app.ui.filter.callback.MineAlbumClickListener;
import app.ui.filter.callback.MineUploadFileListener;
import app.ui.filter.callback.NonGifFilter;
import app.util.AppUtils;
import app.dialog.misc.DialogHelper;
import app.dialog.misc.CustomDialog;
import app.util.ActivityNavigator;
import app.base.AppConstants;

import java.io.File;
import java.util.Date;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;

/**
 * Acts as the click listener for its own views and as the ActivityView that ApiPresenter is built
 * with.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, ActivityView {

    @BindView(R.id.data_setting)
    public AppCompatImageView dataSetting;
    @BindView(R.id.line_certication)
    public LinearLayout lineCertication;
    @BindView(R.id.line_shareaccount)
    public LinearLayout lineShareaccount;
    @BindView(R.id.line_protif)
    public LinearLayoutCompat lineProtif;
    @BindView(R.id.line_feedback)
    public LinearLayout lineFeedBack;
    @BindView(R.id.btn_recharge)
    public AppCompatButton btnRecharge;
    @BindView(R.id.line_team)
    public LinearLayoutCompat lineTeam;
    @BindView(R.id.tv_nickname)
    public AppCompatTextView tvNickname;
    @BindView(R.id.tv_phone)
    public AppCompatTextView tvPhone;
    @BindView(R.id.tv_level)
    public AppCompatTextView tvLevel;
    @BindView(R.id.iv_level)
    public AppCompatImageView ivLevel;
    @BindView(R.id.iv_head)
    public AppCompatImageView ivHead;
    @BindView(R.id.line_message)
    public LinearLayout lineMessage;
    @BindView(R.id.line_systom_setting)
    public LinearLayout lineSystomSetting;
    @BindView(R.id.line_share_soft)
    public LinearLayout lineShareSoft;
    @BindView(R.id.card_view)
    public CardView cardView;
    @BindView(R.id.card_view2)
    public CardView cardView2;
    @BindView(R.id.tv_incomedetails)
    public AppCompatButton tvIncomedetails;
    @BindView(R.id.tv_protif)
    public AppCompatTextView tvProtif;
    @BindView(R.id.tv_team_num)
    public AppCompatTextView tvTeamNum;
    @BindView(R.id.line_yqhy)
    public LinearLayout lineYqhy;
    /**
     * Created in initData; it must exist before fetchUserInfo or uploadAvatar runs.
     */
    public ApiPresenter presenter;
    /**
     * Holds the last successful profile response and stays null until a fetch succeeds, which is
     * why onClick checks it before reading avatar, nickname, sjyqm or invite code.
     */
    public MineMessageEntity mineMessage;
    @BindView(R.id.line_customes_service)
    public LinearLayout lineCustomesService;
    @BindView(R.id.line_casm)
    public LinearLayout lineCasm;
    public ImageIconDialogFragment imageIconDialog;
    @BindView(R.id.line1)
    public LinearLayoutCompat line1;
    @BindView(R.id.tv_total_money)
    public AppCompatTextView tvTotalMoney;
    @BindView(R.id.tv_yqm)
    public AppCompatTextView tvYqm;
    @BindView(R.id.iv_copy)
    public AppCompatImageView tvCopy;
    @BindView(R.id.line_good)
    public LinearLayout lineGood;
    @BindView(R.id.line_pc)
    public RelativeLayout linePc;
    @BindView(R.id.tv_withdraw)
    public AppCompatButton tvWithdraw;
    @BindView(R.id.crosheTabBar)
    public CrosheTabBarLayout crosheTabBar;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * A single instance, created once and reused; onClick only shows it when it is not already
     * added.
     */
    public ShareDialogFragment shareDialog;


    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments.
     */
    public static MineFragment newInstance() {
        MineFragment mineFragment = new MineFragment();
        Bundle bundle = new Bundle();
        mineFragment.setArguments(bundle);
        return mineFragment;
    }

    // Entry points for the listener classes, which cannot reach the private methods
    public static void refreshUserInfo(MineFragment fragment) {
        fragment.fetchUserInfo();
    }

    public static void startAvatarUpload(MineFragment fragment, String path) {
        fragment.uploadAvatar(path);
    }

    @Override
    public void loadVisibleData() {

    }

    @Override
    public void initData() {
        // Registration is what lets RefreshEvent and UpdateHead receive posted events.
        EventBus.getDefault().register(this);
        presenter = new ApiPresenter(this);

        // The null check keeps an existing dialog instance if initData runs more than once.
        if (shareDialog == null) {
            shareDialog = ShareDialogFragment.newInstance();
        }

    }

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    @NotNull
    public AppCompatActivity getHostActivity() {
        // The cast assumes the host is an AppCompatActivity; getActivity() returns null while the
        // fragment is detached.
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {
    }

    @Override
    public void initListener() {
        tvWithdraw.setOnClickListener(this);
        lineShareaccount.setOnClickListener(this);
        lineCertication.setOnClickListener(this);
        lineProtif.setOnClickListener(this);
        lineFeedBack.setOnClickListener(this);
        dataSetting.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        lineSystomSetting.setOnClickListener(this);
        lineShareSoft.setOnClickListener(this);
        lineMessage.setOnClickListener(this);
        lineTeam.setOnClickListener(this);
        btnRecharge.setOnClickListener(this);
        tvIncomedetails.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        lineCustomesService.setOnClickListener(this);
        lineCasm.setOnClickListener(this);
        lineYqhy.setOnClickListener(this);
        tvLevel.setOnClickListener(this);
        ivLevel.setOnClickListener(this);
        lineGood.setOnClickListener(this);
        linePc.setOnClickListener(this);
        // Pull-to-refresh goes to a MineRefreshListener built with this fragment.
        smartRefreshLayout.setOnRefreshListener(new MineRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        // One bundle is made per click; some branches replace it with a fresh one, and others fill
        // this one directly.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.line_certication:
                ActivityNavigator.navigate(getActivity(), ChooseCerticationActivity.class);
                break;
            case R.id.line_shareaccount:
                ActivityNavigator.navigate(getActivity(), SharedAccountActivity.class);
                break;
            case R.id.line_protif:
                ActivityNavigator.navigate(getActivity(), ProfitActivity.class);
                break;
            case R.id.line_feedback:
                ActivityNavigator.navigate(getActivity(), FeedbackActivity.class);
                break;
            case R.id.tv_incomedetails:
                ActivityNavigator.navigate(getActivity(), IncomeDetailsActivity.class);
                break;
            case R.id.data_setting:
                // With cached profile data, the settings screen gets avatar, is_zhu and nickname
                // extras; without it, the screen opens with no extras.
                if (mineMessage != null) {
                    bundle.putString("head_ims", mineMessage.getAvatar());
                    bundle.putString("is_zhu", mineMessage.getIs_zhu());
                    bundle.putString("nickname", mineMessage.getNickname());
                    ActivityNavigator.navigate(getActivity(), PersonDataSettingActivity.class, bundle);
                    break;
                } else {
                    ActivityNavigator.navigate(getActivity(), PersonDataSettingActivity.class);
                }
                break;
            case R.id.line_team:
                ActivityNavigator.navigate(getActivity(), MineTeamActivity.class);
                break;
            case R.id.tv_withdraw:
                ActivityNavigator.navigate(getActivity(), MoneyDescriptionActivity.class);
                break;
            case R.id.btn_recharge:
                ActivityNavigator.navigate(getActivity(), RechargeActivity.class);

                break;
            case R.id.line_systom_setting:
                // The invite-code screen always receives a bundle, but it holds sjyqm only once
                // the profile has loaded.
                bundle = new Bundle();
                if(mineMessage!=null){
                    bundle.putString("sjyqm", mineMessage.getSjyqm());
                }

                ActivityNavigator.navigate(getActivity(), BindInviteCodeActivity.class, bundle);
                break;
            case R.id.line_share_soft:

                // FragmentManager rejects showing a DialogFragment instance that is still added,
                // so a repeated tap while the dialog is open is ignored.
                if (!this.shareDialog.isAdded()) {
                    shareDialog.show(getChildFragmentManager(), "share");
                }
                break;
            case R.id.line_message:
                ActivityNavigator.navigate(getActivity(), MessageActivity.class);
                break;
            case R.id.iv_head:
                // Without loaded profile data, a tap on the avatar does nothing.
                if (mineMessage != null) {
                    bundle.putString("head_ims", mineMessage.getAvatar());
                    bundle.putString("nickname", mineMessage.getNickname());
                    ActivityNavigator.navigate(getActivity(), PersonalMessageSettingActivity.class, bundle);
                    break;
                }
                break;
            case R.id.line_casm:
                ActivityNavigator.navigate(getActivity(), RechargeActivity.class);
                break;
            case R.id.line_yqhy:
                if (!this.shareDialog.isAdded()) {
                    shareDialog.show(getChildFragmentManager(), "share");
                }
                break;
            case R.id.tv_level:
            // The level label and the icon share one branch and open the web page at viplevelUrl
            // under the "url" key, the same key the customer-service branch uses.
            case R.id.iv_level:
                bundle = new Bundle();
                bundle.putString("url", AppConstants.viplevelUrl);
                ActivityNavigator.navigate(getActivity(), BaseWebUrlActivity.class, bundle);
                break;
            case R.id.line_customes_service:
                bundle.putString("url", AppConstants.serviceUrl);
                ActivityNavigator.navigate(getActivity(), BaseWebUrlActivity.class, bundle);
                break;
            case R.id.iv_copy://复制
                // Returns before touching the clipboard when there is no profile or the invite
                // code is empty, so nothing is copied and no toast appears.
                if (mineMessage == null || TextUtils.isEmpty(mineMessage.getInvite_code())) {
                    return;
                }
                // The clipboard manager and clip are stored in fields that the web-login dialog's
                // copy callback also writes.
                clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipData = ClipData.newPlainText("Label", mineMessage.getInvite_code());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showShort("已复制到系统粘贴板");
                break;
            case R.id.line_good:

                // Opens this package's store listing through an ACTION_VIEW intent with a
                // market-scheme URI.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=com.renrobex.yunmagpie"));
                startActivity(intent);

                break;
            case R.id.line_pc:
                DialogHelper dialogHelper2 = new DialogHelper();
                // The dialog receives a title, the login address, a button label and three
                // callbacks, in this order: one copies the address to the clipboard, one does
                // nothing, and one opens the address in a browser through ACTION_VIEW.
                dialogHelper2.showFullDialog(getActivity(),
                        "云喜鹊网页版登录网址",
                        "https://login.portal.example",
                        "复制网址",
                        content -> {
                            clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            clipData = ClipData.newPlainText("Label", "https://login.portal.example");
                            clipboardManager.setPrimaryClip(clipData);
                            ToastUtils.showShort("网址复制成功");
                        },
                        content -> {

                        },
                        content -> {
                            Intent intent2 = new Intent();
                            intent2.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse("https://login.portal.example");
                            intent2.setData(content_url);
                            startActivity(intent2);
                        }
                );
                break;
            default:
                break;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so values changed on other screens appear on return.
        fetchUserInfo();
    }


    private void fetchUserInfo() {
        // TreeMap keeps keys sorted when signParams reads them. sign is added only after it is
        // computed, so here the signature covers just timestamp. The timestamp is whole seconds as
        // a string; for example, 12,345 ms becomes 12 and is sent as "12".
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("timestamp", new Date().getTime() / 1000 + "");
        param.put("sign", AppUtils.signParams(param));

        presenter.loadMineMessage(param, response -> {
            if (response.isSuccess()) {
                // The response replaces the cached profile before any view is filled, so later
                // clicks see the new data.
                mineMessage = response.getData();
                tvNickname.setText(mineMessage.getNickname());
                tvPhone.setText(mineMessage.getMobile());
                tvYqm.setText("邀请码:" + mineMessage.getInvite_code());
                tvTotalMoney.setText(mineMessage.getMoney() + "");
                tvProtif.setText(mineMessage.getBalance() + "");
                tvTeamNum.setText(mineMessage.getTeam_nums() + "");
                // Levels "1", "2" and "3" each pick a badge icon and label; any other value leaves
                // the previous icon and text in place.
                if (mineMessage.getLevel().equals("1")) {
                    ivLevel.setImageResource(R.mipmap.tong_1);
                    tvLevel.setText("铜喜鹊");
                } else if (mineMessage.getLevel().equals("2")) {
                    ivLevel.setImageResource(R.mipmap.yin1);
                    tvLevel.setText("银喜鹊");
                } else if (mineMessage.getLevel().equals("3")) {
                    ivLevel.setImageResource(R.mipmap.jin);
                    tvLevel.setText("金喜鹊");
                }
                // The avatar is decoded as a Bitmap and delivered to a MineHeadTarget that holds
                // this fragment.
                Glide.with(getActivity())
                        .asBitmap()
                        .load(mineMessage.getAvatar())
                        .into(new MineHeadTarget(this));
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, throwable -> {
            // On a request error, a generic retry toast appears and mineMessage keeps its previous
            // value.
            ToastUtils.showShort("网络异常，请稍后重试");
        });
    }

    public ClipboardManager clipboardManager;
    public ClipData clipData;


    @Subscribe
    public void RefreshEvent(DraftRefreshEvent event) {
        fetchUserInfo();
    }

    @Subscribe
    public void UpdateHead(UpdateHeadEntity entity) {
        compressImage(entity.getPath());
    }

    private void compressImage(String path){
        // Logs the original size in bytes; File.length() returns 0 for a path that does not exist.
        Log.i("TAG","file---"+new File(path).length());
        // Luban leaves files under the ignoreBy size of 3000 (in kilobytes) uncompressed.
        // NonGifFilter decides which paths get compressed, and MineUploadFileListener receives the
        // outcome.
        Luban.with(getActivity())
                .load(path)
                .ignoreBy(3000)
                .filter(new NonGifFilter(this))
                .setCompressListener(new MineUploadFileListener(this))
                .launch();
    }

    private void uploadAvatar(String path){
        // avatar and timestamp are both signed, with keys sorted as avatar then timestamp. Here
        // timestamp is a numeric value rather than a string, and the map is sent as a JSON request
        // body.
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("avatar", path);
        param.put("timestamp", new Date().getTime() / 1000);
        param.put("sign", AppUtils.signParams(param));

        // Success and failure both toast the server's message; only a request error gets the
        // generic text.
        presenter.submitAvatar(AppUtils.buildJsonRequestBody(param), response -> {
            if (response.isSuccess()) {
                ToastUtils.showShort(response.getMessage());
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, throwable -> {
            ToastUtils.showShort("网络异常，请稍后重试");
        });
    }

    private void showShareDialog() {
        // Builds a bottom-anchored, full-width dialog from the image_header layout with camera,
        // album and cancel choices. The camera and album listeners receive both this fragment and
        // the dialog.
        CustomDialog customDialog = new CustomDialog(getActivity());
        View view_bottom_dialog = customDialog.inflateView(getActivity(), R.layout.image_header);
        Window dialog_window = customDialog.getWindow();
        dialog_window.setGravity(Gravity.BOTTOM);
        dialog_window.setWindowAnimations(R.style.share_animation);

        // The window layout is set before show(), giving full width and only the content's height.
        dialog_window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        customDialog.show();

        TextView cameraTv = view_bottom_dialog.findViewById(R.id.tv_getPickFromCamera);
        TextView albumTv = view_bottom_dialog.findViewById(R.id.tv_getPickFromAlbum);
        TextView cancelTv = view_bottom_dialog.findViewById(R.id.tv_cancel);

        cameraTv.setOnClickListener(new MineCameraClickListener(this, customDialog));

        albumTv.setOnClickListener(new MineAlbumClickListener(this, customDialog));

        cancelTv.setOnClickListener(v -> customDialog.dismiss());
    }

}
