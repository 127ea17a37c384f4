/*
 * Drives a single shared camera for barcode scanning. initScanner builds the static manager and
 * two decoders: a ZXing MultiFormatReader and a ZBar ImageScanner, each limited to the formats
 * named in the KDY_BARCODE_ENCODETYPELIST config value. openCamera, startPreview, and
 * requestPreviewFrame or requestAutoFocus then stream frames to the callbacks, and stopPreview and
 * release tear this down. Frames are decoded only inside a framing rectangle. That rectangle is
 * computed in screen pixels from the preview mode, mapped into camera-frame coordinates, and then
 * used to crop, rotate or mask the raw luminance data before decoding.
 */
package app.scan;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.renrobex.yunmagpie.Enum.ScanPreviewMode;
import com.renrobex.yunmagpie.YunMagpieApp;

import app.util.DensityUtil;

import com.google.zxing.MultiFormatReader;

import cardscan.engine.ScanEngine;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

public class BarcodeScanManager {
    public static final String LOG_TAG = "f";
    public static final int CODE_FOUR = 4;
    public static final int CODE_FIVE = 5;
    public static final int CODE_SIX = 6;
    public static final int CODE_SEVEN = 7;
    public static final int CODE_EIGHT = 8;
    /**
     * Singleton created on the first initScanner call and reused by every later call; loadScanKey
     * reads it without a null check, so initScanner must run first.
     */
    public static BarcodeScanManager instance;
    public static final int REQUEST_CODE = 222;
    public static ScanEngine scanDecoder;
    /**
     * Static, yet replaced each time the constructor runs; every instance method reads this shared
     * copy.
     */
    public static CameraConfigManager cameraConfig;
    /**
     * isReady reports true only when this is 0, and loadScanKey does its work only while it is not
     * 0; release moves it away from 0.
     */
    public int cameraState = -99999;
    /**
     * Parsed once from the legacy SDK string; a non-numeric value falls back to 10000, so the
     * version compares as newer than any real level.
     */
    public static final int SDK_VERSION;
    public static final int DELAY_MS = 100;
    public static final int VERSION_CODE = 20171225;
    public static MultiFormatReader decodeHintManager;
    public static String scanKey = "";
    public final Context context;
    public final PreviewCallbackHandler previewCallback;
    public final AutoFocusHandler autoFocusCallback;
    public Camera camera;
    /**
     * True above SDK 3; it picks one-shot preview callbacks, which must be re-armed per frame,
     * over a continuous callback that stopPreview has to clear.
     */
    public final boolean useOneShotPreview;
    public boolean previewing;
    public ScanPreviewMode previewMode;
    public boolean hasInitializedCamera;
    public Rect framingRect;
    public Rect previewFramingRect;
    /**
     * Added to the framing rectangle's top and bottom before they are scaled into preview
     * coordinates; initScanner sets it to 0.
     */
    public int previewOffset;
    public int displayMode;
    public static Handler scanHandler;
    public String scanTarget;
    /**
     * Scratch buffers reused by buildRotatedYuvSource, reallocated only when the crop area changes
     * size.
     */
    public byte[] rotatedBuffer;
    public byte[] luminanceBuffer;
    public static ImageScanner imageScanner;

    public static ScanEngine getScanDecoder() {
        return scanDecoder;
    }

    public static BarcodeScanManager getInstance() {
        return instance;
    }

    public static String getScanKey() {
        return scanKey;
    }

    public static Handler getScanHandler() {
        return scanHandler;
    }

    static {
        int version;
        try {
            version = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException nfe) {
            version = 10000;
        }
        SDK_VERSION = version;
    }

    /**
     * Starts with displayMode 1 and builds a new CameraConfigManager, which replaces the static
     * one shared by all instances.
     */
    public BarcodeScanManager(Context context) {
        this.displayMode = 1;
        this.rotatedBuffer = null;
        this.luminanceBuffer = null;
        this.context = context;
        cameraConfig = new CameraConfigManager(context);
        this.useOneShotPreview = Integer.parseInt(Build.VERSION.SDK) > 3;
        this.previewCallback = new PreviewCallbackHandler(cameraConfig, this.useOneShotPreview);
        this.autoFocusCallback = new AutoFocusHandler();
    }

    public static BarcodeScanManager getActiveInstance() {
        return instance;
    }

    public static CameraConfigManager getCameraConfig() {
        return cameraConfig;
    }

    public static ScanEngine getDecoder() {
        return scanDecoder;
    }

    public static ImageScanner getImageScanner() {
        return imageScanner;
    }

    public static boolean isReady() {
        return instance != null && instance.cameraState == 0;
    }

    public static ScanEngine setDecoder(ScanEngine scanDecoder) {
        BarcodeScanManager.scanDecoder = scanDecoder;
        return BarcodeScanManager.scanDecoder;
    }

    /**
     * Clears both cached rectangles so the next getFramingRect and getPreviewFramingRect recompute
     * them for the new mode.
     */
    public void setPreviewMode(ScanPreviewMode previewMode) {
        this.previewMode = previewMode;
        this.framingRect = null;
        this.previewFramingRect = null;
    }

    public static int getCameraState(BarcodeScanManager manager) {
        return manager.cameraState;
    }

    public static int setCameraState(BarcodeScanManager manager, int state) {
        manager.cameraState = state;
        return state;
    }

    /**
     * Opens the camera only when none is held, attaches the preview surface and applies the
     * desired parameters for scanTarget. Camera-derived config is initialised only once per
     * manager. loadScanKey runs on every call, even when the camera was already open. I/O and
     * missing-package errors are printed and swallowed, so callers must check getCamera for null.
     */
    public void openCamera(SurfaceHolder holder) {
        try {
            if (this.camera == null) {
                this.camera = Camera.open(CameraConfigManager.getCameraIndex());
                this.camera.setPreviewDisplay(holder);
                this.camera.addCallbackBuffer(null);
                if (!this.hasInitializedCamera) {
                    this.hasInitializedCamera = true;
                    cameraConfig.initFromCamera(this.camera);
                }
                cameraConfig.setDesiredParameters(this.camera, this.scanTarget);
            }
            BarcodeScanManager.loadScanKey(context);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
        }
    }

    public void startPreview() {
        if (this.camera != null && !this.previewing) {
            this.camera.startPreview();
            this.previewing = true;
        }
    }

    /**
     * Clears the continuous callback only in non-one-shot mode, because one-shot callbacks disarm
     * themselves. Both callbacks then get a null handler and message 0, and previewing resets so
     * startPreview can run again.
     */
    public void stopPreview() {
        if (this.camera != null && this.previewing) {
            if (!this.useOneShotPreview) {
                this.camera.setPreviewCallback(null);
            }
            this.camera.stopPreview();
            this.previewCallback.setHandler(null, 0);
            this.autoFocusCallback.setHandler(null, 0);
            this.previewing = false;
        }
    }

    /**
     * Also drops the shared static decoder, so a later scan needs setDecoder again; the state
     * change makes isReady false.
     */
    public void release() {
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
        }
        if (scanDecoder != null) {
            scanDecoder.release();
            scanDecoder = null;
        }
        cameraState = -9999;
    }

    private static final int MAX_FRAME_WIDTH = 675;

    /**
     * Starts at 5/8 of the screen width, capped at 675. Modes 0 and 1 override this with 5/6 of
     * the width and no cap, and mode 2 gives 0. For a 1080-wide screen: 1080*5/8 = 675, which the
     * cap leaves at 675; modes 0 and 1 give 900.
     */
    private int computeFramingWidth(Point screenResolution, ScanPreviewMode previewMode) {
        int framingWidth = screenResolution.x * 5 / 8;
        if (framingWidth > MAX_FRAME_WIDTH) {
            framingWidth = MAX_FRAME_WIDTH;
        }
        switch (previewMode) {
            case ScanPreviewMode0:
            case ScanPreviewMode1:
                framingWidth = screenResolution.x * 5 / 6;
                break;
            case ScanPreviewMode2:
                framingWidth = 0;
                break;
            default:
                break;
        }

        return framingWidth;
    }

    /**
     * The default is a tenth of the screen height (1920 gives 192). Modes 0, 1 and 2 instead use
     * 100 dp converted by DensityUtil. The result is always clamped to 96..384 pixels, so 50
     * becomes 96 and 500 becomes 384.
     */
    public int computeFramingHeight(Point screenResolution, ScanPreviewMode previewMode) {
        int framingHeight = screenResolution.y / 10;

        switch (previewMode) {
            case ScanPreviewMode0:
                framingHeight = DensityUtil.dpToPx(context, 100f);
                break;
            case ScanPreviewMode1:
                framingHeight = DensityUtil.dpToPx(context, 100f);
                break;
            case ScanPreviewMode2:
                framingHeight = DensityUtil.dpToPx(context, 100f);
                break;
            default:
                break;
        }


        if (framingHeight < 96) {
            framingHeight = 96;
        } else if (framingHeight > 384) {
            framingHeight = 384;
        }

        return framingHeight;
    }

    /**
     * The top edge of the framing rectangle in screen pixels: 160 dp, 155 dp, 0 for mode 2, or 120
     * dp for any other mode.
     */
    private int getFramingTopOffset() {
        switch (previewMode) {
            case ScanPreviewMode0:
                return DensityUtil.dpToPx(context, 160f);
            case ScanPreviewMode1:
                return DensityUtil.dpToPx(context, 155f);
            case ScanPreviewMode2:
                return 0;
            default:
                return DensityUtil.dpToPx(context, 120f);
        }
    }

    /**
     * Cached after the first call and cleared by setPreviewMode. It returns null until a camera is
     * open and the screen resolution is known. The rectangle is centred horizontally: with a
     * 1080-wide screen and width 900, left is (1080-900)/2 = 90 and right is 990.
     */
    public Rect getFramingRect() {
        Point screenResolution = cameraConfig.getScreenResolution();
        if (this.framingRect == null) {
            if (this.camera == null || screenResolution == null) {
                return null;
            }
            Log.d(LOG_TAG, "getFramingRect screenResolution: " + screenResolution);
            int width = this.computeFramingWidth(screenResolution, this.previewMode);
            int height = this.computeFramingHeight(screenResolution, this.previewMode);

            int offsetX = (screenResolution.x - width) / 2;
            int offsetY = getFramingTopOffset();
            this.framingRect = new Rect(offsetX, offsetY, width + offsetX, height + offsetY);
            Log.d(LOG_TAG, "Calculated framing rect: " + this.framingRect);
        }
        return this.framingRect;
    }

    /**
     * Scales the screen rectangle into camera-frame coordinates. X is scaled by the camera's
     * shorter side over the screen width, and y (after adding previewOffset) by the longer side
     * over the screen height, so a portrait screen maps onto a landscape frame. With camera
     * 1920x1080 and screen 1080x1920, left 90 stays 90 and top 300 stays 300.
     */
    public Rect getPreviewFramingRect() {
        if (this.previewFramingRect == null) {
            Rect rect = new Rect(this.getFramingRect());
            Point cameraResolution = cameraConfig.getCameraResolution();
            Point screenResolution = cameraConfig.getScreenResolution();
            Log.d(LOG_TAG, "getFramingRectInPreview cameraResolution: " + cameraResolution);
            Log.d(LOG_TAG, "getFramingRectInPreview screenResolution: " + screenResolution);
            int screenLargerLength = cameraResolution.x > cameraResolution.y ? cameraResolution.x : cameraResolution.y;
            int screenShortLength = cameraResolution.x < cameraResolution.y ? cameraResolution.x : cameraResolution.y;
            rect.left = rect.left * screenShortLength / screenResolution.x;
            rect.right = rect.right * screenShortLength / screenResolution.x;
            rect.top = (rect.top + this.previewOffset) * screenLargerLength / screenResolution.y;
            rect.bottom = (rect.bottom + this.previewOffset) * screenLargerLength / screenResolution.y;
            this.previewFramingRect = rect;
        }

        return this.previewFramingRect;
    }

    public Camera getCamera() {
        return this.camera;
    }

    public ScanPreviewMode getPreviewMode() {
        return previewMode;
    }

    public boolean hasFlash() {
        return cameraConfig.hasFlash();
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Any exception, including the NullPointerException when no camera is open or the flash mode
     * is null, yields false.
     */
    public boolean isTorchOn() {
        boolean isTorchOn = false;

        try {
            String flashMode = this.camera.getParameters().getFlashMode();

            if (flashMode.equals("torch")) {
                isTorchOn = true;
            }
        } catch (Exception e) {
        }

        return isTorchOn;
    }

    public static void initScanner(Context context, Activity activity, String scanTarget, ScanPreviewMode previewMode) {
        initScanner(context, activity, scanTarget, previewMode, null);
    }

    /**
     * The handler is stored on every call. The manager and ZXing hints are built only on the first
     * call, so later config changes do not reach the ZXing reader. Every call still updates
     * scanTarget and previewMode. All exceptions are printed and swallowed.
     */
    public static void initScanner(Context context, Activity activity
            , String scanTarget, ScanPreviewMode previewMode, Handler scanHandler) {
        try {
            // 扫码结果回调
            BarcodeScanManager.scanHandler = scanHandler;

            String encodeType = YunMagpieApp.getInstance().getConfigOrDefault("KDY_BARCODE_ENCODETYPELIST", "");
            if (BarcodeScanManager.getInstance() == null) {
                BarcodeScanManager.instance = new BarcodeScanManager(context);
                BarcodeScanManager.instance.previewOffset = 0;
                BarcodeScanManager.decodeHintManager = new MultiFormatReader();
                Hashtable<DecodeHintType, Vector<BarcodeFormat>> hints =
                        new Hashtable<>(3);
                Vector<BarcodeFormat> barcodeFormat = new Vector<>();//可以识别的条码格式

                // An empty config enables nine ZXing formats.
                if (TextUtils.isEmpty(encodeType)) {
                    barcodeFormat.add(BarcodeFormat.CODE_128);
                    barcodeFormat.add(BarcodeFormat.CODE_39);
                    barcodeFormat.add(BarcodeFormat.UPC_A);
                    barcodeFormat.add(BarcodeFormat.UPC_E);
                    barcodeFormat.add(BarcodeFormat.EAN_13);
                    barcodeFormat.add(BarcodeFormat.EAN_8);
                    barcodeFormat.add(BarcodeFormat.RSS_14);
                    barcodeFormat.add(BarcodeFormat.CODE_93);
                    barcodeFormat.add(BarcodeFormat.ITF);

                } else {
                    // Matching uses substrings, so a config such as "EAN_13,CODE_39" enables
                    // exactly those two formats.
                    if (encodeType.indexOf(BarcodeFormat.CODE_128.name()) >= 0) {
                        barcodeFormat.add(BarcodeFormat.CODE_128);
                    }
                    if (encodeType.indexOf(BarcodeFormat.CODE_39.name()) >= 0) {
                        barcodeFormat.add(BarcodeFormat.CODE_39);
                    }
                    if (encodeType.indexOf(BarcodeFormat.CODE_93.name()) >= 0) {
                        barcodeFormat.add(BarcodeFormat.CODE_93);
                    }
                    if (encodeType.indexOf(BarcodeFormat.UPC_A.name()) >= 0) {
                        barcodeFormat.add(BarcodeFormat.UPC_A);
                    }
                    if (encodeType.indexOf(BarcodeFormat.UPC_E.name()) >= 0) {
                        barcodeFormat.add(BarcodeFormat.UPC_E);
                    }
                    if (encodeType.indexOf(BarcodeFormat.EAN_13.name()) >= 0) {
                        barcodeFormat.add(BarcodeFormat.EAN_13);
                    }
                    if (encodeType.indexOf(BarcodeFormat.EAN_8.name()) >= 0) {
                        barcodeFormat.add(BarcodeFormat.EAN_8);
                    }
                    if (encodeType.indexOf(BarcodeFormat.RSS_14.name()) >= 0) {
                        barcodeFormat.add(BarcodeFormat.RSS_14);
                    }
                    if (encodeType.indexOf(BarcodeFormat.ITF.name()) >= 0) {
                        barcodeFormat.add(BarcodeFormat.ITF);
                    }
                }
                hints.put(DecodeHintType.POSSIBLE_FORMATS, barcodeFormat);
                BarcodeScanManager.decodeHintManager.setHints(hints);
            }
            initImageScanner(encodeType);
            BarcodeScanManager.instance.scanTarget = scanTarget;
            BarcodeScanManager.getInstance().setPreviewMode(previewMode);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Created once; later calls leave an existing scanner unchanged whatever encodeType holds. X
     * and Y density are set to 3, and enabling is turned off at symbology 0, which in ZBar
     * addresses all symbologies, before chosen ones are switched back on.
     */
    public static void initImageScanner(String encodeType) {

        if (imageScanner == null) {
            imageScanner = new ImageScanner();
            imageScanner.setConfig(0, Config.X_DENSITY, 3);
            imageScanner.setConfig(0, Config.Y_DENSITY, 3);
            imageScanner.setConfig(0, Config.ENABLE, 0);

            // With no config only CODE128 is enabled here, unlike the nine-format ZXing default.
            if (TextUtils.isEmpty(encodeType)) {
                imageScanner.setConfig(Symbol.CODE128, Config.ENABLE, 1);
                return;
            }

            // Only seven of the names checked in initScanner have a ZBar counterpart here; RSS_14
            // and ITF are not mapped.
            if (encodeType.indexOf(BarcodeFormat.CODE_128.name()) >= 0) {
                imageScanner.setConfig(Symbol.CODE128, Config.ENABLE, 1);
            }
            if (encodeType.indexOf(BarcodeFormat.CODE_39.name()) >= 0) {
                imageScanner.setConfig(Symbol.CODE39, Config.ENABLE, 1);
            }
            if (encodeType.indexOf(BarcodeFormat.CODE_93.name()) >= 0) {
                imageScanner.setConfig(Symbol.CODE93, Config.ENABLE, 1);
            }
            if (encodeType.indexOf(BarcodeFormat.UPC_A.name()) >= 0) {
                imageScanner.setConfig(Symbol.UPCA, Config.ENABLE, 1);
            }
            if (encodeType.indexOf(BarcodeFormat.UPC_E.name()) >= 0) {
                imageScanner.setConfig(Symbol.UPCE, Config.ENABLE, 1);
            }
            if (encodeType.indexOf(BarcodeFormat.EAN_13.name()) >= 0) {
                imageScanner.setConfig(Symbol.EAN13, Config.ENABLE, 1);
            }
            if (encodeType.indexOf(BarcodeFormat.EAN_8.name()) >= 0) {
                imageScanner.setConfig(Symbol.EAN8, Config.ENABLE, 1);
            }
        }
    }

    /**
     * Does nothing once cameraState is 0. Otherwise it reads SCAN_KEY from the application
     * meta-data only while the cached key is empty, then starts a new ScanInitTask thread on each
     * such call.
     */
    public static void loadScanKey(Context context) throws PackageManager.NameNotFoundException {
        if (instance.cameraState != 0) {
            if (TextUtils.isEmpty(BarcodeScanManager.scanKey)) {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = applicationInfo.metaData;
                BarcodeScanManager.scanKey = bundle.getString("SCAN_KEY");
                Log.d(LOG_TAG, "mPhoneNumScanKey loaded: " + !TextUtils.isEmpty(BarcodeScanManager.scanKey));
            }
            new Thread(new ScanInitTask()).start();
        }
    }

    public boolean isPreviewModeTwo(ScanPreviewMode previewMode) {
        return previewMode == ScanPreviewMode.ScanPreviewMode2;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Only acts while previewing. In one-shot mode each call delivers a single frame, so the
     * handler must call again for the next frame.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (this.camera != null && this.previewing) {
            this.previewCallback.setHandler(handler, message);
            if (this.useOneShotPreview) {
                this.camera.setOneShotPreviewCallback(this.previewCallback);
            } else {
                this.camera.setPreviewCallback(this.previewCallback);
            }
        }
    }

    /**
     * Ignored unless the preview is running; the handler and message are handed to the focus
     * callback before focusing starts.
     */
    public void requestAutoFocus(Handler handler, int message) {
        Log.e(LOG_TAG, "requestAutoFocus: " + this.previewing + " " + message);
        if (this.camera != null && this.previewing) {
            this.autoFocusCallback.setHandler(handler, message);
            this.camera.autoFocus(this.autoFocusCallback);
            Log.i(LOG_TAG, "requestAutoFocus focusing");
        }
    }

    private int clamp(int x, int min, int max) {
        return x < min ? min : x > max ? max : x;
    }

    /**
     * Swaps axes because the preview rectangle is portrait-mapped while the camera frame is
     * landscape. Each centre is scaled from 0..size to -1000..1000, and the result is a 200-unit
     * square clamped to that range. With camera 1920x1080 and rect (90,300,990,500): cx =
     * 400*2000/1920 - 1000 = -584, and cy = (1080-540)*2000/1080 - 1000 = 0, giving
     * (-684,-100,-484,100).
     */
    public Rect getFocusArea() {
        Rect rect = getPreviewFramingRect();

        Rect area = new Rect();
        Point point = cameraConfig.getCameraResolution();

        // map the framing center into the camera's -1000..1000 focus coordinate space
        int cx = (rect.top + rect.bottom) / 2;
        int cy = point.y - (rect.left + rect.right) / 2;
        cx = cx * 2000 / point.x - 1000;
        cy = cy * 2000 / point.y - 1000;
        area.set(clamp(cx - 100, -1000, 1000),
                clamp(cy - 100, -1000, 1000),
                clamp(cx + 100, -1000, 1000),
                clamp(cy + 100, -1000, 1000));
        return area;
    }

    /**
     * Wraps the whole frame with the preview rectangle as the crop, unrotated. It accepts formats
     * 16 and 17, or any format named yuv420p, and throws IllegalArgumentException for anything
     * else.
     */
    public YuvLuminanceSource buildYuvSource(byte[] data, int width,
                                             int height) {
        Rect rect = getPreviewFramingRect();
        int previewFormat = cameraConfig.getPreviewFormat();
        String previewFormatString = cameraConfig.getPreviewFormatName();
        switch (previewFormat) {
            case 16:
            case 17:
                return new YuvLuminanceSource(previewFormat, data, width, height, rect.left, rect.top, rect.width(), rect.height());
            default:
                if ("yuv420p".equals(previewFormatString)) {
                    return new YuvLuminanceSource(previewFormat, data, width, height, rect.left, rect.top, rect.width(), rect.height());
                }
        }
        throw new IllegalArgumentException("Unsupported picture format: " +
                previewFormat + '/' + previewFormatString);
    }


    public CroppedLuminanceSource buildRotatedYuvSource(byte[] data, int width,
                                                        int height) {
        Rect rect = getPreviewFramingRect();
        Log.e("buildLuminanceSource1", rect.toString());
        // Maps the portrait-oriented preview rectangle back into the unrotated frame, swapping
        // width and height. In a frame of height 1080, rect (90,300,990,500) becomes
        // (300,90,500,990): 200 wide and 900 tall.
        Rect rectOri = new Rect(rect.top, height - rect.width() - rect.left, rect.top + rect.height(), height - rect.left);

        int rectWidth = rectOri.width();
        int rectHeight = rectOri.height();
        Log.e("rectOri", "rectOri width==" + rectWidth + ",rectHeight==" + rectHeight);
        // Reallocated only when the crop size changes, so repeated frames of one rectangle reuse
        // the same arrays.
        if (luminanceBuffer == null || luminanceBuffer.length != rectWidth * rectHeight) {
            luminanceBuffer = new byte[rectWidth * rectHeight];
        }

        // copy the luminance of the framing area out of the frame
        for (int i = 0; i < rectHeight; i++) {
            int dataIndexTmp = i * rectWidth;
            int index = (rectOri.top + i) * width;
            for (int j = 0; j < rectWidth; j++) {
                luminanceBuffer[dataIndexTmp + j] = data[(index + j + rectOri.left)];
            }
        }

        if (rotatedBuffer == null || rotatedBuffer.length != rectWidth * rectHeight) {
            rotatedBuffer = new byte[rectWidth * rectHeight];
        }

        // rotate the cropped area by 90 degrees
        for (int i = 0; i < rectHeight; i++) {
            int dataIndexTmp = i * rectWidth;
            for (int j = 0; j < rectWidth; j++) {
                rotatedBuffer[j * rectHeight + rectHeight - i - 1] = luminanceBuffer[dataIndexTmp + j];
            }
        }

        String previewFormatString = cameraConfig.getPreviewFormatName();

        int previewFormat = cameraConfig.getPreviewFormat();

        // Uses the same format gate as buildYuvSource, although the rotation above runs before the
        // format is checked.
        switch (previewFormat) {
            case 16:
            case 17:
                return new CroppedLuminanceSource(rotatedBuffer, rectHeight, rectWidth, 0, 0, rectHeight, rectWidth, false);
            default:
                if ("yuv420p".equals(previewFormatString)) {
                    return new CroppedLuminanceSource(rotatedBuffer, rectHeight, rectWidth, 0, 0, rectHeight, rectWidth, false);
                }
        }

        throw new IllegalArgumentException("Unsupported picture format: " +
                previewFormat + '/' + previewFormatString);
    }

    /**
     * showRect holds left, bottom, right and top with y counted from the bottom of the frame. The
     * data comes back unchanged if fewer than four values are given, the format is not 17, a
     * flipped edge is negative, or the rectangle exceeds the frame.
     */
    public byte[] cropPreviewFrame(byte[] data, int width, int height, int[] showRect) {
        if (showRect == null || showRect.length < 4) {
            return data;
        }

        int previewFormat = cameraConfig.getPreviewFormat();
        if (previewFormat != 17) {
            return data;
        }
        int rectLeft = showRect[0];
        int rectBottom = showRect[1];
        int rectRight = showRect[2];
        int rectTop = showRect[3];

        Rect rect = new Rect();
        rect.left = rectLeft;
        // Flips y so it counts down from the top: with height 1080, showRect top 900 becomes row
        // 180.
        rect.top = height - rectTop;
        rect.right = rectRight;
        rect.bottom = height - rectBottom;
        if (rect.top < 0 || rect.bottom < 0) {
            return data;
        }

        // Rounds left and top down and right and bottom up to even values, so they align with the
        // 2x2 chroma blocks; left 5 becomes 4 and right 9 becomes 10.
        rect.left = (rect.left / 2) * 2;
        rect.top = (rect.top / 2) * 2;
        rect.right = ((rect.right + 1) / 2) * 2;
        rect.bottom = ((rect.bottom + 1) / 2) * 2;

        int w = (rect.right - rect.left);
        int h = (rect.bottom - rect.top);
        if (w > width || h > height) {
            return data;
        }

        // The output has the same size as the input, with every byte outside the rectangle left at
        // zero.
        byte[] newData = new byte[data.length];
        for (int y = 0; y < newData.length; y++) {
            newData[y] = 0;
        }

        // Both bounds are inclusive, so one extra row and column past right and bottom are copied.
        for (int y = rect.top; y <= rect.bottom; y++) {
            for (int x = rect.left; x <= rect.right; x++) {
                int index = y * width + x;
                byte color = data[index];
                newData[index] = color;
            }
        }

        // NV21 chroma plane follows the luminance plane
        int uvStart = height * width + rect.top / 2 * width + rect.left;
        // Copies h/2 chroma rows of w bytes, starting at the rectangle's aligned position inside
        // the chroma plane.
        for (int i = 0; i < (h / 2); i++) {
            for (int j = 0; j < w; j++) {
                int index = i * width + uvStart + j;
                byte color = data[index];
                newData[index] = color;
            }
        }
        return newData;
    }

    /**
     * Reads the current parameters, lets CameraConfigManager change the flash setting, and writes
     * them back; it does nothing when no camera is open.
     */
    public void setTorch(boolean newSetting) {
        if (this.camera != null) {
            Camera.Parameters parameters = this.camera.getParameters();
            CameraConfigManager.setTorch(parameters, newSetting);
            this.camera.setParameters(parameters);
        }
    }

    /**
     * Passes the three callbacks straight to the camera; it is ignored when no camera is open.
     */
    public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (this.camera != null) {
            camera.takePicture(shutter, raw, jpeg);
        }
    }
}
