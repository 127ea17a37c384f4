/*
 * Once the day wheel stops scrolling, enlarges the item matching the current day text and resets
 * the others to normal size.
 */
package birthday.picker;

import com.renrobex.yunmagpie.customtime.view.wheelview.WheelView;

import birthday.picker.wheel.WheelScrollListener;

public class DayScrollListener implements WheelScrollListener {
public final BirthdayPicker picker;
public DayScrollListener(BirthdayPicker picker) {
    this.picker=picker;
}

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Reads from the picker's current day adapter, which MonthChangeListener may have
        // replaced.
        String currentText = (String) BirthdayPicker.getDayAdapter(picker).getItemText(wheel.getCurrentItem());
        picker. updateItemTextSizes(currentText,  BirthdayPicker.getDayAdapter(picker));
    }
}
