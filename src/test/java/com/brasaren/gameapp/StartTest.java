package com.brasaren.gameapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.ViewGroup;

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
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start as a user meets it: the launcher screen asks for its permissions, shows the splash ad,
 * and opens the main screen with its tabs. Also the README's start command: it prints what each
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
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

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        Screens.waitFor(3000);
        Screens.print(main);
        List<String> texts = Screens.texts(main);
        for (String tab : new String[]{"好玩", "游戏", "任务", "商城", "我的"}) {
            assertTrue("tab " + tab + " in " + texts, texts.contains(tab));
        }
        // The home tab lists the games that the backend stand-in holds.
        assertTrue(texts.toString(), texts.contains("萌宠消消乐"));
        // Each tab in turn, as a user taps through them.
        ViewGroup tabs = main.findViewById(R.id.main_tab);
        for (int i = 1; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            Screens.waitFor(2000);
            Screens.print(main);
        }
        // Closed as a user leaves, so its tabs stop listening for app events.
        controller.pause().stop().destroy();
        splash.pause().stop().destroy();
    }

    /**
     * A first start asks for the permissions. Allowing them all opens the main screen once;
     * denying one opens the app's settings page instead.
     */
    @Test
    public void answeringThePermissionDialogOpensTheMainScreenOnceOnlyWhenAllAreAllowed() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).denyPermissions(perms);
        SplashActivitys splash = Robolectric.buildActivity(SplashActivitys.class).setup().get();
        assertEquals("the permission dialog", "[android.content.pm.action.REQUEST_PERMISSIONS]", started(splash).toString());
        Shadows.shadowOf(app).grantPermissions(perms);
        splash.onRequestPermissionsResult(124, perms, new int[]{0, 0, 0, 0});
        assertEquals("the main screen opens once", "[" + MainActivity.class.getName() + "]", started(splash).toString());

        Shadows.shadowOf(app).denyPermissions(perms);
        splash = Robolectric.buildActivity(SplashActivitys.class).setup().get();
        started(splash);
        Shadows.shadowOf(app).grantPermissions(perms[0], perms[1], perms[2]);
        splash.onRequestPermissionsResult(124, perms, new int[]{0, 0, 0, PackageManager.PERMISSION_DENIED});
        assertEquals("[" + Settings.ACTION_APPLICATION_DETAILS_SETTINGS + "]", started(splash).toString());
    }

    /** What the screen has started since last asked: each screen's class, or the action. */
    private static List<String> started(Activity activity) {
        List<String> started = new ArrayList<>();
        for (Intent intent; (intent = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(intent.getComponent() != null && intent.getAction() == null ? intent.getComponent().getClassName() : intent.getAction());
        }
        return started;
    }
}
