/*
 * Drives the recycling statistics screen under Robolectric against a backend started once for the
 * class. Each test resets the store and logs a member in, then sets VIP time and the saved play
 * data in SPUtils under "回收数据". It then opens the screen and taps 一键回收. The controller field holds
 * the open screen so closeScreen can pause, stop and destroy it after the test.
 */
package com.brasaren.gameapp.down;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.recycler.RecyclingStatisticalActivity;
import com.game.sdk.util.SPUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;

/**
 * The recycling statistics screen (回收时长): a VIP member's saved play time of a game in "我的游戏"
 * is claimed with "一键回收", signed by the stand-in's one-time number, within the day's cap of 200;
 * the reward video after it pays once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RecyclingStatisticsTest {
    /**
     * JUnit makes a new instance for each test, so this is null until that test builds the screen;
     * closeScreen checks it in case a test fails before setup.
     */
    private ActivityController<RecyclingStatisticalActivity> controller;

    @BeforeClass
    public static void startBackend() {
        // Started once for the class; each test resets the store instead, so accounts and games
        // from one test do not carry into the next.
        Backend.start();
    }

    @After
    public void closeScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void oneKeyClaimPaysTheSavedPlayTimeWithinTheCap() {
        Backend.store().reset();
        Store.Account account = Members.logIn("recycler1");
        Store.Game game = Backend.store().game(1003);
        // Account fields are changed under the store's monitor, the lock the later reads also
        // take. 86_400_000 ms is one day, so this grants 20 days of VIP.
        synchronized (Backend.store()) {
            account.vipUntil = Backend.store().now() + 86_400_000L * 20;
            account.myGames.add(new Store.MyGame(Backend.store().nextMyGameId(), game.id, game.name,
                    game.packageName, game.packageName));
        }
        // 900 s of play, of which 30 beans can be claimed, doubled for a VIP.
        SPUtils.put("回收数据", "{\"listBeans\":[{\"gameId\":" + game.id + ",\"packageName\":\"" + game.packageName
                + "\",\"canGetCount\":\"30\",\"titaniumBeans\":\"0\",\"useTime\":900}]}");
        // The day's cap of 200 reaches the screen through the "max" extra, passed as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecyclingStatisticalActivity.class)
                .putExtra("max", "200").putExtra("must_call_method", true);
        controller = Robolectric.buildActivity(RecyclingStatisticalActivity.class, intent).setup();
        Activity screen = controller.get();
        Screens.waitFor(500);
        TextView left = screen.findViewById(R.id.tv_can_get_taidou_count);
        // With 30 claimable and a cap of 200, the counter shows the cap rather than the claimable
        // amount.
        assertEquals("200", left.getText().toString());

        Members.click(screen.findViewById(R.id.tv_one_key_re));
        Screens.waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        synchronized (Backend.store()) {
            assertEquals(60, account.beans);
        }
        // The counter drops by what was paid: 200 − 60 = 140.
        assertEquals("140", left.getText().toString());

        // The popup's reward video (its ads are configured elsewhere) comes back played: it pays once.
        Members.click(screen.findViewById(R.id.ll_advertising));
        Screens.waitFor(500);
        // The video's return arrives as request code 3000 with RESULT_OK and no data, as if the ad
        // screen had finished.
        Shadows.shadowOf(screen).callOnActivityResult(3000, Activity.RESULT_OK, null);
        // The video adds 20 beans: 60 before, 80 after.
        Screens.waitUntil(() -> account.beans == 80);
        assertEquals(80, account.beans);
    }

    @Test
    public void withNothingSavedTheScreenOpensAndHasNothingToClaim() {
        Backend.store().reset();
        Store.Account account = Members.logIn("recycler2");
        synchronized (Backend.store()) {
            account.vipUntil = Backend.store().now() + 86_400_000L;
        }
        SPUtils.remove("回收数据");
        controller = Robolectric.buildActivity(RecyclingStatisticalActivity.class).setup();
        Activity screen = controller.get();
        Screens.waitFor(500);
        // No extras are passed here, and with no saved data the counter reads 0.
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_can_get_taidou_count)).getText().toString());

        Members.click(screen.findViewById(R.id.tv_one_key_re));
        // Claiming with nothing saved finishes the screen, so the wait ends on isFinishing; the
        // toast is checked after.
        Screens.waitUntil(screen::isFinishing);
        assertEquals("暂无可领取钛豆", ShadowToast.getTextOfLatestToast());
    }
}
