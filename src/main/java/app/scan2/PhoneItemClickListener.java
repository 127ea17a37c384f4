/*
 * Handles taps on child views in the scanned-phone list of a ScanMobileActivity. The delete icon
 * asks for confirmation before removing that row, and the new-contact label opens
 * AddFrientActivity prefilled with that row's phone.
 */
package app.scan2;

import static com.renrobex.yunmagpie.scan.ScanMobileActivity.refreshPhones;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.ScannerPhoneEntity;
import com.renrobex.yunmagpie.mine.activity.AddFrientActivity;
import com.renrobex.yunmagpie.scan.ScanMobileActivity;

import app.dialog.misc.DialogHelper;
import app.util.ActivityNavigator;

import java.util.List;

public class PhoneItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final ScanMobileActivity activity;

    public PhoneItemClickListener(ScanMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.iv_del) {
            List<ScannerPhoneEntity> phones = adapter.getData();
            new DialogHelper().showCancelableDialog(activity, "温馨提示", "是否删除手机号【" + phones.get(position).getPhone() + "】这条记录", dialog -> {
                // position is captured when the tap happens. The row is removed from the adapter's
                // own data list, and refreshPhones then receives that same list to redraw.
                phones.remove(position);
                refreshPhones(activity, phones);
            }, dialog -> {
            });
        } else if (id == R.id.tv_isnew) {
            //添加好友
            List<ScannerPhoneEntity> data2 = adapter.getData();
            Bundle bundle = new Bundle();
            bundle.putString("type", "add");
            bundle.putString("name", "");
            // Appending "" turns a null phone into the text "null" instead of throwing.
            bundle.putString("phone", data2.get(position).getPhone() + "");
            ActivityNavigator.startActivity(activity, AddFrientActivity.class, bundle);
        }
    }
}
