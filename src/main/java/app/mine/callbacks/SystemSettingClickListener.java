/*
 * Forwards a tap on a setting row's switch to SystemSettingActivity.requestSwitchUpload, passing
 * the switch state and that row's set_type.
 */
package app.mine.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.UserSettingListEntity;
import com.renrobex.yunmagpie.mine.activity.SystemSettingActivity;
import com.renrobex.yunmagpie.views.SwitchButton;

import java.util.List;

/**
 * Description:
 *      开关点击
 */
public class SystemSettingClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final SystemSettingActivity activity;

    public SystemSettingClickListener(SystemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        // Items are read from the adapter and cast to UserSettingListEntity, so the adapter must
        // hold only that type.
        final List list = adapter.getData();

        if(view.getId() == R.id.switch_open){
           // view already has the id switch_open here, and View.findViewById returns the view
           // itself when its own id matches, so this only retypes it as SwitchButton.
           SwitchButton button = view.findViewById(R.id.switch_open);
           // Both branches make the same call, so the checked state read at tap time is what gets
           // passed on.
           if(button.isChecked()){
               SystemSettingActivity.requestSwitchUpload(activity, button.isChecked(), ((UserSettingListEntity)list.get(pos)).getSet_type());
           }else{
               SystemSettingActivity.requestSwitchUpload(activity, button.isChecked(), ((UserSettingListEntity)list.get(pos)).getSet_type());
           }
        }
    }
}
