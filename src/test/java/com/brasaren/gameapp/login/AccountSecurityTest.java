/*
 * Robolectric tests that drive the app's password-reset, password-change, phone-binding and
 * write-off screens against the in-process backend, and check the results in three places: toasts,
 * whether a screen finishes, and the accounts kept in the backend's store. Each test starts with
 * an empty store and no login held in the app's static fields. Screens are reached either by
 * following the intent the previous screen started, through AccountScreens.next, or by building
 * them directly when the session alone decides what they show. SMS codes are read straight from
 * the store, so no phone is involved. Replies that come from the server are awaited on the looper,
 * while checks made on the device are asserted right after the tap.
 */
package com.brasaren.gameapp.login;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.mine.AccountManageActivity;
import com.brasaren.gameapp.ui.mine.WriteOffActivity;
import com.brasaren.gameapp.ui.mine.login.AuthPhoneActivity;
import com.brasaren.gameapp.ui.mine.login.BindPhoneActivity;
import com.brasaren.gameapp.ui.mine.login.LoginAccountActivity;
import com.brasaren.gameapp.ui.mine.login.NewForgetPasswordActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.mine.login.UpdatePwdActivity;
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
import static com.brasaren.gameapp.login.AccountScreens.refusedLogIn;
import static com.brasaren.gameapp.login.AccountScreens.tap;
import static com.brasaren.gameapp.login.AccountScreens.text;
import static com.brasaren.gameapp.login.AccountScreens.type;
import static com.brasaren.gameapp.login.AccountScreens.waitForToast;
import static com.brasaren.gameapp.login.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Forgotten password (reset by SMS code), password change, binding and changing the phone, and
 * writing the account off, through the login screen and the account page the Mine tab opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    /**
     * A well-formed mobile number that tests register or bind; its first use in a test is always
     * preceded by a store reset.
     */
    private static final String PHONE = "13712345678";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void clean() {
        // Empties the store, so accounts and SMS codes from an earlier test cannot satisfy this
        // one's lookups.
        Backend.store().reset();
        // The login lives in static fields that outlast a test, so without this a test could start
        // already logged in.
        AccountScreens.forgetLogin();
    }

    @Test
    public void resetPasswordByPhoneCodeThenLogInWithTheNewOne() {
        // The account's login name is the phone itself, and the third argument binds that same
        // number, so the forgot-password screen can send a code to it.
        Backend.store().register(PHONE, "oldpass11", PHONE);
        ActivityController<MainActivity> main = AccountScreens.openMineTab();
        tap(main.get(), R.id.ll_login);
        // While logged out, the login row on the Mine tab opens the login choice screen, and that
        // screen's tv_register_btn leads to the account login.
        NewLoginActivity choice = next(main.get(), NewLoginActivity.class);
        tap(choice, R.id.tv_register_btn);
        LoginAccountActivity login = next(choice, LoginAccountActivity.class);
        type(login, R.id.et_account, PHONE);
        tap(login, R.id.tv_forgetPwd_btn);
        NewForgetPasswordActivity forget = next(login, NewForgetPasswordActivity.class);
        // The number typed on the login screen is carried into the intent, so the reset screen
        // opens already filled in.
        assertEquals("the number typed at login is offered", PHONE, text(forget, R.id.et_account));

        tap(forget, R.id.tv_send_btn);
        // The code is taken from the store rather than from a message, and the wait ends once the
        // server has issued one.
        waitUntil("the SMS code", () -> Backend.store().smsCode(PHONE) != null);
        type(forget, R.id.et_password, "newpass22");
        type(forget, R.id.et_vcode, Backend.store().smsCode(PHONE));
        tap(forget, R.id.tv_confirm_btn);
        // The reset screen closes only after the server accepts the code, and then leaves its
        // toast as the latest one.
        waitUntil("the reset", forget::isFinishing);
        assertEquals("修改成功，请重新登录", lastToast());

        // The login screen stays open under the closed reset screen, so typing here exercises the
        // same login against the changed password.
        type(login, R.id.et_password, "oldpass11");
        tap(login, R.id.tv_confirm_btn);
        waitForToast("账号或密码错误");
        assertFalse(AppLoginControl.isLogin());
        type(login, R.id.et_password, "newpass22");
        tap(login, R.id.tv_confirm_btn);
        waitUntil("login", login::isFinishing);
        // Pausing and resuming the main screen makes it refresh the Mine tab from the new login.
        backTo(main);
        waitUntil("the Mine tab to show the account", () -> PHONE.equals(text(main.get(), R.id.tv_name)));
    }

    @Test
    public void resetRefusesWrongCodeUnknownNumberAndBadPassword() {
        Backend.store().register(PHONE, "oldpass11", PHONE);
        // Built directly, with no intent, so the number field starts empty and is typed below.
        NewForgetPasswordActivity forget = Robolectric.buildActivity(NewForgetPasswordActivity.class).setup().get();
        type(forget, R.id.et_account, "13700000000");
        tap(forget, R.id.tv_send_btn);
        waitForToast("该手机号未注册");
        // An unregistered number is refused before any code is stored for it.
        assertNull(Backend.store().smsCode("13700000000"));

        type(forget, R.id.et_account, PHONE);
        tap(forget, R.id.tv_send_btn);
        waitUntil("the SMS code", () -> Backend.store().smsCode(PHONE) != null);
        String code = Backend.store().smsCode(PHONE);
        type(forget, R.id.et_password, "new22");
        type(forget, R.id.et_vcode, code);
        tap(forget, R.id.tv_confirm_btn);
        // A password that is too short is rejected on the device, so the toast is already there
        // and no wait is needed.
        assertEquals("建议密码为6到16位字母数字或其组合，不能为相同数字或字母", lastToast());

        type(forget, R.id.et_password, "newpass22");
        // Makes the guess always differ from the real code: a real code of 000000 gives 111111,
        // and any other code gives 000000.
        type(forget, R.id.et_vcode, code.equals("000000") ? "111111" : "000000");
        tap(forget, R.id.tv_confirm_btn);
        waitForToast("验证码错误");
        assertFalse(forget.isFinishing());
        // Neither the refused short password nor the wrong code may reach the stored account.
        assertEquals("oldpass11", Backend.store().findByLogin(PHONE).password);

        // The code is kept after a wrong guess, and used up by the reset.
        type(forget, R.id.et_vcode, code);
        tap(forget, R.id.tv_confirm_btn);
        waitUntil("the reset", forget::isFinishing);
        assertEquals("newpass22", Backend.store().findByLogin(PHONE).password);
        // After the reset the store has no code for the number, so the same code cannot be used
        // twice.
        assertNull(Backend.store().smsCode(PHONE));
    }

    @Test
    public void changePasswordOnTheAccountPage() {
        // No phone is bound (null third argument), so this account logs in by name only.
        Backend.store().register("keeper01", "first111", null);
        logIn("keeper01", "first111");
        // Built directly because the page reads the session set up by logIn, not its intent.
        AccountManageActivity manage = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        tap(manage, R.id.ll_updatePwd);
        UpdatePwdActivity update = next(manage, UpdatePwdActivity.class);

        type(update, R.id.et_old_pwd, "wrong111");
        type(update, R.id.et_new_pwd, "second22");
        type(update, R.id.et_confirm_pwd, "second22");
        tap(update, R.id.btn_submit);
        // The old password is checked by the server, so this toast is awaited.
        waitForToast("原密码错误");

        type(update, R.id.et_old_pwd, "first111");
        type(update, R.id.et_confirm_pwd, "second23");
        tap(update, R.id.btn_submit);
        // The mismatch between the new password and its confirmation is caught on the device
        // before any request, so the toast is read at once.
        assertEquals("两次输入的新密码不一致", lastToast());

        type(update, R.id.et_confirm_pwd, "second22");
        tap(update, R.id.btn_submit);
        waitUntil("the change", update::isFinishing);
        assertEquals("修改成功", lastToast());
        // Changing the password ends the screen but keeps the member logged in.
        assertTrue("the session goes on", AppLoginControl.isLogin());

        // refusedLogIn builds a fresh login screen, so the old password is tried exactly as a new
        // session would try it.
        assertEquals("账号或密码错误", refusedLogIn("keeper01", "first111"));
        logIn("keeper01", "second22");
    }

    @Test
    public void boundPhoneShowsOnTheAccountPageAndCanBeChanged() {
        Store.Account account = Backend.store().register("binder01", "bindpw11", null);
        // A second account already holds this number, so binding it to binder01 must be refused.
        Backend.store().register("13600000000", "other111", "13600000000");
        logIn("binder01", "bindpw11");
        ActivityController<AccountManageActivity> page = Robolectric.buildActivity(AccountManageActivity.class).setup();
        AccountManageActivity manage = page.get();
        // The nickname arrives from the server, so the page is awaited before its phone row is
        // read.
        waitUntil("the account page", () -> "binder01".equals(text(manage, R.id.tv_nickName)));
        // With no phone bound, the page shows 未设置 in the phone row.
        assertEquals("未设置", text(manage, R.id.tv_bindMobile));

        tap(manage, R.id.ll_bind_phone);
        BindPhoneActivity bind = next(manage, BindPhoneActivity.class);
        type(bind, R.id.et_phone, "13600000000");
        tap(bind, R.id.tv_getAuthCode);
        waitForToast("该手机号已被绑定");

        type(bind, R.id.et_phone, PHONE);
        tap(bind, R.id.tv_getAuthCode);
        waitUntil("the SMS code", () -> Backend.store().smsCode(PHONE) != null);
        type(bind, R.id.et_authCode, Backend.store().smsCode(PHONE));
        tap(bind, R.id.btn_bind);
        waitUntil("the binding", bind::isFinishing);
        // The object returned by register is the one the store changes, so the binding can be read
        // from it directly.
        assertEquals(PHONE, account.mobile);
        backTo(page);
        waitUntil("the bound phone", () -> PHONE.equals(text(manage, R.id.tv_bindMobile)));

        // Changing it: the bound number is checked by a code first, then the new one is bound.
        tap(manage, R.id.ll_bind_phone);
        // Once a phone is bound, the same row opens the check of the current number instead of the
        // bind screen.
        AuthPhoneActivity auth = next(manage, AuthPhoneActivity.class);
        // No number is typed; the code goes to the phone already bound.
        tap(auth, R.id.tv_getAuthCode);
        waitUntil("the SMS code", () -> Backend.store().smsCode(PHONE) != null);
        String code = Backend.store().smsCode(PHONE);
        // The same trick as above guarantees a wrong code.
        type(auth, R.id.et_authCode, code.equals("000000") ? "111111" : "000000");
        tap(auth, R.id.btn_submit);
        waitForToast("验证码错误");
        type(auth, R.id.et_authCode, code);
        tap(auth, R.id.btn_submit);
        waitUntil("the check", auth::isFinishing);
        // Passing the check opens the bind screen for the new number from the check screen.
        bind = next(auth, BindPhoneActivity.class);
        type(bind, R.id.et_phone, "13512345678");
        tap(bind, R.id.tv_getAuthCode);
        waitUntil("the SMS code", () -> Backend.store().smsCode("13512345678") != null);
        type(bind, R.id.et_authCode, Backend.store().smsCode("13512345678"));
        tap(bind, R.id.btn_bind);
        waitUntil("the binding", bind::isFinishing);
        backTo(page);
        waitUntil("the new phone", () -> "13512345678".equals(text(manage, R.id.tv_bindMobile)));

        // The app's login is dropped so that the next login proves the new number alone reaches
        // the account.
        AccountScreens.forgetLogin();
        logIn("13512345678", "bindpw11");
        // The new number plus the unchanged password lead to the same member id as before.
        assertEquals(String.valueOf(account.memId), AppLoginControl.getMemId());
    }

    @Test
    public void writtenOffAccountCanNoLongerLogIn() {
        Backend.store().register("leaver01", "leave111", null);
        logIn("leaver01", "leave111");
        AccountManageActivity manage = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        tap(manage, R.id.ll_writeOff);
        WriteOffActivity writeOff = next(manage, WriteOffActivity.class);

        // Without the agreement box ticked, write-off is refused with a toast.
        tap(writeOff, R.id.iv_querenzhuxiao);
        assertEquals("请勾选同意按钮", lastToast());
        // The confirm view exists only after a confirmation is offered, so its absence shows
        // nothing went further.
        assertTrue(writeOff.findViewById(R.id.tv_confirm) == null);

        // Tick the agreement, ask again, and confirm in the view that now appears.
        tap(writeOff, R.id.iv_select);
        tap(writeOff, R.id.iv_querenzhuxiao);
        tap(writeOff, R.id.tv_confirm);
        waitForToast("注销申请成功");
        // A written-off account is logged out; this waits for the server's answer to clear the
        // session.
        waitUntil("the logout", () -> !AppLoginControl.isLogin());
        assertTrue(Backend.store().findByLogin("leaver01").writtenOff);

        // The store keeps the account, marked writtenOff, and login with its still-valid password
        // is refused with this toast.
        assertEquals("该账号已注销", refusedLogIn("leaver01", "leave111"));
    }
}
