/*
 * Draws two filled sine waves whose phase is driven by a ValueAnimator. The animator is created on
 * attach and cancelled on detach; each frame stores the new phase and invalidates, and onDraw
 * paints the back wave a quarter cycle ahead of the front one. Both share one Path, which drawWave
 * resets on every call.
 */
package com.brasaren.gameapp.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Two translucent waves rolling along the bottom half of the view while it is on screen.
 */
public class WaveView extends View {
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase;
    private ValueAnimator animator;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frontPaint.setColor(Color.argb(120, 255, 255, 255));
        backPaint.setColor(Color.argb(60, 255, 255, 255));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // One full cycle, 0 to 2π, every 2 s with linear timing and no end, so the waves move at a
        // steady speed.
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(2000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the frame updates so no redraws are requested for a view off the screen.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWave(canvas, backPaint, phase + (float) Math.PI / 2);
        drawWave(canvas, frontPaint, phase);
    }

    private void drawWave(Canvas canvas, Paint paint, float offset) {
        int w = getWidth();
        int h = getHeight();
        // Skips drawing before layout; a zero width would also divide by zero in the sine
        // argument.
        if (w == 0 || h == 0) {
            return;
        }
        // For a 200 px tall view the waves centre on y 100 and swing between 80 and 120, so the
        // lower half stays filled.
        float amplitude = h / 10f;
        float base = h / 2f;
        path.reset();
        // The path starts at the bottom-left corner, follows the curve in 4 px steps, then drops
        // to the bottom-right corner and closes, so the fill covers everything under the wave.
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            float y = (float) (base + amplitude * Math.sin(2 * Math.PI * x / w + offset));
            path.lineTo(x, y);
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
