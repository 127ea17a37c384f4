// Stand-in for iFlytek MSC's SpeechRecognizer (vendor SDK, not served): dictation sessions, with no
// microphone or cloud behind them. What the user says is handed in with setSpokenText(text) (for tests):
// the listening session, or the next one started, then ends with onEndOfSpeech and one last
// onResult(result, true) in the service's JSON form. stopListening() with nothing said ends the session
// with SpeechError 10118. Without SpeechUtility.createUtility the engine reports 21001 (not installed).
// Listener calls arrive on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    public static final int SUCCESS = 0;
    public static final int ERROR_NOT_INSTALLED = 21001;
    public static final int ERROR_NO_SPEECH = 10118;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static SpeechRecognizer listening;
    private static String spokenText;

    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private int sessions;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            final int code = SpeechUtility.getUtility() != null ? SUCCESS : ERROR_NOT_INSTALLED;
            MAIN.post(() -> initListener.onInit(code));
        }
        return recognizer;
    }

    /** Sets one parameter; PARAMS with null clears them all. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return ERROR_NOT_INSTALLED;
        }
        cancel();
        this.listener = listener;
        sessions++;
        listening = this;
        MAIN.post(listener::onBeginOfSpeech);
        if (spokenText != null) {
            deliver();
        }
        return SUCCESS;
    }

    /** Ends listening; with nothing said the session ends in error 10118. */
    public void stopListening() {
        final RecognizerListener l = endSession();
        if (l != null) {
            MAIN.post(() -> {
                l.onEndOfSpeech();
                l.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦"));
            });
        }
    }

    /** Drops the session without telling its listener anything more. */
    public void cancel() {
        endSession();
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    /** What the user says next (for tests): ends the session listening now, or the next one started. */
    public static void setSpokenText(String text) {
        spokenText = text;
        if (listening != null) {
            listening.deliver();
        }
    }

    private RecognizerListener endSession() {
        RecognizerListener l = listener;
        listener = null;
        if (listening == this) {
            listening = null;
        }
        return l;
    }

    private void deliver() {
        final String text = spokenText;
        spokenText = null;
        final RecognizerListener l = endSession();
        final RecognizerResult result = new RecognizerResult(toJson(sessions, text));
        MAIN.post(() -> {
            l.onEndOfSpeech();
            l.onResult(result, true);
        });
    }

    private static String toJson(int sn, String text) {
        try {
            JSONArray ws = new JSONArray();
            int bg = 0;
            for (String word : text.trim().split("\\s+")) {
                if (word.isEmpty()) {
                    continue;
                }
                ws.put(new JSONObject().put("bg", bg)
                        .put("cw", new JSONArray().put(new JSONObject().put("sc", 0).put("w", word))));
                bg += word.length();
            }
            return new JSONObject().put("sn", sn).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
