/*
 * Stores the value chosen in TimingSendDialog's wvSecond picker as the minute of the dialog's
 * selected time.
 */
package app.dialog.misc;

import com.renrobex.yunmagpie.utils.dialog.DateView;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;

import java.util.Calendar;

public class SecondPickerListener extends DateView.DateValueListener {
    public final TimingSendDialog dialog;
    public SecondPickerListener(TimingSendDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onValueSelected(int index, String value) {
        // Index minus the picker offset gives the minute; offset 2 and index 32 give minute 30.
        TimingSendDialog.getSelectedTime(this.dialog).set(Calendar.MINUTE, index - this.dialog.wvSecond.getOffset());
    }
}
