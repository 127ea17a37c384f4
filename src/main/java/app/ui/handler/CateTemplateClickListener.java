/*
 * Routes a tap on a template item to one of three template-management screens, chosen by an exact
 * match on the label of the entity at the stored position. Every branch puts select_template false
 * and launches through ActivityNavigator with the adapter's context. The two notice-template
 * labels share TemplateManagementActivity and are told apart only by the int type extra, 1 or 2. A
 * label that matches nothing leaves the click without effect.
 */
package app.ui.handler;

import android.os.Bundle;
import android.view.View;

import com.renrobex.yunmagpie.adapter.HomeCateAdapter;
import com.renrobex.yunmagpie.ui.activity.OnlineRetailersTemplateManagementActivity;
import com.renrobex.yunmagpie.ui.activity.TemplateManagementActivity;
import com.renrobex.yunmagpie.ui.activity.YingXiaoTemplateManagementActivity;

import app.util.ActivityNavigator;

public class CateTemplateClickListener implements View.OnClickListener {

    public final HomeCateAdapter.ChildAdapter2 cateItemHolder;
    public final int position;

    public CateTemplateClickListener(HomeCateAdapter.ChildAdapter2 cateItemHolder, int position) {
        this.cateItemHolder = cateItemHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (this.cateItemHolder.entities.get(this.position).getContent().equals("普通通知模板")) {
            Bundle bundle = new Bundle();
            // type 1 goes with the first notice-template label and type 2 with the second. The
            // other two screens get no type extra at all.
            bundle.putInt("type", 1);
            bundle.putBoolean("select_template", false);
            // Here the context is passed without a cast to Activity, unlike the ActivityUtils.startActivity calls in the
            // other category listeners.
            ActivityNavigator.startActivity(HomeCateAdapter.getContext(this.cateItemHolder.homeCateAdapter), TemplateManagementActivity.class, bundle);
        } else if (this.cateItemHolder.entities.get(this.position).getContent().equals("多变量通知模板")) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putBoolean("select_template", false);
            ActivityNavigator.startActivity(HomeCateAdapter.getContext(this.cateItemHolder.homeCateAdapter), TemplateManagementActivity.class, bundle);
        } else if (this.cateItemHolder.entities.get(this.position).getContent().equals("营销推广模板")) {
            Bundle bundle = new Bundle();
            // Only select_template is sent to this screen and to the next one; no type extra is
            // put.
            bundle.putBoolean("select_template", false);
            ActivityNavigator.startActivity(HomeCateAdapter.getContext(this.cateItemHolder.homeCateAdapter), YingXiaoTemplateManagementActivity.class, bundle);
        } else if (this.cateItemHolder.entities.get(this.position).getContent().equals("电商快递模板")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("select_template", false);
            ActivityNavigator.startActivity(HomeCateAdapter.getContext(this.cateItemHolder.homeCateAdapter), OnlineRetailersTemplateManagementActivity.class, bundle);
        }

    }

}
