/*
 * Tests press the shop button on YoutayIntroduceActivity. With a saved session it starts
 * YMH5ShopActivity, whose web view loads the address the backend hands out; without a session it
 * starts NewLoginActivity. Before each test the store is reset and the token cleared, so only the
 * test itself decides whether the user is logged in.
 */
package com.brasaren.gameapp.content;

import android.webkit.WebView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.YMH5ShopActivity;
import com.brasaren.gameapp.ui.mine.YoutayIntroduceActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;

/**
 * The H5 shop from the bean introduction screen: a logged-in member gets the shop page whose link the
 * server hands out; a logged-out user is sent to the login first.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPageTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() {
        Backend.store().reset();
        // An empty token leaves the app logged out unless a test saves a real one.
        AppLoginControl.saveLoginToken("");
    }

    @Test
    public void shopButtonOpensTheServersShopPage() throws Exception {
        Store.Account account = Backend.store().register("shopper" + System.nanoTime() % 100000, "pw123456", null);
        // Registering and logging in directly at the backend gives a valid token without going
        // through the login screen.
        AppLoginControl.saveLoginToken(Backend.store().login(account));
        AppLoginControl.saveMemId(String.valueOf(account.memId));

        YoutayIntroduceActivity intro = Robolectric.buildActivity(YoutayIntroduceActivity.class).setup().get();
        // The button's click is guarded against repeats, so the guards are reset before the click.
        Screens.allowNextClick();
        intro.findViewById(R.id.ymShopBtn).performClick();
        assertEquals(YMH5ShopActivity.class.getName(), nextStarted(intro));

        // The shop is built without the started intent. Its web view gets an address only after
        // its own request answers, so the test waits for any URL before checking it.
        YMH5ShopActivity shop = Robolectric.buildActivity(YMH5ShopActivity.class).setup().get();
        WebView page = shop.findViewById(R.id.webView);
        Screens.waitUntil(() -> Shadows.shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("https://shop.example/tehui/index.html", Shadows.shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void loggedOutUserIsSentToLogin() throws Exception {
        YoutayIntroduceActivity intro = Robolectric.buildActivity(YoutayIntroduceActivity.class).setup().get();
        Screens.allowNextClick();
        intro.findViewById(R.id.ymShopBtn).performClick();
        assertEquals(NewLoginActivity.class.getName(), nextStarted(intro));
    }

    /** The activity that the screen started last (through its own or the application's context). */
    private static String nextStarted(android.app.Activity activity) {
        // A screen may start the next one through the application context. That start is recorded
        // on the application, not the activity, so both are checked.
        android.content.Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            next = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        // Returns null when neither context started anything.
        return next == null ? null : next.getComponent().getClassName();
    }
}
