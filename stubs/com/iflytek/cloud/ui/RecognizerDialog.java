// Stand-in for iFlytek MSC's RecognizerDialog (vendor SDK, not served). The app only builds it and sets
// its parameters (its dictation runs through SpeechRecognizer), so this keeps the parameters.
package com.iflytek.cloud.ui;

import android.content.Context;

import com.iflytek.cloud.InitListener;

import java.util.HashMap;
import java.util.Map;

public class RecognizerDialog {
    private final Map<String, String> params = new HashMap<>();

    public RecognizerDialog(Context context, InitListener initListener) {
    }

    /** Sets one parameter; "params" with null clears them all. */
    public void setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }
}
