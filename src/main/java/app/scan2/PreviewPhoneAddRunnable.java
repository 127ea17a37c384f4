/*
 * Adds one scanned phone to the preview list and keeps the newest row visible. run first logs each
 * phone the activity has already collected. Then, only for a non-empty phone, it appends a
 * ScannerPhoneEntity marked ishas 0, pushes the list back to the activity, installs a fresh
 * child-click listener and scrolls to the last row.
 */
package app.scan2;

import android.text.TextUtils;
import android.util.Log;

import com.renrobex.yunmagpie.entity.ScannerPhoneEntity;
import com.renrobex.yunmagpie.scan.PreviewActivityAuto;

public class PreviewPhoneAddRunnable implements Runnable{
    public final PreviewActivityAuto activity;
    public final String tag;
    public final String phone;

    public PreviewPhoneAddRunnable(PreviewActivityAuto activity, String tag, String phone) {
        this.activity = activity;
        this.tag = tag;
        this.phone = phone;
    }

    @Override
    public void run() {
        StringBuffer sb = new StringBuffer();
        for (String s : PreviewActivityAuto.getScannedPhones(activity)) {
            sb.append(s + "  ");
            Log.i("TAG", "s----" + s);
            Log.i("TAG", tag + "---");
        }
        // A null or empty phone adds no row and leaves the list and scroll position alone.
        if (!TextUtils.isEmpty(phone)) {
            ScannerPhoneEntity phoneEntity = new ScannerPhoneEntity();
            phoneEntity.setIshas(0);
            phoneEntity.setPhone(phone);
            PreviewActivityAuto.getPhoneList(activity).add(phoneEntity);
            PreviewActivityAuto.updatePhoneList(activity, PreviewActivityAuto.getPhoneList(activity));
            activity.adapter.setOnItemChildClickListener(new PreviewItemChildClickListener(PreviewPhoneAddRunnable.this));
            // getItemCount() - 1 is the index of the row just appended; for example, 5 rows scroll
            // to index 4.
            activity.recyclerView.scrollToPosition(activity.adapter.getItemCount() - 1);
        }
        PreviewActivityAuto.getScannedPhones(activity).size();
    }
}
