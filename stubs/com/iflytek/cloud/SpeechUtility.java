// Stand-in for iFlytek MSC's SpeechUtility (vendor SDK, not served): createUtility(context, "appid=...")
// sets the speech service up for the process.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility(params);
        }
        return utility;
    }

    static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
