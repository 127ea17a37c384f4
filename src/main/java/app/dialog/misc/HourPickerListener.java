/*
 * Stores the hour chosen in TimingSendDialog's hour picker in the dialog's selected time.
 */
package app.dialog.misc;

import com.renrobex.yunmagpie.utils.dialog.DateView;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;

import java.util.Calendar;

public class HourPickerListener extends DateView.DateValueListener {
    public final TimingSendDialog dialog;
    public HourPickerListener(TimingSendDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onValueSelected(int index, String value) {
        // Removing the picker's leading offset maps index to hour of day; offset 2 and index 11
        // give hour 9.
        TimingSendDialog.getSelectedTime(this.dialog).set(Calendar.HOUR_OF_DAY, index - this.dialog.wvHour.getOffset());
    }
}
