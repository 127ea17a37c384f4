/*
 * Once the year wheel stops scrolling, enlarges the item matching the current year text and sets
 * the others to normal size.
 */
package birthday.picker;

import com.renrobex.yunmagpie.customtime.view.wheelview.WheelView;

import birthday.picker.wheel.WheelScrollListener;

public class YearScrollListener implements WheelScrollListener {
    public final BirthdayPicker picker;
    public YearScrollListener(BirthdayPicker picker) {
        this.picker=picker;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Only sizes change here; YearChangeListener updates the year and rebuilds the month
        // wheel.
        String currentText = (String) BirthdayPicker.getYearAdapter(picker).getItemText(wheel.getCurrentItem());
        picker.updateItemTextSizes(currentText,  BirthdayPicker.getYearAdapter(picker));
    }
}
