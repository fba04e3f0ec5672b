/*
 * Tests withdrawing game income. member() builds an account with a bound phone, bound Alipay and
 * game income awarded through WalletRoutes. openWithdrawal() drives the mine tab to
 * WithdrawalActivity, and chooseTier() taps a tier label by its yuan text. The tests check the
 * withdrawal request recorded by WalletRoutes, the income shown on screen, the refusal of a tier
 * above the income, and the income in two bills. Beans are set to 8000 and must stay 8000, so a
 * withdrawal draws on game income only. The h1600dp qualifier keeps the tiers laid out, since only
 * laid-out RecyclerView rows exist as children.
 */
package com.brasaren.gameapp.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.mine.RecordDetailActivity;
import com.brasaren.gameapp.ui.withdraw.GameGetTaidouRecordActivity;
import com.brasaren.gameapp.ui.withdraw.WithdrawalActivity;
import com.brasaren.gameapp.vip.CoinExchangeTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.Backend;
import backend.Store;
import backend.WalletRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Game income withdrawn to Alipay from the mine tab's withdrawal entry (tv_voucher), on a screen tall
 * enough to show the tiers below the rest of the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GameIncomeWithdrawalTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void clean() {
        Backend.store().reset();
    }

    /** A member with a phone and Alipay bound, 8000 beans and 25000 beans (2.50 yuan) of game income. */
    private static Store.Account member(String name) {
        Store.Account account = Members.logIn(name);
        synchronized (Backend.store()) {
            account.mobile = "13800000000";
            account.alipayAccount = "alipay@example.com";
            account.beans = 8000;
        }
        // The title given here is the line that both bills below must list.
        WalletRoutes.awardGame(account, "S", 25000, "《星海战记》游戏收益");
        return account;
    }

    /** Opens the mine tab, taps tv_voucher, and opens the screen it starts. */
    private static ActivityController<?>[] openWithdrawal() {
        // The index extra of 4 opens MainActivity on the mine tab, where tv_voucher lives.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("index", 4)).setup();
        Screens.waitFor(2000);
        Members.click(main.get().findViewById(R.id.tv_voucher));
        // The tap only records a start intent, whose target is checked before the withdrawal
        // screen is built from it.
        Intent next = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(WithdrawalActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<WithdrawalActivity> screen = Robolectric.buildActivity(WithdrawalActivity.class, next).setup();
        Screens.waitFor(2500);
        // Both controllers are returned so the caller destroys the withdrawal screen first, then
        // the main screen.
        return new ActivityController<?>[] {main, screen};
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void chooseTier(Activity screen, String yuan) {
        RecyclerView tiers = screen.findViewById(R.id.recycler_game_view);
        // Only rows currently laid out are searched, so a tier scrolled off screen counts as
        // absent and fails the test.
        for (int i = 0; i < tiers.getChildCount(); i++) {
            TextView label = tiers.getChildAt(i).findViewById(R.id.text_view);
            // The label must equal the whole text with the 元 suffix, so "1" matches "1元" but not
            // "10元".
            if ((yuan + "元").contentEquals(label.getText())) {
                Members.click(label);
                return;
            }
        }
        throw new AssertionError(yuan + "元 not among the tiers");
    }

    @Test
    public void gameIncomeIsWithdrawnToAlipay() throws Exception {
        Store.Account account = member("gameearner");
        ActivityController<?>[] screens = openWithdrawal();
        Activity screen = screens[1].get();
        // The 25000 beans of game income are shown as 2.50.
        assertEquals("2.50", text(screen, R.id.tv_game_count));

        chooseTier(screen, "1");
        Members.click(screen.findViewById(R.id.tv_tixian_btn));
        Screens.waitFor(2500);
        assertEquals(1, WalletRoutes.withdrawals().size());
        assertEquals("1", WalletRoutes.withdrawals().get(0).cashAmount);
        // Beans are untouched because the withdrawal came out of game income.
        assertEquals(8000, account.beans);
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("提现申请已提交，等待审核"));
        // 2.50 minus the 1-yuan tier leaves 1.50, and the requested cash shows with two decimals
        // as 1.00元.
        assertEquals("1.50", text(screen, R.id.tv_game_count));
        assertEquals("1.00元", text(screen, R.id.tv_cash));

        // The game bill lists the income the game credited.
        Members.click(screen.findViewById(R.id.tv_sy_re));
        Intent bill = Shadows.shadowOf(screen).getNextStartedActivity();
        ActivityController<GameGetTaidouRecordActivity> records = Robolectric.buildActivity(GameGetTaidouRecordActivity.class, bill).setup();
        Screens.waitFor(1500);
        List<String> texts = Screens.texts(records.get());
        // The game bill lists the raw bean amount of the award, +25000, beside the title passed to
        // awardGame.
        assertTrue(texts.toString(), texts.contains("《星海战记》游戏收益") && texts.contains("+25000钛豆"));
        records.destroy();
        screens[1].destroy();
        screens[0].destroy();
    }

    @Test
    public void tierOverTheGameIncomeIsRefused() {
        Store.Account account = member("shortearner");
        ActivityController<?>[] screens = openWithdrawal();
        Activity screen = screens[1].get();
        // A 5-yuan tier exceeds the 2.50 of income, so it must be refused.
        chooseTier(screen, "5");
        Members.click(screen.findViewById(R.id.tv_tixian_btn));
        Screens.waitFor(1500);
        // The refusal shows in the dialog_money view, not a toast; no request is recorded and the
        // income is unchanged.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dialog_money).getVisibility());
        assertEquals("您的游戏收益余额不足", text(screen, R.id.monetEdit));
        assertTrue(WalletRoutes.withdrawals().isEmpty());
        assertEquals("2.50", text(screen, R.id.tv_game_count));
        assertEquals(8000, account.beans);
        screens[1].destroy();
        screens[0].destroy();
    }

    @Test
    public void billShowsTheGameIncome() {
        member("billreader");
        ActivityController<MainActivity> main = CoinExchangeTest.openMineEntry("我的账单");
        Intent intent = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<RecordDetailActivity> bill = Robolectric.buildActivity(RecordDetailActivity.class, intent).setup();
        Screens.waitFor(2500);
        List<String> texts = Screens.texts(bill.get());
        assertTrue(texts.toString(), texts.contains("《星海战记》游戏收益"));
        // The bill must show the signed entry +2.50元 as well as a plain 2.50元 total.
        assertTrue(texts.toString(), texts.contains("+2.50元"));
        assertTrue(texts.toString(), texts.contains("2.50元"));
        bill.destroy();
        main.destroy();
    }
}
