/*
 * Toggles a template placeholder when a row in the express template list is tapped. The adapter's
 * data becomes the activity's content list and the tapped entry's select flag is flipped. Its
 * nickname is then inserted into or removed from the message through insertOrRemovePlaceholder,
 * and the list is given back to the adapter and redrawn.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.ui.activity.E_commerceExpressActivity;

public class ExpressTemplateClickListener implements BaseQuickAdapter.OnItemClickListener{

    public final E_commerceExpressActivity activity;

    public ExpressTemplateClickListener(E_commerceExpressActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        E_commerceExpressActivity.setContentEntities(activity, adapter.getData());
        // A selected entry is deselected and its placeholder removed, and an unselected one is
        // selected and inserted, so each tap reverses the one before it.
        if (E_commerceExpressActivity.getContentEntities(activity).get(position).isSelect()) {
            E_commerceExpressActivity.getContentEntities(activity).get(position).setSelect(false);
            activity.insertOrRemovePlaceholder(false, E_commerceExpressActivity.getContentEntities(activity).get(position).getNickname());
        } else {
            E_commerceExpressActivity.getContentEntities(activity).get(position).setSelect(true);
            activity.insertOrRemovePlaceholder(true, E_commerceExpressActivity.getContentEntities(activity).get(position).getNickname());
        }
        adapter.setNewData(E_commerceExpressActivity.getContentEntities(activity));
        adapter.notifyDataSetChanged();
        // Puts the cursor after the last character once the placeholder has been added or removed.
        activity.edContent.setSelection(activity.edContent.getText().toString().length());
    }
}
