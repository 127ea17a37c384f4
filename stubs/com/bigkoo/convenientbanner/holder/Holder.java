// Stand-in for ConvenientBanner 2.1.x's Holder (library not served): one page of the banner. Members keep
// the app build's short names: a(itemView) = initView, called from the constructor; a(data) = updateUI.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        a(itemView);
    }

    /** initView */
    public abstract void a(View itemView);

    /** updateUI */
    public abstract void a(T data);
}
