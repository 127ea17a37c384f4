/*
 * Once the city wheel stops scrolling, enlarges the item whose text matches the current one and
 * shrinks the others. Scroll start does nothing.
 */
package birthday.picker;

import com.renrobex.yunmagpie.customtime.view.wheelview.WheelView;

import birthday.picker.wheel.WheelScrollListener;

public class CityScrollListener implements WheelScrollListener {
    public final AddressPicker addressPicker;
    public CityScrollListener(AddressPicker addressPicker) {
        this.addressPicker=addressPicker;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Only sizes change here; CityChangeListener stores the city text and rebuilds the area
        // wheel.
        String currentText = (String) AddressPicker.getCityAdapter(addressPicker).getItemText(wheel.getCurrentItem());
        addressPicker.updateItemTextSizes(currentText, AddressPicker.getCityAdapter(addressPicker));
    }
}
