/*
 * Runs a camera barcode-scanning screen that collects customer records into a list and hands them
 * off when the user leaves. initData reads the intent extras, builds the adapter and picks the
 * numbering mode and delivery type. initListener then starts the scanner with the shared handler
 * and wires the exit controls, so it relies on the adapter already existing. Each decoded code
 * arrives in onScanResult, which filters it and posts message 7 or 8 to the ScanerTwoHandler. The
 * handler and listener classes reach back into this activity through the static accessors. Every
 * exit path checks that all records have a valid phone number before deliverData stores or
 * broadcasts the list and the activity finishes.
 */
package com.renrobex.yunmagpie.scan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrobex.yunmagpie.Enum.DataDeliverType;
import com.renrobex.yunmagpie.Enum.GoodsNumberMode;
import com.renrobex.yunmagpie.Enum.ScanPreviewMode;
import com.renrobex.yunmagpie.Enum.TemplateType;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.ScannerDsClientListAdater;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.ScanCodeBean;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;
import com.renrobex.yunmagpie.view.Preview;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.base.GreenDaoManager;
import app.scan.BarcodeScanManager;
import app.scan.CameraCallback;
import app.scan.ScanLifecycle;
import app.scan.ScanResult;
import app.scan2.ScanerTwoHandler;
import app.scan2.ScanerTwoCancelListener;
import app.scan2.ScanerTwoConfirmListener;
import app.scan2.ScanerTwoItemChildClickListener;
import app.scan2.ScanerTwoDismissListener;
import app.dialog.misc.PhoneInputDialog;
import app.util.PhoneValidator;
import app.event.DraftSavedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ScanerTwoActivity extends BaseActivity implements CameraCallback {


    private static final String TAG = "TAG";

    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.iv_lighting)
    public AppCompatImageView ivLighting;
    @BindView(R.id.tv_lighting)
    public AppCompatTextView tvLighting;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_show_msg)
    public AppCompatTextView tvShowMsg;
    @BindView(R.id.btn_reset_scan)
    public AppCompatButton btnResetScan;
    @BindView(R.id.line_end_scan)
    public LinearLayoutCompat lineEndScan;
    @BindView(R.id.preview)
    public Preview preview;

    public static boolean isScanning = false;

    /**
     * Values from the launching intent; goodsPrefix and goodsNum are joined into the item number
     * shown in tvShowMsg.
     */
    public String goodsPrefix, sendType, goodsNum;
    /**
     * Backing list handed to the adapter in initData; the exit checks and deliverData read it back
     * through adapter.getData().
     */
    public List<DsKhMessage> dataList = new ArrayList<>();
    /**
     * Stays at this default when the tvBcode extra matches none of the labels tested in initData.
     */
    public GoodsNumberMode goodsNumberMode = GoodsNumberMode.PhoneNumberLastFourBit;
    public ScannerDsClientListAdater adapter = null;
    public PhoneInputDialog scanHelper;

    /**
     * Created in initData and released either in deliverData after a database save or in
     * onDestroy; it is set to null each time, so it is released at most once.
     */
    public MediaPlayer mediaPlayer = null;

    /**
     * Both come from integer intent extras read at the end of initData, with 0 used when an extra
     * is absent; deliverData switches on them.
     */
    public DataDeliverType dataDeliverType = DataDeliverType.None;
    public TemplateType templateType = TemplateType.None;

    /**
     * These static accessors let the handler, dialog and listener classes, which only hold the
     * activity, read and change its state.
     */
    public static List<DsKhMessage> getDataList(ScanerTwoActivity activity) {
        return activity.dataList;
    }

    public static ScannerDsClientListAdater getAdapter(ScanerTwoActivity activity) {
        return activity.adapter;
    }

    public static GoodsNumberMode getGoodsNumberMode(ScanerTwoActivity activity) {
        return activity.goodsNumberMode;
    }

    public static String getGoodsPrefix(ScanerTwoActivity activity) {
        return activity.goodsPrefix;
    }

    public static String getSendType(ScanerTwoActivity activity) {
        return activity.sendType;
    }

    public static String getGoodsNum(ScanerTwoActivity activity) {
        return activity.goodsNum;
    }

    public static void setGoodsNum(ScanerTwoActivity activity, String goodsNum) {
        activity.goodsNum = goodsNum;
    }

    public static MediaPlayer getMediaPlayer(ScanerTwoActivity activity) {
        return activity.mediaPlayer;
    }

    public static PhoneInputDialog getScanHelper(ScanerTwoActivity activity) {
        return activity.scanHelper;
    }

    public static void setScanHelper(ScanerTwoActivity activity, PhoneInputDialog scanHelper) {
        activity.scanHelper = scanHelper;
    }

    /**
     * Exposes the private markRepeatPhones so outside classes can relabel duplicates and redraw
     * the list after changing it.
     */
    public static void refreshList(ScanerTwoActivity activity, List<DsKhMessage> list) {
        activity.markRepeatPhones(list);
    }

    /**
     * Built during construction with this activity; it receives scan messages 7 and 8 and is
     * nulled in onDestroy, after which scan results are ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new ScanerTwoHandler(this);

    /**
     * Hands the scanned records to the destination chosen by dataDeliverType; it reads the live
     * adapter data, so it has to run before finish().
     */
    private void deliverData() {
        switch (dataDeliverType) {
            case None:
                break;
            case Datebase:
                // Rows are written to the database only for the e-commerce template; other
                // templates skip the insert. The sound player is released here because the screen
                // is about to close.
                if (templateType == TemplateType.ECommerce) {
                    List<DsKhMessage> list = adapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().insert(list.get(i));
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
                break;
            case SendEventToRefresh:
                EventBus.getDefault().post(new DraftSavedEvent());
                break;
            case DatebaseAndSendEventToRefresh:
                if (templateType == TemplateType.ECommerce) {
                    List<DsKhMessage> list = adapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        GreenDaoManager.getInstance().getDaoSession().getDsKhMessageDao().insert(list.get(i));
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }

                // The refresh event is posted only if at least one record was scanned, unlike
                // SendEventToRefresh, which always posts.
                if (adapter.getData().size() > 0) {
                    EventBus.getDefault().post(new DraftSavedEvent());
                }
                break;
            case SendEventWithData:
                // Posts the adapter's list object itself as the event, so subscribers receive the
                // records rather than a signal to reload.
                EventBus.getDefault().post(adapter.getData());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scaner_two;
    }

    @Override
    public void initExtra() {
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Starts the scanner bound to this activity and the shared handler, so decoded results
        // come back through onScanResult.
        BarcodeScanManager.initScanner(getApplication(), this, "1", ScanPreviewMode.ScanPreviewMode1, handler);
        lineEndScan.setOnClickListener(v -> {

            // Every record must carry a valid phone number; the first one that fails shows a
            // non-cancelable dialog and aborts the exit without saving.
            for (DsKhMessage message : adapter.getData()) {
                if (!PhoneValidator.isPhoneNumber(message.getMobile())) {
                    AlertDialog alertDialog = new AlertDialog.Builder(ScanerTwoActivity.this)
                            .setMessage("列表中有记录缺少手机号，请录入手机号或者删除该条记录")
                            .setCancelable(false)
                            .setPositiveButton("确定", new ScanerTwoCancelListener(this))
                            .create();
                    alertDialog.show();
                    return;
                }
            }

            // 先将数据保存数据库
            deliverData();
            finish();

        });
        baseTitleLayout.setTitle("扫描");
        baseTitleLayout.getNavigationImageView().setOnClickListener(view -> {
            // 先将数据保存数据库 再跳转界面
            for (DsKhMessage message : adapter.getData()) {
                if (!PhoneValidator.isPhoneNumber(message.getMobile())) {
                    AlertDialog alertDialog = new AlertDialog.Builder(ScanerTwoActivity.this)
                            .setMessage("列表中有记录缺少手机号，请录入手机号或者删除该条记录")
                            .setCancelable(false)
                            .setPositiveButton("确定", new ScanerTwoConfirmListener(this))
                            .create();
                    alertDialog.show();
                    return;
                }
            }

            deliverData();
            finish();

        });
        btnResetScan.setOnClickListener(v -> {
            // Posts message 7 after a 500 ms delay, the same message the scan filters send when
            // they reject a code.
            handler.sendEmptyMessageDelayed(7, 500);
        });

        // Relies on the adapter created in initData, so initData has to run before this method.
        adapter.setOnItemChildClickListener(new ScanerTwoItemChildClickListener(this));
    }

    @Override
    public void initData() {
        goodsPrefix = getIntent().getStringExtra("hjh");
        sendType = getIntent().getStringExtra("sendtype");
        goodsNum = getIntent().getStringExtra("goodsnum");
        String tvBcode = getIntent().getStringExtra("tvBcode");
        mediaPlayer = MediaPlayer.create(this, R.raw.voice_di);
        // The label 无 ("none") from the previous screen means no prefix, so it is cleared rather
        // than shown.
        if (goodsPrefix.equals("无")) {
            goodsPrefix = "";
        }
        Log.i(TAG, tvBcode);
        // Maps the numbering label to a mode. Only the first comparison trims whitespace, and an
        // unmatched label keeps the default mode and leaves goodsNum as received.
        if (tvBcode.trim().equals("手机后四位")) {
            goodsNumberMode = GoodsNumberMode.PhoneNumberLastFourBit;
            // In this mode goodsNum holds the label text itself, so the header shows the label
            // after the prefix.
            goodsNum = "手机后四位";
        } else if (tvBcode.equals("无编号模式")) {
            goodsNumberMode = GoodsNumberMode.NoNumber;
        } else if (tvBcode.equals("递增")) {
            goodsNumberMode = GoodsNumberMode.Increase;
        } else if (tvBcode.equals("递减")) {
            goodsNumberMode = GoodsNumberMode.Decrease;
        } else if (tvBcode.equals("固定")) {
            goodsNumberMode = GoodsNumberMode.Fixed;
        }

        // Example: sendType X, prefix A and goodsNum 12 give 当前发送方式:X   货号【A12】.
        tvShowMsg.setText("当前发送方式:" + sendType + "   货号【" + goodsPrefix + goodsNum + "】");

        adapter = new ScannerDsClientListAdater(R.layout.item_ds_client_view, dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The reversed layout draws the last list entry at the top, so the most recent scan
        // appears first.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Toggles the torch from its actual current state rather than a local flag, then updates
        // the label and icon to offer the opposite action.
        tvLighting.setOnClickListener(v -> {
            if (BarcodeScanManager.getInstance().isTorchOn()) {
                BarcodeScanManager.getInstance().setTorch(false);
                tvLighting.setText("打开闪光灯");
                ivLighting.setImageResource(R.mipmap.cui_flash);
            } else {
                BarcodeScanManager.getInstance().setTorch(true);
                tvLighting.setText("关闭闪光灯");
                ivLighting.setImageResource(R.mipmap.cui_flash_close);
            }
        });
        // Read after the list is built; typeOf maps the integer, with 0 passed when the extra is
        // missing.
        dataDeliverType = DataDeliverType.typeOf(getIntent().getIntExtra("DataDeliverType", 0));
        templateType = TemplateType.typeOf(getIntent().getIntExtra("TemplateType", 0));
    }

    @Override
    public void onCameraReady() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops delayed posts, such as the 500 ms ones, from reaching a
        // destroyed activity; nulling the handler also makes onScanResult drop late results.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first key-down is handled; auto-repeat events while the key is held
                // fall through to the default handling.
                if (event.getRepeatCount() == 0) {

                    for (DsKhMessage message : adapter.getData()) {
                        if (!PhoneValidator.isPhoneNumber(message.getMobile())) {
                            AlertDialog alertDialog = new AlertDialog.Builder(ScanerTwoActivity.this)
                                    .setMessage("列表中有记录缺少手机号，请录入手机号或者删除该条记录")
                                    .setCancelable(false)
                                    .setPositiveButton("确定", new ScanerTwoDismissListener(this))
                                    .create();
                            alertDialog.show();
                            // Returning true consumes the back press, so the activity stays open
                            // while the dialog is shown.
                            return true;
                        }
                    }

                    // 先将数据保存数据库
                    deliverData();
                    finish();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview and scan registration are released here and registration is redone in
        // onResume, so results are only received while the screen is in the foreground.
        preview.release();
        ScanLifecycle.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        ScanLifecycle.register(this);
    }


    @Override
    public void onScanResult(ScanResult result) {
        if (result != null) {
            // The preview bitmap is not used here, so it is recycled at once to free its memory;
            // the isRecycled check avoids recycling it twice.
            if (result.preview != null && !result.preview.isRecycled()) {
                result.preview.recycle();
                result.preview = null;
            }
            ScanCodeBean bean = new ScanCodeBean(result.expressId, result.barcode);
            // Once onDestroy has nulled the handler, results are dropped.
            if (handler != null) {
                if (PhoneValidator.isWaybillNumber(result.barcode)) {
                    // Waybill codes shorter than 7 characters are rejected at once with message 7;
                    // for example, a 6-character code never reaches the list.
                    if (result.barcode.length() < 7) {
                        handler.sendEmptyMessage(7);
                    } else {
                        // A new waybill is refused while the last row still has no valid phone, so
                        // each waybill must get its phone before the next one is scanned.
                        if (adapter.getData().size() > 0) {
                            DsKhMessage dsKhMessage = adapter.getData().get(adapter.getData().size() - 1);  // 获取最后一条数据
                            if (PhoneValidator.isPhoneNumber(dsKhMessage.getMobile())) {

                            } else {
                                Toast.makeText(this, "当前已存在运单号的数据没有手机号，请先录入手机号", Toast.LENGTH_SHORT).show();
                                handler.sendEmptyMessageDelayed(7, 500);
                                return;
                            }
                        }
                        // Message 8 carries the bean with both scanned values to the handler.
                        handler.sendMessage(handler.obtainMessage(8, bean));
                    }
                } else if (PhoneValidator.isPhoneNumber(result.expressId)) {
                    // 不能和列表中最后一条重复
                    if (adapter.getData().size() > 0) {
                        DsKhMessage dsKhMessage = adapter.getData().get(adapter.getData().size() - 1);  // 获取最后一条数据
                        // Only the last row is compared, so the same phone may still reappear
                        // further down the list; markRepeatPhones labels such duplicates.
                        if (result.expressId.equals(dsKhMessage.getMobile())) {
                            Toast.makeText(this, "连续两次扫描的手机号不能一致", Toast.LENGTH_SHORT).show();
                            handler.sendEmptyMessageDelayed(7, 500);
                            return;
                        }
                    }
                    handler.sendMessage(handler.obtainMessage(8, bean));
                } else {
                    // Codes that are neither a waybill nor a phone number are rejected with
                    // message 7.
                    handler.sendEmptyMessage(7);
                }
            }
        }
    }


    // 标记重复的手机号
    private void markRepeatPhones(List<DsKhMessage> list) {
        // The first pass collects each phone seen more than once, in the order of its first
        // repeat. The second pass labels every row that has such a phone with 重 plus the phone's
        // 1-based position. Example: phones A, B, A, C, B give repeats [A, B], so both A rows get
        // 重1, both B rows get 重2 and C gets an empty label.
        List<String> repeatPhone = new ArrayList<>();
        Map<String, Integer> phones = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            DsKhMessage message = list.get(i);
            if (phones.containsKey(message.getMobile())) {
                if (!repeatPhone.contains(message.getMobile())) {
                    repeatPhone.add(message.getMobile());
                }
                phones.put(message.getMobile(), phones.get(message.getMobile()) + 1);
            } else {
                phones.put(message.getMobile(), 1);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            DsKhMessage message = list.get(i);
            int index = repeatPhone.indexOf(message.getMobile());
            if (index >= 0) {
                String text = String.format("重%d", index + 1);
                message.setRepeatPhoneDesc(text);
            } else {
                // Rows with a unique phone get an empty label, which clears any label left from an
                // earlier pass.
                message.setRepeatPhoneDesc("");
            }
        }
        // The list passed in replaces the adapter's data, then the whole view is redrawn.
        this.adapter.setNewData(list);
        this.adapter.notifyDataSetChanged();
    }
}
