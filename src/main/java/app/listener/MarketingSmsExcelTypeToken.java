/*
 * Gives Gson the full generic type List<WxEnterExcelEntity>, which a plain class literal cannot
 * carry, for use in EditMarketingSMSActivity; the type comes from the superclass declaration.
 */
package app.listener;

import com.google.gson.reflect.TypeToken;
import com.renrobex.yunmagpie.entity.WxEnterExcelEntity;
import com.renrobex.yunmagpie.ui.activity.EditMarketingSMSActivity;

import java.util.List;

public class MarketingSmsExcelTypeToken extends TypeToken<List<WxEnterExcelEntity>> {

    public final EditMarketingSMSActivity activity;

    public MarketingSmsExcelTypeToken(EditMarketingSMSActivity activity){
        this.activity = activity;
    }
}
