/*
 * One end-to-end test of the older invite screens against the shared backend. The friend account
 * submits the inviter's code on the invitation-code screen. The inviter then opens
 * InviteFriendByThreeActivity, waits for its figures, and taps the reminder, which leaves a
 * message in the store for the friend. The store reset and logout happen inside the test, not in a
 * @Before. Every controller opened is kept in opened and destroyed after the test.
 */
package com.brasaren.gameapp.invite;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.task.InvitationCodeActivity;
import com.brasaren.gameapp.ui.task.inviteFriend.InviteFriendByThreeActivity;
import com.game.sdk.util.MD5;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older invite screens: a friend writes the member's code on the invitation-code screen, then
 * the member's invite screen shows the activity, its reward tiers and what the invite earned, and
 * reminds the friend to withdraw.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTaskScreensTest {
    /**
     * A new list for each test instance; closeScreens destroys each controller in it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void friendWritesTheCodeAndTheInviteScreenShowsTheEarnings() {
        // With no @Before in this class, the reset and logout come first in the test itself.
        Backend.store().reset();
        AppUser.logout();
        Store.Account alice = Backend.store().register("alice11", "pass123", null);
        Store.Account bob = Backend.store().register("bobby12", "pass123", null);
        synchronized (Backend.store()) {
            // Account fields are written under the store's lock, as they are read everywhere else
            // in these tests.
            bob.alipayAccount = "bob@example.com";
        }

        AppUser.login(bob);
        ActivityController<InvitationCodeActivity> write = Robolectric.buildActivity(InvitationCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvitationCodeActivity.class).putExtra("taskId", "18")).setup();
        opened.add(write);
        ((EditText) write.get().findViewById(R.id.et_invite_code)).setText(MD5.createCode(alice.memId));
        AppUser.tap(write.get().findViewById(R.id.tv_invite_qd));
        AppUser.waitUntil(() -> "邀请码填写成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit closes the invitation-code screen.
        assertTrue(write.get().isFinishing());

        AppUser.login(alice);
        ActivityController<InviteFriendByThreeActivity> invite = Robolectric.buildActivity(InviteFriendByThreeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteFriendByThreeActivity.class).putExtra("taskId", "8")).setup();
        opened.add(invite);
        InviteFriendByThreeActivity screen = invite.get();
        TextView game = screen.findViewById(R.id.tv_invite_game);
        // The game-reward field is the last signal that the screen's data has loaded; the
        // assertions below read the other fields only after it reads "2000".
        AppUser.waitUntil(() -> "2000".equals(game.getText().toString()));
        // One friend wrote the code and 5000 is earned, the same inviter reward InviteFriendTest
        // checks as beans.
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_invite_friendNum)).getText().toString());
        assertEquals("5000", ((TextView) screen.findViewById(R.id.tv_invite_Earned)).getText().toString());
        assertEquals("10000", ((TextView) screen.findViewById(R.id.tv_invite_estimated)).getText().toString());
        assertEquals("如何赚5000游戏奖励", ((TextView) screen.findViewById(R.id.tv_earn_coins)).getText().toString());
        assertEquals("好友填写邀请码即得2000钛豆", ((TextView) screen.findViewById(R.id.tv_tip_two_content)).getText().toString());
        // Only the label and the start of the year are checked, so the exact start date isn't
        // fixed by the test.
        assertTrue(((TextView) screen.findViewById(R.id.tv_time)).getText().toString().startsWith("活动开始时间： 20"));

        // The friend list has loaded, so the reminder goes to bob as a message.
        AppUser.waitUntil(() -> screen.findViewById(R.id.li_friend_list).isShown());
        // Tapping remind is only valid once the friend list is shown, which the wait above
        // ensures.
        AppUser.tap(screen.findViewById(R.id.tv_remind));
        AppUser.waitUntil(() -> "已提醒1位好友".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (Backend.store()) {
            // The reminder is stored as a message addressed to the friend's member id, with the
            // withdrawal-reminder title.
            assertTrue(Backend.store().messages.stream().anyMatch(m -> m.memId == bob.memId && m.title.equals("提现提醒")));
        }
    }
}
