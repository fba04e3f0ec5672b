package com.brasaren.gameapp.content;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dranero.reward.view.EmarWebActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The reward wall's web page: it opens in its web view at the given address, and the page's script
 * bridge ("NativeInterface") answers its calls by running callbacks in the page: the app's facts, an
 * ad check and an ad play through the ad SDK stand-ins to its end. Links to other sites open outside
 * the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private static final String PAGE = "https://game.example/h5/wall.html?id=7";

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void pageLoadsAndBridgeAnswersItsCalls() throws Exception {
        ShadowWebView page = openPage();
        assertEquals(PAGE, page.getLastLoadedUrl());
        Object bridge = page.getJavascriptInterface("NativeInterface");
        assertNotNull(bridge);

        JSONObject env = callback(call(page, bridge, "yjfDetectEnv"), "yjfDetectEnvCallback", 0);
        assertEquals("Android", env.getString("OS"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), env.getString("appPackageName"));

        JSONObject check = callback(call(page, bridge, "yjfCheckAdVideo", "{\"adPlatform\":\"gdt\"}"),
                "yjfCheckAdVideoCallback", 0);
        assertEquals("gdt", check.getString("adPlatform"));
        assertEquals("yes", check.getString("hasAd"));
        String adId = check.getString("adId");
        assertEquals(32, adId.length());

        List<String> played = call(page, bridge, "yjfPlayAdVideo", "{\"adId\":\"" + adId + "\"}");
        List<String> statuses = new ArrayList<>();
        for (int i = 0; i < played.size(); i++) {
            JSONObject status = callback(played, "yjfPlayAdVideoCallback", i);
            assertEquals(adId, status.getString("adId"));
            statuses.add(status.getString("status"));
        }
        assertEquals("[start, complete, close]", statuses.toString());

        // The ad has been shown: playing it again shows nothing.
        assertTrue(call(page, bridge, "yjfPlayAdVideo", "{\"adId\":\"" + adId + "\"}").isEmpty());
    }

    @Test
    public void adChecksAndPlaysFollowTheirPlatformAndId() throws Exception {
        ShadowWebView page = openPage();
        Object bridge = page.getJavascriptInterface("NativeInterface");

        // The other platform answers the same way with its own id.
        JSONObject check = callback(call(page, bridge, "yjfCheckAdVideo", "{\"adPlatform\":\"csj\"}"),
                "yjfCheckAdVideoCallback", 0);
        assertEquals("csj", check.getString("adPlatform"));
        assertEquals("yes", check.getString("hasAd"));

        // An unknown platform, or a play for an id that no check handed out, gets no answer.
        assertTrue(call(page, bridge, "yjfCheckAdVideo", "{\"adPlatform\":\"other\"}").isEmpty());
        assertTrue(call(page, bridge, "yjfPlayAdVideo", "{\"adId\":\"0123456789abcdef0123456789abcdef\"}").isEmpty());

        // The checked ad plays to its end.
        List<String> played = call(page, bridge, "yjfPlayAdVideo", "{\"adId\":\"" + check.getString("adId") + "\"}");
        List<String> statuses = new ArrayList<>();
        for (int i = 0; i < played.size(); i++) {
            statuses.add(callback(played, "yjfPlayAdVideoCallback", i).getString("status"));
        }
        assertTrue(statuses.toString(), statuses.contains("complete"));
        assertEquals("close", statuses.get(statuses.size() - 1));
    }

    /** Links on the page's own site open in the page, which holds the bridge; others open outside. */
    @Test
    public void linksToOtherSitesOpenOutsideThePage() {
        ShadowWebView page = openPage();
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(null, "https://game.example/h5/rules.html"));
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(null, "https://other.example/page.html"));
        Intent browser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/page.html", browser.getDataString());
    }

    /** Opens the page the way the wall's "open page" calls do, and returns its web view. */
    private static ShadowWebView openPage() {
        Application app = RuntimeEnvironment.getApplication();
        EmarWebActivity.startWeb(app, PAGE, false, true);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(EmarWebActivity.class, intent).setup().get();
        WebView webView = find((ViewGroup) activity.getWindow().getDecorView());
        assertNotNull(webView);
        return Shadows.shadowOf(webView);
    }

    private static WebView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof WebView) {
                return (WebView) child;
            }
            if (child instanceof ViewGroup) {
                WebView found = find((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Calls a bridge method as the page's script does, then runs the main looper task by task and
     * returns the scripts the app runs in the page meanwhile.
     */
    private static List<String> call(ShadowWebView page, Object bridge, String name, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method method = bridge.getClass().getMethod(name, types);
        assertNotNull(name + " is open to the page", method.getAnnotation(android.webkit.JavascriptInterface.class));
        List<String> scripts = new ArrayList<>();
        String last = page.getLastLoadedUrl();
        method.invoke(bridge, (Object[]) args);
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        while (true) {
            String now = page.getLastLoadedUrl();
            if (now != null && !now.equals(last) && now.startsWith("javascript:")) {
                scripts.add(now);
            }
            last = now;
            if (looper.isIdle()) {
                return scripts;
            }
            looper.runOneTask();
        }
    }

    private static JSONObject callback(List<String> scripts, String function, int index) throws Exception {
        assertTrue(function + " in " + scripts, scripts.size() > index);
        String script = scripts.get(index);
        String prefix = "javascript:" + function + "(";
        assertTrue(script, script.startsWith(prefix) && script.endsWith(")"));
        return new JSONObject(script.substring(prefix.length(), script.length() - 1));
    }
}
