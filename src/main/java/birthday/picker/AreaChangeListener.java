/*
 * When the area wheel moves to a new item, takes that item's text from the picker's area adapter.
 * It enlarges the matching item view and stores the text as the picker's area text.
 */
package birthday.picker;

import com.renrobex.yunmagpie.customtime.view.wheelview.WheelView;

import birthday.picker.wheel.WheelChangeListener;

public class AreaChangeListener implements WheelChangeListener {
    public final AddressPicker addressPicker;
    public AreaChangeListener(AddressPicker addressPicker) {
        this.addressPicker=addressPicker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText = (String) AddressPicker.getAreaAdapter(addressPicker).getItemText(wheel.getCurrentItem());
        // Restyling uses the same adapter the text came from, so the match is made against that
        // wheel's own item views.
        addressPicker.updateItemTextSizes(currentText, AddressPicker.getAreaAdapter(addressPicker));
        AddressPicker. setAreaText(addressPicker,currentText);
    }
}
