/*
 * Opens WithdrawalFirstActivity for a logged-in member, taps the rules entry and checks that the
 * dialog's text equals the tier rules the Backend supplies. The text arrives after the dialog
 * opens, so the test waits for its known prefix before comparing the whole string.
 */
package com.brasaren.gameapp.wallet;

import android.app.Dialog;
import android.widget.TextView;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.withdraw.WithdrawalFirstActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** The bean withdrawal screen's rules: the dialog shows the withdrawal tiers the server offers. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalRulesTest {
    /**
     * Assigned in the test; close runs pause, stop and destroy on it, so each test must open it.
     */
    private ActivityController<WithdrawalFirstActivity> screen;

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
        screen.pause().stop().destroy();
    }

    @Test
    public void rulesShowTheTiers() {
        Members.logIn("rules01");
        screen = Robolectric.buildActivity(WithdrawalFirstActivity.class).setup();
        Screens.waitFor(2000);
        // tv_back_gz opens the rules dialog, which is then taken as the latest dialog.
        Members.click(screen.get().findViewById(R.id.tv_back_gz));
        Dialog rules = ShadowDialog.getLatestDialog();
        TextView text = rules.findViewById(R.id.tv_content);
        // The dialog may show before its content loads, so the test waits for the prefix before
        // comparing.
        Screens.waitUntil(() -> text.getText().toString().startsWith("钛豆提现档位"));
        assertEquals("钛豆提现档位：1元需10000钛豆；1元（会员）需5000钛豆；5元需50000钛豆；10元需100000钛豆；"
                + "会员另可提现10-200元自选金额；提现申请提交后等待审核。", text.getText().toString());
        rules.dismiss();
    }
}
