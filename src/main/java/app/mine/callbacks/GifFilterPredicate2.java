/*
 * Luban predicate that rejects an empty path or one ending in .gif, whatever its case, and accepts
 * every other path for compression.
 */
package app.mine.callbacks;

import android.text.TextUtils;

import com.renrobex.yunmagpie.mine.activity.PersonalCertificationActivity2;

import top.zibin.luban.CompressionPredicate;

public class GifFilterPredicate2 implements CompressionPredicate {
    public final PersonalCertificationActivity2 activity;

    public GifFilterPredicate2(PersonalCertificationActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean apply(String path) {
        // A null path is caught by TextUtils.isEmpty before toLowerCase runs, so it returns false
        // without throwing.
        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
    }
}
