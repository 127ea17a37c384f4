/*
 * Receives recognizeLandscape's two-part text result or its error code.
 */
package cardscan.engine;

public interface MultiLineCallback {
    void onError(int state);
    void onResult(String msg, String msg2);
}
