/*
 * Once the province wheel stops scrolling, enlarges the item whose text matches the current
 * province and sets the others to normal size.
 */
package birthday.picker;

import com.renrobex.yunmagpie.customtime.view.wheelview.WheelView;

import birthday.picker.wheel.WheelScrollListener;

public class ProvinceScrollListener implements WheelScrollListener {
    public final AddressPicker addressPicker;
    public ProvinceScrollListener(AddressPicker addressPicker) {
        this.addressPicker=addressPicker;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Only sizes change; ProvinceChangeListener handles the stored text and the city wheel.
        String currentText = (String) AddressPicker.getProvinceAdapter(addressPicker).getItemText(wheel.getCurrentItem());
        addressPicker.updateItemTextSizes(currentText,  AddressPicker.getProvinceAdapter(addressPicker));
    }
}
