/*
 * Luban compression predicate that lets a path be compressed only when it is non-empty and does
 * not end in .gif in any letter case.
 */
package app.mine.callbacks;

import android.text.TextUtils;

import com.renrobex.yunmagpie.mine.activity.PersonalCertificationActivity;

import top.zibin.luban.CompressionPredicate;

public class GifFilterPredicate implements CompressionPredicate {
    public final PersonalCertificationActivity activity;

    public GifFilterPredicate(PersonalCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean apply(String path) {
        // For example "a/B.GIF" lowercases to "a/b.gif" and returns false, while "a/b.jpg" returns
        // true.
        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
    }
}
