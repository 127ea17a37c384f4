/*
 * Toggles a template tag when its row is tapped in the create-template screen. Unchecking removes
 * every occurrence of the tag from the content field. Checking passes the tag to the activity's
 * updateContent. Afterwards the list is set on the activity's code adapter and redrawn, and the
 * cursor is moved to the end of the text.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.EditBean;
import com.renrobex.yunmagpie.ui.activity.CreateMoreTemplateActivity;

import java.util.List;

public class TemplateItemClickListener3 implements BaseQuickAdapter.OnItemClickListener {

    public final CreateMoreTemplateActivity activity;

    public TemplateItemClickListener3(CreateMoreTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<EditBean> dates = adapter.getData();
        if (dates.get(position).isCheck()) {
            dates.get(position).setCheck(false);
            String content = activity.edContent.getText().toString();

            String finalStr = "";
            if (content.contains(dates.get(position).getType())) {
                String tipName = dates.get(position).getType();
                // The two trims strip one character from each end of the type to get the bare
                // name; e.g. "{name}" gives "name".
                tipName = tipName.substring(0, tipName.length() - 1);
                String newTipName = tipName.substring(1, tipName.length());
                // Splitting on the braced name and joining the pieces drops every occurrence; e.g.
                // "Hi {name}!" becomes "Hi !".
                String[] temps = content.split("\\{" + newTipName + "\\}");
                for (int i = 0; i < temps.length; i++) {
                    finalStr += temps[i];
                }
            }
            // The text is left as it was when the tag was absent.
            if (content.length() > 0 && content.contains(dates.get(position).getType())) {
                activity.edContent.setText(finalStr);
            } else {
                activity.edContent.setText(content);
            }
        } else {
            //重新选中
            dates.get(position).setCheck(true);
            activity.updateContent(dates.get(position).isCheck(), dates.get(position).getType());
        }
        activity.codeAdapter.setNewData(dates);
        adapter.notifyDataSetChanged();
        // The cursor goes to the end of the new text so typing continues after the edited content.
        activity.edContent.setSelection(activity.edContent.getText().toString().length());
    }
}
