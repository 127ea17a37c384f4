package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrobex.yunmagpie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.GreenDaoManager;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void explore() {
        login("13800080001");
        HomeActivity home = start(HomeActivity.class);
        idle();
        View tile = find(home.getWindow().getDecorView(), "普通通知");
        System.out.println("TILE " + tile);
        while (tile != null && !tile.hasOnClickListeners()) tile = (View) tile.getParent();
        tile.performClick();
        Intent i = nextStarted(home);
        System.out.println("INTENT " + i + " " + i.getExtras());
        NoticeActivity n = start(NoticeActivity.class, i);
        for (char c : "13800080001".toCharArray()) ((TextView) n.findViewById(R.id.ed_phone)).append(String.valueOf(c));
        idle();
        System.out.println("ROWS " + GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().loadAll().size());
        System.out.println("ADAPTER " + n.clientListAdapter.getData().size() + " ed=" + text(n, R.id.ed_phone));
    }
}
