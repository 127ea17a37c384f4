/*
 * Runs card recognition on camera frames through a ScanEngine and accepts a result only when two
 * non-null frame results match in a row. It then either reports through the static listener and
 * finishes, or, when keeping the preview, adds the result to the set seen so far and posts an
 * update to the UI thread. The scanner and tone generator are released in onDetectStopped, called
 * directly from onDestroy when no detect thread started.
 */
package com.pelrofen.exp.sdk;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import cardscan.engine.CallbackRunnable;
import cardscan.engine.RecognizeTask;
import cardscan.engine.ScanEngine;
import app.idcard.auth.ScanActivity;

import java.util.HashSet;
import java.util.Set;

public class ISCardScanActivity extends ScanActivity{
	public ScanEngine scanner = null;
	public ToneGenerator toneGenerator;
    
    public boolean keepPreview=true; //是否保持预览
    public boolean openVoice=true; //是否开启识别成功后提示音
    /**
     * A set, so a card recognized again is listed once; it grows for the life of the activity.
     */
    public Set<String> recognizedResults = new HashSet<String>(); //保存的当前所有的识别结果
    public String lastResult = null;

    public static final String KEY_KEEP_PREVIEW = "EXTRA_KEY_BOOL_KEEP_PREVIEW"; //是否保持预览
    public static final String KEY_OPEN_VOICE = "EXTRA_KEY_BOOL_OPEN_VOICE"; //是否开启识别成功后提示音
    public static final String KEY_RESULT_ERROR_CODE = "EXTRA_KEY_RESULT_ERROR_CODE"; //错误码

    /**
     * Static, so it is shared by every instance and must be set before the activity starts:
     * showResult and attachCamera call it without a null check.
     */
    public static ResultListener listener;

    public static interface ResultListener{
        public void onResult(String code, String number);
        public void onResult(String code, String recognized, int resultType);
        public void onError(int resultType);
        public void onCameraReady(Activity act,RelativeLayout container,Camera camera);
    }

    public static void setListener(ResultListener l){
        listener = l;
    }

    public static ScanEngine getScanner(ISCardScanActivity activity){
        return activity.scanner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scanner = new ScanEngine();

        final Intent intent = getIntent();
        // Both options default to true when the starting intent lacks the extra.
        keepPreview = intent.getBooleanExtra(KEY_KEEP_PREVIEW, true);
        openVoice = intent.getBooleanExtra(KEY_OPEN_VOICE, true);
        final String cfgKey = intent.getStringExtra("EXTRA_KEY_APP_KEY");
        
        RecognizeTask recognizeTask = new RecognizeTask(ISCardScanActivity.this,cfgKey);
        recognizeTask.execute();
        
    }

    @Override
    public void onDestroy() {
        // Once the detect thread has started, processFrame may still be using scanner and
        // toneGenerator: the stop sentinel sent by super.onDestroy ends it, and it releases them.
        if (detector == null) {
            onDetectStopped();
        }
       	super.onDestroy();
    }

    @Override
    public void onDetectStopped() {
        if(null != scanner) {
            scanner.release();
        }
        if(null != toneGenerator) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
     
    public void showResult(String ret,int type) {
    		Log.e("showResult result:",ret);
        // Two lines go out as (second, first); more lines join all but the last, each followed by
        // a space, and send (last, rest): "A\nB\nC" gives onResult("C", "A B "). A single line
        // goes out as ("", ret) for type 2 and (ret, "") otherwise.
        String[] retArr = ret.split("\n");
    	
        String sub = "";
        String title = "";
        
        if(retArr.length==2){
            sub = retArr[1].trim();
            title = retArr[0].trim();
            listener.onResult(sub, title);
        }else if(retArr.length > 2){
            for (int i = 0; i < retArr.length - 1; i++)
            	sub += retArr[i].trim()+" "; 
            title = retArr[retArr.length - 1].trim();
            listener.onResult(title,sub);
        }else{
				if(type == 2){
					title = "";
					sub = ret;
				}else{
					title = ret;
					sub = "";
				}
				listener.onResult(title, sub);
        }
        finish();
    }
    
    
    public void showKeepPreviewResult(final String title, final String sub,int type) {
    		Log.e("showKeepPreviewResult result:",title);
        // runOnUiThread moves the update onto the UI thread whichever thread calls this.
        runOnUiThread( new CallbackRunnable(this,title,sub,type));
    }

	@Override
	public void attachCamera(RelativeLayout container, Camera camera) {
		listener.onCameraReady(this, container, camera);
	}

	@Override
	public int processFrame(byte[] data, int width, int height, int[] roiGroup, boolean number_only) {
		// Timing covers only this frame's recognition and comparison, not the earlier matching
		// frame.
		long start = System.currentTimeMillis();
		String result;
		int retcode = 0;
		if(number_only)
			result = scanner.recognizeDigits(data, width, height, roiGroup);
		else
			result = scanner.recognizeRoi(data, width, height,roiGroup);

		// 连续两帧识别结果相同才视为识别成功
		if (result != null) {
			// A null result leaves lastResult unchanged, so frames "X", null, "X" are still
			// accepted on the third.
			if(lastResult == null){
				lastResult = result;
			}else{
				if (result.equals(lastResult)) {
					long end = System.currentTimeMillis();
					if(openVoice){
						if(null == toneGenerator){
							// Created lazily on the first accepted result and reused for later
							// beeps until onDetectStopped releases it.
							toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
						}						
						toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);
					}

                    int type = scanner.getResultType();
                    if(keepPreview){
                        recognizedResults.add(result);
                        String time = end - start + "ms";
                        showResultDialog(result,time,recognizedResults);
                        StringBuffer sb = new StringBuffer();
                        for(String item : recognizedResults){
                            sb.append(item + "  ");
                        }
                        String subResult = "当前识别结果集：" + sb.toString() + "\n" + "耗时：" + time;
                        showKeepPreviewResult(result,subResult,type);
                        // Keeping lastResult means every further frame with the same text is
                        // accepted again, beeping and refreshing each time.
                        lastResult = result;
                    }else{
                        showResult(result,type);
						// -1 is returned only after showResult has delivered the result and
						// finished; every other path returns 0.
						retcode = -1; //Done!
                    }
				}else{
					lastResult = result;
				}
			}
		}
		return retcode;
	}	
}
