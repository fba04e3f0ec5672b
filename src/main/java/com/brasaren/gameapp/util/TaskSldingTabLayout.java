package com.brasaren.gameapp.util;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The tab strip of the task page: a SlidingTabLayout declared under this name in its layout.
 */
public class TaskSldingTabLayout extends SlidingTabLayout {

    public TaskSldingTabLayout(Context context) {
        super(context);
    }

    public TaskSldingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
