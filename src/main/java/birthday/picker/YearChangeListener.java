/*
 * Handles a new year by storing the year text, restyling the year items and stripping the 年 suffix
 * to set currentYear. It then rebuilds the month wheel from maxMonth with a new adapter at 1月. It
 * also shows the bare year in backgroundText and recomputes maxDay; the day wheel itself is not
 * rebuilt here.
 */
package birthday.picker;

import android.content.Context;
import android.util.Log;

import com.renrobex.yunmagpie.customtime.view.wheelview.WheelView;

import birthday.picker.wheel.WheelChangeListener;

public class YearChangeListener implements WheelChangeListener {
    public final BirthdayPicker picker;
    public final Context context;
    public YearChangeListener(BirthdayPicker picker, Context context) {
        this.picker=picker;
        this.context=context;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText = (String) BirthdayPicker.getYearAdapter(picker).getItemText(wheel.getCurrentItem());
        BirthdayPicker.setYearText(picker,currentText) ;
        picker.updateItemTextSizes(currentText, BirthdayPicker.getYearAdapter(picker));
        // Removing the final 年 leaves the digits, which getYearPosition and updateMaxDay then
        // parse.
        BirthdayPicker.setCurrentYear(picker,currentText.substring(0, currentText.length() - 1).toString());
        Log.d("currentYear==", BirthdayPicker.getCurrentYear(picker));
        // Called only so that maxMonth is set: 12 for past years, today's month for the current
        // one.
        picker.getYearPosition(BirthdayPicker.getCurrentYear(picker));
        picker.fillMonths(Integer.parseInt(BirthdayPicker.getMaxMonth(picker)));
        BirthdayPicker. setMonthAdapter(picker,picker.new WheelTextAdapter(context, BirthdayPicker.getMonths(picker), 0, BirthdayPicker.getSelectedTextSize(picker), BirthdayPicker.getTextSize(picker)));
        BirthdayPicker.getMonthWheel(picker).setVisibleItems(5);
        BirthdayPicker.getMonthWheel(picker).setViewAdapter(BirthdayPicker.getMonthAdapter(picker));
        BirthdayPicker.getMonthWheel(picker).setCurrentItem(0);
        BirthdayPicker.getBackgroundText(picker).setText(BirthdayPicker.getCurrentYear(picker) + "");
        // currentMonth is set only by setDate and initDefaultDate, so it does not follow the month
        // wheel's reset to its first item.
        picker.updateMaxDay(BirthdayPicker.getCurrentYear(picker), BirthdayPicker.getCurrentMonth(picker));
    }
}
