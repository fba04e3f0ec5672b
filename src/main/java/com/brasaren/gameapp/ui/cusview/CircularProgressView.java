/*
 * Draws a faint full ring as a track and an amber arc on top of it, starting at the top. The arc's
 * sweep is progress percent of 360 degrees. Both setters clamp the value to 0–100. Each setter
 * first cancels any running animation, so two animators never write the field at once.
 */
package com.brasaren.gameapp.ui.cusview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with a progress of 0 to 100.
 */
public class CircularProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 4dp stroke is converted to pixels and shared by both paints, so the track and the
        // arc line up exactly.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFC107"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by half the stroke width, because the stroke is centred on the path;
        // this keeps it inside the padded bounds.
        float half = progressPaint.getStrokeWidth() / 2;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(rect, backPaint);
        // -90 degrees is twelve o'clock. Progress 25 gives 360f * 25 / 100 = 90 degrees, a quarter
        // ring; the float factor keeps the division from truncating.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, progressPaint);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        if (animator != null) {
            animator.cancel();
        }
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * Moves to progress over duration milliseconds.
     */
    public void setProgress(int progress, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current value, so a call made mid-animation continues from where the
        // ring is now instead of jumping.
        animator = ValueAnimator.ofInt(this.progress, Math.max(0, Math.min(100, progress)));
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            // Writes the field directly rather than calling setProgress(int), which would cancel
            // this very animator.
            this.progress = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }
}
