/*
 * Decodes camera frames off the UI thread and reports each outcome to resultHandler. handleMessage
 * keeps at most one pending frame in frameQueue. The constructor starts a thread on
 * DecodeRunnable, and the static getFrameQueue and handleFrame give code holding this handler the
 * queue and the private processFrame. processFrame chooses by preview mode between zbar scanning
 * and the manager's native decoder. On every path where it sends a message, it sends 16777222 with
 * a ScanResult or 16777223 with none. lastResult and recentResults carry state from one frame to
 * the next without any locking, so frames are expected to be processed one after another.
 */
package app.scan;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.renrobex.yunmagpie.YunMagpieApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.regex.Pattern;

import app.util.PhoneValidator;
import cardscan.engine.MultiLineCallback;
import cardscan.engine.ResultCallback;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.Symbol;

public class BarcodeDecodeHandler extends Handler implements ResultCallback, MultiLineCallback {
    /**
     * handleMessage reads a MSG_FRAME message with obj as the frame byte array and arg1 and arg2
     * as its width and height.
     */
    public static final int MSG_FRAME = 0x1000001;
    public static final int MSG_QUIT = 0x1000002;

    public static final String TAG = "p";
    /**
     * Any find() match rejects a zbar result. With the default pattern (runs of characters other
     * than letters, digits and hyphen), "SF123-45" is accepted and "SF 123" is rejected because of
     * the space.
     */
    public Pattern expressPattern = null;

    public Handler resultHandler;
    public Thread decodeThread;

    public byte[] frameData = null;
    public int frameWidth = 0;
    public int frameHeight = 0;

    /**
     * Holds the native decoder's results, newest first and trimmed to five after each frame. It is
     * null until the first non-null result arrives.
     */
    public List<String> recentResults = null;

    // 上次解析的条码结果
    public String lastResult =null ;

    /**
     * Capacity one, so at most one frame waits at a time. A frame with width and height -1 is the
     * stop marker.
     */
    public ArrayBlockingQueue<Frame> frameQueue;
    public BarcodeDecodeHandler(Handler handler) {

        frameQueue = new ArrayBlockingQueue<Frame>(1);

        this.resultHandler = handler;

        this.expressPattern = Pattern.compile(YunMagpieApp.getInstance().getConfigOrDefault("KDY_EXPRESSID_INVALID_REGEX", "[^0-9a-zA-Z\\-]+"));

        // Started last, so frameQueue, resultHandler and expressPattern are already assigned when
        // the new thread can first see this handler.
        decodeThread = new Thread(new DecodeRunnable(this));
        decodeThread.start();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_FRAME: {
                // 队列只保留最新的一帧
                if (frameQueue.size() == 1) {
                    frameQueue.clear();
                }
                // add throws IllegalStateException on a full queue, and the clear above is what
                // keeps a second pending frame from failing here.
                frameQueue.add(new Frame((byte[]) message.obj, message.arg1, message.arg2));

                break;
            }
            case MSG_QUIT:
                // 放入结束标记帧，通知解码线程退出
                frameQueue.clear();
                // The queue is cleared first so that add has room for the stop marker even when a
                // frame is still waiting.
                frameQueue.add(new Frame(new byte[]{0}, -1, -1));

                // Quitting the current looper means messages still queued after MSG_QUIT,
                // including later frames, are never handled.
                Looper.myLooper().quit();
                break;
        }
    }

    /**
     * Holds one frame exactly as it arrived in MSG_FRAME.
     */
    class Frame {
        public byte[] data;
        public int width;
        public int height;

        public Frame() {
        }

        public Frame(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * getFrameQueue and handleFrame are static entry points that expose the queue and the private
     * processFrame to code holding a handler reference.
     */
    public static ArrayBlockingQueue<Frame> getFrameQueue(BarcodeDecodeHandler handler) {

        return handler.frameQueue;
    }

    public static void handleFrame(BarcodeDecodeHandler handler, byte[] data, int width, int height) {
        handler.processFrame(data, width, height);
    }

    /**
     * In preview mode two, zbar runs on the cropped frame first and then on a downscaled
     * thumbnail. In any other mode the frame goes to decodeOrdered, which sends its own messages.
     */
    private void processFrame(byte[] data, int width, int height) {
        boolean detect;
        // decode barcode
        if (BarcodeScanManager.getActiveInstance().isPreviewModeTwo(BarcodeScanManager.getActiveInstance().getPreviewMode())) {
            detect = scanZbar(data, width, height);
            if (!detect) {
                detect = scanZbarScaled(data, width, height);
            }
            // detect is true only after a scan has just stored a non-null lastResult, so the
            // matcher is never given null.
            if (detect && !expressPattern.matcher(lastResult).find()) {
                // 成功，发送成功消息
                ScanResult scanResult = new ScanResult();
                scanResult.expressId = lastResult;

                Log.d("lastDecodedExpressId==", "识别结果 单号==" + lastResult);
                Message.obtain(resultHandler, 16777222, scanResult).sendToTarget();
            } else {
                // 未识别到或不是运单
                Message.obtain(resultHandler, 16777223).sendToTarget();
            }
        } else {
            decodeOrdered(data, width, height);
        }
    }

    // 裁剪预览框区域后用 zbar 识别
    private boolean scanZbar(byte[] data, int width, int height) {
        // The framing rect is in screen orientation and the buffer is turned a quarter turn.
        // Screen top becomes the buffer's left, height minus screen right becomes its top, and
        // width and height swap. For example, rect (100,200,980,700) in a 1080-row frame gives
        // crop (200,100,700,980).
        Image barcode = new Image(width, height, "Y800");
        Rect rect = BarcodeScanManager.getActiveInstance().getPreviewFramingRect();
        //这里的放向跟前面不 一样
        Rect cropRect = new Rect();
        cropRect.left = rect.top;
        cropRect.top = height - rect.right;
        cropRect.right = cropRect.left + rect.height();
        cropRect.bottom =  cropRect.top +rect.width();

        barcode.setData(data);
        barcode.setCrop(cropRect.left, cropRect.top, cropRect.width(), cropRect.height());

        // scan symbol
        int res = BarcodeScanManager.getImageScanner().scanImage(barcode);
        // The native image is released right after scanning, and results are read from the scanner
        // rather than the image.
        barcode.destroy();
        // Resetting lastResult means a failed scan never leaves an older code behind. Only the
        // first symbol is kept.
        lastResult = null;
        String codeStr = null;
        if (res != 0) {
            Iterator<Symbol> iterator = BarcodeScanManager.getActiveInstance().getImageScanner().getResults().iterator();
            if (iterator.hasNext()) {
                codeStr = iterator.next().getData();
                Log.d("zbarscan", "barcode result " + codeStr);
            }
        }
        if (codeStr != null) {
            lastResult = codeStr;
        } else {
            return false;
        }
        return true;
    }
    //压缩后,继续扫描
    private boolean scanZbarScaled(byte[] data, int width, int height) {
        CroppedLuminanceSource croppedYuvSource = BarcodeScanManager.getActiveInstance().buildRotatedYuvSource(data, width, height);

        // 分辨率越高，缩小倍数越大
        int pixelCount = width * height;
        // Sample size rises with the frame's pixel count. 1920x1080 is 2,073,600 pixels, which
        // exceeds 1536x720 but not 2304x1080, so it gets 4. 1280x720 gets 3, and 640x480 gets 2.
        if (pixelCount > 2304 * 1080) {
            croppedYuvSource.setSampleSize(6);
        } else if (pixelCount > 1536 * 720) {
            croppedYuvSource.setSampleSize(4);
        } else if (pixelCount > 768 * 480) {
            croppedYuvSource.setSampleSize(3);
        } else {
            croppedYuvSource.setSampleSize(2);
        }

        byte[] rgb = croppedYuvSource.renderThumbnail();
        // The Y800 image is sized by the thumbnail's own dimensions, not the frame's.
        Image barcode = new Image(croppedYuvSource.getThumbnailWidth(), croppedYuvSource.getThumbnailHeight(), "Y800");
        barcode.setData(rgb);
        // scan symbol
        int res = BarcodeScanManager.getImageScanner().scanImage(barcode);
        barcode.destroy();

        String codeStr = null;
        lastResult = null;
        if (res != 0) {
            Iterator<Symbol> iterator = BarcodeScanManager.getImageScanner().getResults().iterator();
            if (iterator.hasNext()) {
                codeStr = iterator.next().getData();
                Log.d("zbarscan", "barcode result " + codeStr);
            }
        }
        if (codeStr != null) {
            lastResult = codeStr;
        } else {
            return false;
        }
        return true;
    }


    /**
     * The three callback methods from ResultCallback and MultiLineCallback are empty. This class
     * takes results from the return value of recognizeWithType instead.
     */
    @Deprecated
    @Override
    public void onResult(String result, int type) {
    }

    @Deprecated
    @Override
    public void onError(int type) {
    }

    @Deprecated
    @Override
    public void onResult(String tel, String exp) {
    }

    // 实时连续扫描识别
    private void decodeOrdered(byte[] data, int width, int height) {
        this.frameData = data;
        this.frameWidth = width;
        this.frameHeight = height;
        try {
            // While the manager is not ready, the frame is dropped and no message is sent.
            if (BarcodeScanManager.isReady()) {
                Rect rect = BarcodeScanManager.getActiveInstance().getPreviewFramingRect();
                // The border order is top, left, bottom, right. The crop below uses these values
                // before border[2] is replaced.
                int[] border = new int[]{rect.top, rect.left, rect.bottom, rect.right};

                // 裁剪预览框区域
                byte[] rgb = BarcodeScanManager.getActiveInstance().cropPreviewFrame(data, width,
                        height, border);

                // 识别区域的下边界取预览框顶部加半宽，且不超过屏幕宽度
                final Point p = BarcodeScanManager.getCameraConfig().getScreenResolution();
                // Example: top 300, left 100, right 980 gives 300 + 440 = 740. This stays 740
                // unless the screen width is below 740.
                border[2] = (rect.top + (rect.right - rect.left) / 2) > p.x ? p.x : (rect.top + (rect.right - rect.left) / 2);

                String numberWithType = BarcodeScanManager.getDecoder().recognizeWithType(rgb, width, height, border);

                // null means nothing was recognised, so the failure code is sent and the history
                // is left unchanged.
                if (numberWithType == null) {
                    Message.obtain(resultHandler, 16777223).sendToTarget();
                    return;
                }


                // 与最近的结果一致时视为识别成功
                if ((recentResults != null) && recentResults.contains(numberWithType)) {
                    // A reading counts as confirmed when it matches any of up to five earlier
                    // ones. Reading A in two frames sends 16777223 first, then a ScanResult, and
                    // the history restarts empty.
                    if (recentResults != null)
                        recentResults.clear();

                    ScanResult mScanResult = new ScanResult();
                    int type = BarcodeScanManager.getDecoder().getResultType();

                    // The decoder's type sets the fields. Type 0 gives barcode only and type 1
                    // gives expressId only. Type 2 puts the first line in barcode and the second
                    // in expressId. Any other type sends a ScanResult with both fields empty.
                    String numbers[] = numberWithType.split("\n");

                    if (type == 0) {
                        mScanResult.barcode = numbers[0].trim();
                    } else if (type == 1) {
                        mScanResult.expressId = numbers[0].trim();
                    } else if (type == 2) {
                        Log.d("scan type", "bar:" + numbers[0] + ",phone:" + numbers[1]);
                        mScanResult.expressId = numbers[1].trim();
                        mScanResult.barcode = numbers[0].trim();
                    }
                    Message.obtain(resultHandler, 16777222, mScanResult).sendToTarget();

                    return;
                }

                if (recentResults == null)
                    recentResults = new ArrayList<>();
                // Inserting at index 0 keeps the current frame's reading first.
                recentResults.add(0, numberWithType);

                // In display mode 1, three or more unconfirmed readings go to PhoneValidator as a
                // whole. If it accepts them, the newest is sent as expressId and the older ones go
                // to history, so [C, B, A] gives "B,A," with a trailing comma.
                if (recentResults.size() >= 3 && BarcodeScanManager.getActiveInstance().getDisplayMode() == 1) {
                    String numberArray[] = new String[recentResults.size()];
                    recentResults.toArray(numberArray);

                    if (PhoneValidator.isValid(numberArray)) {
                        ScanResult mScanResult = new ScanResult();
                        mScanResult.expressId = numberWithType;

                        StringBuffer buffer = new StringBuffer();
                        for (int i = 1; i < recentResults.size(); i++) {
                            buffer.append(recentResults.get(i) + ",");
                        }

                        mScanResult.history = buffer.toString();

                        Message.obtain(resultHandler, 16777222, mScanResult).sendToTarget();

                        recentResults.clear();
                    } else {
                        Message.obtain(resultHandler, 16777223).sendToTarget();
                    }
                } else {
                    Message.obtain(resultHandler, 16777223).sendToTarget();
                }

                // 最多保留最近 5 次结果
                if (recentResults.size() > 5)
                    recentResults.subList(5, recentResults.size()).clear();
            }
        } catch (Exception e) {
            // An exception ends the frame with no further message to resultHandler.
            e.printStackTrace();
        }


    }
}
