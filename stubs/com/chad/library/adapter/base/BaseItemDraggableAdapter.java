// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseItemDraggableAdapter (library not served): the
// adapter handed to ItemDragAndSwipeCallback. Drag and swipe stay off, as in the library, until they are
// turned on on the adapter, which this app never does, so the callback moves no row.
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
