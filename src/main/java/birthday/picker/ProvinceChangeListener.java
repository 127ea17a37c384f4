/*
 * Handles a new province by storing its text, restyling the province items and dropping the text's
 * final character to get the current province. It then calls getCityPosition and refills the
 * cities from maxCity. The city wheel is rebound to a fresh adapter at its first item. This
 * listener does not rebuild the area wheel; it only calls updateMaxArea at the end.
 */
package birthday.picker;

import android.content.Context;
import android.util.Log;

import com.renrobex.yunmagpie.customtime.view.wheelview.WheelView;

import birthday.picker.wheel.WheelChangeListener;

public class ProvinceChangeListener implements WheelChangeListener {
    public final AddressPicker addressPicker;
    public final Context context;
    public ProvinceChangeListener(AddressPicker addressPicker, Context context) {
        this.addressPicker=addressPicker;
        this.context=context;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText = (String) AddressPicker.getProvinceAdapter(addressPicker).getItemText(wheel.getCurrentItem());
        AddressPicker.setProvinceText(addressPicker,currentText) ;
        addressPicker.updateItemTextSizes(currentText, AddressPicker.getProvinceAdapter(addressPicker));
        // Dropping the last character strips the label's final character; an empty label would
        // make substring throw.
        AddressPicker. setCurrentProvince(addressPicker,currentText.substring(0, currentText.length() - 1).toString());
        // Logs under the same tag YearChangeListener uses for the year.
        Log.d("currentYear==", AddressPicker.getCurrentProvince(addressPicker));
        // The return value is discarded, and maxCity is read right after, so maxCity must parse as
        // an integer by then.
        addressPicker.getCityPosition(AddressPicker.getCurrentProvince(addressPicker));
        addressPicker.fillCities(Integer.parseInt(AddressPicker.getMaxCity(addressPicker)));
        AddressPicker. setCityAdapter(addressPicker,addressPicker.new WheelTextAdapter(context, AddressPicker.getCities(addressPicker), 0, AddressPicker.getSelectedTextSize(addressPicker), AddressPicker.getTextSize(addressPicker)));
        AddressPicker.getCityWheel(addressPicker).setVisibleItems(5);
        AddressPicker.getCityWheel(addressPicker).setViewAdapter(AddressPicker.getCityAdapter(addressPicker));
        AddressPicker.getCityWheel(addressPicker).setCurrentItem(0);
        addressPicker.updateMaxArea(AddressPicker.getCurrentProvince(addressPicker), AddressPicker.getMaxCity(addressPicker));
    }
}
