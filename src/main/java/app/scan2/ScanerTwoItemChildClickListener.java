/*
 * Handles the delete, phone and add-contact buttons inside each row of the scanner list, chosen by
 * the clicked view's id and working on the adapter's own data list. Delete removes the row after
 * confirmation and hands the list back to the activity. The phone button opens an input dialog
 * whose PhoneEditCallback writes the edit back. The add button opens AddFrientActivity prefilled
 * with the row's number.
 */
package app.scan2;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.dao.DsKhMessage;
import com.renrobex.yunmagpie.mine.activity.AddFrientActivity;
import com.renrobex.yunmagpie.scan.ScanerTwoActivity;

import app.dialog.misc.DialogHelper;
import app.dialog.misc.PhoneInputDialog;
import app.util.ActivityNavigator;

import java.util.List;

public class ScanerTwoItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final ScanerTwoActivity activity;

    public ScanerTwoItemChildClickListener(ScanerTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List data = adapter.getData();
        switch (view.getId()) {
            case R.id.iv_del:
                new DialogHelper().showCancelableDialog(activity, "温馨提示", "是否删除手机号【" + ((DsKhMessage) data.get(position)).getMobile() + "】这条记录",
                        confirm -> {
                            // The same list object is changed and then passed to refreshList.
                            data.remove(position);
                            ScanerTwoActivity.refreshList(activity, data);
                        }, cancel -> {
                        });
                break;
            case R.id.tv_phone:
                // Screen width in pixels from the default display, passed to create().
                int width = activity.getWindowManager().getDefaultDisplay().getWidth();
                // The dialog is stored in the activity so PhoneEditCallback can dismiss it later.
                // Each tap replaces the earlier reference with a new dialog.
                ScanerTwoActivity.setScanHelper(activity, new PhoneInputDialog(activity, ((DsKhMessage) data.get(position)).getMobile()));
                ScanerTwoActivity.getScanHelper(activity).create(width);
                ScanerTwoActivity.getScanHelper(activity).show();
                // The listener is attached after show() and is bound to this row's list and
                // position.
                ScanerTwoActivity.getScanHelper(activity).setOnItemClickListener(new PhoneEditCallback(this, data, position));
                break;
            case R.id.tv_isnew:
                List list = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                bundle.putString("name", "");
                // Concatenating with an empty string turns a null mobile into the text "null".
                bundle.putString("phone", "" + ((DsKhMessage) list.get(position)).getMobile());
                ActivityNavigator.startActivityWithBundle(activity, AddFrientActivity.class, bundle);
                break;
        }
    }
}
