/*
 * Camera preview container that stacks a SurfaceView under a ScanFrameView overlay and opens the
 * camera through BarcodeScanManager's active instance once the surface exists. Surface callbacks
 * set surfaceReady and either open the camera or restart the CameraHandler that openCamera
 * creates, and resume repeats the open and restart. release stops and drops that handler and
 * releases the manager. The context must be an Activity, which is finished when opening fails, and
 * is also cast to CameraCallback when the handler is built.
 */
package com.renrobex.yunmagpie.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renrobex.yunmagpie.R;

import app.preview.PreviewTouchListener;
import app.preview.ScanFrameView;
import app.scan.BarcodeScanManager;
import app.scan.CameraCallback;
import app.scan.CameraHandler;

public class Preview extends ViewGroup implements SurfaceHolder.Callback {
    public final String tag = Preview.class.getSimpleName();

    /**
     * Pixel defaults that are kept when the matching styled attribute is absent; initAttributes
     * overwrites them from XML.
     */
    public float width = 150;
    public float height = 70;
    public float padding = 50;
    public int style = 0;
    public Context context;
    public SurfaceHolder surfaceHolder = null;
    public ScanFrameView overlay = null;
    public SurfaceView surfaceView = null;
    public boolean surfaceReady = false;
    public CameraHandler callbackHandler;


    public Preview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
    }

    public Preview(Context context) {
        super(context);
        this.context = context;
        initAttributes(context, null);
    }

    /**
     * Indices 0 to 3 select entries of the Preview styleable array, and each read falls back to
     * the field's current value. The surface view is added first and the overlay second, so child
     * 0 is the surface and child 1 the overlay, which onLayout depends on.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.Preview);
            width = array.getDimensionPixelSize(2, (int) width);
            height = array.getDimensionPixelSize(0, (int) height);
            padding = array.getDimensionPixelSize(1, (int) padding);
            style = array.getInteger(3, 0);
            array.recycle();
            overlay = new ScanFrameView(context);
        } else {
            overlay = new ScanFrameView(context);
        }
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
        addView(overlay);
        surfaceHolder = surfaceView.getHolder();
        // Registering this view as the holder callback is what later triggers surfaceCreated and
        // the camera open.
        surfaceHolder.addCallback(this);
        this.setOnTouchListener(new PreviewTouchListener(this));
    }

    public boolean isSurfaceReady() {
        return surfaceReady;
    }


    public void release() {
        //释放
        if (callbackHandler != null) {
            callbackHandler.stop();
            // Clearing the handler makes the next openCamera build a fresh CameraHandler.
            callbackHandler = null;
        }
        BarcodeScanManager.getActiveInstance().release();
    }

    public CameraHandler getCallbackHandler() {
        return callbackHandler;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed && getChildCount() > 0) {
            final View child = getChildAt(0);
            final int width = r - l;
            final int height = b - t;
            int previewWidth = width;
            // With a nonzero width this reduces to height, so childTop is 0 and the surface fills
            // the view; for example, 1080 by 1920 gives bounds 0, 0, 1080, 1920.
            int previewHeight = height * previewWidth / previewWidth;
            /* Layout children vertically centered in the parent */
            int childTop = (height - previewHeight) / 2;
            int childBottom = (height + previewHeight) / 2;
            child.layout(0, childTop, width, childBottom);
            overlay.layout(0, childTop, width, childBottom);
            final View child1 = getChildAt(1);
            // Child 1 is the overlay, so this second call leaves it covering the full view bounds.
            child1.layout(0, 0, width, height);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize returns the spec size for EXACTLY, the suggested minimum capped by the spec
        // for AT_MOST, and the minimum alone for UNSPECIFIED.
        final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        Log.d("TAg", "width:" + width + ",height:" + height);
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // surfaceDestroyed clears surfaceReady, so a recreated surface reopens the camera here;
        // the restart branch runs only when surfaceCreated repeats without a destroy in between.
        if (!surfaceReady) {
            surfaceReady = true;
            // A failed open finishes the host, which requires the context to be an Activity.
            if (!openCamera(surfaceHolder)) {
                ((Activity) context).finish();
            }
        } else {
            //通过callbackHandler控制摄像头
            if (callbackHandler != null) {
                callbackHandler.restart();
            }
        }

        // When there is no flash, an existing handler is sent an empty message with this code
        // after 200 ms.
        if (!BarcodeScanManager.getActiveInstance().hasFlash()) {
            if (callbackHandler != null) {
                callbackHandler.sendEmptyMessageDelayed(16777219, 200);
            }
        }
    }

    /**
     * 打开摄像头，并初始化callbackHandler。
     *
     * @param surfaceHolder SurfaceView的Holder，用于设置预览的Display
     * @return 是否打开成功
     */
    private boolean openCamera(SurfaceHolder surfaceHolder) {
        boolean isOpenSuccess = false;
        try {
            // Opening and display mode 0 happen before any handler exists; a RuntimeException from
            // either goes to the outer catch and yields false.
            BarcodeScanManager.getActiveInstance().openCamera(surfaceHolder);
            BarcodeScanManager.getActiveInstance().setDisplayMode(0);
            if (callbackHandler == null) {    //初始化callbackHandler
                try {
                    // The handler is built once and kept across later calls; a context that is not
                    // a CameraCallback fails the cast here, which the inner catch turns into a
                    // toast and false.
                    callbackHandler = new CameraHandler(context, (CameraCallback) context);
                } catch (Exception ex) {
                    Toast.makeText(
                            context,
                            "\u6253\u5f00\u6444\u50cf\u5934\u5931\u8d25,\u8bf7\u5728\u6743\u9650\u8bbe\u7f6e\u4e2d\u5141\u8bb8\u3010\u4e91\u559c\u9e4a\u3011\u6253\u5f00\u6444\u50cf\u5934!",
                            Toast.LENGTH_SHORT)
                            .show();
                    isOpenSuccess = false;
                    return isOpenSuccess;
                }
            }
            isOpenSuccess = true;
        } catch (RuntimeException e) {
            Toast.makeText(
                    context,
                    "\u6253\u5f00\u6444\u50cf\u5934\u5931\u8d25,\u8bf7\u5728\u6743\u9650\u8bbe\u7f6e\u4e2d\u5141\u8bb8\u3010\u4e91\u559c\u9e4a\u3011\u6253\u5f00\u6444\u50cf\u5934!",
                    Toast.LENGTH_SHORT)
                    .show();
            isOpenSuccess = false;
        }
        return isOpenSuccess;
    }

    public void resume() {
        // Unlike surfaceCreated, resume opens the camera without checking surfaceReady, then
        // restarts the handler.
        if (!openCamera(surfaceHolder)) {
            ((Activity) context).finish();
            return;
        } else {
            //通过callbackHandler控制摄像头
            if (callbackHandler != null) {
                callbackHandler.restart();
            }
        }


    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }


}
