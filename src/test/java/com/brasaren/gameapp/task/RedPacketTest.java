/*
 * Drives the games tab under Robolectric against an in-process backend whose store is reset before
 * each test, so each test starts with a freshly registered, logged-in account holding zero beans.
 * Every screen a test opens is recorded and torn down afterwards. The single test follows the
 * packet from the tab's label, through its popup, to the reward video the popup starts for a
 * result. It then checks that replaying that same video intent credits nothing more, and that a
 * newly opened tab hides the packet.
 */
package com.brasaren.gameapp.task;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.csj.CsjRewardVideoActivity;
import com.brasaren.gameapp.ui.popup.ChaiHongBaoPopup;
import com.brasaren.gameapp.util.AppLoginControl;
import com.liang530.control.LoginControl;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The new-member red packet on the games tab: opened in its popup, its beans are credited after
 * the reward video, once.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    /**
     * Every controller a test builds goes here so closeScreens can tear it down; a screen left out
     * would stay alive into the next test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Registered anew in login; tests read its beans field directly to see what the backend has
     * credited.
     */
    private Store.Account account;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void login() {
        // Reset comes first so the fixed username below is never a duplicate left by an earlier
        // test and the balance starts at zero.
        Backend.store().reset();
        account = Backend.store().register("packet01", "abc123", "13800000012");
        String token = Backend.store().login(account);
        // The token is saved in both login stores, and the member id alongside it, so any screen
        // that reads either store sees a logged-in member.
        LoginControl.saveToken(token);
        AppLoginControl.saveLoginToken(token);
        AppLoginControl.saveMemId(String.valueOf(account.memId));
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Steps down in the order the system would, so each screen's pause and stop handlers
            // run before destroy.
            controller.pause().stop().destroy();
        }
    }

    private Activity openGamesTab() {
        // The "index" extra of 1 makes MainActivity open on the games tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(controller);
        // The fixed pause gives the tab's first backend requests time to answer before the test
        // looks at it.
        Screens.waitFor(300);
        return controller.get();
    }

    private static void waitUntil(BooleanSupplier condition) {
        Screens.waitUntil(condition);
        // The extra 50 ms lets work that follows the condition, such as a toast or a text update,
        // land before the asserts.
        Screens.waitFor(50);
    }

    /** Plays the reward video the popup started, to its end. */
    private Activity playVideo(Intent intent) {
        // setup() runs create, start and resume, so the video screen plays through with no further
        // steps from the test.
        ActivityController<CsjRewardVideoActivity> played = Robolectric.buildActivity(CsjRewardVideoActivity.class, intent).setup();
        opened.add(played);
        Activity video = played.get();
        waitUntil(video::isFinishing);
        return video;
    }

    @Test
    public void theOpenedPacketCreditsItsBeansOnce() {
        Activity main = openGamesTab();
        TextView packet = main.findViewById(R.id.tv_taidou_hongbao);
        // The packet label only becomes visible once the backend has answered, so the test waits
        // for it rather than asserting at once.
        waitUntil(() -> packet.getVisibility() == View.VISIBLE);
        assertEquals(Store.NEW_RED_PACKET, packet.getText().toString());

        // More than a second passes before the tap, so the click is not dropped as a repeat of an
        // earlier tap.
        Screens.waitFor(1050);
        packet.performClick();
        ViewGroup content = main.findViewById(android.R.id.content);
        // The popup is attached as the last child of the activity's content view, which is why the
        // newest child is taken.
        View popup = content.getChildAt(content.getChildCount() - 1);
        assertTrue(popup instanceof ChaiHongBaoPopup);
        popup.findViewById(R.id.iv_hongbao_btn).performClick();
        TextView amount = popup.findViewById(R.id.tv_amount);
        waitUntil(() -> Store.NEW_RED_PACKET.equals(amount.getText().toString()));
        // Beans are the packet amount times the conversion rate, rounded; for example, an amount
        // of "1.5" at a rate of 100 gives 150.
        long beans = Math.round(Double.parseDouble(Store.NEW_RED_PACKET) * Store.GOLD_CONVERT_RATE);
        assertEquals(Store.NEW_RED_PACKET, amount.getText().toString());
        assertEquals("恭喜您获得钛豆" + beans + "个", ((TextView) popup.findViewById(R.id.tv_title_two)).getText().toString());
        // Opening the packet alone credits nothing; the beans only arrive after the video.
        assertEquals(0, account.beans);

        popup.findViewById(R.id.tv_get_cash_btn).performClick();
        // The popup's claim button starts the video for a result; its intent is kept so the same
        // claim can be played twice.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CsjRewardVideoActivity.class.getName(), started.intent.getComponent().getClassName());
        playVideo(started.intent);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(beans, account.beans);

        // A second taking is refused and pays nothing; the games tab no longer offers the packet.
        playVideo(started.intent);
        assertEquals("红包已领取", ShadowToast.getTextOfLatestToast());
        assertEquals(beans, account.beans);
        // A fresh MainActivity asks the backend again, so the hidden label shows the server now
        // treats the packet as taken.
        Activity again = openGamesTab();
        waitUntil(() -> again.findViewById(R.id.tv_taidou_hongbao).getVisibility() == View.GONE);
        assertEquals(View.GONE, again.findViewById(R.id.tv_taidou_hongbao).getVisibility());
    }
}
