/*
 * Applies a choice from the filter popup in SendRecordActivity. The chosen name goes into
 * tvFilter, the search hint is set for three known names, the arrow returns to its up image and
 * the popup is dismissed.
 */
package app.listener;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.activity.SendRecordActivity;

import app.popup.FilterPopup;

public class FilterSelectCallback implements FilterPopup.OnFilterSelectedListener {

    public final SendRecordActivity activity;

    public FilterSelectCallback(SendRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String name) {
        activity.tvFilter.setText(name);
        //搜索提示变为相应的
        if (name.equals("手机后四位")) {
            activity.edSearchKey.setHint("请输入手机号后四位");
        } else if (name.equals("手机号码")) {
            activity.edSearchKey.setHint("请输入手机号码");
        } else if (name.equals("模糊")){
            activity.edSearchKey.setHint("请输入任意连续的三位数字");
        }
        activity.ivFlag.setImageResource(R.mipmap.up);
        activity.filterPopup.dismiss();
    }
}
