/*
 * Dismisses the dialog on click, then passes an empty string to the callback if one was given.
 */
package app.dialog.misc

import android.app.AlertDialog
import android.view.View
import io.reactivex.functions.Consumer

class CancelClickListener(
    private val dialog: AlertDialog,
    private val callback: Consumer<String>?
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        callback?.accept("")
    }
}
