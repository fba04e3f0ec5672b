package com.brasaren.gameapp.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;

import com.brasaren.gameapp.R;

/**
 * Inflates the headers, footers and empty views that several lists share, and switches off a
 * list's change animation.
 */
public class ViewUtil {

    /**
     * Stops a RecyclerView from flashing a row whose data changed.
     */
    public static void closeDefaultAnimator(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator == null) {
            return;
        }
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Empty view of the coupon list; its doAction button is wired by the caller.
     */
    public static View getCouponEmpty(Activity activity, RecyclerView recyclerView) {
        return inflate(activity, R.layout.view_empty_coupon, recyclerView);
    }

    /**
     * Header of the welfare list: banner and the four category entries.
     */
    public static View getWelfareBanner(Activity activity, RecyclerView recyclerView) {
        return inflate(activity, R.layout.view_welfare_banner, recyclerView);
    }

    /**
     * Header of the task list: banner, ad containers and the sign-in block.
     */
    public static View getTaskHeader(Activity activity, RecyclerView recyclerView) {
        return inflate(activity, R.layout.view_task_header, recyclerView);
    }

    /**
     * Footer of the welfare detail page with its write and join buttons.
     */
    public static View getWelfareInfoFooter(Activity activity, RecyclerView recyclerView) {
        return inflate(activity, R.layout.view_welfare_info_footer, recyclerView);
    }

    private static View inflate(Activity activity, int layout, RecyclerView parent) {
        // Inflated without the list as parent: a RecyclerView without its LayoutManager (set only
        // after these views are made) cannot make layout params; the adapter gives them its own.
        return LayoutInflater.from(activity).inflate(layout, null, false);
    }
}
