/*
 * Listens for keyboard shown and hidden events for a preview activity. Both callbacks have empty
 * bodies, so the stored activity is never touched.
 */
package app.preview;

import com.renrobex.yunmagpie.view.BasePreviewActivity;

public class KeyboardActivityListener implements KeyboardObserver.KeyboardListener {

    public final BasePreviewActivity activity;

    public KeyboardActivityListener(BasePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
    }

    @Override
    public void onKeyboardHidden() {
    }
}
