/*
 * Toggles a placeholder row in the code list of EditMoreTemplateActivity and keeps the editor text
 * in step. Unchecking a row removes every occurrence of its placeholder from the text. Checking a
 * row hands the row's type to applyTemplateText. In both cases the code adapter then gets the list
 * and the cursor moves to the end of the text.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.EditBean;
import com.renrobex.yunmagpie.ui.activity.EditMoreTemplateActivity;

import java.util.List;

public class MoreTemplateItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final EditMoreTemplateActivity activity;

    public MoreTemplateItemClickListener(EditMoreTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<EditBean> dataList = adapter.getData();

        if (dataList.get(position).isCheck()) {
            dataList.get(position).setCheck(false);
            String text = activity.edContent.getText().toString();
            String str1 = "";
            if (text.contains(dataList.get(position).getType())) {
                String type = dataList.get(position).getType();
                // The placeholder is rebuilt as a regex with escaped braces: the last character
                // and then the first are dropped, and the rest is wrapped in \{ and \}. Splitting
                // on it and joining the pieces deletes every occurrence. Example: type "{ab}"
                // gives the regex \{ab\}, and "x{ab}y{ab}" splits into "x" and "y", which join to
                // "xy".
                String value = type.substring(0, type.length() - 1);
                String[] arrTo = text.split("\\{" + value.substring(1, value.length()) + "\\}");
                for (int p = 0; p < arrTo.length; p++) {
                    str1 = str1 + arrTo[p];
                }
            }
            // str1 is used only when the text still holds the type; otherwise the unchanged text
            // is set back.
            if (text.length() > 0) {
                if (text.contains(dataList.get(position).getType())) {
                    activity.edContent.setText(str1);
                } else {
                    activity.edContent.setText(text);
                }
            } else {
                activity.edContent.setText(text);
            }
        } else {
            dataList.get(position).setCheck(true);
            activity.applyTemplateText(dataList.get(position).isCheck(), dataList.get(position).getType());
        }

        // The code adapter receives the clicked list, while the redraw is sent to the adapter that
        // raised the click.
        EditMoreTemplateActivity.getCodeAdapter(activity).setNewData(dataList);
        adapter.notifyDataSetChanged();
        activity.edContent.setSelection(activity.edContent.getText().toString().length());
    }

}
