/*
 * Routes a tap on a message row to a screen chosen by the row's msg_type and, for msg_type 2, by
 * its mb_type, passing flags in a Bundle. Type 1 opens SecondMessageActivity, type 2 opens one of
 * the template management screens, and type 3 opens SignListActivity.
 */
package app.mine.callbacks;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.MessageListEntity;
import com.renrobex.yunmagpie.mine.activity.MessageActivity;
import com.renrobex.yunmagpie.mine.activity.SecondMessageActivity;
import com.renrobex.yunmagpie.ui.activity.OnlineRetailersTemplateManagementActivity;
import com.renrobex.yunmagpie.ui.activity.SignListActivity;
import com.renrobex.yunmagpie.ui.activity.TemplateManagementActivity;
import com.renrobex.yunmagpie.ui.activity.YingXiaoTemplateManagementActivity;

import app.util.ActivityNavigator;

import java.util.List;

public class MessageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MessageActivity messageActivity;

    public MessageItemClickListener(MessageActivity activity) {
        this.messageActivity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The raw adapter list is read as ListsBean rows, and position indexes it directly, so it
        // must lie within the list.
        List<MessageListEntity.ListsBean> data = adapter.getData();
        // msg_type is read again for each test; a value other than 1, 2 or 3 matches no branch and
        // the tap opens nothing.
        if (data.get(position).getMsg_type() == 1) {
            // Here type is put as the String "1", while the template branches put an int, so each
            // receiving screen reads it with a different getter.
            bundle.putString("type", "1");
            bundle.putString("title", "系统消息");
            ActivityNavigator.start(messageActivity, SecondMessageActivity.class, bundle);
        } else if (data.get(position).getMsg_type() == 2) {
            // mb_type 1 and 2 both open TemplateManagementActivity and differ only in the int type
            // extra; 3 and 4 carry no type, and any other value opens nothing.
            if (data.get(position).getMb_type() == 1) {
                bundle.putInt("type", 1);
                // from_msg "yes" is set on every branch except the system message one.
                bundle.putString("from_msg", "yes");
                ActivityNavigator.start(messageActivity, TemplateManagementActivity.class, bundle);
            } else if (data.get(position).getMb_type() == 2) {
                bundle.putInt("type", 2);
                bundle.putString("from_msg", "yes");
                ActivityNavigator.start(messageActivity, TemplateManagementActivity.class, bundle);
            } else if (data.get(position).getMb_type() == 3) {
                bundle.putString("from_msg", "yes");
                ActivityNavigator.start(messageActivity, YingXiaoTemplateManagementActivity.class, bundle);
            } else if (data.get(position).getMb_type() == 4) {
                bundle.putString("from_msg", "yes");
                ActivityNavigator.start(messageActivity, OnlineRetailersTemplateManagementActivity.class, bundle);
            }
        } else if (data.get(position).getMsg_type() == 3) {
            // The sign list is opened with from_msg set and select_sign false.
            bundle.putString("from_msg", "yes");
            bundle.putBoolean("select_sign", false);
            ActivityNavigator.start(messageActivity, SignListActivity.class, bundle);
        }
    }
}
