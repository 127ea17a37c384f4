// Stand-in for iFlytek MSC's SpeechUtility (vendor SDK, not served): createUtility(context, "appid=...")
// sets the speech service up for the process.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }

    static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
