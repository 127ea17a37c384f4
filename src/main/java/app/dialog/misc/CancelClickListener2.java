/*
 * Forwards a click to TimingSendDialog.onClick with the clicked view, so the dialog's own handler
 * decides what it does. ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before
 * doClick is reached.
 */
package app.dialog.misc;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog_ViewBinding;

public class CancelClickListener2 extends DebouncingOnClickListener {
    public final TimingSendDialog_ViewBinding binding;
    public final TimingSendDialog timingSendDialog;

    public CancelClickListener2(TimingSendDialog_ViewBinding binding, TimingSendDialog dailog) {
        this.binding = binding;
        this.timingSendDialog = dailog;
    }

    @Override
    public void doClick(View view) {
        TimingSendDialog dialog = this.timingSendDialog;
        dialog.onClick(view);
    }
}
