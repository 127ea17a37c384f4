/*
 * Builds and shows one alert dialog from a single layout; every public show method is a preset
 * that passes blank strings, null callbacks and a cancel-button flag to the private builder. The
 * cancel, confirm and content views each get a listener that dismisses the dialog and then calls
 * its callback if one is set. A blank title or confirm text leaves the layout's own text in place.
 */
package app.dialog.misc

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.renrobex.yunmagpie.R
import io.reactivex.functions.Consumer

class DialogHelper {

    /**
     * 显示通用提示弹窗，宽度为屏幕宽度的75%.
     */
    private fun showAlertDialog(
        context: Context,
        title: String,
        content: String,
        sureText: String,
        sureCallback: Consumer<String>?,
        cancelCallback: Consumer<String>?,
        contentCallback: Consumer<String>?,
        showCancelable: Boolean
    ) {
        val builder = AlertDialog.Builder(context)
        // Inflated with a null parent because the builder's setView attaches the view to the
        // dialog.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_alertdialog_view, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        // A transparent window background leaves only the inflated layout's drawing visible.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Back presses and outside touches are ignored, so the dialog closes only through its
        // click listeners.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val tvTitle: AppCompatTextView = dialogView.findViewById(R.id.dialog_title)
        val tvContent: AppCompatTextView = dialogView.findViewById(R.id.dialog_content)
        val etContent: AppCompatEditText = dialogView.findViewById(R.id.dialog_edittext)
        // The text input is hidden in every preset; only plain content text is shown.
        etContent.visibility = View.GONE
        val tvCancel: AppCompatTextView = dialogView.findViewById(R.id.dialog_cancel)
        val tvSure: AppCompatTextView = dialogView.findViewById(R.id.dialog_sure)
        // An empty label keeps the layout's default; showMessage and the titled and cancelable
        // presets pass "" here.
        if (!TextUtils.isEmpty(sureText)) {
            tvSure.text = sureText
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.text = title
        }
        tvContent.visibility = View.VISIBLE
        tvContent.text = content
        // Width is applied after show(); a 1080-pixel-wide screen gives 1080 * 0.75 = 810 pixels.
        dialog.show()
        val dm = context.resources.displayMetrics
        val attrs = dialog.window!!.attributes
        attrs.width = (dm.widthPixels * 0.75).toInt()
        dialog.window!!.attributes = attrs
        if (showCancelable) {
            tvCancel.visibility = View.VISIBLE
        } else {
            tvCancel.visibility = View.GONE
        }
        // Listeners are set even on the hidden cancel button, but a GONE view receives no clicks.
        tvCancel.setOnClickListener(CancelClickListener(dialog, cancelCallback))
        tvSure.setOnClickListener(SureClickListener(dialog, sureCallback))
        // Tapping the content closes the dialog too; only showFullDialog passes a non-null
        // callback here.
        tvContent.setOnClickListener(ContentClickListener(dialog, contentCallback))
    }

    /**
     * No title, default button label, no callbacks and no cancel button: tapping anywhere
     * clickable just closes it.
     */
    fun showMessage(context: Context, content: String) {
        showAlertDialog(context, "", content, "", null, null, null, false)
    }

    fun showSureMessage(context: Context, content: String, sureText: String) {
        showAlertDialog(context, "", content, sureText, null, null, null, false)
    }

    fun showTitledDialog(context: Context, title: String, content: String, sureCallback: Consumer<String>?) {
        showAlertDialog(context, title, content, "", sureCallback, null, null, false)
    }

    /**
     * Same as showTitledDialog but with a cancel button that runs cancelCallback.
     */
    fun showCancelableDialog(
        context: Context,
        title: String, content: String,
        sureCallback: Consumer<String>?,
        cancelCallback: Consumer<String>?
    ) {
        showAlertDialog(context, title, content, "", sureCallback, cancelCallback, null, true)
    }

    fun showCustomSureDialog(
        context: Context,
        title: String, content: String, sureText: String,
        sureCallback: Consumer<String>?,
        cancelCallback: Consumer<String>?
    ) {
        showAlertDialog(context, title, content, sureText, sureCallback, cancelCallback, null, true)
    }

    /**
     * The only preset that sets all three callbacks and a custom confirm label.
     */
    fun showFullDialog(
        context: Context,
        title: String, content: String, sureText: String,
        sureCallback: Consumer<String>?,
        cancelCallback: Consumer<String>?,
        contentCallback: Consumer<String>?
    ) {
        showAlertDialog(context, title, content, sureText, sureCallback, cancelCallback, contentCallback, true)
    }

}
