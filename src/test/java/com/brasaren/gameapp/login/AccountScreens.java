package com.brasaren.gameapp.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.mine.login.LoginAccountActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** What the account tests do as a user: tap, type, follow the screen the app opens, read toasts. */
final class AccountScreens {
    private AccountScreens() {
    }

    /** Forgets the login that the app keeps in static fields between tests of one run. */
    static void forgetLogin() {
        AppLoginControl.clearLogin();
        AppLoginControl.clearMemId();
        AppLoginControl.clearUserName();
        AppLoginControl.clearPassword();
    }

    /** The main screen, started as the launcher starts it, with the Mine tab tapped. */
    static ActivityController<MainActivity> openMineTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.waitFor(300);
        tap(viewWithText(main.get(), "我的"));
        Screens.waitFor(300);
        return main;
    }

    /** Logs in on the account login screen (as reached from the Mine tab) and waits for it to close. */
    static void logIn(String name, String password) {
        LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        type(login, R.id.et_account, name);
        type(login, R.id.et_password, password);
        tap(login, R.id.tv_confirm_btn);
        waitUntil("login of " + name, login::isFinishing);
    }

    /** Tries to log in and returns the toast the login screen shows; the screen stays open. */
    static String refusedLogIn(String name, String password) {
        LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        ShadowToast.reset();
        type(login, R.id.et_account, name);
        type(login, R.id.et_password, password);
        tap(login, R.id.tv_confirm_btn);
        waitUntil("the login's answer", () -> lastToast() != null);
        assertFalse("login of " + name + " refused", login.isFinishing());
        return lastToast();
    }

    /** Brings the main screen back to the front, as when the screens over it close. */
    static void backTo(ActivityController<? extends Activity> screen) {
        screen.pause().resume();
        Screens.waitFor(300);
    }

    /**
     * Taps a view as a user would, a moment after the last tap: the app drops taps within a second
     * of the last one, and ButterKnife's listeners drop taps until the looper has run once since
     * the last (which a test that ended right after a tap may not have let happen).
     */
    static void tap(View view) {
        assertNotNull("view to tap", view);
        try {
            Field last = CustomClick.class.getDeclaredField("mLastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        Screens.waitFor(50);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen that this one opened last, created and shown. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        Screens.waitFor(100);
        return activity;
    }

    /** Runs the main looper until the condition holds, failing after a few seconds. */
    static void waitUntil(String what, BooleanSupplier condition) {
        Screens.waitUntil(condition);
        if (!condition.getAsBoolean()) {
            fail("timed out waiting for " + what);
        }
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    static void waitForToast(String text) {
        waitUntil("toast " + text + " (last: " + lastToast() + ")", () -> text.equals(lastToast()));
    }

    static View viewWithText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
