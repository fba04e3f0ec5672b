package com.brasaren.gameapp;

import android.view.View;

import com.brasaren.gameapp.util.AppLoginControl;
import com.liang530.control.LoginControl;

import backend.Backend;
import backend.Store;

/** A member at the backend stand-in, logged in on the app as the login screen leaves it. */
public final class Members {
    private Members() {
    }

    /** Registers the member at the stand-in and stores its session in the app. */
    public static Store.Account logIn(String username) {
        Store store = Backend.store();
        Store.Account account = store.register(username, "secret123", null);
        String token = store.login(account);
        LoginControl.saveToken(token);
        AppLoginControl.saveLoginToken(token);
        AppLoginControl.saveMemId(String.valueOf(account.memId));
        return account;
    }

    /** Clicks a view as a user does, after the app's double-click guard has passed. */
    public static void click(View view) {
        Screens.waitFor(1100);
        view.performClick();
    }
}
