package com.brasaren.gameapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.SplashActivitys;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start as a user meets it: the launcher screen asks for its permissions, shows the splash ad,
 * and opens the main screen with its tabs. Also the README's start command: it prints what each
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        backend.Backend.start();
    }

    @Test
    public void launcherOpensMainScreenWithTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        ActivityController<SplashActivitys> splash = Robolectric.buildActivity(SplashActivitys.class).setup();
        Screens.print(splash.get());
        Screens.waitFor(6000);
        Intent next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Screens.waitFor(3000);
        Screens.print(main);
        List<String> texts = Screens.texts(main);
        for (String tab : new String[]{"好玩", "游戏", "任务", "商城", "我的"}) {
            assertTrue("tab " + tab + " in " + texts, texts.contains(tab));
        }
    }
}
