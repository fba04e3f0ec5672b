/*
 * Exercises the gift and voucher screens under Robolectric against a backend started once for the
 * class. Before each test the store is reset and a fresh member is registered, with its token and
 * member id saved in both login helpers. Screens are built through open, which records each
 * controller so closeScreens can destroy them after a short wait. Robolectric only records started
 * activities, so openFirstHotGift opens the detail from the recorded intent itself. tap spaces
 * taps past the one-second window, waitUntil adds a short pause after its condition, and
 * assertions read both screen text and the store's gift and coupon lists.
 */
package com.brasaren.gameapp.gift;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.fragment.HotGiftFragment;
import com.brasaren.gameapp.ui.home.GiftListActivity;
import com.brasaren.gameapp.ui.mine.MineCouponActivity;
import com.brasaren.gameapp.ui.mine.MineGiftCouponListActivity;
import com.brasaren.gameapp.ui.task.CouponListActivity;
import com.brasaren.gameapp.ui.task.gift.GiftDetailActivity;
import com.brasaren.gameapp.ui.task.gift.GiftTaskListActivity;
import com.brasaren.gameapp.ui.task.gift.NewGiftListActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Gift packs: the hot gift list of the task tab's "more", a gift's detail where it is received and
 * its code copied, a game's gift list, and 我的礼包 on the Mine tab; vouchers taken from the voucher
 * list and shown in 我的卡包.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    /**
     * Every controller built by open, in opening order, so closeScreens can destroy them all.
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
        account = Backend.store().register("gifter01", "abc123", "13800000031");
        // The token goes into both LoginControl and AppLoginControl, with the member id beside it;
        // switching member later repeats the same steps.
        String token = Backend.store().login(account);
        LoginControl.saveToken(token);
        AppLoginControl.saveLoginToken(token);
        AppLoginControl.saveMemId(String.valueOf(account.memId));
    }

    @After
    public void closeScreens() {
        // Lets answers still on their way arrive while the screens are open.
        Screens.waitFor(300);
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Recorded before returning, so a screen is torn down even if the test fails right after
        // opening it.
        opened.add(controller);
        return controller.get();
    }

    private static void waitUntil(BooleanSupplier condition) {
        Screens.waitUntil(condition);
        // Waits 50 ms more after the condition holds, so work queued alongside it runs before the
        // assertions read the screen.
        Screens.waitFor(50);
    }

    /** Taps a view as a user would, a moment after the last tap (taps within a second are ignored). */
    private static void tap(View view) {
        Screens.waitFor(1050);
        view.performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the hot gift list and, from its first row, that gift's detail. */
    private GiftDetailActivity openFirstHotGift() {
        GiftTaskListActivity list = open(GiftTaskListActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows.getChildCount() > 0);
        tap(rows.getChildAt(0));
        // Robolectric records the intent instead of starting the detail screen, so it is opened
        // from that intent here.
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        GiftDetailActivity detail = open(GiftDetailActivity.class, next);
        // The detail is ready once its title is filled.
        waitUntil(() -> text(detail, R.id.tv_gift_title).length() > 0);
        return detail;
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; before any copy there is no clip, and this
        // call fails.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void aReceivedGiftShowsItsCodeAndIsListedUnderMyGifts() {
        Store.Gift gift = Backend.store().gifts.get(0);
        GiftDetailActivity detail = openFirstHotGift();
        assertEquals(gift.title, text(detail, R.id.tv_gift_title));
        assertEquals("领取", text(detail, R.id.tv_gift_get));

        tap(detail.findViewById(R.id.tv_gift_get));
        waitUntil(() -> "复制".equals(text(detail, R.id.tv_gift_get)));
        // The label reads 兑换码： followed by the code, so stripping the prefix leaves the bare
        // 12-character code.
        String code = text(detail, R.id.tv_gift_code).replace("兑换码：", "");
        assertEquals(12, code.length());
        assertTrue(gift.takenBy.contains(account.memId));

        // After receiving, the same button copies instead.
        tap(detail.findViewById(R.id.tv_gift_get));
        assertEquals("已复制兑换码", ShadowToast.getTextOfLatestToast());
        assertEquals(code, clipboard());

        MineGiftCouponListActivity mine = open(MineGiftCouponListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineGiftCouponListActivity.class));
        waitUntil(() -> Screens.texts(mine).contains("复制"));
        List<String> texts = Screens.texts(mine);
        // A row shows the title with packs left over total: one taken from a 10-pack gift reads
        // （9/10）.
        assertTrue(texts.toString(), texts.contains(gift.title + "（" + (gift.total - 1) + "/" + gift.total + "）"));

        // The copy button of my gifts copies the same code.
        tap(mine.findViewById(R.id.tv_apply));
        assertEquals(code, clipboard());
    }

    @Test
    public void receivingTheSameGiftAgainIsRefused() {
        // Two detail screens opened before the first receive: the second still offers it.
        GiftDetailActivity first = openFirstHotGift();
        // Opened before any receive, so its button still offers 领取.
        GiftDetailActivity stale = openFirstHotGift();
        tap(first.findViewById(R.id.tv_gift_get));
        waitUntil(() -> "复制".equals(text(first, R.id.tv_gift_get)));
        String code = text(first, R.id.tv_gift_code);

        Screens.waitFor(600);
        // The tap from the stale screen is refused with a toast, and takenBy keeps only the first
        // receive.
        tap(stale.findViewById(R.id.tv_gift_get));
        waitUntil(() -> "您已领取过该礼包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已领取过该礼包", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Backend.store().gifts.get(0).takenBy.size());
        // The first screen keeps the code it received.
        assertEquals(code, text(first, R.id.tv_gift_code));
    }

    @Test
    public void aGameGiftListReceivesWithItsCodeDialogAndRefusesWhenNoneAreLeft() {
        Store.Gift gift = Backend.store().gifts.get(0);
        GiftListActivity list = open(GiftListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftListActivity.class).putExtra("gameId", String.valueOf(gift.gameId)));
        RecyclerView rows = list.findViewById(R.id.mRecycleView);
        waitUntil(() -> rows.getChildCount() > 0);
        View apply = rows.getChildAt(0).findViewById(R.id.tv_apply);
        assertEquals("领取", ((TextView) apply).getText().toString());

        tap(apply);
        waitUntil(() -> "复制".equals(((TextView) apply).getText().toString()));
        // A receive from the list both shows the 领取成功 toast and opens a dialog holding the code.
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(gift.takenBy.contains(account.memId));

        // The code dialog shows the member's code and copies it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String code = ((TextView) dialog.findViewById(R.id.tv_gift_code)).getText().toString();
        assertEquals(12, code.length());
        tap(dialog.findViewById(R.id.tv_copy));
        assertEquals(code, clipboard());

        // Another member finds the gift used up once every pack is taken.
        Store.Account other = Backend.store().register("gifter02", "abc123", "13800000032");
        // Switches the logged-in member with the same steps as login.
        String token = Backend.store().login(other);
        LoginControl.saveToken(token);
        AppLoginControl.saveLoginToken(token);
        AppLoginControl.saveMemId(String.valueOf(other.memId));
        synchronized (Backend.store()) {
            // Fills the remaining packs with distinct negative ids until takenBy reaches total;
            // with 10 packs and one taken, ids −1 to −9 are added.
            for (long id = 1; gift.takenBy.size() < gift.total; id++) {
                gift.takenBy.add(-id);
            }
        }
        // A new list screen loads its rows for the second member, with no packs left.
        GiftListActivity full = open(GiftListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftListActivity.class).putExtra("gameId", String.valueOf(gift.gameId)));
        RecyclerView fullRows = full.findViewById(R.id.mRecycleView);
        waitUntil(() -> fullRows.getChildCount() > 0);
        tap(fullRows.getChildAt(0).findViewById(R.id.tv_apply));
        waitUntil(() -> "礼包已领完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("礼包已领完", ShadowToast.getTextOfLatestToast());
        assertTrue(!gift.takenBy.contains(other.memId));
    }

    @Test
    public void aTakenVoucherShowsUnderMyCouponsAndCannotBeTakenTwice() {
        Store.Coupon coupon = Backend.store().coupons.get(0);
        CouponListActivity list = open(CouponListActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.mRecycleView);
        waitUntil(() -> rows.getChildCount() > 0);
        tap(rows.getChildAt(0).findViewById(R.id.tvBuy));
        // Taking a voucher first shows a dialog with the member's unused count; the take is
        // confirmed with tvOK.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog quota = ShadowDialog.getLatestDialog();
        assertEquals("未使用：5", ((TextView) quota.findViewById(R.id.tvUnready)).getText().toString());
        quota.findViewById(R.id.tvOK).performClick();
        waitUntil(() -> "购买代金券成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("购买代金券成功", ShadowToast.getTextOfLatestToast());

        // Opened on top while the voucher list stays open, so the list's first row can be tapped
        // again below.
        MineCouponActivity mine = open(MineCouponActivity.class, null);
        waitUntil(() -> Screens.texts(mine).contains(coupon.name));
        assertTrue(Screens.texts(mine).toString(), Screens.texts(mine).contains(coupon.name));

        tap(rows.getChildAt(0).findViewById(R.id.tvBuy));
        // Waits for a new dialog, not the one already confirmed.
        waitUntil(() -> ShadowDialog.getLatestDialog() != quota && ShadowDialog.getLatestDialog().isShowing());
        Dialog again = ShadowDialog.getLatestDialog();
        // The unused count drops from 5 to 4 after the first take.
        assertEquals("未使用：4", ((TextView) again.findViewById(R.id.tvUnready)).getText().toString());
        again.findViewById(R.id.tvOK).performClick();
        waitUntil(() -> "您已拥有该代金券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已拥有该代金券", ShadowToast.getTextOfLatestToast());
    }

    /**
     * 福利礼包 shows a full first page of 20 gifts; when the user scrolls to its end and no more
     * are left, the rows stay on screen and the footer says there is no more.
     */
    @Test
    public void anEmptyNextPageOfHotGiftsKeepsTheRowsAndEndsLoading() {
        Store store = Backend.store();
        synchronized (store) {
            List<Store.Gift> seeded = new ArrayList<>(store.gifts);
            // Repeats the seeded gifts in turn until there are 20, a full first page: with 3
            // seeded, indices 0, 1, 2, 0, 1, … are added. At least one gift must be seeded or the
            // modulo divides by zero; a store already holding 20 or more is left unchanged.
            while (store.gifts.size() < 20) {
                store.gifts.add(seeded.get(store.gifts.size() % seeded.size()));
            }
        }
        NewGiftListActivity screen = open(NewGiftListActivity.class, null);
        View page = null;
        // The hot gift list lives in a HotGiftFragment, found by type among the screen's
        // fragments; page stays null if none is attached.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HotGiftFragment) {
                page = fragment.getView();
            }
        }
        RecyclerView rows = page.findViewById(R.id.mRecyclerView);
        View placeholder = page.findViewById(R.id.tv_default_page);
        waitUntil(() -> rows.getChildCount() > 0);
        assertEquals(21, rows.getAdapter().getItemCount()); // 20 rows and the load-more footer

        synchronized (store) {
            // Emptied so the next page comes back with no gifts.
            store.gifts.clear();
        }
        // Scrolling to the footer asks for the next page.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // The wait also ends if the rows disappear, so that outcome is reported by the assertions
        // below rather than by the wait.
        waitUntil(() -> !rows.isShown() || Screens.texts(screen).contains("没有更多数据"));
        assertTrue("the loaded rows stay shown", rows.isShown());
        assertFalse("the placeholder stays hidden", placeholder.isShown());
        List<String> texts = Screens.texts(screen);
        // Both a first-page title and the footer's end text must be on screen.
        assertTrue(texts.toString(), texts.contains("魔域传说至尊礼包") && texts.contains("没有更多数据"));
    }
}
