/*
 * Tap handler for NewGroupPopup's list. It reports the tapped newGourpEntity's name and group id
 * to popup.listener and then dismisses the popup. groups must be the same list the adapter shows,
 * so that positions match.
 */
package app.popup;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.newGourpEntity;

import java.util.List;

public class NewGroupItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        public final NewGroupPopup  popup;
        public final List    groups;

        public NewGroupItemClickListener(NewGroupPopup popup, List groups) {
            this.popup = popup;
            this.groups = groups;
        }

        @Override
        public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
            if (popup.listener != null) {
                // Concatenating with "" turns the group id into its string form; for example, 42
                // becomes "42".
                popup.listener.onSelected(((newGourpEntity) groups.get(position)).getName(), "" + ((newGourpEntity) groups.get(position)).getGroup_id());
            }
            // Runs whether or not a listener is set.
            popup.dismiss();
        }
    }
