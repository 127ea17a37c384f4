// Stand-in for iFlytek MSC's DebugLog (vendor SDK, not served): LogS writes a line to the Android log.
package com.iflytek.cloud.msc.util.log;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void LogS(String message) {
        Log.d("MscSpeechLog", String.valueOf(message));
    }
}
