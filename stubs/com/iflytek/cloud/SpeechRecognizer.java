// Stand-in for iFlytek MSC's SpeechRecognizer (vendor SDK, not served): dictation sessions, with no
// microphone or cloud behind them. What the user says is handed in with setSpokenText(text) (for tests):
// the listening session, or the next one started, then ends with onEndOfSpeech and one last
// onResult(result, true) in the service's JSON form. stopListening() with nothing said ends the session
// with a SpeechError. Without SpeechUtility.createUtility the engine reports 21001 (not installed).
// The parameters tune the cloud service, which isn't here, so they change nothing.
// Listener calls arrive on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {
    private static final int SUCCESS = 0;
    private static final int ERROR_NOT_INSTALLED = 21001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static SpeechRecognizer listening;
    private static String spokenText;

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

    public boolean setParameter(String key, String value) {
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

    /** Ends listening; with nothing said the session ends in an error. */
    public void stopListening() {
        final RecognizerListener l = endSession();
        if (l != null) {
            MAIN.post(() -> {
                l.onEndOfSpeech();
                l.onError(new SpeechError("您好像没有说话哦"));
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
