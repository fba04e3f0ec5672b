/*
 * Robolectric tests that drive the game detail screen against the in-process backend, which is
 * started once per class. Each test resets the backend's store and the saved login, opens
 * GameDetailActivity for a game id, and reads the screen's texts after the app's loading has had
 * time to run. Rating a game means touching the star bar, which starts the comment screen.
 * Robolectric only records started activities, so the tests build that screen by hand from the
 * captured intent, then read the detail screen again to see what the backend now returns.
 */
package com.brasaren.gameapp.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.home.CommentActivity;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.game.sdk.util.MD5;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A game's detail screen (info, gifts, servers, comments from the stand-in) and writing a comment
 * from it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {
    @BeforeClass
    public static void startBackend() {
        // The backend is started once for the whole class; each test returns its store to the
        // seeded data in reset.
        Backend.start();
    }

    @Before
    public void reset() {
        // The seeded comments asserted below, such as 画面很棒，剧情也不错 and 坐骑很帅, are present again after
        // this reset.
        Backend.store().reset();
        // Clearing the login keeps a member logged in by one test from carrying over;
        // emptyOrLoggedOutCommentIsNotSent depends on starting logged out.
        AppLoginControl.clearLogin();
    }

    private static Activity openGame(String gameId) {
        // The activity reads which game to show from the gameId extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameId", gameId);
        // setup() runs the activity through create, start and resume, so its loading requests are
        // sent before the wait.
        Activity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        // Waits so the detail data loaded from the backend is on screen before callers read its
        // texts.
        Screens.waitFor(2000);
        return detail;
    }

    /** Touches the detail screen's rating stars at the last star, as a user rates the game. */
    private static Intent rate(Activity detail) {
        // The star bar is looked up by id on the detail screen, so a test must open the detail
        // screen before rating.
        View stars = detail.findViewById(R.id.touch_star_rating);
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, with no DOWN before it. x = 10000 lies past the right end of
        // any real bar, so the touch counts as the last star, which the first test expects to
        // arrive as a rate extra of 10.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10000f, 1f, 0));
        // The star bar's touch starts CommentActivity. Robolectric records that intent instead of
        // starting the activity, so it is returned for the caller to build.
        return Shadows.shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void openGameWriteCommentSeeItListed() {
        // Commenting needs a logged-in member; player1 is also the name expected next to the new
        // comment.
        Members.logIn("player1");
        Activity detail = openGame("1001");
        List<String> texts = Screens.texts(detail);
        // Name, description, gift, the game's own voucher, today's server and the seeded comments.
        assertTrue(texts.toString(), texts.contains("星海远征"));
        assertTrue(texts.toString(), texts.contains("新人抵用金"));
        assertFalse(texts.toString(), texts.contains("周末抵用金"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("驾驶星舰探索未知星域")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("星海远征新手礼包")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("星海2服")));
        assertTrue(texts.toString(), texts.contains("画面很棒，剧情也不错"));

        // A rating touch is how this screen leads to writing a comment; no separate write button
        // is used.
        Intent write = rate(detail);
        assertEquals(CommentActivity.class.getName(), write.getComponent().getClassName());
        // The last star is sent as the top rating, 10.
        assertEquals(10, write.getIntExtra("rate", 0));
        Activity comment = Robolectric.buildActivity(CommentActivity.class, write).setup().get();
        ((EditText) comment.findViewById(R.id.et_content)).setText("越玩越上头");
        // Submitting sends the comment to the backend; the screen finishes only after the backend
        // answers, hence the wait.
        comment.findViewById(R.id.btn_submit).performClick();
        Screens.waitFor(2000);
        assertTrue(comment.isFinishing());

        // The detail screen stays open underneath, so reading it again shows that it refreshed its
        // comment list and score.
        texts = Screens.texts(detail);
        assertTrue(texts.toString(), texts.contains("越玩越上头"));
        assertTrue(texts.toString(), texts.contains("player1"));
        // The score is the average of the ratings 10, 6 and 10.
        assertTrue(texts.toString(), texts.contains("8.7"));

        // A liked comment stays liked when the game is opened again, where a second tap takes it back.
        likeFirstComment(detail);
        assertEquals("已点赞", ShadowToast.getTextOfLatestToast());
        // A freshly built detail screen loads the like state from the backend. The tap there
        // therefore unlikes and shows 已取消, which a like kept only in the first screen's memory
        // would not do.
        likeFirstComment(openGame("1001"));
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
    }

    private static void likeFirstComment(Activity detail) {
        // The comment list is a RecyclerView; its row at adapter position 0 is the one liked.
        RecyclerView comments = detail.findViewById(R.id.gamedetail_pinglun);
        // The wait spaces this tap more than a second after any earlier tap and lets the list lay
        // out its rows.
        Screens.waitFor(1100);
        // findViewHolderForAdapterPosition returns null when position 0 is not laid out, so the
        // list must already show at least one comment.
        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_zan).performClick();
        // Leaves time for the like request to answer and its toast to appear before the caller
        // reads it.
        Screens.waitFor(1500);
    }

    @Test
    public void discountMatchesTheRowAndTheBarSharesTheGame() {
        // The account is kept so its nickname and member id can rebuild the exact share text
        // expected in the log.
        Store.Account member = Members.logIn("player1");
        Activity detail = openGame("1007");
        // Game 1007's discount appears on the detail screen as the label 0.1折.
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("0.1折"));

        // The first 分享 loads the share data; the second opens the sheet, whose 微信 hands the
        // share to the share stand-in, which reports a cancel to the bar's listener.
        View share = detail.findViewById(R.id.gameDetailDownView).findViewById(R.id.tv_share);
        share.performClick();
        Screens.waitUntil(() -> "分享失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // Keeps the second tap more than a second after the first.
        Screens.waitFor(1100);
        share.performClick();
        // The sheet is a dialog; the test waits until Robolectric has recorded it as shown.
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx).performClick();
        Screens.waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(log -> "取消！".equals(log.msg)));
        // The expected line joins the member's nickname, the invite text and a code that
        // MD5.createCode makes from the member id, so the shared text is tied to the logged-in
        // account.
        String shared = "Wechat share: " + member.nickname + "邀请你一起玩游戏 https://share.example/invite.html?code=" + MD5.createCode(member.memId);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> shared.equals(log.msg)));
    }

    @Test
    public void aGameWithADiscountShowsItsTypeButton() {
        Members.logIn("player1");
        Activity detail = openGame("1002");
        // The button is checked on game 1002's detail screen once it has loaded.
        View type = detail.findViewById(R.id.iv_tp);
        // isShown is true only if this view and every parent are visible.
        assertTrue(type.isShown());
    }

    @Test
    public void emptyOrLoggedOutCommentIsNotSent() throws Exception {
        // No one is logged in here, because reset cleared the login.
        Activity detail = openGame("1007");
        Intent write = rate(detail);
        Activity comment = Robolectric.buildActivity(CommentActivity.class, write).setup().get();
        ((EditText) comment.findViewById(R.id.et_content)).setText("还行");
        // While logged out, the submit tap opens login instead of sending the comment.
        comment.findViewById(R.id.btn_submit).performClick();
        // Logged out: the login screen opens instead.
        assertTrue(Shadows.shadowOf(comment).getNextStartedActivity().getComponent().getClassName().endsWith("NewLoginActivity"));

        // The login happens while the comment screen stays open, and the same screen is used for
        // the blank attempt.
        Members.logIn("player2");
        // Spaces the next submit tap more than a second from the first.
        Screens.waitFor(1100);
        ((EditText) comment.findViewById(R.id.et_content)).setText("   ");
        comment.findViewById(R.id.btn_submit).performClick();
        Screens.waitFor(1500);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal, so the user can write again.
        assertFalse(comment.isFinishing());

        // A fresh detail screen reads the comments from the backend: the seeded one is still
        // there, and neither attempt added 还行.
        detail = openGame("1007");
        List<String> texts = Screens.texts(detail);
        assertTrue(texts.toString(), texts.contains("坐骑很帅"));
        assertFalse(texts.toString(), texts.contains("还行"));
    }
}
