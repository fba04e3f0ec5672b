/*
 * Clips the image's drawing to a rounded rectangle that is rebuilt from the current size on every
 * draw, so size changes need no extra handling.
 */
package com.brasaren.gameapp.ui.cusview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView clipped to a rectangle with rounded corners (8dp).
 */
public class RoundRectImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp is converted to pixels once, and the same radius is used for both the x and y corner
        // curves.
        radius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving the canvas state confines the clip to what super.onDraw paints, and restoring
        // afterwards undoes it.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
