/*
 * Copies the day chosen in TimingSendDialog's date picker into the dialog's selected time, leaving
 * hour and minute as they were.
 */
package app.dialog.misc;

import com.renrobex.yunmagpie.utils.dialog.DateView;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;

import java.util.Calendar;

public class DatePickerListener extends DateView.DateValueListener {
    public final TimingSendDialog dialog;
    public DatePickerListener(TimingSendDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onValueSelected(int index, String value) {
        // Picker indices include the leading offset items, so subtracting the offset gives the
        // position in the date millis list: with offset 1, index 3 reads entry 2.
        index -= this.dialog.dvDate.getOffset();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(TimingSendDialog.getDateMillis(this.dialog).get(index));
        // Only year, month and date are taken from the chosen day.
        TimingSendDialog.getSelectedTime(this.dialog).set(Calendar.YEAR, c.get(Calendar.YEAR));
        TimingSendDialog.getSelectedTime(this.dialog).set(Calendar.MONTH, c.get(Calendar.MONTH));
        TimingSendDialog.getSelectedTime(this.dialog).set(Calendar.DATE, c.get(Calendar.DATE));
    }
}
