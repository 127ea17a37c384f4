/*
 * A Gson TypeToken for List<WxEnterExcelEntity>, so Gson can parse a JSON array into that generic
 * list type; the activity field is only stored.
 */
package app.listener;

import com.google.gson.reflect.TypeToken;
import com.renrobex.yunmagpie.entity.WxEnterExcelEntity;
import com.renrobex.yunmagpie.ui.activity.MarketingSMSActivity;

import java.util.List;

public class WxEnterExcelListToken extends TypeToken<List<WxEnterExcelEntity>> {
    public final MarketingSMSActivity activity;

    public WxEnterExcelListToken(MarketingSMSActivity activity) {
        this.activity = activity;
    }
}
