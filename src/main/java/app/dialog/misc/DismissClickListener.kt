/*
 * Closes the share dialog fragment when the view is clicked.
 */
package app.dialog.misc

import android.view.View
import com.renrobex.yunmagpie.utils.dialog.ShareDialogFragment

class DismissClickListener(val fragment: ShareDialogFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.dismiss()
    }
}
