/*
 * Tests the message centre under Robolectric against the in-process backend. Before each test the
 * store is reset and a member is registered. The member's login token and id are saved through
 * AppLoginControl, as a login would save them. One message is added for that member and one for a
 * different member id. The tests build MainActivity and NewMessageActivity, wait a fixed time for
 * their loads, and read badges and list rows from the views; read and deleted state is checked on
 * the member's Store.Account.
 */
package com.brasaren.gameapp.message;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.message.NewMessageActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The message centre as a member meets it: the home tab's badge counts the unread messages, its
 * message button opens the list; a tapped message opens and is marked read, a message deleted
 * from its swipe menu leaves the list, and the badge follows both.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private Store.Account me;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void resetBackend() {
        Store store = Backend.store();
        store.reset();
        me = store.register("player01", "abc123", null);
        // The token and member id are saved as the app's login would save them, so the screens'
        // requests are made as this member.
        AppLoginControl.saveLoginToken(store.login(me));
        AppLoginControl.saveMemId(String.valueOf(me.memId));
        // The messages are added while holding the store's monitor, so the additions cannot
        // interleave with other code that synchronizes on the store.
        synchronized (store) {
            store.messages.add(new Store.Message(3, me.memId, "提现到账", "您的提现已到账"));
            // This message is addressed to memId + 1, another member, so it must appear in neither
            // the badge nor the list.
            store.messages.add(new Store.Message(4, me.memId + 1, "他人消息", "只发给另一位会员"));
        }
    }

    /** The view of the home tab with this id. */
    private static View homeView(MainActivity main, int id) {
        // Looks only in the fragment currently shown, so callers must have the home tab in front.
        return main.getCurrentFragment().getView().findViewById(id);
    }

    private static String homeBadge(MainActivity main) {
        TextView badge = (TextView) homeView(main, R.id.badge);
        // A hidden badge reads as an empty string, so one comparison can assert either no badge or
        // a given count.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only rows the RecyclerView has laid out as children are read, in their child order.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_message_title)).getText().toString());
        }
        return out;
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (title.equals(((TextView) child.findViewById(R.id.tv_message_title)).getText().toString())) {
                return child;
            }
        }
        // The error lists the titles that are present, which shows what the list held instead.
        throw new AssertionError("no row " + title + " in " + titles(list));
    }

    /** Swipes the row to the left, as a finger does, which opens its delete menu. */
    private static void swipeLeft(RecyclerView list, View row) {
        // The gesture starts at 80% of the row's width, then moves 60 and 120 pixels left over 20
        // ms. The events go to onInterceptTouchEvent, where a ViewGroup sees touches before its
        // children do.
        float x = row.getLeft() + row.getWidth() * 0.8f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.onInterceptTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - 60, y, 0));
        list.onInterceptTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x - 120, y, 0));
    }

    @Test
    public void readOneDeleteAnotherListAndCountFollow() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The fixed wait lets the home tab's loads answer before the badge is read.
        Screens.waitFor(1500);
        // The badge shows three unread: the message added in setup plus the two others the list
        // shows below. The other member's message is not counted.
        assertEquals("3", homeBadge(main.get()));

        homeView(main.get(), R.id.iv_msg).performClick();
        // Robolectric records the started intent without opening it. The test builds the message
        // screen from that intent and pauses the main screen, as a real switch would.
        Intent next = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(NewMessageActivity.class.getName(), next.getComponent().getClassName());
        main.pause();
        ActivityController<NewMessageActivity> messages = Robolectric.buildActivity(NewMessageActivity.class, next)
                .setup();
        Screens.waitFor(1500);
        RecyclerView list = messages.get().findViewById(R.id.recycler_view);
        // The list holds this member's three messages and not the one for memId + 1.
        assertEquals(Arrays.asList("提现到账", "签到活动", "欢迎加入"), titles(list));

        // Read one: it opens, and is marked read.
        row(list, "签到活动").performClick();
        Screens.waitFor(1500);
        assertTrue(Screens.texts(messages.get()).contains("连续签到可领取包邮券"));
        // Message id 2 is the one opened, and reading it adds that id to the account's read set.
        assertTrue(me.readMessages.contains(2L));

        // Delete another from its swipe menu.
        swipeLeft(list, row(list, "欢迎加入"));
        // The swipe menu is a PopupWindow, found as the latest one the application showed; its
        // first child is tapped as the delete item.
        PopupWindow menu = Shadows.shadowOf(messages.get().getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        Screens.waitFor(1500);
        assertEquals(Arrays.asList("提现到账", "签到活动"), titles(list));

        // Closing the list and resuming the main screen makes the home tab reload. Of the three
        // unread, one was read and one deleted, which leaves 1.
        messages.pause().stop().destroy();
        main.resume();
        Screens.waitFor(1500);
        assertEquals("1", homeBadge(main.get()));
    }

    @Test
    public void offlineMineTabShowsTheLastUnreadCount() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.waitFor(1500);
        assertEquals("3", homeBadge(main.get()));

        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) main.get()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the device look offline before the tab switch.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        main.get().switchFragment("我的");
        Screens.waitFor(500);
        TextView badge = main.get().getCurrentFragment().getView().findViewById(R.id.badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // While offline, the Mine tab shows the count loaded earlier, 3, rather than hiding the
        // badge.
        assertEquals("3", badge.getText().toString());
    }
}
