/*
 * Starts the scan engine off the UI thread: doInBackground gets the activity's ScanEngine and
 * returns initEngine's code for the application and model path. onPostExecute then runs on the UI
 * thread, sends any nonzero code to the static listener's onError and finishes the activity; zero
 * does nothing.
 */
package cardscan.engine;

import android.os.AsyncTask;

import com.pelrofen.exp.sdk.ISCardScanActivity;

public class RecognizeTask extends AsyncTask<Void, Void, Integer> {
    public final ISCardScanActivity activity;
    public final String modelPath;

    public RecognizeTask(ISCardScanActivity activity, String modelPath) {
        this.activity = activity;
        this.modelPath = modelPath;
    }

    @Override
    public Integer doInBackground(Void... args) {
        ScanEngine engine = ISCardScanActivity.getScanner(activity);
        return engine.initEngine(activity.getApplication(), modelPath);
    }

    @Override
    public void onPostExecute(Integer result) {
        if (result.intValue() != 0) {
            ISCardScanActivity.listener.onError(result.intValue());
            activity.finish();
        }
    }
}
