/*
 * Applies a code picked in the popup to the multi-template screen. It stores the picked item and
 * the full list and shows the item's name. A checked item's type then goes to updateContent, while
 * an unchecked item has every occurrence of its placeholder stripped from the text. Finally the
 * cursor moves to the end.
 */
package app.listener;

import com.renrobex.yunmagpie.entity.EditBean;
import com.renrobex.yunmagpie.ui.activity.CreateMoreTemplateActivity;

import app.popup.CodePopup;

import java.util.List;

public class TemplateCodeSelectListener implements CodePopup.OnCodeSelectedListener {
    public final CreateMoreTemplateActivity activity;

    public TemplateCodeSelectListener(CreateMoreTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(EditBean item, List<EditBean> allItems, int position) {
        // 记录选中的编码
        CreateMoreTemplateActivity.setSelectedItem(activity, item);
        
        // 更新代码列表
        CreateMoreTemplateActivity.setCodeItems(activity, allItems);
        
        // 更新选择代码显示
        activity.tvChooseCode.setText(item.getName());
        
        // 更新内容
        if (item.isCheck()) {
            // This branch runs only when isCheck() is true, so updateContent always receives true
            // here.
            activity.updateContent(item.isCheck(), item.getType());
        } else {
            StringBuilder editContent = new StringBuilder();
            String content = activity.edContent.getText().toString();
            
            if (content.contains(item.getType())) {
                // 去掉占位符两侧的花括号，再从内容中移除该占位符
                String type = item.getType().substring(0, item.getType().length() - 1);
                String[] strings = content.split("\\{" + type.substring(1, type.length()) + "\\}");
                
                for (int i = 0; i < strings.length; i++) {
                    editContent.append(strings[i]);
                }
            }
            
            // The text is put back unchanged when no placeholder was found.
            if (content.length() > 0 && content.contains(item.getType())) {
                activity.edContent.setText(editContent.toString());
            } else {
                activity.edContent.setText(content);
            }
        }
        
        // 设置光标到末尾
        activity.edContent.setSelection(activity.edContent.getText().toString().length());
    }
}
