/*
 * Dialog that applies the CustomDialog theme and lets callers inflate a layout and set it as
 * content in one step, returning the root for child lookups.
 */
package app.dialog.misc;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.renrobex.yunmagpie.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public View inflateView(Context context, int resId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the root's XML width and height are dropped, which is why callers
        // size the window with setLayout after inflating.
        View view = inflater.inflate(resId, null);
        setContentView(view);
        return view;
    }
}
