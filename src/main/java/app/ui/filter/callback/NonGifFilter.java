/*
 * Luban compression predicate that passes a path only when it is non-empty and not a .gif.
 */
package app.ui.filter.callback;

import android.text.TextUtils;

import com.renrobex.yunmagpie.ui.fragment.MineFragment;

import top.zibin.luban.CompressionPredicate;

/**
 * 过滤gif
 */

public class NonGifFilter implements CompressionPredicate {
    public final MineFragment fragment;

    public NonGifFilter(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean apply(String s) {
        // The test ignores case, so a.GIF is skipped too, and a null path also gives false.
        return !(TextUtils.isEmpty(s) || s.toLowerCase().endsWith(".gif"));
    }
}
