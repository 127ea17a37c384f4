package cardscan.engine;

/**
 * Receives recognizeLandscape results: the last line, then the text before it.
 */
public interface MultiLineCallback {
    void onFailed(int state);
    void onRecognized(String msg, String msg2);
}
