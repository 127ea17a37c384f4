/*
 * Search-box watcher shared by the customer management and draft timing screens; the constructor
 * used decides which of the two fields is set. It acts only when the box becomes empty, resetting
 * paging to page 1 and reloading the full list on that screen.
 */
package app.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.renrobex.yunmagpie.ui.activity.CustomerManagementActivity;
import com.renrobex.yunmagpie.ui.activity.DraftTimingActivity;

/**
 * When the search box is emptied, drops the search and reloads the whole list from page 1; the
 * search button does the filtered load.
 */
public class SearchTextWatcher implements TextWatcher {

    public final CustomerManagementActivity customerActivity;
    public final DraftTimingActivity draftActivity;

    public SearchTextWatcher(CustomerManagementActivity activity) {
        this.customerActivity = activity;
        this.draftActivity = null;
    }

    public SearchTextWatcher(DraftTimingActivity activity) {
        this.customerActivity = null;
        this.draftActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text is ignored, so typing alone never triggers a load.
        if (!TextUtils.isEmpty(s)) {
            return;
        }
        if (customerActivity != null) {
            // The customer screen only resets its page before reloading.
            customerActivity.page = 1;
            CustomerManagementActivity.refreshList(customerActivity);
        } else {
            // The draft screen also drops its keyword and clears the old rows, so page 1 loads
            // into an empty list without the search filter.
            draftActivity.keyword = "";
            DraftTimingActivity.getDraftList(draftActivity).clear();
            DraftTimingActivity.setPage(draftActivity, 1);
            DraftTimingActivity.refreshDrafts(draftActivity);
        }
    }
}
