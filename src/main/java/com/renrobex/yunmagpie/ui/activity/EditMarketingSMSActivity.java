/*
 * Lets the user edit a saved marketing-SMS draft: the list of recipients, the template, the notice
 * method and a timed send, then save it back or send it. initData builds the list and loads the
 * draft from the server; from that response it records a baseline (count, per-row content hashes,
 * method, template, time) that hasChanges compares against on back navigation. Recipients arrive
 * from typing, voice, scanning, contact selection and Excel import, the last three by EventBus
 * events, and each batch goes through updateList, which drops repeated mobiles. Helper listener
 * classes work on the activity through its public fields and static accessors.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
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
import com.renrobex.yunmagpie.Enum.DataDeliverType;
import com.renrobex.yunmagpie.Enum.DraftSaveType;
import com.renrobex.yunmagpie.Enum.NoticeMethod;
import com.renrobex.yunmagpie.Enum.TemplateType;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.FilterNoticeAdater;
import com.renrobex.yunmagpie.adapter.YxClientListAdater;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.CaoGaoDetailsEntity;
import com.renrobex.yunmagpie.entity.ScannerPhoneEntity;
import com.renrobex.yunmagpie.entity.WxEnterExcelEntity;
import com.renrobex.yunmagpie.entity.dao.YxKhMessage;
import com.renrobex.yunmagpie.entity.getExcelDataEntity;
import com.renrobex.yunmagpie.entity.home.FilterNoticeEntity;
import com.renrobex.yunmagpie.scan.ScanMobileActivity;
import com.renrobex.yunmagpie.utils.dialog.SendDialogFragment;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.base.AppConstants;
import app.base.GreenDaoManager;
import app.event.ChooseContactEvent;
import app.event.ContactItem;
import app.event.DraftRefreshEvent;
import app.event.SendMessageEvent;
import app.event.TemplateSelectedEvent;
import app.api.ApiPresenter;
import app.listener.MarketingSmsExcelTypeToken;
import app.listener.MarketingSmsPhoneFilter;
import app.listener.MarketingSmsPhoneWatcher;
import app.listener.MarketingSmsOptionListener;
import app.listener.MarketingSmsItemClickListener;
import app.listener.MarketingSmsMenuListener;
import app.listener.FilterSelectListener;
import app.listener.TimedSendDialogListener;
import app.listener.SmsEditDismissListener;
import app.listener.MobileInputListener;
import app.util.ActivityNavigator;
import app.util.AppUtils;
import app.util.SpeechInputHelper;
import app.dialog.misc.CustomDialog;
import app.dialog.misc.DialogHelper;
import app.popup.ChooseWayPopup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;

/**
 * 编辑营销短信
 */
public class EditMarketingSMSActivity extends BaseActivity implements ActivityView {
    /**
     * Required by ActivityView; received Disposable events are ignored here.
     */
    @Override
    public void onEvent(@NotNull Disposable event) {

    }

    /**
     * Gives the ActivityView contract, and so ApiPresenter, this activity as its host.
     */
    @Override
    @NotNull
    public AppCompatActivity getHostActivity() {
        return this;
    }


    @BindView(R.id.iv_sanner_video)
    public AppCompatImageView ivSannerVideo;
    @BindView(R.id.iv_filter)
    public AppCompatImageView ivFilter;
    @BindView(R.id.tv_choose_template)
    public AppCompatTextView tvChooseTemplate;
    @BindView(R.id.tv_teamlate_name)
    public AppCompatTextView tvTeamlateName;
    @BindView(R.id.ed_phone)
    public AppCompatEditText edPhone;
    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.tv_all_select)
    public AppCompatTextView tvAllSelect;
    @BindView(R.id.all_box)
    public AppCompatCheckBox allBox;
    @BindView(R.id.btn_del)
    public AppCompatButton btnDel;
    @BindView(R.id.iv_voice)
    public AppCompatImageView ivVoice;
    @BindView(R.id.iv_scan)
    public AppCompatImageView ivScan;
    @BindView(R.id.iv_video)
    public AppCompatImageView ivVideo;
    @BindView(R.id.iv_setting)
    public AppCompatImageView ivSetting;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_timer)
    public AppCompatTextView tvTimer;
    @BindView(R.id.line2)
    public LinearLayoutCompat line2;
    @BindView(R.id.is_state)
    public AppCompatTextView isState;
    @BindView(R.id.btn_send)
    public AppCompatButton btnSend;
    @BindView(R.id.line_bottom_1)
    public LinearLayoutCompat lineBottom1;
    @BindView(R.id.line_bottom_2)
    public LinearLayoutCompat lineBottom2;
    @BindView(R.id.line_filter)
    public LinearLayoutCompat lineFilter;
    @BindView(R.id.tv_filter)
    public AppCompatTextView tvFilter;
    @BindView(R.id.tv_filtr)
    public AppCompatTextView tvFiltr;
    @BindView(R.id.tv_manager)
    public AppCompatButton tvManager;
    @BindView(R.id.tv_more_notice)
    public AppCompatTextView tvMoreNotice;
    @BindView(R.id.tv_single_notice)
    public AppCompatTextView tvSingleNotice;

    /**
     * Shows the recipient rows; its data list is what send, delete, select-all and hasChanges
     * read.
     */
    public YxClientListAdater adapter;
    /**
     * Created in initData from the voice_di raw resource and released in onDestroy; other classes
     * reach it through getMediaPlayer.
     */
    public MediaPlayer mediaPlayer = null;
    /**
     * Empty until a draft or a TemplateSelectedEvent supplies an id; send and the timer's save
     * both refuse to go on while it is empty.
     */
    public String templateId = "";
    /**
     * Bound each time showTimerDialog opens, so it points at the most recently shown timer dialog.
     */
    public AppCompatTextView tvChooseTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    /**
     * Creates the permission helper and the presenter, the send dialog (only once), the beep
     * player and the list, then reads the save type from the intent and requests the draft.
     */
    @Override
    public void initData() {
        // Hidden; nothing in this class makes it visible again.
        line2.setVisibility(View.GONE);

        rxPermissions=new com.tbruyelle.rxpermissions2.RxPermissions(this);
        presenter=new ApiPresenter(this);

        if (sendDialog == null) {
            sendDialog = SendDialogFragment.newInstance();
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.voice_di);
        baseTitleLayout.findViewById(R.id.iv_video).setVisibility(View.GONE);
        baseTitleLayout.setTitle("编辑营销短信");
        // Passes the messages field as the adapter's initial list, so at first the field and the
        // adapter data are the same list.
        adapter = new YxClientListAdater(R.layout.item_voice_view, messages);
        //从下到上
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // With both reverse layout and stack-from-end set, index 0 is drawn at the bottom and
        // newer indexes stack upward.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Intent extra data_save_type, defaulting to 0, picks the save type that the back-key and
        // back-button dialogs pass to saveDraft.
        draftSaveType = DraftSaveType.typeOf(getIntent().getIntExtra("data_save_type", 0));
        loadDraftDetails();
    }


    /**
     * Releases the beep player and nulls the field so later use through getMediaPlayer sees null
     * rather than a released player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }



    /**
     * Only the back key is handled. With no edits the activity finishes; with edits, only the
     * first key-down event (repeat count 0) opens the save prompt and is consumed, so held-key
     * repeats are not.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (!hasChanges()) {
            finish();
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The positive choice saves with the save type read from the intent; the negative
            // choice drops the edits and finishes.
            new DialogHelper().showCancelableDialog(this, "保存草稿", "是否重新保存至草稿箱？", response -> saveDraft(draftSaveType), response -> finish());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Refreshes the account balance on every resume so the send dialog shows a current figure.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadBalance();
    }


    @Override
    public void initListener() {
        //限制输入

        edPhone.setFilters(new InputFilter[]{new MarketingSmsPhoneFilter(this)});
        edPhone.addTextChangedListener(new MarketingSmsPhoneWatcher(this));
        tvChooseTemplate.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The select_template flag opens the template screen in picking mode; the picked
            // template comes back through getTemplateMessage.
            bundle.putBoolean("select_template", true);
            ActivityNavigator.navigate(this, YingXiaoTemplateManagementActivity.class, bundle);
        });


        // The import popup is built on first click and reused; its click listener is set again on
        // every show.
        tvManager.setOnClickListener(view -> {
            if (managerPopup == null) {
                managerPopup = new ChooseWayPopup(this, AppConstants.getImportGroups());
                managerPopup.setFocusable(true);
                managerPopup.setOutsideTouchable(true);
            }
            managerPopup.showAsDropDown(tvManager, 4, 0);
            managerPopup.setOnClickListener(new MarketingSmsOptionListener(this));

        });


        // Toggles select-all. When selectedCount equals the row count (this includes an empty
        // list, where both are 0) every row is cleared; otherwise every row is selected. For
        // example, 3 rows with 1 selected become 3 selected and selectedCount becomes 3.
        allBox.setOnClickListener(view -> {
            List<YxKhMessage> messages = adapter.getData();
            if (selectedCount == messages.size()) {
                selectedCount = 0;
                for (int i = 0; i < messages.size(); i++) {
                    messages.get(i).setSelect(false);
                }
                adapter.setNewData(messages);
                adapter.notifyDataSetChanged();
                tvAllSelect.setText("全选");

            } else {
                selectedCount = 0;
                for (int i = 0; i < messages.size(); i++) {
                    messages.get(i).setSelect(true);
                    selectedCount++;
                }
                adapter.setNewData(messages);
                adapter.notifyDataSetChanged();
                tvAllSelect.setText("取消全选");
            }


        });
        btnDel.setOnClickListener(view -> {
            if (selectedCount > 0) {
                new DialogHelper().showCancelableDialog(this, "温馨提示", "确认删除要发送的对象？", response -> {
                    List<YxKhMessage> messages = adapter.getData();
                    // Walks backward so that removing index i does not shift the indexes still to
                    // be visited.
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        if (messages.get(i).isSelect()) {
                            messages.remove(i);
                        }
                    }
                    selectedCount = 0;
                    // Passing the adapter's own list lets updateList rebuild it in place after the
                    // removal.
                    updateList(messages);
                }, response -> {
                });
            } else {
                ToastUtils.showShort("请选择要删除的通知对象");
            }


        });


        // The scanner is opened only when the scan permissions are granted; the bundle tags it
        // with the marketing template type and asks for the data to be delivered as an event.
        ivScan.setOnClickListener(view -> {
            rxPermissions.request(AppConstants.scanPermissions).subscribe(aBoolean -> {
                if (aBoolean) {
                    Bundle bundle=new Bundle();
                    bundle.putInt("TemplateType", TemplateType.Market.getCode());
                    bundle.putInt("DataDeliverType", DataDeliverType.SendEventWithData.getCode());
                    ActivityNavigator.navigate(this, ScanMobileActivity.class, bundle);
                } else {
                    ToastUtils.showShort("请手动授权才可使用哦！");
                }
            });
        });

        // The single and multiple notice tabs only change the tab colours and the import button's
        // label; the import popup's option list stays as it was built.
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
        // Opens the notice-method picker, which may change noticeMethod and the label that
        // hasChanges and the picker itself read.
        lineFilter.setOnClickListener(view -> showFilterDialog());

        adapter.setOnItemChildClickListener(new MarketingSmsItemClickListener(this));
        // Checks for an empty recipient list and a missing template before showing the send
        // dialog; the request itself goes out later in getSendMessageEvent.
        btnSend.setOnClickListener(view -> {
            if (adapter.getData().size() == 0) {
                ToastUtils.showShort("通知对象列表不能为空");
                return;
            }
            if (TextUtils.isEmpty(templateId)) {
                ToastUtils.showShort("请选择要发送的模版");
                return;
            }
            // isAdded keeps a second tap from showing the same fragment twice.
            if (!sendDialog.isAdded())
                sendDialog.show(getSupportFragmentManager(), "send");


            // Builds the count text per method from the row count: with 5 rows, SMSAndGroupCall
            // gives "5条短信,5条群呼" and GroupCallFailToSMS gives "5条".
            String sendWay = noticeMethod.getName();
            String targetCount = "";
            switch (noticeMethod) {
                case SMS:
                    targetCount = adapter.getData().size() + "条短信";
                    break;
                case GroupCall:
                    targetCount = adapter.getData().size() + "条群呼";
                    break;
                case SMSAndGroupCall:
                    targetCount = adapter.getData().size() + "条短信," + adapter.getData().size() + "条群呼";
                    break;
                case GroupCallFailToSMS:
                    targetCount = adapter.getData().size() + "条";
                    break;
            }
            // money is whatever loadBalance last stored; it is null until the first balance
            // response succeeds.
            sendDialog.configure(targetCount, sendWay, money, true);
        });
        baseTitleLayout.findViewById(R.id.tv_timer).setOnClickListener(view -> showTimerDialog());
        // The toolbar back button repeats the back-key logic: leave straight away if nothing
        // changed, otherwise ask whether to save the draft.
        baseTitleLayout.getNavigationView().setOnClickListener(view -> {
            if (!hasChanges()) {
                finish();
                return;
            }
            new DialogHelper().showCancelableDialog(this, "保存草稿", "是否重新保存至草稿箱？", response -> saveDraft(draftSaveType), response -> finish());
        });


        // Voice input starts only after the record permissions are granted.
        ivVoice.setOnClickListener(view -> rxPermissions.request(AppConstants.recordPermissions)
                .subscribe(granted -> {
                    if (granted) {
                        startVoiceInput();
                    } else {
                        ToastUtils.showShort("语音权限被拒绝！");
                    }
                }));
        // Like the import popup, the settings popup is built once and its listener is set again on
        // each show.
        ivSetting.setOnClickListener(view -> {
            if (settingPopup == null) {
                settingPopup = new ChooseWayPopup(this, AppConstants.getSettingGroups());
                settingPopup.setFocusable(true);
                settingPopup.setOutsideTouchable(true);
            }

            settingPopup.showAsDropDown(ivSetting, 4, 0);
            settingPopup.setOnClickListener(new MarketingSmsMenuListener(this));
        });


    }

    /**
     * Creates the speech helper on first use and reuses it afterwards; recognised text goes to a
     * MobileInputListener that is bound to this activity.
     */
    public void startVoiceInput() {
        if (speechHelper == null) {
            speechHelper=SpeechInputHelper.create(this);
        }
        speechHelper.startSpeech(new MobileInputListener(this));
    }


    /**
     * Opens the time picker with a start time of 0 and the given month value, and dims the
     * activity window to half opacity while it shows; the dismiss listener receives this activity.
     */
    private void showTimingDialog(int mondth) {
        TimingSendDialog timePick = new TimingSendDialog(this);
        timePick.showWithTime(0L, mondth);
        timePick.setOnSettingTimeListener(new TimedSendDialogListener(this, timePick));
        timePick.setOnDismissListener(new SmsEditDismissListener(this));
        //设置一个透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //关键语句，设置透明度
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

    }


    /**
     * Requests the draft for the batch id from intent extra piciid. Parameters go in a TreeMap so
     * they are in key order when signed; the timestamp is in seconds, and the sign is computed
     * first and then added under its own key.
     */
    private void loadDraftDetails() {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("appid", YunMagpieApp.channel);
        paramsMap.put("pici", getIntent().getStringExtra("piciid"));
        paramsMap.put("timestamp", (new Date().getTime() / 1000) + "");
        String sign = AppUtils.signParams(paramsMap);
        paramsMap.put("sign", sign);
        presenter.loadDraftDetails(paramsMap, response -> {
                    if (response.isSuccess()) {
                        CaoGaoDetailsEntity caoGaoDetailsEntity = response.getData();
                        String mbId = caoGaoDetailsEntity.getMb_id() + "";
                        List<CaoGaoDetailsEntity.TzObjectBean> tz_object = caoGaoDetailsEntity.getTz_object();
                        // Each draft recipient becomes a row holding only its name and mobile.
                        for (int i = 0; i < tz_object.size(); i++) {
                            YxKhMessage khMessage = new YxKhMessage();
                            khMessage.setName(tz_object.get(i).getName());
                            khMessage.setMobile(tz_object.get(i).getMobile());
                            tz_object.get(i).getVariable();
                            messages.add(khMessage);
                        }
                        // Content hashes are recorded per index after duplicates are removed.
                        // Together with `originalMethod` and `originalCount`, they form the
                        // baseline that `hasChanges` compares against.
                        updateList(messages);
                        // Clears any earlier baseline, then stores each row's content hash under
                        // its index after duplicates are removed, so hasChanges can compare
                        // position by position.
                        contentHashes.clear();
                        for (int i = 0; i < messages.size(); i++) {
                            YxKhMessage message = messages.get(i);
                            contentHashes.put(i, message.getContentHashCode());
                        }


                        // The draft's method, time and template id become both the current values
                        // and the baseline; originalCount is taken from the list after duplicates
                        // are removed, so it matches contentHashes.
                        noticeMethod = NoticeMethod.methodOf(caoGaoDetailsEntity.getTzfs());
                        originalMethod = noticeMethod;
                        selectedTime = caoGaoDetailsEntity.getDs_time();
                        originalCount = messages.size();
                        templateId = caoGaoDetailsEntity.getMb_id() + "";
                        originalTemplateId = templateId;
                        originalTime = selectedTime;
                        // This label uses the 通知方式 prefix and showFilterDialog reads back the text
                        // after the colon, so the prefix itself may differ.
                        tvFiltr.setText(String.format("通知方式:%s", noticeMethod.getName()));
                        tvChooseTemplate.setText(caoGaoDetailsEntity.getMb_content());
                        tvTeamlateName.setText(caoGaoDetailsEntity.getMb_name());
                    } else {
                        ToastUtils.showShort(response.getMessage());
                    }

                },
                throwable -> {
                }
        );

    }

    /**
     * Signs a request that carries only the timestamp and stores the returned balance in money; on
     * a failure response the message is shown, and network errors are ignored.
     */
    private void loadBalance() {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("timestamp", (new Date().getTime() / 1000) + "");
        String sign = AppUtils.signParams(paramsMap);
        paramsMap.put("sign", sign);

        presenter.loadMineMessage(paramsMap, response -> {
                    if (response.isSuccess()) {
                        money = response.getData().getMoney();
                    } else {
                        ToastUtils.showShort(response.getMessage());
                    }
                },
                throwable -> {
                }
        );
    }


    /**
     * Shows the notice-method picker as a flexbox grid of options from AppConstants, with the
     * current method pre-selected.
     */
    private void showFilterDialog() {
        CustomDialog dialog = new CustomDialog(this);
        View view = dialog.inflateView(this, R.layout.dialog_filter_view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        RecyclerView recyclerview = view.findViewById(R.id.frlayout_recyclerview);
        TextView sure = view.findViewById(R.id.tv_sure);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        List<FilterNoticeEntity> filterNoticeEntities = AppConstants.getGroupSendFilters();


        // Takes the text after the colon in the label, whichever prefix it carries, and marks the
        // option whose title matches it exactly; all other options are unmarked.
        String[] s = tvFiltr.getText().toString().split(":");
        for (int i = 0; i < filterNoticeEntities.size(); i++) {
            if (s[1].equals(filterNoticeEntities.get(i).getTitle())) {
                filterNoticeEntities.get(i).setSelect(true);
            } else {
                filterNoticeEntities.get(i).setSelect(false);
            }
        }

        FilterNoticeAdater adapter = new FilterNoticeAdater(R.layout.item_notice_filter_view, filterNoticeEntities);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(flexboxLayoutManager);
        // Confirming walks every option, so if several are marked the last marked one sets
        // noticeMethod and the label; if none is marked, both stay as they were.
        sure.setOnClickListener(view1 -> {
            List<FilterNoticeEntity> entities = adapter.getData();
            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i).isSelect()) {
                    noticeMethod = NoticeMethod.methodOf(entities.get(i).getType());
                    tvFiltr.setText("发送方式:" + entities.get(i).getTitle());
                }
            }
            dialog.dismiss();
        });
        // Taps on options are handled by FilterSelectListener, which receives the activity rather
        // than this dialog's adapter.
        adapter.setOnItemChildClickListener(new FilterSelectListener(this));


    }

    /**
     * Shows the current send time with two actions: pick a new time, which closes this dialog and
     * opens the time picker, or save the draft straight to the draft box.
     */
    private void showTimerDialog() {
        CustomDialog dialog = new CustomDialog(this);
        View view = dialog.inflateView(this, R.layout.dialog_caogao_timer);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        tvChooseTime = view.findViewById(R.id.tv_choose_time);
        tvChooseTime.setText(selectedTime);
        view.findViewById(R.id.tv_choose_time).setOnClickListener(view12 -> {
            dialog.dismiss();
            int mondth = 0;
            showTimingDialog(mondth);
        });
        view.findViewById(R.id.tv_save).setOnClickListener(view1 -> {
            // Saving needs a template; without one the dialog closes and a hint is shown, with no
            // request made.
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
     * Appends the chosen contacts (mobile, nickname, name) after the existing rows; because
     * updateList keeps the first occurrence of each mobile, an existing row wins over a new
     * contact with the same number.
     */
    @Subscribe
    public void getChooseKhMessageEvent(ChooseContactEvent event) {
        List<YxKhMessage> messages = adapter.getData();
        List<ContactItem> contactItems = event.getContacts();

        for (int i = 0; i < contactItems.size(); i++) {
            YxKhMessage message = new YxKhMessage();
            message.setMobile(contactItems.get(i).getMobile());
            message.setNickname(contactItems.get(i).getNickname());
            message.setName(contactItems.get(i).getName());
            messages.add(message);
        }
        updateList(messages);
    }

    /**
     * Parses the Excel payload's JSON into WxEnterExcelEntity objects with Gson and the type
     * token, keeps them in excelEntities, and appends each name and mobile as a row.
     */
    @Subscribe
    public void getExcelDataEntity(getExcelDataEntity getExcelDataEntity) {
        Gson gson = new Gson();
        Type listType = new MarketingSmsExcelTypeToken(this).getType();
        excelEntities = gson.fromJson(getExcelDataEntity.getData(), listType);
        // Points the messages field at the adapter's list before adding to it, so saveDraft, which
        // iterates messages, sees the imported rows.
        messages = adapter.getData();
        for (int i = 0; i < excelEntities.size(); i++) {
            YxKhMessage xqMessage = new YxKhMessage();
            xqMessage.setMobile(excelEntities.get(i).getMobile());
            xqMessage.setName(excelEntities.get(i).getName());
            messages.add(xqMessage);
        }
        updateList(messages);

    }

    /**
     * 扫码
     */
    @Subscribe
    public void getScanData(List<ScannerPhoneEntity> scannerPhoneEntity) {
        // Scanned numbers carry only a mobile, so these rows have no name.
        List<YxKhMessage> messages = adapter.getData();
        for (int i = 0; i < scannerPhoneEntity.size(); i++) {
            YxKhMessage khMessage = new YxKhMessage();
            khMessage.setMobile(scannerPhoneEntity.get(i).getPhone());
            messages.add(khMessage);
        }
        updateList(messages);
    }

    /**
     * Sends the draft: the recipient list goes out with save_type "1", the template id and the
     * method code, and no time field. Each recipient has an empty variable list.
     */
    @Subscribe
    public void getSendMessageEvent(SendMessageEvent sendMessageEvent) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("pici", getIntent().getStringExtra("piciid"));
        params.put("muban_id", templateId);
        params.put("save_type", "1");
        params.put("tzfs", noticeMethod.getCode());
        List<YxKhMessage> messages = adapter.getData();
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            Map<String, Object> object = new HashMap<>();
            object.put("name", messages.get(i).getName());
            object.put("mobile", messages.get(i).getMobile());
            //变量
            List<String> variable = new ArrayList<>();
            object.put("variable", variable);
            data.add(object);
        }
        params.put("tz_object", data);

        presenter.sendDraft(AppUtils.buildJsonRequestBody(params), response -> {
                    if (response.isSuccess()) {
                        ToastUtils.showShort(response.getMessage());
                        // After a successful send, the locally stored YxKhMessage rows are all
                        // deleted and the send-record screen opens with type "-1" before this
                        // activity finishes.
                        GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().deleteAll();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "-1");
                        ActivityNavigator.navigate(this, SendRecordActivity.class, bundle);
                        finish();
                    } else {
                        ToastUtils.showShort(response.getMessage());
                    }
                },
                throwable -> {
                    ToastUtils.showShort("发送失败，请检查网络");
                }
        );

    }

    /**
     * 选择模版
     */
    @Subscribe
    public void getTemplateMessage(TemplateSelectedEvent templateSelectedEvent) {
        templateId = templateSelectedEvent.getId() + "";
        tvChooseTemplate.setText(templateSelectedEvent.getContent());
        tvTeamlateName.setText(templateSelectedEvent.getName());
    }


    /**
     * Saves the draft with the given save type, the selected time and the method. An empty
     * recipient list is refused first, so tz_object is always present in the request that is sent.
     */
    private void saveDraft(DraftSaveType draftSaveType) {
        if (adapter.getData().size() == 0) {
            ToastUtils.showShort("通知对象列表不能为空");
            return;
        }
        TreeMap<String, Object> params = new TreeMap<>();
        List<Map<String, Object>> data = new ArrayList<>();
        params.put("pici", getIntent().getStringExtra("piciid"));
        params.put("muban_id", templateId);
        params.put("save_type", draftSaveType.getCode());
        params.put("time", selectedTime);
        params.put("tzfs", noticeMethod.getCode());
        // Iterates the messages field, not adapter.getData(); the two refer to the same list when
        // updateList has rebuilt the adapter's list in place.
        for (int i = 0; i < messages.size(); i++) {
            Map<String, Object> object = new HashMap<>();
            //变量
            ArrayList<String> strings = new ArrayList<>();
            object.put("name", messages.get(i).getName());
            object.put("mobile", messages.get(i).getMobile());
            object.put("variable", strings);
            data.add(object);
            // The same data list is put again on each pass; the map holds one entry, so the result
            // equals a single put after the loop.
            params.put("tz_object", data);
        }

        presenter.saveDraft(AppUtils.buildJsonRequestBody(params), response -> {
                    if (response.isSuccess()) {
                        ToastUtils.showShort(response.getMessage());
                        finish();
                        // Posted sticky so that a subscriber which registers after this activity
                        // finishes still receives the refresh.
                        EventBus.getDefault().postSticky(new DraftRefreshEvent());
                    } else {
                        ToastUtils.showShort(response.getMessage());
                    }
                },
                throwable -> {
                    ToastUtils.showShort("保存失败，请检查网络");
                });
    }

    /**
     * Scans from both ends toward the middle, comparing two rows per step. With 5 rows the pairs
     * are (0,4), (1,3), (2,2), so every row is checked and the middle one twice. An empty or null
     * list gives false.
     */
    private boolean containsMobile(List<YxKhMessage> knList, String mobile) {
        if (knList == null || knList.size() == 0) return false;
        for (int i = 0, n = knList.size() - 1; i <= n; i++, n--) {
            if (TextUtils.equals(knList.get(i).getMobile(), mobile) || TextUtils.equals(knList.get(n).getMobile(), mobile)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the first row for each mobile and drops later repeats, so mobiles A, B, A, C become A,
     * B, C. The cost is quadratic in the row count.
     */
    private void updateList(List<YxKhMessage> data) {
        List<YxKhMessage> result = new ArrayList<>();
        for (YxKhMessage item : data) {
            if (!containsMobile(result, item.getMobile())) {
                result.add(item);
            }
        }
        // Rewrites the caller's list in place, so callers that passed adapter.getData() or the
        // messages field keep their reference to the deduplicated data.
        data.clear();
        data.addAll(result);
        adapter.setNewData(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Number of checked rows. It is kept by the select-all toggle and delete here, and by outside
     * code through setSelectedCount; delete resets it to 0.
     */
    public int selectedCount = 0;
    /**
     * Row count after the draft loads; the first check in hasChanges.
     */
    public int originalCount;

    /**
     * Maps a row's index to its content hash as the draft was loaded.
     */
    public HashMap<Integer, Integer> contentHashes = new HashMap<>();
    /**
     * Null until the draft loads; since noticeMethod starts as SMS, hasChanges reports a change
     * before a draft has loaded.
     */
    public NoticeMethod originalMethod = null;
    public String originalTemplateId = "";
    public String originalTime = "";


    /**
     * The list counts as changed if its size differs from the loaded draft, if any row's content
     * hash differs from the hash stored for that index, or if the notice method, the template or
     * the send time changed.
     * Reordering rows alone therefore counts as a change.
     */
    private boolean hasChanges() {
        if (originalCount != adapter.getData().size()) return true;

        List<YxKhMessage> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            YxKhMessage message = data.get(i);
            // The equal-size check above means every index here was stored when the draft loaded,
            // since entries 0 to originalCount minus 1 exist.
            int hash = contentHashes.get(i);
            if (message.getContentHashCode() != hash) {
                return true;
            }
        }

        return originalMethod != noticeMethod
                || !TextUtils.equals(originalTemplateId, templateId) || !TextUtils.equals(originalTime, selectedTime);
    }

    /**
     * Built lazily by their click handlers and reused for the life of the activity.
     */
    public ChooseWayPopup managerPopup;
    public ChooseWayPopup settingPopup;


    /**
     * Current send method; SMS until a draft or the filter dialog changes it. Its code goes into
     * both the save and send requests.
     */
    public NoticeMethod noticeMethod = NoticeMethod.SMS;
    /**
     * The recipient list shared with the adapter at start; saveDraft reads this field directly.
     */
    public List<YxKhMessage> messages = new ArrayList<>();
    public List<WxEnterExcelEntity> excelEntities;
    public String templateName = "";
    /**
     * Read from the intent in initData and used when the back prompt saves.
     */
    public DraftSaveType draftSaveType = DraftSaveType.None;

    /**
     * Send time as text; set from the draft, by setTimingTime, and sent as the time field when
     * saving.
     */
    public String selectedTime = "";
    public SendDialogFragment sendDialog;
    public String money;
    public com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;
    public ApiPresenter presenter;
    public SpeechInputHelper speechHelper;

    /**
     * Static accessors give code outside the class the adapter, player, template id and selection
     * count, and a way to call the private updateList and saveDraft.
     */
    public static YxClientListAdater getAdapter(EditMarketingSMSActivity activity) {
        return activity.adapter;
    }

    public static MediaPlayer getMediaPlayer(EditMarketingSMSActivity activity) {
        return activity.mediaPlayer;
    }

    public static String getTemplateId(EditMarketingSMSActivity activity) {
        return activity.templateId;
    }

    public static int getSelectedCount(EditMarketingSMSActivity activity) {
        return activity.selectedCount;
    }

    public static void setSelectedCount(EditMarketingSMSActivity activity, int selectedCount) {
        activity.selectedCount = selectedCount;
    }

    /**
     * Writes the send time. This changes what hasChanges compares and what saveDraft sends, but
     * not the text in an open timer dialog.
     */
    public static void setTimingTime(EditMarketingSMSActivity activity, String selectedTime) {
        activity.selectedTime = selectedTime;
    }

    /**
     * Runs the same first-occurrence-by-mobile filter as internal callers, rewriting the passed
     * list in place.
     */
    public static void refreshList(EditMarketingSMSActivity activity, List<YxKhMessage> data) {
        activity.updateList(data);
    }

    /**
     * Runs the same empty-list check and save request as the internal saveDraft.
     */
    public static void saveDraft(EditMarketingSMSActivity activity, DraftSaveType draftSaveType) {
        activity.saveDraft(draftSaveType);
    }
}
