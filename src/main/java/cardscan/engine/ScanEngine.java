/*
 * Wraps the ExpScanner native recognizer for camera frames and image files. Each recognition
 * method turns a region into native call arguments, hands the native side a 200-byte buffer, then
 * reads text from its first 60 bytes and a type code from byte 199. Results come back either as a
 * return value, with the type kept in resultType for getResultType, or through a ResultCallback or
 * MultiLineCallback. initialize and release act on the shared static instance, while resultType
 * and resultIndex are per-object fields written on success.
 */
package cardscan.engine;

import android.app.Application;
import android.util.Log;

import app.idcard.auth.ScannerBase;

import com.pelrofen.nativelib.ExpScanner;

import java.io.UnsupportedEncodingException;

public class ScanEngine extends ScannerBase {

    /**
     * Shared engine; initialize and release call initEngine and releaseEngine on this object, not
     * on the receiver.
     */
    public static ScanEngine instance = new ScanEngine();

    /**
     * Set to 0 by each recognize method when it succeeds.
     */
    public int resultIndex = 0;
    /**
     * Type code of the last string returned by recognizeDigits, recognizeWithType or recognizeRoi;
     * a failed call leaves the previous value in place.
     */
    public int resultType = 0;

    public byte[] decodeJpegToGray(byte[] data) {
        return ExpScanner.DecodeJpegToGray(data);
    }

    /**
     * Returns initEngine's status code for the shared instance, whichever object this is called
     * on.
     */
    public int initialize(Application application, String modelPath) {
        return instance.initEngine(application, modelPath);
    }

    /**
     * Recognizes text inside roi, given as {left, top, right, bottom} in frame pixels, and returns
     * it, or null when the native call fails or the text is blank. Example: {100, 200, 500, 300}
     * becomes left 100, top 200, width 400, height 100.
     */
    public String recognizeDigits(byte[] nv21Data, int width, int height, int[] roi) {
        byte result[] = new byte[200];
        // roi is read here, so callers must pass a non-null array of at least four entries.
        int left = roi[0];
        int top = roi[1];
        int roiWidth = roi[2] - roi[0];
        int roiHeigth = roi[3] - roi[1];
        // 最下边一个bool值表示是否识别的结果符合我们的要求.符合的话.信息就在result中了.
        String resultStr = null;
        if (roi != null && roi.length == 4) {
            // A true return means result holds the text in its first 60 bytes and a type code in
            // byte 199, which the lines below read.
            boolean r = ExpScanner.hasBarCodeAndNumberRoiBtw(nv21Data, width, height, left, top, roiWidth, roiHeigth, result, 0);
            Log.e("r", r + "");
            if (r) {
                byte resultIndex = result[199];
                byte[] newR = new byte[60];
                System.arraycopy(result, 0, newR, 0, 60);
                // Decoded with the platform default charset; trim strips the zero and space
                // padding left after shorter text.
                String mNum0 = new String(newR).trim();
                if (mNum0 != null && !mNum0.equals("")) {
                    // A zero type byte falls back to 2: byte 199 of 1 gives resultType 1, and 0
                    // gives 2.
                    resultType = resultIndex != 0 ? resultIndex : 2;
                    Log.e("mNum0", "" + mNum0);
                    this.resultIndex = 0;
                    resultStr = mNum0;
                } else {
                    Log.e("ccc", "cc");
                }
            }
        } else {
            Log.e("border", "border 参数不对，参考文档");
        }
        return resultStr;
    }

    public int getResultType() {
        return resultType;
    }

    /**
     * Releases the shared instance regardless of the receiver.
     */
    public void release() {
        instance.releaseEngine();
    }

    /**
     * Any non-null native string, empty included, goes to onResult; only a null from DetectQRCode
     * goes to onError.
     */
    public void detectQrCode(byte[] data, int width, int height, ResultCallback callback) {
        String number = ExpScanner.DetectQRCode(data, width, height);
        int state = 0;
        if (number != null) {
            callback.onResult(number, state);
        } else {
            callback.onError(-1);
        }
    }

    /**
     * Like recognizeDigits but uses the Box native variant, whose text ends in a type digit that
     * is split off. Example: "12345672" returns "1234567" and sets resultType 2.
     */
    public String recognizeWithType(byte[] nv21Data, int width, int height, int[] roi) {
        byte result[] = new byte[200];
        int left = roi[0];
        int top = roi[1];
        int roiWidth = roi[2] - roi[0];
        int roiHeigth = roi[3] - roi[1];
        // 最下边一个bool值表示是否识别的结果符合我们的要求.符合的话.信息就在result中了.
        String resultStr = null;
        if (roi != null && roi.length == 4) {
            boolean r = ExpScanner.hasBarCodeAndNumberRoiBtwBox(nv21Data, width, height, left, top, roiWidth, roiHeigth, result, 0);
            Log.e("r", r + "");
            if (r) {
                byte resultIndex = result[199];
                byte[] newR = new byte[60];
                System.arraycopy(result, 0, newR, 0, 60);
                String mNum0 = new String(newR).trim();
                if (mNum0 != null && !mNum0.equals("")) {
                    // A one-character text such as "1" leaves _sn empty, so an empty string rather
                    // than null is returned.
                    String _type = mNum0.substring(mNum0.length() - 1);
                    String _sn = mNum0.substring(0, mNum0.length() - 1);
                    if (_type.equals("2")) {
                        resultType = 2;
                    } else if (_type.equals("1")) {
                        resultType = 1;
                    } else if (_type.equals("0")) {
                        resultType = 0;
                    } else {
                        // Any other last character falls back to byte 199 unchanged, so here a
                        // zero byte gives resultType 0, not 2.
                        resultType = resultIndex;
                    }
                    resultStr = _sn;
                    Log.e("mNum0", "" + resultStr);
                    this.resultIndex = 0;
                } else {
                    Log.e("ccc", "cc");
                }
            }
        } else {
            Log.e("border", "border 参数不对，参考文档");
        }
        return resultStr;
    }

    /**
     * Writes width*height bytes to output, one per pixel, holding only the red value of each NV21
     * pixel; input must cover the Y plane plus the interleaved chroma rows after it.
     */
    public static void convertNv21ToRgb(byte[] output, byte[] input, int width, int height) {
        int frameSize = width * height;
        int ii = 0;
        for (int j = 0; j < height; j++) {
            // Chroma rows start after the Y plane and each serves two luma rows, hence j >> 1; a
            // row holds width bytes of V,U pairs, one pair per two pixels.
            int uvp = frameSize + (j >> 1) * width;
            int v = 0;
            // the v and u samples are read on even columns and reused on odd ones; only the red value is written
            for (int i = 0; i < width; i++, ii++) {
                // Luma is offset by 16 and clamped at 0, as in video-range BT.601 conversion.
                int y = (0xff & ((int) input[ii])) - 16;
                if (y < 0)
                    y = 0;
                if ((i & 1) == 0) {
                    // NV21 stores V before U, so V is read first; reading U only advances uvp to
                    // the next pair.
                    v = (0xff & input[uvp++]) - 128;
                    byte uSample = input[uvp++];
                }

                // Fixed-point math scaled by 1024: 1192 and 1634 are the luma and V-to-red factors
                // times 1024.
                int y1192 = 1192 * y;
                int r = (y1192 + 1634 * v);

                // Clamp to 18 bits so the shift below yields 0 to 255. Example: luma byte 235 and
                // v 0 give 219*1192 = 261048, and 261048 >> 10 = 254.
                r = r < 0 ? 0 : (r > 262143 ? 262143 : r);

                output[ii] = (byte) (r >> 10);
            }
        }
    }

    /**
     * Reports through the callback instead of returning. A null callback returns with no call, and
     * each failure calls onError(-1).
     */
    public void recognizeRegion(byte[] nv21Data, int width, int height, int[] regions, ResultCallback callback) {
        if (callback == null) {
            return;
        }
        byte result[] = new byte[200];
        int x = regions[0];
        int y = regions[1];
        // regions is {left, top, right, bottom} and is read here, so it must be non-null with four
        // entries.
        int w = regions[2] - regions[0];
        int h = regions[3] - regions[1];
        // 最下边一个bool值表示是否识别的结果符合我们的要求.符合的话.信息就在result中了.
        int state = 2;
        if (regions != null && regions.length == 4) {
            boolean r = ExpScanner.hasBarCodeAndNumberRoi(nv21Data, width, height, x, y, w, h, result, 0);
            if (r) {
                byte resultIndex = result[199];
                byte[] newR = new byte[60];
                System.arraycopy(result, 0, newR, 0, 60);
                String mNum0 = null;
                try {
                    // Decodes as GB2312, unlike the other frame methods that use the default
                    // charset; recognizeFromFile does the same.
                    mNum0 = new String(newR, "gb2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                mNum0 = mNum0.trim();
                if (mNum0 == null || mNum0.equals("")) {
                    Log.e("ccc", "cc");
                    callback.onError(-1);
                    return;
                }
                // Byte 199 of 3 reports state 3; 0 keeps the default 2.
                state = resultIndex != 0 ? resultIndex : state;
                Log.e("mNum0", "" + mNum0);
                this.resultIndex = 0;
                callback.onResult(mNum0, state);
            } else {
                callback.onError(-1);
            }
        } else {
            callback.onError(-1);
            Log.e("border", "border 参数不对，参考文档");
        }
    }

    /**
     * Recognizes an image file by path and reports through callback; a null callback returns with
     * no call.
     */
    public void recognizeFromFile(String imageFile, ResultCallback callback) {
        if (callback == null) {
            return;
        }
        byte result[] = new byte[200];
        long t1 = System.currentTimeMillis();
        int i = ExpScanner.RecognizeSelect(imageFile, result);
        // A negative code from RecognizeSelect is failure; zero and above mean result was filled.
        if (i >= 0) {
            byte resultIndex = result[199];
            byte[] newR = new byte[60];
            System.arraycopy(result, 0, newR, 0, 60);
            String mNum0 = null;
            try {
                mNum0 = new String(newR, "gb2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mNum0 = mNum0.trim();
            if (mNum0 == null || mNum0.equals("")) {
                Log.e("ccc", "cc");
                callback.onError(-1);
                return;
            }
            int state = resultIndex != 0 ? resultIndex : 2;
            Log.e("mNum0", "" + mNum0);
            this.resultIndex = 0;
            callback.onResult(mNum0, state);
        } else {
            callback.onError(-1);
        }
    }

    /**
     * Maps a preview box given in portrait screen coordinates onto the frame and recognizes inside
     * it, reporting through callback.
     */
    public void recognizePortrait(byte[] nv21Data, int imgw, int imgh, int screenw, int screenh, int roiWidthScreen,
                                  int roiHeightScreen, int leftScreen, int topScreen, ResultCallback callback) {
        Log.e("Exp：", "客户输入竖屏模式输入分辨率坐标：w:" + imgw + ",h:" + imgh + ",屏幕坐标：sw" + screenw + ",sh:" + screenh + "," + "屏幕预览框，leftScreen:" + leftScreen + ",topScreen:" + topScreen
                + ",roiWidthScreen:" + roiWidthScreen + ",roiHeightScreen:" + roiHeightScreen);    //清楚点儿说就是客户输入竖屏预览的位置leftScreen是竖屏左边距,topScreen是竖屏上边距
        if (callback == null) {
            return;
        }
        byte result[] = new byte[200];
        // Screen-to-image scale per axis. Example: imgw 540 and screenw 1080 give 0.5, so
        // leftScreen 100 becomes 50; the int casts truncate.
        float wRate = ((float) imgw) / ((float) screenw);
        float hRate = ((float) imgh) / ((float) screenh);
        int leftRate = (int) (wRate * leftScreen);
        int topRate = (int) (hRate * topScreen);
        int roiWidthRate = (int) (wRate * roiWidthScreen);
        int roiHeightRate = (int) (hRate * roiHeightScreen);
        // Needs a portrait frame and screen and a box at least as wide as tall; recognizeLandscape
        // requires these strictly.
        if (imgw <= imgh && screenw <= screenh && roiWidthScreen >= roiHeightScreen) {
            Log.e("Exp：", "横屏模式输入坐标：w:" + imgh + ",h:" + imgw + ",预览框，roileft:" + topRate + ",roitop:" + leftRate + ",roiwidth:" + roiHeightRate + ",roiheight:" + roiWidthRate);
            // Width/height and x/y are swapped for the native call, which gets the frame as imgh
            // by imgw. Example: a 720 by 1280 frame is passed as width 1280, height 720, with
            // topRate as the left edge.
            boolean bRet = ExpScanner.hasBarCodeAndNumberRoi(nv21Data, imgh, imgw, topRate, leftRate, roiHeightRate, roiWidthRate, result, 0);
            if (bRet) {
                byte resultIndex = result[199];
                byte[] newR = new byte[60];
                System.arraycopy(result, 0, newR, 0, 60);
                String mNum0 = new String(newR).trim();
                if (mNum0 == null || mNum0.equals("")) {
                    Log.e("ccc", "cc");
                    callback.onError(-1);
                    return;
                }
                int state = resultIndex != 0 ? resultIndex : 2;
                Log.e("mNum0", "" + mNum0);
                this.resultIndex = 0;
                callback.onResult(mNum0, state);
            } else {
                callback.onError(-1);
            }
        } else {
            callback.onError(-1);
            Log.e("border", "参数不对,参考这些参数都是竖屏的屏幕坐标：width<=height and screenwidth<=screenheight and roiWidthScreen>=roiHeightScreen,另外leftScreen是竖屏左边距，topScreen是竖屏上边距");
        }
    }

    /**
     * Same mapping as recognizePortrait, but splits the text into lines and reports the last line
     * and the rest separately through a MultiLineCallback.
     */
    public void recognizeLandscape(byte[] nv21Data, int imgw, int imgh, int screenw, int screenh, int roiWidthScreen,
                                   int roiHeightScreen, int leftScreen, int topScreen, boolean errPossible, MultiLineCallback callback) {
        Log.e("Exp：", "客户输入竖屏模式输入分辨率坐标：w:" + imgw + ",h:" + imgh + ",屏幕坐标：sw" + screenw + ",sh:" + screenh + "," + "屏幕预览框，leftScreen:" + leftScreen + ",topScreen:" + topScreen
                + ",roiWidthScreen:" + roiWidthScreen + ",roiHeightScreen:" + roiHeightScreen);    //清楚点儿说就是客户输入竖屏预览的位置leftScreen是竖屏左边距,topScreen是竖屏上边距
        if (callback == null) {
            return;
        }
        byte result[] = new byte[200];
        float wRate = ((float) imgw) / ((float) screenw);
        float hRate = ((float) imgh) / ((float) screenh);
        int leftRate = (int) (wRate * leftScreen);
        int topRate = (int) (hRate * topScreen);
        int roiWidthRate = (int) (wRate * roiWidthScreen);
        int roiHeightRate = (int) (hRate * roiHeightScreen);
        // Strict checks: a square box, frame or screen goes to onError(-1).
        if (imgw < imgh && screenw < screenh && roiWidthScreen > roiHeightScreen) {
            Log.e("Exp：", "横屏模式输入坐标：w:" + imgh + ",h:" + imgw + ",预览框，roileft:" + topRate + ",roitop:" + leftRate + ",roiwidth:" + roiHeightRate + ",roiheight:" + roiWidthRate);
            // errPossible picks the Btw native variant, otherwise the Box variant.
            boolean bRet = errPossible ? ExpScanner.hasBarCodeAndNumberRoiBtw(nv21Data, imgh, imgw, topRate, leftRate, roiHeightRate, roiWidthRate, result, 0)
                    : ExpScanner.hasBarCodeAndNumberRoiBtwBox(nv21Data, imgh, imgw, topRate, leftRate, roiHeightRate, roiWidthRate, result, 0);
            if (bRet) {
                byte resultIndex = result[199];
                byte[] newR = new byte[60];
                System.arraycopy(result, 0, newR, 0, 60);
                String mNum0 = new String(newR).trim();
                if (mNum0 == null || mNum0.equals("")) {
                    Log.e("ccc", "cc");
                    callback.onError(-1);
                    return;
                }
                int state = resultIndex != 0 ? resultIndex : 2;
                Log.d("mNum0 aa", "" + mNum0);
                this.resultIndex = 0;
                // Split cases: A\nB gives mNum1 "B" and mNum0 "A"; A\nB\nC gives "C" and "A B "
                // with a trailing space; a single line moves to mNum1 unless state is 2, where it
                // stays in mNum0.
                String[] vals = mNum0.split("\n");
                Log.d("mNum0 len", "" + vals.length);
                String mNum1 = "";
                if (vals.length == 2) {
                    mNum1 = vals[1].trim();
                    mNum0 = vals[0].trim();
                }else if(vals.length>2){
                    mNum1 = vals[vals.length-1].trim();
                    mNum0 = "";
                    for(int i=0;i<vals.length-1;i++){
                        mNum0 += vals[i].trim()+" ";
                    }
                }else if (state != 2) {
                    mNum1 = mNum0;
                    mNum0 = "";
                }
                // The first argument is the last line and the second holds the lines before it.
                callback.onResult(mNum1, mNum0);
            } else {
                callback.onError(-1);
            }
        } else {
            callback.onError(-1);
            Log.e("border", "参数不对,参考这些参数都是竖屏的屏幕坐标：width<height and screenwidth<screenheight and roiWidthScreen>roiHeightScreen,另外leftScreen是竖屏左边距，topScreen是竖屏上边距");
        }
    }

    /**
     * Same flow and resultType rule as recognizeDigits, but calls the plain hasBarCodeAndNumberRoi
     * variant that recognizeRegion and recognizePortrait also use.
     */
    public String recognizeRoi(byte[] nv21Data, int width, int height, int[] roi) {
        byte result[] = new byte[200];
        int left = roi[0];
        int top = roi[1];
        int roiWidth = roi[2] - roi[0];
        int roiHeigth = roi[3] - roi[1];
        // 最下边一个bool值表示是否识别的结果符合我们的要求.符合的话.信息就在result中了.
        String resultStr = null;
        if (roi != null && roi.length == 4) {
            boolean r = ExpScanner.hasBarCodeAndNumberRoi(nv21Data, width, height, left, top, roiWidth, roiHeigth, result, 0);
            Log.e("r", r + "");
            if (r) {
                byte resultIndex = result[199];
                byte[] newR = new byte[60];
                System.arraycopy(result, 0, newR, 0, 60);
                String mNum0 = new String(newR).trim();
                if (mNum0 != null && !mNum0.equals("")) {
                    resultType = resultIndex != 0 ? resultIndex : 2;
                    Log.e("mNum0", "" + mNum0);
                    this.resultIndex = 0;
                    resultStr = mNum0;
                } else {
                    Log.e("ccc", "cc");
                }
            }
        } else {
            Log.e("border", "border 参数不对，参考文档");
        }
        return resultStr;
    }
}
