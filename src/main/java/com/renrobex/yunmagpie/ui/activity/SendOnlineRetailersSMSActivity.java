/*
 * Builds a batch of phone notices: each recipient is a DsKhMessage row kept in a local GreenDAO
 * table, tagged with a shelf number and a goods number chosen by the current GoodsNumberMode, and
 * the batch is sent with a chosen template or saved as a draft or timed send. Numbers reach
 * addKhMessage from the phone field watchers, the scanner, voice input or a ChooseContactEvent,
 * and refreshClientList then reloads the table, marks repeated phones, optionally renumbers every
 * row and hands the list to clientAdapter. Template choice and the final send arrive as EventBus
 * events handled by the @Subscribe methods. Mode, notice method, template id and the shelf and
 * goods-number text views are shared state that the numbering, sending and draft code all read.
 * initData must run before initListener, because the listeners dereference clientAdapter,
 * sendDialog and rxPermissions, which only initData creates.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.renrobex.yunmagpie.Enum.DataDeliverType;
import com.renrobex.yunmagpie.Enum.DraftSaveType;
import com.renrobex.yunmagpie.Enum.GoodsNumberMode;
import com.renrobex.yunmagpie.Enum.NoticeMethod;
import com.renrobex.yunmagpie.Enum.TemplateType;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.DsClientListAdater;
import com.renrobex.yunmagpie.adapter.FilterNoticeAdater;
import com.renrobex.yunmagpie.adapter.SheifNumberAdapter;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.ChooseShelfNumberEntity;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;
import com.renrobex.yunmagpie.entity.home.FilterNoticeEntity;
import com.renrobex.yunmagpie.scan.ScanerTwoActivity;
import com.renrobex.yunmagpie.utils.dialog.SendDialogFragment;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.api.ApiPresenter;
import app.base.ActivityView;
import app.base.AppConstants;
import app.base.GreenDaoManager;
import app.event.ChooseContactEvent;
import app.event.ContactItem;
import app.event.DraftSavedEvent;
import app.event.SendEvent;
import app.event.TemplateSelectedEvent;
import app.listener.DialogDismissListener2;
import app.listener.GoodsNumberWatcher;
import app.listener.MobileInputListener2;
import app.listener.NonScrollingLayoutManager;
import app.listener.NoticeFilterClickListener2;
import app.listener.NoticeFilterRefreshListener;
import app.listener.PhoneInputWatcher;
import app.listener.PhoneNumberFilter;
import app.listener.ShelfNumberChildClickListener2;
import app.listener.ShelfNumberItemClickListener2;
import app.listener.SmsItemClickListener;
import app.listener.SmsMenuListener;
import app.listener.TimedSendListener2;
import app.util.ActivityNavigator;
import app.util.AppCleaner;
import app.util.AppUtils;
import app.util.DensityUtil;
import app.util.SpeechInputHelper;
import app.util.UserPrefs;
import app.dialog.misc.CustomDialog;
import app.dialog.misc.DialogHelper;
import app.popup.ChooseWayPopup;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;

/**
 * Implements ActivityView so it can be passed to ApiPresenter. The views are more than display:
 * the shelf number and the next goods number are read back from the text of tvChooseShelfNumber
 * and edGoodsNum whenever a row is added, renumbered, scanned or saved, so changing what those
 * views show changes the data that gets sent.
 */
public class SendOnlineRetailersSMSActivity extends BaseActivity implements ActivityView {

    //<editor-fold desc="<fields>">

    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;

    /**
     * 电话号码输入框
     */
    @BindView(R.id.ed_phone)
    public AppCompatEditText edPhone;

    /**
     * 选择模板
     */
    @BindView(R.id.tv_choose_template)
    public AppCompatTextView tvChooseTemplate;

    /**
     * 选择通知方式
     */
    @BindView(R.id.tv_filtr)
    public AppCompatTextView tvFiltr;

    /**
     * 条码模式
     */
    @BindView(R.id.tv_bh_model)
    public AppCompatTextView tvBCode;

    /**
     * 扫码
     */
    @BindView(R.id.iv_scan)
    public AppCompatImageView ivScan;

    /**
     * 发送通知对象
     */
    @BindView(R.id.edit_tz_object)
    public AppCompatTextView editTzObject;
    /**
     * 发送
     */
    @BindView(R.id.btn_send)
    public AppCompatButton btnSend;
    /**
     * 设置
     */
    @BindView(R.id.iv_setting)
    public AppCompatImageView ivSetting;

    /**
     * 全选清单
     */
    @BindView(R.id.tv_all_select)
    public AppCompatTextView tvAllSelect;

    /**
     * 执行通知方式帅选项
     */
    @BindView(R.id.iv_filter)
    public AppCompatImageView ivFilter;

    /**
     * 滑动列表
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * 客户管理
     */
    @BindView(R.id.tv_manager)
    public AppCompatButton tvManager;

    /**
     * 选择货架号
     */
    @BindView(R.id.tv_choose_shelf_number)
    public AppCompatTextView tvChooseShelfNumber;

    /**
     * 货号
     */
    @BindView(R.id.ed_goods_num)
    public AppCompatEditText edGoodsNum;

    /**
     * 全选复选框
     */
    @BindView(R.id.all_box)
    public AppCompatCheckBox allBox;

    /**
     * 底部布局第一行
     */
    @BindView(R.id.line_bottom_1)
    public LinearLayoutCompat lineBottom1;

    /**
     * 底部布局第二行
     */
    @BindView(R.id.line_bottom_2)
    public LinearLayoutCompat lineBottom2;
    /**
     * 删除某些发送对象
     */
    @BindView(R.id.btn_del)
    public AppCompatButton btnDel;

    /**
     * 语音输入
     */
    @BindView(R.id.iv_voice)
    public AppCompatImageView ivVoice;

    /**
     * 模板名字
     */
    @BindView(R.id.tv_template_name)
    public AppCompatTextView tvTemplateName;

    /**
     * 模板id
     */
    public String templateId;

    /**
     * 定时
     */
    @BindView(R.id.tv_timer)
    public AppCompatTextView tvTimer;

    /**
     * 过滤条件布局
     */
    @BindView(R.id.line_filter)
    public LinearLayoutCompat lineFilter;

    /**
     * 货号模式
     */
    public GoodsNumberMode goodsNumberMode = GoodsNumberMode.PhoneNumberLastFourBit;

    /**
     * 缓存通知方式对象
     */
    public NoticeMethod noticeMethod = NoticeMethod.SMS;

    /**
     * 发送对象列表
     */
    public List<DsKhMessage> khMessages;

    /**
     * 货架号数据
     */
    public List<ChooseShelfNumberEntity> shelfNumbers;

    /**
     * 货号模式过滤器
     */
    public FilterNoticeAdater goodsModeAdapter;

    /**
     * 通知方式适配器
     */
    public FilterNoticeAdater noticeMethodAdapter;

    /**
     * 货号模式布局
     */
    public FlexboxLayoutManager goodsModeLayoutManager;

    /**
     * 通知方式布局
     */
    public FlexboxLayoutManager noticeLayoutManager;

    /**
     * 发送对象适配器
     */
    public DsClientListAdater clientAdapter;

    /**
     * 接口请求
     */
    public ApiPresenter presenter;

    /**
     * 动态权限获取
     */
    public com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;

    /**
     * 发布弹窗
     */
    public SendDialogFragment sendDialog;

    /**
     * 用户余额
     */
    public String money;

    /**
     * 设置
     */
    public ChooseWayPopup settingPopup;

    /**
     * 设置定时的文本
     */
    public AppCompatTextView timerText;

    /**
     * 发送时间
     */
    public String sendTime = "";

    public String shelfPrefix;

    /**
     * 已选择的数量
     */
    public int selectedCount = 0;

    /**
     * 错误提醒
     */
    public MediaPlayer alertPlayer = null;

    /**
     * 语音输入类
     */
    public SpeechInputHelper speechHelper;

    /**
     * 记录切换到无编号模式前的货号
     */
    public String lastGoodsNumber = "";

    /**
     * 记录上一次的号码模式
     */
    public GoodsNumberMode previousMode = null;

    /**
     * The static accessors below take the activity as an argument and give other classes access to
     * its fields. For refreshClientList, addKhMessage and saveDraft, which are private, they are
     * the only route in from outside this class.
     */
    public static String getTemplateId(SendOnlineRetailersSMSActivity activity) {
        return activity.templateId;
    }

    public static GoodsNumberMode getGoodsNumberMode(SendOnlineRetailersSMSActivity activity) {
        return activity.goodsNumberMode;
    }

    public static FilterNoticeAdater getGoodsModeAdapter(SendOnlineRetailersSMSActivity activity) {
        return activity.goodsModeAdapter;
    }

    public static FilterNoticeAdater getNoticeMethodAdapter(SendOnlineRetailersSMSActivity activity) {
        return activity.noticeMethodAdapter;
    }

    public static DsClientListAdater getClientAdapter(SendOnlineRetailersSMSActivity activity) {
        return activity.clientAdapter;
    }

    public static void setSendTime(SendOnlineRetailersSMSActivity activity, String sendTime) {
        activity.sendTime = sendTime;
    }

    public static String getShelfPrefix(SendOnlineRetailersSMSActivity activity) {
        return activity.shelfPrefix;
    }

    public static void setShelfPrefix(SendOnlineRetailersSMSActivity activity, String shelfPrefix) {
        activity.shelfPrefix = shelfPrefix;
    }

    public static int getSelectedCount(SendOnlineRetailersSMSActivity activity) {
        return activity.selectedCount;
    }

    public static void setSelectedCount(SendOnlineRetailersSMSActivity activity, int selectedCount) {
        activity.selectedCount = selectedCount;
    }

    public static MediaPlayer getAlertPlayer(SendOnlineRetailersSMSActivity activity) {
        return activity.alertPlayer;
    }

    /**
     * With clearInput true the list is reloaded and every row is renumbered by the current mode.
     * With false it is only reloaded and repeat-marked.
     */
    public static void reloadClientList(SendOnlineRetailersSMSActivity activity, boolean clearInput) {
        activity.refreshClientList(clearInput);
    }

    /**
     * Only inserts the row into the table. The visible list does not change until reloadClientList
     * or another refresh runs.
     */
    public static void addKhMessageFrom(SendOnlineRetailersSMSActivity activity, String phone) {
        activity.addKhMessage(phone);
    }

    /**
     * Runs the same validation and request as the draft dialog. Both an empty recipient list and a
     * missing templateId stop it with a toast.
     */
    public static void saveDraftFrom(SendOnlineRetailersSMSActivity activity, DraftSaveType type) {
        activity.saveDraft(type);
    }
    //</editor-fold>

    //<editor-fold desc="<实例化界面>">
    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_online_retailers_sms;
    }

    @Override
    public void initExtra() {
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        tvChooseShelfNumber.setOnClickListener(v -> showShelfNumberDialog());
        // The popup is built once and then reused. Its click listener is assigned again on every
        // open, so each open installs a fresh SmsMenuListener.
        ivSetting.setOnClickListener((view) -> {
            if (settingPopup == null) {
                settingPopup = new ChooseWayPopup(this, AppConstants.getSettingGroups());
                settingPopup.setFocusable(true);
                settingPopup.setOutsideTouchable(true);
            }
            // Drops the menu below the settings icon, shifted 4 px to the right.
            settingPopup.showAsDropDown(ivSetting, 4, 0);
            settingPopup.setOnClickListener(new SmsMenuListener(this));
        });
        // Opens customer management for the e-commerce template type, with the draft flag false.
        tvManager.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isDraft", false);
            bundle.putInt("type", TemplateType.ECommerce.getCode());
            ActivityNavigator.startActivity(this, CustomerManagementActivitys.class, bundle);
        });
        lineFilter.setOnClickListener(v -> {
            showFilterDialog();
        });

        // Per-row child clicks, such as buttons inside a recipient row, are handled by
        // SmsItemClickListener, which receives the activity.
        clientAdapter.setOnItemChildClickListener(new SmsItemClickListener(this));

        // The timer view is looked up inside the title bar layout itself, not through the bound
        // tvTimer field.
        baseTitleLayout.findViewById(R.id.tv_timer).setOnClickListener(v -> showDraftTimerDialog());
        // Clears the whole recipient list after a confirmation dialog. With no rows it only shows
        // a toast and opens no dialog.
        editTzObject.setOnClickListener(v -> {
            if (clientAdapter.getData().size() == 0) {
                ToastUtils.showShort("请优先添加发送对象!");
                return;
            }
            new DialogHelper().showCancelableDialog(this, "温馨提示", "是否清除当前列表所有数据？", o -> {
                //删除提示
                List<DsKhMessage> list = clientAdapter.getData();
                // Deletes each row by primary key from the local table. Leaving check mode and
                // reloading without renumbering then shows an empty list.
                for (int i = 0; i < list.size(); i++) {
                    GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().deleteByKey(list.get(i).getId());
                }
                clientAdapter.setCheckMode(false);
                refreshClientList(false);
            }, o -> {

            });
        });
        // Typed input passes PhoneNumberFilter first, then PhoneInputWatcher sees every text
        // change. Both get the activity, so they can use the static accessors above.
        edPhone.setFilters(new InputFilter[]{new PhoneNumberFilter(this)});

        edPhone.addTextChangedListener(new PhoneInputWatcher(this));

        // Opens template management in selection mode. In this class templateId is set only by
        // getTemplateMessage, from a TemplateSelectedEvent.
        tvChooseTemplate.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("select_template", true);
            ActivityNavigator.startActivity(this, OnlineRetailersTemplateManagementActivity.class, bundle);
        });
        //全选与取消全选
        allBox.setOnClickListener(v -> {
            // selectedCount equal to the list size counts as all selected, so the click clears
            // every flag. Otherwise every row is selected and the count is rebuilt to the size.
            // Example: 3 rows with 1 selected go to the else branch and end with a count of 3. An
            // empty list has 0 == 0, so it takes the first branch and keeps the "select all"
            // label.
            if (selectedCount == khMessages.size()) {
                selectedCount = 0;
                for (int i = 0; i < khMessages.size(); i++) {
                    khMessages.get(i).setSelect(false);
                }
                // The adapter gets the same list object that was just mutated, and a full notify
                // redraws every checkbox.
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
        // Only rows whose select flag is set are deleted. Afterwards check mode is turned off,
        // bottom row 1 is restored, row 2 is hidden, the label of the clear button is reset, and
        // the list reloads without renumbering.
        btnDel.setOnClickListener(v -> new DialogHelper().showCancelableDialog(this, "提示", "确认删除要发送的对象？", o -> {
            List<DsKhMessage> list = clientAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().deleteByKey(list.get(i).getId());
                }
            }
            clientAdapter.setCheckMode(false);
            editTzObject.setText("全选删除");
            lineBottom1.setVisibility(View.VISIBLE);
            lineBottom2.setVisibility(View.GONE);
            refreshClientList(false);
        }, o -> {

        }));
        // The scanner opens only after RxPermissions grants every permission in scanPermissions.
        // The bundle carries the current shelf text, the notice-method title, the goods-mode title
        // and the goods number, so the scanner can tag rows the same way addKhMessage does.
        ivScan.setOnClickListener(v -> rxPermissions.request(AppConstants.scanPermissions).subscribe(result -> {
            if (result) {
                Bundle bundle = new Bundle();
                bundle.putString("hjh", tvChooseShelfNumber.getText().toString());
                bundle.putString("sendtype", tvFiltr.getText().toString());
                // An empty mode label, as can happen before any mode was applied, is sent as the
                // default last-four-digits label.
                if (TextUtils.isEmpty(tvBCode.getText().toString())) {
                    bundle.putString("tvBcode", "手机后四位");
                } else {
                    bundle.putString("tvBcode", tvBCode.getText().toString());
                }
                bundle.putString("goodsnum", edGoodsNum.getText().toString());
                // Increase, Decrease and Fixed all derive row numbers from edGoodsNum, so the
                // scanner is not opened while that field is empty. The check runs after the
                // permission result, just before navigation.
                if ((goodsNumberMode == GoodsNumberMode.Increase || goodsNumberMode == GoodsNumberMode.Decrease || goodsNumberMode == GoodsNumberMode.Fixed) && TextUtils.isEmpty(edGoodsNum.getText().toString())) {
                    ToastUtils.showShort("当前模式需要起始编号，请输入编号！");
                    return;
                }
                bundle.putInt("TemplateType", TemplateType.ECommerce.getCode());
                bundle.putInt("DataDeliverType", DataDeliverType.DatebaseAndSendEventToRefresh.getCode());
                ActivityNavigator.startActivity(this, ScanerTwoActivity.class, bundle);
            } else {
                ToastUtils.showShort("请手动授权才可使用哦！");
            }
        }));

        // Send validates that the list is not empty and that a template is chosen, then shows the
        // confirm dialog. The request itself is built in getSendMessageEvent once a SendEvent
        // arrives.
        btnSend.setOnClickListener(v -> {
            if (clientAdapter.getData().size() == 0) {
                ToastUtils.showShort("通知对象列表不能为空");
                return;
            }
            if (TextUtils.isEmpty(templateId)) {
                ToastUtils.showShort("请选择要发送的模板");
                return;
            }
            // Showing a DialogFragment that is already added throws, so a double tap must not call
            // show twice.
            if (!sendDialog.isAdded()) {
                sendDialog.show(getSupportFragmentManager(), "send");
            }

            // The summary counts every row in the adapter, not just selected ones. Example with 5
            // rows: SMS gives "5条短信", SMSAndGroupCall gives "5条短信,5条群呼", and GroupCallFailToSMS
            // gives "5条". Any other method leaves the string empty.
            String shortMessageCount = "";
            switch (noticeMethod) {
                case SMS:
                    shortMessageCount = clientAdapter.getData().size() + "条短信";
                    break;

                case GroupCall:
                    shortMessageCount = clientAdapter.getData().size() + "条群呼";
                    break;

                case SMSAndGroupCall:
                    shortMessageCount = clientAdapter.getData().size() + "条短信" + "," + clientAdapter.getData().size() + "条群呼";
                    break;

                case GroupCallFailToSMS:
                    shortMessageCount = clientAdapter.getData().size() + "条";
                    break;
            }

            // money stays null until the first requestBalance call (started in onResume) succeeds,
            // so the dialog can receive null here.
            sendDialog.configure(shortMessageCount, noticeMethod.getName(), money, false);
        });
        // Edits to the goods number go through GoodsNumberWatcher. Because addKhMessage and
        // updateGoodsNumbers change the field with setText, that watcher also fires on those
        // calls.
        edGoodsNum.addTextChangedListener(new GoodsNumberWatcher(this));
        ivVoice.setOnClickListener(v -> rxPermissions.request(AppConstants.recordPermissions).subscribe(result -> {
            if (result) {
                startVoiceInput();
            } else {
                ToastUtils.showShort("语音权限被拒绝！");
            }
        }));
    }

    /**
     * 启动语音输入
     */
    public void startVoiceInput() {
        // The helper is created on first use and reused afterwards. Each start installs a new
        // MobileInputListener2 bound to this activity.
        if (speechHelper == null) {
            speechHelper = SpeechInputHelper.create(this);
        }

        speechHelper.startSpeech(new MobileInputListener2(this));
    }

    /**
     * 显示筛选对话框
     */
    private void showFilterDialog() {
        // The two adapters are created once in initData and reused by every call. Only the flex
        // layout managers are new each time, so selection flags left in the adapters carry over
        // between openings until the pre-select loops below overwrite them.
        CustomDialog dialog = new CustomDialog(this);
        View view = dialog.inflateView(this, R.layout.dialog_filter_sendonlineretails_sms_view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        RecyclerView recyclerView = view.findViewById(R.id.frlayout_recyclerview);

        RecyclerView recyclerView2 = view.findViewById(R.id.frlayout_recyclerview2);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        noticeLayoutManager = new FlexboxLayoutManager(this);
        noticeLayoutManager.setFlexDirection(FlexDirection.ROW); // 主轴为水平方向，起点在左端。
        // Notice-method chips are spread with space between them, while the goods-mode chips below
        // use space around them.
        noticeLayoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        recyclerView.setAdapter(noticeMethodAdapter);
        recyclerView.setLayoutManager(noticeLayoutManager);

        goodsModeLayoutManager = new FlexboxLayoutManager(this);
        goodsModeLayoutManager.setFlexDirection(FlexDirection.ROW); // 主轴为水平方向，起点在左端。
        goodsModeLayoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);
        recyclerView2.setAdapter(goodsModeAdapter);
        recyclerView2.setLayoutManager(goodsModeLayoutManager);

        // Pre-selects exactly the entries whose title equals the current label text. If no title
        // matches, nothing is selected, and confirming then changes neither setting.
        List<FilterNoticeEntity> noticeMethodEntityList = noticeMethodAdapter.getData();
        for (int n = 0; n < noticeMethodEntityList.size(); n++) {
            if (noticeMethodEntityList.get(n).getTitle().equals(tvFiltr.getText().toString())) {
                noticeMethodEntityList.get(n).setSelect(true);
            } else {
                noticeMethodEntityList.get(n).setSelect(false);
            }
        }
        noticeMethodAdapter.setNewData(noticeMethodEntityList);
        noticeMethodAdapter.notifyDataSetChanged();

        List<FilterNoticeEntity> goodsModeEntityList = goodsModeAdapter.getData();
        for (int m = 0; m < goodsModeEntityList.size(); m++) {
            if (goodsModeEntityList.get(m).getTitle().equals(tvBCode.getText().toString())) {
                goodsModeEntityList.get(m).setSelect(true);
            } else {
                goodsModeEntityList.get(m).setSelect(false);
            }
        }
        goodsModeAdapter.setNewData(goodsModeEntityList);
        goodsModeAdapter.notifyDataSetChanged();
        // Confirm applies every selected entry in list order. If more than one were selected, the
        // last one wins.
        tv_sure.setOnClickListener(v -> {
            List<FilterNoticeEntity> entityList = noticeMethodAdapter.getData();
            List<FilterNoticeEntity> entityList2 = goodsModeAdapter.getData();
            for (int i = 0; i < entityList.size(); i++) {
                if (entityList.get(i).isSelect()) {
                    // The notice method is persisted by its title, which is why initData restores
                    // it with NoticeMethod.methodOf applied to the saved title.
                    noticeMethod = NoticeMethod.methodOf(entityList.get(i).getType());
                    tvFiltr.setText(entityList.get(i).getTitle() + "");
                    UserPrefs.saveNoticeMethod(entityList.get(i).getTitle());
                }
            }
            for (int p = 0; p < entityList2.size(); p++) {
                if (entityList2.get(p).isSelect()) {
                    UserPrefs.saveGoodsNumberMode(entityList2.get(p).getType());
                    // The shelf and goods numbers passed in come from UserPrefs, not from the
                    // screen, so unsaved edits in those fields are replaced by the stored values.
                    applyGoodsNumberMode(entityList2.get(p).getType(), entityList2.get(p).getTitle() + "", UserPrefs.getShelfNumber(), UserPrefs.getGoodsNumber());
                }
            }
            dialog.dismiss();
        });
        // Chip taps inside the dialog are handled by these two listener classes. They are attached
        // after the data is set and replace any listener from an earlier opening.
        goodsModeAdapter.setOnItemChildClickListener(new NoticeFilterClickListener2(this));
        noticeMethodAdapter.setOnItemChildClickListener(new NoticeFilterRefreshListener(this));

    }

    /**
     * 显示自定义货架号
     */
    private void showCustomShelfDialog() {
        // Outside touches do not close this dialog, so the user leaves through cancel, which goes
        // back to the shelf list, or through confirm.
        CustomDialog dialog = new CustomDialog(this);
        View view = dialog.inflateView(this, R.layout.dialog_edit_code);
        AppCompatEditText shelfEditView = view.findViewById(R.id.ed_zdy_code);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            showShelfNumberDialog();
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            String s = shelfEditView.getText().toString();
            if (TextUtils.isEmpty(s)) {
                ToastUtils.showShort("请输入自定义货架号");
                return;
            }
            // The custom shelf is shown with a trailing dash but saved without it. For example,
            // input A3 displays "A3-" and stores "A3".
            tvChooseShelfNumber.setText(s + "-");
            UserPrefs.saveCustomShelfNumber(s);
            dialog.dismiss();
        });
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

    }

    /**
     * 显示货架号
     */
    private void showShelfNumberDialog() {
        // The list is backed by the shared shelfNumbers field, whose select flags are set in
        // applyGoodsNumberMode or initData to match the shelf text currently shown.
        CustomDialog dialog = new CustomDialog(this);
        View view = dialog.inflateView(this, R.layout.dialog_choose_sheif_number_view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        // 设置内容页面宽高
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, DensityUtil.getScreenDimension(this, 2) / 9 * 7);
        dialog.show();
        RecyclerView recyclerView = view.findViewById(R.id.frlayout_recyclerview);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        BaseQuickAdapter<ChooseShelfNumberEntity, BaseViewHolder> adapter = new SheifNumberAdapter(R.layout.item_choose_sheif_number_view, shelfNumbers);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The confirm button here opens the custom shelf entry dialog instead of accepting a row.
        // The row listeners receive the dialog along with the activity.
        tv_sure.setOnClickListener(v -> {
            showCustomShelfDialog();
            dialog.dismiss();
        });
        adapter.setOnItemChildClickListener(new ShelfNumberChildClickListener2(this, dialog));
        adapter.setOnItemClickListener(new ShelfNumberItemClickListener2(this, dialog));
    }

    /**
     * 显示暂存箱定时对话框
     */
    private void showDraftTimerDialog() {
        CustomDialog dialog = new CustomDialog(this);
        View dialogView = dialog.inflateView(this, R.layout.dialog_caogao_timer);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // The text view is kept in the timerText field, so it stays reachable after this method
        // returns. It starts with the current sendTime, which is empty until a time is set.
        timerText = dialogView.findViewById(R.id.tv_choose_time);
        timerText.setText(sendTime);
        //设置定时
        dialogView.findViewById(R.id.tv_choose_time).setOnClickListener(v -> {
            dialog.dismiss();
            showTimingSendDialog(0);
        });
        // Dismisses the dialog before the toast when no template is chosen. saveDraft repeats this
        // check, but without closing the dialog.
        dialogView.findViewById(R.id.tv_save).setOnClickListener(v -> {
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
     * 显示定时发送弹窗
     */
    private void showTimingSendDialog(int sendType) {
        // Opens the picker with a start time of 0 and the given send type. Time selection and
        // dismissal are handled by TimedSendListener2 and DialogDismissListener2.
        TimingSendDialog dialog = new TimingSendDialog(this);
        dialog.showWithTime(0L, sendType);
        dialog.setOnSettingTimeListener(new TimedSendListener2(this, dialog));
        dialog.setOnDismissListener(new DialogDismissListener2(this));
        // Dims the whole activity window to half opacity while the timing dialog is up.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;// 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 应用号码模式
     *
     * @param mode        模式
     * @param title       标题
     * @param shelfNumber 货架号
     * @param goodsNumber 货号
     */
    private void applyGoodsNumberMode(int mode, String title, String shelfNumber, String goodsNumber) {
        // The shelf text is always overwritten with the shelfNumber argument. Shelf entries whose
        // title matches are flagged selected in the list from AppConstants.getShelfNumbers;
        // non-matching entries are not cleared here.
        goodsNumberMode = GoodsNumberMode.modeOf(mode);
        tvChooseShelfNumber.setText(shelfNumber);
        String addr1 = tvChooseShelfNumber.getText().toString();
        shelfNumbers = AppConstants.getShelfNumbers();
        for (int i = 0; i < shelfNumbers.size(); i++) {
            if (shelfNumbers.get(i).getTitle().equals(addr1)) {
                shelfNumbers.get(i).setSelect(true);
            }
        }
        switch (goodsNumberMode) {
            case PhoneNumberLastFourBit:
                // A null or empty title, which is what initData passes, falls back to each mode's
                // default label.
                tvBCode.setText(TextUtils.isEmpty(title) ? "手机后四位" : title);
                edGoodsNum.setEnabled(false);
                edGoodsNum.setText("手机后四位");
                edGoodsNum.setVisibility(View.VISIBLE);
                tvChooseShelfNumber.setVisibility(View.VISIBLE);
                break;

            // INVISIBLE hides the fields but keeps their layout space. The "无" text is the marker
            // that updateGoodsNumbers and the request builders check for.
            case NoNumber:
                tvBCode.setText(TextUtils.isEmpty(title) ? "无编号模式" : title);
                edGoodsNum.setText("无");
                edGoodsNum.setEnabled(false);
                edGoodsNum.setVisibility(View.INVISIBLE);
                tvChooseShelfNumber.setVisibility(View.INVISIBLE);
                break;

            // Fixed, Increase and Decrease restore the saved goods number and make the field
            // editable, because addKhMessage reads the starting number from it.
            case Fixed:
                tvBCode.setText(TextUtils.isEmpty(title) ? "固定" : title);
                edGoodsNum.setVisibility(View.VISIBLE);
                tvChooseShelfNumber.setVisibility(View.VISIBLE);
                edGoodsNum.setEnabled(true);
                edGoodsNum.setText(goodsNumber);
                break;

            case Increase:
                tvBCode.setText(TextUtils.isEmpty(title) ? "递增" : title);
                edGoodsNum.setVisibility(View.VISIBLE);
                tvChooseShelfNumber.setVisibility(View.VISIBLE);
                edGoodsNum.setEnabled(true);
                edGoodsNum.setText(goodsNumber);
                break;

            case Decrease:
                tvBCode.setText(TextUtils.isEmpty(title) ? "递减" : title);
                edGoodsNum.setVisibility(View.VISIBLE);
                tvChooseShelfNumber.setVisibility(View.VISIBLE);
                edGoodsNum.setEnabled(true);
                edGoodsNum.setText(goodsNumber);
                break;
        }

        // Rows are renumbered only when the mode actually changes. Re-confirming the same mode
        // leaves existing row numbers untouched.
        if (previousMode != goodsNumberMode) {
            // switch number mode, goodsNumber and shelfNumber will change.
            // so need to refresh client list
            previousMode = goodsNumberMode;
            refreshClientList(true);
        }
    }

    /**
     * 刷新发送对象列表
     */
    @Subscribe
    public void RefreshKhListEvent(DraftSavedEvent event) {
        // A saved draft triggers a reload with renumbering from the current mode and shelf text.
        refreshClientList(true);
    }

    @Subscribe
    public void getChooseKhMessageEvent(ChooseContactEvent event) {
        // Each contact mobile is inserted on its own, with one reload at the end. In Increase,
        // Decrease or Fixed mode with an empty goods-number field, addKhMessage skips each contact
        // and shows a toast for each one.
        List<ContactItem> list = event.getContacts();
        for (int i = 0; i < list.size(); i++) {
            addKhMessage(list.get(i).getMobile());
        }
        refreshClientList(true);
    }

    @Subscribe
    public void getTemplateMessage(TemplateSelectedEvent event) {
        // The id is concatenated to a string, so templateId is non-empty after any event. For
        // example, id 12 becomes "12".
        templateId = event.getId() + "";
        tvChooseTemplate.setText(event.getTitle());
        tvTemplateName.setText(event.getName());
    }

    @Subscribe()
    public void getSendMessageEvent(SendEvent event) {
        // Sends every row in the adapter. A TreeMap keeps the top-level keys sorted when
        // AppUtils.buildJsonRequestBody turns the map into the body.
        List<DsKhMessage> list = clientAdapter.getData();
        TreeMap map = new TreeMap<>();
        map.put("muban_id", templateId);
        map.put("tzfs", noticeMethod.getCode());
        List<Map<String, Object>> objects = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Map object = new HashMap();
            object.put("name", list.get(i).getName());
            object.put("mobile", list.get(i).getMobile());
            List<Map<String, String>> params = new ArrayList<>();
            // Each recipient gets three variable maps. Index 0 holds the goods number, index 1 the
            // waybill number, and index 2 stays an empty map.
            for (int p = 0; p < 3; p++) {
                Map<String, String> paramsMap = new HashMap<>();
                if (p == 0) {
                    paramsMap.put("key", "货号");
                    // A goods number of "无" is sent as an empty value. Otherwise the shelf number
                    // is put in front unless it is null or "无". For example, shelf "A3-" with
                    // goods "0012" gives "A3-0012".
                    if (list.get(i).getGoodsNumber().equals("无")) {
                        paramsMap.put("val", "");
                    } else {
                        String hjh = list.get(i).getShelfNumber();
                        StringBuilder ranStr = new StringBuilder(list.get(i).getGoodsNumber());
                        if (hjh != null) {
                            if (!hjh.equals("无")) {
                                if (!ranStr.toString().equals("无")) {
                                    ranStr.insert(0, hjh);
                                }
                            }
                        }
                        paramsMap.put("val", ranStr.toString());
                    }

                } else {
                    if (p == 1) {
                        paramsMap.put("key", "运单号");
                        paramsMap.put("val", list.get(i).getOrdernum());
                    }
                }
                params.add(paramsMap);
            }
            object.put("variable", params);
            objects.add(object);
        }
        map.put("tz_object", objects);
        presenter.sendNotice(AppUtils.buildJsonRequestBody(map), result -> {
            // On success the local table is wiped, the record screen opens with type "-1", and
            // this activity finishes. A failure only shows a toast, and transport errors are
            // ignored.
            if (result.isSuccess()) {
                ToastUtils.showShort(result.getMessage());
                GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().deleteAll();
                Bundle bundle = new Bundle();
                bundle.putString("type", "-1");
                ActivityNavigator.startActivity(this, SendRecordActivity.class, bundle);
                finish();
            } else {
                ToastUtils.showShort(result.getMessage());
            }

        }, error -> {

        });
    }

    /**
     * 刷新客户列表
     *
     * @param clearInput 是否按当前货号模式重新计算编号
     */
    private void refreshClientList(boolean clearInput) {
        // The table is the source of truth. Every refresh replaces khMessages with a fresh
        // loadAll, so rows added by other screens appear here too.
        khMessages = GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().loadAll();

        // mark repeat phone item
        markRepeatPhones(khMessages);

        // Renumbering only changes the loaded objects. Nothing in this method writes them back to
        // the table.
        if (clearInput) {
            updateGoodsNumbers(khMessages, goodsNumberMode);
        }
        clientAdapter.setNewData(khMessages);
        clientAdapter.notifyDataSetChanged();
        // Scrolls to the last adapter position after every reload.
        recyclerView.scrollToPosition(clientAdapter.getItemCount() - 1);
    }

    /**
     * 标识重复号码
     *
     * @param objects 通知对象
     */
    private void markRepeatPhones(List<DsKhMessage> objects) {
        // With fewer than two rows there can be no repeats, so the method returns at once and
        // leaves each row's description as it was.
        if (objects == null || objects.size() <= 1) {
            return;
        }
        // phoneList gets each mobile the first time it is seen again, so repeat groups are
        // numbered in the order their second occurrence appears. Only containsKey on phoneMap
        // affects the output; the counts are not used afterwards.
        List<String> phoneList = new ArrayList<>();
        Map<String, Integer> phoneMap = new HashMap<>();
        for (int i = 0; i < objects.size(); i++) {
            DsKhMessage current = objects.get(i);
            if (phoneMap.containsKey(current.getMobile())) {
                if (!phoneList.contains(current.getMobile())) {
                    phoneList.add(current.getMobile());
                }
                int count = phoneMap.get(current.getMobile());
                phoneMap.put(current.getMobile(), count + 1);
            } else {
                phoneMap.put(current.getMobile(), 1);
            }
        }

        // update repeat phone description
        for (int i = 0; i < objects.size(); i++) {
            DsKhMessage current = objects.get(i);
            int index = phoneList.indexOf(current.getMobile());
            if (index >= 0) {
                current.setRepeatPhoneDesc(String.format("重%d", index + 1));
            } else {
                current.setRepeatPhoneDesc("");
            }
        }
    }

    /**
     * 根据号码模式重新计算编号
     *
     * @param objects 通知对象
     * @param mode    号码模式
     */
    public void updateGoodsNumbers(List<DsKhMessage> objects, GoodsNumberMode mode) {
        // An empty or null list returns before touching edGoodsNum. Otherwise every row gets the
        // trimmed shelf text, and the goods numbers form a chain that starts at the first row.
        if (objects == null || objects.size() == 0) {
            return;
        }

        String currentGoodsNumber;
        String shelfAddress = tvChooseShelfNumber.getText().toString().trim();
        DsKhMessage firstObject = objects.get(0);
        firstObject.setShelfNumber(shelfAddress);

        // first goods number
        switch (mode) {
            // Last four digits: takes the final four characters of the mobile, so a number ending
            // in 5678 gives "5678". The mobile must have at least four characters, or substring
            // throws.
            case PhoneNumberLastFourBit: {
                String mobile = firstObject.getMobile();
                firstObject.setGoodsNumber(mobile.substring(mobile.length() - 4));
                break;
            }
            // Before switching to no-number mode, the first row's real number is stored in
            // lastGoodsNumber so that a later switch back can restore it.
            case NoNumber:
                if (!firstObject.getGoodsNumber().equals("无")) {
                    lastGoodsNumber = firstObject.getGoodsNumber();
                }
                firstObject.setGoodsNumber(AppUtils.adjustGoodsNumber(firstObject.getGoodsNumber(), mode));
                break;
            // Fixed, Increase and Decrease keep the first row's existing number. Only a "无" left
            // from no-number mode is replaced, by lastGoodsNumber or, when that is empty, by the
            // mobile's last four digits.
            default:
                if (firstObject.getGoodsNumber().equals("无")) {
                    if (lastGoodsNumber.length() > 0) {
                        firstObject.setGoodsNumber(lastGoodsNumber);
                    } else {
                        String mobile = firstObject.getMobile();
                        firstObject.setGoodsNumber(mobile.substring(mobile.length() - 4));
                    }
                }
                break;
        }

        // other goods number
        for (int i = 1; i < objects.size(); i++) {
            DsKhMessage current = objects.get(i);
            if (mode == GoodsNumberMode.PhoneNumberLastFourBit) {
                String mobile = current.getMobile();
                currentGoodsNumber = mobile.substring(mobile.length() - 4);
            } else {
                currentGoodsNumber = AppUtils.adjustGoodsNumber(firstObject.getGoodsNumber(), mode);
            }

            current.setGoodsNumber(currentGoodsNumber);
            current.setShelfNumber(shelfAddress);

            firstObject = current;
        }

        // The field is set to the number after the last row, ready for the next addition. It is
        // saved to prefs only when it is neither the placeholder label nor "无".
        String theNumber = AppUtils.adjustGoodsNumber(firstObject.getGoodsNumber(), mode);
        edGoodsNum.setText(theNumber);
        if (!theNumber.contains("手机后四位") && !theNumber.contains("无")) {
            UserPrefs.saveGoodsNumber(theNumber);
        }
    }

    /**
     * 添加通知对象
     *
     * @param phone 手机号码
     */
    private void addKhMessage(String phone) {

        // The new row gets only the mobile, shelf and goods number. The name is not set here, and
        // the list on screen does not change until a refresh.
        DsKhMessage object = new DsKhMessage();
        object.setMobile(phone);
        if (goodsNumberMode == GoodsNumberMode.PhoneNumberLastFourBit) {
            // 获取手机后四位作为货号
            String lastFour = phone.substring(phone.length() - 4, phone.length());
            object.setShelfNumber(tvChooseShelfNumber.getText().toString());
            object.setGoodsNumber(lastFour);

        } else if (goodsNumberMode == GoodsNumberMode.NoNumber) {
            object.setShelfNumber("无");
            object.setGoodsNumber("无");
        } else if (goodsNumberMode == GoodsNumberMode.Increase) {
            // Increase and Decrease both store the current field value on the row, then write
            // adjustGoodsNumber of it back to the field. The next row therefore continues the
            // sequence, and that setText also fires GoodsNumberWatcher.
            if (TextUtils.isEmpty(edGoodsNum.getText().toString())) {
                ToastUtils.showShort("请设置编号");
                return;
            }
            String currentNumber = edGoodsNum.getText().toString();
            String nextNumber = AppUtils.adjustGoodsNumber(currentNumber, goodsNumberMode);

            object.setShelfNumber(tvChooseShelfNumber.getText().toString());
            object.setGoodsNumber(currentNumber);
            edGoodsNum.setText(nextNumber);
        } else if (goodsNumberMode == GoodsNumberMode.Decrease) {

            if (TextUtils.isEmpty(edGoodsNum.getText().toString())) {
                ToastUtils.showShort("请设置编号");
                return;
            }
            String currentNumber = edGoodsNum.getText().toString();
            String nextNumber = AppUtils.adjustGoodsNumber(currentNumber, goodsNumberMode);

            object.setShelfNumber(tvChooseShelfNumber.getText().toString());
            object.setGoodsNumber(currentNumber);
            edGoodsNum.setText(nextNumber);
        } else if (goodsNumberMode == GoodsNumberMode.Fixed) {

            if (TextUtils.isEmpty(edGoodsNum.getText().toString())) {
                ToastUtils.showShort("请设置编号");
                return;
            }

            object.setShelfNumber(tvChooseShelfNumber.getText().toString());
            object.setGoodsNumber(edGoodsNum.getText().toString());
        }
        GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().insert(object);

    }

    /**
     * 查询用户余额
     */
    private void requestBalance() {
        // The timestamp is in whole seconds. For example, 12345678 ms becomes "12345".
        TreeMap map = new TreeMap<>();
        map.put("timestamp", "" + new Date().getTime() / 1000);
        // The sign is computed before it is inserted, so it covers only the timestamp entry.
        map.put("sign", AppUtils.signParams(map));
        presenter.loadMineMessage(map, result -> {
            if (result.isSuccess()) {
                // The balance is stored as text and shown later by the send confirmation dialog.
                money = result.getData().getMoney();
            } else {
                ToastUtils.showShort(result.getMessage());
            }
        }, error -> {

        });
    }

    /**
     * 暂存箱或者定时发布
     *
     * @param type 保存类型
     */
    private void saveDraft(DraftSaveType type) {

        List<DsKhMessage> clientList = clientAdapter.getData();
        // The empty check uses khMessages from the last refresh, while the request below is built
        // from the adapter's data.
        if (khMessages.size() == 0) {
            ToastUtils.showShort("通知对象列表不能为空");
            return;
        }
        if (TextUtils.isEmpty(templateId)) {
            ToastUtils.showShort("请选择要发送的模版");
            return;
        }
        TreeMap map = new TreeMap<>();
        map.put("muban_id", templateId);
        map.put("tzfs", noticeMethod.getCode());
        map.put("save_type", type.getCode());
        // time is sendTime, which is the empty string until a timed send sets it.
        map.put("time", sendTime);
        // other_params packs mode code, shelf text and the next goods number, separated by commas.
        // For example, shelf "A3-" and goods "0012" give "<mode code>,A3-,0012".
        map.put("other_params", String.format("%d,%s,%s", goodsNumberMode.getCode(), tvChooseShelfNumber.getText().toString(), edGoodsNum.getText().toString()));
        List<DsKhMessage> list = clientAdapter.getData();
        List<Map<String, Object>> objects = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Map object = new HashMap();
            object.put("name", list.get(i).getName());
            object.put("mobile", list.get(i).getMobile());
            // self_params packs the repeat marker and goods number, such as "重1,0012", or ",0012"
            // for a number that is not repeated.
            object.put("self_params", String.format("%s,%s", list.get(i).getRepeatPhoneDesc(), list.get(i).getGoodsNumber()));
            List<Map<String, String>> params = new ArrayList<>();
            for (int p = 0; p < 3; p++) {
                Map<String, String> paramsMap = new HashMap<>();
                if (p == 0) {
                    paramsMap.put("key", "货号");
                    if (list.get(i).getGoodsNumber().equals("无")) {
                        paramsMap.put("val", "");
                    } else {
                        String hjh = list.get(i).getShelfNumber();
                        StringBuilder ranStr = new StringBuilder(list.get(i).getGoodsNumber());
                        if (hjh != null) {
                            if (!hjh.equals("无")) {
                                if (!ranStr.toString().equals("无")) {
                                    ranStr.insert(0, hjh);
                                }
                            }
                        }
                        paramsMap.put("val", ranStr.toString());
                    }

                } else {
                    if (p == 1) {
                        paramsMap.put("key", "运单号");
                        paramsMap.put("val", list.get(i).getOrdernum());
                    }
                }
                params.add(paramsMap);
            }
            object.put("variable", params);
            objects.add(object);
        }
        map.put("tz_object", objects);
        presenter.addDraft(AppUtils.buildJsonRequestBody(map), result -> {
            // On success the local table is wiped and the draft/timing list opens with the save
            // type code as a string. Unlike a send, this activity stays open and reloads into an
            // empty list.
            if (result.isSuccess()) {
                ToastUtils.showShort(result.getMessage());
                GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().deleteAll();
                Bundle bundle = new Bundle();
                bundle.putString("type", type.getCode() + "");
                ActivityNavigator.startActivity(this, DraftTimingActivity.class, bundle);
                refreshClientList(false);

            } else {
                ToastUtils.showShort(result.getMessage());
            }

        }, error -> {

        });
    }

    @Override
    public void handleEvent(@NotNull Disposable event) {

    }

    @Override
    public void initData() {
        // Set-up order matters here: the presenter, permission helper and send dialog are created
        // before any listener can use them. The dialog is kept if it already exists.
        baseTitleLayout.setTitle("电商短信");
        presenter = new ApiPresenter(this);

        rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);

        if (sendDialog == null) {
            sendDialog = SendDialogFragment.newInstance();
        }

        //错误提示
        alertPlayer = MediaPlayer.create(this, R.raw.voice_di);

        // A saved mode of 0 means no mode was ever chosen. In that case the default
        // last-four-digits label is shown and the goods field is disabled, which matches the
        // field's default mode.
        if (UserPrefs.getGoodsNumberMode() != 0) {
            // previousMode is set first so that the mode check at the end of applyGoodsNumberMode
            // finds no change and skips refreshClientList. Otherwise that refresh would run before
            // clientAdapter is created further down.
            previousMode = GoodsNumberMode.modeOf(UserPrefs.getGoodsNumberMode()); // user set default mode
            applyGoodsNumberMode(UserPrefs.getGoodsNumberMode(), null, UserPrefs.getShelfNumber(), UserPrefs.getGoodsNumber());
        } else {
            tvBCode.setText("手机后四位");
            edGoodsNum.setEnabled(false);

            tvChooseShelfNumber.setText(UserPrefs.getShelfNumber());
            edGoodsNum.setText(UserPrefs.getGoodsNumber());
            String addr1 = tvChooseShelfNumber.getText().toString();
            shelfNumbers = AppConstants.getShelfNumbers();
            for (int i = 0; i < shelfNumbers.size(); i++) {
                if (shelfNumbers.get(i).getTitle().equals(addr1)) {
                    shelfNumbers.get(i).setSelect(true);
                }
            }
        }
        // The notice method was saved by its title, so the title both fills the label and is
        // mapped back to the enum.
        if (!TextUtils.isEmpty(UserPrefs.getNoticeMethod())) {
            tvFiltr.setText(UserPrefs.getNoticeMethod());
            noticeMethod = NoticeMethod.methodOf(UserPrefs.getNoticeMethod());
        }
        // 填充发送通知数据
        clientAdapter = new DsClientListAdater(R.layout.item_ds_client_view, khMessages);
        recyclerView.setAdapter(clientAdapter);
        // The layout uses reverse order and stacks from the end.
        NonScrollingLayoutManager layoutManager = new NonScrollingLayoutManager(this, this);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        // Both filter adapters are created once here and shared by every showFilterDialog call.
        // Their lists come from AppConstants.
        goodsModeAdapter = new FilterNoticeAdater(R.layout.item_notice_filter_view, AppConstants.getShortMessageFilters());
        noticeMethodAdapter = new FilterNoticeAdater(R.layout.item_notice_filter_view, AppConstants.getGroupSendFilters());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The media player is released and the field set to null, so getAlertPlayer returns null
        // after destruction.
        AppCleaner.clean();

        if (alertPlayer != null) {
            alertPlayer.release();
            alertPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume reloads the recipients from the table without renumbering and fetches the
        // balance again, so rows written while another screen was in front are shown on return.
        if (khMessages != null) {
            khMessages.clear();
        }
        refreshClientList(false);
        requestBalance();
    }
    //</editor-fold>
}
