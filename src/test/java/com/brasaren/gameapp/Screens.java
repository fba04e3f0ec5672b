package com.brasaren.gameapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Runs the app's main looper as a user waits, and reads what a screen shows. */
public final class Screens {
    private Screens() {
    }

    /** Lets the main looper run for the given time, giving background HTTP calls time to answer. */
    public static void waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** How long a test waits for an answer or a screen, enough for a loaded machine; a wait ends once its condition holds. */
    public static final long PATIENCE_MILLIS = 30_000;

    /** Runs the main looper until the condition holds, or at most {@link #PATIENCE_MILLIS}. */
    public static void waitUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + PATIENCE_MILLIS;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            waitFor(50);
        }
    }

    /** The texts of the TextViews that are shown on the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Prints what the screen shows, as the README's start command does. */
    public static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " shows: " + texts(activity));
    }

    /** The activity that the given one started last, created and resumed. */
    public static Class<?> nextStarted(Activity activity) throws ClassNotFoundException {
        return Class.forName(Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A user's click comes well after the last one: CustomClick drops a click within a second of the
     * last (by the app clock, which each test starts anew), and ButterKnife's debouncer one before
     * the main looper has run since the last (a click at the end of an earlier test).
     */
    public static void allowNextClick() throws Exception {
        java.lang.reflect.Field last = com.brasaren.gameapp.util.CustomClick.class.getDeclaredField("mLastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
