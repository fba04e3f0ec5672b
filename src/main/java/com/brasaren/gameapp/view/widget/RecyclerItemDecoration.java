/*
 * Each item's column comes from its adapter position and the grid's span count; columnSpace is
 * split into left and right insets, and items below the first row get rowSpace on top. Layout
 * managers that are not grids count as a single column.
 */
package com.brasaren.gameapp.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps for a grid: rowSpace pixels between rows and columnSpace pixels between columns.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private final int rowSpace;
    private final int columnSpace;

    public RecyclerItemDecoration(int rowSpace, int columnSpace) {
        this.rowSpace = rowSpace;
        this.columnSpace = columnSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position keep zero offsets.
        if (position < 0) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        // Example with 3 columns and columnSpace 30: the left and right insets are 0/20, 10/10 and
        // 20/0, so every column gives up 20px and every gap totals 30.
        outRect.left = column * columnSpace / spanCount;
        outRect.right = columnSpace - (column + 1) * columnSpace / spanCount;
        if (position >= spanCount) {
            outRect.top = rowSpace;
        }
    }
}
