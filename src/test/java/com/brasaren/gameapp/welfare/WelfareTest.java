/*
 * Drives the welfare screens with Robolectric against the in-process backend. Before each test the
 * store is reset to one logged-in member holding 10000 beans. The helpers then open MainActivity,
 * add the welfare fragment on top, and follow rows, taps and started-activity intents into the
 * detail, result and participation pages. Each donation goes through the detail page's dialog.
 * Assertions check both the texts on screen and the store's account and charity fields, so the UI
 * and the backend's bookkeeping are verified together. The helpers depend on order: openWelfare
 * first, then openDetail on its result, then donate on the detail.
 */
package com.brasaren.gameapp.welfare;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.fragment.YoutaiWelfareFragment;
import com.brasaren.gameapp.ui.welfare.WelfareDetailActivity;
import com.brasaren.gameapp.ui.welfare.WelfareJoinActivity;
import com.brasaren.gameapp.ui.welfare.WelfareResultActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.Store;
import backend.WelfareRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Welfare as a member meets it: the welfare list shows the charities raising beans; a charity's
 * detail page takes a donation (joining it), the result page then shows the member's rank and the
 * participants, and a second donation to the same charity is refused.
 * <p>
 * Nothing in the app places the welfare tab (YoutaiWelfareFragment) on a screen; it can only live
 * in MainActivity (its onAttach casts to it), so the test adds it there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class WelfareTest {
    /**
     * The member registered afresh before each test; tests read its beans field to see what a
     * donation took from the balance.
     */
    private Store.Account me;

    @BeforeClass
    public static void startBackend() {
        // Backend.start binds the servers only on its first call and returns at once on later
        // ones, so starting it once per class is enough.
        Backend.start();
    }

    @Before
    public void resetBackend() {
        Store store = Backend.store();
        // Reset comes before registering, so the account and any donations from an earlier test do
        // not carry into this one.
        store.reset();
        me = store.register("player01", "abc123", null);
        // Held under the store's monitor, the same lock the route handlers take, because the
        // server answers on its own threads.
        synchronized (store) {
            // 10000 beans covers the 3000 donation and falls short of the 20000 one, which the
            // refusal test relies on.
            me.beans = 10000;
        }
        // The saved token, member id and name make the app act as this member; the result page
        // later shows this name.
        AppLoginControl.saveLoginToken(store.login(me));
        AppLoginControl.saveMemId(String.valueOf(me.memId));
        AppLoginControl.saveUserName("player01");
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text, visiting children in
     * index order. Only exact matches count, and hidden views match too, which is why openDetail
     * also checks isShown. Returns null when nothing matches.
     */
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

    /** The main screen with the Mine tab seen once (it keeps the member's details) and the welfare tab on top. */
    private static MainActivity openWelfare() {
        // setup() runs the activity through create, start, resume and visible before the Mine tab
        // is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(800);
        find(main.getWindow().getDecorView(), "我的").performClick();
        Screens.waitFor(1200);
        // commitNow attaches the fragment synchronously, so its views exist before the wait that
        // follows.
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new YoutaiWelfareFragment()).commitNow();
        Screens.waitFor(1500);
        return main;
    }

    /** Opens the charity's detail page from the welfare list, as a tap on its row does. */
    private static ActivityController<WelfareDetailActivity> openDetail(MainActivity main, String name) {
        View row = find(main.getWindow().getDecorView(), name);
        // The message lists every text on screen, so a failure shows what the list held instead.
        assertTrue("welfare list shows " + name + ": " + Screens.texts(main), row != null && row.isShown());
        // Climbs from the matched title to the view that is the RecyclerView's direct child, the
        // row whose tap opens the detail.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Robolectric records started activities rather than launching them, so the detail is
        // built by hand from the recorded intent, which keeps its extras.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WelfareDetailActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<WelfareDetailActivity> detail = Robolectric.buildActivity(WelfareDetailActivity.class, next)
                .setup();
        Screens.waitFor(1500);
        return detail;
    }

    /** Taps 我要公益 in the detail's footer, picks the free amount, types it and confirms. */
    private static void donate(WelfareDetailActivity detail, String beans) {
        RecyclerView list = detail.findViewById(R.id.mRecyclerView);
        // Scrolls to the last item so the footer holding the button is laid out; findViewById on
        // the list only finds views of items currently attached.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.waitFor(300);
        View welfare = list.findViewById(R.id.tvWelfare);
        Screens.waitFor(1100);
        welfare.performClick();
        // The dialog is taken from the shadow, since the tap shows it without returning it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ll_left).performClick();
        ((EditText) dialog.findViewById(R.id.etContent)).setText(beans);
        // After confirming, callers check either a started result activity or the latest toast.
        dialog.findViewById(R.id.tvOK).performClick();
        Screens.waitFor(1500);
    }

    @Test
    public void joinAnActivityAndSeeItsResult() {
        MainActivity main = openWelfare();
        // The texts gathered across the whole main screen once the list has loaded.
        List<String> shown = Screens.texts(main);
        assertTrue(shown.toString(), shown.contains("山区儿童午餐") && shown.contains("乡村图书角"));
        // Two charities must be listed and a third must not, which checks the list's filtering
        // against the store's seeded charities.
        assertTrue(shown.toString(), !shown.contains("冬衣计划"));

        ActivityController<WelfareDetailActivity> detail = openDetail(main, "山区儿童午餐");
        donate(detail.get(), "3000");
        Intent result = Shadows.shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(WelfareResultActivity.class.getName(), result.getComponent().getClassName());
        // 10000 minus the 3000 donated leaves 7000.
        assertEquals(7000, me.beans);

        WelfareResultActivity page = Robolectric.buildActivity(WelfareResultActivity.class, result).setup().get();
        Screens.waitFor(1500);
        assertEquals("player01", ((TextView) page.findViewById(R.id.tvName)).getText().toString());
        // Rank 1 of 1 participant: after the reset this member is the charity's only donor.
        assertEquals("排名：1\t|\t1人参与", ((TextView) page.findViewById(R.id.tvSort)).getText().toString());
        assertEquals("您为山区儿童午餐捐出3000钛豆", ((TextView) page.findViewById(R.id.tvContent)).getText().toString());

        // Joining the same charity again is refused; nothing more leaves the balance.
        donate(detail.get(), "1000");
        // The second donation ends in a toast, not a new page.
        assertEquals("您已参与过该公益", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(detail.get()).getNextStartedActivity());
        // The balance is still 7000 and charity 1's total is just the first 3000, so the refused
        // donation moved nothing.
        assertEquals(7000, me.beans);
        assertEquals(3000, WelfareRoutes.charity(1).curBean);
    }

    @Test
    public void myParticipationListsTheJoinedCharityWithMyRank() {
        Store store = Backend.store();
        Store.Account other = store.register("player02", "abc123", null);
        synchronized (store) {
            // A second member's 5000-bean gift goes straight into charity 2's donors, under the
            // store lock; with it in place the participation page is expected to rank this member
            // 2.
            WelfareRoutes.charity(2).donors.put(other.memId, 5000L);
        }
        MainActivity main = openWelfare();
        ActivityController<WelfareDetailActivity> detail = openDetail(main, "山区儿童午餐");
        donate(detail.get(), "3000");
        // The detail is paused and stopped, as leaving it would, before the main screen's join
        // button is tapped.
        detail.pause().stop();

        Screens.waitFor(1100);
        main.findViewById(R.id.ivJoin).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        // Each call pops the next recorded intent, so the loop skips any queued ahead of the one
        // for WelfareJoinActivity.
        while (!WelfareJoinActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = Shadows.shadowOf(main).getNextStartedActivity();
        }
        WelfareJoinActivity joined = Robolectric.buildActivity(WelfareJoinActivity.class, next).setup().get();
        Screens.waitFor(1500);
        List<String> shown = Screens.texts(joined);
        assertTrue(shown.toString(), shown.contains("我的参与") && shown.contains("山区儿童午餐"));
        assertTrue(shown.toString(), !shown.contains("乡村图书角"));
        // 3000 is this member's only donation; the rank assertion below depends on the second
        // member's gift added above.
        assertEquals("已捐钛豆：3000", ((TextView) joined.findViewById(R.id.tvTaidou)).getText().toString());
        assertEquals("排名：2", ((TextView) joined.findViewById(R.id.tvSort)).getText().toString());
    }

    @Test
    public void donationsBeyondTheBalanceOrAfterRaisingAreRefused() {
        MainActivity main = openWelfare();
        ActivityController<WelfareDetailActivity> detail = openDetail(main, "山区儿童午餐");
        // 20000 is above the 10000 balance, so it is refused with a toast and no result page.
        donate(detail.get(), "20000");
        assertEquals("钛豆不足", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(detail.get()).getNextStartedActivity());

        synchronized (Backend.store()) {
            // The charity is marked EXECUTING under the lock, and 1000 is affordable, so the next
            // refusal can only come from raising having ended.
            WelfareRoutes.charity(1).status = WelfareRoutes.EXECUTING;
        }
        donate(detail.get(), "1000");
        assertEquals("该公益已结束筹集", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(detail.get()).getNextStartedActivity());
        // Neither refused donation moved beans: the balance is still 10000 and the charity's total
        // is still 0.
        assertEquals(10000, me.beans);
        assertEquals(0, WelfareRoutes.charity(1).curBean);
    }

    @Test
    public void followListFilterShowsTheCharitiesRaising() throws Exception {
        MainActivity main = openWelfare();
        Screens.allowNextClick();
        main.findViewById(R.id.ivCollect).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        while (!WelfareJoinActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = Shadows.shadowOf(main).getNextStartedActivity();
        }
        WelfareJoinActivity followed = Robolectric.buildActivity(WelfareJoinActivity.class, next).setup().get();
        Screens.waitFor(1500);
        // Before the filter is chosen, the followed list does not show the charity; tapping llPoor
        // then lists both raising charities.
        assertTrue(!Screens.texts(followed).contains("山区儿童午餐"));

        Screens.allowNextClick();
        followed.findViewById(R.id.llPoor).performClick();
        Screens.waitFor(1500);
        List<String> shown = Screens.texts(followed);
        assertTrue(shown.toString(), shown.contains("山区儿童午餐") && shown.contains("乡村图书角"));
    }
}
