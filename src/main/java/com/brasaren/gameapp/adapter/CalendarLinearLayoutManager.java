/*
 * Lays out a RecyclerView horizontally with reverse layout, so the first item sits at the end
 * edge, and slows smooth scrolling to a fixed time per pixel.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class CalendarLinearLayoutManager extends LinearLayoutManager {
    public CalendarLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, true);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        //修改平滑滚动速度
        LinearSmoothScroller linearSmoothScroller =
            new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Milliseconds per pixel: at 480 dpi this is about 0.52 ms, so 1000 px takes
                    // roughly 520 ms.
                    return 250f / (float) displayMetrics.densityDpi;
                }
            };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
