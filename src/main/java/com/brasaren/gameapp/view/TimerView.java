/*
 * Shows a countdown in the text and reports its end. setTime cancels any running CountDownTimer,
 * shows the full time at once, then lets each tick redraw "mm:ss" from the remaining milliseconds.
 * onFinish clears the field before calling the listener, so a later setStopTimer has nothing to
 * cancel. Detaching from the window cancels the countdown silently.
 */
package com.brasaren.gameapp.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * The task timer on reading and shop pages: counts down the given seconds as "mm:ss", then shows
 * "任务完成" and calls the listener once.
 */
public class TimerView extends AppCompatTextView {
    private CountDownTimer timer;
    private onTimerListener listener;

    public TimerView(Context context) {
        this(context, null);
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Starts counting down seconds.
     */
    public void setTime(int seconds) {
        // Cancelling first keeps a single countdown alive when setTime is called again before the
        // last one ended.
        setStopTimer();
        show(seconds);
        // The long literal makes the product a long, so large second counts cannot overflow int.
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up keeps the shown second until it has fully passed: 59,400 ms left
                // shows 01:00, and 400 ms left shows 00:01.
                show((int) Math.ceil(millisUntilFinished / 1000.0));
            }

            @Override
            public void onFinish() {
                // Cleared first so setStopTimer, called from the listener or on detach, finds no
                // finished timer to cancel.
                timer = null;
                setText("任务完成");
                if (listener != null) {
                    listener.onTimerEndListener();
                }
            }
        }.start();
    }

    private void show(int seconds) {
        setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    public void setOnTimeListener(onTimerListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the countdown without calling the listener.
     */
    public void setStopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setStopTimer();
    }

    public interface onTimerListener {
        void onTimerEndListener();
    }
}
