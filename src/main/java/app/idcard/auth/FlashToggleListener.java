/*
 * Torch toggle for the scanner. Each click flips the on flag, calls ScanActivity's static
 * turnOnFlash or turnOffFlash on its camera, and swaps the button icon to match.
 * FlashOffClickListener reuses it unchanged.
 */
package app.idcard.auth;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * The flash button turns the torch on or off and shows the matching icon.
 */
public class FlashToggleListener implements View.OnClickListener {
    public final ScanActivity activity;
    public final ImageView button;
    public final Bitmap offIcon;
    public final Bitmap onIcon;
    /**
     * Starts false, so the first click turns the torch on.
     */
    public boolean on;

    public FlashToggleListener(ScanActivity activity, ImageView button, Bitmap offIcon, Bitmap onIcon) {
        this.activity = activity;
        this.button = button;
        this.offIcon = offIcon;
        this.onIcon = onIcon;
    }

    @Override
    public void onClick(View v) {
        // Without a camera the click is ignored and the flag is not flipped, so the icon and torch
        // state stay in step.
        if (activity.camera == null) {
            return;
        }
        on = !on;
        if (on) {
            ScanActivity.turnOnFlash(activity.camera);
            button.setImageBitmap(onIcon);
        } else {
            ScanActivity.turnOffFlash(activity.camera);
            button.setImageBitmap(offIcon);
        }
    }
}
