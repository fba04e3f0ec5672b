/*
 * Drives the app's Mine tab under Robolectric against the backend, which is started once per class
 * and reset before each test. Most tests first call login, which registers an account in
 * Backend.store() and saves its token, member id and name through AppLoginControl. They then open
 * MainActivity with openMineTab and follow each tap by reading the next started intent and
 * building that activity themselves. Screens.waitFor pauses come before taps, so repeated clicks
 * get past the app's click guard, and after them, so asynchronous replies reach the views. The
 * find and findList helpers locate views by shown text or by type.
 */
package com.brasaren.gameapp.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.mine.AccountManageActivity;
import com.brasaren.gameapp.ui.mine.FeedBackActivity;
import com.brasaren.gameapp.ui.mine.MineGameListActivity;
import com.brasaren.gameapp.ui.mine.ServiceActivity;
import com.brasaren.gameapp.ui.mine.SettingActivity;
import com.brasaren.gameapp.ui.mine.YoutayApplyActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.withdraw.TaidouBillActivity;
import com.brasaren.gameapp.ui.withdraw.WithdrawalFirstActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.ProfileRoutes;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The mine tab as a logged-in member meets it: it shows the account's name; the name row opens
 * account management, where the nickname is changed; back on the tab the new name shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @BeforeClass
    public static void startBackend() {
        // Started once for the class; each test only resets its data.
        Backend.start();
    }

    @Before
    public void resetBackend() {
        // Clears accounts, feedback and rebates, so counts such as the single stored rebate are
        // not inflated by an earlier test.
        Backend.store().reset();
    }

    /** Registers the member with the stand-in and keeps its login as the login screen does. */
    static Store.Account login(String username) {
        Store store = Backend.store();
        // The returned Account is the store's own object, so tests can set its beans and read its
        // nickname directly.
        Store.Account account = store.register(username, "abc123", null);
        // Saves the token from the store's login along with the member id and name, which the app
        // reads as its logged-in state.
        AppLoginControl.saveLoginToken(store.login(account));
        AppLoginControl.saveMemId(String.valueOf(account.memId));
        AppLoginControl.saveUserName(username);
        return account;
    }

    /** Opens the main screen and taps the 我的 tab. */
    static ActivityController<MainActivity> openMineTab() {
        // setup() carries the activity through create, start and resume before the tab is tapped.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.waitFor(1000);
        // The tab is found by its shown label, so the label must be visible in the decor view once
        // the first wait ends.
        tap(main.get().getWindow().getDecorView(), "我的");
        Screens.waitFor(1500);
        return main;
    }

    /** Taps the shown TextView with this text. */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
    }

    /**
     * Depth-first search in child order that returns the first shown TextView whose whole text
     * equals the given text, or null.
     */
    private static View find(View view, String text) {
        // A hidden view is skipped with its whole subtree, so a label that sits on a hidden page
        // is never matched.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Throws if the id is missing or the view is not a TextView, which makes a layout change fail
     * loudly.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void changedNicknameShowsOnMineTab() {
        Store.Account me = login("player01");
        // Holds the store's monitor while changing the shared account, as the other tests do
        // whenever they touch account fields.
        synchronized (Backend.store()) {
            me.beans = 2500;
            me.ptb = 12.5;
        }
        ActivityController<MainActivity> main = openMineTab();
        assertEquals("player01", text(main.get(), R.id.tv_name));
        assertEquals("2500", text(main.get(), R.id.tv_taidou));
        // A balance of 12.5 is shown as "12", so the tab displays only the whole part.
        assertEquals("12", text(main.get(), R.id.tv_taibi));

        // Waits past the one-second click guard before tapping the name row.
        Screens.waitFor(1100);
        main.get().findViewById(R.id.ll_login).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // account screen from it.
        Intent next = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AccountManageActivity.class.getName(), next.getComponent().getClassName());
        // Pausing the main screen now lets resume() below run its refresh, as returning to it
        // would.
        main.pause();
        ActivityController<AccountManageActivity> account = Robolectric.buildActivity(AccountManageActivity.class, next)
                .setup();
        Screens.waitFor(1500);
        assertEquals("player01", text(account.get(), R.id.tv_nickName));

        Screens.waitFor(1100);
        account.get().findViewById(R.id.ll_updateName).performClick();
        // Reads the dialog that the nickname row just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etContent)).setText("小明同学");
        Screens.waitFor(1100);
        dialog.findViewById(R.id.dialog_ok).performClick();
        Screens.waitFor(1500);
        assertEquals("小明同学", text(account.get(), R.id.tv_nickName));
        // The backend updated the same Account object that login returned.
        assertEquals("小明同学", me.nickname);

        account.pause().stop().destroy();
        // Once the account screen is destroyed, resuming the main screen makes the tab read the
        // name again, and the wait lets that reply arrive.
        main.resume();
        Screens.waitFor(1500);
        assertEquals("小明同学", text(main.get(), R.id.tv_name));
    }

    /** Taps the shown view and names the activity that the package manager resolves its start to. */
    private static String opens(ActivityController<MainActivity> main, View view) {
        Screens.waitFor(1100);
        assertTrue(view.isShown());
        view.performClick();
        // Lets the binding's click guard open again before the next tap, or the next test's.
        Screens.waitFor(100);
        Intent next = Shadows.shadowOf(main.get()).getNextStartedActivity();
        // Resolving through the package manager returns the target's class name whether or not the
        // intent names a component.
        return main.get().getPackageManager().resolveActivity(next, 0).activityInfo.name;
    }

    @Test
    public void withdrawalAndBeanCountOpenTheirScreens() {
        login("player01");
        ActivityController<MainActivity> main = openMineTab();
        // The withdrawal entry is found by its label; the bean count view itself opens the bean
        // bill.
        assertEquals(WithdrawalFirstActivity.class.getName(), opens(main, find(main.get().getWindow().getDecorView(), "提现")));
        assertEquals(TaidouBillActivity.class.getName(), opens(main, main.get().findViewById(R.id.tv_taidou)));
        main.pause().stop().destroy();
    }

    /** Taps the Mine tab's menu entry with this label and returns the screen it started. */
    private static Intent tapMenu(ActivityController<MainActivity> main, String label) {
        Screens.waitFor(1100);
        // Searches only the current fragment's view, so matching text elsewhere in the activity is
        // ignored.
        View row = find(main.get().getCurrentFragment().getView(), label);
        if (row == null) {
            throw new AssertionError("no menu entry " + label + " in " + Screens.texts(main.get()));
        }
        // Climbs from the label to the list item, the child of the RecyclerView, because that item
        // receives the click.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        return Shadows.shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void menuEntriesOpenTheirScreensAndAskLoggedOutUsersToLogIn() {
        ActivityController<MainActivity> main = openMineTab();
        // No login was done, so the tab shows the logged-out name.
        assertEquals("未登录", text(main.get(), R.id.tv_name));
        // Service, feedback and settings open for anyone; the member's own entries ask for login.
        assertEquals(ServiceActivity.class.getName(), tapMenu(main, "联系客服").getComponent().getClassName());
        assertEquals(FeedBackActivity.class.getName(), tapMenu(main, "意见反馈").getComponent().getClassName());
        Intent settings = tapMenu(main, "设置");
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(NewLoginActivity.class.getName(), tapMenu(main, "我的游戏").getComponent().getClassName());

        // Logging in while the tab is already open is enough, because the next tap of 我的游戏 opens
        // the game list instead of login.
        login("player01");
        assertEquals(MineGameListActivity.class.getName(), tapMenu(main, "我的游戏").getComponent().getClassName());

        // Settings: 4G downloads start off and a tap on their row turns them on, kept for next time.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        assertEquals("应用设置", text(setting, R.id.tv_titleName));
        android.widget.Switch download4g = setting.findViewById(R.id.sbtn_4gDown);
        assertEquals(false, download4g.isChecked());
        Screens.waitFor(1100);
        setting.findViewById(R.id.rl_open4gDown).performClick();
        Screens.waitFor(100);
        assertEquals(true, download4g.isChecked());
        // A second instance built from the same intent shows the switch on, so the choice was
        // saved beyond the first activity.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        assertEquals(true, ((android.widget.Switch) again.findViewById(R.id.sbtn_4gDown)).isChecked());
    }

    @Test
    public void helpPageCallsAndChatsWithTheStandInsContacts() {
        ActivityController<MainActivity> main = openMineTab();
        Intent next = tapMenu(main, "联系客服");
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class, next).setup().get();
        // The first wait lets the help page load its contacts; the second clears the click guard
        // before the phone icon is tapped.
        Screens.waitFor(1500);
        Screens.waitFor(1100);
        service.findViewById(R.id.iv_tel).performClick();
        Intent dial = Shadows.shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI is built from the help phone number held in the store.
        assertEquals("tel:" + Store.HELP_TEL, dial.getDataString());
        Screens.waitFor(1100);
        service.findViewById(R.id.iv_qq).performClick();
        Intent chat = Shadows.shadowOf(service).getNextStartedActivity();
        // The data string is the failure message; only its ending, the first help QQ number, is
        // checked.
        assertTrue(chat.getDataString(), chat.getDataString().endsWith("uin=" + Store.HELP_QQ[0]));
        // Lets ButterKnife's click debounce clear, as it does after any tap.
        Screens.waitFor(100);
    }

    @Test
    public void feedbackIsStoredOnlyWithAValidPhoneNumber() {
        Store.Account me = login("player01");
        ActivityController<MainActivity> main = openMineTab();
        Intent next = tapMenu(main, "意见反馈");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, next).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedbackContent)).setText("下载速度太慢");
        ((EditText) feedback.findViewById(R.id.et_feedbackPhone)).setText("12345");
        Screens.waitFor(1100);
        feedback.findViewById(R.id.btn_submit).performClick();
        Screens.waitFor(1000);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(ProfileRoutes.feedback().isEmpty());

        ((EditText) feedback.findViewById(R.id.et_feedbackPhone)).setText("13800138000");
        Screens.waitFor(1100);
        feedback.findViewById(R.id.btn_submit).performClick();
        Screens.waitFor(1500);
        List<ProfileRoutes.Feedback> stored = ProfileRoutes.feedback();
        assertEquals(1, stored.size());
        assertEquals("下载速度太慢", stored.get(0).content);
        assertEquals("13800138000", stored.get(0).mobile);
        assertEquals(me.memId, stored.get(0).memId);
        // A successful submission closes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void gameRebateIsAppliedForOncePerGame() {
        Store.Account me = login("player01");
        ActivityController<MainActivity> main = openMineTab();
        Intent next = tapMenu(main, "游戏返利");
        YoutayApplyActivity apply = Robolectric.buildActivity(YoutayApplyActivity.class, next).setup().get();
        Screens.waitFor(1500);
        apply.findViewById(R.id.s_game_name).performClick();
        // The game list lives inside the dialog opened by tapping the game-name field.
        android.widget.ListView games = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Stays -1 if the game is missing; when the game appears more than once, the loop keeps
        // the last position.
        int position = -1;
        for (int i = 0; i < games.getCount(); i++) {
            if ("剑影江湖".equals(games.getItemAtPosition(i))) {
                position = i;
            }
        }
        // Clicks by position with no row view, and the adapter item becomes the field's text.
        games.performItemClick(null, position, position);
        Screens.waitFor(100);
        assertEquals("剑影江湖", text(apply, R.id.s_game_name));
        ((EditText) apply.findViewById(R.id.et_mobile)).setText("G10086");

        Screens.waitFor(1100);
        apply.findViewById(R.id.tv_submit).performClick();
        Screens.waitFor(1500);
        assertEquals("申请已提交，正在处理中，请在钛豆记录中查看到帐结果！", ShadowToast.getTextOfLatestToast());
        List<ProfileRoutes.RebateApplication> rebates = ProfileRoutes.rebates();
        assertEquals(1, rebates.size());
        assertEquals(me.memId, rebates.get(0).memId);
        // The chosen game name is sent as game id 1002.
        assertEquals(1002, rebates.get(0).gameId);
        assertEquals("G10086", rebates.get(0).gameUserId);

        Screens.waitFor(1100);
        apply.findViewById(R.id.tv_submit).performClick();
        Screens.waitFor(1500);
        // A second application for the same game is refused with a toast, and the count stays at
        // one.
        assertEquals("该游戏的返利申请正在处理中", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ProfileRoutes.rebates().size());
    }

    /**
     * Depth-first search that returns the first ListView, or null; unlike find it does not check
     * whether the view is shown.
     */
    private static android.widget.ListView findList(View view) {
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
