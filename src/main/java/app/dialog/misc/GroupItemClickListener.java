/*
 * Row tap handler for GroupDialog. It sends the group id at that position, as a string, to the
 * dialog's listener if one is set, then closes the dialog whether or not a listener exists.
 */
package app.dialog.misc;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GroupItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final GroupDialog host;

    public GroupItemClickListener(GroupDialog host) {
        this.host = host;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (GroupDialog.getListener(this.host) != null) {
            // Concatenating with "" turns the id into a String whatever its declared type.
            GroupDialog.getListener(this.host).onConfirm("" + this.host.groups.get(position).getGroup_id());
        }
        this.host.dismiss();
    }
}
