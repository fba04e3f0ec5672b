/*
 * Robolectric tests of turning today's foreground time in a game into beans. setUp logs in a
 * member, adds game 1003 to the account's myGames in the store, installs its package, records 90 s
 * of foreground use for it and grants usage access. Each test opens MainActivity with index 1,
 * taps the TimeRecoveryView's rotate button and builds the reward video activity from the intent
 * started for a result. It then hands the video's result back to main and reads the RecyclingPopup
 * that main adds last to its content view. Claiming from the popup either credits beans or is
 * refused once the day's cap is used up. Every opened controller is torn down after each test.
 */
package com.brasaren.gameapp.down;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.csj.CsjRewardVideoActivity;
import com.brasaren.gameapp.ui.popup.RecyclingPopup;
import com.brasaren.gameapp.view.TimeRecoveryView;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Recycling today's play time of "我的游戏" into beans on the 游戏 tab: the rotate button, the
 * reward video, then the popup's sum claimed at the stand-in, within the day's cap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RecycleTest {
    /**
     * The day's cap is the two reward amounts added together; the tab shows it after a slash.
     */
    private static final int CAP = Store.SPEED_COMMON_REWARD + Store.SPEED_EXTRA_REWARD;
    /**
     * Every controller built in a test is collected so closeScreens can end it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Store.Account account;
    private Store.Game game;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Backend.store().reset();
        // The account is kept to set and read its speed fields in the store.
        account = Members.logIn("player21");
        game = Backend.store().game(1003);
        synchronized (Backend.store()) {
            // The game is put into myGames under the store's lock; nextMyGameId gives the row a
            // new id.
            account.myGames.add(new Store.MyGame(Backend.store().nextMyGameId(), game.id, game.name,
                    game.packageName, game.packageName));
        }
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = game.packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = game.packageName;
        info.applicationInfo.nonLocalizedLabel = game.name;
        Shadows.shadowOf(app.getPackageManager()).installPackage(info);
        // The stats cover only the last 60 s yet report 90 000 ms in the foreground. The expected
        // sum of 180 = 90 × 2 shows the reported foreground total is used, not the 60 s span,
        // which would give 120.
        long now = System.currentTimeMillis();
        Shadows.shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(game.packageName).setFirstTimeStamp(now - 60_000).setLastTimeStamp(now)
                        .setTotalTimeInForeground(90_000).build());
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        int uid = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0).uid;
        // Grants the usage-stats app op to this app's own uid and package.
        Shadows.shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Pause, stop and destroy end each screen, so none stays alive into the next test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void todaysPlayTimeIsClaimedAsBeans() {
        synchronized (Backend.store()) {
            // The last claim day is yesterday, with the full cap used. A claim today must
            // therefore start from zero, and the credited 180 shows yesterday's count was not
            // carried over.
            account.speedDay = Backend.store().today().minusDays(1).toString();
            account.speedBeansUs = CAP;
        }
        Activity main = openGamesTab();

        // Yesterday's claims leave today's open: 90 s of a platform game at its rate of 2.
        View popup = recycle(main);
        // 90 s at the game's rate of 2 gives 180.
        assertEquals("180", ((TextView) popup.findViewById(R.id.tv_sum)).getText().toString());
        Members.click(popup.findViewById(R.id.tv_add_game_btn));
        Screens.waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        synchronized (Backend.store()) {
            assertEquals(180, account.beans);
            // speedBeansUs now holds only today's 180, replacing yesterday's CAP.
            assertEquals(180, account.speedBeansUs);
        }
        // The tab's shown count updates to 180 after the claim.
        Screens.waitUntil(() -> Screens.texts(main).contains("180"));
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("180"));
    }

    @Test
    public void nothingIsCreditedOnceTheDaysCapIsUsedUp() {
        // The tab is opened first, so its shown count dates from before the store change below.
        Activity main = openGamesTab();
        // Meanwhile the day's cap was claimed elsewhere; the tab still shows the earlier count.
        synchronized (Backend.store()) {
            // Today's cap is filled through speedBeansOther, while speedBeansUs keeps its reset
            // value.
            account.speedDay = Backend.store().today().toString();
            account.speedBeansOther = CAP;
        }
        View popup = recycle(main);
        // The popup still offers 180, so the refusal comes from the backend and not from the
        // screen.
        assertEquals("180", ((TextView) popup.findViewById(R.id.tv_sum)).getText().toString());
        Members.click(popup.findViewById(R.id.tv_add_game_btn));
        Screens.waitUntil(() -> "今日回收的钛豆已达上限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("今日回收的钛豆已达上限", ShadowToast.getTextOfLatestToast());
        synchronized (Backend.store()) {
            assertEquals(0, account.beans);
            // No beans were credited, and the day's total stays exactly at CAP.
            assertEquals(CAP, account.speedBeansUs + account.speedBeansOther);
        }
    }

    private Activity openGamesTab() {
        // The index extra of 1 opens main on the tab that holds the recovery view.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(controller);
        Activity main = controller.get();
        // Waits for both the game's name and the /CAP text, so the games and the day's cap have
        // both loaded.
        Screens.waitUntil(() -> Screens.texts(main).contains(game.name) && Screens.texts(main).contains("/" + CAP));
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains(game.name));
        return main;
    }

    /** Taps the rotate button, plays the reward video to its end and returns the popup it opens. */
    private View recycle(Activity main) {
        Members.click(((TimeRecoveryView) main.findViewById(R.id.trv_view)).getIv_rotate());
        // The rotate tap starts the video for a result, so its intent is taken from
        // getNextStartedActivityForResult.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CsjRewardVideoActivity.class.getName(), started.intent.getComponent().getClassName());
        ActivityController<CsjRewardVideoActivity> played = Robolectric.buildActivity(CsjRewardVideoActivity.class, started.intent).setup();
        opened.add(played);
        Activity video = played.get();
        // The video activity finishes by itself once it has played to the end.
        Screens.waitUntil(video::isFinishing);
        assertTrue("the video ended", video.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(video);
        // Robolectric does not pass results between separately built activities, so the video's
        // result code and intent are handed to main here; main opens the popup from this result.
        Shadows.shadowOf(main).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
        // Gives main time to add the popup before it is read.
        Screens.waitFor(300);
        ViewGroup content = main.findViewById(android.R.id.content);
        // The popup is taken as the last child of the content view, where main adds it on top.
        View popup = content.getChildAt(content.getChildCount() - 1);
        assertTrue(String.valueOf(popup), popup instanceof RecyclingPopup);
        return popup;
    }
}
