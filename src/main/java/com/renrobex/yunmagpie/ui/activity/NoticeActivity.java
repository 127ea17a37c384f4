/*
 * Composes a notice from a chosen template and sends it, or saves it as a draft, to a list of
 * recipients, with the balance loaded on each resume shown before sending. templateMode picks the
 * recipient source. Mode 1 keeps contacts in the GreenDao KhMessage table, filled from typing,
 * voice, scanning or contact import. Mode 2 takes Excel-style entries with per-recipient variables
 * and caches their JSON in UserPrefs. EventBus @Subscribe handlers take in contacts, Excel data,
 * the chosen template and send requests. Send and draft both fill the shared requestParams map and
 * post it through popupHelper; clientListAdapter, popupHelper and mediaPlayer come from initData,
 * which the handlers and listeners expect to have run.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renrobex.yunmagpie.Enum.DataDeliverType;
import com.renrobex.yunmagpie.Enum.DraftSaveType;
import com.renrobex.yunmagpie.Enum.NoticeMethod;
import com.renrobex.yunmagpie.Enum.TemplateType;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.ClientListAdater;
import com.renrobex.yunmagpie.adapter.FilterNoticeAdater;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.WxEnterExcelEntity;
import com.renrobex.yunmagpie.entity.dao.KhMessage;
import com.renrobex.yunmagpie.entity.getExcelDataEntity;
import com.renrobex.yunmagpie.entity.home.FilterNoticeEntity;
import com.renrobex.yunmagpie.scan.ScanMobileActivity;
import com.renrobex.yunmagpie.utils.dialog.SendDialogFragment;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import app.event.ChooseContactEvent;
import app.event.ContactItem;
import app.event.DraftSavedEvent;
import app.event.SendEvent;
import app.event.TemplateSelectedEvent;
import app.api.ApiPresenter;
import app.base.ActivityView;
import app.base.AppConstants;
import app.base.GreenDaoManager;
import app.dialog.misc.CustomDialog;
import app.dialog.misc.PhoneInputDialog;
import app.listener.NoticeExcelTypeToken;
import app.listener.NoticeExcelListTypeToken;
import app.listener.NoticePhoneFilter;
import app.listener.NoticePhoneWatcher;
import app.listener.ShareOptionListener;
import app.listener.NoticeMenuListener;
import app.listener.NoticeItemClickListener;
import app.listener.TimingSendListener;
import app.listener.NoticeDialogDismissListener;
import app.listener.NoticeFilterClickListener;
import app.listener.NoticeMobileInputListener;
import app.popup.ChooseWayPopup;
import app.util.ActivityNavigator;
import app.util.AppCleaner;
import app.util.AppUtils;
import app.util.SpeechInputHelper;
import app.util.UserPrefs;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class NoticeActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.iv_video)
    public AppCompatImageView ivVideo;
    @BindView(R.id.tv_timer)
    public AppCompatTextView tvTimer;
    @BindView(R.id.tv_choose_template)
    public AppCompatTextView tvChooseTemplate;
    @BindView(R.id.is_state)
    public AppCompatTextView isState;
    @BindView(R.id.iv_sanner_video)
    public AppCompatImageView ivSannerVideo;
    @BindView(R.id.ed_phone)
    public AppCompatEditText edPhone;
    @BindView(R.id.iv_voice)
    public AppCompatImageView ivVoice;
    @BindView(R.id.line2)
    public LinearLayoutCompat line2;
    @BindView(R.id.iv_scan)
    public AppCompatImageView ivScan;
    @BindView(R.id.tv_filter)
    public AppCompatTextView tvFilter;
    @BindView(R.id.tv_filtr)
    public AppCompatTextView tvFiltr;
    @BindView(R.id.iv_filter)
    public AppCompatImageView ivFilter;
    @BindView(R.id.all_box)
    public AppCompatCheckBox allBox;
    @BindView(R.id.tv_all_select)
    public AppCompatTextView tvAllSelect;
    @BindView(R.id.tv_teamlate_name)
    public AppCompatTextView tvTeamlateName;
    @BindView(R.id.tv_manager)
    public AppCompatButton tvManager;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.btn_del)
    public AppCompatButton btnDel;
    @BindView(R.id.btn_send)
    public AppCompatButton btnSend;
    @BindView(R.id.line_filter)
    public LinearLayoutCompat lineFilter;
    @BindView(R.id.tv_single_notice)
    public AppCompatTextView tvSingleNotice;
    @BindView(R.id.tv_more_notice)
    public AppCompatTextView tvMoreNotice;
    @BindView(R.id.iv_setting)
    public AppCompatImageView ivSetting;
    @BindView(R.id.line_bottom_1)
    public LinearLayoutCompat lineBottom1;
    @BindView(R.id.line_bottom_2)
    public LinearLayoutCompat lineBottom2;
    /**
     * Read and replaced only through the static accessors below.
     */
    public PhoneInputDialog noticeSender;
    /**
     * 1 means recipients come from the local KhMessage table; 2 means they come from
     * excelEntities. Every branch on the mode compares with these two values.
     */
    public int templateMode = 1;//默认是普通通知
    //默认模板id
    public String templateId = "";
    public RxPermissions permissionHelper;
    /**
     * Sent as "tzfs" and used to word the send summary; it is replaced from the filter dialog or
     * from the method remembered in UserPrefs.
     */
    public NoticeMethod noticeMethod = NoticeMethod.SMS;//通知方式初始值

    public String pendingValue;
    /**
     * The one network gateway of this screen: balance, send and draft requests all go through it.
     */
    public ApiPresenter popupHelper;

    /**
     * Both popups are built on first use and reused after that; their click listener is set again
     * each time one is shown.
     */
    public ChooseWayPopup managerPopup;
    public ChooseWayPopup settingPopup;
    /**
     * Built over the khMessages list; loadKhMessages and refreshClientList later hand it whatever
     * list they hold.
     */
    public ClientListAdater clientListAdapter;
    public String templateTitle;
    public SendDialogFragment sendDialogFragment;

    public RecognizerDialogListener recognizerDialogListener;
    //语音听写UI
    public RecognizerDialog recognizerDialog;
    /**
     * Created on the first voice input and reused after that.
     */
    public SpeechInputHelper voiceRecognizer;

    /**
     * Shared with the adapter and the listeners; mode 2 clears it in place before refilling it
     * from Excel data.
     */
    public List<KhMessage> khMessages = new ArrayList<>();
    public String lastFilterValue;
    /**
     * Null until Excel data is parsed; the mode 2 send and draft paths iterate it, not the
     * adapter.
     */
    public List<WxEnterExcelEntity> excelEntities;
    /**
     * Reused by every send and draft call, so keys from an earlier call stay in it unless they are
     * overwritten or removed.
     */
    public TreeMap<String, Object> requestParams = new TreeMap<>();//发送通知和保存中参数

    /**
     * Number of checked rows; the select-all box compares it with khMessages.size() to decide
     * which way to toggle.
     */
    public int selectedCount = 0;//选择的客户个数
    /**
     * Empty until the first balance response arrives; it is passed unchanged to the send dialog.
     */
    public String balanceMoney = "";
    //草稿定时
    public AppCompatTextView timerTextView;

    /**
     * Plays the short tone when contacts arrive; it is null after onDestroy, and every caller
     * checks for null first.
     */
    public MediaPlayer mediaPlayer = null;//播放提示音

    /**
     * Accessors for the listeners in app.listener. The phone watcher keeps the text before an edit
     * in lastFilterValue and the text after it in pendingValue.
     */
    public static int getTemplateMode(NoticeActivity activity) {
        return activity.templateMode;
    }

    public static String getTemplateId(NoticeActivity activity) {
        return activity.templateId;
    }

    public static PhoneInputDialog getNoticeSender(NoticeActivity activity) {
        return activity.noticeSender;
    }

    public static void setNoticeSender(NoticeActivity activity, PhoneInputDialog noticeSender) {
        activity.noticeSender = noticeSender;
    }

    public static MediaPlayer getMediaPlayer(NoticeActivity activity) {
        return activity.mediaPlayer;
    }

    public static List<WxEnterExcelEntity> getExcelEntities(NoticeActivity activity) {
        return activity.excelEntities;
    }

    public static List<KhMessage> getKhMessages(NoticeActivity activity) {
        return activity.khMessages;
    }

    public static int getSelectedCount(NoticeActivity activity) {
        return activity.selectedCount;
    }

    public static void setSelectedCount(NoticeActivity activity, int selectedCount) {
        activity.selectedCount = selectedCount;
    }

    public static String getBeforeText(NoticeActivity activity) {
        return activity.lastFilterValue;
    }

    public static void setBeforeText(NoticeActivity activity, String text) {
        activity.lastFilterValue = text;
    }

    public static String getCurrentText(NoticeActivity activity) {
        return activity.pendingValue;
    }

    public static void setCurrentText(NoticeActivity activity, String text) {
        activity.pendingValue = text;
    }

    /**
     * timingText is shown in the timer dialog and sent as the draft's "time" value.
     */
    public static void setTimingText(NoticeActivity activity, String timingText) {
        activity.timingText = timingText;
    }

    public static void reloadClientList(NoticeActivity activity) {
        activity.loadKhMessages();
    }

    public static void refreshClientListFor(NoticeActivity activity, List<KhMessage> khMessages) {
        activity.refreshClientList(khMessages);
    }

    public static void saveDraftFor(NoticeActivity activity, DraftSaveType draftSaveType) {
        activity.saveDraft(draftSaveType);
    }

    /**
     * Replaces khMessages with a new list loaded from the database, so anything appended to the
     * old list in memory is dropped; the new list then goes through duplicate marking.
     */
    private void loadKhMessages() {
        khMessages = GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().loadAll();
        refreshClientList(khMessages);
    }

    /**
     * Builds a signed request holding only a seconds timestamp; for example 12345678 ms becomes
     * "12345". The sign is computed before it is put into the map, so it covers only the
     * timestamp. A failure response shows a toast; a network error is ignored and balanceMoney
     * keeps its last value.
     */
    private void fetchMoney() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("timestamp", (new Date().getTime() / 1000) + "");
        params.put("sign", AppUtils.signParams(params));
        popupHelper.loadMineMessage(params, response -> {
            if (response.isSuccess()) {
                balanceMoney = response.getData().getMoney();
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, error -> {

        });
    }

    /**
     * Does nothing while the cached JSON is empty. Mode 2 clears the list first so the cached rows
     * are not added twice; in mode 1 they are appended after the stored contacts. The rows are
     * never written to the database.
     */
    private void loadExcelList() {//加载excel里面的数据
        if (!TextUtils.isEmpty(UserPrefs.getExcelJson())) {//excel具有缓存
            Type type = new NoticeExcelTypeToken(this).getType();
            excelEntities = new Gson().fromJson(UserPrefs.getExcelJson(), type);
            if (templateMode == 2) {
                khMessages.clear();
            }
            for (int i = 0; i < excelEntities.size(); i++) {
                KhMessage khMessage = new KhMessage();
                khMessage.setMobile(excelEntities.get(i).getMobile());
                khMessage.setName(excelEntities.get(i).getName());
                khMessages.add(khMessage);
            }
            clientListAdapter.setMoreMode(true);
            refreshClientList(khMessages);
        }
    }

    /**
     * Shows the send-method choices in a flex layout and marks the one whose title matches the
     * label text.
     */
    private void showFilterDialog() {
        final CustomDialog customDialog = new CustomDialog(this);
        View view = customDialog.inflateView(NoticeActivity.this, R.layout.dialog_filter_view);
        Window dialogWindow = customDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);//居中
        customDialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置宽高
        customDialog.show();//显示对话框
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.frlayout_recyclerview);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        //采用FlexboxLayoutManager
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);//在x轴上 item横向排列。 column：竖向排列
        manager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        // The label has the form "发送方式:<title>", so element 1 after splitting on ':' is the
        // current method's title.
        String[] Bstr = tvFiltr.getText().toString().split(":");
        List<FilterNoticeEntity> filters = AppConstants.getGroupSendFilters();
        for (int i = 0; i < filters.size(); i++) {
            if (Bstr[1].equals(filters.get(i).getTitle())) {
                filters.get(i).setSelect(true);
            } else {
                filters.get(i).setSelect(false);
            }
        }
        FilterNoticeAdater filterAdapter = new FilterNoticeAdater(R.layout.item_notice_filter_view, filters);
        recyclerView.setAdapter(filterAdapter);
        recyclerView.setLayoutManager(manager);
        // Each checked entry overwrites the method and the label in turn, so the last checked one
        // wins; with none checked, nothing changes and the dialog still closes.
        tvSure.setOnClickListener(v -> {
            List<FilterNoticeEntity> selectfilter = filterAdapter.getData();
            for (int i = 0; i < selectfilter.size(); i++) {
                if (selectfilter.get(i).isSelect()) {
                    noticeMethod = NoticeMethod.methodOf(selectfilter.get(i).getType());
                    tvFiltr.setText("发送方式:" + selectfilter.get(i).getTitle());
                    // The preference key follows the TemplateType extra of the launching intent,
                    // not templateMode, so switching tabs does not change which key is written.
                    if(getIntent().getIntExtra("TemplateType", 0) == TemplateType.Univariate.getCode()) {
                        UserPrefs.setSingleSendMethod(selectfilter.get(i).getTitle());
                    }else{
                        UserPrefs.setMoreSendMethod(selectfilter.get(i).getTitle());
                    }
                }
            }
            customDialog.dismiss();
        });
        filterAdapter.setOnItemChildClickListener(new NoticeFilterClickListener(this, filterAdapter));
    }

    /**
     * Offers two timing choices, each of which closes this dialog and opens showTimingDialog with
     * 0 or 1, and an immediate draft save.
     */
    private void showTimerDialog() {
        final CustomDialog customDialog = new CustomDialog(this);
        View view = customDialog.inflateView(NoticeActivity.this, R.layout.dialog_caogao_timer);
        Window dialogWindow = customDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);//居中
        customDialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置宽高
        customDialog.show();//显示对话框
        timerTextView = view.findViewById(R.id.tv_choose_time);
        timerTextView.setText(timingText);
        view.findViewById(R.id.tv_choose_time).setOnClickListener(v -> {
            customDialog.dismiss();
            showTimingDialog(0);
        });
        view.findViewById(R.id.tv_save_warn).setOnClickListener(v -> {
            customDialog.dismiss();
            showTimingDialog(1);
        });
        view.findViewById(R.id.tv_save).setOnClickListener(v -> {
            // In mode 2 the empty check runs only once excelEntities has been parsed; in mode 1
            // the empty-list case returns without dismissing, so the dialog stays open.
            if (templateMode == 2) {
                if (excelEntities != null) {
                    if (excelEntities.size() == 0) {
                        customDialog.dismiss();
                        ToastUtils.showShort("请优先选择发送对象");
                        return;
                    }
                }
            } else {
                if (clientListAdapter.getData().size() == 0) {
                    ToastUtils.showShort("请优先选择发送对象");
                    return;
                }
            }
            if (TextUtils.isEmpty(templateId)) {
                customDialog.dismiss();
                ToastUtils.showShort("请先选择模版");
                return;
            }
            saveDraft(DraftSaveType.SaveToDraft);
            customDialog.dismiss();
        });
    }


    public String picktime = "";
    /*选择时间*/
    public String timingText = "";

    @Subscribe
    public void RefreshKhListEvent(DraftSavedEvent myEvent) {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        loadKhMessages();
    }

    //选择通知对象,获取客户信息
    @Subscribe
    public void getChooseKhMessageEvent(ChooseContactEvent event) {
        // Each contact is inserted as a new row with no duplicate check; repeated numbers are only
        // marked later by refreshClientList.
        List<ContactItem> contactItemList = event.getContacts();
        for (int i = 0; i < contactItemList.size(); i++) {
            KhMessage khMessage = new KhMessage();
            khMessage.setMobile(contactItemList.get(i).getMobile());
            khMessage.setName(contactItemList.get(i).getName());
            GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().insert(khMessage);
        }
        loadKhMessages();
    }

    //导入excel数据,获取客户信息
    @Subscribe
    public void getExcelDataEntity(getExcelDataEntity event) {
        Type type = new NoticeExcelListTypeToken(this).getType();
        excelEntities = new Gson().fromJson(event.getData(), type);
        if (templateMode == 2) {
            khMessages.clear();
        }
        // The tone is started once per row. In mode 1 each row is also stored in the database, so
        // it survives a reload; in mode 2 it lives only in memory and in the cache.
        for (int i = 0; i < excelEntities.size(); i++) {
            KhMessage khMessage = new KhMessage();
            khMessage.setMobile(excelEntities.get(i).getMobile());
            khMessage.setName(excelEntities.get(i).getName());
            if (mediaPlayer != null) mediaPlayer.start();
            if (templateMode == 1) {
                GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().insert(khMessage);
            }
            khMessages.add(khMessage);
        }
        refreshClientList(khMessages);
        if (templateMode == 2) {
            clientListAdapter.setMoreMode(true);
            // The raw event JSON is cached so loadExcelList can rebuild the mode 2 list later.
            UserPrefs.setExcelJson(event.getData());//缓存excel数据
        }
        // The count covers the whole list, so in mode 1 earlier contacts are included: two stored
        // plus three imported gives "立即发送(5)".
        btnSend.setText("立即发送(" + khMessages.size() + ")");
    }

    //发送通知
    @Subscribe
    public void getSendMessageEvent(SendEvent sendEvent) {
        // Draft-only keys are removed so a send that follows a draft save does not carry save_type
        // or time.
        requestParams.put("muban_id", templateId);
        requestParams.put("tzfs", noticeMethod.getCode());
        requestParams.remove("save_type");
        requestParams.remove("time");
        if (templateMode == 1) {
            // Mode 1 sends every adapter row, not only the checked ones, each with an empty
            // variable list.
            List<KhMessage> datas = clientListAdapter.getData();
            List<Map<String, Object>> listKeyValue = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                Map<String, Object> keyValue = new HashMap<>();
                List<Map<String, Object>> variableLists = new ArrayList<>();
                keyValue.put("name", datas.get(i).getName());
                keyValue.put("mobile", datas.get(i).getMobile());
                keyValue.put("variable", variableLists);
                listKeyValue.add(keyValue);
                // The same list object is put on each pass, so after the loop tz_object holds
                // every recipient.
                requestParams.put("tz_object", listKeyValue);
            }
        } else {
            List<Map<String, Object>> listKeyValue = new ArrayList<>();
            // Mode 2 copies each entry's variables as key/val maps; an entry named A with variable
            // x=1 becomes {name: A, mobile: ..., variable: [{key: x, val: 1}]}.
            for (int i = 0; i < excelEntities.size(); i++) {
                Map<String, Object> keyValue = new HashMap<>();
                List<Map<String, Object>> variableLists = new ArrayList<>();
                keyValue.put("name", excelEntities.get(i).getName());
                keyValue.put("mobile", excelEntities.get(i).getMobile());
                List<WxEnterExcelEntity.VariableBean> variable = excelEntities.get(i).getVariable();
                for (int j = 0; j < variable.size(); j++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("key", variable.get(j).getKey());
                    map.put("val", variable.get(j).getVal());
                    variableLists.add(map);
                }
                keyValue.put("variable", variableLists);
                listKeyValue.add(keyValue);
                requestParams.put("tz_object", listKeyValue);
            }
        }
        // On success the recipient source of the current mode is emptied, the send records screen
        // opens with type "-1", and this activity finishes; otherwise the server message or a
        // network error is shown.
        popupHelper.sendNotice(AppUtils.buildJsonRequestBody(requestParams), response -> {
            if (response.isSuccess()) {
                ToastUtils.showShort(response.getMessage());
                if (templateMode == 1) {
                    GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().deleteAll();
                } else if (templateMode == 2) {
                    UserPrefs.setExcelJson("");
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "-1");
                ActivityNavigator.navigate(this, SendRecordActivity.class, bundle);
                finish();
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, error -> {
            ToastUtils.showShort("网络错误，发送失败");
        });
    }

    //获取当前选中的模板消息
    @Subscribe
    public void getTemplateMessage(TemplateSelectedEvent messageEvent) {
        // The id is turned into a string by concatenation; once it is set, send and draft are no
        // longer blocked.
        templateId = messageEvent.getId() + "";//模板id
        tvChooseTemplate.setText(messageEvent.getTitle());
        tvTeamlateName.setText(messageEvent.getName());
    }

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }


    @Override
    public void initData() {
        // Creates the helpers the listeners and handlers rely on, then sets up the screen for the
        // mode chosen by the intent.
        permissionHelper = new RxPermissions(this);
        popupHelper = new ApiPresenter(this);
        recognizerDialog = new RecognizerDialog(this, null);//语音识别
        mediaPlayer = MediaPlayer.create(this, R.raw.voice_di);
        if (sendDialogFragment == null) {
            sendDialogFragment = SendDialogFragment.newInstance();
        }
        clientListAdapter = new ClientListAdater(R.layout.item_voice_view, khMessages);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NoticeActivity.this);
        //设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        // With a reversed layout stacked from the end, the list fills from the top and the last
        // entry of khMessages shows first.
        linearLayoutManager.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
        linearLayoutManager.setReverseLayout(true);//列表翻转
        recyclerView.setAdapter(clientListAdapter);
        clientListAdapter.setMoreMode(false);
        // A missing TemplateType extra counts as Univariate, so the default is mode 1.
        if(getIntent().getIntExtra("TemplateType", TemplateType.Univariate.getCode()) == TemplateType.Univariate.getCode()){
            templateMode = 1;
            baseTitleLayout.setTitle("普通通知");
            tvSingleNotice.setTextColor(getResources().getColor(R.color.bule_corlor));
            tvMoreNotice.setTextColor(getResources().getColor(R.color.black_corlor));
            tvManager.setText("导入");
            clientListAdapter.setMoreMode(false);
            ivVoice.setVisibility(View.VISIBLE);
            edPhone.setVisibility(View.VISIBLE);
            ivScan.setVisibility(View.VISIBLE);
            isState.setVisibility(View.GONE);
            // A method remembered for this mode replaces the SMS default, both in the label and in
            // noticeMethod.
            if(!TextUtils.isEmpty(UserPrefs.getSingleSendMethod())){
                tvFiltr.setText("发送方式:" + UserPrefs.getSingleSendMethod());
                noticeMethod = NoticeMethod.methodOf(UserPrefs.getSingleSendMethod());
            }
            loadKhMessages();//加载本地缓存
        } else {
            // Mode 2 starts from an empty list and then loads only what the Excel cache holds.
            templateMode = 2;
            baseTitleLayout.setTitle("多变量通知");
            clientListAdapter.setMoreMode(true);
            khMessages.clear();
            ivVoice.setVisibility(View.GONE);
            lineBottom1.setVisibility(View.VISIBLE);
            lineBottom2.setVisibility(View.GONE);
            isState.setVisibility(View.VISIBLE);
            clientListAdapter.notifyDataSetChanged();
            tvMoreNotice.setTextColor(getResources().getColor(R.color.bule_corlor));
            tvSingleNotice.setTextColor(getResources().getColor(R.color.black_corlor));
            tvManager.setText("Excel导入");
            edPhone.setVisibility(View.INVISIBLE);
            ivScan.setVisibility(View.INVISIBLE);
            if(!TextUtils.isEmpty(UserPrefs.getMoreSendMethod())){
                tvFiltr.setText("发送方式:" + UserPrefs.getMoreSendMethod());
                noticeMethod = NoticeMethod.methodOf(UserPrefs.getMoreSendMethod());
            }
            loadExcelList();//显示excel里面的数据
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released and set to null so later events skip the tone instead of using a
        // released player.
        AppCleaner.clearCache();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the Back key clears the Excel cache.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UserPrefs.setExcelJson("");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEventReceived(@NotNull Disposable event) {
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, so the send dialog gets the latest balance known.
        super.onResume();
        fetchMoney();
    }

    @NotNull
    @Override
    public AppCompatActivity getHostActivity() {
        return this;
    }

    @Override
    public void initExtra() {
    }

    public void startVoiceInput() {
        // Recognized text reaches the phone field through NoticeMobileInputListener.
        if (voiceRecognizer == null) voiceRecognizer = SpeechInputHelper.create(this);
        voiceRecognizer.startSpeech(new NoticeMobileInputListener(this));
    }

    @Override
    public void initListener() {
        //输入手机号码
        edPhone.setFilters(new InputFilter[]{new NoticePhoneFilter(this)});
        edPhone.addTextChangedListener(new NoticePhoneWatcher(this));
        //选择模板
        tvChooseTemplate.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            if (templateMode == 1) {
                bundle.putInt("type", templateMode);
            } else {
                bundle.putInt("type", templateMode);
            }
            bundle.putBoolean("select_template", true);
            ActivityNavigator.navigate(this, TemplateManagementActivity.class, bundle);
        });
        //模板选择,导入
        tvManager.setOnClickListener(v -> {
            // Mode 1 shows the import choices as a drop-down; mode 2 opens a mini program through
            // the WXAPI SDK instead.
            if (templateMode == 1) {
                // 导入
                if (managerPopup == null) {
                    managerPopup = new ChooseWayPopup(this, AppConstants.getImportGroups());
                    managerPopup.setFocusable(true);
                    managerPopup.setOutsideTouchable(true);
                }
                managerPopup.showAsDropDown(tvManager, 4, 0);
                managerPopup.setOnClickListener(new ShareOptionListener(this));
            } else {
                int type = 2;//选择模板的类型
                //启动微信小程序
                String appid = "YOUR_WECHAT_APP_ID"; // 填移动应用(App)的 AppId
                IWXAPI api = WXAPIFactory.createWXAPI(this, appid);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                // The path carries type 2 and the logged-in mobile number as query parameters.
                req.path = "pages/notice/univariate/univariate?type=" + type + "&isFromApp=true&mobile=" + UserPrefs.getLoginMobile();  // 填小程序路径
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });
        //草稿定时浏览说明事件
        baseTitleLayout.findViewById(R.id.tv_timer)
                .setOnClickListener(v -> {
                    showTimerDialog();
                });
        //视频说明
        baseTitleLayout.findViewById(R.id.iv_video).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            if (templateMode == 1) {
                bundle.putString("url", AppConstants.singleInstructionUrl);
            } else {
                bundle.putString("url", AppConstants.manyInstructionUrl);
            }
            ActivityNavigator.navigate(this, VideoUrlActivity.class, bundle);//跳转到视频浏览页面
        });
        //扫码添加手机号码
        ivScan.setOnClickListener(v -> permissionHelper.request(AppConstants.scanPermissions).subscribe(granted -> {
            if (granted) {
                Bundle bundle = new Bundle();
                bundle.putInt("TemplateType", getIntent().getIntExtra("TemplateType", TemplateType.Univariate.getCode()));
                bundle.putInt("DataDeliverType", DataDeliverType.DatebaseAndSendEventToRefresh.getCode());
                ActivityNavigator.navigate(this, ScanMobileActivity.class, bundle);
            } else {
                ToastUtils.showShort("请手动授权才可使用哦！");
            }
        }));
        //全选数据
        allBox.setOnClickListener(v -> {
            //清空所有选中的数据
            if (selectedCount == khMessages.size()) {
                selectedCount = 0;
                for (int i = 0; i < khMessages.size(); i++) {
                    khMessages.get(i).setSelect(false);
                }
                clientListAdapter.setNewData(khMessages);
                clientListAdapter.notifyDataSetChanged();
                tvAllSelect.setText("全选");
            } else {
                selectedCount = 0;
                for (int i = 0; i < khMessages.size(); i++) {
                    khMessages.get(i).setSelect(true);
                    selectedCount++;
                }
                clientListAdapter.setNewData(khMessages);
                clientListAdapter.notifyDataSetChanged();
                tvAllSelect.setText("取消全选");
            }
        });

        // Switches to mode 1 and reloads the stored contacts; the send-method label and the bottom
        // bar are left as they are.
        tvSingleNotice.setOnClickListener(v -> {//切换到单变量通知模板
            templateMode = 1;
            tvSingleNotice.setTextColor(getResources().getColor(R.color.bule_corlor));
            tvMoreNotice.setTextColor(getResources().getColor(R.color.black_corlor));
            tvManager.setText("导入");
            clientListAdapter.setMoreMode(false);
            loadKhMessages();
            ivVoice.setVisibility(View.VISIBLE);
            edPhone.setVisibility(View.VISIBLE);
            ivScan.setVisibility(View.VISIBLE);
            isState.setVisibility(View.GONE);
        });
        // The Excel cache is cleared before leaving, as the Back key does.
        baseTitleLayout.getNavigationView().setOnClickListener(v -> {
            UserPrefs.setExcelJson("");//清除excel缓存
            finish();
        });
        //扫码说明
        ivSannerVideo.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConstants.scanInstructionUrl);
            ActivityNavigator.navigate(this, VideoUrlActivity.class, bundle);//跳转到视频浏览页面
        });

        // Switching to mode 2 drops the contacts from the visible list only; they stay in the
        // database and come back on a switch to mode 1.
        tvMoreNotice.setOnClickListener(v -> {//切换到多变量通知模板
            templateMode = 2;
            clientListAdapter.setMoreMode(true);
            khMessages.clear();
            ivVoice.setVisibility(View.GONE);
            lineBottom1.setVisibility(View.VISIBLE);
            lineBottom2.setVisibility(View.GONE);
            isState.setVisibility(View.VISIBLE);
            clientListAdapter.notifyDataSetChanged();
            tvMoreNotice.setTextColor(getResources().getColor(R.color.bule_corlor));
            tvSingleNotice.setTextColor(getResources().getColor(R.color.black_corlor));
            tvManager.setText("Excel导入");
            edPhone.setVisibility(View.INVISIBLE);
            ivScan.setVisibility(View.INVISIBLE);
            loadExcelList();//加载缓存
        });
        lineFilter.setOnClickListener(v -> {//发送方式选择
            showFilterDialog();
        });
        //顶部导航菜单
        ivSetting.setOnClickListener(v -> {
            if (settingPopup == null) {
                settingPopup = new ChooseWayPopup(this, AppConstants.getSettingGroups());
                settingPopup.setFocusable(true);
                settingPopup.setOutsideTouchable(true);
            }
            settingPopup.showAsDropDown(ivSetting, 4, 0);
            settingPopup.setOnClickListener(new NoticeMenuListener(this));
        });
        //立即发送
        btnSend.setOnClickListener(v -> {
            if (TextUtils.isEmpty(templateId)) {
                ToastUtils.showShort("请选择要发送的模版");
                return;
            }
            if (clientListAdapter.getData().size() == 0) {
                ToastUtils.showShort("通知对象列表不能为空");
                return;
            }
            if (!sendDialogFragment.isAdded()) {
                sendDialogFragment.show(getSupportFragmentManager(), "send");
            }
            String sendWay = noticeMethod.getName();
            String senNumber = "";
            // With 3 rows: SMS gives "3条短信", SMS plus group call gives "3条短信,3条群呼", and group call
            // falling back to SMS gives "3条".
            switch (noticeMethod) {
                case SMS:
                    senNumber = clientListAdapter.getData().size() + "条短信";
                    break;
                case GroupCall:
                    senNumber = clientListAdapter.getData().size() + "条群呼";
                    break;
                case SMSAndGroupCall:
                    senNumber = clientListAdapter.getData().size() + "条短信,"
                            + clientListAdapter.getData().size() + "条群呼";
                    break;
                case GroupCallFailToSMS:
                    senNumber = clientListAdapter.getData().size() + "条";
                    break;
            }
            sendDialogFragment.configure(senNumber, sendWay, balanceMoney, false);
        });
        //对手机列表进行操作
        clientListAdapter.setOnItemChildClickListener(new NoticeItemClickListener(this));

        //模板内容可滚动查看
        tvChooseTemplate.setMovementMethod(ScrollingMovementMethod.getInstance());
        //开启语音输入
        ivVoice.setOnClickListener(v -> permissionHelper.request(AppConstants.recordPermissions).subscribe(granted -> {
            if (granted) {
                startVoiceInput();
            } else {
                ToastUtils.showShort("语音权限被拒绝！");
            }
        }));
    }

    /**
     * 定时草稿
     */
    private void showTimingDialog(int type) {
        // Types 0 and 1 pass through unchanged and any other value becomes 2; every call starts
        // from time 0.
        TimingSendDialog timingDialog = new TimingSendDialog(this);
        if (type == 0) {
            timingDialog.showWithTime(0L, type);
        } else if (type == 1) {
            timingDialog.showWithTime(0L, type);
        } else {
            timingDialog.showWithTime(0L, 2);
        }
        timingDialog.setOnSettingTimeListener(new TimingSendListener(this, timingDialog));
        timingDialog.setOnDismissListener(new NoticeDialogDismissListener(this));
        // The activity window is dimmed to alpha 0.5 while the dialog shows;
        // NoticeDialogDismissListener receives the dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
    }


    /**
     * @Description: 刷新客户列表
     * @Param: [khMessages]
     **/
    private void refreshClientList(List<KhMessage> khMessages) {
        // Marks repeated numbers. The first pass counts each mobile and records, in order of first
        // repeat, every number seen more than once. The second sets ishas to that number's 1-based
        // position in the record, or 0 for a number that appears once. Mobiles A,B,A,C,B give the
        // record [A,B] and ishas 1,2,1,0,2. Null mobiles are counted as one more key.
        List<String> khMobiles = new ArrayList<>();
        Map<String, Integer> duplicatedMobiles = new HashMap<>();
        for (int i = 0; i < khMessages.size(); i++) {
            KhMessage message = khMessages.get(i);
            if (duplicatedMobiles.containsKey(message.getMobile())) {
                if (!khMobiles.contains(message.getMobile())) {
                    khMobiles.add(message.getMobile());
                }
                duplicatedMobiles.put(message.getMobile(), duplicatedMobiles.get(message.getMobile()) + 1);
            } else {
                duplicatedMobiles.put(message.getMobile(), 1);
            }
        }
        for (int i = 0; i < khMessages.size(); i++) {
            KhMessage message = khMessages.get(i);
            int idx = khMobiles.indexOf(message.getMobile());
            if (idx >= 0) {
                message.setIshas(idx + 1);
            } else {
                message.setIshas(0);
            }
        }
        clientListAdapter.setNewData(khMessages);
        clientListAdapter.notifyDataSetChanged();
    }

    /**
     * @Description: 保存草稿
     **/
    private void saveDraft(DraftSaveType draftSaveTypes) {
        // The same template id, method and recipient building as a send, plus save_type and time;
        // the id is not checked here, so callers that need one check it first.
        if (clientListAdapter.getData().size() == 0) {
            ToastUtils.showShort("通知对象列表不能为空");
            return;
        }
        // save_type and time are written only here; a send takes them out again.
        requestParams.put("save_type", draftSaveTypes.getCode());
        requestParams.put("muban_id", templateId);
        requestParams.put("tzfs", noticeMethod.getCode());
        requestParams.put("time", timingText);
        List<KhMessage> datas = clientListAdapter.getData();
        if (templateMode == 1) {
            List<Map<String, Object>> listKeyValue = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                Map<String, Object> keyValue = new HashMap<>();
                List<Map<String, Object>> variableLists = new ArrayList<>();
                keyValue.put("name", datas.get(i).getName());
                keyValue.put("mobile", datas.get(i).getMobile());
                keyValue.put("variable", variableLists);
                listKeyValue.add(keyValue);
                requestParams.put("tz_object", listKeyValue);
            }
        } else {
            List<Map<String, Object>> listKeyValue = new ArrayList<>();
            for (int i = 0; i < excelEntities.size(); i++) {
                Map<String, Object> keyValue = new HashMap<>();
                List<Map<String, Object>> variableLists = new ArrayList<>();
                keyValue.put("name", excelEntities.get(i).getName());
                keyValue.put("mobile", excelEntities.get(i).getMobile());
                List<WxEnterExcelEntity.VariableBean> variable = excelEntities.get(i).getVariable();
                for (int j = 0; j < variable.size(); j++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("key", variable.get(j).getKey());
                    map.put("val", variable.get(j).getVal());
                    variableLists.add(map);
                }
                keyValue.put("variable", variableLists);
                listKeyValue.add(keyValue);
                requestParams.put("tz_object", listKeyValue);
            }
        }
        // On success the draft list opens with the save type code as a string; in mode 2 the Excel
        // cache is left as it is.
        popupHelper.addDraft(AppUtils.buildJsonRequestBody(requestParams), response -> {
            if (response.isSuccess()) {
                ToastUtils.showShort(response.getMessage());
                // In mode 1 every stored contact is deleted, and the reload below then
                // shows the database as it now is. Unlike a send, the screen stays open.
                if (templateMode == 1) {
                    GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().deleteAll();
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "" + draftSaveTypes.getCode());
                ActivityNavigator.navigate(this, DraftTimingActivity.class, bundle);//跳转到草稿箱
                if (templateMode == 1) {
                    loadKhMessages();//重新加载客户列表
                }
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, error -> {
            ToastUtils.showShort("网络错误，保存失败");
        });
    }


}
