// Stand-in for ConvenientBanner 2.1.x's CBViewHolderCreator (library not served): createHolder(itemView),
// getLayoutId() (the page layout).
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
