/*
 * Robolectric tests of registration, login, logout and switching between saved logins, driven
 * through the Mine tab, the account login screens and the V1 name and phone screens, against the
 * in-process backend. Every test begins with an emptied store and no login in the app's static
 * fields; registrations and codes are then arranged through Backend.store() or produced by the
 * screens themselves. Screens are followed through the intents they start or built directly,
 * toasts from checks on the device are read at once, and toasts from the server are awaited.
 * Results are checked on the app side (AppLoginControl, the local login and game tables, the Mine
 * tab's name) and on the server side (the store's accounts and bean balances).
 */
package com.brasaren.gameapp.login;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.down.DBOpenHelper;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.mine.AccountManageActivity;
import com.brasaren.gameapp.ui.mine.MineGameListActivity;
import com.brasaren.gameapp.ui.mine.login.LoginAccountActivity;
import com.brasaren.gameapp.ui.mine.login.LoginActivityV1;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.mine.login.NewRegisterActivity;
import com.brasaren.gameapp.ui.mine.login.PhoneRegisterActivityV1;
import com.brasaren.gameapp.ui.mine.login.UserNameRegisterActivityV1;
import com.brasaren.gameapp.util.AppLoginControl;
import com.game.sdk.db.impl.UserLoginInfodao;
import com.game.sdk.util.MD5;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Registering (phone and SMS code, user name and password), logging in and out (a login brings the
 * member's games back to 我的游戏), and switching between the logins saved on the device, through the screens the Mine tab and the red packet
 * screen's login (LoginActivityV1) open.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A valid eleven-digit number, unused in the store after each reset, so the tests can register
     * it.
     */
    private static final String PHONE = "13912345678";

    /**
     * Runs once before any test of the class, so one backend serves them all.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void clean() {
        // Store reset and login forgetting both run before every test; either one alone would let
        // state leak from the previous test.
        Backend.store().reset();
        AccountScreens.forgetLogin();
    }

    @Test
    public void registerWithPhoneCodeThenLogOutAndLogInFromMineTab() {
        ActivityController<MainActivity> main = AccountScreens.openMineTab();
        // A logged-out Mine tab shows 未登录 in the name view, which the waits below compare against.
        assertEquals("未登录", text(main.get(), R.id.tv_name));

        tap(main.get(), R.id.ll_login);
        NewLoginActivity choice = next(main.get(), NewLoginActivity.class);
        tap(choice, R.id.tv_register_btn);
        LoginAccountActivity login = next(choice, LoginAccountActivity.class);
        // This screen's own tv_register_btn opens phone registration, a different target from the
        // choice screen's view with the same id.
        tap(login, R.id.tv_register_btn);
        NewRegisterActivity register = next(login, NewRegisterActivity.class);

        type(register, R.id.et_account, PHONE);
        tap(register, R.id.tv_send_btn);
        // Registration needs a code issued for the typed number; it is read from the store.
        waitUntil("the SMS code", () -> Backend.store().smsCode(PHONE) != null);
        type(register, R.id.et_password, "pass7788");
        type(register, R.id.et_vcode, Backend.store().smsCode(PHONE));
        tap(register, R.id.tv_confirm_btn);
        waitUntil("registration to finish", register::isFinishing);
        // Successful registration closes the login screen beneath it as well, so the user lands
        // back on the choice screen.
        assertTrue("the account login closes too", login.isFinishing());

        Store.Account account = Backend.store().findByLogin(PHONE);
        assertNotNull(account);
        assertEquals(PHONE, account.mobile);
        // Registration also logs the new member in: the app's member id equals the one the store
        // assigned.
        assertEquals(String.valueOf(account.memId), AppLoginControl.getMemId());
        // The choice screen is still open beneath the two that closed; this tap on its tv_loginout
        // view comes before returning to the main screen.
        tap(choice, R.id.tv_loginout);
        backTo(main);
        waitUntil("the Mine tab to show the account", () -> PHONE.equals(text(main.get(), R.id.tv_name)));

        // Log out from the account page: the Mine tab is logged out again.
        tap(main.get(), R.id.ll_login);
        // While logged in, the same login row opens the account page instead of the login choice.
        AccountManageActivity manage = next(main.get(), AccountManageActivity.class);
        tap(manage, R.id.tv_logout);
        waitUntil("logout", manage::isFinishing);
        assertFalse(AppLoginControl.isLogin());
        backTo(main);
        waitUntil("the Mine tab to log out", () -> "未登录".equals(text(main.get(), R.id.tv_name)));

        // Log in again with the phone and password.
        tap(main.get(), R.id.ll_login);
        choice = next(main.get(), NewLoginActivity.class);
        tap(choice, R.id.tv_register_btn);
        login = next(choice, LoginAccountActivity.class);
        // The phone that last logged in is saved on the device and refilled on the next login
        // screen, so only the password is typed.
        assertEquals("the last saved login is offered", PHONE, text(login, R.id.et_account));
        type(login, R.id.et_password, "pass7788");
        tap(login, R.id.tv_confirm_btn);
        waitUntil("login", login::isFinishing);
        waitForToast("登录成功");
        // A login from the account screen closes the choice screen too, not just itself.
        assertTrue("the login choice closes", choice.isFinishing());
        backTo(main);
        waitUntil("the Mine tab to show the account", () -> PHONE.equals(text(main.get(), R.id.tv_name)));
    }

    @Test
    public void logInOnAFreshInstallBringsBackTheMembersGames() {
        Store store = Backend.store();
        Store.Account account = store.register("keeper01", "keep8888", null);
        // The account's game list is shared with the running backend, so it is changed while
        // holding the store's lock.
        synchronized (store) {
            for (int gameId : new int[]{1003, 1007}) {
                Store.Game game = store.game(gameId);
                // Each entry gets a fresh id from the store and copies id, name and package from
                // catalogue games 1003 and 1007; the last field is left empty.
                account.myGames.add(new Store.MyGame(store.nextMyGameId(), game.id, game.name, game.packageName, ""));
            }
        }
        // A fresh install: the local game table is empty.
        DBOpenHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("mine_game", null, null);

        logIn("keeper01", "keep8888");
        waitForToast("登录成功");
        ActivityController<MineGameListActivity> mine = Robolectric.buildActivity(MineGameListActivity.class).setup();
        // Gives the screen time to load its list before its texts are collected.
        Screens.waitFor(300);
        List<String> texts = Screens.texts(mine.get());
        // The two names are the ones the catalogue gives games 1003 and 1007; the message shows
        // every text found if either is missing.
        assertTrue(texts.toString(), texts.contains("方块农场") && texts.contains("魔域传说"));
        // Tears the screen down so it does not outlive the test.
        mine.pause().stop().destroy();
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        Backend.store().register("player01", "secret88", null);
        LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();

        type(login, R.id.et_account, "player01");
        type(login, R.id.et_password, "secret99");
        tap(login, R.id.tv_confirm_btn);
        waitForToast("账号或密码错误");
        assertFalse(AppLoginControl.isLogin());
        assertFalse(login.isFinishing());

        // Clears the earlier wrong-password toast; without this the next wait would pass at once
        // on the identical old text.
        ShadowToast.reset();
        type(login, R.id.et_account, "nobody01");
        type(login, R.id.et_password, "secret88");
        tap(login, R.id.tv_confirm_btn);
        waitForToast("账号或密码错误");

        type(login, R.id.et_account, "player01");
        type(login, R.id.et_password, "");
        tap(login, R.id.tv_confirm_btn);
        // Empty fields are caught on the device, so each toast is present right after the tap,
        // with no wait.
        assertEquals("密码不能为空", lastToast());
        type(login, R.id.et_account, "");
        type(login, R.id.et_password, "secret88");
        tap(login, R.id.tv_confirm_btn);
        assertEquals("手机号不能为空", lastToast());
        // Lets any late reply arrive before the last checks, so a login that slipped through would
        // show up here.
        Screens.waitFor(300);
        assertFalse(AppLoginControl.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatLoginWithoutWeChatLogsNobodyIn() {
        ActivityController<NewLoginActivity> controller = Robolectric.buildActivity(NewLoginActivity.class).setup();
        NewLoginActivity choice = controller.get();
        CheckBox agree = choice.findViewById(R.id.iv_deal_agree_btn);
        // The agreement box starts ticked, and untapping it must block WeChat login.
        assertTrue("the agreement starts ticked", agree.isChecked());
        tap(agree);
        assertFalse(agree.isChecked());
        tap(choice, R.id.li_wx);
        assertEquals("请先勾选用户协议在进行登录", lastToast());
        tap(agree);
        // With the agreement ticked again the app starts authorizing, but WeChat is absent in the
        // test, so nobody is logged in.
        tap(choice, R.id.li_wx);
        Screens.waitFor(300);
        assertFalse(AppLoginControl.isLogin());
        tap(choice, R.id.li_wx);
        // A tap while authorizing is still pending is turned away with this toast instead of
        // starting a second request.
        assertEquals("正在授权,请勿重复点击", lastToast());
        controller.pause().stop().destroy();
    }

    @Test
    public void phoneRegistrationChecksNumberCodeAndPassword() {
        NewRegisterActivity register = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        // Seven digits is not a valid number, so the device refuses it and no code is requested.
        type(register, R.id.et_account, "1391234");
        tap(register, R.id.tv_send_btn);
        assertEquals("请输入正确的手机号", lastToast());

        type(register, R.id.et_account, PHONE);
        tap(register, R.id.tv_send_btn);
        waitUntil("the SMS code", () -> Backend.store().smsCode(PHONE) != null);
        type(register, R.id.et_password, "123456");
        type(register, R.id.et_vcode, Backend.store().smsCode(PHONE));
        tap(register, R.id.tv_confirm_btn);
        // 123456 is refused as too simple even with a valid code.
        assertEquals("亲，密码太简单，请重新输入", lastToast());

        String code = Backend.store().smsCode(PHONE);
        type(register, R.id.et_password, "pass7788");
        // A guaranteed wrong code: 000000 becomes 111111, anything else becomes 000000.
        type(register, R.id.et_vcode, code.equals("000000") ? "111111" : "000000");
        tap(register, R.id.tv_confirm_btn);
        waitForToast("验证码错误");
        // No account exists after the refused attempts, so neither the simple password nor the
        // wrong code registered anything.
        assertNull(Backend.store().findByLogin(PHONE));

        // A number registered already gets no code.
        Backend.store().register("13800001111", "pass7788", "13800001111");
        type(register, R.id.et_account, "13800001111");
        tap(register, R.id.tv_send_btn);
        waitForToast("该手机号已注册");
        // A taken number receives no code at all.
        assertNull(Backend.store().smsCode("13800001111"));
    }

    /**
     * A friend registers by phone with a member's invitation code filled in: the server records the
     * invitation, so the member earns the beans of 邀请好友 and the friend those of 填写邀请码.
     */
    @Test
    public void phoneRegistrationWithAnInvitationCodeCreditsTheInviter() {
        // The inviter needs no phone; only its member id is used, to build the invitation code.
        Store.Account inviter = Backend.store().register("inviter01", "invite88", null);
        PhoneRegisterActivityV1 register = Robolectric.buildActivity(PhoneRegisterActivityV1.class).setup().get();

        type(register, R.id.huo_sdk_et_account, PHONE);
        tap(register, R.id.huo_sdk_btn_code);
        waitUntil("the SMS code", () -> Backend.store().smsCode(PHONE) != null);
        type(register, R.id.huo_sdk_et_code, Backend.store().smsCode(PHONE));
        type(register, R.id.huo_sdk_et_pwd, "pass7788");
        // The invitation code is computed from the inviter's member id with the SDK's MD5 helper,
        // the same helper the app uses.
        type(register, R.id.huo_sdk_et_invitation_code, MD5.createCode(inviter.memId));
        tap(register, R.id.btn_submit);
        waitUntil("registration", register::isFinishing);
        // Registration and the invitation bonus are separate steps; the test waits until the
        // inviter's balance changes.
        waitUntil("the invitation to be recorded", () -> inviter.beans > 0);

        Store.Account friend = Backend.store().findByLogin(PHONE);
        assertNotNull(friend);
        assertEquals(String.valueOf(friend.memId), AppLoginControl.getMemId());
        // Both balances must equal exactly the reward of their task, so a double credit or a
        // missing one fails.
        assertEquals("the inviter earns the beans of 邀请好友", reward("S0007"), inviter.beans);
        assertEquals("the friend earns the beans of 填写邀请码", reward("S0024"), friend.beans);
    }

    /**
     * Looks up a task's reward by its questNum in the store; get() throws if no task has that
     * number.
     */
    private static long reward(String questNum) {
        return Backend.store().tasks.stream().filter(t -> t.questNum.equals(questNum)).findFirst().get().reward;
    }

    @Test
    public void registerWithUserNameFromTheNameLoginScreen() {
        LoginActivityV1 login = Robolectric.buildActivity(LoginActivityV1.class).setup().get();
        // On this login screen the register button opens name registration, not phone
        // registration.
        tap(login, R.id.tv_register_btn);
        UserNameRegisterActivityV1 register = next(login, UserNameRegisterActivityV1.class);

        type(register, R.id.huo_sdk_et_account, "gamer2024");
        type(register, R.id.huo_sdk_et_pwd, "abc12345");
        tap(register, R.id.btn_submit);
        waitUntil("registration", register::isFinishing);

        Store.Account account = Backend.store().findByLogin("gamer2024");
        assertNotNull(account);
        // A name registration leaves the account without a phone.
        assertNull(account.mobile);
        assertEquals(String.valueOf(account.memId), AppLoginControl.getMemId());
        assertTrue(AppLoginControl.isLogin());

        // The same name cannot be registered twice.
        AccountScreens.forgetLogin();
        register = Robolectric.buildActivity(UserNameRegisterActivityV1.class).setup().get();
        type(register, R.id.huo_sdk_et_account, "gamer2024");
        type(register, R.id.huo_sdk_et_pwd, "xyz98765");
        tap(register, R.id.btn_submit);
        waitForToast("用户名已存在");
        assertFalse(AppLoginControl.isLogin());

        // Logging in with the name and password.
        login = Robolectric.buildActivity(LoginActivityV1.class).setup().get();
        type(login, R.id.et_account, "gamer2024");
        type(login, R.id.et_password, "abc12345");
        tap(login, R.id.tv_confirm_btn);
        waitUntil("login", login::isFinishing);
        assertEquals(String.valueOf(account.memId), AppLoginControl.getMemId());
    }

    @Test
    public void accountPickerSwitchesBetweenSavedLogins() {
        Store.Account first = Backend.store().register("alpha001", "alpha888", null);
        Store.Account second = Backend.store().register("bravo002", "bravo888", null);
        logIn("alpha001", "alpha888");
        assertEquals(String.valueOf(first.memId), AppLoginControl.getMemId());
        logIn("bravo002", "bravo888");
        assertEquals(String.valueOf(second.memId), AppLoginControl.getMemId());
        // Each successful login saves its name and password on the device, so two distinct logins
        // leave two saved entries.
        assertEquals(2, UserLoginInfodao.getInstance(RuntimeEnvironment.getApplication()).getUserLoginInfo().size());

        LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        // The latest login, bravo002, is prefilled.
        assertEquals("bravo002", text(login, R.id.et_account));
        tap(login, R.id.iv_down_btn);
        // The drop-down is a PopupWindow, found through the application shadow rather than the
        // activity's views.
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the saved logins drop down", pop);
        assertTrue(pop.isShowing());
        ListView list = pop.getContentView().findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is alpha001, since bravo002, the latest login, fills position 0; picking it
        // fills the account and its saved password.
        list.performItemClick(null, 1, 1);
        assertEquals("alpha001", text(login, R.id.et_account));
        assertEquals("alpha888", text(login, R.id.et_password));
        tap(login, R.id.tv_confirm_btn);
        waitUntil("login", login::isFinishing);
        // Logging in from the picked entry makes alpha001 the member again.
        assertEquals(String.valueOf(first.memId), AppLoginControl.getMemId());
    }
}
