/*
 * Passes each click that gets through ButterKnife's debouncing on to TimingSendDialog.onClick with
 * the clicked view, which lets that single method tell the views apart.
 */
package app.dialog.misc;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog;
import com.renrobex.yunmagpie.utils.dialog.TimingSendDialog_ViewBinding;

public class ConfirmClickListener extends DebouncingOnClickListener {
    public final TimingSendDialog_ViewBinding binding;
    public final TimingSendDialog dialog;

    public ConfirmClickListener(TimingSendDialog_ViewBinding binding, TimingSendDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        TimingSendDialog dialog = this.dialog;
        dialog.onClick(view);
    }
}
