/*
 * Handles a tap on the dialog's content text by dismissing the dialog, then calling the optional
 * callback with an empty string.
 */
package app.dialog.misc

import android.app.AlertDialog
import android.view.View
import io.reactivex.functions.Consumer

class ContentClickListener(
    private val dialog: AlertDialog,
    private val callback: Consumer<String>?
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        callback?.accept("")
    }
}
