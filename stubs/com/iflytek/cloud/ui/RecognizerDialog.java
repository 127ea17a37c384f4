// Stand-in for iFlytek MSC's RecognizerDialog (vendor SDK, not served). The app only builds it and sets
// its parameters (its dictation runs through SpeechRecognizer); the dialog is never shown, so they
// change nothing.
package com.iflytek.cloud.ui;

import android.content.Context;

import com.iflytek.cloud.InitListener;

public class RecognizerDialog {

    public RecognizerDialog(Context context, InitListener initListener) {
    }

    public void setParameter(String key, String value) {
    }
}
