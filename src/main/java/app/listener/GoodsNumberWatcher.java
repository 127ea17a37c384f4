/*
 * Text watcher for the goods-number box on either the send or the edit e-commerce notice screen;
 * the constructor used sets one of the two activity fields. After each edit it reads that screen's
 * goods-number mode. In the increase, decrease or fixed mode it saves the text through
 * UserPrefs.saveGoodsNumber.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrobex.yunmagpie.Enum.GoodsNumberMode;
import com.renrobex.yunmagpie.ui.activity.EditOnlineRetailersSMSActivity;
import com.renrobex.yunmagpie.ui.activity.SendOnlineRetailersSMSActivity;

import app.util.UserPrefs;

/**
 * Keeps the goods number typed as the start number in the numbered modes (increase, decrease,
 * fixed), so the next notice starts from it.
 */
public class GoodsNumberWatcher implements TextWatcher {

    public final SendOnlineRetailersSMSActivity sendActivity;
    public final EditOnlineRetailersSMSActivity editActivity;

    public GoodsNumberWatcher(SendOnlineRetailersSMSActivity activity) {
        this.sendActivity = activity;
        this.editActivity = null;
    }

    public GoodsNumberWatcher(EditOnlineRetailersSMSActivity activity) {
        this.sendActivity = null;
        this.editActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The send screen is checked first; a watcher built for the edit screen has sendActivity
        // null and falls through to the edit screen's mode.
        GoodsNumberMode mode = sendActivity != null ? SendOnlineRetailersSMSActivity.getGoodsNumberMode(sendActivity)
                : EditOnlineRetailersSMSActivity.getGoodsNumberMode(editActivity);
        // Any other mode leaves the saved number alone, so a number typed then is not kept.
        if (mode == GoodsNumberMode.Increase || mode == GoodsNumberMode.Decrease || mode == GoodsNumberMode.Fixed) {
            UserPrefs.saveGoodsNumber(s.toString());
        }
    }
}
