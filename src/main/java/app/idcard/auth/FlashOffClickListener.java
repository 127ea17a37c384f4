package app.idcard.auth;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Flash button of the vertical layout; same toggle as FlashToggleListener.
 */
public class FlashOffClickListener extends FlashToggleListener {

    public FlashOffClickListener(ScanActivity activity, ImageView button, Bitmap offIcon, Bitmap onIcon) {
        super(activity, button, offIcon, onIcon);
    }
}
