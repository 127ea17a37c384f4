/*
 * Opens the fee description screen and checks its title and the quoted per-message prices in
 * tv_state. It then taps btn_sure and expects the activity to be finishing, so the button only has
 * to close the screen.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;

import org.junit.Test;

/** The fee description. */
public class MoneyDescriptionActivityTest extends MineKit {

    @Test
    public void pricesAreShownAndTheButtonCloses() {
        MoneyDescriptionActivity a = open(MoneyDescriptionActivity.class);
        assertEquals("资费说明", a.baseTitleLayout.getTitleView().getText().toString());
        assertTrue(text(a, R.id.tv_state).contains("扣费5分/条。现在充值有赠送，低至4分/条左右。营销每条扣6分"));
        click(a, R.id.btn_sure);
        assertTrue(a.isFinishing());
    }
}
