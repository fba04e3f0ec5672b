// Stand-in for SwipeRecyclerView (not served by any registry): written from this project's calls;
// fills an item's left and right menus when the menu is opened.
package com.yanzhenjie.recyclerview;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
