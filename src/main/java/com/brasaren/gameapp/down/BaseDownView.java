package com.brasaren.gameapp.down;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the views that show one game's download state. A subclass inflates its own layout into
 * this frame, registers itself with TasksManager under its game id and answers the download
 * callbacks.
 */
public abstract class BaseDownView extends FrameLayout implements ApklDownloadListener {

    public BaseDownView(Context context) {
        super(context);
    }

    public BaseDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
