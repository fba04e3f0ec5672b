/*
 * A RecyclerView that sets its own two-span horizontal GridLayoutManager, so callers only attach
 * an adapter.
 */
package com.brasaren.gameapp.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A grid of two rows that scrolls sideways.
 */
public class HorizontalGridView extends RecyclerView {

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In HORIZONTAL mode the span count is the number of rows: items 0 and 1 fill the first
        // column, items 2 and 3 the second.
        setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false));
    }
}
