package app.ui.filter.callback;

import android.text.TextUtils;

import com.renrobex.yunmagpie.ui.fragment.MineFragment;

import l.a.a.b_2;

/**
 * 过滤gif
 */

public class NonGifFilter implements b_2 {
    public final MineFragment fragment;

    public NonGifFilter(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(String s) {
        // Null, empty and any path ending in .gif (in any letter case) are rejected; every other
        // path passes.
        return !(TextUtils.isEmpty(s) || s.toLowerCase().endsWith(".gif"));
    }
}
