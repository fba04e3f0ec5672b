// Stand-in for SwipeRecyclerView (not served by any registry): written from this project's calls;
// tells a menu click listener which side and which menu item was clicked, and closes the menu.
package com.yanzhenjie.recyclerview;

public class SwipeMenuBridge {

    private final int direction;
    private final int position;
    private final Runnable closer;

    SwipeMenuBridge(int direction, int position, Runnable closer) {
        this.direction = direction;
        this.position = position;
        this.closer = closer;
    }

    /** SwipeRecyclerView.RIGHT_DIRECTION for the right menu. */
    public int getDirection() {
        return direction;
    }

    /** Index of the clicked item in its menu. */
    public int getPosition() {
        return position;
    }

    public void closeMenu() {
        closer.run();
    }
}
