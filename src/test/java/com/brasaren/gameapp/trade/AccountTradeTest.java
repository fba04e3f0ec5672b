/*
 * Walks account selling through the real screens under Robolectric, with the backend store reset
 * before each test. A seller gets games in its store account, and sell() goes through the game
 * list, the account list and the sale form. Each screen is opened from the intent its predecessor
 * started. Buyers then read the trading list and detail screens, and DealRoutes is queried or
 * changed directly to check listings and to mark one sold. The helpers wait fixed times after
 * starting or tapping, because the screens load their data asynchronously.
 */
package com.brasaren.gameapp.trade;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.transaction.ChoiceSaleAccountActivity;
import com.brasaren.gameapp.ui.transaction.SaleAccountActivity;
import com.brasaren.gameapp.ui.transaction.SaleAccountListActivity;
import com.brasaren.gameapp.ui.transaction.TransactionAccountActivity;
import com.brasaren.gameapp.ui.transaction.TransactionAccountDetailActivity;
import com.brasaren.gameapp.ui.transaction.TransactionSaleOutActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import backend.Backend;
import backend.DealRoutes;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account trading: a member sells a small account and others find it in the trading list. */
@RunWith(RobolectricTestRunner.class)
public class AccountTradeTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void clean() {
        Backend.store().reset();
    }

    /**
     * Puts a MyGame built from the store's game record into the account, using a fresh id from the
     * store. This is done under the store lock. An id the store does not know gives a null game
     * here, and the next line throws.
     */
    private static void addGame(Store.Account account, int gameId) {
        Store store = Backend.store();
        synchronized (store) {
            Store.Game game = store.game(gameId);
            account.myGames.add(new Store.MyGame(store.nextMyGameId(), gameId, game.name, game.packageName, game.packageName));
        }
    }

    /**
     * Builds the activity that the given one last asked to start, passing the same intent so its
     * extras reach it, and gives it 1.5 s to load. If nothing was started, the intent is null and
     * this fails with an exception. A class that cannot be loaded is turned into an AssertionError
     * so the test fails plainly.
     */
    private static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Screens.waitFor(1500);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void clickRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so a row
        // off screen must be scrolled to first, as the sold-list test does.
        Members.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Sells one of the member's small accounts through the sale screens. */
    private static Activity sell(String title, String price) {
        // Assumes a game called 星海远征 appears in the member's sale list and sits at row 0. The
        // assertion prints every text on screen when it does not.
        Activity games = Robolectric.buildActivity(SaleAccountListActivity.class).setup().get();
        Screens.waitFor(1500);
        assertTrue(Screens.texts(games).toString(), Screens.texts(games).contains("星海远征"));
        clickRow(games, R.id.recyclerView, 0);
        Activity accounts = next(games);
        assertEquals(SaleAccountActivity.class, accounts.getClass());
        clickRow(accounts, R.id.rv_sale_account, 0);
        Activity form = next(accounts);
        assertEquals(ChoiceSaleAccountActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.et_title)).setText(title);
        ((EditText) form.findViewById(R.id.et_price)).setText(price);
        ((EditText) form.findViewById(R.id.et_desc)).setText("满级角色");
        Members.click(form.findViewById(R.id.btn_submit));
        Screens.waitFor(1500);
        // The form is returned so callers can tell an accepted sale, where the form is finishing,
        // from a refused one, where it stays open.
        return form;
    }

    @Test
    public void accountPutUpForSaleShowsInTradingListAndDetail() {
        Store.Account seller = Members.logIn("seller01");
        addGame(seller, 1001);
        Activity form = sell("星海远征满级号", "88");
        assertTrue(form.isFinishing());

        Members.logIn("buyer01");
        // These are the extras the trading list screen is opened with. The buyer's list is
        // expected to contain the seller's listing.
        Intent intent = new Intent().putExtra("type", "normal").putExtra("title", "交易").putExtra("gameid", "");
        Activity list = Robolectric.buildActivity(TransactionAccountActivity.class, intent).setup().get();
        Screens.waitFor(1500);
        List<String> texts = Screens.texts(list);
        assertTrue(texts.toString(), texts.contains("星海远征满级号"));
        // The price entered as 88 is expected back with two decimals and a currency sign.
        assertTrue(texts.toString(), texts.contains("¥88.00"));

        clickRow(list, R.id.recyclerView, 0);
        Activity detail = next(list);
        assertEquals(TransactionAccountDetailActivity.class, detail.getClass());
        texts = Screens.texts(detail);
        assertTrue(texts.toString(), texts.contains("星海远征满级号"));
        assertTrue(texts.toString(), texts.contains("满级角色"));
        assertTrue(texts.toString(), texts.contains("¥88.00"));
    }

    @Test
    public void saleIsRefusedWithoutPriceAndAnAccountIsSoldOnlyOnce() {
        Store.Account seller = Members.logIn("seller02");
        addGame(seller, 1001);
        // A price of 0 is refused: the form stays open and no listing is created.
        Activity form = sell("无价之号", "0");
        assertFalse(form.isFinishing());
        assertTrue(DealRoutes.listings().isEmpty());

        sell("星海远征号", "30");
        // The second attempt, with price 30, must produce exactly one listing.
        assertEquals(1, DealRoutes.listings().size());
        // The account on sale is no longer offered for sale.
        Activity accounts = Robolectric.buildActivity(SaleAccountActivity.class,
                new Intent().putExtra("gameid", "1001")).setup().get();
        Screens.waitFor(1500);
        // The seller's only account of game 1001 is now listed, so the sale account screen for
        // that game is expected to show no rows.
        assertEquals(0, ((RecyclerView) accounts.findViewById(R.id.rv_sale_account)).getAdapter().getItemCount());
    }

    @Test
    public void soldListShowsWhatTheStandInMarksSold() {
        Store.Account seller = Members.logIn("seller03");
        addGame(seller, 1001);
        addGame(seller, 1004);
        sell("星海远征号", "30");
        Activity games = Robolectric.buildActivity(SaleAccountListActivity.class).setup().get();
        Screens.waitFor(1500);
        RecyclerView list = games.findViewById(R.id.recyclerView);
        // Scrolls first so that row 1 has a view holder to click.
        list.scrollToPosition(1);
        Screens.waitFor(100);
        Members.click(list.findViewHolderForAdapterPosition(1).itemView);
        Activity accounts = next(games);
        clickRow(accounts, R.id.rv_sale_account, 0);
        Activity form = next(accounts);
        ((EditText) form.findViewById(R.id.et_title)).setText("三国群英策号");
        ((EditText) form.findViewById(R.id.et_price)).setText("45.5");
        Members.click(form.findViewById(R.id.btn_submit));
        Screens.waitFor(1500);
        // Index 0 is expected to be the first sale (星海远征号), as the assertions below check by
        // title.
        DealRoutes.markSold(DealRoutes.listings().get(0).id);

        // Opened with the pos extra set to 2. The assertions expect the sold listing to show and
        // the unsold one to be absent.
        Activity sold = Robolectric.buildActivity(TransactionSaleOutActivity.class,
                new Intent().putExtra("pos", 2)).setup().get();
        Screens.waitFor(2000);
        List<String> texts = Screens.texts(sold);
        assertTrue(texts.toString(), texts.contains("星海远征号"));
        assertTrue(texts.toString(), texts.contains("已卖出"));
        assertFalse(texts.toString(), texts.contains("三国群英策号"));
        // The sold account left the trading list; the other is still on sale.
        Activity list2 = Robolectric.buildActivity(TransactionAccountActivity.class,
                new Intent().putExtra("type", "normal").putExtra("title", "交易").putExtra("gameid", "")).setup().get();
        Screens.waitFor(1500);
        texts = Screens.texts(list2);
        assertTrue(texts.toString(), texts.contains("三国群英策号"));
        assertFalse(texts.toString(), texts.contains("星海远征号"));
    }

    @Test
    public void detailThatCannotBeLoadedIgnoresTheGameRowAndTheMoreLink() {
        Members.logIn("buyer04");
        // After the reset, no listing has id 999, so the detail screen has nothing to load.
        // Neither of the taps below may start a screen.
        Activity detail = Robolectric.buildActivity(TransactionAccountDetailActivity.class,
                new Intent().putExtra("id", 999)).setup().get();
        Screens.waitFor(1500);
        Members.click(detail.findViewById(R.id.ll_game_detail));
        Members.click(detail.findViewById(R.id.tv_more));
        // Lets ButterKnife's click debounce clear, as it does after any tap.
        Screens.waitFor(100);
        // A null here means the game row and the more link started no activity.
        assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
    }
}
