/*
 * Stores the newly selected day text, for example "12日", on the picker and enlarges it among the
 * day wheel's items. The stored text is what the confirm button reports.
 */
package birthday.picker;

import com.renrobex.yunmagpie.customtime.view.wheelview.WheelView;

import birthday.picker.wheel.WheelChangeListener;

public class DayChangeListener implements WheelChangeListener {
    public final BirthdayPicker picker;
    public DayChangeListener(BirthdayPicker picker) {
        this.picker=picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText = (String) BirthdayPicker.getDayAdapter(picker).getItemText(wheel.getCurrentItem());
        picker.updateItemTextSizes(currentText, BirthdayPicker.getDayAdapter(picker));
        BirthdayPicker.setDayText(picker,currentText) ;
    }
}
