/*
 * Turns the keyboard's search action in SendRecordActivity into a SearchEvent posted on the
 * default EventBus. The event carries the trimmed keyword and a type code chosen from the filter
 * label.
 */
package app.listener;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renrobex.yunmagpie.ui.activity.SendRecordActivity;

import com.blankj.utilcode.util.ToastUtils;
import app.event.SearchEvent;

import org.greenrobot.eventbus.EventBus;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SendRecordActivity activity;

    public SearchEditorActionListener(SendRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keySearch = activity.edSearchKey.getText().toString().trim();
            if (!TextUtils.isEmpty(keySearch)) {
                // Type codes are sent as strings: 手机号码 gives 1, 模糊 gives 3, and 手机后四位 or any other
                // label gives 2.
                int type = 2;
                String s = activity.tvFilter.getText().toString();
                if (s.equals("手机后四位")) type = 2;
                else if (s.equals("手机号码")) type = 1;
                else if (s.equals("模糊")) type = 3;
                SearchEvent event1 = new SearchEvent(keySearch, type + "");
                EventBus.getDefault().post(event1);
            } else {
                ToastUtils.showShort("请输入关键词搜索");
            }
            // A search action is reported as handled even when the keyword is empty; other actions
            // return false and keep their default handling.
            return true;
        }
        return false;
    }
}
