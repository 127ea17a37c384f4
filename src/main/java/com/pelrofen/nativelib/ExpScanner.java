/*
 * Binds Java to a native library loaded when the class initializes; most methods are native
 * declarations with no Java body. The Java code adds wrappers: the has methods turn a non-negative
 * native return into true, detectBarCodeStore and takeResult keep the latest decoded barcode in a
 * static field until read, and processImageWithCallback installs a listener for the span of one
 * ProcessImage call so onProgress can forward to it. All state is static and shared by every
 * caller.
 */
package com.pelrofen.nativelib;

import android.content.Context;

import java.util.Arrays;

public class ExpScanner {
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	
	public static final int LEVEL_0 = 0;
	public static final int LEVEL_1 = 1;
	public static final int LEVEL_2 = 2;
	
	public static final int ORIENT_0 = 0;
	public static final int ORIENT_1 = 1;

	static {
		// loadLibrary throws UnsatisfiedLinkError if the library is absent, so the first use of
		// the class fails.
		System.loadLibrary("ExpScanner");
	}
	
	public static native byte[] DecodeJpegToGray(byte[] jpegImage);
	public static native int EncodeToJpeg(byte[] jpegImage, int nWidth, int nHeight, String outFileName, int nQuality);
	
	public static native int SetBarPos(int id, int x, int y, int w, int h, int orient); //设置条形码的位置 
	public static native int GetBarPos(int id, int orient, int[] posResult); //获取条形码的位置
	
	public static native void Destroy();
	
	public static native String GetVersion();
	
	public static native int InitEngine(Context ctx,String bundle,String[] navs,String path,byte[] psPut);

	public static native String DetectQRCode(byte[] grayImage, 
		      int width, 
		      int height);
	
	/**
	 * processImageWithCallback sets this before ProcessImage and clears it after.
	 */
	public static ProgressListener progressListener;
	public interface ProgressListener {
		void onProgress(int progress,String[] results,byte[] data);
	}
	
	public static native int ProcessImage(byte[] yuvImage, int width, int height,String mode,int level,int orient);

	public static native int RecognizeSelect(String type,byte[] grayImage);

	public static native int RotateRGB180(byte[] grayImage,int format,int border);

	public static native int RotateYUV180(byte[] grayImage,int format,int border);

	public static native int DetectBarCodeAndNumber(byte[] yuv, int width, int height, byte[] info);

	public static native int DetectBarCodeAndNumberROI(byte[] yuv, int width, int height, int ltx, int lty, int width1, int height1, byte[] imgBGR, int colorType);

	public static native int DetectBarCodeAndNumberROIBtw(byte[] yuv, int width, int height, int ltx, int lty, int width1, int height1, byte[] yuv2, int colorType);

	public static native int DetectBarCodeAndNumberROIBtwBox(byte[] yuv, int width, int height, int ltx, int lty, int width1, int height1, byte[] yuv2, int colorType);

	public static native String Get_Extract_Number_Version_Id();
	
	// 打印进度并转发给当前的进度监听器
	public static int onProgress(int progress,String[] results,byte[] data) {
	    // With no listener installed it only prints; the return value is always 0.
	    System.out.println("ProgressCallback "+progress+" "+Arrays.toString(results));
	    if(progressListener != null){
	    	progressListener.onProgress(progress, results, data);
	    }
	    return 0;
	}
	
	/**
	 * Holds the string from the latest detectBarCodeStore call, or null after a failed detection
	 * or a takeResult.
	 */
	public static String lastResult = null;
	public static boolean detectBarCodeStore(byte[] y_buf,
			int width, int height, boolean fastfixed, int[] roi,boolean recognizeSwich,boolean needCheckLen){
		String value = DetectBarCode(y_buf,width,height,fastfixed,roi,recognizeSwich,needCheckLen);
		if(value != null){
			lastResult = value;
			return true;
		}
		// A failed detection overwrites lastResult with null, so a result not yet taken is lost.
		lastResult = null;
		return false;
	}
	
	public static native String DetectBarCode(byte[] y_buf,
			int width, int height, boolean fastfixed, int[] roi,boolean recognizeSwich,boolean needCheckLen);
	public static boolean hasBarCodeAndNumberRoiBtw(byte[] yuv, int width, int height, int ltx, int lty, int width1, int height1, byte[] yuv2,int colorType)
   	{
			int ret = DetectBarCodeAndNumberROIBtw(yuv, width, height, ltx, lty, width1, height1, yuv2, colorType);
			// Any non-negative return counts as found, so 0 gives true and -1 gives false.
			if(ret >= 0)
				return true;
			else
    		return false;
   	}
	public static boolean hasBarCodeAndNumberRoiBtwBox(byte[] yuv, int width, int height, int ltx, int lty, int width1, int height1, byte[] yuv2,int colorType)
   	{
			int ret = DetectBarCodeAndNumberROIBtwBox(yuv, width, height, ltx, lty, width1, height1, yuv2, colorType);
			if(ret >= 0)
				return true;
			else
    		return false;
   	}
	public static boolean hasBarCodeAndNumber(byte[] yuv, int width, int height, byte[] yuv2)
   	{
			int ret = DetectBarCodeAndNumber(yuv, width, height, yuv2);
			if(ret >= 0)
				return true;
			else
    		return false;
   	}
	public static boolean hasBarCodeAndNumberRoi(byte[] yuv, int width, int height, int ltx, int lty, int width1, int height1, byte[] yuv2,int colorType)
   	{
			int ret = DetectBarCodeAndNumberROI(yuv, width, height, ltx, lty, width1, height1, yuv2, colorType);
			if(ret >= 0)
				return true;
			else
    		return false;
   	}
	public static String takeResult(){
		// Read-and-clear: a second call with no detection in between returns null.
		String ret = lastResult;
		lastResult = null;
		return ret;
	}
	/**
	 * 处理图像，处理期间的进度回调交给 callback
	 */
	public static int processImageWithCallback(byte[] y_buf,
				int width,int height,final String mode,
				final int level,final int orient,final ProgressListener callback){
		int ret;
		progressListener = callback;
		ret = ProcessImage(y_buf, width, height, mode, level, orient);
		// The listener is in place only while ProcessImage runs, so progress reported after it
		// returns is only printed.
		progressListener = null;
		return ret;
	}
}
