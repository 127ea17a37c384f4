/*
 * Applies a choice from FilterPopup on the user reply screen. It shows the chosen label, sets a
 * matching hint on the search field, flips the arrow icon and closes the popup.
 */
package app.listener;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.activity.UserReplyActivity;

import app.popup.FilterPopup;

/**
 * 筛选选项选中监听（用户回复页面）
 */
public class UserReplyFilterSelectListener implements FilterPopup.OnFilterSelectedListener {

    public final UserReplyActivity activity;

    public UserReplyFilterSelectListener(UserReplyActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSelected(String filter) {
        activity.tvFilter2.setText(filter);
        // UserReplySearchActionListener reads this label back to pick the keyword type, so these
        // strings must match there. An unknown label keeps the old hint.
        if (filter.equals("手机后四位")) {
            activity.edSearchKey.setHint("请输入手机号后四位");
        } else if (filter.equals("手机号码")) {
            activity.edSearchKey.setHint("请输入手机号码");
        } else if (filter.equals("模糊")) {
            activity.edSearchKey.setHint("请输入任意连续的三位数字");
        }
        activity.ivFlag.setImageResource(R.mipmap.up);
        UserReplyActivity.getFilterPopup(activity).dismiss();
    }
}
