/*
 * Screen for building a list of recipients, picking a message template and sending it, or saving
 * it as a draft or timed task. Recipients live in a local GreenDao table: scanning, contact
 * picking, Excel import and voice input add rows, and refreshKhList reloads the table into
 * khMessages, drops duplicate mobiles, and hands the list to clientAdapter. Sending and draft
 * saving both read the adapter's data and fill the shared requestParams map before posting it
 * through ApiPresenter. On success, either path empties the table and opens another screen.
 * Event-bus handlers do the inserts and the send itself, so the send button only opens the
 * confirmation dialog.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.renrobex.yunmagpie.Enum.DataDeliverType;
import com.renrobex.yunmagpie.Enum.DraftSaveType;
import com.renrobex.yunmagpie.Enum.NoticeMethod;
import com.renrobex.yunmagpie.Enum.TemplateType;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.FilterNoticeAdater;
import com.renrobex.yunmagpie.adapter.YxClientListAdater;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.WxEnterExcelEntity;
import com.renrobex.yunmagpie.entity.dao.YxKhMessage;
import com.renrobex.yunmagpie.entity.getExcelDataEntity;
import com.renrobex.yunmagpie.entity.home.FilterNoticeEntity;
import com.renrobex.yunmagpie.scan.ScanMobileActivity;
import com.renrobex.yunmagpie.utils.dialog.SendDialogFragment;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import app.base.ActivityView;
import app.base.GreenDaoManager;
import app.base.AppConstants;
import app.event.TemplateSelectedEvent;
import app.event.ChooseContactEvent;
import app.event.DraftSavedEvent;
import app.event.SendEvent;
import app.event.ContactItem;
import app.api.ApiPresenter;
import app.listener.MarketingSmsMenuCallback;
import app.listener.MarketingSmsItemChildClickListener;
import app.listener.MarketingSmsTimingSendCallback;
import app.listener.WindowAlphaResetListener;
import app.listener.MarketingSmsMobileCallback;
import app.listener.PhoneNumberInputFilter2;
import app.listener.PhoneInputWatcher2;
import app.listener.MiniProgramOptionCallback;
import app.listener.MarketingSmsChildClickListener;
import app.util.SpeechInputHelper;
import app.dialog.misc.DialogHelper;
import app.dialog.misc.CustomDialog;
import app.popup.ChooseWayPopup;
import app.util.ActivityNavigator;
import app.util.AppUtils;
import app.util.AppCleaner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;

public class MarketingSMSActivity extends BaseActivity implements ActivityView {
    /**
     * Empty: this screen reads no launch extras here.
     */
    @Override
    public void initExtra() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onStatus(@NotNull Disposable status) {

    }

    /**
     * Returns this activity to code that holds it as an ActivityView, such as the ApiPresenter
     * built with this in initData.
     */
    @Override
    public @NotNull AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Delete button on the edit-mode bottom bar; its handler removes every selected row from the
     * database.
     */
    @BindView(R.id.btn_del)
    public AppCompatButton btnDel;//重点要被删除的对象
    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.tv_manager)
    public AppCompatButton tvManager;//客户列表管理
    @BindView(R.id.ed_phone)
    public AppCompatEditText edPhone;
    @BindView(R.id.all_box)
    public AppCompatCheckBox allBox;//全选按钮
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_choose_template)
    public AppCompatTextView tvChooseTemplate;//选择模版按钮
    @BindView(R.id.tv_all_select)
    public AppCompatTextView tvAllSelect;//全选按钮名字
    @BindView(R.id.iv_sanner_video)
    public AppCompatImageView ivSannerVideo;
    @BindView(R.id.tv_filtr)
    public AppCompatTextView tvFiltr;
    @BindView(R.id.btn_send)
    public AppCompatButton btnSend;
    @BindView(R.id.line_bottom_1)
    public LinearLayoutCompat lineBottom1;
    @BindView(R.id.line_bottom_2)
    public LinearLayoutCompat lineBottom2;

    @BindView(R.id.iv_voice)
    public AppCompatImageView ivVoice;
    @BindView(R.id.iv_video)
    public AppCompatImageView ivVideo;
    @BindView(R.id.iv_setting)
    public AppCompatImageView ivSetting;
    @BindView(R.id.iv_scan)
    public AppCompatImageView ivScan;
    @BindView(R.id.tv_single_notice)
    public AppCompatTextView tvSingleNotice;
    @BindView(R.id.tv_more_notice)
    public AppCompatTextView tvMoreNotice;
    @BindView(R.id.iv_filter)
    public AppCompatImageView ivFilter;
    @BindView(R.id.tv_filter)
    public AppCompatTextView tvFilter;
    @BindView(R.id.tv_teamlate_name)
    public AppCompatTextView tvTeamlateName;
    @BindView(R.id.line2)
    public LinearLayoutCompat line2;
    @BindView(R.id.tv_timer)
    public AppCompatTextView tvTimer;
    /**
     * Number of selected rows; the select-all toggle compares it with khMessages.size() to choose
     * between selecting and clearing, and deletion resets it to 0.
     */
    public int selectedCount = 0;
    /**
     * Request map shared by the send path and saveDraft, so keys written by one call stay for the
     * next; the send path removes save_type and time for that reason.
     */
    public TreeMap<String, Object> requestParams = new TreeMap<>();
    /**
     * Empty until a TemplateSelectedEvent arrives; the send button and the timer dialog's save
     * button refuse to continue while it is empty.
     */
    public String templateId = "";  //选择模版id
    public YxClientListAdater clientAdapter;
    public ApiPresenter apiService;
    /**
     * In-memory copy of the database rows, one per mobile, and the list instance the adapter is
     * built on; refreshKhList clears and refills it rather than replacing it.
     */
    public List<YxKhMessage> khMessages = new ArrayList<>();
    public RxPermissions permissions;
    public  String timerValue;
    public String inputText;
    /**
     * Chosen send time; shown in the timer dialog and sent as "time" by saveDraft, starting empty.
     */
    public String timeText = "";
    /**
     * Chosen in the filter dialog; supplies the "tzfs" code and selects the count wording on the
     * send button.
     */
    public NoticeMethod noticeMethod = NoticeMethod.SMS;
    public SendDialogFragment sendDialog;
    public SpeechInputHelper speechHelper;
    public MediaPlayer player = null;
    /**
     * Filled asynchronously by loadMoney, so it is null if the send dialog is configured before
     * the first balance response.
     */
    public String money;//余额
    public ChooseWayPopup settingMenu;
    public ChooseWayPopup manageMenu;
   public AppCompatTextView timerText;

    /**
     * Static and instance accessors expose fields and the private refreshKhList and saveDraft to
     * code that holds a reference to this activity.
     */
    public static YxClientListAdater getClientAdapter(MarketingSMSActivity activity) {
        return activity.clientAdapter;
    }

    public YxClientListAdater getClientAdapter() {
        return clientAdapter;
    }

    public static MediaPlayer getMediaPlayer(MarketingSMSActivity activity) {
        return activity.player;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public static int getSelectedCount(MarketingSMSActivity activity) {
        return activity.selectedCount;
    }

    public static void setSelectedCount(MarketingSMSActivity activity, int selectedCount) {
        activity.selectedCount = selectedCount;
    }

    public static String getTemplateId(MarketingSMSActivity activity) {
        return activity.templateId;
    }

    public String getTimerValue() {
        return timerValue;
    }

    public void setTimerValue(String timerValue) {
        this.timerValue = timerValue;
    }

    public static void setTimeText(MarketingSMSActivity activity, String timeText) {
        activity.timeText = timeText;
    }

    public static void reloadKhList(MarketingSMSActivity activity) {
        activity.refreshKhList();
    }

    public void reloadKhList() {
        refreshKhList();
    }

    /**
     * Unlike the timer dialog's save button, this path does not check templateId first; saveDraft
     * itself checks only that the list is not empty.
     */
    public static void saveDraftFor(MarketingSMSActivity activity, DraftSaveType type) {
        activity.saveDraft(type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }
    @Override
    public void initData() {
        line2.setVisibility(View.GONE);
        permissions = new RxPermissions(this);
        recognizerDialog = new RecognizerDialog(this, null);
        player = MediaPlayer.create(this, R.raw.voice_di);
        apiService = new ApiPresenter(this);
        // The send dialog is created once and reused; the send button checks isAdded before
        // showing it again.
        if (sendDialog == null) {
            sendDialog = SendDialogFragment.newInstance();
        }
        baseTitleLayout.setTitle("商业营销短信");
        clientAdapter = new YxClientListAdater(R.layout.item_voice_view, khMessages);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Reversed layout, so rows appear in the opposite order from khMessages.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(clientAdapter);
        // The filter icon and label are hidden, so the filter dialog wired to ivFilter is not
        // reachable until these views are shown again.
        ivFilter.setVisibility(View.GONE);
        tvFilter.setVisibility(View.GONE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppCleaner.clear();
        // Releasing and nulling the player makes the null checks in the event handlers skip
        // playback after destruction.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshKhList();
        loadMoney();
    }

    /**
     * 刷新用户列表
     */
    private void refreshKhList() {
        // Keeps the first row for each mobile and deletes later rows with the same mobile from the
        // table by id. Example: rows id 1 and id 2 both with mobile M give khMessages [id 1], and
        // id 2 is removed from the database.
        khMessages.clear();
        List<YxKhMessage> temp = GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().loadAll();
        for (int i = 0; i < temp.size(); i++) {
            boolean contains = containsMobile(khMessages, temp.get(i).getMobile());
            if (contains) {
                GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().deleteByKey(temp.get(i).getId());
            } else {
                khMessages.add(temp.get(i));
            }
        }
        // The same list instance is passed back, and notifyDataSetChanged redraws all rows.
        clientAdapter.setNewData(khMessages);
        clientAdapter.notifyDataSetChanged();
    }


    @Subscribe
    public void RefreshKhListEvent(DraftSavedEvent Event) {
        if (player != null) {
            player.start();
        }
    }

    @Subscribe
    public void getChooseKhMessageEvent(ChooseContactEvent event) {
        List<ContactItem> data = event.getContacts();
        for (int i = 0; i < data.size(); i++) {
            YxKhMessage persion = new YxKhMessage();
            persion.setMobile(data.get(i).getMobile());
            persion.setNickname(data.get(i).getNickname());
            persion.setName(data.get(i).getName());
            GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().insert(persion);
        }
        refreshKhList();
    }

    /**
     * Subclass that keeps the generic type List<WxEnterExcelEntity> at runtime, so Gson can build
     * typed elements despite erasure.
     */
    private static class WxEnterExcelEntityToken extends TypeToken<List<WxEnterExcelEntity>> {
    }

    public List<WxEnterExcelEntity> mData;

    //Excel导入后回调
    @Subscribe
    public void getExcelDataEntity(getExcelDataEntity getExcelDataEntity) {
        WxEnterExcelEntityToken token = new WxEnterExcelEntityToken();
        Type type = token.getType();
        Gson gson = new Gson();
        mData = gson.fromJson(getExcelDataEntity.getData(), type); // 解析获取List<WxEnterExcelEntity>
        //播放音乐
        if (player != null) {
            player.start();
        }
        for (int i = 0; i < mData.size(); i++) {   //遍历取出相关属性放入客户数据库中
            YxKhMessage persion = new YxKhMessage();
            persion.setMobile(mData.get(i).getMobile());
            persion.setName(mData.get(i).getName());
            GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().insert(persion);
        }
        refreshKhList();
    }

    @Subscribe
    public void getSendMessageEvent(SendEvent event) {
        List<YxKhMessage> khMessages = clientAdapter.getData();
        List<Map<String, Object>> o = new ArrayList<>();
        //按照模板发送
        requestParams.put("muban_id", templateId);
        requestParams.put("tzfs",noticeMethod.getCode());
        // Removes the draft-only keys that an earlier saveDraft call may have left in the shared
        // map, so they are not posted with the send.
        requestParams.remove("save_type");
        requestParams.remove("time");
        for (int i = 0; i < khMessages.size(); i++) {
            // Each recipient is a map with name, mobile and an empty "variable" list, collected
            // into "tz_object".
            Map<String, Object> map = new HashMap<>();
            List<Object> l = new ArrayList<>();
            map.put("name", khMessages.get(i).getName());
            map.put("mobile", khMessages.get(i).getMobile());
            map.put("variable", l);
            o.add(map);
            requestParams.put("tz_object", o);
        }
        // On success the whole table is emptied and the send record screen opens with type "-1"; a
        // failed response shows its message, and a network error is ignored.
        apiService.sendNotice(AppUtils.buildJsonRequestBody(requestParams), response -> {
            if (response.isSuccess()) {
                GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().deleteAll();
                Bundle bundle = new Bundle();
                bundle.putString("type", "-1");
                ActivityNavigator.start(MarketingSMSActivity.this,SendRecordActivity.class,bundle);
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, error -> {
        });
    }

    @Subscribe
    public void getTemplateMessage(TemplateSelectedEvent templateSelectedEvent) {
        templateId = templateSelectedEvent.getId() + "";
        tvChooseTemplate.setText(templateSelectedEvent.getTitle());
        tvTeamlateName.setText(templateSelectedEvent.getName());
    }

    @Override
    public void initListener() {
        // The phone filter and watcher both receive the activity, so typed numbers are handled by
        // those classes.
        edPhone.setFilters(new InputFilter[]{new PhoneNumberInputFilter2(this)});
        edPhone.addTextChangedListener(new PhoneInputWatcher2(this));
        tvChooseTemplate.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("select_template", true);
            ActivityNavigator.start(MarketingSMSActivity.this,YingXiaoTemplateManagementActivity.class,bundle);
        });
        tvManager.setOnClickListener(view -> {
            // The popup is built once and reused, while its click callback is set again on every
            // show.
            if (manageMenu == null) {
                manageMenu = new ChooseWayPopup(MarketingSMSActivity.this, AppConstants.getImportGroups());
                manageMenu.setFocusable(true);
                manageMenu.setOutsideTouchable(true);
            }
            manageMenu.showAsDropDown(tvManager, 4, 0);
            manageMenu.setOnClickListener(new MiniProgramOptionCallback(this));
        });
        //扫一扫添加客户名单
        ivScan.setOnClickListener(view -> {
            //注意申请权限
            permissions.request(AppConstants.scanPermissions).subscribe(granted -> {
                //用户已经同意该权限
                if (granted) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("TemplateType", TemplateType.Market.getCode());
                    bundle.putInt("DataDeliverType", DataDeliverType.DatebaseAndSendEventToRefresh.getCode());
                    ActivityNavigator.start(MarketingSMSActivity.this,ScanMobileActivity.class,bundle);
                } else {
                    ToastUtils.showShort("请手动授权才可使用哦！");
                }
            });
        });
        // The two tabs only swap text colors and the manager button label; neither changes the
        // list.
        tvSingleNotice.setOnClickListener(view -> {
            tvSingleNotice.setTextColor(getResources().getColor(R.color.bule_corlor));
            tvMoreNotice.setTextColor(getResources().getColor(R.color.black_corlor));
            tvManager.setText("客户管理导入");
        });
        tvMoreNotice.setOnClickListener(view -> {
            tvMoreNotice.setTextColor(getResources().getColor(R.color.bule_corlor));
            tvSingleNotice.setTextColor(getResources().getColor(R.color.black_corlor));
            tvManager.setText("Excel导入");
        });
        //弹出筛选dialog
        ivFilter.setOnClickListener(view -> {
            showFilterDialog();
        });
        //列表子项点击
        clientAdapter.setOnItemChildClickListener(new MarketingSmsChildClickListener(MarketingSMSActivity.this));
        //发送短信点击
        btnSend.setOnClickListener(view -> {
            // Checks run in order: a non-empty list, then a chosen template; only then does the
            // confirmation dialog open.
            if (khMessages.size() == 0) {
                ToastUtils.showShort("通知对象列表不能为空");
                return;
            }
            if (TextUtils.isEmpty(templateId)) {
                ToastUtils.showShort("请选择要发送的模版");
                return;
            }
            // Showing a DialogFragment that is already added throws, so a repeat tap while it is
            // open skips the show.
            if (!sendDialog.isAdded()) {
                sendDialog.show(MarketingSMSActivity.this.getSupportFragmentManager(), "send");
            }

            // Builds the count text from the adapter size. Example: 3 rows with SMSAndGroupCall
            // give "3条短信,3条群呼", and GroupCallFailToSMS gives "3条".
            String way = noticeMethod.getName();
            String count = "";
            switch (noticeMethod) {
                case SMS:
                    count = clientAdapter.getData().size() + "条短信";
                    break;
                case GroupCall:
                    count = clientAdapter.getData().size() + "条群呼";
                    break;
                case SMSAndGroupCall:
                    count = clientAdapter.getData().size() + "条短信," + clientAdapter.getData().size() + "条群呼";
                    break;
                case GroupCallFailToSMS:
                    count = clientAdapter.getData().size() + "条";
                    break;
            }
            // Called after show, with the balance from the latest loadMoney response.
            sendDialog.configure(count, way, money, false);
        });
        //选择定时时间
        baseTitleLayout.findViewById(R.id.tv_timer).setOnClickListener(view -> {
            //弹出选择定时的对话框
            showDraftTimerDialog();
        });
        //点击向导
        ivSannerVideo.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConstants.scanInstructionUrl);
            ActivityNavigator.start(MarketingSMSActivity.this,VideoUrlActivity.class,bundle);
        });
//        选择列表导入方式
        ivSetting.setOnClickListener(view -> {
            if (settingMenu == null) {
                settingMenu = new ChooseWayPopup(MarketingSMSActivity.this, AppConstants.getSettingGroups());
                settingMenu.setFocusable(true);
                settingMenu.setOutsideTouchable(true);
            }
            settingMenu.showAsDropDown(ivSetting, 4, 0);
            settingMenu.setOnClickListener(new MarketingSmsMenuCallback(this));
        });
//        教程视频
        baseTitleLayout.findViewById(R.id.iv_video).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConstants.marketInstructionUrl);
            ActivityNavigator.start(MarketingSMSActivity.this,VideoUrlActivity.class,bundle);
        });
//        语音功能实现
        ivVoice.setOnClickListener(view -> {
            //注意申请权限
            permissions.request(AppConstants.recordPermissions).subscribe(granted -> {
                //用户已经同意该权限
                if (granted) {
                    startVoiceInput();
                } else {
                    ToastUtils.showShort("语音权限被拒绝！");
                }
            });
        });
        // 全选
        allBox.setOnClickListener(v -> {
            if (selectedCount == khMessages.size()) {
                selectedCount = 0;
                for (int i = 0; i < khMessages.size(); i++) {
                    khMessages.get(i).setSelect(false);
                }
                clientAdapter.setNewData(khMessages);
                clientAdapter.notifyDataSetChanged();
                tvAllSelect.setText("全选");
            } else {
                selectedCount = 0;
                for (int i = 0; i < khMessages.size(); i++) {
                    khMessages.get(i).setSelect(true);
                    selectedCount++;
                }
                clientAdapter.setNewData(khMessages);
                clientAdapter.notifyDataSetChanged();
                tvAllSelect.setText("取消全选");
            }
        });
        // 删除点击
        btnDel.setOnClickListener(view -> {
            DialogHelper dialogUtils = new DialogHelper();
            // On confirm, deletes each selected row from the table by id, leaves edit mode, resets
            // the count and label, swaps the bottom bars back, and reloads the list.
            dialogUtils.showCancelableDialog(this, "提示", "确认删除要发送的对象？", v -> {
                List<YxKhMessage> khMessages = clientAdapter.getData();
                for (int i = 0; i < khMessages.size(); i++) {
                    if (khMessages.get(i).isSelect()) {
                        GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().deleteByKey(khMessages.get(i).getId());
                    }
                }
                clientAdapter.setEditMode(false);
                selectedCount = 0;
                tvAllSelect.setText("全选");
                lineBottom1.setVisibility(View.VISIBLE);
                lineBottom2.setVisibility(View.GONE);
                refreshKhList();
            }, v -> {
            });
        });
    }

    /**
     * Uses its own request map, so the shared requestParams is untouched.
     */
    private void loadMoney() {
        //获取余额
        TreeMap<String, Object> requestParams = new TreeMap<>();
        // Timestamp is in whole seconds. Example: 12,345,678 ms gives "12345".
        requestParams.put("timestamp", (new Date().getTime() / 1000) + "");
        // The signature is computed while the map holds only the timestamp, so "sign" itself is
        // not part of what is signed.
        requestParams.put("sign", AppUtils.signParams(requestParams));
        apiService.loadMineMessage(requestParams, response -> {
            if (response.isSuccess()) {
                money = response.getData().getMoney();
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, error -> {
        });
    }

    /**
     * The speech helper is created on first use and reused; recognized numbers go to the callback
     * built on this activity.
     */
    public void startVoiceInput() {
        if (speechHelper == null) {
            speechHelper = SpeechInputHelper.create(this);
        }
        speechHelper.startSpeech(new MarketingSmsMobileCallback(this));
    }

    /**
     * Shows the notice-method picker and marks the option whose title matches the text after ':'
     * in tvFiltr. Example: "发送方式:X" splits to ["发送方式", "X"], and the item titled X is preselected.
     */
    private void showFilterDialog() {
        CustomDialog dialog = new CustomDialog(this);
        View inflate = dialog.inflateView(MarketingSMSActivity.this, R.layout.dialog_filter_view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();//设置成功后显示

        RecyclerView recyclerView = inflate.findViewById(R.id.frlayout_recyclerview);
        TextView tvSure = inflate.findViewById(R.id.tv_sure);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        //        需要重新设置的是筛选导航
        List<FilterNoticeEntity> listFilter = AppConstants.getGroupSendFilters();
        //        判断上一次选择的是哪一种
        String[] split = tvFiltr.getText().toString().split(":");
        for (int i = 0; i < listFilter.size(); i++) {
            if (split[1].equals(listFilter.get(i).getTitle())) {
                listFilter.get(i).setSelect(true);
            }else {
                listFilter.get(i).setSelect(false);
            }
        }
        FilterNoticeAdater adater = new FilterNoticeAdater(R.layout.item_notice_filter_view, listFilter);
        recyclerView.setAdapter(adater);
        recyclerView.setLayoutManager(layoutManager);
        // On confirm, every selected item sets noticeMethod and the label in turn, so if several
        // are selected the last one in the list wins.
        tvSure.setOnClickListener(view -> {
            List<FilterNoticeEntity> data = adater.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelect()) {
                    noticeMethod = NoticeMethod.methodOf(data.get(i).getType());
                    tvFiltr.setText("发送方式:" + data.get(i).getTitle());
                }
            }
            dialog.dismiss();
        });
        adater.setOnItemChildClickListener(new MarketingSmsItemChildClickListener(MarketingSMSActivity.this));
    }
    /**
     * Timer and draft dialog: it shows the current timeText, the time field closes it and opens
     * the timing picker, and save stores the list as a plain draft.
     */
    private void showDraftTimerDialog() {
        CustomDialog dialog = new CustomDialog(this);
        View inflate = dialog.inflateView(MarketingSMSActivity.this, R.layout.dialog_caogao_timer);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();//设置成功后显示


        timerText = inflate.findViewById(R.id.tv_choose_time);
        timerText.setText(timeText);
        inflate.findViewById(R.id.tv_choose_time).setOnClickListener(view -> {
            dialog.dismiss();
            // Passes type 0 and starts the picker at time 0L; the callback built on this activity
            // and the dialog receives the chosen time.
            showTimingDialog(0);
        });
        //这里储存草稿
        inflate.findViewById(R.id.tv_save).setOnClickListener(view -> {
            // 如果没有选择模板，则提示用户选择模板
            if (TextUtils.isEmpty(templateId)) {
                dialog.dismiss();
                ToastUtils.showShort("请先选择模版");
                return;
            }
            saveDraft(DraftSaveType.SaveToDraft);
            dialog.dismiss();
        });
    }

    /**
     * Linear search that compares the entry at each end per pass and moves both ends inward, so
     * every entry is checked once and list order does not matter. Example: with 5 entries the
     * passes compare (0,4), (1,3), then (2,2). A null or empty list gives false. A null mobile
     * matches only another null mobile.
     */
    private boolean containsMobile(List<YxKhMessage> khMessages, String mobile) {
        if (khMessages == null || khMessages.size() == 0) {
            return false;
        }

        int l = 0, r = khMessages.size() - 1;
        while (l <= r) {
            if (TextUtils.equals(khMessages.get(l).getMobile(), mobile) ||
                    TextUtils.equals(khMessages.get(r).getMobile(), mobile)) {
                return true;
            }
            l++;
            r--;
        }
        return false;
    }

    /**
     * Opens the timing picker and dims this activity by setting its window alpha to 0.5; the
     * dismiss listener built on this activity runs when the picker closes.
     */
    private void showTimingDialog(int smsType) {
        TimingSendDialog dialog = new TimingSendDialog(this);
        dialog.showWithTime(0L, smsType);
        dialog.setOnSettingTimeListener(new MarketingSmsTimingSendCallback(this, dialog));

        // 设置dialog的"X"被取消时的逻辑
        dialog.setOnDismissListener(new WindowAlphaResetListener(this));

        // 创建一个透明度并使背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);


    }
    //封装存草稿or定时任务请求
    private void saveDraft(DraftSaveType type) {
        // Reassigns the field to the adapter's list, which initData set to this same list.
        khMessages = clientAdapter.getData();
        if (khMessages.size() == 0) {
            ToastUtils.showShort("通知对象列表不能为空");
            return;
        }
        List<Map<String, Object>> o = new ArrayList<>();
        //按照模板发送
        requestParams.put("muban_id", templateId);
        requestParams.put("tzfs", noticeMethod.getCode());
        requestParams.put("save_type", type.getCode());
        requestParams.put("time", timeText);

        for (int i = 0; i < khMessages.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            List<Object> l = new ArrayList<>();
            map.put("name", khMessages.get(i).getName());
            map.put("mobile", khMessages.get(i).getMobile());
            map.put("variable", l);
            o.add(map);
            requestParams.put("tz_object", o);
        }

        // On success, shows the server message, empties the table, opens the draft screen with the
        // save type code and reloads the now empty list. A failed response or a network error only
        // shows a toast.
        apiService.addDraft(AppUtils.buildJsonRequestBody(requestParams), response -> {
            if (response.isSuccess()) {
                ToastUtils.showShort(response.getMessage());
                GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().deleteAll();
                Bundle bundle = new Bundle();
                bundle.putString("type", type.getCode() + "");
                ActivityNavigator.start(MarketingSMSActivity.this,DraftTimingActivity.class,bundle);
                refreshKhList();
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, error -> {
            ToastUtils.showShort("保存失败，请检查网络");
        });
    }

    //语音识别
    public RecognizerDialog recognizerDialog;
    public RecognizerDialogListener recognizerListener;
}
