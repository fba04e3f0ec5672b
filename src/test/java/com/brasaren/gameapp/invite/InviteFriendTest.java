/*
 * Tests of the invite flow against a shared backend, run as two or three accounts in one app
 * process. Each test resets the store, logs out and registers two accounts. AppUser.login rewrites
 * only the saved token and member id, so switching users needs no restart. Screens are opened with
 * the extras the task list would pass, and the tests wait with AppUser.waitUntil until a loaded
 * value or a toast appears. Bean balances are read from the registered account objects inside
 * synchronized (Backend.store()), so each read is made under the store's lock.
 */
package com.brasaren.gameapp.invite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.task.FriendShareActivity;
import com.brasaren.gameapp.ui.task.FriendsListActivity;
import com.brasaren.gameapp.ui.task.NewFriendInviteActivity;
import com.brasaren.gameapp.ui.task.NewFriendsListActivity;
import com.brasaren.gameapp.ui.task.NewWriteInviteCodeActivity;
import com.game.sdk.util.MD5;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Inviting friends: the invite screen shows the member's code and its QR poster, a second account
 * writes that code, and the first account's friend list then shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendTest {
    /**
     * Set in setUp for every test; the tests read beans from these same objects after server
     * calls, under the store's lock.
     */
    private Store.Account alice;
    private Store.Account bob;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() {
        // The reset comes first so the same usernames can be registered again in each test.
        Backend.store().reset();
        // Clears any login saved by an earlier test before the accounts are made.
        AppUser.logout();
        alice = Backend.store().register("alice01", "pass123", null);
        bob = Backend.store().register("bobby02", "pass123", null);
    }

    /** The extras the task list gives the invite screens. */
    private static Intent taskIntent(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        Bundle bundle = new Bundle();
        // Both keys are present with empty values, as the invite screens receive them here.
        bundle.putString("task", "");
        bundle.putString("taskId", "");
        intent.putExtras(bundle);
        return intent;
    }

    private static NewWriteInviteCodeActivity openWriteScreen() {
        NewWriteInviteCodeActivity write = Robolectric.buildActivity(NewWriteInviteCodeActivity.class,
                taskIntent(NewWriteInviteCodeActivity.class)).setup().get();
        TextView reward = write.findViewById(R.id.tv_count);
        // The reward field shows "2000" only once the screen's data has arrived, so submit is
        // never tapped on a screen that hasn't loaded.
        AppUser.waitUntil(() -> "2000".equals(reward.getText().toString()));
        return write;
    }

    /** Types the code and taps submit, as a user does, then waits for the toast. */
    private static void submit(NewWriteInviteCodeActivity write, String code) {
        // With the toasts reset, the latest toast is null until this submit answers, so the wait
        // below cannot pass on an older toast.
        ShadowToast.reset();
        ((EditText) write.findViewById(R.id.et_invite_code)).setText(code);
        // AppUser.tap clears the click-time limit, so repeated submits on one screen are not
        // dropped.
        AppUser.tap(write.findViewById(R.id.tv_sumbit_btn));
        AppUser.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void secondAccountWritesFirstsCodeAndShowsInFirstsFriendList() {
        AppUser.login(alice);
        Activity invite = Robolectric.buildActivity(NewFriendInviteActivity.class,
                taskIntent(NewFriendInviteActivity.class)).setup().get();
        TextView rule = invite.findViewById(R.id.tv_rule);
        // Waits for both the rule text and the poster pager's adapter; the code and the poster are
        // read only after both are set.
        AppUser.waitUntil(() -> rule.getText().length() > 0 && ((ViewPager) invite.findViewById(R.id.view_pager)).getAdapter() != null);
        Screens.waitFor(100);
        // The code field shows a prefix before the code, and the prefix's length is cut off to
        // leave the bare code.
        String code = ((TextView) invite.findViewById(R.id.tv_invite_code)).getText().toString()
                .substring("邀请码：".length());
        assertEquals(6, code.length());
        // The middle poster shows the same code and a QR image of the share page.
        ViewPager pager = invite.findViewById(R.id.view_pager);
        assertNotNull("share details arrived", pager.getAdapter());
        List<String> texts = Screens.texts(invite);
        assertTrue(texts.toString(), texts.contains("好友填写你的邀请码后，你可获得5000钛豆"));
        ImageView qr = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.iv_vcode);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        // The QR bitmap is 400 pixels wide.
        assertEquals(400, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());

        // Switches to the second account in the same process; the invite screen above stays open.
        AppUser.login(bob);
        NewWriteInviteCodeActivity write = openWriteScreen();
        submit(write, code);
        assertEquals("邀请码填写成功！", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the write screen.
        assertTrue(write.isFinishing());
        synchronized (Backend.store()) {
            // The writer gets 2000 and the inviter 5000, the amounts the write screen and the
            // invite rule show.
            assertEquals(2000, bob.beans);
            assertEquals(5000, alice.beans);
        }

        AppUser.login(alice);
        // The friends list is given a "taskId" extra, here empty.
        Activity friends = Robolectric.buildActivity(NewFriendsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewFriendsListActivity.class).putExtra("taskId", ""))
                .setup().get();
        AppUser.waitUntil(() -> Screens.texts(friends).contains("bobby02"));
        Screens.print(friends);
        List<String> shown = Screens.texts(friends);
        assertTrue(shown.toString(), shown.contains("bobby02"));
        // The count line shows one invited friend, matching the single successful submit.
        assertTrue(shown.toString(), shown.contains("我邀请的好友: 1个"));
        assertTrue(shown.toString(), shown.contains("已注册"));
    }

    @Test
    public void ownCodeUnknownCodeEmptyCodeAndSecondCodeAreRefused() {
        // MD5.createCode turns a member id into that member's invite code; the last test checks
        // that it equals what the invite screen copies.
        String aliceCode = MD5.createCode(alice.memId);
        AppUser.login(alice);
        NewWriteInviteCodeActivity write = openWriteScreen();
        submit(write, aliceCode);
        assertEquals("不能填写自己的邀请码", ShadowToast.getTextOfLatestToast());
        // A six-character code that belongs to no account.
        submit(write, "ZZZZZZ");
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        // The screen itself refuses an empty code and sends nothing.
        submit(write, "   ");
        assertEquals("请输入或粘贴邀请码", ShadowToast.getTextOfLatestToast());
        // None of the three refusals closes the screen, so the same screen takes every submit.
        assertFalse(write.isFinishing());
        synchronized (Backend.store()) {
            // No refused submit changes the balance.
            assertEquals(0, alice.beans);
        }

        // A code is written once per account.
        Store.Account carol = Backend.store().register("carol03", "pass123", null);
        AppUser.login(bob);
        NewWriteInviteCodeActivity bobWrite = openWriteScreen();
        // The lower-cased code is still accepted, so codes match regardless of case.
        submit(bobWrite, aliceCode.toLowerCase());
        assertEquals("邀请码填写成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(bobWrite.isFinishing());
        // A fresh write screen is needed because the successful submit closed the last one.
        bobWrite = openWriteScreen();
        submit(bobWrite, MD5.createCode(carol.memId));
        assertEquals("您已填写过邀请码", ShadowToast.getTextOfLatestToast());
        synchronized (Backend.store()) {
            // The second, refused code leaves every balance as it was after the first success, and
            // the third account earns nothing.
            assertEquals(2000, bob.beans);
            assertEquals(5000, alice.beans);
            assertEquals(0, carol.beans);
        }

        // Carol writes Alice's code too; the older friends screen lists both friends.
        AppUser.login(carol);
        // The third account's submit result is not asserted here; the friends list below shows it
        // went through.
        submit(openWriteScreen(), aliceCode);
        AppUser.login(alice);
        // The controller is kept so this screen is paused, stopped and destroyed at the end.
        ActivityController<FriendsListActivity> friends = Robolectric.buildActivity(FriendsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendsListActivity.class).putExtra("taskId", "")).setup();
        // The wait is for the friend added last; the check below then expects the earlier friend
        // to be listed as well.
        AppUser.waitUntil(() -> Screens.texts(friends.get()).contains("carol03"));
        assertTrue(Screens.texts(friends.get()).toString(), Screens.texts(friends.get()).contains("bobby02"));
        friends.pause().stop().destroy();
    }

    @Test
    public void copiedCodePastesIntoTheWriteScreenAndSharingEndsInTheShareCallback() {
        AppUser.login(alice);
        Activity invite = Robolectric.buildActivity(NewFriendInviteActivity.class,
                taskIntent(NewFriendInviteActivity.class)).setup().get();
        AppUser.waitUntil(() -> ((ViewPager) invite.findViewById(R.id.view_pager)).getAdapter() != null);
        // Copying puts the code on the clipboard, where the write screen's paste finds it at the
        // end of this test.
        AppUser.tap(invite.findViewById(R.id.tv_copy_invite_code_btn));
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        // The share option hands the invite's title and link to the share stand-in, which reports
        // a cancelled share to the screen's callback; a cancelled share earns nothing.
        ShadowLog.clear();
        // Clearing the log first means the waits and checks below see only this share's messages.
        AppUser.tap(invite.findViewById(R.id.tv_share_link_btn));
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        AppUser.tap(options.findViewById(R.id.ll_wx));
        AppUser.waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(log -> "取消！".equals(log.msg)));
        // The message expected in the log is built from the username and a share link that ends in
        // the member's invite code.
        String shared = "Wechat share: alice01邀请你一起玩游戏 https://share.example/invite.html?code=" + MD5.createCode(alice.memId);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> shared.equals(log.msg)));
        // Choosing a share target closes the options dialog.
        assertFalse(options.isShowing());
        synchronized (Backend.store()) {
            assertEquals(0, alice.beans);
        }

        // The share task's screen: a QQ share ends in the share callback's cancel toast.
        Activity shareTask = Robolectric.buildActivity(FriendShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendShareActivity.class)
                        .putExtra("taskId", "102").putExtra("position", 0)).setup().get();
        Screens.waitFor(100);
        AppUser.tap(shareTask.findViewById(R.id.tvInvite));
        Dialog taskOptions = ShadowDialog.getLatestDialog();
        // Reset after the dialog opens and before the tap, so the wait below can only be met by
        // the share callback's toast.
        ShadowToast.reset();
        AppUser.tap(taskOptions.findViewById(R.id.ll_qq));
        AppUser.waitUntil(() -> "取消分享".equals(ShadowToast.getTextOfLatestToast()));

        AppUser.login(bob);
        NewWriteInviteCodeActivity write = openWriteScreen();
        AppUser.tap(write.findViewById(R.id.tv_copy_btn));
        // The clipboard still holds the inviter's code copied above; switching the saved login did
        // not clear it.
        assertEquals(MD5.createCode(alice.memId),
                ((EditText) write.findViewById(R.id.et_invite_code)).getText().toString());
    }
}
