// Stand-in for UMeng push's UTrack (vendor SDK, not served): only its ICallBack, the answer to an alias
// call (success flag and message).
package com.umeng.message;

public class UTrack {
    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
