/*
 * Drives the real-name screens under Robolectric against the in-process backend. Each test
 * registers an account in the backend's store, logs in through AccountScreens, and then taps and
 * types through MainActivity, AccountManageActivity and AutnNameActivity. Results are checked on
 * the screens (texts, enabled buttons, toasts) and also directly on the Store.Account objects the
 * backend keeps. The backend starts once per class. Before each test its store is reset and the
 * saved login is forgotten, so tests share no accounts and no session.
 */
package com.brasaren.gameapp.login;

import android.widget.CheckBox;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.AutnNameActivity;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.mine.AccountManageActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import backend.Store;

import static com.brasaren.gameapp.login.AccountScreens.backTo;
import static com.brasaren.gameapp.login.AccountScreens.lastToast;
import static com.brasaren.gameapp.login.AccountScreens.logIn;
import static com.brasaren.gameapp.login.AccountScreens.next;
import static com.brasaren.gameapp.login.AccountScreens.tap;
import static com.brasaren.gameapp.login.AccountScreens.text;
import static com.brasaren.gameapp.login.AccountScreens.type;
import static com.brasaren.gameapp.login.AccountScreens.waitForToast;
import static com.brasaren.gameapp.login.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Real-name authentication from the account page that the Mine tab opens: the name and ID number
 * go to the stand-in, which checks and records them; the account page and the Mine tab then show
 * the account as authenticated.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    /**
     * An 18-character ID number the backend accepts. Its characters 7 to 14, 19900307, come back
     * in the first test as the birth date 1990-03-07.
     */
    private static final String ID_1990 = "110105199003071239";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void clean() {
        // Resetting drops the accounts of earlier tests, so the fixed user names can be registered
        // again. Forgetting the login keeps an earlier test's session from reaching the Mine tab.
        Backend.store().reset();
        AccountScreens.forgetLogin();
    }

    @Test
    public void submitAuthenticationThenAccountShowsAuthenticated() {
        // The account object is kept so the test can read what the backend recorded without making
        // another request.
        Store.Account account = Backend.store().register("realname1", "realpw11", null);
        logIn("realname1", "realpw11");
        ActivityController<MainActivity> main = AccountScreens.openMineTab();
        // The tab fills in the name after an asynchronous load, so the test polls for it rather
        // than reading at once.
        waitUntil("the Mine tab", () -> "realname1".equals(text(main.get(), R.id.tv_name)));
        // Before authentication, the field under the name shows the unauthenticated label.
        assertEquals("未认证", text(main.get(), R.id.tv_bind_mobile));

        tap(main.get(), R.id.ll_login);
        AccountManageActivity manage = next(main.get(), AccountManageActivity.class);
        waitUntil("the account page", () -> "未认证".equals(text(manage, R.id.authEdit)));
        tap(manage, R.id.ll_auth_name);
        AutnNameActivity auth = next(manage, AutnNameActivity.class);
        // The submit button starts disabled and is enabled only once both fields hold acceptable
        // input; the second test checks the limits.
        assertFalse(auth.findViewById(R.id.realBtn).isEnabled());
        type(auth, R.id.real_name_edit, "张三");
        type(auth, R.id.real_id_edit, ID_1990);
        assertTrue(auth.findViewById(R.id.realBtn).isEnabled());
        tap(auth, R.id.realBtn);
        // The screen finishing is the sign that the backend accepted the data. The toast, the
        // stored flag and the derived birth date are checked after it.
        waitUntil("the authentication", auth::isFinishing);
        assertEquals("认证成功", lastToast());
        assertEquals(1, account.isIdentity);
        assertEquals("1990-03-07", account.dateOfBirth);

        // The open account page loaded its state before authentication, so it is finished and a
        // fresh page is built, which loads the new state.
        manage.finish();
        ActivityController<AccountManageActivity> page = Robolectric.buildActivity(AccountManageActivity.class).setup();
        waitUntil("the account page", () -> "已认证".equals(text(page.get(), R.id.authEdit)));
        tap(page.get(), R.id.ll_auth_name);
        AutnNameActivity shown = next(page.get(), AutnNameActivity.class);
        assertEquals("您已完成实名认证", text(shown, R.id.wordEdit));
        // Shown values are masked. The name keeps its first character, and the ID keeps its first
        // four and last four characters with ten stars between: 4 + 10 + 4 = 18.
        assertEquals("张*", text(shown, R.id.real_name_edit));
        assertEquals("1101**********1239", text(shown, R.id.real_id_edit));
        // Once the account is authenticated, its fields can no longer be edited.
        assertFalse(shown.findViewById(R.id.real_name_edit).isEnabled());

        // Going back to the Mine tab makes it reload. The tab then shows the authenticated label,
        // and the saved login holds the identity flag 1.
        backTo(main);
        waitUntil("the Mine tab", () -> "已实名认证".equals(text(main.get(), R.id.tv_bind_mobile)));
        assertEquals(1, AppLoginControl.getIsIdentity());
    }

    @Test
    public void fieldsAreCheckedByTheScreenAndByTheStandIn() {
        // This second account is already authenticated with its own ID, so submitting that ID for
        // the checker must be refused as taken.
        Store.Account other = Backend.store().register("owner001", "ownerpw1", null);
        other.isIdentity = 1;
        other.identityNumber = "310115198506124561";
        Store.Account account = Backend.store().register("checker1", "checkpw1", null);
        logIn("checker1", "checkpw1");
        // The screen is opened directly, since these checks need no navigation.
        AutnNameActivity auth = Robolectric.buildActivity(AutnNameActivity.class).setup().get();

        // The screen enables the button for a name of two or more and an ID of 18 characters.
        type(auth, R.id.real_name_edit, "李");
        type(auth, R.id.real_id_edit, ID_1990);
        // A one-character name keeps the button disabled even with a full ID.
        assertFalse(auth.findViewById(R.id.realBtn).isEnabled());
        type(auth, R.id.real_name_edit, "李四");
        type(auth, R.id.real_id_edit, ID_1990.substring(0, 17));
        // A 17-character ID keeps it disabled even with a two-character name.
        assertFalse(auth.findViewById(R.id.realBtn).isEnabled());

        // The agreement must stay ticked.
        type(auth, R.id.real_id_edit, ID_1990);
        ((CheckBox) auth.findViewById(R.id.iv_deal_agree_btn)).setChecked(false);
        tap(auth, R.id.realBtn);
        // The toast is read at once, without waiting, so this refusal comes from the screen itself
        // before any request is sent.
        assertEquals("请先勾选用户协议", lastToast());
        ((CheckBox) auth.findViewById(R.id.iv_deal_agree_btn)).setChecked(true);

        // The stand-in checks the ID's check digit, the name, and that no other account holds the ID.
        type(auth, R.id.real_id_edit, "110105199003071238");
        // This number differs from ID_1990 only in its last character, so only the check digit can
        // be the reason for the refusal.
        tap(auth, R.id.realBtn);
        waitForToast("请输入正确的身份证号");
        // A name in Latin letters, paired with a valid ID, gets the wrong-name toast.
        type(auth, R.id.real_name_edit, "Li Si");
        type(auth, R.id.real_id_edit, ID_1990);
        tap(auth, R.id.realBtn);
        waitForToast("请输入正确的姓名");
        type(auth, R.id.real_name_edit, "李四");
        type(auth, R.id.real_id_edit, "310115198506124561");
        tap(auth, R.id.realBtn);
        waitForToast("该身份证号已被其他账号认证");
        // None of the refusals finished the screen or changed the account.
        assertFalse(auth.isFinishing());
        assertEquals(0, account.isIdentity);

        // A lower-case check letter is the same ID.
        type(auth, R.id.real_id_edit, "44030520150101789x");
        tap(auth, R.id.realBtn);
        // The lower-case x is stored upper-cased. The birth date comes from characters 7 to 14,
        // 20150101.
        waitUntil("the authentication", auth::isFinishing);
        assertEquals("44030520150101789X", account.identityNumber);
        assertEquals("2015-01-01", account.dateOfBirth);
    }
}
