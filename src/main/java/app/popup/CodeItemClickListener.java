/*
 * Handles taps in CodePopup's grid. It flips the tapped EditBean's check flag in the adapter's own
 * data list and refreshes the grid. It then reports the bean, the whole list and the position to
 * CodePopup.listener, and closes the popup.
 */
package app.popup;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.adapter.CodeListAdater;
import com.renrobex.yunmagpie.entity.EditBean;

import java.util.List;

public class CodeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CodePopup  popup;
    public final CodeListAdater adapter;

    public CodeItemClickListener(CodePopup popup,CodeListAdater adapter) {
        this.popup = popup;
        this.adapter=adapter;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter1, View view, int position) {
        // The beans are changed in place, so any other holder of this list sees the new flag.
        List list=adapter1.getData();
        if (((EditBean) list.get(position)).isCheck()) {
            ((EditBean) list.get(position)).setCheck(false);
        } else {
            ((EditBean) list.get(position)).setCheck(true);
        }
        adapter.setNewData(list);
        adapter1.notifyDataSetChanged();
        // With no listener set, a tap still toggles the flag and closes the popup.
        if (popup.listener != null) {
            popup.listener.onSelected((EditBean) list.get(position),list,position);
        }
        popup.dismiss();
    }
}
