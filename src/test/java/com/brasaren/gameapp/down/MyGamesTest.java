/*
 * Robolectric test of adding an installed platform game to 我的游戏 on the 游戏 tab and then deleting
 * it. setUp registers and logs in an account in the backend's store and saves its token and member
 * id for the app. The test puts two packages into Robolectric's PackageManager, one matching game
 * 1003 and one the backend does not list, and grants usage access through AppOpsManager. It then
 * goes through the tab, the picking list built from the captured intent, and the row's popup menu.
 * Main's controller is paused while the list is open and resumed afterwards, as on a real return
 * to the screen.
 */
package com.brasaren.gameapp.down;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.task.MyGameListActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.liang530.control.LoginControl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * "我的游戏" on the 游戏 tab (logged in, with usage access granted): adding the platform's games
 * found on the phone, and deleting one. A tall screen shows the tab's list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyGamesTest {
    /**
     * Kept from setUp so the test can read this account's myGames in the store at the end.
     */
    private Store.Account account;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() {
        Backend.store().reset();
        Store store = Backend.store();
        account = store.register("player02", "secret02", null);
        String token = store.login(account);
        LoginControl.saveToken(token);
        AppLoginControl.saveLoginToken(token);
        AppLoginControl.saveMemId(String.valueOf(account.memId));
    }

    @Test
    public void addGameFoundOnPhoneThenDeleteIt() throws Exception {
        // Game 1003's package name and name come from the store, so the installed package matches
        // a game the backend lists.
        Store.Game game = Backend.store().game(1003);
        install(game.packageName, game.name);
        // A second installed package that is not a platform game, so the list has to leave it out.
        install("com.example.notes", "便签");
        // Grants the usage-stats app op to this app's own uid and package before main opens.
        allowUsageAccess();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = controller.get();
        // Spaces the first tap more than a second after setup.
        Screens.waitFor(1100);
        clickText(main, "游戏");
        Screens.waitFor(1100);
        main.findViewById(R.id.tv_addGames).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MyGameListActivity.class.getName(), next.getComponent().getClassName());
        // Pausing main mirrors the list screen covering it; the later resume lets main's resume
        // code run as it would on return.
        controller.pause();

        // The phone's apps that the platform knows, to tick.
        Activity list = Robolectric.buildActivity(MyGameListActivity.class, next).setup().get();
        waitUntil(() -> Screens.texts(list).contains(game.name));
        assertFalse("not a platform game", Screens.texts(list).contains("便签"));
        Screens.waitFor(1100);
        RecyclerView rows = list.findViewById(R.id.gamelist_recyclerview);
        // Ticks the first row of the list, which shows game 1003 and not 便签.
        rows.getChildAt(0).performClick();
        Screens.waitFor(1100);
        list.findViewById(R.id.gamelist_sure).performClick();
        // Confirming sends the choice; the list finishes once that is done.
        waitUntil(list::isFinishing);

        // Back on the tab, the game shows as a platform game that is installed.
        controller.resume();
        // 平台加成中 appears once the tab has reloaded with the added game.
        waitUntil(() -> Screens.texts(main).contains("平台加成中"));
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains(game.name));
        assertTrue(texts.toString(), texts.contains("启动"));

        // A long press opens the row's menu; 删除 removes the game.
        RecyclerView games = main.findViewById(R.id.game_recyclerview);
        View row = games.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at the row's centre is sent. Idling the looper for a second then
        // lets the long-press timeout fire, since no ACTION_UP comes to cancel it.
        games.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getWidth() / 2f,
                row.getTop() + row.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The menu is a PopupWindow, which Robolectric records on the application's shadow.
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((View) find(menu.getContentView(), "删除").getParent()).performClick();
        waitUntil(() -> !Screens.texts(main).contains("平台加成中"));
        assertFalse(Screens.texts(main).contains("启动"));
        // With its only game removed, the tab shows its empty view.
        assertEquals(View.VISIBLE, main.findViewById(R.id.game_load_none).getVisibility());
        synchronized (Backend.store()) {
            // The store keeps the row and marks it deleted with isDel set to 1; it is read under
            // the store's lock.
            assertEquals(1, account.myGames.get(0).isDel);
        }
    }

    /** Runs the app until the condition holds (at most Screens.PATIENCE_MILLIS), failing if it does not. */
    private static void waitUntil(BooleanSupplier condition) {
        Screens.waitUntil(condition);
        // The assertion fails the test if the wait ends with the condition still false.
        assertTrue("waited in vain", condition.getAsBoolean());
    }

    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel is the name the PackageManager reports for the package.
        info.applicationInfo.nonLocalizedLabel = label;
        // The package is installed only in Robolectric's PackageManager; no file is involved.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void allowUsageAccess() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // The op is granted to the uid of this app's own package.
        int uid = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0).uid;
        Shadows.shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + Screens.texts(activity));
        }
        // The matching text view itself is clicked, not a parent.
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first search: the first shown TextView whose whole text equals text; partial
        // matches never count.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
