/*
 * Opens account screens under Robolectric after logging a member in through Members. The backend
 * starts once and its store is reset before each test. The open helper builds each activity,
 * records its controller for the @After teardown, and waits two seconds for its loads. The tests
 * then read texts and list rows, and some change the store directly before or between openings.
 * The message-list test also installs CoinTopUpTest's PostingWebView shadow to capture the request
 * a WebView posts.
 */
package com.brasaren.gameapp.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.fragment.MessageListFragment;
import com.brasaren.gameapp.ui.gamepay.GameMoneyListActivity;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;
import com.brasaren.gameapp.ui.mine.MineBillActivity;
import com.brasaren.gameapp.vip.CoinTopUpTest;

import org.junit.After;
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
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The account screens that list the member's state: 我的账户 shows the exchange entries while the
 * exchange is open, 游戏币 lists the member's games with their game currency, and the (old)
 * message list shows the member's messages, unread, and deletes one after its prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountListsTest {
    /**
     * Every controller that open built in this test, so close can tear each one down, including
     * both MineBillActivity screens of the bill test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void resetBackend() {
        Backend.store().reset();
    }

    @After
    public void close() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Returns the activity after a fixed two-second wait, so its first loads have answered before
     * the caller reads its views.
     */
    private <T extends FragmentActivity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        opened.add(controller);
        Screens.waitFor(2000);
        return controller.get();
    }

    @Test
    public void billShowsTheExchangeEntriesWhileTheExchangeIsOpen() {
        Members.logIn("bill01");
        List<String> open = Screens.texts(open(MineBillActivity.class));
        assertTrue(open.toString(), open.contains("兑换钛币") && open.contains("兑换钛豆"));

        // The exchange is closed in the store before the second opening. The first screen is not
        // refreshed; only the new one is checked.
        Backend.store().exchangeOpen = false;
        List<String> closed = Screens.texts(open(MineBillActivity.class));
        assertTrue(closed.toString(), closed.contains("我的账单"));
        assertFalse(closed.toString(), closed.contains("兑换钛币") || closed.contains("兑换钛豆"));
    }

    @Test
    public void gameCurrencyListsTheMembersGames() {
        Store.Account me = Members.logIn("gamemoney01");
        Store store = Backend.store();
        Store.Game game = store.games.get(0);
        synchronized (store) {
            // One entry refers to a game from the store's list, the other to game id 0 with a
            // package not from that list. Only the first becomes a row.
            me.myGames.add(new Store.MyGame(1, game.id, game.name, game.packageName, game.packageName));
            me.myGames.add(new Store.MyGame(2, 0, "本机应用", "com.example.local", "com.example.local"));
        }
        GameMoneyListActivity list = open(GameMoneyListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getChildCount());
        assertEquals(game.name, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_game_name)).getText().toString());
        // The listed game shows a remaining amount of 0.
        assertEquals("0", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_remain)).getText().toString());
    }

    @Test
    @Config(shadows = CoinTopUpTest.PostingWebView.class)
    public void messageListShowsOpensAndDeletesTheMembersMessages() throws Exception {
        Store.Account me = Members.logIn("oldmsg01");
        // A bare FragmentActivity hosts the fragment. commitNow adds it at once, so its views
        // exist before the wait.
        FragmentActivity host = open(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MessageListFragment.newInstance(2)).commitNow();
        Screens.waitFor(2000);
        RecyclerView rows = host.findViewById(R.id.recyclerView);
        // There are two rows for this member, and the first is unread, with its red point shown.
        assertEquals(2, rows.getChildCount());
        assertEquals("签到活动", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(rows.getChildAt(0).findViewById(R.id.iv_redPoint).isShown());

        // Opening a message posts the signed request for its page, which shows its text and marks it read.
        rows.getChildAt(0).performClick();
        // The page intent is opened as a WebViewActivity. The PostingWebView shadow records the
        // url and body its WebView posts.
        Intent page = Shadows.shadowOf(host).getNextStartedActivity();
        Robolectric.buildActivity(WebViewActivity.class, page).setup();
        Screens.waitFor(100);
        // The recorded url and the body, decoded as UTF-8, are passed to CoinTopUpTest.post; the
        // text it returns must hold the message body, and message id 2 must then be in the read
        // set.
        String text = CoinTopUpTest.post(CoinTopUpTest.PostingWebView.url, new String(CoinTopUpTest.PostingWebView.body, StandardCharsets.UTF_8));
        assertTrue(text, text.contains("连续签到可领取包邮券"));
        assertTrue(me.readMessages.contains(2L));

        // A long press shows the delete prompt, found as the latest dialog, and its delete item is
        // tapped.
        rows.getChildAt(0).performLongClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.tv_deleteMessage).performClick();
        // Polls until the list has dropped the row. The remaining row is then the other message,
        // and id 2 is in the deleted set.
        Screens.waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("欢迎加入", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(me.deletedMessages.contains(2L));
    }
}
