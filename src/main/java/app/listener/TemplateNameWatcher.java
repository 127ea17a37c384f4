/*
 * Template-name length counter used by six template screens. Each constructor takes one screen's
 * length label, so afterTextChanged never needs to know which screen it serves. After every edit
 * the label shows the current name length against 10.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.renrobex.yunmagpie.ui.activity.CreateMoreTemplateActivity;
import com.renrobex.yunmagpie.ui.activity.CreateSingleTemplateActivity;
import com.renrobex.yunmagpie.ui.activity.CreateSingleTemplateActivity2;
import com.renrobex.yunmagpie.ui.activity.CreateYingXiaoTemplateActivity;
import com.renrobex.yunmagpie.ui.activity.E_commerceExpressActivity;
import com.renrobex.yunmagpie.ui.activity.EditMoreTemplateActivity;

/**
 * Shows the template name's length out of 10 (e.g. "3/10") after each change.
 */
public class TemplateNameWatcher implements TextWatcher {

    /**
     * Taken from the screen when the watcher is built, so that screen's views must be bound before
     * the watcher is made.
     */
    public final TextView lengthView;

    public TemplateNameWatcher(CreateSingleTemplateActivity activity) {
        this.lengthView = activity.tvTeamplateLength;
    }

    public TemplateNameWatcher(CreateSingleTemplateActivity2 activity) {
        this.lengthView = activity.tvTeamplateLength;
    }

    public TemplateNameWatcher(CreateMoreTemplateActivity activity) {
        this.lengthView = activity.tvTeamplateLength;
    }

    public TemplateNameWatcher(EditMoreTemplateActivity activity) {
        this.lengthView = activity.tvTeamplateLength;
    }

    public TemplateNameWatcher(CreateYingXiaoTemplateActivity activity) {
        this.lengthView = activity.tvTeamplateLength;
    }

    /**
     * This screen's label field has another name; the behaviour is the same.
     */
    public TemplateNameWatcher(E_commerceExpressActivity activity) {
        this.lengthView = activity.tvTemplateNameLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only displays the count and does not cut the text; a 12-char name shows "12/10".
        lengthView.setText(s.length() + "/10");
    }
}
