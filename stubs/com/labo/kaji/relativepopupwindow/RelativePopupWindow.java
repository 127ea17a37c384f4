// Stand-in for RelativePopupWindow (com.labo.kaji.relativepopupwindow, library not served): a PopupWindow
// that can be placed relative to an anchor view with showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen).
// Vertical: 0 center, 1 above, 2 below, 3 align top, 4 align bottom; horizontal: 0 center,
// 1 left of, 2 right of, 3 align left, 4 align right; x / y are added to the place found.
package com.labo.kaji.relativepopupwindow;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class RelativePopupWindow extends PopupWindow {

    public RelativePopupWindow() {
        super();
    }

    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        setClippingEnabled(fitInScreen);
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        // showAsDropDown measures from the anchor's bottom-left corner.
        switch (vertPos) {
            case 1: y -= anchor.getHeight() + h; break;
            case 3: y -= anchor.getHeight(); break;
            case 4: y -= h; break;
            case 2: break;
            default: y -= (anchor.getHeight() + h) / 2; break;
        }
        switch (horizPos) {
            case 1: x -= w; break;
            case 2: x += anchor.getWidth(); break;
            case 4: x += anchor.getWidth() - w; break;
            case 3: break;
            default: x += (anchor.getWidth() - w) / 2; break;
        }
        showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }
}
