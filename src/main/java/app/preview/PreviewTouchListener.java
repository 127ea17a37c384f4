/*
 * Touch listener bound to a Preview that consumes nothing. onTouch returns false, so every event
 * continues to other handlers.
 */
package app.preview;

import android.view.MotionEvent;
import android.view.View;

import com.renrobex.yunmagpie.view.Preview;

public class PreviewTouchListener implements View.OnTouchListener {

    public final Preview preview;

    public PreviewTouchListener(Preview preview) {
        this.preview = preview;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


}
