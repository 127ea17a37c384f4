/*
 * Task that walks the scanned-results list of a PreviewActivityAuto2 on whichever thread runs it.
 * run writes nothing back to the activity.
 */
package app.scan2;

import com.renrobex.yunmagpie.scan.PreviewActivityAuto2;

public class ScannedListRunnable implements Runnable {
    public final PreviewActivityAuto2 activity;

    public ScannedListRunnable(PreviewActivityAuto2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Joins the scanned results; the text is not used further
        StringBuffer stringBuffer = new StringBuffer();
        for (String s : PreviewActivityAuto2.getScannedResults(activity)) {
            stringBuffer.append(s + "  ");
        }
    }
}
