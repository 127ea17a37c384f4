/*
 * Holds one result and, when run, passes the stored text, subText and mode to the static listener
 * on ISCardScanActivity.
 */
package cardscan.engine;

import com.pelrofen.exp.sdk.ISCardScanActivity;

public class CallbackRunnable implements Runnable {
    public final ISCardScanActivity activity;
    public final String text;
    public final String subText;
    public final int mode;

    public CallbackRunnable(ISCardScanActivity activity, String text, String subText, int mode) {
        this.activity = activity;
        this.text = text;
        this.subText = subText;
        this.mode = mode;
    }

    @Override
    public void run() {
        ISCardScanActivity.listener.onResult(text, subText, mode);
    }
}
