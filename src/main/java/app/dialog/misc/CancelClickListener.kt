package app.dialog.misc

import android.app.AlertDialog
import android.view.View
import f.a.e.g_2

class CancelClickListener(
    private val dialog: AlertDialog,
    private val callback: g_2<String>?
) : View.OnClickListener {

    /**
     * Dismisses first; with a null callback, closing is the only effect.
     */
    override fun onClick(v: View) {
        dialog.dismiss()
        callback?.accept("")
    }
}
