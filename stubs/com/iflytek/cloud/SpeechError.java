// Stand-in for iFlytek MSC's SpeechError (vendor SDK, not served): a dictation failure with the service's
// error code (10118 = nothing was said).
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int code;

    public SpeechError(int code, String description) {
        super(description);
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorDescription() {
        return getMessage();
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + ".(错误码:" + code + ")" : getMessage();
    }
}
