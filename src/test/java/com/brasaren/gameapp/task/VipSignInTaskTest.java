/*
 * Runs the task screen under Robolectric against the in-process backend for a member whose
 * membership ends 20 days after the store's clock. The test waits for the three task rows and
 * checks that tapping the second row only raises a toast pointing to the first row. It then taps
 * the first row and checks the bean balance and that row's done state. Each read or write of the
 * account's fields happens inside synchronized on the store, so it goes through the store's lock.
 */
package com.brasaren.gameapp.task;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.task.OldTaskActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The members' sign-in tasks (OldTaskActivity): a month member is sent to the month task when
 * tapping another tier's, signs in there for its beans, and the row then shows it done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VipSignInTaskTest {
    private ActivityController<OldTaskActivity> controller;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void closeScreen() {
        // The controller is still null when a test fails before building the screen, so the null
        // check keeps teardown from throwing over the real failure.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void monthMemberSignsInOnTheMonthTask() {
        // Starts from an empty store, so no earlier sign-in marks the row as done or adds beans
        // before the assertion on 100.
        Backend.store().reset();
        Store.Account account = Members.logIn("member31");
        synchronized (Backend.store()) {
            // 86,400,000 ms is one day, so this sets vipUntil to the store's now plus
            // 1,728,000,000 ms.
            account.vipUntil = Backend.store().now() + 86_400_000L * 20;
        }
        controller = Robolectric.buildActivity(OldTaskActivity.class).setup();
        OldTaskActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recycler_task);
        Screens.waitUntil(() -> list.getChildCount() == 3);
        // waitUntil only polls; this assertion fails with both counts if the rows never arrived.
        assertEquals(3, list.getChildCount());
        assertEquals("月会员签到", ((TextView) list.getChildAt(0).findViewById(R.id.tv_btn)).getText().toString());

        Members.click(list.getChildAt(1).findViewById(R.id.li_task));
        Screens.waitUntil(() -> "请在月会员任务签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请在月会员任务签到", ShadowToast.getTextOfLatestToast());

        Members.click(list.getChildAt(0).findViewById(R.id.li_task));
        Screens.waitUntil(() -> "任务完成".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (Backend.store()) {
            assertEquals(100, account.beans);
        }
        // The label changes only after the sign-in answer comes back, so the test waits for it
        // before checking that the row is disabled.
        Screens.waitUntil(() -> "已签到".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_btn)).getText().toString()));
        assertFalse(list.getChildAt(0).findViewById(R.id.li_task).isEnabled());
    }
}
