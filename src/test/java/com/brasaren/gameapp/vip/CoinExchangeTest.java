/*
 * Tests the bean-to-coin exchange dialog on the main screen's mine tab, with the backend store
 * reset before each test. openMineEntry opens the main screen on the tab with index 4, gives the
 * menu list a fixed height, and scrolls row by row until a row contains the given text. It then
 * taps that row, which opens the dialog that ShadowDialog.getLatestDialog returns. exchange types
 * the coin amount and confirms. Each test then checks the member's beans and coins in the store,
 * the dialog or toast, and in the first test the bean label on the tab.
 */
package com.brasaren.gameapp.vip;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Exchanging beans for coins from the mine tab's "兑换钛币" entry. */
@RunWith(RobolectricTestRunner.class)
public class CoinExchangeTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void clean() {
        Backend.store().reset();
    }

    /** Opens the mine tab and taps the entry of its menu. */
    public static ActivityController<MainActivity> openMineEntry(String name) {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 4)).setup();
        MainActivity main = screen.get();
        // Gives the tab 3 s to load its data before the menu is measured.
        Screens.waitFor(3000);
        RecyclerView menu = main.findViewById(R.id.mRecycleView);
        // The user scrolls the mine page down to its menu: give the list room to show its rows.
        ViewGroup.LayoutParams params = menu.getLayoutParams();
        // A 400 px height with zero weight makes the height take effect inside a LinearLayout.
        // Otherwise the weight would decide the size, and the list might lay out no rows.
        params.height = 400;
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = 0;
        }
        menu.setLayoutParams(params);
        Screens.waitFor(100);
        View entry = null;
        // Only rows that are laid out have holders, so each position is scrolled to and checked in
        // turn. The loop stops at the first row whose views contain the name.
        for (int i = 0; i < menu.getAdapter().getItemCount() && entry == null; i++) {
            menu.scrollToPosition(i);
            Screens.waitFor(50);
            RecyclerView.ViewHolder holder = menu.findViewHolderForAdapterPosition(i);
            if (holder != null && containsText(holder.itemView, name)) {
                entry = holder.itemView;
            }
        }
        assertNotNull(name + " in the mine menu", entry);
        Members.click(entry);
        Screens.waitFor(300);
        return screen;
    }

    private static boolean containsText(View view, String text) {
        // Searches depth-first through the view tree. contentEquals compares the text as a
        // CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void exchange(Dialog dialog, String coins) {
        ((EditText) dialog.findViewById(R.id.etContent)).setText(coins);
        Members.click(dialog.findViewById(R.id.tvOK));
        // Waits 2 s for the exchange request to be answered before the test checks balances.
        Screens.waitFor(2000);
    }

    @Test
    public void coinExchangeChangesBothBalances() {
        Store.Account member = Members.logIn("exchanger");
        // At 10000 beans per coin, exchanging 3 coins costs 30000: 35000 − 30000 leaves 5000
        // beans, and the coins go from 2 to 5.
        member.beans = 35000;
        member.ptb = 2;
        ActivityController<MainActivity> screen = openMineEntry("兑换钛币");
        MainActivity main = screen.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("10000钛豆=1钛币", ((TextView) dialog.findViewById(R.id.tvduihuan)).getText().toString());

        exchange(dialog, "3");
        assertEquals(5000, member.beans);
        assertEquals(5.0, member.ptb, 0.0);
        assertTrue(!dialog.isShowing());
        Screens.waitFor(1000);
        // The tab's bean label is expected to refresh to the new balance once the dialog closes.
        assertEquals("5000", ((TextView) main.findViewById(R.id.tv_taidou)).getText().toString());
        screen.destroy();
    }

    @Test
    public void exchangeBeyondTheBeansIsRefused() {
        Store.Account member = Members.logIn("shortofbeans");
        member.beans = 15000;
        ActivityController<MainActivity> screen = openMineEntry("兑换钛币");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Two coins would cost 20000 beans, more than the 15000 held. The refusal toast is
        // expected, and both balances stay unchanged.
        exchange(dialog, "2");
        assertEquals("钛豆余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(15000, member.beans);
        assertEquals(0.0, member.ptb, 0.0);
        screen.destroy();
    }

    @Test
    public void anAmountTooLongForANumberIsRefused() {
        Store.Account member = Members.logIn("longamount");
        member.beans = 15000;
        ActivityController<MainActivity> screen = openMineEntry("兑换钛币");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 12345678901 has 11 digits and is larger than Integer.MAX_VALUE (2,147,483,647). The test
        // expects the prompt toast and no change to the beans.
        exchange(dialog, "12345678901");
        assertEquals("请输入您要兑换的钛币数", ShadowToast.getTextOfLatestToast());
        assertEquals(15000, member.beans);
        screen.destroy();
    }
}
