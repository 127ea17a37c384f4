package app.mine.callbacks;

import com.renrobex.yunmagpie.mine.activity.AddFrientActivity;

import app.popup.NewGroupPopup;

/**
 * Takes the group picked in the popup as the new customer's group and shows its name.
 */
public class GroupChooseListener implements NewGroupPopup.OnNewGroupSelectedListener {
    public final AddFrientActivity activity;

    public GroupChooseListener(AddFrientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String group, String groupId) {
        AddFrientActivity.setGroupName(activity, group);
        AddFrientActivity.setGroupId(activity, groupId);
        activity.tvChoose.setText(group);
    }
}
