// Stand-in for the native OCR / barcode engine (libExpScanner.so, vendor code not available here): the same
// class as src/main/java/com/pelrofen/nativelib/ExpScanner.java (left out of the build, see pom.xml), its
// Java members unchanged and its native methods given plain Java bodies. No engine and no licence key exist,
// so InitEngine refuses with the engine's "licence missing" code (-1), and every detection call finds nothing.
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

	/** The engine's codes: 0 = started, -1 = licence missing, -2 = engine error, -3 = licence expired. */
	static final int NO_LICENCE = -1;
	/** What the detection calls answer when they find nothing. */
	static final int NOT_FOUND = -1;

	/** No image is decoded without the engine. */
	public static byte[] DecodeJpegToGray(byte[] jpegImage) {
		return null;
	}

	public static int EncodeToJpeg(byte[] jpegImage, int nWidth, int nHeight, String outFileName, int nQuality) {
		return NOT_FOUND;
	}

	public static int SetBarPos(int id, int x, int y, int w, int h, int orient) {
		return NOT_FOUND;
	}

	public static int GetBarPos(int id, int orient, int[] posResult) {
		return NOT_FOUND;
	}

	public static void Destroy() {
	}

	public static String GetVersion() {
		return "stand-in (no engine)";
	}

	public static int InitEngine(Context ctx, String bundle, String[] navs, String path, byte[] psPut) {
		return NO_LICENCE;
	}

	public static String DetectQRCode(byte[] grayImage, int width, int height) {
		return null;
	}

	public static ProgressListener progressListener;
	public interface ProgressListener {
		void onProgress(int progress,String[] results,byte[] data);
	}

	/**
	 * processImageWithCallback sets progressListener only for the length of this call, so the
	 * engine's onProgress callbacks can reach it. This body calls nothing back, so that listener
	 * never hears anything.
	 */
	public static int ProcessImage(byte[] yuvImage, int width, int height, String mode, int level, int orient) {
		return NOT_FOUND;
	}

	public static int RecognizeSelect(String type, byte[] grayImage) {
		return NOT_FOUND;
	}

	public static int RotateRGB180(byte[] grayImage, int format, int border) {
		return NOT_FOUND;
	}

	public static int RotateYUV180(byte[] grayImage, int format, int border) {
		return NOT_FOUND;
	}

	/**
	 * Callers count a result of 0 or more as found. Each detection body here returns -1, so every
	 * hasBarCodeAndNumber wrapper below answers false.
	 */
	public static int DetectBarCodeAndNumber(byte[] yuv, int width, int height, byte[] info) {
		return NOT_FOUND;
	}

	public static int DetectBarCodeAndNumberROI(byte[] yuv, int width, int height, int ltx, int lty, int width1, int height1, byte[] imgBGR, int colorType) {
		return NOT_FOUND;
	}

	public static int DetectBarCodeAndNumberROIBtw(byte[] yuv, int width, int height, int ltx, int lty, int width1, int height1, byte[] yuv2, int colorType) {
		return NOT_FOUND;
	}

	public static int DetectBarCodeAndNumberROIBtwBox(byte[] yuv, int width, int height, int ltx, int lty, int width1, int height1, byte[] yuv2, int colorType) {
		return NOT_FOUND;
	}

	public static String Get_Extract_Number_Version_Id() {
		return GetVersion();
	}

	// 打印进度并转发给当前的进度监听器
	public static int onProgress(int progress,String[] results,byte[] data) {
	    System.out.println("ProgressCallback "+progress+" "+Arrays.toString(results));
	    if(progressListener != null){
	    	progressListener.onProgress(progress, results, data);
	    }
	    return 0;
	}

	public static String lastResult = null;
	public static boolean detectBarCodeStore(byte[] y_buf,
			int width, int height, boolean fastfixed, int[] roi,boolean recognizeSwich,boolean needCheckLen){
		String value = DetectBarCode(y_buf,width,height,fastfixed,roi,recognizeSwich,needCheckLen);
		if(value != null){
			lastResult = value;
			return true;
		}
		lastResult = null;
		return false;
	}

	/**
	 * detectBarCodeStore treats a non-null return as the code read and keeps it in lastResult.
	 * Here the answer is always null, so detectBarCodeStore always returns false and clears
	 * lastResult, and takeResult gives null.
	 */
	public static String DetectBarCode(byte[] y_buf,
			int width, int height, boolean fastfixed, int[] roi, boolean recognizeSwich, boolean needCheckLen) {
		return null;
	}

	public static boolean hasBarCodeAndNumberRoiBtw(byte[] yuv, int width, int height, int ltx, int lty, int width1, int height1, byte[] yuv2,int colorType)
   	{
			int ret = DetectBarCodeAndNumberROIBtw(yuv, width, height, ltx, lty, width1, height1, yuv2, colorType);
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
		progressListener = null;
		return ret;
	}
}
