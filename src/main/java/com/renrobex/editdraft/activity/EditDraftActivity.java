/*
 * Edits a saved notice draft. initData fetches the draft named by the piciid intent extra, then
 * fills the row list, the template labels and the notice method. It also records a baseline of row
 * hashes, row count, method, template id and send time. Rows are appended by the EventBus
 * subscriber methods for scanned phones, chosen contacts and Excel data, and each append ends in
 * refreshList so duplicate mobiles are re-flagged. The mb_type extra (1 or 2) picks the
 * single-variable or multi-variable layout and decides whether row variables are serialised.
 * Leaving the screen compares the current state with the baseline through hasChanges and offers to
 * save, and saveDraft and the SendMessageEvent handler build the same JSON body for draftApi.
 */
package com.renrobex.editdraft.activity;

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
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renrobex.yunmagpie.Enum.DataDeliverType;
import com.renrobex.yunmagpie.Enum.DraftSaveType;
import com.renrobex.yunmagpie.Enum.NoticeMethod;
import com.renrobex.yunmagpie.Enum.TemplateType;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.CaoGaoListAdater;
import com.renrobex.yunmagpie.adapter.FilterNoticeAdater;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.CaoGaoDetailsEntity;
import com.renrobex.yunmagpie.entity.ScannerPhoneEntity;
import com.renrobex.yunmagpie.entity.WxEnterExcelEntity;
import com.renrobex.yunmagpie.entity.getExcelDataEntity;
import com.renrobex.yunmagpie.entity.home.FilterNoticeEntity;
import com.renrobex.yunmagpie.scan.ScanMobileActivity;
import com.renrobex.yunmagpie.ui.activity.SendRecordActivity;
import com.renrobex.yunmagpie.ui.activity.TemplateManagementActivity;
import com.renrobex.yunmagpie.utils.dialog.SendDialogFragment;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.base.AppConstants;
import app.event.ChooseContactEvent;
import app.event.ContactItem;
import app.event.DraftSavedEvent;
import app.event.SendMessageEvent;
import app.event.TemplateSelectedEvent;
import app.api.ApiPresenter;
import app.util.ActivityNavigator;
import app.util.AppUtils;
import app.util.SpeechInputHelper;
import app.util.UserPrefs;
import app.dialog.misc.CustomDialog;
import app.dialog.misc.DialogHelper;
import app.dialog.misc.PhoneInputDialog;
import app.popup.ChooseWayPopup;
import app.editdraft.ContactListTypeToken;
import app.editdraft.DialogDismissListener;
import app.editdraft.DraftItemClickListener;
import app.editdraft.DraftMenuListener;
import app.editdraft.DraftNoticeListener;
import app.editdraft.FilterNoticeSelectListener;
import app.editdraft.PhoneAddListener;
import app.editdraft.PhoneInputWatcher;
import app.editdraft.PhoneNumberFilter;
import app.editdraft.TimingSendListener;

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
 * Screen state lives in public fields and in the adapter's data list, which every handler reads
 * and appends to through listAdapter.getData(); tzObjects only holds the rows as first loaded.
 */
public class EditDraftActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;

    @BindView(R.id.ed_phone)
    public AppCompatEditText edPhone;
    @BindView(R.id.iv_voice)
    public AppCompatImageView ivVoice;
    @BindView(R.id.iv_scan)
    public AppCompatImageView ivScan;
    @BindView(R.id.tv_choose_template)
    public AppCompatTextView tvChooseTemplate;
    @BindView(R.id.btn_send)
    public AppCompatButton btnSend;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.is_state)
    public AppCompatTextView isState;
    @BindView(R.id.line_filter)
    public LinearLayoutCompat lineFilter;
    @BindView(R.id.tv_filtr)
    public AppCompatTextView tvFiltr;
    @BindView(R.id.tv_timer)
    public AppCompatTextView tvTimer;
    @BindView(R.id.iv_setting)
    public AppCompatImageView ivSetting;
    @BindView(R.id.line2)
    public LinearLayoutCompat line2;
    @BindView(R.id.tv_single_notice)
    public AppCompatTextView tvSingleNotice;
    @BindView(R.id.tv_more_notice)
    public AppCompatTextView tvMoreNotice;
    @BindView(R.id.tv_manager)
    public AppCompatButton tvManager;
    @BindView(R.id.iv_filter)
    public AppCompatImageView ivFilter;
    @BindView(R.id.tv_teamlate_name)
    public AppCompatTextView tvTeamlateName;

    /**
     * Created in initData; its data list is the working set of rows that refreshList replaces and
     * that saveDraft and the send handler read.
     */
    public CaoGaoListAdater listAdapter;

    /**
     * Rows as returned by the draft detail request; set only when that request succeeds.
     */
    public List<CaoGaoDetailsEntity.TzObjectBean> tzObjects;
    /**
     * Last parsed Excel import, overwritten by each getExcelDataEntity call.
     */
    public List<WxEnterExcelEntity> excelEntities;


    /**
     * Empty means no template chosen, which makes the send button refuse; after loading it holds
     * the detail's mb_id as text, and later a picked template's id.
     */
    public String templateId = "";
    public PhoneInputDialog speechRecognizer;
    public String templateContent;
    public ChooseWayPopup settingMenu;
    /**
     * SMS until the detail response replaces it with the draft's stored method; NoticeMethod.None
     * makes the send button refuse.
     */
    public NoticeMethod noticeMethod = NoticeMethod.SMS;
    public SendDialogFragment sendDialog;
    /**
     * Balance text from loadMoney, passed to the send dialog; stays empty until a load succeeds.
     */
    public String money = "";
    public ApiPresenter draftApi;
    public MediaPlayer player = null;
    public ChooseWayPopup manageMenu;
    /**
     * Baseline for hasChanges: row index mapped to that row's content hash when the detail loaded,
     * so a row moved to another index also counts as changed.
     */
    public HashMap<Integer, Integer> originalHashes = new HashMap<>(); // 保存初始数据的哈希值
    public int originalCount; // 保存初始数据的数量
    /**
     * Null until a detail loads; hasChanges compares it with noticeMethod by identity.
     */
    public NoticeMethod originalNotice = null;
    public String originalTemplateId = "";
    public String originalSendTime = "";
    public SpeechInputHelper speechHelper; // 语音输入工具类
    public com.tbruyelle.rxpermissions2.RxPermissions permissionHelper; // 权限管理帮助类
    /**
     * Label inside the timer dialog, set to sendTime each time that dialog opens.
     */
    public TextView timeText; // 定时发送选择的时间显示
    public String sendTime = "";
    /**
     * Read from the data_save_type extra in initData and reused when the leave prompt saves.
     */
    public DraftSaveType saveType = DraftSaveType.None;

    /**
     * Static accessors take the activity as an argument and read or write its fields directly;
     * refreshListFrom and saveDraftFrom reach the private refreshList and saveDraft from outside
     * the class.
     */
    public static CaoGaoListAdater getListAdapter(EditDraftActivity activity) {
        return activity.listAdapter;
    }

    public static MediaPlayer getPlayer(EditDraftActivity activity) {
        return activity.player;
    }

    public static PhoneInputDialog getSpeechRecognizer(EditDraftActivity activity) {
        return activity.speechRecognizer;
    }

    public static void setSpeechRecognizer(EditDraftActivity activity, PhoneInputDialog speechRecognizer) {
        activity.speechRecognizer = speechRecognizer;
    }

    public static String getTemplateContent(EditDraftActivity activity) {
        return activity.templateContent;
    }

    public static void setTemplateContent(EditDraftActivity activity, String templateContent) {
        activity.templateContent = templateContent;
    }

    public static String getTemplateId(EditDraftActivity activity) {
        return activity.templateId;
    }

    public static void setSendTime(EditDraftActivity activity, String sendTime) {
        activity.sendTime = sendTime;
    }

    public static void refreshListFrom(EditDraftActivity activity, List<CaoGaoDetailsEntity.TzObjectBean> dataList) {
        activity.refreshList(dataList);
    }

    public static void saveDraftFrom(EditDraftActivity activity, DraftSaveType type) {
        activity.saveDraft(type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_draft;
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initView() {

    }

    /**
     * Wires the click handlers. The adapter is used at once here and is created in initData, so
     * initData must have run before this method; sendDialog and permissionHelper, also made there,
     * are only touched when a view is clicked.
     */
    @Override
    public void initListener() {
        listAdapter.setOnItemChildClickListener(new DraftItemClickListener(this));

        tvChooseTemplate.setOnClickListener(v -> {
            // Opens template management in selection mode, passing mb_type (0 if absent) as the
            // template type.
            Bundle b = new Bundle();
            b.putInt("type", getIntent().getIntExtra("mb_type", 0));
            b.putBoolean("select_template", true);
            ActivityNavigator.start(this, TemplateManagementActivity.class, b);
        });

        // setFilters replaces any filters already on the field, leaving PhoneNumberFilter as the
        // only one.
        edPhone.setFilters(new InputFilter[]{new PhoneNumberFilter(this)});
        edPhone.addTextChangedListener(new PhoneInputWatcher(this));

        // Title-bar back mirrors onKeyDown: finish at once when nothing differs from the loaded
        // baseline, otherwise ask whether to save with the saveType from the intent; declining
        // finishes without saving.
        baseTitleLayout.getNavigationView().setOnClickListener(v -> {
            if (!hasChanges()) {
                finish();
                return;
            }
            new DialogHelper().showCancelableDialog(this, "保存草稿", "是否重新保存至草稿箱？",
                    onPositiveListener -> saveDraft(saveType), onNegativeListener -> finish());
        });

        baseTitleLayout.findViewById(R.id.tv_timer).setOnClickListener(v -> {
            showTimerDialog();
        });

        lineFilter.setOnClickListener(v -> {
            showFilterDialog();
        });

        // The popup is built once and reused, but a fresh DraftMenuListener is attached on each
        // open.
        ivSetting.setOnClickListener(v -> {
            if (settingMenu == null) {
                settingMenu = new ChooseWayPopup(this, AppConstants.getSettingGroups());
                settingMenu.setFocusable(true);
                settingMenu.setOutsideTouchable(true);
            }
            settingMenu.showAsDropDown(ivSetting, 4, 0);
            settingMenu.setOnClickListener(new DraftMenuListener(this));
        });

        // Checks run in order: empty rows, no method, then no template; the first that fails shows
        // its toast and nothing is sent. Passing all three only opens the confirmation dialog.
        btnSend.setOnClickListener(v -> {
            if (listAdapter.getData().size() == 0) {
                ToastUtils.showShort("通知对象列表不能为空");
                return;
            }

            if (noticeMethod == NoticeMethod.None) {
                ToastUtils.showShort("请选择发送方式");
                return;
            }

            if (TextUtils.isEmpty(templateId)) {
                ToastUtils.showShort("请选择要发送的模板");
                return;
            }

            // isAdded keeps the same fragment instance from being shown a second time when the
            // button is tapped while it is already up.
            if (!sendDialog.isAdded()) {
                sendDialog.show(getSupportFragmentManager(), "send");
            }

            // desc states the send count per method: with 3 rows, SMSAndGroupCall gives 3条短信,3条群呼
            // and GroupCallFailToSMS gives only 3条, while any method not listed leaves it empty.
            String method = noticeMethod.getName();
            String desc = "";
            switch (noticeMethod) {
                case SMS:
                    desc = listAdapter.getData().size() + "条短信";
                    break;
                case GroupCall:
                    desc = listAdapter.getData().size() + "条群呼";
                    break;
                case SMSAndGroupCall:
                    desc = listAdapter.getData().size() + "条短信," + listAdapter.getData().size() + "条群呼";
                    break;
                case GroupCallFailToSMS:
                    desc = listAdapter.getData().size() + "条";
                    break;
            }
            sendDialog.configure(desc, method, money, true);
        });

        // Neither label switches the draft type; each only warns when tapped while the draft is of
        // the other kind.
        tvSingleNotice.setOnClickListener(v -> {
            if (getIntent().getIntExtra("mb_type", 0) == 2) {
                ToastUtils.showShort("当前为多变量草稿");
            }
        });
        tvMoreNotice.setOnClickListener(v -> {
            if (getIntent().getIntExtra("mb_type", 0) == 1) {
                ToastUtils.showShort("当前为单变量草稿");
            }
        });

        // mb_type 1 opens the import popup, built once with its listener renewed on each open;
        // mb_type 2 launches a WeChat mini program page of the release type, with the user's
        // mobile from UserPrefs appended to the path; any other value does nothing.
        tvManager.setOnClickListener(v -> {
            if (getIntent().getIntExtra("mb_type", 0) == 1) {
                if (manageMenu == null) {
                    manageMenu = new ChooseWayPopup(this, AppConstants.getImportGroups());
                    manageMenu.setFocusable(true);
                    manageMenu.setOutsideTouchable(true);
                }
                manageMenu.showAsDropDown(tvManager, 4, 0);
                manageMenu.setOnClickListener(new DraftNoticeListener(this));
            } else if (getIntent().getIntExtra("mb_type", 0) == 2) {
                final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                req.path = "pages/notice/univariate/univariate?type=2&isFromApp=true&mobile=" + UserPrefs.getMobile();
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
            }
        });

        // Record permission is requested on every tap; only a grant starts voice input.
        ivVoice.setOnClickListener(v -> {
            permissionHelper.request(AppConstants.recordPermissions)
                    .subscribe(granted -> {
                        if (granted) {
                            startVoiceInput(); // 权限已授予，开始语音输入
                        } else {
                            ToastUtils.showShort("语音权限被拒绝！");
                        }
                    });
        });

        ivScan.setOnClickListener(v -> {
            permissionHelper.request(AppConstants.scanPermissions)
                    .subscribe(granted -> {
                        // The scanner gets the draft's template type code, mapped from mb_type,
                        // and is asked to deliver its results as an event with data.
                        if (granted) {
                            Bundle b = new Bundle();
                            b.putInt("TemplateType", TemplateType.typeOf(getIntent().getIntExtra("mb_type", 0)).getCode());
                            b.putInt("DataDeliverType", DataDeliverType.SendEventWithData.getCode());
                            ActivityNavigator.start(this, ScanMobileActivity.class, b);
                        } else {
                            ToastUtils.showShort("请手动授权才可使用哦！");
                        }
                    });
        });

    }

    /**
     * Sets up the API, send dialog, permission helper, sound and list, styles the screen for
     * mb_type, then loads the draft detail asynchronously; the hasChanges baseline exists only
     * after that response succeeds.
     */
    @Override
    public void initData() {
        baseTitleLayout.setTitle("编辑草稿");

        draftApi = new ApiPresenter(this);

        // Guarded, so the dialog instance is made only once even if initData runs again.
        if (sendDialog == null) {
            sendDialog = SendDialogFragment.newInstance();
        }

        permissionHelper = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        player = MediaPlayer.create(this, R.raw.voice_di);
        // tzObjects is still unset at this point; the loaded rows arrive later through
        // refreshList.
        listAdapter = new CaoGaoListAdater(R.layout.item_voice_view, tzObjects);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setStackFromEnd(true);
        // With reverse layout the list is drawn from the bottom up, so later rows sit above
        // earlier ones.
        mLayoutManager.setReverseLayout(true);
        recyclerView.setAdapter(listAdapter);

        // The generic title set above is replaced for mb_type 1 or 2; mb_type 2 hides the scan
        // icon and the phone field, leaving Excel import as the way to add rows.
        switch (getIntent().getIntExtra("mb_type", 0)) {
            case 1:
                baseTitleLayout.setTitle("普通通知");
                tvSingleNotice.setTextColor(getResources().getColor(R.color.bule_corlor));
                tvMoreNotice.setTextColor(getResources().getColor(R.color.black_corlor));
                tvManager.setText("导入");
                ivVoice.setVisibility(View.VISIBLE);
                break;
            case 2:
                baseTitleLayout.setTitle("多变量通知");
                tvSingleNotice.setTextColor(getResources().getColor(R.color.black_corlor));
                tvMoreNotice.setTextColor(getResources().getColor(R.color.bule_corlor));
                tvManager.setText("Excel导入");
                ivScan.setVisibility(View.INVISIBLE);
                edPhone.setVisibility(View.INVISIBLE);
                break;
        }

        // data_save_type defaults to 0 when absent and DraftSaveType.typeOf maps it.
        saveType = DraftSaveType.typeOf(getIntent().getIntExtra("data_save_type", 0));

        // The TreeMap keeps keys sorted, and it goes to signParams before sign is added, so the
        // signature covers only appid, pici and timestamp.
        TreeMap<String, Object> requestMap = new TreeMap<>();
        requestMap.put("appid", YunMagpieApp.channel);
        requestMap.put("pici", getIntent().getStringExtra("piciid"));
        // Seconds since the epoch as text: 5000 ms becomes "5".
        requestMap.put("timestamp", new Date().getTime() / 1000 + "");
        requestMap.put("sign", AppUtils.signParams(requestMap));

        draftApi.loadDraftDetails(requestMap, response -> {
            if (response.isSuccess()) {
                CaoGaoDetailsEntity entity = response.getData();

                // mb_id is turned into text to fit the String field and the TextUtils comparisons
                // in hasChanges.
                templateId = entity.getMb_id() + "";
                tzObjects = entity.getTz_object();
                noticeMethod = NoticeMethod.methodOf(entity.getTzfs());
                sendTime = entity.getDs_time();
                // showFilterDialog reads this label back by splitting it at the colon, so the
                // colon must stay.
                tvFiltr.setText(String.format("通知方式:%s", NoticeMethod.methodOf(entity.getTzfs()).getName()));

                // The baseline is taken by index from the freshly loaded rows, before refreshList
                // runs on them.
                originalHashes.clear();
                for (int i = 0; i < tzObjects.size(); i++) {
                    CaoGaoDetailsEntity.TzObjectBean obj = tzObjects.get(i);
                    originalHashes.put(i, obj.getContentHashCode());
                }
                // The baseline is the method read from the response, the one the label shows.
                originalNotice = noticeMethod;
                originalCount = tzObjects.size();
                originalTemplateId = templateId;
                originalSendTime = sendTime;

                refreshList(tzObjects);
                tvChooseTemplate.setText(entity.getMb_content());
                tvTeamlateName.setText(entity.getMb_name());
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, error -> {
            ToastUtils.showShort("网络异常，请稍后重试");
            finish();
        });
    }

    @Override
    public void onCallback(@NotNull Disposable event) {

    }

    /**
     * Appends one row per scanned phone, with only the mobile set, to the adapter's list, then
     * re-runs duplicate marking over the whole list.
     */
    @Subscribe
    public void getScanData(List<ScannerPhoneEntity> entities) {
        List<CaoGaoDetailsEntity.TzObjectBean> oldData = listAdapter.getData();

        for (int n = 0; n < entities.size(); n++) {
            CaoGaoDetailsEntity.TzObjectBean bean = new CaoGaoDetailsEntity.TzObjectBean();
            bean.setMobile(entities.get(n).getPhone());
            oldData.add(bean);
        }
        refreshList(oldData);
    }

    /**
     * Sends the draft once the send dialog confirms: the body holds pici, template, save_type 1
     * and method plus one tz_object entry per row. On success it opens the send record list with
     * type -1 and closes this screen.
     */
    @Subscribe
    public void getSendMessageEvent(SendMessageEvent event) {
        TreeMap<String, Object> requestMap = new TreeMap<>();

        List<CaoGaoDetailsEntity.TzObjectBean> oldData = listAdapter.getData();
        requestMap.put("pici", getIntent().getStringExtra("piciid"));
        requestMap.put("muban_id", templateId);
        requestMap.put("save_type", "1");
        requestMap.put("tzfs", noticeMethod.getCode());
        // mb_type 1 rows carry an empty variable list and mb_type 2 rows copy each key/val pair.
        // tz_object is put inside the loop, so with no rows, or with any other mb_type, the body
        // has no tz_object key.
        if (getIntent().getIntExtra("mb_type", 0) == 1) {
            List<Object> dataLists = new ArrayList<>();
            for (int n = 0; n < oldData.size(); n++) {
                Map<String, Object> dataMap = new HashMap<>();
                List<Object> vl = new ArrayList<>();
                dataMap.put("name", oldData.get(n).getName());
                dataMap.put("mobile", oldData.get(n).getMobile());
                dataMap.put("variable", vl);
                dataLists.add(dataMap);
                requestMap.put("tz_object", dataLists);
            }
        } else if (getIntent().getIntExtra("mb_type", 0) == 2) {
            List<Object> dataLists = new ArrayList<>();
            for (int n = 0; n < oldData.size(); n++) {
                Map<String, Object> dataMap = new HashMap<>();
                List<Object> vl = new ArrayList<>();
                dataMap.put("name", oldData.get(n).getName());
                dataMap.put("mobile", oldData.get(n).getMobile());

                List<CaoGaoDetailsEntity.TzObjectBean.VariableBean> list = oldData.get(n).getVariable();

                for (int b = 0; b < list.size(); b++) {
                    Map<String, Object> vlMap = new HashMap<>();
                    vlMap.put("key", list.get(b).getKey());
                    vlMap.put("val", list.get(b).getVal());
                    vl.add(vlMap);
                }

                dataMap.put("variable", vl);
                dataLists.add(dataMap);
                requestMap.put("tz_object", dataLists);
            }
        }
        // A failed send only shows a toast and keeps the screen, so the user can send again.
        draftApi.sendDraft(AppUtils.buildJsonRequestBody(requestMap), response -> {
            if (response.isSuccess()) {
                ToastUtils.showShort(response.getMessage());

                Bundle b = new Bundle();
                b.putString("type", "-1");
                ActivityNavigator.start(this, SendRecordActivity.class, b);
                finish();
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, error -> {
            ToastUtils.showShort("网络异常，请稍后重试");
        });
    }

    /**
     * Appends the chosen contacts with name and mobile after the current rows, then re-flags
     * duplicates.
     */
    @Subscribe
    public void getChooseKhMessageEvent(ChooseContactEvent event) {
        List<CaoGaoDetailsEntity.TzObjectBean> oldData = listAdapter.getData();

        List<ContactItem> khList = event.getContacts();
        for (int n = 0; n < khList.size(); n++) {
            CaoGaoDetailsEntity.TzObjectBean bean = new CaoGaoDetailsEntity.TzObjectBean();
            bean.setMobile(khList.get(n).getMobile());
            bean.setName(khList.get(n).getName());
            oldData.add(bean);
        }
        refreshList(oldData);
    }

    /**
     * Replaces the template id and both labels; unless the same id was picked again, hasChanges
     * then reports a change.
     */
    @Subscribe
    public void getTemplateMessage(TemplateSelectedEvent event) {
        templateId = event.getTemplateId() + "";
        tvChooseTemplate.setText(event.getTemplateContent());
        tvTeamlateName.setText(event.getTemplateName());
    }

    /**
     * Parses the event data as JSON into WxEnterExcelEntity items using ContactListTypeToken,
     * turns each into a row with its variables copied pair by pair, and appends all of them after
     * the existing rows.
     */
    @Subscribe
    public void getExcelDataEntity(getExcelDataEntity event) {
        Type typeToken = new ContactListTypeToken(this).getType();
        excelEntities = new Gson().fromJson(event.getData(), typeToken);
        List<CaoGaoDetailsEntity.TzObjectBean> oldData = listAdapter.getData();
        List<CaoGaoDetailsEntity.TzObjectBean> entities = new ArrayList<>();
        for (int n = 0; n < excelEntities.size(); n++) {
            CaoGaoDetailsEntity.TzObjectBean bean = new CaoGaoDetailsEntity.TzObjectBean();
            bean.setMobile(excelEntities.get(n).getMobile());
            bean.setName(excelEntities.get(n).getName());

            List<CaoGaoDetailsEntity.TzObjectBean.VariableBean> variables = new ArrayList<>();
            List<WxEnterExcelEntity.VariableBean> vl = excelEntities.get(n).getVariable();
            for (int b = 0; b < vl.size(); b++) {
                CaoGaoDetailsEntity.TzObjectBean.VariableBean itemBean = new CaoGaoDetailsEntity.TzObjectBean.VariableBean();
                itemBean.setKey(vl.get(b).getKey());
                itemBean.setVal(vl.get(b).getVal());
                variables.add(itemBean);
            }
            bean.setVariable(variables);

            entities.add(bean);
        }
        oldData.addAll(entities);
        refreshList(oldData);
    }

    /**
     * 刷新列表
     */
    private void refreshList(List<CaoGaoDetailsEntity.TzObjectBean> dataList) {
        // Marks duplicate mobiles in two passes. The first collects every number seen more than
        // once into ychList, in the order the repeats are met. The second sets ishas to that
        // number's position plus one, or 0 if the number is unique. For mobiles A,B,A,C,B, ychList
        // becomes [A,B] and the flags are 1,2,1,0,2.
        List<String> ychList = new ArrayList<>(); // 有重号人的电话号
        // smap records each number already seen, with a count.
        HashMap<String, Integer> smap = new HashMap<>();
        for (int n = 0; n < dataList.size(); n++) {
            CaoGaoDetailsEntity.TzObjectBean bean = dataList.get(n);
            if (smap.containsKey(bean.getMobile())) {
                if (!ychList.contains(bean.getMobile())) {
                    ychList.add(bean.getMobile()); // 把有重号人的电话号添加到集合中
                }
                smap.put(bean.getMobile(), smap.get(bean.getMobile()) + 1);
            } else {
                smap.put(bean.getMobile(), 1);
            }
        }
        for (int n = 0; n < dataList.size(); n++) {
            CaoGaoDetailsEntity.TzObjectBean bean = dataList.get(n);
            int indexOf = ychList.indexOf(bean.getMobile());
            if (indexOf >= 0) {
                bean.setIshas(indexOf + 1); // 标志重号数
            } else {
                bean.setIshas(0);
            }
        }

        // The whole list is redrawn so every row shows its new flag.
        listAdapter.setNewData(dataList);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Modal picker for the notice method that outside touches don't close; the current choice is
     * read back from the tvFiltr label and preselected by matching filter titles.
     */
    private void showFilterDialog() {
        CustomDialog dialog = new CustomDialog(this);
        View view = dialog.inflateView(this, R.layout.dialog_filter_view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        RecyclerView recyclerview = view.findViewById(R.id.frlayout_recyclerview);
        TextView tvSure = view.findViewById(R.id.tv_sure);

        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(this);
        layoutManager1.setFlexDirection(FlexDirection.ROW);
        layoutManager1.setJustifyContent(JustifyContent.SPACE_BETWEEN);

        // Works for both the 通知方式 and 发送方式 prefixes, since only the text after the colon is
        // compared.
        String[] s = tvFiltr.getText().toString().split(":");
        List<FilterNoticeEntity> tempList = AppConstants.getGroupSendFilters();
        for (int n = 0; n < tempList.size(); n++) {
            if (s[1].equals(tempList.get(n).getTitle())) {
                tempList.get(n).setSelect(true);
            } else {
                tempList.get(n).setSelect(false);
            }
        }

        FilterNoticeAdater adater = new FilterNoticeAdater(R.layout.item_notice_filter_view, tempList);
        recyclerview.setAdapter(adater);
        recyclerview.setLayoutManager(layoutManager1);

        // On confirm, each selected item rewrites noticeMethod and the label, so the last selected
        // one wins; with none selected both stay as they were.
        tvSure.setOnClickListener(v -> {
            List<FilterNoticeEntity> newList = adater.getData();
            for (int n = 0; n < newList.size(); n++) {
                if (newList.get(n).isSelect()) {
                    noticeMethod = NoticeMethod.methodOf(newList.get(n).getType());
                    tvFiltr.setText("发送方式:" + newList.get(n).getTitle());
                }
            }
            dialog.dismiss();
        });

        // Item taps go to FilterNoticeSelectListener, which is given the adapter.
        adater.setOnItemChildClickListener(new FilterNoticeSelectListener(this, adater));
    }

    /**
     * Saves without sending. It refuses an empty list, otherwise posts pici, template, the given
     * save type, send time, method and rows. Success shows a toast, posts DraftSavedEvent and
     * closes the screen; failure leaves it open.
     */
    private void saveDraft(DraftSaveType type) {
        if (listAdapter.getData().size() == 0) {
            ToastUtils.showShort("通知对象列表不能为空");
            return;
        }

        TreeMap<String, Object> requestMap = new TreeMap<>();
        requestMap.put("pici", getIntent().getStringExtra("piciid"));
        requestMap.put("muban_id", templateId);
        requestMap.put("save_type", type.getCode());
        // The detail's ds_time ("" for a plain draft) until a time has been picked.
        requestMap.put("time", sendTime);
        requestMap.put("tzfs", noticeMethod.getCode());
        List<CaoGaoDetailsEntity.TzObjectBean> oldData = listAdapter.getData();

        // Rows are serialised as in the send handler: mb_type 1 sends empty variable lists and
        // mb_type 2 copies key/val pairs.
        if (getIntent().getIntExtra("mb_type", 0) == 1) {
            List<Object> dataLists = new ArrayList<>();
            List<CaoGaoDetailsEntity.TzObjectBean> data = listAdapter.getData();
            for (int n = 0; n < data.size(); n++) {
                Map<String, Object> dataMap = new HashMap<>();
                List<Object> vl = new ArrayList<>();
                dataMap.put("name", data.get(n).getName());
                dataMap.put("mobile", data.get(n).getMobile());
                dataMap.put("variable", vl);
                dataLists.add(dataMap);
                requestMap.put("tz_object", dataLists);
            }
        } else if (getIntent().getIntExtra("mb_type", 0) == 2) {
            List<Object> dataLists = new ArrayList<>();

            for (int n = 0; n < oldData.size(); n++) {
                Map<String, Object> dataMap = new HashMap<>();
                List<Object> vl = new ArrayList<>();
                dataMap.put("name", oldData.get(n).getName());
                dataMap.put("mobile", oldData.get(n).getMobile());

                List<CaoGaoDetailsEntity.TzObjectBean.VariableBean> list = oldData.get(n).getVariable();
                for (int b = 0; b < list.size(); b++) {
                    Map<String, Object> vlMap = new HashMap<>();
                    vlMap.put("key", list.get(b).getKey());
                    vlMap.put("val", list.get(b).getVal());
                    vl.add(vlMap);
                }
                dataMap.put("variable", vl);
                dataLists.add(dataMap);
                requestMap.put("tz_object", dataLists);
            }
        }

        draftApi.saveDraft(AppUtils.buildJsonRequestBody(requestMap), response -> {
            if (response.isSuccess()) {
                ToastUtils.showShort(response.getMessage());
                EventBus.getDefault().post(new DraftSavedEvent());
                finish();
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, error -> {
            ToastUtils.showShort("网络异常，请稍后重试");
        });
    }

    /**
     * Small dialog that closes on an outside touch and shows the current sendTime. Picking the
     * time opens the timing dialog in mode 0, the warning entry opens it in mode 1, and the save
     * entry saves with SaveToDraft and closes this dialog without waiting for the result.
     */
    private void showTimerDialog() {
        CustomDialog dialog = new CustomDialog(this);
        View view = dialog.inflateView(this, R.layout.dialog_caogao_timer);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        timeText = view.findViewById(R.id.tv_choose_time);
        timeText.setText(sendTime);

        view.findViewById(R.id.tv_choose_time).setOnClickListener(v -> {
            dialog.dismiss();
            showTimingDialog(0);
        });

        view.findViewById(R.id.tv_save_warn).setOnClickListener(v -> {
            dialog.dismiss();
            showTimingDialog(1);
        });

        view.findViewById(R.id.tv_save).setOnClickListener(v -> {
            saveDraft(DraftSaveType.SaveToDraft);
            dialog.dismiss();
        });
    }

    /**
     * Any type other than 0 or 1 is shown as mode 2, and the start value is 0 in every case. Time
     * picks go to TimingSendListener and dismissal to DialogDismissListener, both given this
     * activity.
     */
    private void showTimingDialog(int type) {
        TimingSendDialog dialog = new TimingSendDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (type == 0) {
            dialog.showWithTime(0, type);
        } else if (type == 1) {
            dialog.showWithTime(0, type);
        } else {
            dialog.showWithTime(0, 2);
        }

        dialog.setOnSettingTimeListener(new TimingSendListener(this, dialog));
        dialog.setOnDismissListener(new DialogDismissListener(this));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets the activity window's alpha to 0.5 after the timing dialog is set up.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
    }
    /**
     * The count is checked first, so the index loop runs only when both lists have the same length
     * and originalHashes has a key for each index. Any row whose hash differs at the same index
     * counts, so reordering rows is also a change.
     */
    private boolean hasChanges() {
        List<CaoGaoDetailsEntity.TzObjectBean> current = listAdapter.getData();

        if (originalCount != current.size()) {
            return true;
        }
        for (int i = 0; i < current.size(); i++) {
            CaoGaoDetailsEntity.TzObjectBean obj = current.get(i);
            if (obj.getContentHashCode() != originalHashes.get(i)) {
                return true;
            }
        }
        // Rows match the baseline here, so only a change of notice method, template or send time is
        // left to report.
        return originalNotice != noticeMethod
                || !TextUtils.equals(originalTemplateId, templateId) || !TextUtils.equals(originalSendTime, sendTime);
    }

    /**
     * Fetches the account balance with only a timestamp and its signature. It runs on every
     * onResume, so the send dialog gets a recent value; network errors are ignored and keep the
     * old value.
     */
    private void loadMoney() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("timestamp", new Date().getTime() / 1000 + "");
        params.put("sign", AppUtils.signParams(params));
        draftApi.loadMineMessage(params, response -> {
            if (response.isSuccess()) {
                money = response.getData().getMoney();
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, error -> {
        });
    }

    /**
     * Back with no changes finishes at once. Back with changes shows the save prompt only for the
     * first event of a press and returns true to consume it; repeats of a held key, and every
     * other key, return false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !hasChanges()) {
            finish();
            return false;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            new DialogHelper().showCancelableDialog(this, "保存草稿", "是否重新保存至草稿箱？",
                    onPositiveListener -> saveDraft(saveType), onNegativeListener -> finish());
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMoney();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @NotNull
    @Override
    public AppCompatActivity getActivityInstance() {
        return this;
    }

    /**
     * Runs after the record permission is granted; the helper is made on first use and reused, and
     * recognised input goes to a PhoneAddListener bound to this activity.
     */
    public void startVoiceInput() {
        if (speechHelper == null) {
            speechHelper = SpeechInputHelper.create(this);
        }
        speechHelper.startSpeech(new PhoneAddListener(this));
    }
}
