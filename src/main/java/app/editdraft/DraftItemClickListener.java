/*
 * Handles taps on child views inside a draft recipient row, choosing the action by the tapped
 * view's id: delete the row after confirmation, open the add-friend screen with the row's mobile
 * filled in, or edit the mobile in a phone input dialog. The list is the adapter's own data, so
 * removals and edits change it before EditDraftActivity.refreshListFrom redraws it. The phone
 * dialog is stored on the activity first, then created, shown and given a MobileSelectCallback
 * that writes the confirmed number back.
 */
package app.editdraft;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.editdraft.activity.EditDraftActivity;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.CaoGaoDetailsEntity;
import com.renrobex.yunmagpie.mine.activity.AddFrientActivity;

import app.dialog.misc.DialogHelper;
import app.dialog.misc.PhoneInputDialog;
import app.util.ActivityNavigator;

import java.util.List;

public class DraftItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final EditDraftActivity activity;

    public DraftItemClickListener(EditDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<CaoGaoDetailsEntity.TzObjectBean> data = adapter.getData();
        int id = view.getId();
        if (id == R.id.iv_del) {
            // The second lambda is empty, so cancelling leaves the list as it was.
            new DialogHelper().showCancelableDialog(this.activity, "温馨提示", "是否删除手机号【" + data.get(position).getMobile() + "】这条记录", (s) -> {
                data.remove(position);
                EditDraftActivity.refreshListFrom(activity, data);
            }, (r) -> {
            });
        } else if (id == R.id.tv_isnew) {
            List<CaoGaoDetailsEntity.TzObjectBean> data1 = adapter.getData();
            Bundle bundle = new Bundle();
            bundle.putString("type", "add");
            bundle.putString("name", "");
            // Appending "" turns a null mobile into the text "null" instead of passing null.
            bundle.putString("phone", data1.get(position).getMobile() + "");
            ActivityNavigator.start(this.activity, AddFrientActivity.class, bundle);
        } else if (id == R.id.tv_mobile) {
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            // The dialog is stored on the activity so MobileSelectCallback can reach it later and
            // dismiss it.
            EditDraftActivity.setSpeechRecognizer(activity, new PhoneInputDialog(activity, data.get(position).getMobile()));
            EditDraftActivity.getSpeechRecognizer(activity).create(width);
            EditDraftActivity.getSpeechRecognizer(activity).show();
            // The callback keeps this same list and position, so a confirmed number is written
            // into the tapped row.
            EditDraftActivity.getSpeechRecognizer(activity).setOnItemClickListener(new MobileSelectCallback(this, data, position));
        }
    }
}
