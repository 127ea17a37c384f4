package app.util;

import android.util.Log;

import com.iflytek.cloud.InitListener;

/**
 * Init callback of SpeechInputHelper's recognizer; a non-zero code means the engine did not start.
 */
public class RecognizerInitListenerImpl implements InitListener {
    public final SpeechInputHelper helper;

    public RecognizerInitListenerImpl(SpeechInputHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onInit(int code) {
        Log.d("SpeechInputHelper", "recognizer init: " + code);
    }
}
