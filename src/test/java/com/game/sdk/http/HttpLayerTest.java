/*
 * Checks the app's HTTP reply handling in two ways. One test sends a real signed login through
 * RxVolley to the in-process backend and reads back the decoded member id. The others pass
 * handmade reply strings straight to a callback's onSuccess and record which path each one takes.
 * The outcome list gains one entry per callback result, so its order shows the order in which
 * replies were handled. Session-ending codes are checked by their side effects: the saved member
 * id is cleared, an EventBus string is posted, or the login screen is started.
 */
package com.game.sdk.http;

import android.app.Application;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.LoginRequestBean;
import com.brasaren.gameapp.model.LoginResultBean;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.game.sdk.util.AuthCodeUtil;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;

/** The app's signed HTTP protocol against the backend stand-in, and the reply rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    /**
     * Filled by the callbacks in the order they run, then compared as a whole through toString.
     */
    private final List<String> outcome = new ArrayList<>();
    private Application app;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() {
        Backend.store().reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void signedRequestArrivesDecodedIntoItsBean() {
        Store.Account account = Backend.store().register("player1", "secret1", null);
        LoginRequestBean request = new LoginRequestBean();
        request.setUsername("player1");
        request.setPassword("secret1");
        // HttpParamsBuild encrypts the request JSON with a key it keeps; the same key goes to
        // HttpCallbackDecode so it can decode the reply's data.
        HttpParamsBuild params = new HttpParamsBuild(new Gson().toJson(request));
        RxVolley.post(AppApi.getUrl(AppApi.loginApi), params.getHttpParams(),
                new HttpCallbackDecode<LoginResultBean>(app, params.getAuthkey()) {
                    @Override
                    public void onDataSuccess(LoginResultBean data) {
                        outcome.add(data.getMem_id());
                    }

                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        outcome.add("failed " + errorNo);
                    }
                });
        // The reply comes back on another thread, so the test waits until a callback has added an
        // entry; a failure adds "failed <code>", which then shows in the equality check.
        Screens.waitUntil(() -> !outcome.isEmpty());
        // The decoded bean's mem_id matches the id the store assigned at registration.
        assertEquals(String.valueOf(account.memId), outcome.get(0));
    }

    private HttpNoLoginCallbackDecode<LoginResultBean> decoder() {
        // Every decoder built here uses key1, the same key the signed reply below is encoded with.
        return new HttpNoLoginCallbackDecode<LoginResultBean>(app, "key1") {
            @Override
            public void onDataSuccess(LoginResultBean data) {
                outcome.add("data");
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                outcome.add(errorNo);
            }
        };
    }

    @Test
    public void badSignatureBigCodeAndSessionEndEachTakeTheirPath() throws Exception {
        // A well-formed code-200 envelope whose sign does not verify against its responcedata; the
        // decoder reports it as failure -1.
        JSONObject signed = new JSONObject().put("sign", "bm90IGEgc2lnbmF0dXJl").put("responcedata", "{}");
        String reply = new JSONObject().put("code", 200).put("msg", "ok")
                .put("data", AuthCodeUtil.authcodeEncode(signed.toString(), "key1")).toString();
        decoder().onSuccess(reply);
        // A code of 400 is failure and reaches onFailure as its own code.
        decoder().onSuccess("{\"code\":400,\"msg\":\"bad\"}");

        // A member id is saved first, so the 1002 reply has an id to clear.
        AppLoginControl.saveMemId("10001");
        Events subscriber = new Events();
        // The subscriber is registered only around the 1002 reply, so it sees only the event that
        // reply posts.
        EventBus.getDefault().register(subscriber);
        decoder().onSuccess("{\"code\":1002,\"msg\":\"session\"}");
        EventBus.getDefault().unregister(subscriber);

        // Three replies, three failures in order, and none reached onDataSuccess.
        assertEquals("[-1, 400, 1002]", outcome.toString());
        assertEquals("", AppLoginControl.getMemId());
        assertEquals("互踢", subscriber.last);
    }

    public static class Events {
        String last;

        @Subscribe
        public void on(String event) {
            last = event;
        }
    }

    @Test
    public void plainResultsOkRefusedAndLoggedOut() {
        // A plain result "01" parses the whole reply into the bean; any other code goes to
        // onFailure with its result and message.
        HttpCallbackUtil<LoginResultBean> callback = new HttpCallbackUtil<LoginResultBean>(app, LoginResultBean.class) {
            @Override
            public void onDataSuccess(LoginResultBean bean) {
                outcome.add("01 " + bean.getMem_id());
            }

            @Override
            public void onFailure(String result, String info) {
                outcome.add(result + " " + info);
            }
        };
        callback.onSuccess("{\"result\":\"01\",\"message\":\"\",\"mem_id\":\"7\"}");
        callback.onSuccess("{\"result\":\"02\",\"message\":\"refused\"}");
        AppLoginControl.saveMemId("10001");
        // 10010 clears the saved id and starts the login screen without calling onFailure, which
        // is why outcome holds only two entries.
        callback.onSuccess("{\"result\":\"10010\",\"message\":\"log in again\"}");

        assertEquals("[01 7, 02 refused]", outcome.toString());
        assertEquals("", AppLoginControl.getMemId());
        assertEquals(NewLoginActivity.class.getName(),
                Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Logged out elsewhere (10011) through an application context, then a JSON array.
        outcome.clear();
        callback.onSuccess("{\"result\":\"02\",\"message\":\"refused\"}");
        // 10011, unlike 10010, does reach onFailure.
        callback.onSuccess("{\"result\":\"10011\",\"message\":\"elsewhere\"}");
        callback.onSuccess("[\"not an object\"]");
        // The JSON array fails with an empty result, so its entry is "" + " " + the network tip,
        // which gives the double space after the comma.
        assertEquals("[02 refused, 10011 elsewhere,  " + app.getString(R.string.net_bad_tip) + "]", outcome.toString());
    }
}
