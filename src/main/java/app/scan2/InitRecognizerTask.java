/*
 * Initialises the recognizer of a PreviewActivityAuto off the UI thread and reports failure on it.
 * doInBackground calls the activity's decoder with the application object and the app key.
 * onPostExecute, which AsyncTask runs on the main thread, shows a dialog only for a non-zero code.
 */
package app.scan2;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.renrobex.yunmagpie.scan.PreviewActivityAuto;

/**
 * init in background thread
 */
public class InitRecognizerTask extends AsyncTask<Void, Void, Integer> {
    public final PreviewActivityAuto activity;
    public final String appKey;

    public InitRecognizerTask(PreviewActivityAuto activity, String appKey) {
        super();
        this.activity = activity;
        this.appKey = appKey;
    }

    @Override
    public Integer doInBackground(Void... params) {
        return PreviewActivityAuto.getDecoder(activity).initialize(activity.getApplication(), appKey);
    }

    /**
     * @param result 0: success. other: fail
     */
    @Override
    public void onPostExecute(Integer result) {
        // The failure dialog cannot be cancelled, and its message ends with the returned code. Its
        // only button finishes the activity through ExitOnClickListener.
        if (result != 0) {
            AlertDialog.Builder ab = new AlertDialog.Builder(activity);
            ab.setTitle("初始化失败")
                    .setMessage("识别库初始失败,请检查 app key是否正确\n,错误码:" + result)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new ExitOnClickListener(this))
                    .create()
                    .show();
        }
    }
}
