package com.renrobex.yunmagpie.scan;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Preview screen of the second scan flow; it keeps the numbers scanned so far.
 */
public class PreviewActivityAuto2 extends Activity {

    public List<String> scannedResults = new ArrayList<>();

    public static List<String> getScannedResults(PreviewActivityAuto2 activity) {
        return activity.scannedResults;
    }
}
