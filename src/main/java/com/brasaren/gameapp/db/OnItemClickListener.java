/*
 * Callback reporting an item's position and whether it is now selected.
 */
package com.brasaren.gameapp.db;

public interface OnItemClickListener {
    void onItemClick(boolean selected, int position);
}
