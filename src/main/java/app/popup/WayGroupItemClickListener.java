/*
 * Tap handler for ChooseWayPopup's list. It reports the tapped GourpEntity's name and id to
 * popup.listener, if one is set, and then dismisses the popup. groups is the list the adapter
 * shows, so the tapped position indexes it directly.
 */
package app.popup;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.GourpEntity;

import java.util.List;

public class WayGroupItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ChooseWayPopup  popup;
    public final List            groups;

    public WayGroupItemClickListener(ChooseWayPopup popup, List groups) {
        this.popup = popup;
        this.groups = groups;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (popup.listener != null) {
            // The id goes in the listener's second argument, the one named position.
            popup.listener.onSelected(((GourpEntity) groups.get(position)).getName(), ((GourpEntity) groups.get(position)).getId());
        }
        popup.dismiss();
    }
}
