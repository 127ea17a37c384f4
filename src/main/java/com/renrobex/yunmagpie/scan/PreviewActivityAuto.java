/*
 * Runs a camera screen that passes preview frames to a recognition engine and shows detected phone
 * numbers in a list, which is written to a local database when the screen is left. onResume opens
 * the back camera, and PreviewView picks a preview size, lays out the preview and starts it. Each
 * one-shot preview callback hands a frame to the FrameProcessor thread, which keeps only the
 * newest frame and runs recognizeLandscape inside the scan box that computeDisplayArea derives.
 * The overlay's onDraw on the UI thread writes focusRect, previewWidth and previewHeight, which
 * the worker thread then reads. Detected numbers come back through onPhoneDetected, and
 * updateAdapter marks repeated numbers before refreshing the list.
 */
package com.renrobex.yunmagpie.scan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.hardware.Camera;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.ScanPhoneListAdapter;
import com.renrobex.yunmagpie.entity.ScannerPhoneEntity;
import com.renrobex.yunmagpie.entity.dao.KhMessage;
import com.renrobex.yunmagpie.entity.dao.YxKhMessage;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import cardscan.engine.ScanEngine;
import app.util.DensityUtil;
import app.idcard.auth.ScanActivity;
import app.base.GreenDaoManager;
import app.scan2.InitRecognizerTask;
import app.scan2.PreviewAutoFocusHandler;
import app.scan2.PreviewFinishOnClickListener;
import app.scan2.PreviewPhoneAddRunnable;
import app.scan2.PreviewTouchFocusListener;
import app.scan2.ScanCodeCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

public class PreviewActivityAuto extends Activity implements Camera.PreviewCallback ,
        Camera.AutoFocusCallback{
    public static final String EXTRA_KEY_BOOL_BAR = "EXTRA_KEY_BOOL_BAR";

    public static final String EXTRA_KEY_APP_KEY = "EXTRA_KEY_APP_KEY";

    /**
     * What value of 'what' the auto-focus handler reacts to; onPreviewFrame posts it once, 500 ms
     * after the first frame, and onDestroy removes any pending copy.
     */
    public static final int AUTO_FOCUS_MSG = 100;       //进行自动对焦消息

    public ToneGenerator toneGenerator;


    public RecyclerView recyclerView;
    public ScanPhoneListAdapter adapter;
    public List<ScannerPhoneEntity> phoneList =new ArrayList<>();


    public static final String EXTRA_KEY_RESULT_DATA = "EXTRA_KEY_RESULT_DATA";// 识别结果数据
    public static final String EXTRA_KEY_RESULT_TYPE = "EXTRA_KEY_RESULT_TYPE";// 识别结果种类
    /**
     * Read once in onCreate to search every camera for the first back-facing one.
     */
    public int cameraCount;
    /**
     * Stays at the int default 0 when no back-facing camera is found.
     */
    public int cameraId;
    public RelativeLayout rootLayout;
    public FrameProcessor frameProcessor = null;     //帧图像处理线程
    public PreviewView previewView = null;     // 摄像头预览窗口

    public Camera camera = null;           // 摄像头句柄
    public float density = 2;              // 屏幕密度
    public ScanEngine decoder = null;      // 识别库引擎
    /**
     * Replaced in onCreate by the app's internal files directory, so this external-storage default
     * is only the value before onCreate runs.
     */
    public String saveDir = Environment
            .getExternalStorageDirectory() + "/idcardscan/";        // 默认保存路径
    public int normalColor = 0xFF2A7DF3;   // 默认边框颜色
    public int matchColor = 0xFF01D2FF;    // 匹配边框颜色
    public boolean showBar = false;

    public boolean cameraStarted = false;      // 摄像头状态是否启动
    public static boolean isMiui;                      // 是否为MIUI或EMUI系统
    /**
     * The handler keeps a reference to this activity; pending AUTO_FOCUS_MSG messages are removed
     * in onDestroy.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new PreviewAutoFocusHandler(this);  // 自动聚焦Handler
    public boolean scanning = false;

    public boolean isPortrait = true;      // 是否为竖屏
    public Set<String> scannedPhones = new HashSet<String>();   // 本次扫描已识别到的手机号
    public String scanType = null;
    public int scanCount = 0;
    public TextView hintView = null;       // 提示栏
    public TextView tipView = null;        // 提示栏
    /**
     * Written by ScanOverlayView.onDraw from its own size and read by the worker thread as the
     * preview size passed to the engine, so it is 0 until the overlay has drawn once.
     */
    public int previewWidth = 0;           // 实际绘制预览窗口宽
    public int previewHeight = 0;          // 实际绘制预览窗口高
    public int[] focusRect = new int[4];     // 识别区域坐标：上、左、下、右
    public float focusBoxHeight = 60;      // 指示框高度
    public float focusBoxOffset = 150;     // 指示框偏离距离

    /**
     * Builds a square as wide as the surface, centred horizontally and on the middle of the scan
     * box, then maps it from pixels into the camera's -1000..1000 focus coordinates. Example: on a
     * 1080x1920 surface with a box centre at y = 540, the square is (0,0)-(1080,1080) and maps to
     * left -1000, top -1000, right 1000, bottom 1080*2000/1920-1000 = 125.
     */
    private void focusAtCenter() {
        int x = previewView.getSurfaceView().getWidth() / 2;
        int y = DensityUtil.dpToPx(this, focusBoxOffset) + DensityUtil.dpToPx(this, focusBoxHeight) / 2;
        int unitX = previewView.getSurfaceView().getWidth() / 2;
        Rect focusRect = new Rect(x - unitX, y - unitX, x + unitX, y + unitX);

        int left = focusRect.left * 2000 /  previewView.getSurfaceView().getWidth() - 1000;
        int top = focusRect.top * 2000 /  previewView.getSurfaceView().getHeight() - 1000;
        int right = focusRect.right * 2000 /  previewView.getSurfaceView().getWidth() - 1000;
        int bottom = focusRect.bottom * 2000 /  previewView.getSurfaceView().getHeight() - 1000;

        //限制在(-1000,-1000)到(1000, 1000)的范围内
        left = left < -1000 ? -1000 : left;
        top = top < -1000 ? -1000 : top;
        right = right > 1000 ? 1000 : right;
        bottom = bottom > 1000 ? 1000 : bottom;

        setFocusArea(new Rect(left, top, right, bottom));
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        density = getResources().getDisplayMetrics().density;       //屏幕密度
        // Overrides the field default so the directory created below is always inside app-private
        // storage.
        saveDir = getFilesDir().getPath();
        File saveDirFile = new File(saveDir);
        if (!saveDirFile.exists()) {
            saveDirFile.mkdirs();
        }
        // PreviewView must exist before initViews and before setContentView, because its
        // constructor creates the hint and tip views and the root layout hosts it.
        previewView = new PreviewView(this);
        adapter = new ScanPhoneListAdapter(R.layout.item_scan_phone_list_view, phoneList);
        //屏幕密度
        float density = getResources().getDisplayMetrics().density;
        //根布局

        RelativeLayout relativeLayout = new RelativeLayout(this);
        //设置半透明背景
        relativeLayout.setBackgroundColor(0xaa666666);
        // The preview fills the root; the gravity rules matter only when PreviewView measures
        // smaller than its parent.
        RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        relLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        relativeLayout.addView(previewView, relLayoutParams);
        setContentView(relativeLayout);
        rootLayout=relativeLayout;
        // initViews adds the inflated scan layout on top of the preview, so it needs rootLayout to
        // be set on the line before.
        initViews();
        // Picks the first back-facing camera; if none exists, cameraId keeps its default 0 and
        // onResume opens that camera instead.
        cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }

        previewView.setOnTouchListener(new PreviewTouchFocusListener(this));

        // The engine object is created here, but the recognizer setup with the app key runs in
        // InitRecognizerTask, off the creation path.
        decoder = new ScanEngine();
        Intent intent = getIntent();
        String appKey = intent.getStringExtra(EXTRA_KEY_APP_KEY);
        showBar = intent.getBooleanExtra(EXTRA_KEY_BOOL_BAR, false);
        new InitRecognizerTask(this, appKey).execute();

    }

    /**
     * Static accessors give helper classes in other packages (handlers, listeners, runnables,
     * callbacks) a way to reach this activity's camera, engine, views and lists, and to trigger a
     * new frame or auto-focus.
     */
    public static Camera getCamera(PreviewActivityAuto obj){
        return obj.camera;
    }

    public static ScanEngine getDecoder(PreviewActivityAuto obj) {
        return obj.decoder;
    }

    /**
     * Because the preview callback is one-shot, the next frame is delivered only after this
     * re-registers it.
     */
    public static void requestPreviewFrame(PreviewActivityAuto obj) {
        obj.setPreviewCallback();
    }

    public static TextView getHintView(PreviewActivityAuto obj){
        return obj.hintView;
    }

    public static TextView getTipView(PreviewActivityAuto obj){
        return obj.tipView;
    }

    public static float getDensity(PreviewActivityAuto obj){
        return obj.density;
    }

    public static int getMatchColor(PreviewActivityAuto obj){
        return obj.matchColor;
    }

    public static int getNormalColor(PreviewActivityAuto obj){
        return obj.normalColor;
    }

    public static void requestAutoFocus(PreviewActivityAuto obj){
        obj.startAutoFocus();
    }

    public static Handler getHandler(PreviewActivityAuto obj){
        return obj.handler;
    }

    public static Set<String> getScannedPhones(PreviewActivityAuto obj){
        return obj.scannedPhones;
    }

    public static List getPhoneList(PreviewActivityAuto obj){
        return obj.phoneList;
    }

    public static TextView setHintView(PreviewActivityAuto obj, TextView view){
        obj.hintView = view;
        return view;
    }

    public static TextView setTipView(PreviewActivityAuto obj, TextView view){
        obj.tipView = view;
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The stop marker ends the worker loop, which then releases the engine and the tone
        // generator, and removing the message keeps auto-focus from firing after destroy.
        if (frameProcessor != null) {
            frameProcessor.stopProcessing();
        } else if (decoder != null) {
            decoder.release();
        }
        handler.removeMessages(AUTO_FOCUS_MSG);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The field is cleared before the release, so setPreviewCallback, startAutoFocus and
        // setFocusArea, which all check camera for null, skip the released handle.
        if (camera != null) {
            Camera tmp = camera;
            camera = null;
            tmp.setOneShotPreviewCallback(null);
            previewView.setCamera(null);
            tmp.release();
        }
    }


    /**
     * Runs once per registration because the callback is one-shot. The first frame creates and
     * starts the worker and schedules the first auto-focus 500 ms later; every frame is then
     * queued with the current preview size.
     */
    @Override
    public void onPreviewFrame(byte[] pixels, Camera camera) {
        Camera.Size bestPreviewSize = camera.getParameters().getPreviewSize();
        if (frameProcessor == null) {
            frameProcessor = new FrameProcessor();
            frameProcessor.start();
            handler.sendEmptyMessageDelayed(AUTO_FOCUS_MSG,500);
        }
        frameProcessor.offerFrame(pixels, bestPreviewSize.width,
                bestPreviewSize.height);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On failure, the dialog is shown and the rest of the setup is skipped, so camera stays
        // null and no preview callback is registered.
        try {
            camera = Camera.open(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
            showCameraErrorDialog();
            return;
        }

        // setCamera reads the supported preview sizes and requests a layout, so onMeasure can
        // choose previewSize before surfaceChanged uses it.
        previewView.setCamera(camera);
        setCameraDisplayOrientation();
        try {
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On the first resume, the SurfaceHolder callbacks start the preview. On later resumes,
        // the two callbacks are replayed with the current surface size, so the newly opened camera
        // gets the display and starts its preview.
        if (cameraStarted) {
            previewView.surfaceCreated(previewView.getSurfaceHolder());
            previewView.surfaceChanged(previewView.getSurfaceHolder(), 0, previewView
                            .getSurfaceView().getWidth(),
                    previewView.getSurfaceView().getHeight());
        }
        cameraStarted = true;
    }


    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

    private void initViews() {
        RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        View baseView = getLayoutInflater().inflate(R.layout.scan_base_view, null);
        rootLayout.addView(baseView, relLayoutParams);

        CrosheTabBarLayout base_title_layout = baseView.findViewById(R.id.base_title_layout);
        base_title_layout.setTitle("扫描运单号");
        base_title_layout.setTitleAlignLeft(true);

        AppCompatTextView tv_lighting = baseView.findViewById(R.id.tv_lighting);
        AppCompatImageView iv_lighting = baseView.findViewById(R.id.iv_lighting);
        // Ends the scan. Each entry in phoneList is inserted as its own row, so a number listed
        // twice is stored twice. The "yingxiao" scan type chooses the YxKhMessage table and any
        // other value or no extra chooses KhMessage; finish runs after all inserts.
        baseView.findViewById(R.id.line_end_scan).setOnClickListener((View view) -> {
            if (getIntent().getStringExtra("scantype") != null && getIntent().getStringExtra("scantype").equals("yingxiao")) {
                for (int i = 0; i <phoneList.size(); i++) {

                    //将电话号码保存至数据库
                    YxKhMessage khMessage = new YxKhMessage();
                    khMessage.setMobile(phoneList.get(i).getPhone());
                    GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().insert(khMessage);
                }
            } else {
                for (int i = 0; i <phoneList.size(); i++) {
                    //将电话号码保存至数据库
                    KhMessage khMessage = new KhMessage();
                    khMessage.setMobile(phoneList.get(i).getPhone());
                    GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().insert(khMessage);
                }
            }
            finish();
        });
        // The label's selected state is the flash state: selected means the flash was turned on,
        // and a tap flips the state, text, icon and flash together.
        tv_lighting.setOnClickListener((View it) -> {
            if(it.isSelected()){
                tv_lighting.setSelected(false);
                tv_lighting.setText("打开闪光灯");
                iv_lighting.setImageResource(R.mipmap.cui_flash);
                ScanActivity.turnOffFlash(camera);
            } else {
                tv_lighting.setSelected(true);
                tv_lighting.setText("关闭闪光灯");
                iv_lighting.setImageResource(R.mipmap.cui_flash_close);
                ScanActivity.turnOnFlash(camera);
            }
        });
        // The layout manager is reversed and stacked from the end, so the list is drawn in reverse
        // order, anchored to the end edge.
        recyclerView = baseView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PreviewActivityAuto.this);
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // The back button on the title bar performs the same save-and-finish as the end-scan
        // button.
        base_title_layout.getNavigationImageView().setOnClickListener((View view) -> {
            if (getIntent().getStringExtra("scantype") != null && getIntent().getStringExtra("scantype").equals("yingxiao")) {
                for (int i = 0; i <phoneList.size(); i++) {

                    //将电话号码保存至数据库
                    YxKhMessage khMessage = new YxKhMessage();
                    khMessage.setMobile(phoneList.get(i).getPhone());
                    GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().insert(khMessage);
                }
            } else {
                for (int i = 0; i <phoneList.size(); i++) {
                    //将电话号码保存至数据库
                    KhMessage khMessage = new KhMessage();
                    khMessage.setMobile(phoneList.get(i).getPhone());
                    GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().insert(khMessage);
                }
            }
            finish();
        });
    }

    /**
     * Entry point for helpers outside this class to rebuild the phone list UI from a full list of
     * entries.
     */
    public static void updatePhoneList(PreviewActivityAuto obj, List<ScannerPhoneEntity> phoneList){
        obj.updateAdapter(phoneList);
    }

    private void setPreviewCallback() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * Turns the display rotation into degrees and subtracts it from the sensor mounting angle.
     * Example: a back sensor at 90 with the display at ROTATION_0 gives (90 - 0 + 360) % 360 = 90;
     * at ROTATION_90 it gives 0. Adding 360 keeps the result non-negative before the modulo.
     */
    private void setCameraDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result = (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(result);
    }

    private void showCameraErrorDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(R.string.fail_to_contect_camcard);
        dialogBuilder.setCancelable(false);
        // The dialog cannot be cancelled, so the OK listener is the only way out of it.
        dialogBuilder.setPositiveButton(android.R.string.ok,
                new PreviewFinishOnClickListener(this));
        dialogBuilder.create().show();
    }

    /**
     * Exceptions from autoFocus are caught and logged, so a failed focus request never ends the
     * activity.
     */
    private void startAutoFocus() {
        if (camera != null) {
            try {
                camera.autoFocus(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Worker that takes frames from a one-slot queue and runs recognition on each one. The queue
     * is fed from the preview callback and the loop ends when it meets the stop marker. The engine
     * and tone generator are released in finally, whether the loop stops normally or throws.
     */
    public class FrameProcessor extends Thread {
        public final PreviewActivityAuto activity = PreviewActivityAuto.this;
        /**
         * Capacity 1: offerFrame drops any waiting frame, so recognition always works on the
         * newest frame and never falls behind the camera.
         */
        public ArrayBlockingQueue<byte[]> images =
                new ArrayBlockingQueue<byte[]>(1);
        public int frameWidth;
        public int frameHeight;



        /**
         * A one-byte array acts as the stop marker, since real NV21 frames are always longer than
         * one byte; run breaks on it.
         */
        public void stopProcessing() {
            offerFrame(new byte[]{0}, -1, -1);
        }

        @Override
        public void run() {
            try {
                for (;;) {
                    // Blocks until a frame or the stop marker arrives.
                    byte[] frame = images.take();
                    if (frame.length <= 1) {
                        break;
                    }
                    // focusRect holds top, left, bottom, right as written by computeDisplayArea,
                    // so these reads turn it into left/right/top/bottom edges.
                    int bordersLeft = focusRect[1];
                    int bordersRight = focusRect[3];
                    int bordersTop = focusRect[0];
                    int bordersBottom = focusRect[2];
                    long recognitionStartTime = System.currentTimeMillis();
                    // The frame's width and height are passed swapped, with the scan box given as
                    // width, height, left and top. Example: a box of left 50, right 1030, top 450,
                    // bottom 630 passes 980 x 180 at (50, 450). The start time travels with the
                    // callback.
                    PreviewActivityAuto.getDecoder(PreviewActivityAuto.this).recognizeLandscape(frame,
                            frameHeight, frameWidth, previewWidth, previewHeight,
                            bordersRight - bordersLeft,bordersBottom - bordersTop, bordersLeft,bordersTop,
                            showBar,new ScanCodeCallback(this,recognitionStartTime));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ScanEngine engine = PreviewActivityAuto.getDecoder(PreviewActivityAuto.this);
                if (engine != null) {
                    engine.release();
                }
                // The beep is created and played on this thread, so it is released here too.
                if (toneGenerator != null) {
                    toneGenerator.release();
                    toneGenerator = null;
                }
            }
        }

        /**
         * If a frame is already waiting it is dropped first, so the add on the last line finds a
         * free slot. The size fields are overwritten on each offer and are read by run for
         * whichever frame it takes next.
         */
        public void offerFrame(byte[] frame, int width, int height) {
            if (images.size() == 1) {
                images.clear();
            }
            frameWidth = width;
            frameHeight = height;
            images.add(frame);
        }
    }

    //获取设备是否是MIUI或EMUI系统
    public static boolean isMiuiDevice() {
        if (PreviewActivityAuto.isMiui) {
            return true;
        }
        // If build.prop cannot be opened or read, the properties stay empty and the method returns
        // false.
        Properties prop = new Properties();
        try {
            try (FileInputStream in = new FileInputStream(new File(Environment
                    .getRootDirectory(), "build.prop"))) {
                prop.load(in);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        boolean isMiui = prop.getProperty("ro.miui.ui.version.code", null) != null
                || prop.getProperty("ro.miui.ui.version.name", null) != null
                || prop.getProperty("ro.miui.internal.storage", null) != null;
        if (!isMiui) {
            isMiui = (prop.getProperty("ro.build.hw_emui_api_level", null) != null
                    || prop.getProperty("ro.build.version.emui", null) != null
                    || prop.getProperty("ro.confg.hw_systemversion", null) != null);
        }
        PreviewActivityAuto.isMiui = isMiui;
        return isMiui;
    }

    //搜集扫描数据，标记重复的号码并更新列表UI
    private void updateAdapter(List<ScannerPhoneEntity> washs) {
        List<String> phones = new ArrayList<>();
        Map<String, Integer> dataMapWokers = new HashMap<>();
        for (int i = 0; i < washs.size(); i++) {
            ScannerPhoneEntity workerChannelModel = washs.get(i);
            // A number joins the duplicate list when it is seen the second time, so the list is
            // ordered by where each repeat first shows up.
            if (dataMapWokers.containsKey(workerChannelModel.getPhone())) {
                if (!phones.contains(workerChannelModel.getPhone())) {
                    phones.add(workerChannelModel.getPhone());
                }
                int count = dataMapWokers.get(workerChannelModel.getPhone());
                count += 1;
                dataMapWokers.put(workerChannelModel.getPhone(), count);
            } else {
                dataMapWokers.put(workerChannelModel.getPhone(), 1);
            }
        }
        for (int i = 0; i < washs.size(); i++) {
            ScannerPhoneEntity workerChannelModel = washs.get(i);
            int index = phones.indexOf(workerChannelModel.getPhone());
            if (index >= 0) {
                index += 1;
                workerChannelModel.setIshas(index);
            } else {
                workerChannelModel.setIshas(0);
            }
        }
        // The adapter receives the same list object whose entries were just updated, and a full
        // refresh follows.
        adapter.setNewData(washs);
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("InlinedApi")
    public void setFocusArea(Rect position) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            else if(supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {

                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
            }else if(supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {

                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
            } else {
                parameters.setFocusMode(supportedFocusModes.get(0));
            }
            // Any running autofocus is cancelled before the new mode and areas are applied with
            // setParameters.
            camera.cancelAutoFocus();

            if (parameters.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                focusAreas.add(new Camera.Area(position, 1000));

                parameters.setFocusAreas(focusAreas);
            }
            camera.setParameters(parameters);
        }
    }

    /**
     * Draws the dimmed mask around the scan box, the corner brackets, an optional quadrilateral of
     * matched corners and a centre guide line. While drawing it also records its own size for the
     * worker thread.
     */
    private class ScanOverlayView extends View{
        public Context context;
        public Paint paint = null;         // 覆盖层画笔
        public int sourceWidth;            // 图片实际宽度
        public int sourceHeight;           // 图片实际高度
        public int[] corners = null;       // 匹配到的角点
        public boolean matched = false;    // 是否匹配成功
        public Path clipPath = new Path(); // 边框
        public RectF frame = new RectF();  // 边框四角
        public float cornerRadius = 12;
        public float cornerLength = 40;
        public float strokeWidth = 8;

        @SuppressLint("InlinedApi")
        public ScanOverlayView(Context context) {
            super(context);
            paint = new Paint();
            this.context = context;
            paint.setColor(0x66000000);
        }

        /**
         * Stores the camera width as the source height and the height as the source width, because
         * the preview is shown rotated into portrait, in the same way onLayout swaps previewSize.
         */
        public void setSourceSize(int width, int height) {
            sourceHeight = width;
            sourceWidth = height;
        }

        @Override
        public void onDraw(Canvas canvas) {
            // These are the activity's fields: the worker thread reads them as the preview size it
            // passes to the engine.
            previewWidth = getWidth();
            previewHeight = getHeight();
            float scaleWidth = (float) (getWidth()) /sourceWidth;
            float scaleHeight = (float) (getHeight()) /sourceHeight;
            float scale = scaleWidth;
            updateFrame(scaleWidth, scaleHeight);
            canvas.save();
            // The DIFFERENCE clip leaves the scan box clear while the rest of the view is shaded.
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
            canvas.drawColor(0x66000000);
            //画圆角矩形
            canvas.drawRoundRect(frame, cornerRadius, cornerRadius, paint);

            canvas.restore();
            if (matched) {
                paint.setColor(PreviewActivityAuto.getMatchColor(PreviewActivityAuto.this));
            }
            else {
                paint.setColor(PreviewActivityAuto.getNormalColor(PreviewActivityAuto.this));
            }
            // Each corner is two strokes of length l plus half a stroke. They are offset inward by
            // s/2 so the full stroke width stays inside the box edges.
            float l = cornerLength;
            float s = strokeWidth;
            paint.setStrokeWidth(s);
            //画四个角的边线

            //左上边
            canvas.drawLine(frame.left, frame.top + s / 2, frame.left + l + s / 2, frame.top + s / 2, paint);
            //左上边
            canvas.drawLine(frame.left + s / 2, frame.top + s / 2, frame.left + s / 2, frame.top + l + s / 2, paint);
            //右上边
            canvas.drawLine(frame.right - l - s / 2, frame.top + s / 2, frame.right, frame.top + s / 2, paint);
            //右上边
            canvas.drawLine(frame.right - s / 2, frame.top + s / 2, frame.right - s / 2, frame.top + l + s / 2, paint);
            //右下边
            canvas.drawLine(frame.right - l - s / 2, frame.bottom - s / 2, frame.right, frame.bottom - s / 2, paint);
            //右下边
            canvas.drawLine(frame.right - s / 2, frame.bottom - l - s / 2, frame.right - s / 2, frame.bottom - s / 2, paint);
            //左下边
            canvas.drawLine(frame.left, frame.bottom - s / 2, frame.left + l + s / 2, frame.bottom - s / 2, paint);
            //左下边
            canvas.drawLine(frame.left + s / 2, frame.bottom - l - s / 2, frame.left + s / 2, frame.bottom - s / 2, paint);

            // corners holds four x,y points in source-image pixels in drawing order; all
            // coordinates are scaled by the width scale alone.
            if (corners != null) {
                paint.setStrokeWidth(3);
                canvas.drawLine(corners[0] * scale, corners[1] * scale, corners[2] * scale, corners[3] * scale, paint);
                canvas.drawLine(corners[2] * scale, corners[3] * scale, corners[4] * scale, corners[5] * scale, paint);
                canvas.drawLine(corners[4] * scale, corners[5] * scale, corners[6] * scale, corners[7] * scale, paint);
                canvas.drawLine(corners[6] * scale, corners[7] * scale, corners[0] * scale, corners[1] * scale, paint);

            }


            // Calling computeDisplayArea again also refreshes focusRect with the same box.
            Map<String,Float> rectPostion = computeDisplayArea(getWidth(),getHeight());
            float positionLeft = rectPostion.get("left");
            float positionRight = rectPostion.get("right");
            float positionTop = rectPostion.get("top");
            float positionBottom = rectPostion.get("bottom");
            //画中间的基准线
            paint.setColor(context.getResources().getColor(R.color.bule_corlor));
            paint.setStrokeWidth(1);
            // In portrait the guide runs horizontally through the middle of the box; in landscape
            // it runs vertically.
            if(isPortrait){
                float linePosition = ((positionBottom  - positionTop) / 2) + positionTop;
                canvas.drawLine(positionLeft,linePosition,positionRight,linePosition,paint);
            }
            else{
                float linePosition = ((positionRight  - positionLeft) / 2) + positionLeft;
                canvas.drawLine(linePosition,positionTop,linePosition,positionBottom,paint);
            }
        }
        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
        }

        /**
         * Rebuilds the clip path from the box that computeDisplayArea gives for the current size,
         * with square corners. The stroke width is set to 4 dp in pixels.
         */
        public void updateFrame(float scaleWidth, float scaleHeight) {
            float density = getResources().getDisplayMetrics().density;
            //close round angle
            cornerRadius = 0;
            // A software layer makes the path clip in onDraw render on the software canvas rather
            // than the hardware pipeline.
            if (Build.VERSION.SDK_INT > 11) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            strokeWidth = 4 * density;

            Map<String,Float> rectPostion = computeDisplayArea(getWidth(),getHeight());
            float positionLeft = rectPostion.get("left");
            float positionRight = rectPostion.get("right");
            float positionTop = rectPostion.get("top");
            float positionBottom = rectPostion.get("bottom");

            clipPath.reset();
            frame.set(positionLeft, positionTop, positionRight, positionBottom);
            clipPath.addRoundRect(frame, cornerRadius, cornerRadius, Path.Direction.CW);
        }
    }


    /**
     * A null list counts as not containing the number.
     */
    public boolean containsPhone(String phone, List<String> phones) {
        return phones != null && phones.indexOf(phone) >= 0;
    }

    /**
     * runOnUiThread makes the list update run on the UI thread, whichever thread reports the
     * number.
     */
    public void onPhoneDetected(String phone, String sourceWidget, String info) {
        Log.i("TAG", "phone---" + phone);
        runOnUiThread(new PreviewPhoneAddRunnable(this, info,phone));
    }

    //去除重复元素，保留原有顺序
    public static List<String> removeDuplicates(List<String> source)
    {
        Set<String> uniqueList = new HashSet<>();
        List<String> result = new ArrayList<>();

        for(String item : source){
            if(uniqueList.add(item)){
                result.add(item);
            }
        }
        return result;
    }


    /**
     * Hosts the camera SurfaceView, a status text view, the overlay and three text bands at the
     * bottom. It picks the preview size from the camera's supported sizes during measure, fits the
     * surface and overlay to that size's aspect ratio during layout, and configures and starts the
     * preview when the surface changes.
     */
    private class PreviewView extends ViewGroup implements
            SurfaceHolder.Callback {
        public final String TAG = "Preview";
        public SurfaceView surfaceView = null;     // 摄像头的绘图层

        public SurfaceHolder surfaceHolder = null; // 摄像头的绘图holder
        public Camera.Size previewSize = null;             // 摄像头的绘图窗口大小
        public List<Camera.Size> supportedSizes = null;

        public Camera camera = null;               // 摄像头句柄
        public ScanOverlayView overlayView = null;    // 四边形边界线的绘图层
        public TextView statusView = null;
        public TextView bottomView = null;

        public PreviewView(Context context) {
            super(context);
            surfaceView = new SurfaceView(context);
            this.addView(surfaceView);
            statusView = new TextView(context);
            this.addView(statusView);
            overlayView = new ScanOverlayView(context);
            this.addView(overlayView);
            // The order of addView matters: onLayout treats child 0 as the camera surface and
            // child 1 as the status view.
            bottomView = new TextView(PreviewActivityAuto.this);
            bottomView.setGravity(Gravity.CENTER);
            this.addView(bottomView);
        /* 创建hint view */
            setHintView(PreviewActivityAuto.this, new TextView(PreviewActivityAuto.this));
            getHintView(PreviewActivityAuto.this).setGravity(Gravity.CENTER);
            getHintView(PreviewActivityAuto.this).setText("");
            getHintView(PreviewActivityAuto.this).setTextSize(12);
            getHintView(PreviewActivityAuto.this).setTextColor(0xffffff00);
            this.addView(getHintView(PreviewActivityAuto.this));
        /* 创建tip view */
            setTipView(PreviewActivityAuto.this, new TextView(PreviewActivityAuto.this));
            getTipView(PreviewActivityAuto.this).setGravity(Gravity.CENTER);
            getTipView(PreviewActivityAuto.this).setText("");
            getTipView(PreviewActivityAuto.this).setTextColor(0xffff0000);
            getTipView(PreviewActivityAuto.this).setTextSize(13);
            getHintView(PreviewActivityAuto.this).setTextSize(15);
            this.addView(getTipView(PreviewActivityAuto.this));
            // Registering the callback lets the holder drive surfaceCreated, surfaceChanged and
            // surfaceDestroyed for the camera.
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
        }

        public SurfaceView getSurfaceView() {
            return surfaceView;
        }

        public SurfaceHolder getSurfaceHolder() {
            return surfaceHolder;
        }

        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            if (changed && getChildCount() > 0) {
                final View preview = getChildAt(0);              // 获取摄像头预览层
                final int width = r - l;                         // 获取布局层的实际宽
                final int height = b - t;                        // 获取布局层的实际高
                int previewWidth = width;
                int previewHeight = height;
                // The camera size is landscape and the view is portrait, so its height is used as
                // the width and its width as the height.
                if (previewSize != null) {
                    previewWidth = previewSize.height;
                    previewHeight = previewSize.width;
                }
                // 按预览比例居中布局预览层和覆盖层
                if (width * previewHeight > height * previewWidth) {
                    final int scaledChildWidth = previewWidth * height / previewHeight;
                    preview.layout((width - scaledChildWidth) / 2, 0, (width + scaledChildWidth) / 2, height);
                    overlayView.layout((width - scaledChildWidth) / 2, 0, (width + scaledChildWidth) / 2, height);
                } else {
                    final int scaledChildHeight = previewHeight * width / previewWidth;
                    preview.layout(0, (height - scaledChildHeight) / 2, width, (height + scaledChildHeight) / 2);
                    overlayView.layout(0, (height - scaledChildHeight) / 2, width, (height + scaledChildHeight) / 2);
                }
                getChildAt(1).layout(l, t, r, b);           // 指定字符布局数据

                // The bottom bands are stacked up from the bottom edge, each 96 dp high except the
                // last, which is 48 dp: hint 240 to 144 dp above the bottom, tip 144 to 48 dp,
                // bottom text 48 dp to the edge. All end 8 dp short of the right edge.
                getHintView(PreviewActivityAuto.this).layout(l, (int)(b - 240 * getDensity(PreviewActivityAuto.this)), (int)(r - 8 * getDensity(PreviewActivityAuto.this)), (int)(b - 144 * getDensity(PreviewActivityAuto.this)));
                getTipView(PreviewActivityAuto.this).layout(l, (int)(b - 144 * getDensity(PreviewActivityAuto.this)), (int)(r - 8 * getDensity(PreviewActivityAuto.this)), (int)(b - 48 * getDensity(PreviewActivityAuto.this)));
                bottomView.layout(l, (int)(b - 48 * getDensity(PreviewActivityAuto.this)), (int)(r - 8 * getDensity(PreviewActivityAuto.this)), b);
            }
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = ViewGroup.resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            int height = ViewGroup.resolveSize(getSuggestedMinimumHeight(),heightMeasureSpec);
            setMeasuredDimension(width, height);
            // The target preview short side is the view width when that width is above 720 and at
            // most 1080, and 720 otherwise. Example: width 1080 gives 1080; width 1440 gives 720.
            int preferPreviewWidth = 720;
            if(width > 720 && width <= 1080){
                preferPreviewWidth = width;
            }
            if (supportedSizes != null) {
                previewSize = chooseBestSize(supportedSizes, height, width, preferPreviewWidth);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format,
                                   int width, int height) {
            // The preview size, NV21 format and source size all come from previewSize chosen
            // during measure. The parameters are applied before startPreview, and requestLayout
            // re-fits the children to that size.
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setRotation(0);

                parameters.setPreviewSize(previewSize.width, previewSize.height);

                parameters.setPreviewFormat(ImageFormat.NV21);

                requestLayout();

                // The overlay receives the camera's landscape size; setSourceSize swaps it into
                // portrait.
                overlayView.setSourceSize(previewSize.width, previewSize.height);
                statusView.setText("preview：" + previewSize.width + "," + previewSize.height);
                camera.setParameters(parameters);
                camera.startPreview();
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                if (camera != null) {
                    camera.setPreviewDisplay(holder);
                }
            } catch (IOException exception) {
                Log.e(TAG, "IOException caused by setPreviewDisplay()",
                        exception);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Preview stops with the surface; the camera itself is released in onPause.
            if (camera != null) {
                camera.stopPreview();
            }
        }

        /**
         * A non-null camera refreshes the supported sizes and requests a new layout, so onMeasure
         * chooses previewSize again. null only detaches the camera and keeps the old size list.
         */
        public void setCamera(Camera camera) {
            this.camera = camera;
            if (this.camera != null) {
                supportedSizes = this.camera.getParameters().getSupportedPreviewSizes();
                requestLayout();
            }
        }

        // 获取最优的摄像头预览窗口大小
        private Camera.Size chooseBestSize(List<Camera.Size> supportedSizes,
                                           int screenHeight, int screenWidth, int preferWidth) {
            Camera.Size bestSize = null;
            double screenRatio = (double) screenHeight / screenWidth;
            double ratioDif = Double.MAX_VALUE;
            List<Camera.Size> sizes = supportedSizes;
            if (sizes == null) return null;
            for (Camera.Size s : sizes) {
                double ratio = (double) s.width / s.height;
                if (Math.abs(ratio - screenRatio) > 0.2
                        || Math.abs(s.height - preferWidth) >= ratioDif) {
                    continue;
                }
                if (Math.abs(ratio - 1.77f) < 0.02) {
                    ratioDif = Math.abs(s.height - preferWidth);
                    bestSize = s;
                }
            }

            if (bestSize == null) {
                ratioDif = Double.MAX_VALUE;
                for (Camera.Size s : sizes) {
                    if (Math.abs(s.height - preferWidth) < ratioDif) {
                        ratioDif = Math.abs(s.height - preferWidth);
                        bestSize = s;
                    }
                }
            }
            return bestSize;
        }
    }


    /**
     * Computes the scan box in view pixels and stores it in focusRect, which the worker thread
     * reads, as well as returning it by edge name. Portrait with the bar shows a 1 dp horizontal
     * band centred vertically across the full width. Portrait without the bar places the box
     * focusBoxOffset down, 50 px in from each side and focusBoxHeight tall. Landscape gives a band
     * focusBoxHeight wide, centred horizontally, and 1000 px tall, centred vertically.
     */
    public Map<String,Float> computeDisplayArea(int totalWidth,int totalHeight){
        int focusBoxHeight = DensityUtil.dpToPx(this, this.focusBoxHeight);
        float positionTop = 0f;
        float positionBottom = 0f;
        float positionLeft = 0f;
        float positionRight = 0f;
        if (isPortrait) {
            if(showBar){
                float barHeight = DensityUtil.dpToPx(this, 1);
                positionLeft = 0;
                positionRight = totalWidth;
                positionTop = (totalHeight-barHeight)/2;
                positionBottom = totalHeight-positionTop;
            }else{
                int focusBoxOffset = DensityUtil.dpToPx(this, this.focusBoxOffset);
                positionTop = focusBoxOffset;
                positionLeft = 50;
                positionRight = totalWidth - positionLeft;
                positionBottom = positionTop + focusBoxHeight;
            }
        } else {
            int focusBoxHeightNumber = DensityUtil.dpToPx(this, this.focusBoxHeight);
            positionLeft = (  totalWidth - focusBoxHeightNumber) / 2f;
            positionRight = totalWidth - positionLeft;
            // When the height is under 1000 px, top comes out negative and bottom falls below the
            // view.
            positionTop = ( totalHeight - 1000) / 2f;
            positionBottom = totalHeight - positionTop;
        }
        // Values are truncated to int on storing, while the returned map keeps the float edges.
        focusRect[0] = (int)positionTop;
        focusRect[1] = (int)positionLeft;
        focusRect[2] = (int)positionBottom;
        focusRect[3] = (int)positionRight;

        Map<String,Float> rectPostion = new HashMap<>();
        rectPostion.put("left",positionLeft);
        rectPostion.put("right",positionRight);
        rectPostion.put("top",positionTop);
        rectPostion.put("bottom",positionBottom);
        Log.d("Preview", "getPositionWithArea,newWidth:"+(totalWidth)+",newHeight:"+(totalHeight)+ Arrays.toString(focusRect));
        return rectPostion;
    }
}
