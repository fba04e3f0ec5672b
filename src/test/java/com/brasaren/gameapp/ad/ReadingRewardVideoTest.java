/*
 * Tests drive WebReadActivity with the backend started once per class and a fresh, logged-in
 * account before each test. Time moves only through the main looper: readOneRound jumps the clock
 * one reading round ahead, and until polls the looper while background HTTP answers arrive,
 * failing if the condition never holds. The video's outcome reaches the reading screen through
 * receiveResult or callOnActivityResult. Payouts are checked on the Account object's beans field,
 * never through the screen.
 */
package com.brasaren.gameapp.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.WebReadActivity;
import com.brasaren.gameapp.ui.csj.CsjRewardVideoActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The reading reward as a user meets it: a reading round ends, the red packet shows, its reward video
 * plays through the ad SDK stand-in to its end, and the packet it unlocks pays its beans.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingRewardVideoTest {
    /**
     * Every amount one packet may pay. A single claim's gain must be one of these, and the cap
     * test bounds the total between 218 and 399 times NOVEL_RED_TOP.
     */
    private static final List<Long> FIXED_AMOUNTS = Arrays.asList(218L, 258L, 268L, 288L, 299L, 318L, 358L, 366L, 388L, 399L);

    /**
     * The member saved as the app's session in logIn. Its beans field shows what the server paid.
     */
    private Store.Account account;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void logIn() {
        // Resetting the store starts each test at zero packets for the day. The nanoTime suffix,
        // taken modulo 100000, keeps usernames apart between tests.
        Backend.store().reset();
        account = Backend.store().register("reader" + System.nanoTime() % 100000, "pw123456", null);
        // With the token and member id saved, the app's requests carry this member's session.
        AppLoginControl.saveLoginToken(Backend.store().login(account));
        AppLoginControl.saveMemId(String.valueOf(account.memId));
    }

    @Test
    public void rewardVideoAfterReadingRoundPaysThePacket() throws Exception {
        WebReadActivity read = Robolectric.buildActivity(WebReadActivity.class).setup().get();
        WebView page = read.findViewById(R.id.wv_webview);
        assertEquals("https://link.zhangwen.cn/link?code=LINK_CODE", Shadows.shadowOf(page).getLastLoadedUrl());
        // The counter shows 0 of the daily cap once the first progress answer has been applied to
        // the screen.
        until(() -> Screens.texts(read).contains("（0/" + Store.NOVEL_RED_TOP + "）"));

        View packet = read.findViewById(R.id.tai_hongbao);
        // The packet stays invisible until a reading round has passed.
        assertEquals(View.INVISIBLE, packet.getVisibility());
        readOneRound(read);
        until(() -> packet.getVisibility() == View.VISIBLE);

        // Resets both click guards so this click is not dropped as a repeat of an earlier one.
        Screens.allowNextClick();
        packet.performClick();
        // The packet starts the video for a result, so the intent comes from the for-result queue;
        // its video_id extra names the slot to play.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(read).getNextStartedActivityForResult();
        assertEquals(CsjRewardVideoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("book01", started.intent.getStringExtra("video_id"));

        // Built from that intent, the video activity plays to the end and finishes on its own;
        // RESULT_OK marks a full viewing.
        Activity video = Robolectric.buildActivity(CsjRewardVideoActivity.class, started.intent).setup().get();
        until(video::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(video).getResultCode());

        long before = account.beans;
        // Passing the started intent matches the result to the pending request, and RESULT_OK
        // opens the packet popup with its claim button.
        Shadows.shadowOf(read).receiveResult(started.intent, Activity.RESULT_OK, null);
        read.findViewById(R.id.iv_hongbao_btn).performClick();
        // The claim answers on a background thread, so the test waits for the balance to move
        // before checking the gain.
        until(() -> account.beans != before);
        assertTrue("beans " + (account.beans - before), FIXED_AMOUNTS.contains(account.beans - before));

        // Closing the popup makes the screen show the new progress, now 1 of the cap.
        read.findViewById(R.id.tv_get_taidou_btn_three).performClick();
        until(() -> Screens.texts(read).contains("（1/" + Store.NOVEL_RED_TOP + "）"));
    }

    @Test
    public void videoLeftBeforeItEndsPaysNothingAndTheDailyCapHidesThePacket() throws Exception {
        // A video closed early comes back without RESULT_OK: no packet popup, no beans.
        WebReadActivity read = Robolectric.buildActivity(WebReadActivity.class).setup().get();
        until(() -> Screens.texts(read).contains("（0/" + Store.NOVEL_RED_TOP + "）"));
        long before = account.beans;
        // With RESULT_CANCELED the popup is never inflated, so its button cannot be found.
        Shadows.shadowOf(read).callOnActivityResult(0, Activity.RESULT_CANCELED, null);
        assertEquals(null, read.findViewById(R.id.iv_hongbao_btn));
        assertEquals(before, account.beans);

        // At the day's cap the round no longer offers a packet and the ring hides.
        for (int i = 1; i <= Store.NOVEL_RED_TOP; i++) {
            // Each pass fakes a finished video, claims its packet and closes the popup. On the
            // last pass the ring may be hidden (GONE) instead of showing i of the cap, so either
            // state ends the wait.
            Shadows.shadowOf(read).callOnActivityResult(0, Activity.RESULT_OK, null);
            long last = account.beans;
            read.findViewById(R.id.iv_hongbao_btn).performClick();
            until(() -> account.beans != last);
            read.findViewById(R.id.tv_get_taidou_btn_three).performClick();
            String shown = "（" + i + "/" + Store.NOVEL_RED_TOP + "）";
            until(() -> Screens.texts(read).contains(shown) || read.findViewById(R.id.circular_view).getVisibility() == View.GONE);
        }
        long paid = account.beans - before;
        // For example, with a cap of 3 the total must lie between 654 and 1197 beans.
        assertTrue(paid >= 218L * Store.NOVEL_RED_TOP && paid <= 399L * Store.NOVEL_RED_TOP);
        assertEquals(View.GONE, read.findViewById(R.id.circular_view).getVisibility());
        // A round after the cap must not bring the packet back.
        readOneRound(read);
        Screens.waitFor(1000);
        assertEquals(View.INVISIBLE, read.findViewById(R.id.tai_hongbao).getVisibility());

        // One more packet past the cap is refused by the server: the beans stay.
        Shadows.shadowOf(read).callOnActivityResult(0, Activity.RESULT_OK, null);
        // The popup still opens on RESULT_OK, but the server refuses the claim. The app shows the
        // error tip checked below, and the balance stays at capped.
        long capped = account.beans;
        read.findViewById(R.id.iv_hongbao_btn).performClick();
        until(() -> "网络异常，稍后会下发到您的账户，请注意查收".equals(text(read, R.id.tv_three_tip)));
        assertEquals(capped, account.beans);
    }

    @Test
    public void readingGoesOnAfterThePacketsVideoIsLeftEarly() throws Exception {
        WebReadActivity read = Robolectric.buildActivity(WebReadActivity.class).setup().get();
        until(() -> Screens.texts(read).contains("（0/" + Store.NOVEL_RED_TOP + "）"));
        View packet = read.findViewById(R.id.tai_hongbao);
        readOneRound(read);
        until(() -> packet.getVisibility() == View.VISIBLE);
        Screens.allowNextClick();
        packet.performClick();
        Shadows.shadowOf(read).callOnActivityResult(0, Activity.RESULT_CANCELED, null);

        // The next round counts again and offers the next packet.
        readOneRound(read);
        until(() -> packet.getVisibility() == View.VISIBLE);
    }

    /** Lets one reading round of the server's length pass, then its report answer. */
    private static void readOneRound(WebReadActivity read) {
        // Advances the looper clock one second past NOVEL_INTERVAL seconds, so the round's timer
        // is already due and runs with any tasks queued behind it.
        ShadowLooper.idleMainLooper(Store.NOVEL_INTERVAL + 1, TimeUnit.SECONDS);
    }

    private static String text(Activity activity, int id) {
        android.widget.TextView view = activity.findViewById(id);
        // Null when the view is not in the current layout, such as before the popup has been
        // inflated.
        return view == null ? null : view.getText().toString();
    }

    /** Runs the main looper until the condition holds (background HTTP answering meanwhile). */
    private static void until(java.util.function.BooleanSupplier condition) {
        Screens.waitUntil(condition);
        // waitUntil returns quietly when its time runs out; this assertion turns that timeout into
        // a failure.
        assertTrue("waited too long", condition.getAsBoolean());
    }
}
