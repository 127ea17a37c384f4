package cardscan.engine;

/**
 * ScanEngine always passes -1 to onFailed; detectQrCode reports state 0.
 */
public interface ResultCallback {

    /**
     * Called with the recognized text and its code type.
     */
    void onRecognized(String msg, int state);

    /**
     * Called with -1 when nothing was recognized.
     */
    void onFailed(int state);
}
