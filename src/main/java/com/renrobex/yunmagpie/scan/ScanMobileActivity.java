/*
 * Scans phone numbers with the camera and delivers them according to the DataDeliverType passed in
 * the intent. BarcodeScanManager reports each decode to onScanResult; a valid mobile either ends
 * the screen as the activity result or is appended to phones, re-marked for duplicates and shown
 * in the list. Leaving by back key, navigation icon or end-scan button first runs dispatchDeliver,
 * which posts events or writes database rows from the collected list. Except in activity-result
 * mode, every scan ends by sending message 7 to the preview handler.
 */
package com.renrobex.yunmagpie.scan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrobex.yunmagpie.Enum.DataDeliverType;
import com.renrobex.yunmagpie.Enum.ScanPreviewMode;
import com.renrobex.yunmagpie.Enum.TemplateType;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.ScanPhoneListAdapter;
import com.renrobex.yunmagpie.entity.ScannerPhoneEntity;
import com.renrobex.yunmagpie.entity.dao.KhMessage;
import com.renrobex.yunmagpie.entity.dao.YxKhMessage;
import com.renrobex.yunmagpie.view.Preview;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import app.base.GreenDaoManager;
import app.scan.BarcodeScanManager;
import app.scan.CameraCallback;
import app.scan.ScanLifecycle;
import app.scan.ScanResult;
import app.event.DraftSavedEvent;
import app.event.ScanMobileEvent;
import app.scan2.PhoneItemClickListener;
import app.scan2.PreviewHandler;
import app.util.AppUtils;
import app.util.PhoneValidator;
import app.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScanMobileActivity extends Activity implements CameraCallback {

    @BindView(R.id.preview)
    public Preview preview;
    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.tv_lighting)
    public AppCompatTextView tvLighting;
    @BindView(R.id.iv_lighting)
    public AppCompatImageView ivLighting;
    @BindView(R.id.tv_tips1)
    public AppCompatTextView tvTips1;
    @BindView(R.id.tv_tips2)
    public AppCompatTextView tvTips2;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.line_end_scan)
    public LinearLayoutCompat lineEndScan;

    //用来保存手机号
    public List<ScannerPhoneEntity> phones = new ArrayList<>();
    public ScanPhoneListAdapter phoneAdapter;

    /**
     * Both default to None and are replaced in onCreate from the DataDeliverType and TemplateType
     * intent extras.
     */
    public DataDeliverType deliverType = DataDeliverType.None;
    public TemplateType templateType = TemplateType.None;

    @SuppressLint("HandlerLeak")
    public Handler handler = new PreviewHandler(this);

    /**
     * Static entry that lets code holding an activity instance reach the private refreshPhoneList.
     */
    public static void refreshPhones(ScanMobileActivity activity, List<ScannerPhoneEntity> phones) {
        activity.refreshPhoneList(phones);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_stock_scan);
        ButterKnife.bind(this);

        baseTitleLayout.setTitle("扫描");
        baseTitleLayout.setTitleAlignLeft(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);        //设置数据默认从下到上显示
        layoutManager.setReverseLayout(true);       //设置记录从上到下增加
        phoneAdapter = new ScanPhoneListAdapter(R.layout.item_scan_phone_list_view, phones);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(phoneAdapter);

        // The torch state is read from the scanner on each tap, and the label and icon are set to
        // offer the opposite action.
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
        // The navigation icon and the end-scan button both deliver the collected numbers before
        // closing, the same as the back key.
        baseTitleLayout.getNavigationView().setOnClickListener(v -> {
            dispatchDeliver();
            finish();
        });
        lineEndScan.setOnClickListener(view-> {
            dispatchDeliver();
            finish();
        });

        // Starts the scanner with this activity as the result callback and with the preview
        // handler; this runs before the delivery mode is read from the intent.
        BarcodeScanManager.initScanner(getApplication(), this, "0", ScanPreviewMode.ScanPreviewMode0, handler);

        // Absent extras read as 0, which typeOf maps to an enum value.
        int type = getIntent().getIntExtra("DataDeliverType", 0);
        deliverType = DataDeliverType.typeOf(type);
        int templateType = getIntent().getIntExtra("TemplateType", 0);
        this.templateType = TemplateType.typeOf(templateType);
        // In activity-result mode the first valid number closes the screen, so the tips, list and
        // end button are hidden; INVISIBLE keeps their layout space.
        if (deliverType == DataDeliverType.ActivityResult) {
            tvTips1.setVisibility(View.INVISIBLE);
            tvTips2.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
            lineEndScan.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acting only on the first key event keeps a held back key from delivering and finishing
        // more than once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dispatchDeliver();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview is released and scanning stopped on every pause; onResume starts scanning
        // again.
        preview.release();
        ScanLifecycle.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        ScanLifecycle.start(this);
    }

    @Override
    public void onCameraReady() {

    }

    /**
     * Hands the scanned list on according to deliverType. The database modes insert one row per
     * entry, repeats included, into the table matching templateType, and other template types
     * insert nothing. SendEventToRefresh posts even with an empty list, while
     * DatebaseAndSendEventToRefresh posts only if something was scanned. SendEventWithData posts
     * the phones list object itself.
     */
    private void dispatchDeliver() {
        switch (deliverType) {
            case None:
            case ActivityResult:
                break;
            case SendEventToRefresh:
                // 发送事件，通知更新数据
                EventBus.getDefault().post(new DraftSavedEvent());
                break;
            case SendEventWithData:
                // 把手机号通过事件发送出去
                EventBus.getDefault().post(phones);
                break;
            case Datebase: {
                if (templateType == TemplateType.Market) {
                    for (int i = 0; i < phones.size(); i++) {
                        YxKhMessage yxKhMessage = new YxKhMessage();
                        yxKhMessage.setMobile(phones.get(i).getPhone());
                        GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().insert(yxKhMessage);
                    }
                }
                else if (templateType == TemplateType.Univariate) {
                    for (int i = 0; i < phones.size(); i++) {
                        KhMessage khMessage = new KhMessage();
                        khMessage.setMobile(phones.get(i).getPhone());
                        GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().insert(khMessage);
                    }
                }
                break;
            }
            case DatebaseAndSendEventToRefresh: {
                if (templateType == TemplateType.Market) {
                    for (int i = 0; i < phones.size(); i++) {
                        YxKhMessage yxKhMessage = new YxKhMessage();
                        yxKhMessage.setMobile(phones.get(i).getPhone());
                        GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().insert(yxKhMessage);
                    }
                }
                else if (templateType == TemplateType.Univariate) {
                    for (int i = 0; i < phones.size(); i++) {
                        KhMessage khMessage = new KhMessage();
                        khMessage.setMobile(phones.get(i).getPhone());
                        GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().insert(khMessage);
                    }
                }
                // 发送事件，通知更新数据
                if (phones.size() > 0)
                    EventBus.getDefault().post(new DraftSavedEvent());
                break;
            }
        }
    }

    @Override
    public void onScanResult(ScanResult result) {
        Log.e("TAG", "sldksld----" + result.expressId);
        // An invalid scan adds nothing: the toast is shown and message 7 sent before returning.
        if (!PhoneValidator.isMobile(result.expressId)) {
            ToastUtils.showShort("请扫描有效的手机号");
            handler.sendEmptyMessage(7);

            return;
        }

        // Returns the first valid number under the phone extra and finishes at once, skipping the
        // list, speech, bitmap recycling and message 7.
        if (deliverType == DataDeliverType.ActivityResult) {
            Intent intent = new Intent();
            intent.putExtra("phone", result.expressId);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        // Only a repeat of the most recent entry is refused: scanning A, A rejects the second, but
        // A, B, A keeps all three and refreshPhoneList marks both A entries.
        if (phones.size() > 0 && phones.get(phones.size() - 1).getPhone().equals(result.expressId)) {
            ToastUtils.showShort("手机号重复");
            handler.sendEmptyMessage(7);
            return;
        } else {
            ScannerPhoneEntity entity = new ScannerPhoneEntity();
            entity.setIshas(0);
            entity.setPhone(result.expressId);
            phones.add(entity);
            // 刷新手机号列表
            refreshPhoneList(phones);
        }

        // Reads the number aloud when speech is turned on in the user preferences.
        if (UserPrefs.isSpeakEnabled()) {
            AppUtils.speak(this, result.expressId);
        }

        // 发送事件
        if ((getIntent().getStringExtra("scanmobile")) != null) {
            EventBus.getDefault().post(new ScanMobileEvent(result.expressId));
            finish();
        }
        // 绑定子条目控件点击事件，监听处理控件点击监听事件
        phoneAdapter.setOnItemChildClickListener(new PhoneItemClickListener(this));
        // Scrolls to the last index, which holds the entry just added.
        recyclerView.scrollToPosition(phoneAdapter.getItemCount() - 1);

        if (result != null) {
            // Frees the preview bitmap once the result is handled; the isRecycled check avoids
            // recycling it twice, and clearing the field drops the reference.
            if (null != result.preview && !result.preview.isRecycled()) {
                result.preview.recycle();
            }
            result.preview = null;
        }

        handler.sendEmptyMessage(7);
    }

    /**
     * Marks repeated numbers across the whole list: each number seen more than once gets ishas
     * equal to its 1-based place in the order repeats are found, on every occurrence, and unique
     * numbers get 0. For A, B, A, C, B the repeats are found as A then B, so both A entries get 1,
     * both B entries get 2 and C gets 0.
     */
    private void refreshPhoneList(List<ScannerPhoneEntity> phones) {
        ArrayList<String> duplicates = new ArrayList<>();
        HashMap<String, Integer> maps = new HashMap<>();
        for (int i = 0; i < phones.size(); i++) {
            ScannerPhoneEntity bean = phones.get(i);
            if (maps.containsKey(bean.getPhone())) {
                if (!duplicates.contains(bean.getPhone()))
                    duplicates.add(bean.getPhone());
                maps.put(bean.getPhone(), maps.get(bean.getPhone()) + 1);
            } else {
                maps.put(bean.getPhone(), 1);
            }
        }
        for (int i = 0; i < phones.size(); i++) {
            ScannerPhoneEntity bean = phones.get(i);
            int index = duplicates.indexOf(bean.getPhone());
            if (index >= 0) {
                bean.setIshas(index + 1);
            } else {
                bean.setIshas(0);
            }
        }
        // Passes the same list back in and forces a full redraw so changed ishas marks on older
        // rows show too.
        phoneAdapter.setNewData(phones);
        phoneAdapter.notifyDataSetChanged();
    }
}
