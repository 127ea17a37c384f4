package app.dialog.misc

import android.app.AlertDialog
import android.view.View
import f.a.e.g_2

class ContentClickListener(
    private val dialog: AlertDialog,
    private val callback: g_2<String>?
) : View.OnClickListener {

    /**
     * Tapping the message text also closes the dialog, even with no callback.
     */
    override fun onClick(v: View) {
        dialog.dismiss()
        callback?.accept("")
    }
}
