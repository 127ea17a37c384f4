/*
 * Reacts to a new city selection by storing its text and enlarging it among the city items. It
 * then rebuilds the area wheel from scratch with a fresh adapter positioned at its first item. The
 * area count comes from AddressPicker's maxArea, which is read after getAreaPosition has run on
 * the city's first character. updateMaxArea is called last, after the area wheel is already bound.
 */
package birthday.picker;

import android.content.Context;

import com.renrobex.yunmagpie.customtime.view.wheelview.WheelView;

import birthday.picker.wheel.WheelChangeListener;

public class CityChangeListener implements WheelChangeListener {
    public final AddressPicker addressPicker;
    public final Context context;
    public CityChangeListener(AddressPicker addressPicker, Context context) {
        this.addressPicker=addressPicker;
        this.context=context;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText = (String) AddressPicker.getCityAdapter(addressPicker).getItemText(wheel.getCurrentItem());
       AddressPicker.setCityText(addressPicker,currentText) ;
        addressPicker.updateItemTextSizes(currentText,AddressPicker.getCityAdapter(addressPicker));
        // Only the first character of the city text is passed, and the return value is discarded.
        // An empty text would make substring throw.
        addressPicker.getAreaPosition(currentText.substring(0, 1));
        // maxArea must parse as an integer, or Integer.parseInt throws NumberFormatException.
        addressPicker.fillAreas(Integer.parseInt(AddressPicker.getMaxArea(addressPicker)));
        AddressPicker. setAreaAdapter(addressPicker,addressPicker.new WheelTextAdapter(context, AddressPicker.getAreas(addressPicker), 0, AddressPicker.getSelectedTextSize(addressPicker), AddressPicker.getTextSize(addressPicker)));
        AddressPicker.getAreaWheel(addressPicker).setVisibleItems(5);
        AddressPicker.getAreaWheel(addressPicker).setViewAdapter(AddressPicker.getAreaAdapter(addressPicker));
        AddressPicker.getAreaWheel(addressPicker).setCurrentItem(0);
        addressPicker.updateMaxArea(AddressPicker.getCurrentProvince(addressPicker), AddressPicker.getMaxCity(addressPicker));
    }
}
