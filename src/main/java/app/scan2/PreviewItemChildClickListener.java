/*
 * The toast shows the tapped phone entry's string form, then "---" and the zero-based position.
 * The entry is read from the activity's phone list through the owning runnable's activity, not
 * from the adapter.
 */
package app.scan2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.scan.PreviewActivityAuto;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Forwards row taps in the preview list to ToastUtils.showShort.
 */
public class PreviewItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final PreviewPhoneAddRunnable owner;

    public PreviewItemChildClickListener(PreviewPhoneAddRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ToastUtils.showShort(PreviewActivityAuto.getPhoneList(owner.activity).get(position) + "---" + position);
    }
}
