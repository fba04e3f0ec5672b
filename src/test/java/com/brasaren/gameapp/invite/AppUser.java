package com.brasaren.gameapp.invite;

import android.view.View;

import backend.Backend;
import backend.Store;

import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.liang530.control.LoginControl;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** What a user of the invite and shop tests does: logs in, taps, and waits for the screen. */
public final class AppUser {
    private AppUser() {
    }

    /** Puts the app in the state its login screens leave: the member's token and id saved. */
    public static void login(Store.Account account) {
        String token = Backend.store().login(account);
        LoginControl.saveToken(token);
        AppLoginControl.saveLoginToken(token);
        AppLoginControl.saveMemId(String.valueOf(account.memId));
    }

    public static void logout() {
        LoginControl.clearLogin();
        AppLoginControl.clearLogin();
        AppLoginControl.clearMemId();
    }

    /**
     * A tap. The app takes one tap a second (CustomClick); the second is let pass by clearing the
     * time of the last tap instead of waiting.
     */
    public static void tap(View view) {
        try {
            Field last = CustomClick.class.getDeclaredField("mLastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Screens.waitFor(20);
        assertTrue(view.performClick());
        Screens.waitFor(20);
    }

    /** Runs the main looper until the condition holds (background HTTP answering meanwhile). */
    public static void waitUntil(BooleanSupplier condition) {
        Screens.waitUntil(condition);
        assertTrue("waited in vain", condition.getAsBoolean());
    }
}
