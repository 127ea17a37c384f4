/*
 * Edits a saved batch of e-commerce notifications and either saves it back as a draft or sends it.
 * loadSendDetails fetches the batch named by the intent's "piciid" and rebuilds the contact rows
 * from each entry's variables and parameters. It also records counts, hashes, notice method,
 * template and send time so hasUnsavedChanges can compare against them later. Contacts come in by
 * typed or spoken phone numbers, the contact picker or the scanner, the last two arriving as
 * EventBus events; each is numbered by the current GoodsNumberMode and redrawn through
 * refreshContacts. The app.listener classes reach this activity's state through the static
 * accessor and setter methods.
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
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.DsClientListAdater;
import com.renrobex.yunmagpie.adapter.FilterNoticeAdater;
import com.renrobex.yunmagpie.adapter.SheifNumberAdapter;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.CaoGaoDetailsEntity;
import com.renrobex.yunmagpie.entity.ChooseShelfNumberEntity;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;
import com.renrobex.yunmagpie.entity.home.FilterNoticeEntity;
import com.renrobex.yunmagpie.scan.ScanerTwoActivity;
import com.renrobex.yunmagpie.utils.dialog.SendDialogFragment;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import app.base.ActivityView;
import app.base.AppConstants;
import app.base.GreenDaoManager;
import app.api.ApiPresenter;
import app.event.ChooseContactEvent;
import app.event.ContactItem;
import app.event.DraftRefreshEvent;
import app.event.DraftSavedEvent;
import app.event.SendMessageEvent;
import app.event.TemplateSelectedEvent;
import app.listener.RetailerSmsChildClickListener;
import app.listener.RetailerSmsSecondChildClickListener;
import app.listener.ShelfNumberChildClickListener;
import app.listener.ShelfNumberItemClickListener;
import app.listener.NonScrollLinearLayoutManager;
import app.listener.EditRetailersChildClickListener;
import app.listener.EditRetailersMenuListener;
import app.listener.PhoneNumberInputFilter;
import app.listener.PhoneNumberTextWatcher;
import app.listener.GoodsNumberWatcher;
import app.listener.EditMobileListener;
import app.listener.TimedSendListener;
import app.listener.DialogDismissListener;
import app.dialog.misc.CustomDialog;
import app.dialog.misc.DialogHelper;
import app.popup.ChooseWayPopup;
import app.util.ActivityNavigator;
import app.util.AppCleaner;
import app.util.AppUtils;
import app.util.DensityUtil;
import app.util.SpeechInputHelper;

import core.event.ViewEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

// 编辑电商短信
public class EditOnlineRetailersSMSActivity extends BaseActivity implements ActivityView {

    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    /**
     * Built in initData over contactList. Handlers use contactAdapter.getData() and contactList
     * interchangeably as the contact rows, and both are handed back to setNewData.
     */
    public DsClientListAdater contactAdapter;
    @BindView(R.id.tv_manager)
    public AppCompatButton tvManager;
    @BindView(R.id.tv_choose_shelf_number)
    public AppCompatTextView tvChooseShelfNumber;
    @BindView(R.id.tv_bh_model)
    public AppCompatTextView tvBCode;
    @BindView(R.id.ed_goods_num)
    public AppCompatEditText edGoodsNum;
    @BindView(R.id.tv_filtr)
    public AppCompatTextView tvFiltr;
    @BindView(R.id.line_filter)
    public LinearLayoutCompat lineFilter;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_all_select)
    public AppCompatTextView tvAllSelect;
    @BindView(R.id.btn_del)
    public AppCompatButton btnDel;
    @BindView(R.id.edit_tz_object)
    public AppCompatTextView editTzObject;
    @BindView(R.id.line_bottom_1)
    public LinearLayoutCompat lineBottom1;
    @BindView(R.id.line_bottom_2)
    public LinearLayoutCompat lineBottom2;
    @BindView(R.id.iv_setting)
    public AppCompatImageView ivSetting;
    @BindView(R.id.ed_phone)
    public AppCompatEditText edPhone;
    @BindView(R.id.iv_scan)
    public AppCompatImageView ivScan;
    @BindView(R.id.all_box)
    public AppCompatCheckBox allBox;
    @BindView(R.id.tv_choose_template)
    public AppCompatTextView tvChooseTemplate;
    @BindView(R.id.tv_template_name)
    public AppCompatTextView tvTemplateName;
    @BindView(R.id.iv_filter)
    public AppCompatImageView ivFilter;
    @BindView(R.id.tv_timer)
    public AppCompatTextView tvTimer;
    @BindView(R.id.btn_send)
    public AppCompatButton btnSend;
    @BindView(R.id.iv_voice)
    public AppCompatImageView ivVoice;
    public ChooseWayPopup settingPopup;//更多设置菜单
    /**
     * An empty value means no template is chosen. Sending, saving and the timer dialog's save all
     * refuse while it is empty.
     */
    public String templateId;
    public ApiPresenter presenter;
    /**
     * Filled from the server by loadSendDetails and from user input by addContactByPhone. The
     * all-select box and the check-mode toggle operate on this list directly.
     */
    public List<DsKhMessage> contactList = new ArrayList<>();
    public GoodsNumberMode goodsNumberMode = GoodsNumberMode.PhoneNumberLastFourBit;//编号模式：默认是手机号后四位
    /**
     * The two layout managers are recreated each time showFilterDialog opens, while the two
     * adapters below are built once in initData and keep their selection flags between openings.
     */
    public FlexboxLayoutManager codeLayoutManager;
    /**
     * Holds the goods number mode entries from AppConstants.getShortMessageFilters(). Each entry's
     * type is passed to GoodsNumberMode.modeOf.
     */
    public FilterNoticeAdater codeFilterAdapter;
    public FlexboxLayoutManager noticeLayoutManager;
    /**
     * Holds the notice method entries from AppConstants.getGroupSendFilters(). Each entry's type
     * is passed to NoticeMethod.methodOf.
     */
    public FilterNoticeAdater noticeFilterAdapter;
    public NoticeMethod noticeMethod = NoticeMethod.SMS;//通知方式：默认是短信
    /**
     * Requests the scan and record permissions before the scanner or voice input starts.
     */
    public RxPermissions permissionHelper;
    /**
     * Created once and reused. The send button shows it only when it is not already added.
     */
    public SendDialogFragment sendDialog;
    public AppCompatTextView timeTextView;//弹出的计时dialog的时间文本view
    /**
     * Read from the intent extra "data_save_type", with 0 when the extra is missing. Used when the
     * user confirms the save prompt while leaving.
     */
    public DraftSaveType draftSaveType = DraftSaveType.None;//保存类型：默认是None
    public String sendTime = "";//编辑的发送时间
    /**
     * Refreshed by loadMoney on every onResume and handed to the send dialog. Stays null until the
     * first successful response arrives.
     */
    public String money;//余额
    /**
     * Kept in step by the listener classes through setSelectedCount. The all-select box compares
     * it with contactList.size() to decide whether to select or clear.
     */
    public int selectedCount = 0;//选中的个数
    /**
     * Stays null until applyGoodsNumberConfig first runs. Each run replaces it with a fresh list
     * from AppConstants.getShelfNumbers().
     */
    public List<ChooseShelfNumberEntity> shelfNumberList;
    /**
     * Remembers the first contact's goods number when the mode switches to NoNumber, so a later
     * switch back can restore it instead of falling back to the last four digits.
     */
    public String lastGoodsNumber = "";
    /**
     * Maps list index to DsKhMessage.getContentHashCode() as recorded right after loading.
     * hasUnsavedChanges compares each index against it.
     */
    public HashMap<Integer, Integer> contactHashCodes = new HashMap<>();
    /**
     * The contact count right after loading. A different current count alone counts as an unsaved
     * change.
     */
    public int contactCountAtLoad;
    public String shelfParam;
    public String goodsParam;
    /**
     * Written and read only through setSelectedTime and getSelectedTime, which the listener
     * classes call.
     */
    public String selectedTime;
    /**
     * The notice method, template and send time snapshots are all set once in loadSendDetails and
     * compared in hasUnsavedChanges.
     */
    public NoticeMethod originalNoticeMethod = null;
    public String originalTemplateId;
    public String originalSendTime = "";
    public GoodsNumberMode originalGoodsMode = null;//初始的编号模式
    /**
     * Created lazily on the first startVoiceInput call and reused after that.
     */
    public SpeechInputHelper speechRecognizer;
    public MediaPlayer mediaPlayer = null;//播放语音音效

    //选择货架号
    private void showShelfNumberDialog() {
        // Each call builds a new dialog whose rows are backed by shelfNumberList, so the selection
        // flags set by applyGoodsNumberConfig show up as checked rows.
        CustomDialog dialogs2 = new CustomDialog(this);
        View viewDialogs2 = dialogs2.inflateView(this, R.layout.dialog_choose_sheif_number_view);
        Window windows2 = dialogs2.getWindow();
        windows2.setGravity(Gravity.CENTER);
        dialogs2.setCanceledOnTouchOutside(false);// 外部点击不消失
        // The height is DensityUtil.getScreenSize(this, 2) divided by 9 and then multiplied by 7
        // in integer math. For example, 1920 gives 213 * 7 = 1491.
        windows2.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, DensityUtil.getScreenSize(EditOnlineRetailersSMSActivity.this, 2) / 9 * 7);
        dialogs2.show();
        RecyclerView recyclerView = viewDialogs2.findViewById(R.id.frlayout_recyclerview);
        TextView tv_sure = viewDialogs2.findViewById(R.id.tv_sure);
        LinearLayoutManager layoutManager = new LinearLayoutManager(EditOnlineRetailersSMSActivity.this);
        BaseQuickAdapter<ChooseShelfNumberEntity, BaseViewHolder> mAdapter = new SheifNumberAdapter(R.layout.item_choose_sheif_number_view, shelfNumberList);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);
        // The confirm button does not apply a row. It switches to the custom shelf dialog and
        // closes this one.
        tv_sure.setOnClickListener(view1 -> {
            showCustomShelfDialog();
            dialogs2.dismiss();
        });

        //子条目点击事件
        mAdapter.setOnItemChildClickListener(new ShelfNumberChildClickListener(this, dialogs2));
        // Both item listeners receive this activity and this dialog, so they can update the shelf
        // field and close the dialog themselves.
        mAdapter.setOnItemClickListener(new ShelfNumberItemClickListener(this, dialogs2));
    }

    /**
     * Lets the user type a shelf number, with "back" returning to the list dialog.
     */
    private void showCustomShelfDialog() {
        CustomDialog dialogs2 = new CustomDialog(this);
        View viewDialogs2 = dialogs2.inflateView(this, R.layout.dialog_edit_code);
        AppCompatEditText ed_custom_shelf = viewDialogs2.findViewById(R.id.ed_zdy_code);
        Window windows2 = dialogs2.getWindow();
        windows2.setGravity(Gravity.CENTER);
        dialogs2.setCanceledOnTouchOutside(false);// 外部点击不消失
        // Reopens a fresh list dialog before closing this one, so the user is never left without a
        // dialog.
        viewDialogs2.findViewById(R.id.tv_back).setOnClickListener(view -> {
            //返回货架号选择dialog
            showShelfNumberDialog();
            dialogs2.dismiss();
        });
        viewDialogs2.findViewById(R.id.tv_sure).setOnClickListener(view -> {
            String input_shelf_text = ed_custom_shelf.getText().toString();
            // Empty input shows a toast and keeps the dialog open with nothing changed.
            if (TextUtils.isEmpty(input_shelf_text)) {
                ToastUtils.show("请输入自定义货架号");
                return;
            }
            // A "-" is appended as the separator, so typing "B" puts "B-" in the shelf field. That
            // field is later prefixed to every goods number.
            tvChooseShelfNumber.setText(input_shelf_text + "-");
            dialogs2.dismiss();
        });
        windows2.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogs2.show();
    }

    /**
     * Shows the current sendTime, lets the user pick a new time, or saves the batch as a draft.
     */
    private void showTimerDialog() {
        CustomDialog dialogs2 = new CustomDialog(this);
        View viewDialogs2 = dialogs2.inflateView(this, R.layout.dialog_caogao_timer);
        Window windows2 = dialogs2.getWindow();
        windows2.setGravity(Gravity.CENTER);
        dialogs2.setCanceledOnTouchOutside(true);// 外部点击消失
        windows2.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogs2.show();
        // Kept in a field so the timing listeners can write the chosen time into this text view
        // after the picker closes.
        timeTextView = viewDialogs2.findViewById(R.id.tv_choose_time);
        timeTextView.setText(sendTime);
        // Closes this dialog before opening the time picker with way 0.
        viewDialogs2.findViewById(R.id.tv_choose_time).setOnClickListener(view -> {
            dialogs2.dismiss();
            showTimingDialog(0);
        });
        viewDialogs2.findViewById(R.id.tv_save).setOnClickListener(view -> {
            if (TextUtils.isEmpty(templateId)) {
                dialogs2.dismiss();
                ToastUtils.show("请先选择模版");
                return;
            }
            // Always saves with DraftSaveType.SaveToDraft, whatever the draftSaveType that came
            // with the intent.
            saveDraftToServer(DraftSaveType.SaveToDraft);
            dialogs2.dismiss();
        });
    }

    //访问器
    public static DsClientListAdater getContactAdapter(EditOnlineRetailersSMSActivity activity) {
        // These static accessors let the app.listener classes, which are given this activity, read
        // its private state.
        return activity.contactAdapter;
    }

    public static int getSelectedCount(EditOnlineRetailersSMSActivity activity) {
        return activity.selectedCount;
    }

    public static FilterNoticeAdater getCodeFilterAdapter(EditOnlineRetailersSMSActivity activity) {
        return activity.codeFilterAdapter;
    }

    public static FilterNoticeAdater getNoticeFilterAdapter(EditOnlineRetailersSMSActivity activity) {
        return activity.noticeFilterAdapter;
    }

    public static String getSelectedTime(EditOnlineRetailersSMSActivity activity) {
        return activity.selectedTime;
    }

    public static GoodsNumberMode getGoodsNumberMode(EditOnlineRetailersSMSActivity activity) {
        return activity.goodsNumberMode;
    }

    public static MediaPlayer getMediaPlayer(EditOnlineRetailersSMSActivity activity) {
        return activity.mediaPlayer;
    }

    public static String getTemplateId(EditOnlineRetailersSMSActivity activity) {
        return activity.templateId;
    }

    /**
     * Compares the current list against the snapshot taken in loadSendDetails: first the count,
     * then each contact's content hash by index, then the notice method, the template and the send
     * time. A goods number mode change shows through the renumbered contacts.
     */
    private boolean hasUnsavedChanges() {
        if (contactCountAtLoad != contactAdapter.getData().size()) {
            return true;
        }
        List<DsKhMessage> contacts = contactAdapter.getData();
        for (int i = 0; i < contacts.size(); i++) {
            DsKhMessage c = contacts.get(i);
            int changedCode = c.getContentHashCode();
            // The equal-count check above ensures an entry exists for each index from 0 to size -
            // 1. Both the count and the map were recorded from the same list in loadSendDetails,
            // and unboxing a missing entry would throw.
            int code = contactHashCodes.get(i);
            if (!(changedCode == code)) {
                return true;
            }
        }
        // The enum values are compared by identity. TextUtils.equals treats two nulls as equal, so
        // an absent template stays unchanged.
        return originalNoticeMethod != noticeMethod
                || !TextUtils.equals(originalTemplateId, templateId) || !TextUtils.equals(originalSendTime, sendTime);
    }

    /**
     * Fetches the batch named by the intent's "piciid" and rebuilds every screen field and
     * snapshot from the response.
     */
    private void loadSendDetails() {
        // A TreeMap keeps the keys sorted, so AppUtils.signParams sees them in key order.
        Map<String, String> info = new TreeMap<>();
        info.put("appid", YunMagpieApp.channel);
        info.put("pici", getIntent().getStringExtra("piciid"));
        // The timestamp is in whole seconds: the milliseconds are divided by 1000 and truncated.
        info.put("timestamp", "" + (new Date().getTime() / 1000));
        // The sign is computed before it is put into the map, so it covers appid, pici and
        // timestamp only.
        info.put("sign", AppUtils.signParams(info));
        presenter.loadDraftDetails(info, baseResponse -> {
            if (baseResponse.isSuccess()) {
                CaoGaoDetailsEntity entity = baseResponse.getData();
                String temp_id = entity.getMb_id() + "";
                List<CaoGaoDetailsEntity.TzObjectBean> contactList = entity.getTz_object();//通知对象列表
                // Concatenating with "" turns a null value into the text "null". That text splits
                // into a single part, so no goods number configuration is applied.
                String other_params = entity.getOther_params() + "";//其它参数
                String[] other_params_array = null;
                // The expected layout is "modeCode,shelfNumber,startGoodsNumber", as written by
                // saveDraftToServer. The limit of -1 keeps trailing empty parts, so "2,A-," yields
                // three parts.
                if (other_params.length() > 0) {
                    String[] str = other_params.split(",", -1);
                    other_params_array = str;
                    if (str.length > 2) {
                        String inttype = str[0];
                        if (!TextUtils.isEmpty(inttype)) {
                            // Passing a null modeName makes applyGoodsNumberConfig use its default
                            // mode labels. No contacts have been added to the adapter yet, so the
                            // renumbering it may start returns early on the empty list.
                            applyGoodsNumberConfig(Integer.parseInt(inttype), null, str[1], str[2]);
                            originalGoodsMode = goodsNumberMode;
                            // These keep the draft's shelf and start number.
                            shelfParam = str[1];
                            goodsParam = str[2];
                        }
                    }
                }
                // Walks the server list from last to first, so the server's last contact becomes
                // index 0. The reversed layout from initData draws index 0 at the bottom, so rows
                // appear top to bottom in server order.
                for (int i = contactList.size() - 1; i >= 0; i--) {
                    DsKhMessage kh = new DsKhMessage();
                    kh.setName(contactList.get(i).getName());
                    kh.setMobile(contactList.get(i).getMobile());
                    List<CaoGaoDetailsEntity.TzObjectBean.VariableBean> TzVariable = contactList.get(i).getVariable();
                    // A null self_params becomes "null" here, which has a length but splits into
                    // only one part. Such a contact gets neither the shelf split nor the repeat
                    // description.
                    String self_params = contactList.get(i).getSelf_params() + "";//变量参数
                    for (int j = 0; j < TzVariable.size(); j++) {
                        if (TzVariable.get(j).getKey().equals("货号")) {
                            String val = TzVariable.get(j).getVal();
                            // The else branch runs only when self_params is exactly empty. In that
                            // case the whole "货号" value becomes the goods number and no shelf is
                            // split off.
                            if (self_params.length() > 0) {
                                String[] str = self_params.split(",");
                                if (str.length > 1 && val.length() >= str[1].length()) {
                                    // The saved "货号" value is shelf number + goods number (see
                                    // saveDraftToServer), and self_params is
                                    // "repeatDesc,goodsNumber". The shelf part is recovered by
                                    // cutting the goods number's length off the end. For example,
                                    // val "A-0123" with self_params "重1,0123" gives shelf "A-" and
                                    // goods "0123". A val shorter than str[1] is skipped here.
                                    String haohao = val.substring(0, (val.length() - str[1].length()));
                                    kh.setShelfNumber(haohao);
                                    kh.setGoodsNumber(str[1]);
                                }
                            } else {
                                // With no self_params, the contact's shelf stays null and may be
                                // filled from the draft-wide shelf below.
                                kh.setGoodsNumber(val);
                            }
                        } else if (TzVariable.get(j).getKey().equals("运单号")) {
                            kh.setOrdernum(TzVariable.get(j).getVal());
                        } else if (TzVariable.get(j).getKey().equals("快递公司")) {
                            kh.setExpresscompany(TzVariable.get(j).getVal());
                        }
                    }
                    // The goods number from self_params is used only when the "货号" variable did
                    // not set one. The repeat description is always taken from it.
                    if (self_params.length() > 0) {//重复手机号取货号
                        String[] self_params_array = self_params.split(",");
                        if (self_params_array.length > 1) {
                            if (kh.getGoodsNumber() == null)
                                kh.setGoodsNumber(self_params_array[1]);
                            kh.setRepeatPhoneDesc(self_params_array[0]);
                        }
                    }

                    //处理全局货架号变量
                    //如果other_params有货架号
                    if (other_params_array != null && other_params_array.length > 1) {
                        if (kh.getShelfNumber() == null) {
                            //当局部货架号为空，全局货架号有效，使用全局货架号
                            kh.setShelfNumber(other_params_array[1]);
                        }
                    }
                    this.contactList.add(kh);
                }

                // The hashes are recorded before refreshContacts runs markRepeatPhones on these
                // same objects.
                contactHashCodes.clear();
                for (int i = 0; i < this.contactList.size(); i++) {
                    DsKhMessage c = this.contactList.get(i);
                    int code = c.getContentHashCode();
                    contactHashCodes.put(i, code);
                }

                // false keeps the goods numbers exactly as saved instead of renumbering them by
                // the current mode.
                refreshContacts(this.contactList, false);
                // Each value is copied into its original* snapshot right after it is set. Until
                // the user edits something, hasUnsavedChanges therefore compares equal values.
                noticeMethod = NoticeMethod.methodOf(entity.getTzfs());
                originalNoticeMethod = noticeMethod;
                sendTime = entity.getDs_time();
                originalSendTime = sendTime;

                // Recorded together with the hashes above, so both describe the same list.
                contactCountAtLoad = this.contactList.size();

                templateId = entity.getMb_id() + "";
                originalTemplateId = templateId;

                //更新通知方式
                tvFiltr.setText(String.format("通知方式:%s", noticeMethod.getName()));

                //更新模版
                tvChooseTemplate.setText(entity.getMb_content());
                tvTemplateName.setText(entity.getMb_name());

            } else {
                ToastUtils.show(baseResponse.getMessage());
            }
        }, throwable -> {
            ToastUtils.show("网络异常，请稍后重试");
        });
    }

    /**
     * Fetches the account balance that the send dialog displays. The request is signed over the
     * timestamp only.
     */
    private void loadMoney() {
        Map<String, String> info = new TreeMap<>();
        info.put("timestamp", "" + (new Date().getTime() / 1000));
        info.put("sign", AppUtils.signParams(info));
        // A failed response shows its message. A network error is ignored and leaves money as it
        // was.
        presenter.loadMineMessage(info, baseResponse -> {
            if (baseResponse.isSuccess()) {
                money = baseResponse.getData().getMoney();
            } else {
                ToastUtils.show(baseResponse.getMessage());
            }
        }, throwable -> {
        });
    }

    /**
     * The notice method and the goods number mode are applied only when the confirm button is
     * pressed. Closing the dialog any other way changes nothing, though the flags already toggled
     * inside the adapters stay set.
     */
    private void showFilterDialog() {
        CustomDialog dialogs2 = new CustomDialog(this);
        View viewDialogs2 = dialogs2.inflateView(this, R.layout.dialog_filter_sendonlineretails_sms_view);
        Window windows2 = dialogs2.getWindow();
        windows2.setGravity(Gravity.CENTER);
        dialogs2.setCanceledOnTouchOutside(false);// 外部点击不消失
        windows2.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogs2.show();
        RecyclerView recyclerView = viewDialogs2.findViewById(R.id.frlayout_recyclerview);
        RecyclerView recyclerView2 = viewDialogs2.findViewById(R.id.frlayout_recyclerview2);
        TextView tv_sure = viewDialogs2.findViewById(R.id.tv_sure);
        // FlexboxLayoutManager with ROW wraps the option chips into rows. SPACE_BETWEEN and
        // SPACE_AROUND spread them across each row.
        noticeLayoutManager = new FlexboxLayoutManager(EditOnlineRetailersSMSActivity.this);
        noticeLayoutManager.setFlexDirection(FlexDirection.ROW);
        noticeLayoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        // The same adapter instances are attached to the new RecyclerViews on every opening.
        recyclerView.setAdapter(noticeFilterAdapter);
        recyclerView.setLayoutManager(noticeLayoutManager);
        codeLayoutManager = new FlexboxLayoutManager(EditOnlineRetailersSMSActivity.this);
        codeLayoutManager.setFlexDirection(FlexDirection.ROW);
        codeLayoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);
        recyclerView2.setAdapter(codeFilterAdapter);
        recyclerView2.setLayoutManager(codeLayoutManager);

        // Only the entries whose title equals the current label are flagged; the others are
        // cleared, as the adapters persist between openings.
        List<FilterNoticeEntity> noticeDatas = noticeFilterAdapter.getData();
        for (int i = 0; i < noticeDatas.size(); i++) {
            if (noticeDatas.get(i).getTitle().equals(tvFiltr.getText().toString())) {
                noticeDatas.get(i).setSelect(true);
            } else {
                noticeDatas.get(i).setSelect(false);
            }
        }
        // setNewData receives the adapter's own list back, followed by a full redraw.
        noticeFilterAdapter.setNewData(noticeDatas);
        noticeFilterAdapter.notifyDataSetChanged();
        List<FilterNoticeEntity> codeDatas = codeFilterAdapter.getData();
        for (int i = 0; i < codeDatas.size(); i++) {
            if (codeDatas.get(i).getTitle().equals(tvBCode.getText().toString())) {
                codeDatas.get(i).setSelect(true);
            } else {
                codeDatas.get(i).setSelect(false);
            }
        }
        codeFilterAdapter.setNewData(codeDatas);
        codeFilterAdapter.notifyDataSetChanged();


        // If several entries are flagged, each is applied in order and the last one wins for the
        // notice label and method.
        tv_sure.setOnClickListener(view -> {
            List<FilterNoticeEntity> noticeDatas2 = noticeFilterAdapter.getData();
            List<FilterNoticeEntity> codeDatas2 = codeFilterAdapter.getData();
            for (int i = 0; i < noticeDatas2.size(); i++) {
                if (noticeDatas2.get(i).isSelect()) {
                    noticeMethod = NoticeMethod.methodOf(noticeDatas2.get(i).getType());
                    tvFiltr.setText(noticeDatas2.get(i).getTitle() + "");//更新显示文本
                }
            }
            // applyGoodsNumberConfig renumbers all contacts only when the chosen mode differs from
            // the last one it applied.
            for (int i = 0; i < codeDatas2.size(); i++) {
                if (codeDatas2.get(i).isSelect()) {
                    // Passes the current shelf and start number field values.
                    applyGoodsNumberConfig(codeDatas2.get(i).getType(), codeDatas2.get(i).getTitle() + "", tvChooseShelfNumber.getText().toString(), edGoodsNum.getText().toString());
                }
            }
            dialogs2.dismiss();
        });
        //子条目点击事件
        codeFilterAdapter.setOnItemChildClickListener(new RetailerSmsChildClickListener(this));

        // The child click listeners are set again on each opening, replacing those from earlier
        // openings on the shared adapters.
        noticeFilterAdapter.setOnItemChildClickListener(new RetailerSmsSecondChildClickListener(this));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_online_retailers_sms;
    }

    @Override
    public void initExtra() {

    }

    /**
     * Creates the helpers and adapters, then loads the batch.
     */
    @Override
    public void initData() {
        baseTitleLayout.setTitle("编辑电商短信");
        presenter = new ApiPresenter(this);
        permissionHelper = new RxPermissions(this);
        // The null check keeps one dialog instance per activity.
        if (sendDialog == null) {
            sendDialog = SendDialogFragment.newInstance();
        }
        // The sound is loaded once here and released in onDestroy.
        mediaPlayer = MediaPlayer.create(this, R.raw.voice_di);
        // The adapter is given contactList itself, so rows added to contactList show up after the
        // next redraw.
        contactAdapter = new DsClientListAdater(R.layout.item_ds_client_view, contactList);
        recyclerView.setAdapter(contactAdapter);
        // With reverse layout and stack-from-end, index 0 is drawn at the bottom and the list
        // fills from the bottom up.
        LinearLayoutManager linearLayoutManager = new NonScrollLinearLayoutManager(this, this);
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Both filter adapters must exist before showFilterDialog or any listener class reads them
        // through the accessors.
        codeFilterAdapter = new FilterNoticeAdater(R.layout.item_notice_filter_view, AppConstants.getShortMessageFilters());
        noticeFilterAdapter = new FilterNoticeAdater(R.layout.item_notice_filter_view, AppConstants.getGroupSendFilters());
        // GreenDao-style enum lookup: a missing extra gives typeOf(0).
        draftSaveType = DraftSaveType.typeOf(getIntent().getIntExtra("data_save_type", 0));
        // Runs last because its response callback reads contactAdapter, the text views and the
        // goods number field set up above.
        loadSendDetails();
    }

    @Override
    public void initView() {

    }

    /**
     * Wires every button. Some handlers delegate to app.listener classes that receive this
     * activity.
     */
    @Override
    public void initListener() {
        // Opens the shelf list. A custom value can be entered from there.
        tvChooseShelfNumber.setOnClickListener(view -> {
            //选择货架号
            showShelfNumberDialog();
        });
        // Opens template management flagged as a draft, with the e-commerce template type.
        tvManager.setOnClickListener(view -> {//管理模版按钮
            Bundle bundle = new Bundle();
            bundle.putBoolean("isDraft", true);
            bundle.putInt("type", TemplateType.ECommerce.getCode());//模版类型
            ActivityNavigator.startActivity(this, CustomerManagementActivitys.class, bundle);
        });

        // The filter row opens the combined notice method and goods number mode dialog.
        lineFilter.setOnClickListener(view -> {//筛选
            showFilterDialog();
        });

        //子条目点击事件
        contactAdapter.setOnItemChildClickListener(new EditRetailersChildClickListener(this));

        //弹出定时
        baseTitleLayout.findViewById(R.id.tv_timer).setOnClickListener(view -> {
            //弹出定时发送dialog
            showTimerDialog();
        });

        //保存草稿
        baseTitleLayout.getNavigationView().setOnClickListener(view -> {
            // With nothing changed, the screen closes without a prompt.
            if (!hasUnsavedChanges()) {
                finish();
                return;
            }
            DialogHelper dialogHelper = new DialogHelper();
            // Confirming saves with the draftSaveType from the intent, and saveDraftToServer
            // finishes the screen on success. Declining finishes without saving.
            dialogHelper.showCancelableDialog(this, "保存草稿", "是否重新保存至草稿箱？", view1 -> {
                saveDraftToServer(draftSaveType);
            }, view12 -> finish());
        });
        //全选或是全选删除按钮
        editTzObject.setOnClickListener(view -> {
            // The button's own label holds the state. "全选删除" turns check mode on and shows the
            // second bottom bar, and "取消删除" turns it off.
            if (editTzObject.getText().toString().equals("全选删除")) {
                contactAdapter.setCheckMode(true);
                editTzObject.setText("取消删除");
                lineBottom2.setVisibility(View.VISIBLE);
                lineBottom1.setVisibility(View.GONE);
            } else if (editTzObject.getText().toString().equals("取消删除")) {
                contactAdapter.setCheckMode(false);
                editTzObject.setText("全选删除");
                lineBottom1.setVisibility(View.VISIBLE);
                lineBottom2.setVisibility(View.GONE);
            }
            // Redraws so every row picks up the adapter's new check mode.
            contactAdapter.setNewData(contactList);
            contactAdapter.notifyDataSetChanged();
        });
        ivSetting.setOnClickListener(view -> {
            //设置弹窗
            if (settingPopup == null) {
                // The popup is built on the first tap and reused after that.
                settingPopup = new ChooseWayPopup(this, AppConstants.getSettingGroups());
                //设置可以获取焦点
                settingPopup.setFocusable(true);
                //设置可以触摸弹出框以外的区域
                settingPopup.setOutsideTouchable(true);
            }
            settingPopup.showAsDropDown(ivSetting, 4, 0);
            // The click listener is set again on every show, replacing the previous one.
            settingPopup.setOnClickListener(new EditRetailersMenuListener(this));
        });
        // Phone input passes through the filter and then the text watcher, both from app.listener.
        edPhone.setFilters(new InputFilter[]{new PhoneNumberInputFilter(this)});
        //监听手机号输入
        edPhone.addTextChangedListener(new PhoneNumberTextWatcher(this));
        //选择模版
        tvChooseTemplate.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("select_template", true);
            ActivityNavigator.startActivity(this, OnlineRetailersTemplateManagementActivity.class, bundle);
        });
        //全选按钮
        allBox.setOnClickListener(view -> {
            // When every contact is selected, the tap clears all selections. Otherwise it selects
            // all and sets the count to the list size. For example, with 3 contacts and 1
            // selected, all 3 become selected and the count becomes 3. An empty list matches 0 ==
            // 0 and takes the clearing branch.
            if (selectedCount == contactList.size()) {
                //已全部选中，取消全选
                selectedCount = 0;
                for (int i = 0; i < contactList.size(); i++) {
                    contactList.get(i).setSelect(false);
                }
                contactAdapter.setNewData(contactList);
                contactAdapter.notifyDataSetChanged();
                tvAllSelect.setText("全选");
            } else {
                //里面有没有选中的
                selectedCount = 0;
                for (int i = 0; i < contactList.size(); i++) {
                    contactList.get(i).setSelect(true);
                    selectedCount++;
                }
                contactAdapter.setNewData(contactList);
                contactAdapter.notifyDataSetChanged();
                tvAllSelect.setText("取消全选");
            }
        });

        btnDel.setOnClickListener(view -> {

        });
        //扫一扫
        ivScan.setOnClickListener(view -> {
            // The scanner opens only once the scan permissions are granted.
            permissionHelper.request(AppConstants.scanPermissions)
                    .subscribe(granted -> {
                        if (granted) {
                            Bundle bundle = new Bundle();
                            bundle.putString("hjh", tvChooseShelfNumber.getText().toString());
                            bundle.putString("sendtype", tvFiltr.getText().toString());
                            // An empty mode label is sent as "手机后四位".
                            if (TextUtils.isEmpty(tvBCode.getText().toString())) {
                                bundle.putString("tvBcode", "手机后四位");
                            } else {
                                bundle.putString("tvBcode", tvBCode.getText().toString());
                            }
                            bundle.putString("goodsnum", edGoodsNum.getText().toString());
                            // These three modes number from the start value in the goods number
                            // field, so scanning is blocked while that field is empty.
                            if (goodsNumberMode == GoodsNumberMode.Increase || goodsNumberMode == GoodsNumberMode.Decrease || goodsNumberMode == GoodsNumberMode.Fixed) {
                                if (TextUtils.isEmpty(edGoodsNum.getText().toString())) {
                                    ToastUtils.show("当前模式需要起始编号，请输入编号！");
                                    return;
                                }
                            }
                            // The scanner is told to deliver its results as an event carrying
                            // data. getScanData receives them.
                            bundle.putInt("TemplateType", TemplateType.ECommerce.getCode());//模版类型
                            bundle.putInt("DataDeliverType", DataDeliverType.SendEventWithData.getCode());
                            ActivityNavigator.startActivity(EditOnlineRetailersSMSActivity.this, ScanerTwoActivity.class, bundle);
                        } else {
                            ToastUtils.show("请手动授权才可使用哦！");
                        }
                    });
        });
        //发送按钮
        btnSend.setOnClickListener(view -> {
            // The check uses the adapter's rows, while saveDraftToServer checks contactList.
            List<DsKhMessage> contactDataList = contactAdapter.getData();
            if (contactDataList.size() == 0) {
                ToastUtils.show("通知对象列表不能为空");
                return;
            }
            if (TextUtils.isEmpty(templateId)) {
                ToastUtils.show("请选择要发送的模板");
                return;
            }
            // isAdded stops a second show while the dialog is already attached. It is configured
            // below either way.
            if (!sendDialog.isAdded()) {
                sendDialog.show(getSupportFragmentManager(), "send");
            }
            // Builds the count text per method. For 5 contacts, SMSAndGroupCall gives "5条短信,5条群呼"
            // and GroupCallFailToSMS gives "5条".
            String message = "", typecontent = noticeMethod.getName();
            switch (noticeMethod) {
                case SMS:
                    message = contactAdapter.getData().size() + "条短信";
                    break;
                case GroupCall:
                    message = contactAdapter.getData().size() + "条群呼";
                    break;
                case SMSAndGroupCall:
                    message = contactAdapter.getData().size() + "条短信," + contactAdapter.getData().size() + "条群呼";
                    break;
                case GroupCallFailToSMS:
                    message = contactAdapter.getData().size() + "条";
                    break;
            }
            // The text and the balance are passed in after show is called.
            sendDialog.configure(message, typecontent, money, true);
        });
        // The watcher receives this activity so it can react to edits of the start number.
        edGoodsNum.addTextChangedListener(new GoodsNumberWatcher(this));
        //点击语音此图标，语音识别集成;
        ivVoice.setOnClickListener(view -> {
            // Voice input starts only once the record permissions are granted.
            permissionHelper.request(AppConstants.recordPermissions)
                    .subscribe(granted -> {
                        if (granted) {
                            startVoiceInput();
                        } else {
                            ToastUtils.show("语音权限被拒绝！");
                        }
                    });
        });
    }

    @Override
    public void onFeedback(@NotNull ViewEvent event) {

    }

    @Override
    @NotNull
    public AppCompatActivity getActivity() {
        return this;
    }

    //更新联系人客户信息
    @Subscribe
    public void RefreshKhListEvent(DraftSavedEvent event) {
        // Marks repeated phones and redraws without renumbering, so goods numbers stay as they
        // are.
        refreshContacts(contactAdapter.getData(), false);
    }

    //选择联系人
    @Subscribe
    public void getChooseKhMessageEvent(ChooseContactEvent event) {
        // Each picked mobile is appended through addContactByPhone. A contact it rejects for a
        // missing start number is skipped and its toast is shown.
        List<ContactItem> itemslist = event.getContacts();
        List<DsKhMessage> dslist = contactAdapter.getData();
        for (int i = 0; i < itemslist.size(); i++) {
            addContactByPhone(itemslist.get(i).getMobile());
        }
        // true renumbers every row by the current mode. dslist is the adapter's own list, so it
        // already holds the new rows.
        refreshContacts(dslist, true);
    }

    //返回扫描的数据
    @Subscribe
    public void getScanData(List<DsKhMessage> khlist) {
        // Copies mobile, name, shelf, goods and order number into new objects. The courier company
        // is not copied.
        List<DsKhMessage> khLists = contactAdapter.getData();
        for (int i = 0; i < khlist.size(); i++) {
            DsKhMessage khMessage = new DsKhMessage();
            khMessage.setMobile(khlist.get(i).getMobile());
            khMessage.setName(khlist.get(i).getName());
            khMessage.setShelfNumber(khlist.get(i).getShelfNumber());
            khMessage.setGoodsNumber(khlist.get(i).getGoodsNumber());
            khMessage.setOrdernum(khlist.get(i).getOrdernum());
            khLists.add(khMessage);
        }
        // true renumbers all rows, so the scanned goods numbers are replaced by the mode's
        // sequence.
        refreshContacts(khLists, true);
    }

    //发送短信
    @Subscribe
    public void getSendMessageEvent(SendMessageEvent event) {
        // Posts the current rows as a send request for this batch.
        List<DsKhMessage> dslist = contactAdapter.getData();
        Map<String, Object> params = new TreeMap<>();
        params.put("pici", getIntent().getStringExtra("piciid"));
        params.put("muban_id", templateId);
        // The save type is fixed at "1" here. Unlike saveDraftToServer, no time, other_params or
        // self_params are sent.
        params.put("save_type", "1");//保存类型
        params.put("tzfs", noticeMethod.getCode());
        List<Map<String, Object>> listtzobject = new ArrayList<>();
        for (int i = 0; i < dslist.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", dslist.get(i).getName());
            map.put("mobile", dslist.get(i).getMobile());
            List<Map<String, Object>> listTz = new ArrayList<>();
            // Exactly three variables are always sent: goods number, waybill number and courier
            // company. The courier is the contact's own, "" when it has none.
            for (int j = 0; j < 3; j++) {
                Map<String, Object> variable = new HashMap<>();
                if (j == 0) {
                    variable.put("key", "货号");
                    // A goods number of "无" is sent as an empty value.
                    if (dslist.get(i).getGoodsNumber().equals("无")) {
                        variable.put("val", "");
                    } else {
                        // The shelf is prefixed only when it is non-null and neither it nor the
                        // goods number is "无". For example, shelf "A-" and goods "0123" give
                        // "A-0123". This is the value loadSendDetails later splits apart.
                        String haoHolder = dslist.get(i).getShelfNumber();
                        StringBuilder haoContent = new StringBuilder(dslist.get(i).getGoodsNumber());
                        if (haoHolder != null)
                            if (!haoHolder.equals("无"))
                                if (!haoContent.toString().equals("无")) {
                                    haoContent.insert(0, haoHolder);
                                }
                        variable.put("val", haoContent.toString());
                    }
                } else if (j == 1) {
                    variable.put("key", "运单号");
                    // The order number is put in as is, even when null.
                    variable.put("val", dslist.get(i).getOrdernum());
                } else if (j == 2) {
                    variable.put("key", "快递公司");
                    variable.put("val", dslist.get(i).getExpresscompany() == null ? "" : dslist.get(i).getExpresscompany());
                }
                listTz.add(variable);
            }
            map.put("variable", listTz);
            listtzobject.add(map);
        }
        params.put("tz_object", listtzobject);
        // The params are sent as a JSON body, not signed form fields.
        presenter.sendDraft(AppUtils.buildJsonRequestBody(params), baseResponse -> {
            if (baseResponse.isSuccess()) {
                ToastUtils.show(baseResponse.getMessage());
                // After a successful send, every DsKhMessage row in the local GreenDao table is
                // deleted, then the send record screen opens with type "-1" and this screen
                // finishes.
                GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().deleteAll();
                Bundle bundle = new Bundle();
                bundle.putString("type", "-1");
                ActivityNavigator.startActivity(this, SendRecordActivity.class, bundle);
                finish();
            } else {
                ToastUtils.show(baseResponse.getMessage());
            }
        }, throwable -> {
            ToastUtils.show("网络异常，发送失败");
        });
    }

    //模版管理界面，点击模版后，应该更新模版名和模版内容
    @Subscribe
    public void getTemplateMessage(TemplateSelectedEvent event) {
        // Only the current templateId changes. originalTemplateId keeps the loaded value, so
        // picking another template counts as unsaved.
        templateId = event.getId() + "";
        tvChooseTemplate.setText(event.getContent());
        tvTemplateName.setText(event.getName());
    }

    @Override
    public void onDestroy() {
        // Release happens after the base teardown and AppCleaner.clean(). Setting the field to
        // null means later readers see no player.
        super.onDestroy();
        AppCleaner.clean();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Back without changes just finishes. Back with changes prompts to save, and other keys are
     * not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With nothing changed, a back key press finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && !hasUnsavedChanges()) {
            finish();
            // Returning false after finish leaves the key unconsumed.
            return false;
        }
        // A repeat count of 0 limits the prompt to the first event of a held back key. Later
        // repeats fall through to return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showCancelableDialog(this, "保存草稿", "是否重新保存至草稿箱？", view1 -> {
                saveDraftToServer(draftSaveType);
            }, view -> finish());
            // Consumes the key so the screen stays open until the prompt is answered.
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is reloaded each time the screen comes back to the foreground.
        loadMoney();
    }

    //语音输入
    public void startVoiceInput() {
        // Recognition results go to an EditMobileListener, which receives this activity.
        if (speechRecognizer == null) {
            speechRecognizer = SpeechInputHelper.create(this);
        }
        speechRecognizer.startSpeech(new EditMobileListener(this));
    }

    /**
     * These static setters store the value on the given activity and return that same value.
     */
    public static int setSelectedCount(EditOnlineRetailersSMSActivity activity, int count) {
        activity.selectedCount = count;
        return count;
    }

    /**
     * Appends without a redraw. The caller must run refreshContactList afterwards.
     */
    public static void addPhoneContact(EditOnlineRetailersSMSActivity activity, String tel) {
        activity.addContactByPhone(tel);
    }

    public static String setSendTime(EditOnlineRetailersSMSActivity activity, String time) {
        activity.sendTime = time;
        return time;
    }

    /**
     * list is raw, so any List is accepted here and treated as DsKhMessage rows.
     */
    public static void refreshContactList(EditOnlineRetailersSMSActivity activity, List list, boolean updateGoodsNumberFormat) {
        activity.refreshContacts(list, updateGoodsNumberFormat);
    }

    public static String setSelectedTime(EditOnlineRetailersSMSActivity activity, String time) {
        activity.selectedTime = time;
        return time;
    }

    /**
     * Appends one contact to the adapter's list without redrawing. Callers refresh afterwards.
     */
    private void addContactByPhone(String tel) {
        List<DsKhMessage> ds_list = contactAdapter.getData();
        DsKhMessage khMessage = new DsKhMessage();
        khMessage.setMobile(tel);
        // Assumes tel has at least four characters. A tel ending in 5678 gets goods number "5678"
        // and the current shelf field.
        if (goodsNumberMode == GoodsNumberMode.PhoneNumberLastFourBit) {
            String haohao = tel.substring(tel.length() - 4, tel.length());
            khMessage.setShelfNumber(tvChooseShelfNumber.getText().toString());
            khMessage.setGoodsNumber(haohao);
        } else if (goodsNumberMode == GoodsNumberMode.NoNumber) {
            khMessage.setShelfNumber("无");
            khMessage.setGoodsNumber("无");
        } else if (goodsNumberMode == GoodsNumberMode.Increase) {//递增更改货号代码
            /*每次输入完货号后先加一递增*/
            if (TextUtils.isEmpty(edGoodsNum.getText().toString())) {
                ToastUtils.show("请设置编号");
                return;
            } else {
                // Increase and Decrease store the field's current value, then write
                // AppUtils.adjustGoodsNumber of it back to the field as the number for the next
                // contact.
                String haohao = edGoodsNum.getText().toString();
                String haohaoChanged = AppUtils.adjustGoodsNumber(haohao, goodsNumberMode);
                khMessage.setShelfNumber(tvChooseShelfNumber.getText().toString());
                khMessage.setGoodsNumber(haohao);
                edGoodsNum.setText(haohaoChanged);
            }

        } else if (goodsNumberMode == GoodsNumberMode.Decrease) {
            if (TextUtils.isEmpty(edGoodsNum.getText().toString())) {
                ToastUtils.show("请设置编号");
                return;
            } else {
                String haohao = edGoodsNum.getText().toString();
                String haohaoChanged = AppUtils.adjustGoodsNumber(haohao, goodsNumberMode);
                khMessage.setShelfNumber(tvChooseShelfNumber.getText().toString());
                khMessage.setGoodsNumber(haohao);
                edGoodsNum.setText(haohaoChanged);
            }

        } else if (goodsNumberMode == GoodsNumberMode.Fixed) {//固定货号
            // Fixed reuses the field value unchanged for every contact.
            if (TextUtils.isEmpty(edGoodsNum.getText().toString())) {
                ToastUtils.show("请设置编号");
                return;
            } else {
                khMessage.setShelfNumber(tvChooseShelfNumber.getText().toString());
                khMessage.setGoodsNumber(edGoodsNum.getText().toString());
            }
        }
        // Reached for every mode except those that returned early on an empty field. A mode none
        // of the branches match adds a row holding only the mobile.
        ds_list.add(khMessage);
    }

    /**
     * Static entry point so the listener classes can start a save with a chosen type.
     */
    public static void saveDraft(EditOnlineRetailersSMSActivity activity, DraftSaveType dataSaveType) {
        activity.saveDraftToServer(dataSaveType);
    }

    private void saveDraftToServer(DraftSaveType dataSaveType) {
        // Checks contactList, while the rows sent below come from the adapter's data.
        if (contactList.size() == 0) {
            ToastUtils.show("通知对象列表不能为空");
            return;
        }
        if (TextUtils.isEmpty(templateId)) {
            ToastUtils.show("请选择要发送的模版");
            return;
        }
        // Unlike loadSendDetails, no sign or timestamp is added. The map is sent as a JSON body.
        Map<String, Object> params = new TreeMap<>();
        params.put("pici", getIntent().getStringExtra("piciid"));
        params.put("muban_id", templateId);
        params.put("save_type", dataSaveType.getCode());//保存类型
        // The time is sent as is, including an empty string when no time was picked.
        params.put("time", sendTime);//定时发送时间
        params.put("tzfs", noticeMethod.getCode());
        // This is the layout loadSendDetails splits back apart. A mode whose getCode is 3, with
        // shelf "A-" and start "0005", gives "3,A-,0005".
        params.put("other_params", String.format("%d,%s,%s", goodsNumberMode.getCode(), tvChooseShelfNumber.getText().toString(), edGoodsNum.getText().toString()));//编号模式,货架号,起始货号，用","分隔

        List<DsKhMessage> dslist = contactAdapter.getData();
        List<Map<String, Object>> listtzobject = new ArrayList<>();
        for (int i = 0; i < dslist.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", dslist.get(i).getName());
            map.put("mobile", dslist.get(i).getMobile());
            // Stored as "repeatDesc,goodsNumber", for example "重1,0123". loadSendDetails uses the
            // second part to split the shelf off the "货号" value. A null description is formatted
            // as "null".
            map.put("self_params", String.format("%s,%s", dslist.get(i).getRepeatPhoneDesc(), dslist.get(i).getGoodsNumber()));
            List<Map<String, Object>> listTz = new ArrayList<>();
            for (int j = 0; j < 3; j++) {
                Map<String, Object> variable = new HashMap<>();
                if (j == 0) {
                    variable.put("key", "货号");
                    if (dslist.get(i).getGoodsNumber().equals("无")) {
                        variable.put("val", "");
                    } else {
                        String haoHolder = dslist.get(i).getShelfNumber();
                        StringBuilder haoContent = new StringBuilder(dslist.get(i).getGoodsNumber());
                        if (haoHolder != null)
                            if (!haoHolder.equals("无"))
                                if (!haoContent.toString().equals("无")) {
                                    haoContent.insert(0, haoHolder);
                                }
                        variable.put("val", haoContent.toString());
                    }
                } else if (j == 1) {
                    // With a null order number the map stays empty but is still added, so every
                    // contact has three variable entries.
                    if (dslist.get(i).getOrdernum() != null) {
                        variable.put("key", "运单号");
                        variable.put("val", dslist.get(i).getOrdernum());
                    }
                } else if (j == 2) {
                    variable.put("key", "快递公司");
                    variable.put("val", dslist.get(i).getExpresscompany() == null ? "" : dslist.get(i).getExpresscompany());
                }
                listTz.add(variable);
            }
            map.put("variable", listTz);
            listtzobject.add(map);
        }
        params.put("tz_object", listtzobject);
        // On success the screen finishes before the refresh event is posted. Failures keep the
        // screen open with a toast.
        presenter.saveDraft(AppUtils.buildJsonRequestBody(params), baseResponse -> {
            if (baseResponse.isSuccess()) {
                ToastUtils.show(baseResponse.getMessage());
                //刷新草稿界面
                finish();
                // Posted as sticky, so a subscriber that registers after this event still receives
                // the latest one.
                EventBus.getDefault().postSticky(new DraftRefreshEvent());
            } else {
                ToastUtils.show(baseResponse.getMessage());
            }
        }, throwable -> {
            ToastUtils.show("网络异常，保存失败");
        });
    }

    /**
     * Every change to the rows goes through here so repeat marks, numbering and the display stay
     * in step.
     */
    private void refreshContacts(List<DsKhMessage> list, boolean updateGoodsNumberFormat) {
        // Marking runs before renumbering. Only the repeat descriptions are touched, not the goods
        // numbers.
        markRepeatPhones(list);
        if (updateGoodsNumberFormat) {
            applyGoodsNumberMode(list, goodsNumberMode);
        }
        contactAdapter.setNewData(list);
        contactAdapter.notifyDataSetChanged();
        // Scrolls to the highest index, which the reversed layout draws at the top.
        recyclerView.scrollToPosition(contactAdapter.getItemCount() - 1);
    }

    /**
     * Gives every row sharing a mobile the label "重n", where n is that mobile's position among
     * repeated mobiles in order of second appearance.
     */
    private void markRepeatPhones(List<DsKhMessage> list) {
        if (list == null) return;
        // An empty or one-row list returns before touching any row, so such a row keeps whatever
        // description it had.
        if (list.size() <= 1) return;

        ArrayList<String> mobilesRepeat = new ArrayList<>();
        HashMap<String, Integer> mobileCounts = new HashMap<>();
        // First pass: a mobile enters mobilesRepeat when it is seen for the second time. Mobiles
        // [X, Y, X, Z, Y] give [X, Y].
        for (int i = 0; i < list.size(); i++) {
            DsKhMessage c = list.get(i);
            if (mobileCounts.containsKey(c.getMobile())) {
                if (!mobilesRepeat.contains(c.getMobile())) {
                    mobilesRepeat.add(c.getMobile());
                }
                int count = mobileCounts.get(c.getMobile());
                mobileCounts.put(c.getMobile(), ++count);
            } else {
                mobileCounts.put(c.getMobile(), 1);
            }
        }

        for (int i = 0; i < list.size(); i++) {
            DsKhMessage c = list.get(i);
            int repeatIndex = mobilesRepeat.indexOf(c.getMobile());
            if (repeatIndex >= 0) {
                // Following that example, both X rows get "重1", both Y rows get "重2" and the Z row
                // gets "".
                c.setRepeatPhoneDesc(String.format("重%d", repeatIndex + 1));
            } else {
                c.setRepeatPhoneDesc("");
            }
        }
    }

    /**
     * Opens the time picker starting from 0L, with way passed through, and dims this window to
     * half opacity while it shows.
     */
    private void showTimingDialog(int way) {
        TimingSendDialog setTimingDialog = new TimingSendDialog(EditOnlineRetailersSMSActivity.this);
        setTimingDialog.showWithTime(0L, way);
        setTimingDialog.setOnSettingTimeListener(new TimedSendListener(this, setTimingDialog));
        setTimingDialog.setOnDismissListener(new DialogDismissListener(this));
        // The alpha applies to the whole activity window. DialogDismissListener receives this
        // activity when the picker closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
    }

    //更新筛选条目、号码模式和货号
    private void applyGoodsNumberConfig(int type, String modeName, String shelfNumber, String goodsNumber) {
        // Sets the mode first, since the switch below and the renumbering depend on it.
        goodsNumberMode = GoodsNumberMode.modeOf(type);

        tvChooseShelfNumber.setText(shelfNumber);
        String select_title = tvChooseShelfNumber.getText().toString();
        // A fresh list is taken on every call, so only the entry whose title equals the shelf text
        // is flagged. All others start unflagged.
        shelfNumberList = AppConstants.getShelfNumbers();
        for (int i = 0; i < shelfNumberList.size(); i++) {
            if (shelfNumberList.get(i).getTitle().equals(select_title)) {
                shelfNumberList.get(i).setSelect(true);
            }
        }

        // "手机后四位" is only the text shown in last-four mode. Clearing it stops that text becoming
        // the start number when switching to a numeric mode.
        if ("手机后四位".equals(goodsNumber)) {
            goodsNumber = "";
        }

        // Each case sets the mode label (modeName, or a default when it is null or empty) and the
        // enabled state, text and visibility of the goods number field. The shelf field visibility
        // follows the goods number field.
        switch (goodsNumberMode) {
            case PhoneNumberLastFourBit://以手机号后四号为货号
                tvBCode.setText(TextUtils.isEmpty(modeName) ? "手机后四位" : modeName);
                edGoodsNum.setEnabled(false);
                edGoodsNum.setText("手机后四位");
                edGoodsNum.setVisibility(View.VISIBLE);
                tvChooseShelfNumber.setVisibility(View.VISIBLE);
                break;
            case NoNumber://无编号模式
                tvBCode.setText(TextUtils.isEmpty(modeName) ? "无编号模式" : modeName);
                // NoNumber hides both fields but keeps "无" in the goods number field.
                // addContactByPhone and applyGoodsNumberMode read that value.
                edGoodsNum.setText("无");
                edGoodsNum.setEnabled(false);
                edGoodsNum.setVisibility(View.INVISIBLE);
                tvChooseShelfNumber.setVisibility(View.INVISIBLE);
                break;
            case Fixed://固定编号
                tvBCode.setText(TextUtils.isEmpty(modeName) ? "固定" : modeName);
                edGoodsNum.setVisibility(View.VISIBLE);
                tvChooseShelfNumber.setVisibility(View.VISIBLE);
                edGoodsNum.setEnabled(true);
                edGoodsNum.setText(goodsNumber);
                break;
            case Increase://递增
                tvBCode.setText(TextUtils.isEmpty(modeName) ? "递增" : modeName);
                edGoodsNum.setVisibility(View.VISIBLE);
                tvChooseShelfNumber.setVisibility(View.VISIBLE);
                edGoodsNum.setEnabled(true);
                edGoodsNum.setText(goodsNumber);
                break;
            case Decrease://递减
                tvBCode.setText(TextUtils.isEmpty(modeName) ? "递减" : modeName);
                edGoodsNum.setVisibility(View.VISIBLE);
                tvChooseShelfNumber.setVisibility(View.VISIBLE);
                edGoodsNum.setEnabled(true);
                edGoodsNum.setText(goodsNumber);
                break;
            // Any other mode leaves the labels and fields as they were.
            default:
                break;
        }

        //在更改模式时，更改所有联系人的货号
        if (originalGoodsMode != goodsNumberMode) {
            // The renumbering runs only when the mode actually changed, so confirming the same
            // mode again keeps manually edited goods numbers.
            originalGoodsMode = goodsNumberMode;
            refreshContacts(contactAdapter.getData(), true);
        }
    }


    /**
     * Renumbers list in index order as a chain. Index 0 is set by mode, and each later row gets
     * AppUtils.adjustGoodsNumber of the previous row's number, or its own last four digits in
     * last-four mode. Every row gets the trimmed shelf field.
     */
    public void applyGoodsNumberMode(List<DsKhMessage> list, GoodsNumberMode mode) {
        if (list == null) return;
        if (list.size() == 0) return;

        // trim() drops surrounding spaces from the shelf before it is copied onto every row.
        String shelf = tvChooseShelfNumber.getText().toString().trim();

        // Index 0 is the bottom row on screen and seeds the whole chain.
        DsKhMessage c = list.get(0);
        c.setShelfNumber(shelf);

        // Last-four mode assumes the mobile has at least four characters.
        switch (mode) {
            case PhoneNumberLastFourBit:
                String m1 = c.getMobile();
                c.setGoodsNumber(m1.substring(m1.length() - 4));
                break;
            case NoNumber:
                // NoNumber saves the first row's real number in lastGoodsNumber before
                // adjustGoodsNumber replaces it. A row already at "无" leaves the saved value
                // untouched.
                if (!c.getGoodsNumber().equals("无")) {
                    lastGoodsNumber = c.getGoodsNumber();
                }
                String noNumber = AppUtils.adjustGoodsNumber(c.getGoodsNumber(), mode);
                c.setGoodsNumber(noNumber);
                break;
            default:
                // Numbering modes keep the first row's number unless it is "无". In that case it
                // comes back from lastGoodsNumber or, when that is empty, from the mobile's last
                // four digits.
                if (c.getGoodsNumber().equals("无")) {
                    if (lastGoodsNumber.length() > 0) {
                        c.setGoodsNumber(lastGoodsNumber);
                    } else {
                        String m = c.getMobile();
                        c.setGoodsNumber(m.substring(m.length() - 4));
                    }
                }
                break;
        }

        for (int i = 1; i < list.size(); i++) {
            DsKhMessage c2 = list.get(i);
            String goodsNumber = "";

            if (mode == GoodsNumberMode.PhoneNumberLastFourBit) {
                String m = c2.getMobile();
                goodsNumber = m.substring(m.length() - 4);
            } else {
                // c is the previous row, already renumbered, so each number derives from the one
                // before it.
                goodsNumber = AppUtils.adjustGoodsNumber(c.getGoodsNumber(), mode);
            }
            c2.setGoodsNumber(goodsNumber);
            c2.setShelfNumber(shelf);
            c = c2;
        }

        //更新货号
        String haohaoChanged = AppUtils.adjustGoodsNumber(c.getGoodsNumber(), mode);
        // The field ends with adjustGoodsNumber of the last row's number, the value
        // addContactByPhone will give the next contact in Increase or Decrease mode.
        edGoodsNum.setText(haohaoChanged);
    }
}
