/*
 * Handles a new month by recording its text and restyling the month items. It then refills the day
 * list and rebinds the day wheel to a new adapter set at day 1. The day count comes from maxDay,
 * which getMonthPosition sets as a side effect.
 */
package birthday.picker;

import android.content.Context;

import com.renrobex.yunmagpie.customtime.view.wheelview.WheelView;

import birthday.picker.wheel.WheelChangeListener;

public class MonthChangeListener implements WheelChangeListener {
    public final BirthdayPicker picker;
    public final Context context;
    public MonthChangeListener(BirthdayPicker picker, Context context) {
        this.picker=picker;
        this.context=context;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText = (String) BirthdayPicker.getMonthAdapter(picker).getItemText(wheel.getCurrentItem());
       BirthdayPicker. setMonthText(picker,currentText) ;
       picker.updateItemTextSizes(currentText,BirthdayPicker.getMonthAdapter(picker));
        // 去掉末尾的“月”字，得到月份数字
        picker.getMonthPosition(currentText.substring(0, currentText.length() - 1));
        picker.fillDays(Integer.parseInt(BirthdayPicker.getMaxDay(picker)));
        BirthdayPicker.setDayAdapter(picker,picker.new WheelTextAdapter(context, BirthdayPicker.getDays(picker), 0, BirthdayPicker.getSelectedTextSize(picker), BirthdayPicker.getTextSize(picker)));
        BirthdayPicker.getDayWheel(picker).setVisibleItems(5);
        BirthdayPicker.getDayWheel(picker).setViewAdapter(BirthdayPicker.getDayAdapter(picker));
        BirthdayPicker.getDayWheel(picker).setCurrentItem(0);
        // Recomputes maxDay from the current year and maxMonth rather than the selected month,
        // after the day wheel has already been rebuilt.
        picker.updateMaxDay(BirthdayPicker.getCurrentYear(picker), BirthdayPicker.getMaxMonth(picker));

    }
}
