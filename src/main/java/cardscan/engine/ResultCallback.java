package cardscan.engine;

/**
 * ScanEngine always passes -1 to onError; detectQrCode reports state 0.
 */
public interface ResultCallback {

    /**
     * Called with the recognized text and its code type.
     */
    void onResult(String msg, int state);

    /**
     * Called with -1 when nothing was recognized.
     */
    void onError(int state);
}
