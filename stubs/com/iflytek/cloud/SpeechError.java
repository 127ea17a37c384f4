// Stand-in for iFlytek MSC's SpeechError (vendor SDK, not served): a dictation failure and its description.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    public SpeechError(String description) {
        super(description);
    }
}
