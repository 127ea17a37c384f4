/*
 * Luban predicate for the profile screen that passes a path on to compression only if it is
 * non-empty and not a .gif file.
 */
package app.mine.callbacks;

import android.text.TextUtils;

import com.renrobex.yunmagpie.mine.activity.PersonalMessageSettingActivity;

import top.zibin.luban.CompressionPredicate;

public class GifFilterPredicate3 implements CompressionPredicate {
    public final PersonalMessageSettingActivity activity;

    public GifFilterPredicate3(PersonalMessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean apply(String path) {
        // Case is ignored by lowercasing first, so "x.Gif" is skipped just like "x.gif".
        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
    }
}
