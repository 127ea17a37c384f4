// Stand-in for BaseRecyclerViewAdapterHelper 2.x's IExpandable (library not served): a list row that owns
// sub rows, which BaseQuickAdapter.expand/collapse insert into or take out of the adapter's data.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
