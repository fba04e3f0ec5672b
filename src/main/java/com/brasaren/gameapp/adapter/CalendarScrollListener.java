/*
 * Remembers the horizontal delta of the latest scroll step. When scrolling stops, it
 * smooth-scrolls so that a partly shown first item is either brought fully into view or passed,
 * depending on the last direction.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <p>
 * 描述：监听滚动事件
 * </p>
 */
public class CalendarScrollListener extends RecyclerView.OnScrollListener {
    //记录上一次滚动的值
    private int lastDx = 0;
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only the latest dx is kept, so its sign gives the direction of the final movement before
        // the list settles.
        lastDx = dx;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            //The RecyclerView is not currently scrolling.
            case RecyclerView.SCROLL_STATE_IDLE:
                //获取第一个可见的Item
                View firstVisiableChildView = recyclerView.getChildAt(0);
                //获取在第一个可见Item在列表中的位置
                int itemPosition = recyclerView.getChildLayoutPosition(firstVisiableChildView);
                //第一个可见Item距离左边的距离
                int itemWidth = firstVisiableChildView.getLeft();
                //判断左边的距离是否大于0
                if (itemWidth > 0) {
                    // Needs at least one attached child, since child 0 is read above. When that
                    // child's left edge is right of 0, a positive last dx scrolls back to it, and
                    // a zero or negative dx moves to the next item.
                    if (lastDx > 0) {
                        //滚动到第一个可见Item
                        recyclerView.smoothScrollToPosition(itemPosition);
                    } else {
                        //滚动到下一个Item
                        recyclerView.smoothScrollToPosition(itemPosition + 1);
                    }
                }
                break;
        }
    }
}
