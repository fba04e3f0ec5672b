/*
 * Runs a coin top-up end to end. The mine-tab entry starts ChargeActivityForWap, and the
 * PostingWebView shadow captures that activity's WebView post. The test replays the post over HTTP
 * to the Backend to get the form, then submits a token and an amount. The pay page's script names
 * an argument, which the test passes to the page's "AndroidPay" JavaScript interface by
 * reflection. The test then checks the toast, the single order in VipRoutes and the unchanged
 * balance. The shadow's static fields hold whatever the latest postUrl call wrote, and nothing
 * clears them between tests.
 */
package com.brasaren.gameapp.vip;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.task.pay.ChargeActivityForWap;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import backend.Store;
import backend.VipRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Topping up coins from the mine tab's "我的钛币": the top-up page opens with the member's balance,
 * an amount makes an order at the stand-in, the payment stand-in cancels, and no coins are added.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CoinTopUpTest.PostingWebView.class)
public class CoinTopUpTest {
    /** A web view that keeps what the app posts to it (Robolectric's keeps only loaded addresses). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Static so the test can read the captured address after the activity has posted; it holds
         * the value from the most recent post in the process.
         */
        public static String url;
        public static byte[] body;

        /**
         * Replaces WebView.postUrl without loading anything, so the page content reaches the test
         * only through its own post call below.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            PostingWebView.url = url;
            body = postData;
        }
    }

    @BeforeClass
    public static void startBackend() {
        // Started once for the class; the store is emptied per test in clean, so the order count
        // asserted later starts from zero.
        Backend.start();
    }

    @Before
    public void clean() {
        Backend.store().reset();
    }

    @Test
    public void topUpMakesAnOrderThatEndsUnpaid() throws Exception {
        Store.Account member = Members.logIn("topper");
        // Set straight on the account object: the form must show this 2 as the balance, and the
        // final check expects it still to be 2.0.
        member.ptb = 2;
        ActivityController<MainActivity> main = CoinExchangeTest.openMineEntry("我的钛币");
        // The entry only records a start intent under Robolectric, so the test checks its target
        // and then builds the activity from that intent.
        Intent intent = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ChargeActivityForWap.class.getName(), intent.getComponent().getClassName());
        ActivityController<ChargeActivityForWap> screen = Robolectric.buildActivity(ChargeActivityForWap.class, intent).setup();
        Activity page = screen.get();
        assertTrue(Screens.texts(page).contains("钛币充值"));
        // setup() ran the activity's creation, whose post to the top-up address the shadow
        // captured.
        assertEquals(AppApi.getUrl("user/ptb/add"), PostingWebView.url);

        // The web view's part: the page that the post brings, then its form with an amount.
        String form = post(PostingWebView.url, new String(PostingWebView.body, StandardCharsets.UTF_8));
        assertTrue(form, form.contains("账号：topper  钛币余额：2"));
        // The hidden user_token field is read from the HTML and sent back URL-encoded beside the
        // amount, as a submitted form would send it.
        Matcher token = Pattern.compile("name=\"user_token\" value=\"([^\"]*)\"").matcher(form);
        assertTrue(form, token.find());
        // "pay" resolves against the top-up address by replacing its last path segment, so a path
        // ending in user/ptb/add becomes one ending in user/ptb/pay.
        String pay = post(new URL(new URL(PostingWebView.url), "pay").toString(),
                "user_token=" + URLEncoder.encode(token.group(1), "UTF-8") + "&amount=30");
        // The pay page answers with an AndroidPay.alipay('…') call; the quoted argument is
        // captured and passed to the bridge below.
        Matcher call = Pattern.compile("AndroidPay\\.alipay\\('([^']*)'\\)").matcher(pay);
        assertTrue(pay, call.find());

        // Robolectric's WebView shadow keeps the objects added through addJavascriptInterface, so
        // the bridge can be fetched by its script name.
        Object bridge = Shadows.shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("AndroidPay");
        Method alipay = bridge.getClass().getMethod("alipay", String.class);
        // setAccessible lets invoke reach the method even when the bridge class itself is not
        // public.
        alipay.setAccessible(true);
        alipay.invoke(bridge, call.group(1));
        // The toast is waited for instead of read at once, because the payment result is only
        // shown after the call returns.
        Screens.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        List<VipRoutes.Order> orders = VipRoutes.orders();
        // The single order is the one the amount created; the cancelled payment adds no second
        // order.
        assertEquals(1, orders.size());
        assertEquals(VipRoutes.TOP_UP, orders.get(0).type);
        assertEquals("30", orders.get(0).amount);
        assertFalse(orders.get(0).paid);
        // A delta of 0.0 demands the exact balance: nothing may be credited after a cancellation.
        assertEquals(2.0, member.ptb, 0.0);
        assertFalse(page.isFinishing());
        screen.destroy();
        main.destroy();
    }

    /** Posts a form body to a page as the WebView does, and returns the page. */
    public static String post(String url, String body) throws Exception {
        // Sends the body as form-urlencoded UTF-8, matching the way the captured WebView body is
        // posted.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // A non-200 status or a non-HTML reply fails the test here, instead of an error page being
        // returned and parsed.
        assertEquals(200, connection.getResponseCode());
        assertTrue(connection.getContentType().startsWith("text/html"));
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            // Reads 4096-byte chunks until read returns -1. Decoding happens once at the end, so a
            // multibyte UTF-8 character split across two chunks stays whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                text.write(buffer, 0, n);
            }
        }
        return new String(text.toByteArray(), StandardCharsets.UTF_8);
    }
}
