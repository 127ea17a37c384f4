/*
 * Runs a portrait camera scanning screen that shows the back camera's preview under an overlay
 * with a masked guide rectangle, and passes preview frames one at a time to a background detect
 * thread. onCreate reads Intent extras for colors, orientation, guide geometry, autofocus,
 * full-screen and bar mode, builds the view tree and picks the back camera. onResume opens the
 * camera and registers a one-shot preview callback. The first frame starts DetectThread, which
 * computes the guide bounds in frame coordinates, calls processFrame and then registers the next
 * one-shot callback. computeOverlayBounds is shared by drawing and detection and overwrites
 * borderBounds on every call. onPause releases the camera, and onDestroy stops the thread with a
 * one-byte sentinel frame.
 */
package app.idcard.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import app.util.DensityUtil;

/**
 * Activity that is also the camera's PreviewCallback; its public fields are read by the inner
 * views, the detect thread and the static accessors at the end of the class.
 */
@SuppressLint("NewApi")
public class ScanActivity extends Activity implements Camera.PreviewCallback {

	/** 颜色匹配 key */
	public static final String KEY_COLOR_MATCH = "EXTRA_KEY_COLOR_MATCH";
	/** 正常颜色 key */
	public static final String KEY_COLOR_NORMAL = "EXTRA_KEY_COLOR_NORMAL";
	/** Intent key APP key */
	public static final String KEY_APP = "EXTRA_KEY_APP_KEY";
	/** Intent key 方向 */
	public static final String KEY_ORIENTATION = "EXTRA_KEY_ORIENTATION";
	/** Intent key 是否显示关闭按钮 */
	public static final String KEY_SHOW_CLOSE = "EXTRA_KEY_SHOW_CLOSE";
	
	/** Intent key 匹配框上边距 */
	public static final String KEY_PREVIEW_MATCH_TOP = "EXTRA_KEY_PREVIEW_MATCH_TOP";
	/** Intent key 匹配框左边距 */
	public static final String KEY_PREVIEW_MATCH_LEFT = "EXTRA_KEY_PREVIEW_MATCH_LEFT";
	/** Intent key 预览图高度 */
	public static final String KEY_PREVIEW_HEIGHT = "EXTRA_KEY_PREVIEW_HEIGHT";

	/** Intent key 是否重复聚焦 */
	public static final String KEY_CONTINUE_AUTOFOCUS = "EXTRA_KEY_BOOL_CONTIUE_AUTOFOCUS";
	/** Intent key 颜色clip */
	public static final String KEY_COLOR_CLIP = "EXTRA_KEY_COLOR_CLIP";
	
	/** Intent key 是否全屏 */
	public static final String KEY_ALL_SCREEN = "EXTRA_KEY_BOOL_ALL_SCREEN";
	
	/** Intent key 是否 竖屏条纹 */
	public static final String KEY_BAR = "EXTRA_KEY_BOOL_BAR";

	/** 方向值：竖向 */
	public static final String ORIENTATION_VERTICAL = "ORIENTATION_VERTICAL";
	/** 方向值：横向 */
	public static final String ORIENTATION_HORIZONTAL = "ORIENTATION_HORIZONTAL";

	/**
	 * Null until the first preview frame, when onPreviewFrame creates and starts it; onDestroy
	 * quits it only if it exists.
	 */
	public DetectThread detector;

	public PreviewView previewView;
	/**
	 * The RelativeLayout passed to setContentView; showHintOverlay adds the label and buttons to
	 * it, so it must be set before that call.
	 */
	public RelativeLayout rootLayout;
	public TextView labelView;
	public final String TAG = "ISCardScanActivity";

    /** 全屏 */
    public boolean allScreen = true;
    /** 后置摄像头id */
	public int backCameraId;
	/** 是否持续对焦 */
	public boolean continueAutofocus = false;
	/** 摄像头个数 */
	public int cameraCount;
	/**
	 * Set to backCameraId only after Camera.open succeeds in onResume.
	 */
	public int openedCameraId;

	/** 是否关闭闪光灯 */
	public boolean torchOff = false;

	/**
	 * When true, surfaceChanged logs the flattened camera parameters.
	 */
	public boolean debugLog = false;

	/**
	 * Stays true unless the orientation extra is exactly ORIENTATION_VERTICAL; it picks the layout
	 * branch in showHintOverlay and adds an extra 90° turn in decodeAndCropFrame.
	 */
	public boolean horizontal = true;

	public int colorNormal = 0xFF2A7DF3;
	public int colorMatch = 0xFF01D2FF;
	/**
	 * ARGB mask color painted outside the guide rectangle; the alpha of 0x66 keeps the preview
	 * visible under it.
	 */
	public int colorClip = 0x66000000;

	/**
	 * Used as the hint label's text by showHintOverlay, which runs during onCreate, so the value
	 * must be set before then to show.
	 */
	public String hintText = null;


	public final int STATE_IDLE = 0;
	public final int STATE_ACTIVE = 1;

	/**
	 * False on the first onResume, so the system's surface callbacks do the camera setup; true on
	 * later resumes, so onResume calls surfaceCreated and surfaceChanged itself. surfaceDestroyed
	 * sets it back to false.
	 */
	public boolean hasResumed = false;

	public Camera camera;

	/**
	 * Message 100 is posted with a 100 ms delay from onPreviewFrame and onResume and is removed in
	 * onDestroy.
	 */
	public Handler handler = new ScanHandler(this);

	/**
	 * Guide geometry in dp; computeOverlayBounds and focusOnCenterArea convert it with
	 * DensityUtil.dpToPx, and Intent extras can override it.
	 */
	public float previewHeightDp = 40;
	public float previewTopDp = 100;
	public float previewLeftDp = 60;
	
	/**
	 * In vertical-strip mode, true makes the guide span the full width and 1 dp high; it is also
	 * passed to processFrame. onCreate's extra defaults to true, unlike this field.
	 */
	public boolean showBar = false;
	
	/**
	 * True selects a horizontal band across the view and a horizontal hint line; false selects a
	 * centered vertical band and a vertical hint line.
	 */
	public boolean verticalStrip = true;

	/**
	 * Holds top, left, bottom and right in that order; every computeOverlayBounds call overwrites
	 * it, from the UI thread while drawing and from the detect thread.
	 */
	public int[] borderBounds = new int[4];

	public TextView topLabel = null;

	public TextView bottomLabel = null;

	/**
	 * Replaced by the display density in the PreviewView constructor; used to lay out the two
	 * labels.
	 */
	public float density = 2;

	/**
	 * Gets the back camera's sensor orientation and the display rotation, and sets the preview
	 * display orientation from their difference. Errors from the camera, including a null camera,
	 * are printed rather than thrown.
	 */
	public void setCameraDisplayOrientation() {
	     android.hardware.Camera.CameraInfo info =
	             new android.hardware.Camera.CameraInfo();
	     android.hardware.Camera.getCameraInfo(this.backCameraId, info);
	     int rotation = getWindowManager().getDefaultDisplay()
	                                      .getRotation();
	     int degrees = 0;
	     switch (rotation) {
	         case Surface.ROTATION_0: degrees = 0; break;
	         case Surface.ROTATION_90: degrees = 90; break;
	         case Surface.ROTATION_180: degrees = 180; break;
	         case Surface.ROTATION_270: degrees = 270; break;
	     }

	     // Adding 360 keeps the value positive before the modulo; for example, sensor 90 and
	     // rotation ROTATION_0 give (90 - 0 + 360) % 360 = 90, and sensor 90 with ROTATION_90
	     // gives 0.
	     int result;
             result = (info.orientation - degrees + 360) %
            		 360;
	     try {
	    	 this.camera.setDisplayOrientation(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	 }



	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The orientation is forced to portrait, so the overlay math assumes a portrait view over
		// a landscape camera frame.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏

		Window w = getWindow();
		w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// requestWindowFeature must run before setContentView, which comes later in this method,
		// or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏

		// API levels 12 to 18 pass View.GONE as the UI visibility value; API 19 and later hide the
		// status and navigation bars in sticky immersive mode.
		if( Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19 ) {
			getWindow().getDecorView().setSystemUiVisibility(View.GONE);
		} else if (Build.VERSION.SDK_INT >= 19) {

			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}


		// Each extra falls back to a default when it is absent. showCloseButton defaults to false
		// here although its field starts true, and showBar defaults to true although its field
		// starts false.
		Intent intent = this.getIntent();
		String orientation = null;

		if (intent != null) {
			orientation = intent.getStringExtra(KEY_ORIENTATION);
			colorMatch = intent.getIntExtra(KEY_COLOR_MATCH, 0xFF01D2FF);
			colorNormal = intent.getIntExtra(KEY_COLOR_NORMAL, 0xFF2A7DF3);

			this.showCloseButton = intent.getBooleanExtra(KEY_SHOW_CLOSE, false);
			this.colorClip = intent.getIntExtra(KEY_COLOR_CLIP, this.colorClip);
			
			this.previewHeightDp = intent.getFloatExtra(KEY_PREVIEW_HEIGHT, this.previewHeightDp);
			this.previewLeftDp = intent.getFloatExtra(KEY_PREVIEW_MATCH_LEFT, this.previewLeftDp);
			this.previewTopDp = intent.getFloatExtra(KEY_PREVIEW_MATCH_TOP, this.previewTopDp);
			this.continueAutofocus = intent.getBooleanExtra(KEY_CONTINUE_AUTOFOCUS, false);
			this.allScreen = intent.getBooleanExtra(KEY_ALL_SCREEN, true);
            this.showBar = intent.getBooleanExtra(KEY_BAR, true);
		}

		// Only the two exact constant strings change horizontal; null or any other value keeps the
		// current value.
		if (orientation != null) {
			if (orientation.equals(ORIENTATION_HORIZONTAL)) {
				horizontal = true;
			} else if (orientation.equals(ORIENTATION_VERTICAL)) {
				horizontal = false;
			}
		}

		// The PreviewView constructor also creates topLabel and bottomLabel and sets the density
		// field.
		previewView = new PreviewView(this);

		// This local shadows the density field and is used only for btnParam's margin.
		float density = getResources().getDisplayMetrics().density;
		RelativeLayout layout = new RelativeLayout(this);
		layout.setBackgroundColor(0xAA666666);
		LayoutParams previewParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.addView(previewView, previewParam);

		LayoutParams btnParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		btnParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, LayoutParams.MATCH_PARENT);
		btnParam.addRule(RelativeLayout.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT);
		btnParam.bottomMargin = (int) (50 * density);

		// The content view and rootLayout must be in place before showHintOverlay, which adds
		// children to rootLayout.
		setContentView(layout);
		rootLayout = layout;
		this.showHintOverlay(0);
		// Picks the first back-facing camera; if none is found, backCameraId keeps its default of
		// 0.
		this.cameraCount = Camera.getNumberOfCameras();
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < cameraCount; i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				backCameraId = i;
				break;
			}
		}

		// mkdir only returns false when the directory exists or cannot be made, so a failure here
		// throws nothing.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/" + "bcs";
		File dir = new File(path);
		dir.mkdir();



		// Taps on the preview go to FocusClickListener.
		previewView.setOnClickListener(new FocusClickListener(ScanActivity.this));

	}

	@Override
	public void onDestroy() {
		// The queued sentinel ends the detect thread's loop, and removing message 100 drops any
		// delayed message still pending for this activity.
		super.onDestroy();
		if (this.detector != null) {
			this.detector.quit();
		}
		ScanActivity.this.handler.removeMessages(100);
	}

	@Override
	public void onPause() {
		// The one-shot callback is cleared before release so no frame reaches a released camera.
		// previewView's camera is cleared so surface callbacks skip it, and setting camera to null
		// makes requestNextFrame do nothing, which leaves the detect thread waiting.
		super.onPause();
		if (camera != null) {
			try {
				camera.setOneShotPreviewCallback(null);
				previewView.setCamera(null);
				camera.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
			camera = null;
		}
	}

	/**
	 * Called in onResume right after the camera opens; the body is empty here, and since it is
	 * public a subclass can override it.
	 */
	public void attachCamera(RelativeLayout layout, Camera camera) {

	}

	@Override
	public void onPreviewFrame(final byte[] data, Camera camera) {
		// The preview size is read from the camera parameters on every frame, so the size given to
		// the detector matches the one set in surfaceChanged.
		Parameters parameters = camera.getParameters();
		Size size = parameters.getPreviewSize();


		// Only the first frame creates the thread; if continuous autofocus is off, it also posts
		// message 100 after 100 ms.
		if (this.detector == null) {
			this.detector = new DetectThread();
			this.detector.start();
			if (!continueAutofocus) {
				handler.sendEmptyMessageDelayed(100, 100);
			}
		}
		// The queue holds one frame, and a frame offered while it is already full is dropped.
		// A new one-shot callback is registered only after the detect thread has taken and
		// processed a frame, so only one frame is ever pending.
		detector.enqueueFrame(data, size.width, size.height);
	}



	/**
	 * Draws the dimmed area outside the guide rectangle, the four corner marks, an optional
	 * detected quadrilateral and a thin hint line through the guide.
	 */
	class CardOverlayView extends View {

		/**
		 * The software layer is needed because clipPath is not supported under hardware
		 * acceleration on older API levels. cornerRadiu is set here but updateCardRect sets it to
		 * 0 on each draw.
		 */
		public CardOverlayView(Context context) {
			super(context);

			this.context = context;
			this.strokePaint = new Paint();
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setAntiAlias(true); // 去齿
			float density = getResources().getDisplayMetrics().density;
			cornerRadiu = 12 * density;
			// 写文字的paint
			strokePaint.setTextSize(16 * density);

			if( Build.VERSION.SDK_INT > 11 ) {
				setLayerType(LAYER_TYPE_SOFTWARE, null);
			}



			textPaint = new Paint();
			textPaint.setColor(0xFFEEEEEE);
			textPaint.setAntiAlias(true); // 去齿

			strokeWidth = 4 * density;

		}

		/**
		 * postInvalidate rather than invalidate lets the detect thread call this off the UI
		 * thread.
		 */
		public void setDetection(int[] pts, boolean m) {
			this.detectedPoints = pts;
			this.matched = m;
			this.postInvalidate();
		}

		@Override
		public void onDraw(Canvas canvas) {
			// The camera frame is landscape and the view is portrait, so the view width is divided
			// by the frame height. For example, a 1080×1920 view over a 1920×1080 frame gives ss =
			// 1 and sh = 1. Before setSourceSize is called, the sizes are 0 and the float division
			// gives infinity or NaN.
			float ss = (float) this.getWidth() / this.sourceHeight; // scale
			float sh = (float) this.getHeight() / this.sourceWidth;

			// Must run first because it rebuilds cardRect and clipPath for the current size.
			updateCardRect(ss, sh);

			// 匹配框以外的区域填充遮罩色
			canvas.save();
			// With DIFFERENCE, only the area outside the rounded guide is painted, and restore
			// removes the clip so the corner lines below can draw over the guide edge.
			canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
			canvas.drawColor(getColorClip(ScanActivity.this));
			canvas.drawRoundRect(cardRect, cornerRadiu, cornerRadiu, strokePaint);
			canvas.restore();
			RectF rc = this.cardRect;

			if (this.matched) {
				// 匹配时的颜色
				strokePaint.setColor(getColorMatch(ScanActivity.this));
			} else { // 正常颜色
				strokePaint.setColor(getColorNormal(ScanActivity.this));
			}

			// 画四角
			// Fillet corner length
			float cornerLen = this.cornerLength;
			// Each corner mark is two lines cornerLen plus half a stroke long, inset by half the
			// stroke so the thick stroke stays inside cardRect; with strokeWidth 8, the top line
			// sits at top + 4 and covers top to top + 8.
			strokePaint.setStrokeWidth(strokeWidth);
			// upperleft
			canvas.drawLine(rc.left, rc.top+(strokeWidth/2),
					rc.left + (cornerLen+strokeWidth/2), rc.top+(strokeWidth / 2), strokePaint);
			canvas.drawLine(rc.left + (strokeWidth / 2), rc.top+(strokeWidth / 2),
					rc.left +(strokeWidth / 2), rc.top + (cornerLen+strokeWidth/2), strokePaint);
			// upperright
			canvas.drawLine(rc.right - cornerLen-(strokeWidth / 2), rc.top+(strokeWidth / 2),
					rc.right, rc.top+(strokeWidth / 2), strokePaint);
			canvas.drawLine(rc.right-(strokeWidth / 2), rc.top+(strokeWidth / 2),
					rc.right-(strokeWidth / 2), rc.top + (cornerLen+strokeWidth/2), strokePaint);
			// bottomright
			canvas.drawLine(rc.right - cornerLen-(strokeWidth / 2), rc.bottom-(strokeWidth / 2),
					rc.right, rc.bottom-(strokeWidth / 2), strokePaint);
			canvas.drawLine(rc.right-(strokeWidth / 2), rc.bottom-cornerLen-(strokeWidth / 2),
					rc.right-(strokeWidth / 2), rc.bottom-(strokeWidth / 2), strokePaint);
			// bottomleft
			canvas.drawLine(rc.left, rc.bottom-(strokeWidth / 2),
					rc.left + (cornerLen+strokeWidth/2), rc.bottom-(strokeWidth / 2), strokePaint);
			canvas.drawLine(rc.left + (strokeWidth / 2), rc.bottom-cornerLen-(strokeWidth / 2),
					rc.left+(strokeWidth / 2), rc.bottom - (strokeWidth / 2), strokePaint);

			// strokeWidth = 3
			if (this.detectedPoints != null) {
				strokePaint.setStrokeWidth(3);
				int[] dp = this.detectedPoints;
				// detectedPoints holds four x,y pairs drawn as a closed quadrilateral. x is
				// scaled by ss and y by sh.
				canvas.drawLine(dp[0] * ss, dp[1] * sh, dp[2] * ss, dp[3] * sh,
						strokePaint);
				canvas.drawLine(dp[2] * ss, dp[3] * sh, dp[4] * ss, dp[5] * sh,
						strokePaint);
				canvas.drawLine(dp[4] * ss, dp[5] * sh, dp[6] * ss, dp[7] * sh,
						strokePaint);
				canvas.drawLine(dp[6] * ss, dp[7] * sh, dp[0] * ss, dp[1] * sh,
						strokePaint);
			}

			// This call overwrites borderBounds with view-space values; the hint line drawn below
			// is 1 px wide and orange.
			Map<String,Float> lines = computeOverlayBounds(getWidth(), getHeight(), ss, sh);
			float newleft,newright,newtop,newbottom;
			newleft = lines.get("left");
			newright = lines.get("right");
			newtop = lines.get("top");
			newbottom = lines.get("bottom");
			// 画提示线
			strokePaint.setColor(0xFFF6B26B);
			strokePaint.setStrokeWidth(1);
			// The line crosses the middle of the band; for example, top 300 and bottom 420 put it
			// at y = 360.
			if (verticalStrip) { //drawhorizontal
				float c_mY = newbottom - newtop;
				canvas.drawLine(newleft, newtop + c_mY / 2, newright, newtop + c_mY / 2, strokePaint);
			} else {
				float c_mX = newright - newleft;
				canvas.drawLine(newleft + c_mX / 2, newtop, newleft + c_mX / 2, newbottom, strokePaint);
			}
		}

		/** 绘制提示语 */
		public void drawNumberHint(Canvas canvas, float width, float h, Paint paint, float textSize) {

			// The first baseline sits at 35h/54 and uses the passed paint; the second sits h/6
			// lower and uses textPaint. With h = 540, that is y = 350 and y = 440, both centered
			// on width / 2.
			String s = " 0000  0000  0000  0000";
			String s2 = "      00/00";

			paint.setTextAlign(Paint.Align.CENTER);

			textPaint.setTextSize(textSize);
			canvas.drawText(s, width / 2, 35 * h / 54, paint);
			canvas.drawText(s2, width / 2, 35 * h / 54 + h / 6, textPaint);
		}

		@Override
		public void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
		}

		/**
		 * Takes the camera preview size in the camera's landscape order; surfaceChanged sets it,
		 * and onDraw uses it for the scale factors.
		 */
		public void setSourceSize(int width, int height) {
			this.sourceWidth = width;
			this.sourceHeight = height;
		}

		/**
		 * Sets the corner radius to 0, so the guide is drawn square, and resets the stroke to 4 dp
		 * on every draw, replacing the field's starting value of 8.
		 */
		public void updateCardRect(float ss, float sh) {
			this.cornerRadiu = getResources().getDisplayMetrics().density * 0;
			if( Build.VERSION.SDK_INT > 11 )
				setLayerType(LAYER_TYPE_SOFTWARE, null);

            this.strokeWidth = 4 * getResources().getDisplayMetrics().density;

            Map<String,Float> lines = computeOverlayBounds(getWidth(), getHeight(), ss, sh);
			float left,right,top,bottom;
			left = lines.get("left");
			right = lines.get("right");
			top = lines.get("top");
			bottom = lines.get("bottom");

		    // Without reset, every draw would add another rectangle to the path and the clip would
		    // keep older rectangles.
		    clipPath.reset();
			
			this.cardRect.set(left, top, right, bottom);
			clipPath.addRoundRect(this.cardRect, this.cornerRadiu,
					this.cornerRadiu, Path.Direction.CW);
			
		}

		public Paint strokePaint;

		public Paint textPaint;

		public Path clipPath = new Path();
		public android.graphics.RectF cardRect = new android.graphics.RectF();

		/**
		 * In raw pixels, not dp, so the corner marks look shorter on dense screens.
		 */
		public float cornerLength = 40f;
		public float cornerRadiu = 12.0f;
		public float strokeOffsetY;
		public float strokeOffsetX;
		
		public int[] detectedPoints;
		public boolean matched;
		public Context context;
		public int sourceWidth;
		public int sourceHeight;
		public String fontpath;
		public float strokeWidth = 8f;

	}

	/**
	 * Adds the hint label and, if enabled, the close and flash buttons to rootLayout once.
	 * overlayAdded is set only at the end, so an early return leaves it false and nothing added,
	 * and a later call tries again.
	 */
	public void showHintOverlay(int state) {
		if (overlayAdded) {
			return;
		}
		this.labelView = new TextView(this);
		this.labelView.setTextSize(16);
		this.labelView.setTextColor(0xFFFFFFFF);

		if (this.torchOff) {
			this.labelView.setText(hintText);
		} else {
			this.labelView.setText(hintText);
		}
		ImageView imgClose = new ImageView(this);
		ImageView imgFlash = new ImageView(this);
		LayoutParams layoutParams = null;
		LayoutParams layoutParams2 = null;
		LayoutParams layoutParams3 = null;
		// Portrait-rotated layout: the label is as wide as the screen and turned 90°, and its
		// negative right margin moves its center to udPadding from the right edge. For example,
		// width 1080 and density 3 give udPadding 60 and rightMargin −480, which puts the center
		// at x = 1020.
		if (!horizontal && Build.VERSION.SDK_INT >= 11) {
			int scremW = getResources().getDisplayMetrics().widthPixels;
			float density = getResources().getDisplayMetrics().density;
			layoutParams = new RelativeLayout.LayoutParams(scremW, LayoutParams.WRAP_CONTENT);
			int udPadding = (int) (20 * density);
			layoutParams.rightMargin = udPadding - (scremW / 2);

			this.labelView.setRotation(90);
			this.labelView.setGravity(Gravity.CENTER);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, LayoutParams.MATCH_PARENT);
			// A missing close or flash image returns without adding any view, label included.
			if (this.showCloseButton) {
				try {

					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = 1;
					Bitmap bmpClose = decodeAsset("cui_close.png", opts);
					if (bmpClose == null) {
						return;
					}
					imgClose.setImageBitmap(bmpClose);
					layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, LayoutParams.MATCH_PARENT);
					layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, LayoutParams.MATCH_PARENT);
					Log.e("density", String.valueOf(density));
					Log.e("width", String.valueOf(scremW));
					layoutParams2.rightMargin = udPadding;
					layoutParams2.bottomMargin = (int) (30 * density);

					imgClose.setFocusableInTouchMode(false);
					imgClose.setOnClickListener(new CloseClickListener(ScanActivity.this));

					BitmapFactory.Options opts2 = new BitmapFactory.Options();
					opts2.inSampleSize = 1;
					Bitmap bmpFlash = decodeAsset("cui_flash.png", opts2);
					Bitmap bmpFlash_turnoff = decodeAsset("cui_flash_close.png", opts2);
					if (bmpFlash == null) {
						return;
					}
					if (bmpFlash_turnoff == null) {
						return;
					}
					// The flash button starts with the torch-off image, and its listener gets both
					// bitmaps to swap between them.
					imgFlash.setImageBitmap(bmpFlash_turnoff);
					layoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParams3.addRule(RelativeLayout.ALIGN_TOP, LayoutParams.MATCH_PARENT);
					layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, LayoutParams.MATCH_PARENT);
					Log.e("density", String.valueOf(density));
					Log.e("width", String.valueOf(scremW));
					layoutParams3.rightMargin = udPadding;
					layoutParams3.topMargin = (int) (30 * density);
					imgFlash.setFocusableInTouchMode(false);
					imgFlash.setOnClickListener(new FlashToggleListener(ScanActivity.this, imgFlash, bmpFlash_turnoff, bmpFlash));
				} catch (IOException e) {
					return;
				}

			}
		} else {
			// Used when horizontal is true or the API is below 11; the label's topMargin of 100 is
			// raw pixels.
			float density = getResources().getDisplayMetrics().density;
			layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParams.topMargin = 100;

			this.labelView.setGravity(Gravity.CENTER);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, LayoutParams.MATCH_PARENT);
			if (this.showCloseButton) { // 是否显示取消和flash按钮
				try {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = 1;
					// In this branch a null bitmap is set as is, with no check.
					imgClose.setImageBitmap(decodeAsset("cui_close.png", opts));

					layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, LayoutParams.MATCH_PARENT);
					layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, LayoutParams.MATCH_PARENT);

					int lrPadding = (int) (20 * density);
					layoutParams2.leftMargin = lrPadding;
					int udPadding = (int) (30 * density);
					layoutParams2.topMargin = udPadding;
					imgClose.setFocusableInTouchMode(false);

					imgClose.setOnClickListener(new FinishClickListener(ScanActivity.this));

					BitmapFactory.Options opts2 = new BitmapFactory.Options();
					opts2.inSampleSize = 1;
					Bitmap bmpFlash = decodeAsset("cui_flash.png", opts2);
					Bitmap bmpFlash_turnoff = decodeAsset("cui_flash_close.png", opts2);
					if (bmpFlash == null) {
						return;
					}
					if (bmpFlash_turnoff == null) {
						return;
					}
					imgFlash.setImageBitmap(bmpFlash_turnoff);
					layoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP, LayoutParams.MATCH_PARENT);
					layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, LayoutParams.MATCH_PARENT);
					layoutParams3.rightMargin = (int) (20 * density);
					layoutParams3.topMargin = (int) (30 * density);
					imgFlash.setFocusableInTouchMode(false);
					imgFlash.setOnClickListener(new FlashOffClickListener(ScanActivity.this, imgFlash, bmpFlash_turnoff, bmpFlash));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Each button is added only when its layout params were built, which happens only when its
		// images loaded.
		this.rootLayout.addView(this.labelView, layoutParams);
		if (this.showCloseButton) {
			if (layoutParams2 != null) {
				this.rootLayout.addView(imgClose, layoutParams2);
			}
			if (layoutParams3 != null) {
				this.rootLayout.addView(imgFlash, layoutParams3);
			}

		}

		this.overlayAdded = true;
	}

    /**
     * onCreate overwrites this with the Intent extra, whose default is false.
     */
    public boolean showCloseButton = true;
    public boolean overlayAdded = false;
    public boolean scanPaused = false;

	/**
	 * Hosts the SurfaceView as child 0 and the overlay as child 1, plus the two labels. It holds
	 * the camera while it is resumed, picks the preview size in onMeasure, and starts and stops
	 * the preview from the surface callbacks.
	 */
	class PreviewView extends ViewGroup implements
			SurfaceHolder.Callback {

		public PreviewView(Context context) {
			super(context);

			 density = getResources().getDisplayMetrics().density;

			surfaceView = new SurfaceView(context);
			addView(surfaceView);

			this.overlay = new CardOverlayView(context);

			addView(overlay);
			topLabel = new TextView(ScanActivity.this);
			topLabel.setGravity(Gravity.CENTER);
			topLabel.setText("");
			topLabel.setTextSize(12);
			topLabel.setTextColor(0xFFFFFF00);
			addView(topLabel);
			bottomLabel = new TextView(ScanActivity.this);
			bottomLabel.setGravity(Gravity.CENTER);
			bottomLabel.setText("");
			bottomLabel.setTextColor(0xFFFF0000);
			bottomLabel.setTextSize(18);
			addView(bottomLabel);

			// Registering here makes surfaceCreated, surfaceChanged and surfaceDestroyed drive the
			// preview lifecycle.
			surfaceHolder = surfaceView.getHolder();
			surfaceHolder.addCallback(this);
		}

		/**
		 * Caches the supported sizes, and requestLayout then triggers onMeasure to choose
		 * previewSize. Passing null only clears the camera reference; the cached sizes stay.
		 */
		public void setCamera(Camera camera) {
			this.camera = camera;
			if (this.camera != null) {
				try {
					List<Size> sizes = this.camera.getParameters()
							.getSupportedPreviewSizes();
					this.supportedSizes = sizes;
					requestLayout();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

		@Override
		public void onLayout(boolean changed, int l, int t, int r, int b) {
			if (!changed || this.getChildCount() <= 0) {
				return;
			}

			View surface = getChildAt(0);
			int width = r - l;
			int height = b - t;

			int newWidth;
			int newHeight;
            if (!allScreen &&
                    previewSize != null) {
                newWidth = previewSize.height;
                newHeight = previewSize.width;
            } else {
            	newWidth = width;
                newHeight = height;
            }
			if (width * newHeight > height * newWidth) {
				// 预览比屏幕宽
				int surfaceWidth = newWidth * height / newHeight;
				int left = (width - surfaceWidth) / 2;
				int right = (width + surfaceWidth) / 2;
				surface.layout(left, 0, right, height);
				this.overlay.layout(left, 0, right, height);

			} else {
				// 预览比屏幕高
				int surfaceHeight = newHeight * width / newWidth;
				int top = (height - surfaceHeight) / 2;
				int bottom = (height + surfaceHeight) / 2;

				surface.layout(0, top, width, bottom);
				this.overlay.layout(0, top, width, bottom);
			}
			// Child 1 is the overlay, so this replaces the bounds just given to it with l, t, r
			// and b.
			getChildAt(1).layout(l, t, r, b);

			// topLabel fills the band from 192 dp to 96 dp above the bottom, and bottomLabel the
			// band from 96 dp to 48 dp above it, both inset 8 dp from the right.
			topLabel.layout(l, (int) (b - 192 * density), (int) (r - 8 * density), (int) (b - 96 * density));
			bottomLabel.layout(l, (int) (b - 96 * density), (int) (r - 8 * density), (int) (b - 48 * density));
		}

		public List<Size> supportedSizes;
		public SurfaceView surfaceView;
		public CardOverlayView overlay;
		public Size previewSize;
		public Camera camera;
		public SurfaceHolder surfaceHolder;

		/**
		 * Always takes the full size the parent offers; a preview size is chosen only once
		 * setCamera has cached the supported sizes.
		 */
		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = resolveSize(getSuggestedMinimumWidth(),
					widthMeasureSpec);
			int height = resolveSize(getSuggestedMinimumHeight(),
					heightMeasureSpec);
			setMeasuredDimension(width, height);

			if (supportedSizes != null) {
				int reserved = 0;

				this.previewSize = chooseBestSize(supportedSizes, width, height,
						reserved);
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			// previewSize must already be chosen in onMeasure; if it is null, the exception is
			// caught and printed and no preview starts. The overlay gets the frame size before
			// startPreview so the first draw scales correctly.
			if (camera != null) {
				try {
					Parameters parameters = camera.getParameters();
					parameters.setPreviewSize(this.previewSize.width,
							this.previewSize.height);
					parameters.setPreviewFormat(ImageFormat.NV21);
					requestLayout(); // 重新调整布局
					this.overlay.setSourceSize(previewSize.width,
							this.previewSize.height);
					camera.setParameters(parameters);
					if (debugLog) {
						Log.e(TAG, "xxx  " + parameters.flatten());
					}

					// Focus areas are set before startPreview; if the surface width is 0,
					// focusOnCenterArea divides by zero and the catch here handles it.
					if (continueAutofocus) {
						focusOnCenterArea();
					}
					camera.startPreview();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			try {
				if (camera != null) {
					camera.setPreviewDisplay(holder);
				}
			} catch (Exception exception) {
				closeScanner();
				Log.e(TAG, "IOException caused by setPreviewDisplay()",
						exception);
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			if (camera != null) {
				try {
					camera.stopPreview();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			hasResumed = false;
		}

		/**
		 * Keeps sizes whose width/height ratio is within 0.15 of the view's long/short ratio, then
		 * chooses the one whose width is closest to the view's long side. For a 1080×1920 view,
		 * the ratio is 1.778 and the target 1920, so 1920×1080 wins with a difference of 0 and
		 * 640×480 (ratio 1.333) is skipped. If nothing qualifies, or either dimension is 0, the
		 * first size is returned.
		 */
		private Size chooseBestSize(List<Size> sizes, int width, int height,
				int reserved) {
			int targetHeight = Math.max(width, height);

			float radio = 0;
			if (width > 0 && height > 0) {
				radio = width > height ? (width / (float) height)
						: (height / (float) width);
			}
			Size best = null;

			// Starting at targetHeight means a size qualifies only if its difference is smaller
			// than the whole target.
			int minDiff = targetHeight;

			for (Size s : sizes) {
				float r2 = (float) s.width / s.height;
				Log.d(TAG, s.width + ",h:" + s.height + ",r:" + r2 + ",radio:" + radio);
				if (Math.abs(r2 - radio) < 0.15f) {
					int dif = Math.abs(s.width - targetHeight);
					Log.d(TAG, "h:" + s.height + ",dif:" + minDiff);
					if (minDiff > dif) {
						best = s;
						minDiff = dif;
					}
				}
			}

			if (best == null) {
				best = sizes.get(0);
			}

			return best;
		}

		public void setOverlayDetection(int[] pts, boolean m) {
			this.overlay.setDetection(pts, m);
		}

	}

	/**
	 * Does nothing without a camera, parameters or a list of flash modes, or if the torch is
	 * already on; it switches to torch only when the device lists that mode.
	 */
	public static void turnOnFlash(Camera camera) {
		if (camera == null) {
			return;
		}
		Parameters parameters = camera.getParameters();
		if (parameters == null) {
			return;
		}

		List<String> flashModes = parameters.getSupportedFlashModes();

		if (flashModes == null) {
			return;
		}
		String flashMode = Camera.Parameters.FLASH_MODE_TORCH;
		String flashMode2 = parameters.getFlashMode();

		if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode2)) {
			// Turn on the flash.
			if (flashModes.contains(flashMode)) {
				parameters.setFlashMode(flashMode);
				camera.setParameters(parameters);
			}
		}
	}

	/**
	 * Switches the flash off only when it is not already off and the device lists FLASH_MODE_OFF,
	 * and logs when that mode is missing.
	 */
	public static void turnOffFlash(Camera camera) {
		if (camera == null) {
			return;
		}
		Parameters parameters = camera.getParameters();
		if (parameters == null) {
			return;
		}
		List<String> flashModes = parameters.getSupportedFlashModes();
		// Check if camera flash exists
		String flashMode = parameters.getFlashMode();
		// Setting the camera parameters
		if (flashModes == null) {
			return;
		}
		String flashMode2 = Camera.Parameters.FLASH_MODE_OFF;
		if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
			// Turn off the flash
			if (flashModes.contains(flashMode2)) {
				parameters.setFlashMode(flashMode2);
				camera.setParameters(parameters);
			} else {
				Log.d("turnLightOff", "FLASH_MODE_OFF not supported");
			}
		}
	}

	public void showResultDialog(String title, String message, Set<String> buttons) {
		// Can be called from the detect thread, because the dialog is built on the UI thread.
		this.runOnUiThread(new ShowResultRunnable(ScanActivity.this, buttons, title, message));
	}

	/**
	 * Hook for each frame: NV21 data, the frame size, bounds as top, left, bottom, right, and the
	 * showBar flag. A non-zero result ends the detect loop; this body returns 0, so the loop goes
	 * on.
	 */
	public int processFrame(byte[] data, int width, int height, int[] bb, boolean detected) {
		return 0;
	}

	/** Runs on the detect thread once its loop has ended, so processFrame is no longer running. */
	public void onDetectStopped() {
	}

	/** 后台处理预览帧的线程 */
	class DetectThread extends Thread {
		/**
		 * Works on one frame at a time and runs until it takes the sentinel, an exception occurs,
		 * or processFrame returns non-zero.
		 */
		public DetectThread() {
			super();
		}

		/**
		 * With capacity 1 and a non-blocking offer, at most one frame waits, and a frame offered
		 * while one is queued is dropped.
		 */
		public ArrayBlockingQueue<byte[]> frameQueue = new ArrayBlockingQueue<byte[]>(1);

		/** 放入长度为1的数据，通知线程结束 */
		public void quit() {
			// Clearing first frees the single slot so the sentinel's offer succeeds; width −1
			// leaves the stored frame size unchanged.
			this.frameQueue.clear();
			this.enqueueFrame(new byte[1], -1, -1);
		}

		@Override
		public void run() {
			while (true) {
				try {
					byte[] data = this.frameQueue.take();
					// A one-byte array can only be the sentinel, since any NV21 preview frame is
					// far larger.
					if (data.length == 1) {
						break;
					}
					// This call computes the bounds in unscaled frame coordinates (scale 1,
					// width and height swapped to portrait) right before processFrame reads them.
					// They are taken from the returned map, since every call to
					// computeOverlayBounds overwrites borderBounds, including the calls made while drawing.
					Map<String, Float> fb = ScanActivity.this.computeOverlayBounds(frameHeight, frameWidth, 1, 1);
					// The array order top, left, bottom, right matches borderBounds.
					int[] bb = {fb.get("top").intValue(), fb.get("left").intValue(), fb.get("bottom").intValue(), fb.get("right").intValue()};
					if (ScanActivity.this.processFrame(data, this.frameWidth, this.frameHeight, bb, showBar) != 0) {
						break;
					}
					// Asking for the next frame only after processing keeps the pace at one frame
					// in flight.
					restorePreviewCallback(ScanActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
			ScanActivity.this.onDetectStopped();
		}

		/** 判断检测到的角点是否与对齐框吻合 */
		public boolean checkCardCorners(int left, int top, int right, int bottom, int[] pt) {
			// ul ,ur ,br, bl
			int threshold = 120;
			// Each guide corner matches when both of its coordinates are within 120 of a point
			// pair: top-left uses the fourth pair, top-right the first, bottom-right the second
			// and bottom-left the third. For example, left 100 and pt[6] 180 differ by 80, which
			// counts.
			int count = 0;
			if (Math.abs(left - pt[6]) < threshold && Math.abs(top - pt[7]) < threshold) {
				count++;
			}
			if (Math.abs(right - pt[0]) < threshold
					&& Math.abs(top - pt[1]) < threshold) {
				count++;
			}
			if (Math.abs(right - pt[2]) < threshold
					&& Math.abs(bottom - pt[3]) < threshold) {
				count++;
			}
			if (Math.abs(left - pt[4]) < threshold
					&& Math.abs(bottom - pt[5]) < threshold) {
				count++;
			}
			Log.e(TAG, "inside " + Arrays.toString(pt) + " <>" + left + ", " + top + ", " + right + ", " + bottom + "           " + count);
			// Three or four matching corners return true on that frame, since detectCount is at
			// least 1 right after the increment; fewer reset the count to 0.
			if (count > 2) { // 至少3个角点吻合，匹配成功
				detectCount++;
				if (detectCount >= 1) {
					return true;
				}
				return false;
			} else {
				detectCount = 0;
				return false;
			}
		}

		/**
		 * Written by enqueueFrame on the UI thread and read by the detect thread.
		 */
		public int frameWidth;
		public int frameHeight;
		public int detectCount = 0;

		/**
		 * Only positive widths update the stored frame size, so the sentinel's −1 leaves it
		 * unchanged; offer never blocks the camera callback.
		 */
		public void enqueueFrame(byte[] data, int _w, int _h) {
			Log.e(TAG, "xxx adddetect " + _w + " " + _h);
			if (_w > 0) {
				this.frameWidth = _w;
				this.frameHeight = _h;
			}
			this.frameQueue.offer(data);
		}
	}

	/** 重新注册单次预览回调 */
	public static void restorePreviewCallback(ScanActivity e) {
		// Called from the detect thread after each processed frame.
		e.requestNextFrame();
	}

	private void requestNextFrame() {
		// When paused (camera null) or finishing, no callback is registered, so the detect thread
		// waits in take until quit or until onResume registers a new callback.
		if (camera != null && !isFinishing()) {
			try {
				camera.setOneShotPreviewCallback(this);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	public void closeScanner() {
		this.finish();
	}

	/**
	 * open throws IOException for a missing asset; decodeStream returns null for data it cannot
	 * decode; the stream is closed in both cases.
	 */
	private Bitmap decodeAsset(String name, BitmapFactory.Options opts) throws IOException {
		InputStream in = this.getAssets().open(name);
		try {
			return BitmapFactory.decodeStream(in, null, opts);
		} finally {
			in.close();
		}
	}

	/** 
	 * 返回处理后的bitmap 
	 * @param bb 边框bound
	 * @param rotateDegree 旋转角度
	 */ 
	public Bitmap decodeAndCropFrame(byte[] data, int previewW, int previewH, int[] bb, int rotateDegree) {
	    // Converts the NV21 frame to a JPEG at quality 80 and decodes it into a Bitmap; with bb
	    // null, the full frame is returned without rotation.
	    Bitmap bitmap = null; 
      		try {
			YuvImage image = new YuvImage(data, ImageFormat.NV21, previewW,
					previewH, null);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			image.compressToJpeg(new Rect(0, 0, previewW, previewH), 80,
					stream);
			bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0,
					stream.size());
			if (bb == null) {
				return bitmap;
			}

			// Turns by rotateDegree, plus 90° more in horizontal mode; createBitmap applies the
			// turn to the cropped region.
			Matrix mat = new Matrix();
            mat.postRotate(rotateDegree);
            if (ScanActivity.this.horizontal) {
            	mat.postRotate(90);
			}
			// bb is read as four x,y pairs, eight ints, and the crop is their bounding box. For
			// example, pairs (100,50), (500,60), (510,300) and (90,290) give a 420×250 crop at
			// (90,50).
			int tll = Integer.MAX_VALUE, ttt = Integer.MAX_VALUE, trr = 0, ttb = 0;
			for (int i = 0; i < 4; i++) {
				if (tll > bb[i * 2]) {
					tll = bb[i * 2];
				}

				if (trr < bb[i * 2]) {
					trr = bb[i * 2];
				}
				if (ttt > bb[i * 2 + 1]) {
					ttt = bb[i * 2 + 1];
				}

				if (ttb < bb[i * 2 + 1]) {
					ttb = bb[i * 2 + 1];
				}
			}
			Bitmap bitmap2 = Bitmap.createBitmap(bitmap, tll, ttt, trr - tll, ttb - ttt, mat, false);
			bitmap.recycle();
			bitmap = bitmap2;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}

	/** 生成提示线的 边界值  */
	public Map<String, Float> computeOverlayBounds(int w, int h, float ss, float sh) {
		// w and h are the target area's width and height, and ss and sh scale dp-based lengths to
		// it. In strip mode, the band starts previewTopDp down, is previewHeightDp tall and is
		// inset previewLeftDp on each side. For example, with dpToPx giving 300, 120 and 180 px, w
		// = 1080 and scale 1, the result is left 180, right 900, top 300, bottom 420.
		float cuiLineWidth = DensityUtil.dpToPx(this, previewHeightDp) * sh;
		Map<String,Float> bounds = new HashMap<>();
		float newleft, newright, newtop, newbottom;
		if (verticalStrip) {
			int leftPadding = DensityUtil.dpToPx(this, previewLeftDp);
			int linePaddingTop = DensityUtil.dpToPx(this, previewTopDp);
			// Bar mode spans the full width and shrinks the band to 1 dp scaled by sh, keeping the
			// same top.
			if (showBar) {
				cuiLineWidth = DensityUtil.dpToPx(this, 1f) * sh;
				newleft = 0;
				newright = w;
			} else {
				newleft = leftPadding * ss;
				newright = w - newleft;
			}
			newtop = linePaddingTop * sh;
			newbottom = cuiLineWidth + newtop;
		} else {
			// Vertical band mode: previewHeightDp becomes the band's width, centered horizontally,
			// and its height is 1000 source pixels times sh, centered vertically; newtop goes
			// negative when h is less than that height.
			float lineWidth = DensityUtil.dpToPx(this, previewHeightDp) * ss;
			float width = w;
			newleft = (width - lineWidth) / 2;
			newright = width - newleft;
			float height = h;
			newtop = (height - 1000 * sh) / 2;
			newbottom = height - newtop;
		}

        // Shared state written by both the drawing and the detect threads; callers that need
        // stable values use the returned map instead.
        borderBounds[0] = (int) (newtop);
        borderBounds[1] = (int) (newleft);
        borderBounds[2] = (int) (newbottom);
        borderBounds[3] = (int) (newright);
        
        Log.e("preview", "newWidth:"+w+"newHeight:"+h+"scale:"+ss+",scaleH:"+sh+",border："+Arrays.toString(borderBounds));
        
        bounds.put("left", newleft);
		bounds.put("right", newright);
		bounds.put("top", newtop);
		bounds.put("bottom", newbottom);
		return bounds;
	}

	@Override
	public void onResume() {
		// Camera.open throws RuntimeException when the camera is in use or cannot be opened, and
		// then the activity finishes. After that, the order is: cache the preview sizes, set the
		// display orientation, then register the first one-shot callback.
		super.onResume();
		try {
			camera = Camera.open(backCameraId);
			this.attachCamera(rootLayout, camera);
		} catch (RuntimeException e) {
			e.printStackTrace();
			this.closeScanner();
			return;
		}
		openedCameraId = backCameraId;

		previewView.setCamera(camera);

		setCameraDisplayOrientation();
		
		try {
			camera.setOneShotPreviewCallback(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The surface still exists when hasResumed is true, so no system callback will come;
		// calling them here rebinds the new camera and restarts the preview, and message 100 is
		// posted again.
		if (hasResumed) {
			previewView.surfaceCreated(previewView.surfaceHolder);
			previewView.surfaceChanged(previewView.surfaceHolder, 0, previewView.surfaceView.getWidth(), previewView.surfaceView.getHeight());
			handler.sendEmptyMessageDelayed(100, 100);
		}

		hasResumed = true;
	}

	private void focusOnCenterArea() {
		// Focus centers horizontally and vertically on the middle of the guide band, for example y
		// = 300 + 60 = 360 px.
		int focusX = previewView.surfaceView.getWidth() / 2 ;
		int focusY = DensityUtil.dpToPx(ScanActivity.this, previewTopDp) + (DensityUtil.dpToPx(ScanActivity.this, previewHeightDp) / 2) ;
		Rect rect = new Rect(focusX - previewView.surfaceView.getWidth() /2, focusY - previewView.surfaceView.getWidth() / 2, focusX + previewView.surfaceView.getWidth() / 2, focusY + previewView.surfaceView.getWidth() / 2);
		// 转换到相机对焦区域坐标系 [-1000, 1000]
		int left = rect.left * 2000 / previewView.surfaceView.getWidth() - 1000;
		int top = rect.top * 2000 / previewView.surfaceView.getHeight() - 1000;
		int right = rect.right * 2000 / previewView.surfaceView.getWidth() - 1000;
		int bottom = rect.bottom * 2000
				/ previewView.surfaceView.getHeight() - 1000;

		if (left < -1000) {
			left = -1000;
		}
		if (top < -1000) {
			top = -1000;
		}
		if (right > 1000) {
			right = 1000;
		}
		if (bottom > 1000) {
			bottom = 1000;
		}

		setFocusArea(new Rect(left, top, right, bottom));
	}
	
	@SuppressLint("InlinedApi")
	public void setFocusArea( Rect focusRect ) {
		// Chooses continuous-picture focus if supported, then fixed, then infinity, else the first
		// listed mode. Focus areas are set only when the device supports at least one, with the
		// highest weight of 1000.
		if(camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			List<String> fm = parameters.getSupportedFocusModes();
			if(fm.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			else if(fm.contains(Camera.Parameters.FOCUS_MODE_FIXED))
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
			else if(fm.contains(Camera.Parameters.FOCUS_MODE_INFINITY))
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
			else
				parameters.setFocusMode(fm.get(0));
			// Cancels any running autofocus before the new mode and areas are applied.
			camera.cancelAutoFocus();

			if(parameters.getMaxNumFocusAreas() > 0) {
				List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
				focusAreas.add(new Camera.Area(focusRect, 1000));
				parameters.setFocusAreas(focusAreas);
			}

			camera.setParameters(parameters);
		}
	}

	/**
	 * Returns false for a null list instead of throwing.
	 */
	public boolean listContains(String mode, List<String> modes) {
		if (modes != null) {
			return modes.indexOf(mode) >= 0;
		}

		return false;
	}

	public void setTorchOff(int off) {
		// Only 0 turns the torch flag on; 0 gives true, and any other value gives false.
		this.torchOff = off == 0;
		return;
	}

	/**
	 * Static accessors that give code outside this class, such as listeners and handlers, access
	 * to the activity's fields.
	 */
	public static TextView getTopLabel(ScanActivity e) {
		return e.topLabel;
	}
	
	public static void setTopLabel(ScanActivity e, TextView lbl) {
		e.topLabel = lbl;
	}
	
	public static void setBottomLabel(ScanActivity e, TextView lbl) {
		e.bottomLabel = lbl;
	}

	public static TextView getBottomLabel(ScanActivity e) {
		return e.bottomLabel;
	}

	public static boolean isAllScreen(ScanActivity e) {
		return e.allScreen;
	}
	public static int getColorNormal(ScanActivity e) {
		return e.colorNormal;
	}
	public static int getColorClip(ScanActivity e) {
		return e.colorClip;
	}
	public static boolean isContinueAutofocus(ScanActivity e) {
		return e.continueAutofocus;
	}
	public static float getDensity(ScanActivity e) {
		return e.density;
	}
	public static int getColorMatch(ScanActivity e) {
		return e.colorMatch;
	}
	/**
	 * Lets other classes run the center focus without access to the private method.
	 */
	public static void runCenterFocus(ScanActivity e) {
		e.focusOnCenterArea();
	}
	/**
	 * Overrides the density used for label layout until the next PreviewView is built.
	 */
	public static void setDensity(ScanActivity e,float d) {
		e.density = d;
	}

}
