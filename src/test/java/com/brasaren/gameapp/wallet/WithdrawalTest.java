/*
 * Covers the bean wallet: adding and unbinding bank cards, withdrawing beans through
 * WithdrawalFirstActivity and TixianActivity, and refusals for too few beans, a missing Alipay
 * binding and a wrong SMS code. next() builds whichever activity the last one started. member()
 * prepares an account, chooseTier() taps a tier in two lists, and addCard() fills the card form
 * with the code the Backend stored. Each test starts from a reset store. Beans follow the rules of
 * 10000 per yuan for a non-member, so 25000 becomes 15000 after a 1-yuan withdrawal.
 */
package com.brasaren.gameapp.wallet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.mine.bank.BankAddCardActivity;
import com.brasaren.gameapp.ui.mine.bank.BankListActivity;
import com.brasaren.gameapp.ui.withdraw.TaidouBillActivity;
import com.brasaren.gameapp.ui.withdraw.TixianActivity;
import com.brasaren.gameapp.ui.withdraw.WithdrawalFirstActivity;
import com.brasaren.gameapp.ui.withdraw.WithdrawalRecoveryActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.Store;
import backend.WalletRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wallet: a bank card added shows in the list; beans are withdrawn and the record shows. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void clean() {
        Backend.store().reset();
    }

    private static Activity next(Activity from) {
        // Builds whatever activity was started last, resolving its class from the intent's
        // component name, so one helper serves every screen in the chain.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Fixed wait so the new screen's loads finish before the caller reads it.
            Screens.waitFor(1500);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A member with a phone and an Alipay account bound, and the given beans. */
    private static Store.Account member(String name, long beans) {
        Store.Account account = Members.logIn(name);
        synchronized (Backend.store()) {
            account.mobile = "13800000000";
            account.alipayAccount = "alipay@example.com";
            account.beans = beans;
        }
        return account;
    }

    /** Clicks the withdrawal tier of this many yuan, then its first option. */
    private static void chooseTier(Activity screen, String yuan) {
        // Two taps: the tier in rv_conventional, then the entry with the same label in rv_choose;
        // each wait lets the lists update after a tap.
        clickText(screen.findViewById(R.id.rv_conventional), yuan + "元");
        Screens.waitFor(500);
        clickText(screen.findViewById(R.id.rv_choose), yuan + "元");
        Screens.waitFor(300);
    }

    private static void clickText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.text_view);
            // Rows without a text_view are skipped rather than failing the lookup.
            if (label != null && text.contentEquals(label.getText())) {
                Members.click(label);
                return;
            }
        }
        // Reaching here means no laid-out row carried the label.
        throw new AssertionError(text + " not in the list");
    }

    /** Adds a card from the card list, typing the code the stand-in sent or another one. */
    private static Activity addCard(Activity cards, boolean rightCode) {
        // Uses the default card number, whose last four digits are what the list checks as 尾号0128.
        return addCard(cards, rightCode, "6222021234567890128");
    }

    private static Activity addCard(Activity cards, boolean rightCode, String cardNumber) {
        // iv_title_down starts the add-card screen, which next builds from the recorded intent.
        Members.click(cards.findViewById(R.id.iv_title_down));
        Activity add = next(cards);
        assertEquals(BankAddCardActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_account)).setText(cardNumber);
        ((EditText) add.findViewById(R.id.et_idcard)).setText("110101199001011234");
        ((EditText) add.findViewById(R.id.et_safecode)).setText("123");
        ((EditText) add.findViewById(R.id.et_time)).setText("12/30");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13912345678");
        Members.click(add.findViewById(R.id.tv_smscode));
        Screens.waitFor(1500);
        // The code the backend stored for the card's phone after the tv_smscode tap.
        String sent = Backend.store().smsCode("13912345678");
        // The wrong code always differs from the sent one: 000000, or 111111 if 000000 was sent.
        String code = rightCode ? sent : ("000000".equals(sent) ? "111111" : "000000");
        ((EditText) add.findViewById(R.id.et_authCode)).setText(code);
        Members.click(add.findViewById(R.id.btn_submit));
        Screens.waitFor(1500);
        // Returned so callers can check isFinishing: true when the card was accepted, false when
        // it was refused.
        return add;
    }

    @Test
    public void addCardWithdrawAndSeeTheRecord() throws Exception {
        Store.Account account = member("withdrawer", 25000);
        Activity cards = Robolectric.buildActivity(BankListActivity.class,
                new Intent().putExtra(BankListActivity.RESCISSION, true)).setup().get();
        Screens.waitFor(1000);
        Activity add = addCard(cards, true);
        assertTrue(add.isFinishing());
        // A new list instance is built so the cards are loaded afresh from the backend.
        Activity again = Robolectric.buildActivity(BankListActivity.class,
                new Intent().putExtra(BankListActivity.RESCISSION, true)).setup().get();
        Screens.waitFor(1500);
        assertTrue(Screens.texts(again).toString(), Screens.texts(again).contains("尾号0128"));

        Activity withdraw = Robolectric.buildActivity(WithdrawalFirstActivity.class).setup().get();
        Screens.waitFor(2500);
        assertEquals("25000", ((TextView) withdraw.findViewById(R.id.tv_taidou_count)).getText().toString());
        chooseTier(withdraw, "1");
        Members.click(withdraw.findViewById(R.id.tv_tixian_btn));
        Screens.waitFor(2500);
        // The 1-yuan tier costs 10000 beans for a non-member, so 25000 − 10000 = 15000.
        assertEquals(15000, account.beans);
        assertTrue(Screens.texts(withdraw).toString(), Screens.texts(withdraw).contains("提现申请已提交，等待审核"));
        assertEquals("15000", ((TextView) withdraw.findViewById(R.id.tv_taidou_count)).getText().toString());
        assertEquals("1.00元", ((TextView) withdraw.findViewById(R.id.tv_cash)).getText().toString());
        // No network-failure toast appeared at any point in the withdrawal.
        assertFalse(ShadowToast.showedToast(withdraw.getString(R.string.net_bad_tip)));

        Members.click(withdraw.findViewById(R.id.tv_record));
        Activity records = next(withdraw);
        assertEquals(WithdrawalRecoveryActivity.class, records.getClass());
        List<String> texts = Screens.texts(records);
        // The record shows the 1-yuan amount as +￥1 with a pending-review status.
        assertTrue(texts.toString(), texts.contains("+￥1"));
        assertTrue(texts.toString(), texts.contains("待审核"));

        // The bean bill lists the withdrawal's beans.
        Activity bill = Robolectric.buildActivity(TaidouBillActivity.class).setup().get();
        Screens.waitFor(1500);
        texts = Screens.texts(bill);
        assertTrue(texts.toString(), texts.contains("提现1元"));
        assertEquals("15000", ((TextView) bill.findViewById(R.id.tv_taidou_count)).getText().toString());
    }

    @Test
    public void theOlderScreenWithdrawsTheChosenTier() {
        Store.Account account = member("oldwithdrawer", 25000);
        Activity tixian = Robolectric.buildActivity(TixianActivity.class).setup().get();
        Screens.waitFor(2500);
        RecyclerView tiers = tixian.findViewById(R.id.tixian_recyclerview);
        Members.click(tiers.getChildAt(0));
        Members.click(tixian.findViewById(R.id.tixian_tixian));
        // The first row of the older screen must be the 1-yuan tier: the balance drops by 10000,
        // to 15000.
        Screens.waitUntil(() -> account.beans == 15000);
        assertEquals("提现申请已提交，等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(15000, account.beans);
    }

    @Test
    public void withdrawalOverTheBalanceIsRefused() {
        Store.Account account = member("shortwithdrawer", 25000);
        Activity withdraw = Robolectric.buildActivity(WithdrawalFirstActivity.class).setup().get();
        Screens.waitFor(2500);
        // 5 yuan needs 50000 beans, more than 25000, so the withdrawal is refused by toast and the
        // balance is untouched.
        chooseTier(withdraw, "5");
        Members.click(withdraw.findViewById(R.id.tv_tixian_btn));
        Screens.waitFor(2000);
        assertEquals("金币数量不足", ShadowToast.getTextOfLatestToast());
        assertEquals(25000, account.beans);
        assertTrue(WalletRoutes.withdrawals().isEmpty());
    }

    @Test
    public void withdrawingWithoutAlipayAsksToBindAndTheCancelledAuthorisationBindsNothing() {
        Store.Account account = member("noalipay", 25000);
        synchronized (Backend.store()) {
            // Alipay is cleared after member() bound it, so the withdrawal shows the bind prompt
            // instead of sending a request.
            account.alipayAccount = null;
        }
        Activity withdraw = Robolectric.buildActivity(WithdrawalFirstActivity.class).setup().get();
        Screens.waitFor(2500);
        chooseTier(withdraw, "1");
        Members.click(withdraw.findViewById(R.id.tv_tixian_btn));
        Screens.waitFor(500);
        assertTrue(Screens.texts(withdraw).contains("请您绑定支付宝！"));
        // tv_confirm_btn starts Alipay authorization, which ends in the failure toast here and
        // leaves no account bound.
        Members.click(withdraw.findViewById(R.id.tv_confirm_btn));
        Screens.waitUntil(() -> "支付宝授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付宝授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(account.alipayAccount);
        assertTrue(WalletRoutes.withdrawals().isEmpty());
    }

    @Test
    public void cardWithAWrongCodeIsNotAdded() {
        // No beans are needed, since only the card flow is tested.
        member("wrongcode", 0);
        Activity cards = Robolectric.buildActivity(BankListActivity.class,
                new Intent().putExtra(BankListActivity.RESCISSION, true)).setup().get();
        Screens.waitFor(1000);
        // With a wrong code the add screen stays open and the error toast shows.
        Activity add = addCard(cards, false);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        Activity again = Robolectric.buildActivity(BankListActivity.class,
                new Intent().putExtra(BankListActivity.RESCISSION, true)).setup().get();
        Screens.waitFor(1500);
        assertFalse(Screens.texts(again).toString(), Screens.texts(again).contains("尾号0128"));
    }

    @Test
    public void theCardLeftAfterAnUnbindCanBeChosen() {
        member("twocards", 0);
        Activity cards = Robolectric.buildActivity(BankListActivity.class,
                new Intent().putExtra(BankListActivity.RESCISSION, true)).setup().get();
        Screens.waitFor(1000);
        addCard(cards, true);
        // A second, different card number gives the list two rows.
        addCard(cards, true, "6222021234567890136");
        Activity list = Robolectric.buildActivity(BankListActivity.class,
                new Intent().putExtra(BankListActivity.RESCISSION, true)).setup().get();
        Screens.waitFor(1500);
        RecyclerView rows = list.findViewById(R.id.mRecycleView);
        assertEquals(2, rows.getChildCount());

        // The second card is unbound; the list reloads with the first card alone, which a tap chooses.
        Members.click(rows.getChildAt(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // rows is the same RecyclerView, so its count dropping to 1 shows that the list reloaded
        // in place after the unbind.
        Screens.waitUntil(() -> rows.getChildCount() == 1);
        Members.click(rows.getChildAt(0));
        Screens.waitFor(300);
        // A checked cb_item_tag marks the card that the tap chose.
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.cb_item_tag)).isChecked());
    }
}
