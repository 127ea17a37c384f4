/*
 * Adapts the native ExpScanner region check to ScanEngine callbacks. Both methods turn their input
 * into a region of interest, call hasBarCodeAndNumberRoi with a 200-byte output buffer, and decode
 * that buffer into a number string and a type. recognizeRegion takes a border already in frame
 * pixels. recognizePortrait scales a portrait screen rectangle into frame pixels and passes the
 * frame with its width and height swapped. Each call ends in exactly one callback unless the
 * callback is null.
 */
package app.scan;

import android.util.Log;

import cardscan.engine.ResultCallback;
import cardscan.engine.ScanEngine;
import com.pelrofen.nativelib.ExpScanner;

/**
 * Wraps ExpScanner.hasBarCodeAndNumberRoi. Each call reports either onResult(number, type) or onError(-1), unless the
 * callback is null.
 */
public class ExpressDecoder extends ScanEngine {


    @Override
    public void recognizeRegion(byte[] data, int dataWidth, int dataHeight, int[] border, ResultCallback callback) {
        if (callback == null)
            return;

        byte reserved[] = new byte[200];
        if (border == null || border.length != 4) {
            callback.onError(-1);
            Log.e("border","border 参数不对，参考文档");
            return;
        }
        // border0 and border2 bound the rows and border1 and border3 the columns. For example,
        // {200,100,700,980} gives a region 500 rows tall and 880 columns wide starting at row 200,
        // column 100.
        int border0 = border[0];
        int border1 = border[1];
        int border2 = border[2];
        int border3 = border[3];
        int mHeight = border2 - border0;
        int mWidth = border3 - border1;
        boolean res = ExpScanner.hasBarCodeAndNumberRoi(data, dataWidth, dataHeight, border0, border1, mHeight,
                mWidth, reserved, 0);
        if (!res) {
            callback.onError(-1);
        } else {
            // 最后一个字节是结果类型，前 60 字节是识别出的号码
            int type = reserved[199];
            byte bytes[] = new byte[60];
            System.arraycopy(reserved, 0, bytes, 0, 60);
            // The bytes are decoded with the platform default charset. trim then strips leading
            // and trailing characters up to U+0020, which includes the NUL padding after a short
            // number.
            String num = new String(bytes);
            num = num.trim();

            if (num != null && !num.equals("")) {
                // A native type of 0 is reported as 2, so onResult never receives type 0. Other
                // values pass through unchanged.
                type = (type == 0) ? 2 : type;
                Log.e("mNum0", num);
                callback.onResult(num, type);
            } else {
                Log.e("ccc", "cc");
                callback.onError(-1);
            }
        }


    }

    /**
     * 识别竖屏预览框,横屏解析需要旋转
     */
    @Override
    public void recognizePortrait(byte[] data, int dataWidth, int dataHeight, int screenWidth, int screenHeight, int roiWidthScreen, int roiHeightScreen, int leftScreen, int topScreen, ResultCallback callback) {

        Log.e("Exp：", "客户输入竖屏模式输入分辨率坐标：w:"+dataWidth+",h:"+dataHeight+",屏幕坐标：sw" +
                screenWidth+",sh:"+screenHeight +",屏幕预览框，leftScreen:"+leftScreen+",topScreen:"+topScreen+",roiWidthScreen:"+roiWidthScreen+",roiHeightScreen:"+roiHeightScreen);

        if (callback == null)
            return;

        byte[] reserved =new byte[200];
        int widthScreen = screenWidth;
        int heightScreen = screenHeight;

        int dataW = dataWidth;
        int dataH = dataHeight;
        int leftTop= leftScreen;
        int topTop = topScreen;
        int roiWidthTop = roiWidthScreen;
        int roiHeightTop = roiHeightScreen;

        // These factors map screen pixels to frame pixels. A 720x1280 frame on a 1080x1920 screen
        // gives about 0.667 on both axes, so a ROI left of 90 truncates to 60.
        float factorX = dataW/(widthScreen*1f);
        float factorY = dataH/(heightScreen*1f);
        int roileft = (int)(leftTop*factorX);
        int roitop = (int)(topTop*factorY);
        int roiwidth = (int)(roiWidthTop*factorX);
        int roiheight = (int)(roiHeightTop*factorY);

        //横竖屏判断屏幕
        if(dataW<dataH&&screenWidth<screenHeight&&roiWidthTop>roiHeightTop) {

        }else{
            // Reached unless the frame and the screen are both portrait and the ROI is wider than
            // tall. The empty branch above lets only that combination through.
            callback.onError(-1);
            Log.e("border", "参数不对,参考这些参数都是竖屏的屏幕坐标：width<height and screenwidth<screenheight and " +
                    "roiWidthScreen>roiHeightScreen,另外leftScreen是竖屏左边距，topScreen是竖屏上边距");
            return;
        }
            //width<height and screenwidth<screenheight and roiWidthScreen>roiHeightScreen 是竖屏
        Log.e("Exp：", "横屏模式输入坐标：w:"+dataHeight+",h:"+dataWidth +",预览框，roileft:"+roitop+
                ",roitop:"+roileft+",roiwidth:"+roiheight+",roiheight:"+roiwidth);

        // The frame's width and height are passed swapped, while the scaled ROI goes in the same
        // top, left, height, width order that recognizeRegion uses.
        boolean res =  ExpScanner.hasBarCodeAndNumberRoi(data,dataHeight, dataWidth,roitop,roileft,roiheight,roiwidth, reserved, 0);
        if (!res) {
            callback.onError(-1);
        } else {
            // 最后一个字节是结果类型，前 60 字节是识别出的号码
            int type = reserved[199];
            byte bytes[] = new byte[60];
            System.arraycopy(reserved, 0, bytes, 0, 60);
            String num = new String(bytes);
            num = num.trim();

            if (num != null && !num.equals("")) {
                // Uses the same buffer decoding and type 0 to 2 mapping as recognizeRegion.
                type = (type == 0) ? 2 : type;
                Log.e("mNum0", num);
                callback.onResult(num, type);
            } else {
                Log.e("ccc", "cc");
                callback.onError(-1);
            }
        }


    }
}
