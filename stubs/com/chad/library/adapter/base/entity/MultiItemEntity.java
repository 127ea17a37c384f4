// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (library not served): an item that
// names its view type, which BaseMultiItemQuickAdapter maps to a layout.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
