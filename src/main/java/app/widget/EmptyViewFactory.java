package app.widget;

import android.app.Activity;
import android.view.View;

import com.renrobex.yunmagpie.R;

/**
 * Views shown in place of an empty list: no data, or no network.
 */
public class EmptyViewFactory {

    public static View emptyView(Activity activity) {
        return View.inflate(activity, R.layout.nodata_empt_view, null);
    }

    public static View errorView(Activity activity) {
        return View.inflate(activity, R.layout.no_network_empt_view, null);
    }
}
