/*
 * Spaces RecyclerView items using a caller-supplied map with four fixed keys. Every item gets the
 * same four offsets, whatever its position.
 */
package com.brasaren.gameapp.ui.cusview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * Puts the same space around every item, taken from a map with the keys "top_decoration",
 * "bottom_decoration", "left_decoration" and "right_decoration" (absent keys mean 0).
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TOP_DECORATION = "top_decoration";
    private static final String BOTTOM_DECORATION = "bottom_decoration";
    private static final String LEFT_DECORATION = "left_decoration";
    private static final String RIGHT_DECORATION = "right_decoration";

    /**
     * The map is kept by reference, so changes the caller makes to it later apply from the next
     * layout pass.
     */
    private final HashMap<String, Integer> spaces;

    public RecyclerViewSpacesItemDecoration(HashMap<String, Integer> spaces) {
        this.spaces = spaces;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = get(TOP_DECORATION);
        outRect.bottom = get(BOTTOM_DECORATION);
        outRect.left = get(LEFT_DECORATION);
        outRect.right = get(RIGHT_DECORATION);
    }

    private int get(String key) {
        // A null map and a missing key both give 0. For example, {top_decoration=10} gives a top
        // offset of 10 and 0 on the other three sides.
        Integer value = spaces == null ? null : spaces.get(key);
        return value == null ? 0 : value;
    }
}
