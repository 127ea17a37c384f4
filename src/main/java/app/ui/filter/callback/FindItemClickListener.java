/*
 * Opens the screen that matches a tapped entry in FindFragment's message list. It branches on
 * msg_type. Type 1 opens the system message list. Type 2 branches again on mb_type to one of three
 * template management screens. Type 3 opens the signature list. Any other value, or a type 2 entry
 * with an mb_type outside 1 to 4, opens nothing.
 */
package app.ui.filter.callback;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.MessageListEntity;
import com.renrobex.yunmagpie.mine.activity.SecondMessageActivity;
import com.renrobex.yunmagpie.ui.activity.OnlineRetailersTemplateManagementActivity;
import com.renrobex.yunmagpie.ui.activity.SignListActivity;
import com.renrobex.yunmagpie.ui.activity.TemplateManagementActivity;
import com.renrobex.yunmagpie.ui.activity.YingXiaoTemplateManagementActivity;
import com.renrobex.yunmagpie.ui.fragment.FindFragment;

import app.util.ActivityNavigator;

import java.util.List;

/**
 * FindFragment RecyclerView — OnItemClickListener
 */
public class FindItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Fragment whose host activity starts each target screen.
     */
    public final FindFragment f;

    public FindItemClickListener(FindFragment fragment) {
        f = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // One Bundle is filled by whichever branch matches. Each branch puts different keys.
        Bundle bun = new Bundle();
        List<MessageListEntity.ListsBean> listMsg = adapter.getData();
        // In this branch "type" is stored as a String ("1"), while the template branches below
        // store it as an int. The receiver must read it with the matching getter.
        if (listMsg.get(position).getMsg_type() == 1) {
            bun.putString("type", "1");
            bun.putString("title", "系统消息");
            ActivityNavigator.startActivity(f.getActivity(), SecondMessageActivity.class, bun);
        } else if (listMsg.get(position).getMsg_type() == 2) {
            // mb_type 1 and 2 open the same screen and differ only in the int "type" passed.
            if (listMsg.get(position).getMb_type() == 1) {
                bun.putInt("type", 1);
                bun.putString("from_msg", "yes");
                ActivityNavigator.startActivity(f.getActivity(), TemplateManagementActivity.class, bun);
            } else if (listMsg.get(position).getMb_type() == 2) {
                bun.putInt("type", 2);
                bun.putString("from_msg", "yes");
                ActivityNavigator.startActivity(f.getActivity(), TemplateManagementActivity.class, bun);
            } else if (listMsg.get(position).getMb_type() == 3) {
                // from_msg "yes" is set by every branch except the system message one.
                bun.putString("from_msg", "yes");
                ActivityNavigator.startActivity(f.getActivity(), YingXiaoTemplateManagementActivity.class, bun);
            } else if (listMsg.get(position).getMb_type() == 4) {
                bun.putString("from_msg", "yes");
                ActivityNavigator.startActivity(f.getActivity(), OnlineRetailersTemplateManagementActivity.class, bun);
            }
        } else if (listMsg.get(position).getMsg_type() == 3) {
            bun.putString("from_msg", "yes");
            // select_sign false is passed along with from_msg "yes".
            bun.putBoolean("select_sign", false);
            ActivityNavigator.startActivity(f.getActivity(), SignListActivity.class, bun);
        }
    }
}
