/*
 * Applies a placeholder picked in CodePopup to EditMoreTemplateActivity. It stores the chosen bean
 * and the popup's list in the activity and shows the bean's name. A checked bean's type is
 * inserted through applyTemplateText; for an unchecked bean, every occurrence of its type is
 * stripped from the text. The cursor always ends at the end of the text.
 */
package app.listener;

import com.renrobex.yunmagpie.entity.EditBean;
import com.renrobex.yunmagpie.ui.activity.EditMoreTemplateActivity;

import app.popup.CodePopup;

import java.util.List;

public class TemplateChooseListener implements CodePopup.OnCodeSelectedListener {

    public final EditMoreTemplateActivity activity;

    public TemplateChooseListener(EditMoreTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(EditBean bean, List<EditBean> dataList, int position) {
        EditMoreTemplateActivity.setSelectedCode(activity, bean);
        // The popup's list replaces the activity's code list, so check flags set in the popup
        // carry over.
        EditMoreTemplateActivity.setCodeList(activity, dataList);
        activity.tvChooseCode.setText(bean.getName());
        if (bean.isCheck()) {
            activity.applyTemplateText(bean.isCheck(), bean.getType());
        } else {
            String text = activity.edContent.getText().toString();
            String str1 = "";
            if (text.contains(bean.getType())) {
                String type = bean.getType();
                String value = type.substring(0, type.length() - 1);
                // The type loses its first and last characters and is wrapped in escaped braces to
                // form the split regex, and the pieces are joined. Example: with type "{ab}",
                // "a{ab}b" splits into "a" and "b", giving "ab".
                String[] arrTo = text.split("\\{" + value.substring(1, value.length()) + "\\}");
                for (int p = 0; p < arrTo.length; p++) {
                    str1 = str1 + arrTo[p];
                }
            }
            if (text.length() > 0) {
                if (text.contains(bean.getType())) {
                    activity.edContent.setText(str1);
                } else {
                    activity.edContent.setText(text);
                }
            } else {
                activity.edContent.setText(text);
            }
        }
        // The cursor moves to the end after either branch, since setText would otherwise leave it
        // at the start.
        activity.edContent.setSelection(activity.edContent.getText().toString().length());
    }

}
