// Stand-in for BaseRecyclerViewAdapterHelper (not served by any registry): written from this project's calls; an item that tells a multi-item adapter which layout type it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
