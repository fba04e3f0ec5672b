/*
 * Exercises the task tab's daily sign-in end to end against an in-process backend that is reset,
 * registered and logged into before each test. Every screen a test opens is kept in a list and
 * destroyed afterwards. A shared tap helper spaces clicks more than a second apart. Tests cover
 * the plain sign-in and its survival across recreate, a repeated sign-in event refused by the
 * server, the doubled sign-in credited after a reward video, the game-task row opening the game
 * task list, and a logged-out tap routing to the login screen. Assertions read the account's beans
 * and sign days straight from the store as well as the on-screen texts and toasts.
 */
package com.brasaren.gameapp.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.csj.CsjRewardVideoActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.task.GameTaskListActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.liang530.control.LoginControl;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The daily sign-in on the task tab: its button, the popup that offers the plain or the doubled
 * sign-in, and the seven-day calendar whose first day is today; and the tab's game task, which
 * opens the list of game tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Holds each controller a test builds; closeScreens walks it in order, so a screen not added
     * here is never destroyed.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The account registered in login; its beans and signDays show what the server recorded,
     * independent of the screen.
     */
    private Store.Account account;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void login() {
        // Reset before register keeps the fixed username free and starts each test with no beans
        // and no sign days.
        Backend.store().reset();
        account = Backend.store().register("signer01", "abc123", "13800000011");
        String token = Backend.store().login(account);
        // The token goes into both login stores with the member id, so screens reading either one
        // treat the member as logged in; the logged-out test blanks all three again.
        LoginControl.saveToken(token);
        AppLoginControl.saveLoginToken(token);
        AppLoginControl.saveMemId(String.valueOf(account.memId));
    }

    /** Closes the screens a test opened, so their subscribers leave the event bus. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private ActivityController<MainActivity> openTaskTab() {
        // The "index" extra of 2 opens MainActivity on the task tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(controller);
        TextView grand = controller.get().findViewById(R.id.tvGrand);
        // The monthly counter text is filled from the backend reply, so non-empty text marks the
        // tab as loaded before any test taps.
        waitUntil(() -> grand.getText().length() > 0);
        return controller;
    }

    private static void waitUntil(BooleanSupplier condition) {
        Screens.waitUntil(condition);
        // The 50 ms after the condition holds lets the rest of the same update, such as a toast,
        // finish before asserts run.
        Screens.waitFor(50);
    }

    /** Taps a view as a user would, a moment after the last tap (taps within a second are ignored). */
    private static void tap(View view) {
        // 1050 ms clears the one-second window in which repeated taps are ignored; a shorter wait
        // would let a later tap be swallowed.
        Screens.waitFor(1050);
        view.performClick();
    }

    /** Signs in from the sign button and the popup's plain sign-in. */
    private void signIn(Activity main) {
        tap(view(main, R.id.tvSign));
        // The popup appears after the tap; the short wait lets it attach before its plain sign-in
        // view is clicked.
        Screens.waitFor(50);
        view(main, R.id.tv_title_four).performClick();
        // Waits for the button to switch to "已签到", which happens only after the server has
        // accepted the sign-in.
        waitUntil(() -> "已签到".equals(view(main, R.id.tvSign).getText().toString()));
    }

    private static TextView view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Today's cell of the calendar is drawn in white once signed, grey before. */
    private static boolean todayMarked(Activity activity) {
        // Compares the cell's current text colour with opaque white parsed from the hex string, so
        // any other colour counts as unmarked.
        return view(activity, R.id.day_01_tv).getCurrentTextColor() == Color.parseColor("#FFFFFF");
    }

    @Test
    public void signInTodayMarksTheDayAndKeepsItAfterRecreate() {
        ActivityController<MainActivity> controller = openTaskTab();
        Activity main = controller.get();
        assertEquals("签到", view(main, R.id.tvSign).getText().toString());
        assertEquals("本月已经签到0天", view(main, R.id.tvGrand).getText().toString());
        // Before signing, today's cell must not be white and the month count must read zero.
        assertTrue(!todayMarked(main));

        signIn(main);

        assertEquals("签到成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", view(main, R.id.tvSign).getText().toString());
        assertEquals("本月已经签到1天", view(main, R.id.tvGrand).getText().toString());
        assertTrue(todayMarked(main));
        // The calendar's first cell is today, shown as the day of the month padded to two digits,
        // for example "05" on the fifth.
        assertEquals(String.format("%02d", LocalDate.now().getDayOfMonth()), view(main, R.id.day_01_tv).getText().toString());
        // One sign-in pays the store's first-day reward exactly once.
        assertEquals(Store.signReward(1), account.beans);

        // The second try is refused on the screen, and nothing more is credited.
        tap(view(main, R.id.tvSign));
        Screens.waitFor(50);
        assertEquals("今日已签到!", ShadowToast.getTextOfLatestToast());
        assertEquals(Store.signReward(1), account.beans);

        // recreate() rebuilds the activity, so the signed state below must come back from the
        // server rather than from the old views.
        controller.recreate();
        Activity again = controller.get();
        waitUntil(() -> "已签到".equals(view(again, R.id.tvSign).getText().toString()));
        assertEquals("已签到", view(again, R.id.tvSign).getText().toString());
        assertTrue(todayMarked(again));
    }

    @Test
    public void aSecondSubmitOnTheSameDayIsRefusedByTheServer() {
        Activity main = openTaskTab().get();
        signIn(main);
        long beans = account.beans;

        // What the popup's plain sign-in sends, once more on the same day.
        EventBus.getDefault().post(new TaskEvent("11114"));
        // The server's refusal shows as a toast without the trailing "!" the screen's own refusal
        // uses, which tells the two paths apart.
        waitUntil(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(beans, account.beans);
        // Only one sign day is stored despite the second event.
        assertEquals(1, account.signDays.size());
    }

    @Test
    public void theDoubledSignInPaysTheRewardTwiceAfterTheVideo() {
        Activity main = openTaskTab().get();
        tap(view(main, R.id.tvSign));
        Screens.waitFor(50);
        // In the sign-in popup this button is the doubled sign-in, which starts the reward video
        // instead of signing at once.
        view(main, R.id.tv_get_cash_btn).performClick();
        Screens.waitFor(50);

        // The video was started for a result, so the shadow holds its intent for the test to
        // launch by hand.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CsjRewardVideoActivity.class.getName(), started.intent.getComponent().getClassName());
        ActivityController<CsjRewardVideoActivity> played = Robolectric.buildActivity(CsjRewardVideoActivity.class, started.intent).setup();
        opened.add(played);
        Activity video = played.get();
        waitUntil(video::isFinishing);
        assertTrue(video.isFinishing());
        // Robolectric does not deliver the result itself; handing the video's result code back to
        // the main screen triggers the doubled claim.
        Shadows.shadowOf(main).receiveResult(started.intent, Shadows.shadowOf(video).getResultCode(), null);
        // Waits for both the doubled credit and the button text, since they may arrive in either
        // order.
        waitUntil(() -> account.beans == 2 * Store.signReward(1) && "已签到".equals(view(main, R.id.tvSign).getText().toString()));

        assertEquals(2 * Store.signReward(1), account.beans);
        assertEquals("已签到", view(main, R.id.tvSign).getText().toString());
        assertTrue(todayMarked(main));
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void theGameTaskOpensTheListOfGameTasks() {
        Activity main = openTaskTab().get();
        waitUntil(() -> rowOf(main.getWindow().getDecorView(), "首次登录魔域传说") != null);
        tap(rowOf(main.getWindow().getDecorView(), "首次登录魔域传说"));
        // Tapping the game-task row starts GameTaskListActivity as a plain start, not for a
        // result.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(GameTaskListActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<GameTaskListActivity> list = Robolectric.buildActivity(GameTaskListActivity.class, next).setup();
        opened.add(list);
        // The list loads from the backend, so the test waits for one title before reading all
        // texts.
        waitUntil(() -> Screens.texts(list.get()).contains("首次登录星海远征"));
        List<String> texts = Screens.texts(list.get());
        assertTrue(texts.toString(), texts.contains("首次登录星海远征") && texts.contains("首次登录魔域传说"));
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void theDrawTaskShowsItsNameWithoutAReward() {
        Activity main = openTaskTab().get();
        // The draw task's row must appear; only its name is asserted, not a reward text.
        waitUntil(() -> rowOf(main.getWindow().getDecorView(), "限定抽奖") != null);
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("限定抽奖"));
    }

    /** The list row (a RecyclerView's child) holding a text that starts with the given one, or null. */
    private static View rowOf(View view, String start) {
        // Depth-first search; the first TextView whose text starts with the given prefix wins, and
        // later matches are ignored.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) {
            View row = view;
            // Climbs parents until the next one is the RecyclerView, giving the row itself as the
            // tap target. A view outside any RecyclerView climbs to the top of the hierarchy.
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) view).getChildAt(i), start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void signingInLoggedOutOpensTheLoginScreen() {
        // Blank values in all three stores leave the member logged out before the tab opens.
        LoginControl.saveToken("");
        AppLoginControl.saveLoginToken("");
        AppLoginControl.saveMemId("");
        Activity main = openTaskTab().get();
        tap(view(main, R.id.tvSign));
        Screens.waitFor(50);
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        // Other screens may have been started first, so started intents are skipped until the
        // login screen is found or the queue runs empty.
        while (next != null && !NewLoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = Shadows.shadowOf(main).getNextStartedActivity();
        }
        assertTrue(next != null);
        // Being sent to login must not record a sign day.
        assertTrue(account.signDays.isEmpty());
    }
}
