/*
 * Once the area wheel stops scrolling, restyles its items so the one whose text matches the
 * current item is enlarged. The start of scrolling needs no action.
 */
package birthday.picker;

import com.renrobex.yunmagpie.customtime.view.wheelview.WheelView;

import birthday.picker.wheel.WheelScrollListener;

public class AreaScrollListener implements WheelScrollListener {
    public final AddressPicker addressPicker;
    public AreaScrollListener(AddressPicker addressPicker) {
        this.addressPicker=addressPicker;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Only text sizes change here; AreaChangeListener stores the area text itself.
        String currentText = (String) AddressPicker.getAreaAdapter(addressPicker).getItemText(wheel.getCurrentItem());
     addressPicker.   updateItemTextSizes(currentText,  AddressPicker.getAreaAdapter(addressPicker));
    }
}
