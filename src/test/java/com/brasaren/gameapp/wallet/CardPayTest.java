/*
 * Adds a bank card through BankListActivity and BankAddCardActivity, using the SMS code the
 * Backend stores. The list hands the card back as a BankModel.DataBean result extra, and the test
 * gives that card to a UnionPayDialog for a 100-coin top-up. The dialog's second page (ViewFlipper
 * child 1) takes the code. A wrong code must produce the error toast; the right one must end with
 * a not-paid toast, one unpaid order and no coins. Activities opened through open are collected
 * and taken down after each test. The listener fails the test if success or a completed payment is
 * reported.
 */
package com.brasaren.gameapp.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.model.BankModel;
import com.brasaren.gameapp.ui.dialog.UnionPayDialog;
import com.brasaren.gameapp.ui.mine.bank.BankAddCardActivity;
import com.brasaren.gameapp.ui.mine.bank.BankListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;
import backend.VipRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A coin top-up by bank card (UnionPayDialog): the card picked from the card list gets an SMS
 * code to its phone; a wrong code is refused, the right one leaves the order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPayTest {
    /**
     * The same number is typed as the card's phone and used to look up the code the backend sent.
     */
    private static final String PHONE = "13912345678";
    /**
     * Filled by open and walked by close after each test, so every built activity is torn down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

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
        for (ActivityController<?> controller : opened) {
            // Each controller goes through pause, stop and destroy so its lifecycle ends in order.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        // Fixed wait after setup so the screen's loads have finished before a caller reads its
        // views.
        Screens.waitFor(1500);
        return controller;
    }

    @Test
    public void topUpByCardAsksForTheCodeAndStaysUnpaid() {
        Store.Account me = Members.logIn("cardpay01");
        ActivityController<BankListActivity> list = open(BankListActivity.class, new Intent());
        BankListActivity picker = list.get();
        // iv_title_down starts the add-card screen; Robolectric only records the intent, which
        // open then builds.
        Members.click(picker.findViewById(R.id.iv_title_down));
        BankAddCardActivity add = open(BankAddCardActivity.class, Shadows.shadowOf(picker).getNextStartedActivity()).get();
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_account)).setText("6222021234567890128");
        ((EditText) add.findViewById(R.id.et_idcard)).setText("110101199001011234");
        ((EditText) add.findViewById(R.id.et_safecode)).setText("123");
        ((EditText) add.findViewById(R.id.et_time)).setText("12/30");
        ((EditText) add.findViewById(R.id.et_phone)).setText(PHONE);
        Members.click(add.findViewById(R.id.tv_smscode));
        // The code is read from the backend store for this phone and waited for, since it exists
        // only after the tap sends the request.
        Screens.waitUntil(() -> Backend.store().smsCode(PHONE) != null);
        ((EditText) add.findViewById(R.id.et_authCode)).setText(Backend.store().smsCode(PHONE));
        Members.click(add.findViewById(R.id.btn_submit));
        // Finishing the add screen is the sign that the card was accepted.
        Screens.waitUntil(add::isFinishing);

        // Back on the list the new card shows; tapping it hands it to the payment.
        list.pause().resume();
        RecyclerView cards = picker.findViewById(R.id.mRecycleView);
        Screens.waitUntil(() -> Screens.texts(picker).contains("尾号0128"));
        // Tapping the first row sets the list's result intent, which carries the card under
        // GET_BANK_INFO.
        cards.getChildAt(0).performClick();
        BankModel.DataBean card = (BankModel.DataBean) Shadows.shadowOf(picker).getResultIntent()
                .getSerializableExtra(BankListActivity.GET_BANK_INFO);

        // A fresh host activity for the dialog, opened through open so that it is also destroyed
        // after the test.
        Activity host = open(BankListActivity.class, new Intent()).get();
        UnionPayDialog pay = new UnionPayDialog(host).setParams("cardpay01", "0").setBanCardInfo(card);
        pay.setPayNativeListener(new UnionPayDialog.UnionPayNativeListener() {
            @Override
            public void paySuccess(String msg) {
                // Either callback firing would mean the payment was reported as done, which this
                // flow must never reach.
                throw new AssertionError(msg);
            }

            @Override
            public void unionPayed(String msg) {
                throw new AssertionError(msg);
            }

            @Override
            public void resetBankCard() {
            }
        });
        pay.show();
        ((EditText) pay.findViewById(R.id.et_inputMoney)).setText("100");
        pay.findViewById(R.id.btn_submit).performClick();
        ViewFlipper pages = pay.findViewById(R.id.viewflipper);
        Screens.waitUntil(() -> pages.getDisplayedChild() == 1);
        // The hint masks all but the last four digits of PHONE: seven asterisks followed by 5678.
        assertEquals("短信已发送：*******5678", ((TextView) pay.findViewById(R.id.tvSmsHint)).getText().toString());

        String sent = Backend.store().smsCode(PHONE);
        // The code goes into the first child of pswView. No button is pressed, because entering
        // the code is what the waits below expect to trigger the check.
        EditText code = (EditText) ((ViewGroup) pay.findViewById(R.id.pswView)).getChildAt(0);
        // The chosen code always differs from the sent one: it is 000000 unless 000000 was sent,
        // in which case it is 111111.
        code.setText("000000".equals(sent) ? "111111" : "000000");
        Screens.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(sent);
        // String.valueOf turns a missing toast into "null" so that contains does not throw while
        // waiting.
        Screens.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("未支付"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("银行未确认扣款"));
        assertEquals(1, VipRoutes.orders().size());
        assertEquals("100", VipRoutes.orders().get(0).amount);
        assertFalse(VipRoutes.orders().get(0).paid);
        // The coin balance stays at 0 because the order remains unpaid.
        assertEquals(0, me.ptb, 0);
        pay.dismiss();
    }
}
