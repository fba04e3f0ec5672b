/*
 * Drives IncomeTransferActivity to move game income between two Backend accounts. The sender gets
 * income through WalletRoutes.awardGame, and the screen starts with balance and phone extras that
 * match it. transfer() types a phone and an amount and taps confirm; a valid transfer then needs
 * the sure button in the confirmation dialog. The tests check the toasts for an unknown phone and
 * for an amount over the balance. They also check the balance shown after a transfer, each
 * account's game income in beans, and the sender's bill.
 */
package com.brasaren.gameapp.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.mine.IncomeTransferActivity;
import com.brasaren.gameapp.ui.mine.RecordDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.Store;
import backend.WalletRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Game income transferred to another member by phone number; an unknown number is refused. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTransferTest {
    /**
     * Set by each test; close destroys it even when an assertion failed, and skips it if the test
     * ended before opening it.
     */
    private ActivityController<IncomeTransferActivity> screen;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void clean() {
        Backend.store().reset();
    }

    @After
    public void close() {
        if (screen != null) {
            screen.destroy();
        }
    }

    /**
     * A fixed wait after confirm gives the backend's answer time to reach the screen before the
     * test reads toasts or dialogs.
     */
    private void transfer(String phone, String yuan) {
        ((EditText) screen.get().findViewById(R.id.input_phone)).setText(phone);
        ((EditText) screen.get().findViewById(R.id.input_money)).setText(yuan);
        Members.click(screen.get().findViewById(R.id.Confirm_transfer));
        Screens.waitFor(1500);
    }

    @Test
    public void incomeMovesToTheMemberOfThePhoneAndAnUnknownPhoneIsRefused() {
        Store.Account sender = Members.logIn("sender");
        // Registered with the phone the transfer targets; only the sender is logged in.
        Store.Account receiver = Backend.store().register("receiver", "secret123", "13900000002");
        synchronized (Backend.store()) {
            sender.mobile = "13800000001";
        }
        WalletRoutes.awardGame(sender, "S", 25000, "《星海战记》游戏收益");
        // The extras must agree with the award: 25000 beans is 2.50, and the screen's balance
        // starts from the extra.
        Bundle extras = new Bundle();
        extras.putString("balance", "2.50");
        extras.putString("phoneNumber", "13800000001");
        screen = Robolectric.buildActivity(IncomeTransferActivity.class, new Intent().putExtras(extras)).setup();

        // A number with no registered account is refused by toast before any confirmation dialog.
        transfer("13700000000", "1");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

        transfer("13900000002", "1");
        // A valid number opens a confirmation dialog, and its sure button sends the transfer.
        Members.click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        Screens.waitFor(1500);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("您可到账单中查看详情", ((TextView) result.findViewById(R.id.message)).getText().toString());
        assertEquals("1.50", ((TextView) screen.get().findViewById(R.id.balance)).getText().toString());
        // One yuan moves 10000 beans: the sender has 25000 − 10000 = 15000 left and the receiver
        // gets 10000.
        assertEquals(15000, WalletRoutes.gameIncome(sender));
        assertEquals(10000, WalletRoutes.gameIncome(receiver));
        result.dismiss();

        // The sender's bill lists the transfer among the game income.
        ActivityController<RecordDetailActivity> bill = Robolectric.buildActivity(RecordDetailActivity.class).setup();
        Screens.waitFor(2000);
        List<String> texts = Screens.texts(bill.get());
        // Destroyed before the check so the activity is closed even when the assertion fails.
        bill.destroy();
        assertTrue(texts.toString(), texts.contains("转账给13900000002") && texts.contains("-1.00元"));
    }

    @Test
    public void aDecimalTransferLeavesTheBalanceInCentsAndLaterChecksUseIt() {
        Store.Account sender = Members.logIn("sender");
        Backend.store().register("receiver", "secret123", "13900000002");
        synchronized (Backend.store()) {
            sender.mobile = "13800000001";
        }
        // 11000 beans is the 1.10 passed as the balance extra.
        WalletRoutes.awardGame(sender, "S", 11000, "《星海战记》游戏收益");
        Bundle extras = new Bundle();
        extras.putString("balance", "1.10");
        extras.putString("phoneNumber", "13800000001");
        screen = Robolectric.buildActivity(IncomeTransferActivity.class, new Intent().putExtras(extras)).setup();

        transfer("13900000002", "1");
        Members.click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        Screens.waitFor(1500);
        ShadowDialog.getLatestDialog().dismiss();
        // 1.10 − 1 leaves 0.10, shown with two decimals.
        assertEquals("0.10", ((TextView) screen.get().findViewById(R.id.balance)).getText().toString());

        // What is left is 0.10, so a second transfer of 1 is refused on the screen.
        transfer("13900000002", "1");
        // 0.10 is below 1, so the screen refuses the transfer, and the sender keeps 1000 beans
        // (0.10).
        assertEquals("输入的游戏收益大于可转游戏收益，请重新填写", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, WalletRoutes.gameIncome(sender));
    }
}
