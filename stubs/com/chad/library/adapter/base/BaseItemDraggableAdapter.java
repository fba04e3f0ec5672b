// Stand-in for BaseRecyclerViewAdapterHelper (not served by any registry): written from this project's calls; a quick adapter that an ItemDragAndSwipeCallback can be attached to (this project never turns dragging or swiping on, so rows stay in place).
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
