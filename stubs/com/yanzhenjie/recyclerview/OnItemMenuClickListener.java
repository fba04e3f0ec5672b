// Stand-in for SwipeRecyclerView (not served by any registry): written from this project's calls;
// called when a menu item of an item is clicked, with the item's adapter position.
package com.yanzhenjie.recyclerview;

public interface OnItemMenuClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
