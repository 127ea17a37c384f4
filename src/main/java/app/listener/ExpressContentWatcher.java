/*
 * Keeps the express message activity informed while its content field is edited. The text before
 * each edit is saved on the activity, and the new text goes to dispatchContentChanged. After each
 * edit the cursor moves back to the end.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrobex.yunmagpie.ui.activity.E_commerceExpressActivity;

public class ExpressContentWatcher implements TextWatcher{

    public final E_commerceExpressActivity activity;

    public ExpressContentWatcher(E_commerceExpressActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Saved before Android applies the edit, so the activity holds the old text while
        // dispatchContentChanged handles the new one.
        activity.originalContent = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String current = s.toString();
        E_commerceExpressActivity.dispatchContentChanged(activity, current);
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.edContent.setSelection(s.toString().length()); // 确保光标始终在末尾
    }
}
