/*
 * Keeps the final text in target. start posts tick on a main-thread handler. Each tick shows the
 * real digits before the settled index and random digits after it, while non-digit characters
 * always show as they are. It reposts itself every 40 ms until every position has settled, and
 * detaching cancels the roll and shows the final text.
 */
package com.brasaren.gameapp.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Random;

/**
 * Shows a number by rolling random digits that settle on the real ones from left to right.
 * setText gives the final text, setSpeeds how many frames each digit rolls (1 is fastest), and
 * start() runs the roll.
 */
public class RandomTextView extends AppCompatTextView {
    private static final long FRAME_MS = 40L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private String target = "";
    private int speeds = 1;
    /**
     * Frames since start; tick derives the settled index from it.
     */
    private int frame;

    public RandomTextView(Context context) {
        super(context);
    }

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        target = text == null ? "" : text;
        super.setText(target);
    }

    public void setSpeeds(int speeds) {
        this.speeds = Math.max(1, speeds);
    }

    public void start() {
        // Clears a roll already running so two ticks never drive the text at once.
        handler.removeCallbacksAndMessages(null);
        frame = 0;
        handler.post(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With speeds 1, each digit settles after 5 frames (200 ms). For "123" the last frame
            // is frame 15, where settled is 3 and no further tick is posted. With speeds 2 each
            // digit takes 10 frames.
            int settled = frame / (speeds * 5);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < target.length(); i++) {
                char c = target.charAt(i);
                sb.append(i < settled || !Character.isDigit(c) ? c : (char) ('0' + random.nextInt(10)));
            }
            // Calls the superclass directly because this.setText with a String would pick the
            // override and replace target with the random text.
            RandomTextView.super.setText(sb.toString());
            frame++;
            if (settled < target.length()) {
                handler.postDelayed(this, FRAME_MS);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the roll and leaves the final text showing once the view is gone from the window.
        handler.removeCallbacksAndMessages(null);
        super.setText(target);
    }
}
