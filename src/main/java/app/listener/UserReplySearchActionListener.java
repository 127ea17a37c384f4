/*
 * Runs a search from the user reply search field when the keyboard's search action fires. The
 * trimmed keyword and a keyword type taken from the filter label are stored on the activity. The
 * list then restarts at page 1 and requestReplies runs. An empty keyword only shows a toast and
 * leaves the list as it is.
 */
package app.listener;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renrobex.yunmagpie.ui.activity.UserReplyActivity;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 搜索框点击事件（用户回复）
 */
public class UserReplySearchActionListener implements TextView.OnEditorActionListener {

    public final UserReplyActivity activity;

    public UserReplySearchActionListener(UserReplyActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            UserReplyActivity.setKeyword(activity, activity.edSearchKey.getText().toString().trim());
            // Type 2 is the default, kept when the label matches none of the three cases.
            UserReplyActivity.setKeywordType(activity, 2);
            if (!TextUtils.isEmpty(UserReplyActivity.getKeyword(activity))) {
                String filter = activity.tvFilter2.getText().toString();
                // Label to type: last four digits gives 2, full number gives 1, fuzzy gives 3.
                if (filter.equals("手机后四位")) {
                    UserReplyActivity.setKeywordType(activity, 2);
                } else if (filter.equals("手机号码")) {
                    UserReplyActivity.setKeywordType(activity, 1);
                } else if (filter.equals("模糊")) {
                    UserReplyActivity.setKeywordType(activity, 3);
                }
                UserReplyActivity.setPage(activity, 1);
                UserReplyActivity.getList(activity).clear();
                UserReplyActivity.requestReplies(activity);
            } else {
                ToastUtils.showShort("请输入关键词搜索");
            }
            // Returning true consumes the search action; other actions return false and get the
            // editor's default handling.
            return true;
        }
        return false;
    }
}
