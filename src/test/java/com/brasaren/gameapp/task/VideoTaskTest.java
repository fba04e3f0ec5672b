/*
 * Tests the bean-earning screen against an in-process backend that is reset, with a fresh account
 * logged in, before each test. Screens are opened through one helper that records them for
 * teardown. A slot's video is played by capturing the started intent, running the video activity
 * to its finish and handing its result back to the earning screen. The red packet popup then
 * credits the account, which the tests check in the store and on the Mine tab. Other tests cover a
 * refused second claim from a stale screen, a download task credited once, slot ranges taken from
 * a stored ad configuration, and a later slot locked until the first is watched.
 */
package com.brasaren.gameapp.task;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.down.TasksManagerDBController;
import com.brasaren.gameapp.down.TasksManagerModel;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.csj.CsjRewardVideoActivity;
import com.brasaren.gameapp.ui.task.MakeTitaniumActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.google.gson.Gson;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Earning beans by reward videos on the bean-earning screen (赚钛豆, opened from the home tab's
 * navigation): a video slot plays to its end, its red packet is opened and the beans reach the
 * account that the Mine tab shows; an installed game's download task is credited once.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTaskTest {
    /**
     * Every controller opened here is torn down after the test, including repeated earning screens
     * and video screens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Store.Account account;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void login() {
        Backend.store().reset();
        account = Backend.store().register("watcher01", "abc123", "13800000021");
        String token = Backend.store().login(account);
        LoginControl.saveToken(token);
        AppLoginControl.saveLoginToken(token);
        AppLoginControl.saveMemId(String.valueOf(account.memId));
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds and fully resumes any activity type with the given intent; a null intent is used for
     * the earning screen.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void waitUntil(BooleanSupplier condition) {
        Screens.waitUntil(condition);
        Screens.waitFor(50);
    }

    private MakeTitaniumActivity openEarnScreen() {
        // The screen needs no extras; the video slots load asynchronously.
        MakeTitaniumActivity earn = open(MakeTitaniumActivity.class, null);
        RecyclerView videos = earn.findViewById(R.id.recycler_view_vedio);
        // The slot list is empty until the backend answers, so the test waits for at least one row
        // before reading slots.
        waitUntil(() -> videos.getChildCount() > 0);
        return earn;
    }

    private static TextView slotButton(Activity earn, int slot) {
        RecyclerView videos = earn.findViewById(R.id.recycler_view_vedio);
        // Slots are addressed by child position, so a slot must be laid out on screen to be found.
        return videos.getChildAt(slot).findViewById(R.id.tv_look_vedio_btn);
    }

    /** Taps the slot's button, lets the video stand-in play to its end and hands back its result. */
    private void watch(Activity earn, int slot) {
        slotButton(earn, slot).performClick();
        // The slot button starts the reward video for a result; anything else started would fail
        // the class-name check.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(earn).getNextStartedActivityForResult();
        assertEquals(CsjRewardVideoActivity.class.getName(), started.intent.getComponent().getClassName());
        CsjRewardVideoActivity video = open(CsjRewardVideoActivity.class, started.intent);
        waitUntil(video::isFinishing);
        // The earning screen learns the video ended only through this result, which is what brings
        // up the red packet popup.
        Shadows.shadowOf(earn).receiveResult(started.intent, Shadows.shadowOf(video).getResultCode(), null);
        // The short wait lets the popup attach before the test clicks into it.
        Screens.waitFor(100);
    }

    private String mineTabBeans() {
        // The "index" extra of 4 opens MainActivity on the Mine tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 4);
        MainActivity main = open(MainActivity.class, intent);
        TextView beans = main.findViewById(R.id.tv_taidou);
        // The balance is read from the store first, and the tab's text is awaited until it shows
        // that same number.
        long expected = account.beans;
        waitUntil(() -> String.valueOf(expected).equals(beans.getText().toString()));
        return beans.getText().toString();
    }

    @Test
    public void aWatchedVideoCreditsItsBeansAndCannotBeClaimedTwice() {
        // Storage allowed, as at the start: the packet's popup loads its ad from the app's ad configuration.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A new account starts with zero beans on the Mine tab.
        assertEquals("0", mineTabBeans());
        MakeTitaniumActivity earn = openEarnScreen();
        assertEquals("看视频", slotButton(earn, 0).getText().toString());

        watch(earn, 0);
        // Opening the packet is what sends the claim; watching the video alone credits nothing.
        earn.findViewById(R.id.iv_hongbao_btn).performClick();
        waitUntil(() -> account.beans > 0);
        Screens.waitFor(300);

        // The first slot pays 200 to 500 beans; the popup tells the amount credited.
        TextView amount = earn.findViewById(R.id.tv_amount_three);
        // The popup's amount must equal the whole credit, since the account started at zero.
        assertEquals(String.valueOf(account.beans), amount.getText().toString());
        assertTrue(account.beans >= 200 && account.beans <= 500);
        assertEquals("已发放到您的账户，请注意查收", ((TextView) earn.findViewById(R.id.tv_three_tip)).getText().toString());
        ViewGroup ad = ((View) earn.findViewById(R.id.iv_hongbao_btn).getParent()).findViewById(R.id.express_container);
        // The popup's ad container fills asynchronously, so it is awaited before the close button
        // is checked.
        waitUntil(() -> ad.getChildCount() > 0);
        assertEquals(View.VISIBLE, earn.findViewById(R.id.tv_get_taidou_btn_three).getVisibility());

        // Closed, the popup leaves the screen; the next slot's video pays its own packet.
        earn.findViewById(R.id.tv_get_taidou_btn_three).performClick();
        // Once closed, the popup's views are gone from the screen, so the next claim finds a fresh
        // popup.
        assertNull(earn.findViewById(R.id.iv_hongbao_btn));
        long first = account.beans;
        watch(earn, 1);
        earn.findViewById(R.id.iv_hongbao_btn).performClick();
        waitUntil(() -> account.beans > first);
        // The second slot pays its own range, 500 to 800, measured as the difference from the
        // first credit.
        assertTrue(account.beans - first >= 500 && account.beans - first <= 800);
        assertEquals(String.valueOf(account.beans), mineTabBeans());

        // Opened again, the slot is done for today.
        MakeTitaniumActivity again = openEarnScreen();
        // A fresh screen reads the slot's state from the backend, which now marks it done.
        waitUntil(() -> "已完成".equals(slotButton(again, 0).getText().toString()));
        assertEquals("已完成", slotButton(again, 0).getText().toString());
    }

    @Test
    public void aSecondClaimOfTheSameVideoIsRefused() {
        // Two screens opened before the first claim: the second still offers the slot.
        MakeTitaniumActivity first = openEarnScreen();
        // This screen was loaded before any claim, so it still offers slot 0 and lets the same
        // claim reach the server twice.
        MakeTitaniumActivity stale = openEarnScreen();
        watch(first, 0);
        first.findViewById(R.id.iv_hongbao_btn).performClick();
        waitUntil(() -> account.beans > 0);
        long beans = account.beans;

        watch(stale, 0);
        stale.findViewById(R.id.iv_hongbao_btn).performClick();
        // The refusal comes from the server and the balance stays at the first credit.
        waitUntil(() -> "今日已领取该红包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("今日已领取该红包", ShadowToast.getTextOfLatestToast());
        assertEquals(beans, account.beans);
    }

    @Test
    public void anInstalledDownloadTaskIsCreditedOnce() {
        // The featured download task's game is downloaded and installed, as the download list records it.
        Store.Task task = Backend.store().tasks.stream().filter(t -> t.gameId != 0).findFirst().get();
        // The first task with a non-zero game id is taken, and its game looked up in the store.
        Store.Game game = Backend.store().game(task.gameId);
        TasksManagerDBController downloads = new TasksManagerDBController();
        // The apk path is built under the cache directory from the game's package name.
        TasksManagerModel model = downloads.addTask(String.valueOf(game.id), game.name, "", "", game.downUrl,
                RuntimeEnvironment.getApplication().getCacheDir() + "/" + game.packageName + ".apk", 0, "");
        // Marking the download installed and saving it lets the earning screen treat the task as
        // done.
        model.setInstalled(1);
        downloads.updateTask(model);

        TextView claim = openEarnScreen().findViewById(R.id.tv_first_get_taidou_btn);
        // The claim button's text is set once the screen has loaded, so empty text means not ready
        // yet.
        waitUntil(() -> claim.getText().length() > 0);
        Members.click(claim);
        waitUntil(() -> account.beans > 0);
        assertEquals("任务已完成!", ShadowToast.getTextOfLatestToast());
        // The credit must be exactly the task's reward, not a range.
        assertEquals(task.reward, account.beans);

        // A second claim is refused with "奖励已领取" and leaves the balance unchanged.
        Members.click(claim);
        waitUntil(() -> "奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("奖励已领取", ShadowToast.getTextOfLatestToast());
        assertEquals(task.reward, account.beans);
    }

    /**
     * The stored video configuration (as the task tab keeps it) pays the first slot a plain 5 to 8
     * beans: the screen opens and tells that range, and the other slots' ranges lose their ".00".
     */
    @Test
    public void aStoredConfigWithPlainIntegerBoundsShowsItsRanges() {
        // The first slot uses plain integer bounds; the others carry ".00" that the screen drops,
        // so "500.00" shows as "500".
        String[][] bounds = {{"5", "8"}, {"500.00", "800.00"}, {"800.00", "1200.00"}, {"1200.00", "1500.00"}, {"1000.00", "2000.00"}};
        List<Map<String, Object>> places = new ArrayList<>();
        for (int slot = 0; slot < bounds.length; slot++) {
            Map<String, Object> place = new LinkedHashMap<>();
            // Each entry mirrors one ad placement, numbered from 1, with its bean floor and
            // ceiling as strings.
            place.put("id", slot + 1);
            place.put("advertisPlace", "赚钛豆视频" + (slot + 1));
            place.put("placeCode", "video0" + (slot + 1));
            place.put("advertisType", "穿山甲");
            place.put("titanbeanFloor", bounds[slot][0]);
            place.put("titanbeanCeiling", bounds[slot][1]);
            places.add(place);
        }
        // Stored under the "video_config" key in the "life36999" preferences, where the earning
        // screen reads it on open; commit() writes before the screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("life36999", Context.MODE_PRIVATE)
                .edit().putString("video_config", new Gson().toJson(places)).commit();

        MakeTitaniumActivity earn = openEarnScreen();
        RecyclerView videos = earn.findViewById(R.id.recycler_view_vedio);
        // The first slot's description shows the stored floor and ceiling joined by a dash.
        assertEquals("随机可拆5-8钛豆", ((TextView) videos.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("随机可拆500-800钛豆", ((TextView) videos.getChildAt(1).findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("看视频", slotButton(earn, 0).getText().toString());
    }

    /** A stored configuration without the video placements leaves the built-in ranges. */
    @Test
    public void aStoredConfigWithoutVideoPlacesShowsTheBuiltInRanges() {
        // A single feed placement with no bean bounds stands in for a configuration that has no
        // video placements.
        Map<String, Object> feed = new LinkedHashMap<>();
        feed.put("id", 1);
        feed.put("advertisPlace", "信息流1");
        feed.put("placeCode", "XXL_SW01");
        feed.put("advertisType", "穿山甲");
        RuntimeEnvironment.getApplication().getSharedPreferences("life36999", Context.MODE_PRIVATE)
                .edit().putString("video_config", new Gson().toJson(java.util.Collections.singletonList(feed))).commit();

        MakeTitaniumActivity earn = openEarnScreen();
        RecyclerView videos = earn.findViewById(R.id.recycler_view_vedio);
        // With no video placement stored, the first slot falls back to its built-in range of 200
        // to 500.
        assertEquals("随机可拆200-500钛豆", ((TextView) videos.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void aLaterVideoStaysLockedUntilTheFirstIsWatched() {
        MakeTitaniumActivity earn = openEarnScreen();
        // Slot 1 is tapped before slot 0 has been watched.
        slotButton(earn, 1).performClick();
        Screens.waitFor(100);
        assertEquals("请先观看随机钛豆红包", ShadowToast.getTextOfLatestToast());
        // The lock shows only a toast: no video is started and no beans are credited.
        assertNull(Shadows.shadowOf(earn).getNextStartedActivityForResult());
        assertEquals(0, account.beans);
    }
}
