package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrobex.yunmagpie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketingSMSActivityTest {

    static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static MarketingSMSActivity fromHome() {
        HomeActivity home = start(HomeActivity.class);
        idle();
        View tile = byText(home.getWindow().getDecorView(), "商业营销短信");
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        Intent next = nextStarted(home);
        return Robolectric.buildActivity(MarketingSMSActivity.class, next).setup().get();
    }

    @Test
    public void explore() {
        login("13800090001");
        MarketingSMSActivity a = fromHome();
        type(a, R.id.ed_phone, "13800090002");
        idle();
        System.out.println("TOAST " + toast() + " rows " + a.clientAdapter.getData().size());
        type(a, R.id.ed_phone, "13800090002");
        idle();
        System.out.println("TOAST " + toast() + " rows " + a.clientAdapter.getData().size());
    }
}
