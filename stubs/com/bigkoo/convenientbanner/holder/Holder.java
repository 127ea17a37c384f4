// Stand-in for ConvenientBanner 2.1.x's Holder (library not served): one page of the banner.
// initView(itemView) is called from the constructor; updateUI(data) fills the page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    public abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
