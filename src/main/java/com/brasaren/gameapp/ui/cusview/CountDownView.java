/*
 * Draws a white ring and a seconds label driven by a linear ValueAnimator that runs from 0 to 1
 * over countdownTime seconds. Each frame derives the remaining arc and the whole seconds left from
 * that fraction, and onDraw paints both. Call setCountdownTime before startCountDown, because the
 * duration is read when the countdown starts. A countdown that runs out calls countDownFinished;
 * one cancelled by a restart or by detaching does not.
 */
package com.brasaren.gameapp.ui.cusview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring with the seconds left in its middle that empties over the countdown and then tells its
 * listener.
 */
public class CountDownView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private long countdownTime;
    /**
     * Starts as a full circle, so the ring is drawn complete before the countdown begins.
     */
    private float sweep = 360f;
    private long secondsLeft;
    private ValueAnimator animator;
    private OnCountDownListener listener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Length of the countdown in seconds.
     */
    public void setCountdownTime(long seconds) {
        countdownTime = seconds;
        secondsLeft = seconds;
        invalidate();
    }

    public void startCountDown() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        // A countdown time of 0 gives a zero duration, so the animation ends at once and the
        // listener fires.
        animator.setDuration(countdownTime * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            sweep = 360f * (1f - f);
            // Rounds up, so the label keeps the starting value until a full second has passed. For
            // 10 s at f = 0.05, 10 × 0.95 = 9.5 becomes 10; at f = 1 the label reaches 0.
            secondsLeft = (long) Math.ceil(countdownTime * (1f - f));
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also runs after a cancel. This flag is set in onAnimationCancel,
            // which runs first, so a cancelled countdown never reports completion. Each start
            // creates a new listener, so the flag begins false every time.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.countDownFinished();
                }
            }
        });
        animator.start();
    }

    public void setAddCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(rect, -90, sweep, false, ringPaint);
        // Baseline for vertical centring: ascent is negative, so subtracting half of descent plus
        // ascent moves the baseline down by half the text height.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(secondsLeft + "s", getWidth() / 2f, y, textPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frame updates once the view leaves the window; the cancelled flag keeps the
        // listener silent.
        if (animator != null) {
            animator.cancel();
        }
    }

    public interface OnCountDownListener {
        void countDownFinished();
    }
}
