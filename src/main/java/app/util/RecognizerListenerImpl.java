/*
 * Receives the dictation recognizer's callbacks for one SpeechInputHelper. Volume levels go to the
 * helper's dialog, each recognized result is handed to the helper, and an error shows a short
 * toast on the helper's activity. The begin, end and event callbacks do nothing.
 */
package app.util;

import android.os.Bundle;
import android.widget.Toast;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/**
 * Dictation callbacks of SpeechInputHelper: the volume drives the dialog's bars, each result goes
 * to the helper, an error is shown.
 */
public class RecognizerListenerImpl implements RecognizerListener {
    /**
     * Read on every callback for its dialog, its activity and its result handling.
     */
    public final SpeechInputHelper helper;

    public RecognizerListenerImpl(SpeechInputHelper helper) {
        this.helper = helper;
    }

    public void onVolumeChanged(int volume, byte[] data) {
        // The dialog or its voice view may not exist while recognition runs, so both are checked
        // before the level is pushed.
        if (helper.dialog != null && helper.dialog.voiceView != null) {
            helper.dialog.voiceView.pushLevel(volume);
        }
    }

    public void onBeginOfSpeech() {
    }

    public void onEndOfSpeech() {
    }

    public void onResult(RecognizerResult result, boolean isLast) {
        // isLast is not checked, so handleResult receives every partial result as well as the
        // final one.
        helper.handleResult(result);
    }

    public void onError(SpeechError error) {
        // The SpeechError's code and description are not shown; the user always sees the same
        // fixed message.
        Toast.makeText(helper.activity, "听写失败", Toast.LENGTH_SHORT).show();
    }

    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }
}
