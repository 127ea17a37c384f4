/*
 * A dial-pad screen in which the text of tvPhone is the number being built and the one that gets
 * called. Digit and dash keys append characters to it through onClick, and the delete key trims
 * its last character. A contact pick, a scan result, a ScanMobileEvent or a speech session can
 * replace it. Each extra action (speech, call, contact pick, scan) first asks RxPermissions for
 * its permission group and goes ahead only when it is granted, otherwise it shows a toast. The
 * listeners use rxPermissions, which initData creates, so initData must have run before any of
 * those taps.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.renrobex.yunmagpie.Enum.DataDeliverType;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.scan.ScanMobileActivity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.base.AppConstants;
import app.event.ScanMobileEvent;
import app.listener.CallPhoneInputCallback;
import app.listener.CallPhoneLongClickListener;
import app.util.SpeechInputHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

public class CallPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.tv_phone)
    public AppCompatTextView tvPhone;
    @BindView(R.id.tv_one)
    public AppCompatTextView tvOne;
    @BindView(R.id.tv_two)
    public AppCompatTextView tvTwo;
    @BindView(R.id.tv_three)
    public AppCompatTextView tvThree;
    @BindView(R.id.tv_four)
    public AppCompatTextView tvFour;
    @BindView(R.id.tv_five)
    public AppCompatTextView tvFive;
    @BindView(R.id.tv_six)
    public AppCompatTextView tvSix;
    @BindView(R.id.tv_seven)
    public AppCompatTextView tvSeven;
    @BindView(R.id.tv_eight)
    public AppCompatTextView tvEight;
    @BindView(R.id.tv_nine)
    public AppCompatTextView tvNine;
    @BindView(R.id.tv_)
    public AppCompatTextView tv;
    @BindView(R.id.tv_zero)
    public AppCompatTextView tvZero;
    @BindView(R.id.tv_del)
    public AppCompatTextView tvDel;
    @BindView(R.id.btn_call)
    public AppCompatButton btnCall;
    @BindView(R.id.tv_tongxunlu)
    public AppCompatTextView tvTongxunlu;
    @BindView(R.id.rel_speek)
    public RelativeLayout relSpeek;
    @BindView(R.id.iv_scanner_phone)
    public AppCompatImageView ivScannerPhone;
    /**
     * Created in initData and null before that; the permission requests in initListener go through
     * it.
     */
    public RxPermissions rxPermissions;
    /**
     * Created lazily by the first startSpeechRecognition call and reused after that;
     * getSpeechManager returns it and may return null before then.
     */
    public SpeechInputHelper speechManager;
    /**
     * Created in initData with a null init listener; configureSpeech writes its recognition
     * parameters.
     */
    public RecognizerDialog recognizerDialog;
    public RecognizerDialogListener recognizerListener;
    /**
     * Separates the scan result from the contact pick, which uses request code 0 in
     * onActivityResult.
     */
    public static final int SCAN_REQUEST_CODE = 100;
    public String speechResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_phone;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {
    }

    @Override
    public void initListener() {
        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        tvThree.setOnClickListener(this);
        tvFive.setOnClickListener(this);
        tvFour.setOnClickListener(this);
        tvSix.setOnClickListener(this);
        tvSeven.setOnClickListener(this);
        tvEight.setOnClickListener(this);
        tvNine.setOnClickListener(this);
        tvZero.setOnClickListener(this);
        tv.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        // A long press on delete goes to CallPhoneLongClickListener, which receives this activity;
        // a short press trims one character in onClick.
        tvDel.setOnLongClickListener(new CallPhoneLongClickListener(this));
        // Speech input starts only once the recordPermissions group is granted.
        relSpeek.setOnClickListener(view -> rxPermissions
                .request(AppConstants.recordPermissions)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // 权限被授予了，执行录音操作
                        startSpeechRecognition();
                    } else {
                        ToastUtils.showShort("语音权限被拒绝！");
                        // 权限被拒绝了，做出合适的处理
                    }
                }));
        // The call is placed only when callPhonePermissions is granted, so callPhoneNumber never
        // runs without that answer.
        btnCall.setOnClickListener(view -> rxPermissions
                .request(AppConstants.callPhonePermissions)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        callPhoneNumber();
                    } else {
                        ToastUtils.showShort("拨打电话权限被拒绝！");
                        // 权限被拒绝了，做出合适的处理
                    }
                }));
        // The contact button is looked up inside the title bar, and the picker uses request code
        // 0, which onActivityResult matches to read the chosen phone row.
        baseTitleLayout.findViewById(R.id.tv_tongxunlu).setOnClickListener(view -> rxPermissions
                .request(AppConstants.contactPermissions)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_PICK);
                        // 设置显示联系人数据
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // 设置请求的类型
                        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                        // 第二个参数表示请求码，识别请求的启动的是哪个意图
                        startActivityForResult(intent, 0);
                    } else {
                        ToastUtils.showShort("请手动授权才可使用哦！");
                    }
                }));
        // The scan screen gets the ActivityResult delivery code under the "DataDeliverType" extra,
        // and its answer comes back to onActivityResult under SCAN_REQUEST_CODE.
        ivScannerPhone.setOnClickListener(view -> rxPermissions
                .request(AppConstants.scanPermissions)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Intent intent = new Intent(this, ScanMobileActivity.class);
                        intent.putExtra("DataDeliverType", DataDeliverType.ActivityResult.getCode());
                        startActivityForResult(intent, SCAN_REQUEST_CODE);
                    } else {
                        ToastUtils.showShort("请手动授权才可使用哦！");
                    }
                }));
    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("拨打电话");
        rxPermissions = new RxPermissions(this);

        recognizerDialog = new RecognizerDialog(this, null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick or scan leaves tvPhone unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                if (data != null) {
                    String name = null;
                    String phone = null;
                    // 拿到点击的联系人URI
                    Uri uri = data.getData();
                    // 解析uri返回cursor但有行无很多列
                    ContentResolver reContentResolverol = getContentResolver();

                    Cursor cursor = null;
                    if (uri != null) {
                        // The projection holds only "display_name" and "data1", the values of
                        // PhoneLookup.DISPLAY_NAME and Phone.NUMBER, so the getColumnIndex lookups
                        // below find both columns.
                        cursor = reContentResolverol.query(uri, new String[]{"display_name", "data1"}, null, null, null);
                    }
                    if (cursor != null) {
                        // 解析cursor 获取联系人和电话号码
                        while (cursor.moveToNext()) {
                            name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                            phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        cursor.close();
                        if (null != phone) {
                            // Dashes become spaces and then all spaces are removed, so "138-0013
                            // 8000" becomes "13800138000".
                            phone = phone.replaceAll("-", " ").replaceAll(" ", "");
                        }

                        tvPhone.setText(phone);
                    }
                    Log.i("TAG", "联系人：==" + name + "name" + phone);
                }
            } else if (requestCode == SCAN_REQUEST_CODE) {
                // The scan branch reads the number from the "phone" extra and overwrites whatever
                // was typed.
                String phone = data.getStringExtra("phone");
                tvPhone.setText(phone);
            }
        }
    }


    /**
     * Each key appends its character, so "138" plus a tap on the five key gives "1385", and the
     * dash key adds "-".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_one:
                tvPhone.setText(tvPhone.getText().toString() + "1");
                break;
            case R.id.tv_two:
                tvPhone.setText(tvPhone.getText().toString() + "2");
                break;
            case R.id.tv_three:
                tvPhone.setText(tvPhone.getText().toString() + "3");
                break;
            case R.id.tv_five:
                tvPhone.setText(tvPhone.getText().toString() + "5");
                break;
            case R.id.tv_four:
                tvPhone.setText(tvPhone.getText().toString() + "4");
                break;
            case R.id.tv_six:
                tvPhone.setText(tvPhone.getText().toString() + "6");
                break;
            case R.id.tv_seven:
                tvPhone.setText(tvPhone.getText().toString() + "7");
                break;
            case R.id.tv_eight:
                tvPhone.setText(tvPhone.getText().toString() + "8");
                break;
            case R.id.tv_nine:
                tvPhone.setText(tvPhone.getText().toString() + "9");
                break;
            case R.id.tv_zero:
                tvPhone.setText(tvPhone.getText().toString() + "0");
                break;
            case R.id.tv_:
                tvPhone.setText(tvPhone.getText().toString() + "-");
                break;
            case R.id.tv_del:
                // The emptiness check keeps substring(0, -1) from throwing on an empty field;
                // "1385" becomes "138".
                if (!TextUtils.isEmpty(tvPhone.getText().toString())) {
                    tvPhone.setText(tvPhone.getText().toString().substring(0, tvPhone.getText().toString().length() - 1));
                }
                break;

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 请求相关权限
     */
    private void requestPermissions() {
        try {
            // Runtime checks apply only from Android M. The result for WRITE_EXTERNAL_STORAGE
            // decides both requests below, and both use request code 0x0010.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int checkpermission = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (checkpermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.LOCATION_HARDWARE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_SETTINGS,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_CONTACTS}, 0x0010);
                }
                if (checkpermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION},
                            0x0010);
                }
            }
        } catch (Exception e) {
            // Any failure while checking or requesting is printed, not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Each call starts a new speech session with a fresh CallPhoneInputCallback bound to this
     * activity, while the helper itself is kept.
     */
    public void startSpeechRecognition() {
        if (null == this.speechManager) {
            this.speechManager = SpeechInputHelper.create(this);
        }
        this.speechManager.startSpeech(new CallPhoneInputCallback(this));
    }

    /**
     * Clears "params", then sets cloud engine, JSON results, Mandarin Chinese and WAV audio. The
     * recording path is built from result, so "abc" gives the external storage directory followed
     * by /MyApplication/abc.wav.
     */
    private void configureSpeech(String result) {
        // 设置参数
        recognizerDialog.setParameter("params", null);
        recognizerDialog.setParameter("engine_type", "cloud");
        recognizerDialog.setParameter("result_type", "json");
        recognizerDialog.setParameter("language", "zh_cn");
        recognizerDialog.setParameter("accent", "mandarin");
        recognizerDialog.setParameter("vad_bos", "4000");
        recognizerDialog.setParameter("vad_eos", "2000");
        recognizerDialog.setParameter("asr_ptt", "1");
        recognizerDialog.setParameter("audio_format", "wav");
        recognizerDialog.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/MyApplication/" + result + ".wav");
    }

    /**
     * ACTION_CALL places the call at once with the raw field text, dashes included, so "138-1"
     * becomes "tel:138-1". It is reached only after callPhonePermissions is granted.
     */
    private void callPhoneNumber() {
        // 这是一个隐式意图，我们只需要告诉手机是[拨打电话]，另外把电话号码传递过去就可以了
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + tvPhone.getText().toString()));
        startActivity(intent);
    }

    //根据uri查询通讯录中的姓名和电话号码，放入String []数组
    private String[] getContactNameAndPhone(Uri uri) {
        // Slot 0 holds the display name and slot 1 the number. The method returns null when the
        // first query returns no cursor.
        String[] strings = new String[2];
        ContentResolver resolver = getContentResolver();

        // Reads the display name and _ID of the first row at uri, then queries Phone rows whose
        // CONTACT_ID equals that _ID and takes the first row's number.
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            // 获取联系人姓名
            strings[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            // 获取联系人的_ID字段值，用来作为查询电话号码的条件
            String contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            // 根据联系人ID查询联系人的电话号码
            Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null
                    , ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactID, null, null);
            if (phoneCursor != null) {
                phoneCursor.moveToFirst();
                // 获取电话号码
                strings[1] = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            phoneCursor.close();
            cursor.close();
            return strings;
        } else {
            return null;
        }
    }

    /**
     * Matches an optional leading "+" or "-" followed by digits only, so "+8613" matches and
     * "12-3" does not; a sign alone also matches because the digits may be absent.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * EventBus handler that replaces the field with the scanned mobile number, discarding typed
     * digits.
     */
    @Subscribe
    public void getScnnerMobile(ScanMobileEvent scanMobileEvent) {
        tvPhone.setText(scanMobileEvent.getMobile());
    }

    public static SpeechInputHelper getSpeechManager(CallPhoneActivity callPhoneActivity) {
        return callPhoneActivity.speechManager;
    }
}
