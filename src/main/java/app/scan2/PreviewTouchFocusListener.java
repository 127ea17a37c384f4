/*
 * Triggers a one-shot camera autofocus with no callback on each touch of the preview view, but
 * only while the activity has a camera.
 */
package app.scan2;

import android.view.MotionEvent;
import android.view.View;

import com.renrobex.yunmagpie.scan.PreviewActivityAuto;

public class PreviewTouchFocusListener implements View.OnTouchListener {
    public final PreviewActivityAuto activity;

    public PreviewTouchFocusListener(PreviewActivityAuto activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (PreviewActivityAuto.getCamera(activity) != null) {
            PreviewActivityAuto.getCamera(activity).autoFocus(null);
        }
        // Returning false leaves the touch unconsumed, so the view's other touch handling still
        // runs.
        return false;
    }
}
