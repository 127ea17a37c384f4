/*
 * Wraps a cloud speech recognizer and a floating voice dialog so that a caller can dictate and get
 * back only the digits spoken. A start call stores the callback, begins listening and shows the
 * dialog. handleResult takes a recognition result, strips it to digits and passes it to the
 * callback. Confirming the dialog stops listening. Cancelling it releases the recognizer and the
 * dialog and then reports onCancel. After a release, the next start creates the recognizer again
 * and builds a new dialog.
 */
package app.util;

import android.app.Activity;
import android.os.Environment;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.renrobex.yunmagpie.R;

import app.dialog.misc.VoiceDialog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechInputHelper {

    public Activity activity;
    public SpeechRecognizer recognizer;
    /**
     * Segments are keyed by each result's "sn" value, and the linked map keeps them in insertion
     * order.
     */
    public HashMap<String, String> resultSegments = new LinkedHashMap<>();
    public VoiceDialog dialog;
    public ResultCallback callback;
    /**
     * -1 means no theme, so the dialog is built with its default constructor; the value is read
     * only at the moment the dialog is created.
     */
    public int themeResId = -1;

    public SpeechInputHelper(Activity activity) {
        this.activity = activity;
        // The recognizer is created during construction, so a start made right after create does
        // not have to initialize it.
        initRecognizer();
    }

    public static SpeechInputHelper create(Activity activity) {
        return new SpeechInputHelper(activity);
    }

    public void startSpeech(ResultCallback callback) {
        this.callback = callback;
        // Listening begins before the dialog is shown, and the dialog appears even when
        // startListening reports a failure.
        beginListening();
        showDialog();
    }

    private void showDialog() {
        if (dialog == null) {
            // The dialog is built once and reused until release clears it, so a theme set later
            // takes effect only after the next release.
            dialog = (themeResId == -1 ? new VoiceDialog(activity) :
                    new VoiceDialog(activity, themeResId));
            dialog.setListener(new VoiceDialog.DialogClickListener() {
                @Override
                public void onClick(int which, boolean confirm) {
                    if (confirm) {
                        stop();
                    } else {
                        // The callback is copied first because release sets the field to null; a
                        // confirm only stops listening and keeps the callback for the final
                        // result.
                        ResultCallback cancelled = callback;
                        release();
                        if (cancelled != null) {
                            cancelled.onCancel();
                        }
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.TOP;
            // The dialog is pinned to the top of the window and moved down by 50dp, converted to
            // pixels for this screen.
            params.y = DensityUtil.dp2px(activity, 50f);
            dialog.getWindow().setAttributes(params);
        }
        // A start call made while the dialog is open does not show it a second time.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Starts listening and shows the dialog with the given gravity.
     */
    public void startSpeech(ResultCallback callback, int curBottomUINum) {
        // curBottomUINum is used directly as the window gravity of the dialog.
        this.callback = callback;
        beginListening();
        showDialogWithGravity(curBottomUINum);
    }

    private void showDialogWithGravity(int Gravity) {
        if (dialog == null) {
            dialog = (themeResId == -1 ? new VoiceDialog(activity) :
                    new VoiceDialog(activity, themeResId));
            dialog.setListener(new VoiceDialog.DialogClickListener() {
                @Override
                public void onClick(int which, boolean confirm) {
                    if (confirm) {
                        stop();
                    } else {
                        ResultCallback cancelled = callback;
                        release();
                        if (cancelled != null) {
                            cancelled.onCancel();
                        }
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Gravity is set only when the dialog is created, so a reused dialog keeps the
            // position it had when first built.
            params.gravity = Gravity;
            params.y = DensityUtil.dp2px(activity, 50f);
            dialog.getWindow().setAttributes(params);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setThemeResId(int themeResId) {
        this.themeResId = themeResId;
    }

    public void stop() {
        // Audio capture ends but the recognizer and the callback are kept, so a pending result can
        // still reach the callback.
        if (recognizer != null) {
            recognizer.stopListening();
        }
        if (dialog!=null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void release() {
        if (dialog!=null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the dialog makes the next start build a new one with the current theme and
        // gravity.
        dialog = null;
        if (recognizer != null) {
            // The dialog is already cleared at this point, so stop only halts listening before
            // cancel and destroy run.
            stop();
            recognizer.cancel();
            recognizer.destroy();
            // Cleared so that the next start creates a fresh recognizer.
            recognizer = null;
        }
        // After a release, neither a result nor a cancel reaches the old callback.
        callback = null;
    }


    private void initRecognizer() {
        recognizer = SpeechRecognizer.createRecognizer(activity.getApplicationContext(),
                new RecognizerInitListenerImpl(this));
        recognizer.setParameter(SpeechConstant.PARAMS, null);
        recognizer.setParameter(SpeechConstant.ENGINE_TYPE,SpeechConstant.TYPE_CLOUD);
        // extractDigits and handleResult parse the "ws" and "sn" fields, so results must arrive as
        // JSON.
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
        recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        recognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
        recognizer.setParameter(SpeechConstant.VAD_BOS, "4000000");
        recognizer.setParameter(SpeechConstant.VAD_EOS, "10000000");
        recognizer.setParameter(SpeechConstant.ASR_PTT, "0");
        recognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/msc/iat.wav");
        recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, "0");
    }

    private void beginListening() {
        // The recognizer is created again when a previous release set it to null.
        if (recognizer == null) {
            initRecognizer();
        }
        RecognizerListenerImpl listener = new RecognizerListenerImpl(this);
        int ret = recognizer.startListening(listener);
        // A non-zero return code means listening did not start; a toast is the only report, and
        // the caller still gets the dialog.
        if (ret != 0) {
            Toast.makeText(activity, "听写失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.text_begin),
                    Toast.LENGTH_SHORT).show();
        }
    }

    void handleResult(RecognizerResult result) {
        String text = extractDigits(result.getResultString());
        String sn = null;
        try {
            JSONObject object = new JSONObject(result.getResultString());
            // If parsing fails, sn stays null and the segment is stored under a null key, which
            // the linked map accepts.
            sn = object.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultSegments.put(sn, text);
        StringBuffer buffer = new StringBuffer();
        for (String key : resultSegments.keySet()) {
            buffer.append(resultSegments.get(key));
        }
        // The map is cleared on every call, so the joined text holds only the current segment:
        // results "12" and then "34" reach the callback as "12" and "34", never as "1234".
        resultSegments.clear();
        String trackingNumber = buffer.toString();
        if (callback != null) {
            callback.onResult(trackingNumber);
        }
    }

    /**
     * Takes the first candidate of each entry in the "ws" array and keeps only ASCII digits, so
     * the candidates "一", "12" and "3号" give "123".
     */
    private String extractDigits(String json) {
        StringBuffer buffer = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject jsonObject = new JSONObject(tokener);
            JSONArray words = jsonObject.getJSONArray("ws");

            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                String str = obj.getString("w");
                Pattern pattern = Pattern.compile("[^0-9]");
                Matcher matcher = pattern.matcher(str);
                str = matcher.replaceAll("").trim();
                buffer.append(str);
            }
        } catch (Exception e) {
            // Any parse error is printed and the digits gathered so far are returned, so malformed
            // JSON gives an empty string.
            e.printStackTrace();
        }
        return buffer.toString();
    }


    /**
     * onResult gets digits only and may get an empty string; onCancel fires when the dialog
     * reports a click that is not a confirm.
     */
    public interface ResultCallback {
        void onResult(String text);
        void onCancel();
    }
}
