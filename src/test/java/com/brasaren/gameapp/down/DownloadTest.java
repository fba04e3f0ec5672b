/*
 * Robolectric tests of downloading game packages in the app against the in-process backend. setUp
 * registers and logs in an account directly in the backend's store, saves its token and member id
 * where the app reads them, and reports Wi-Fi. It also clears the static TasksManager and
 * DBOpenHelper instances so the app reloads its task list from its databases. Each test taps a
 * download control on the first visible home row or the detail screen, then calls downloadToEnd.
 * That helper lets time pass, builds any FileDownloadService start the app asked for, and polls
 * TasksManager until the game's status is INSTALL. The download manager, settings and 我的游戏 screens
 * are built from the intents the app records.
 */
package com.brasaren.gameapp.down;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.adapter.GameItemView;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.ui.mine.MineGameListActivity;
import com.brasaren.gameapp.ui.mine.SettingActivity;
import com.brasaren.gameapp.ui.mine.download.DownloadManagerActivity;
import com.brasaren.gameapp.ui.mine.download.NewDownloadingGameView;
import com.brasaren.gameapp.util.AppLoginControl;
import com.liang530.control.LoginControl;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.DownloadRoutes;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Downloading a game from the home tab (logged in, on Wi-Fi), then managing it in the download
 * manager that the home tab's download icon opens. A tall screen shows the home list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DownloadTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Backend.store().reset();
        Store store = Backend.store();
        // Registering and logging in through the store gives the same token the app would get
        // after signing in through its own screens.
        Store.Account account = store.register("player01", "secret01", null);
        String token = store.login(account);
        // The token is saved in both LoginControl and AppLoginControl, together with the member
        // id, so the app starts as this account.
        LoginControl.saveToken(token);
        AppLoginControl.saveLoginToken(token);
        AppLoginControl.saveMemId(String.valueOf(account.memId));
        // Wi-Fi is the default so downloads start without a prompt;
        // mobileDataAsksUntilAllowedInSettings switches to mobile data first.
        onNetwork(ConnectivityManager.TYPE_WIFI);
        // Drops any TasksManager or DBOpenHelper left from an earlier test, so this test's first
        // use builds new ones from the databases.
        newProcess();
    }

    @After
    public void tearDown() throws Exception {
        // Leaves no task list of this test's app to the next one.
        newProcess();
    }

    @Test
    public void downloadFromHomeThenDeleteInManager() throws Exception {
        Activity main = launchMain();
        // Takes the first visible game row; the assertion below fails the test if the home tab
        // listed none.
        GameItemView item = first(main.getWindow().getDecorView(), GameItemView.class);
        assertNotNull("a game with a download button on the home tab", item);
        // The shown name is mapped back to the store's game, which gives its id for TasksManager
        // lookups.
        Store.Game game = gameNamed(((TextView) item.findViewById(R.id.tv_game_name)).getText().toString());
        TextView button = item.findViewById(R.id.tv_down_status);
        // Every label the button takes during the download is kept, so a percentage can be checked
        // after the download has ended.
        List<String> shown = record(button);

        button.performClick();
        downloadToEnd(game);
        boolean progressShown = false;
        for (String text : shown) {
            // A label such as 37% matches; word labels such as 安装 do not.
            progressShown |= text.matches("\\d+%");
        }
        assertTrue("progress shown: " + shown, progressShown);
        assertEquals("安装", button.getText().toString());
        TasksManagerModel model = TasksManager.getImpl().getTaskModelByGameId(String.valueOf(game.id));
        File file = new File(model.getPath());
        // The file at the task's path holds exactly the package size the backend serves, so
        // INSTALL was reached with the whole file written.
        assertEquals(DownloadRoutes.PACKAGE_BYTES, file.length());

        // The manager is opened from the home tab's download icon on the same main screen.
        Activity manager = openManager(main);
        List<String> texts = Screens.texts(manager);
        assertTrue(texts.toString(), texts.contains("已下载(1)"));
        assertTrue(texts.toString(), texts.contains(game.name));
        assertTrue(texts.toString(), texts.contains("已下载"));

        // Keeps the delete tap more than a second after the tap that opened the manager.
        Screens.waitFor(1100);
        NewDownloadingGameView row = first(manager.getWindow().getDecorView(), NewDownloadingGameView.class);
        row.findViewById(R.id.iv_delete).performClick();
        Screens.waitFor(1100);
        // The delete icon only opens a confirmation dialog; the OK button there performs the
        // deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Screens.waitFor(500);
        texts = Screens.texts(manager);
        assertTrue(texts.toString(), texts.contains("已下载(0)"));
        assertFalse(texts.toString(), texts.contains(game.name));
        // Deletion removes both the file on disk and the task record looked up by game id.
        assertFalse("the file is deleted", file.exists());
        assertNull(TasksManager.getImpl().getTaskModelByGameId(String.valueOf(game.id)));
    }

    @Test
    public void downloadSurvivesRestart() throws Exception {
        Activity main = launchMain();
        GameItemView item = first(main.getWindow().getDecorView(), GameItemView.class);
        Store.Game game = gameNamed(((TextView) item.findViewById(R.id.tv_game_name)).getText().toString());
        item.findViewById(R.id.tv_down_status).performClick();
        downloadToEnd(game);

        // After the instances are cleared, the new main screen reads tasks from the databases, so
        // the INSTALL state must have been stored and not just held in memory.
        newProcess();
        main = launchMain();
        assertEquals(ApkDownloadStatus.INSTALL, TasksManager.getImpl().getStatus(String.valueOf(game.id)));
        List<String> texts = Screens.texts(openManager(main));
        assertTrue(texts.toString(), texts.contains("已下载(1)"));
        assertTrue(texts.toString(), texts.contains(game.name));
    }

    @Test
    public void downloadFromGameDetailShowsInMyGames() throws Exception {
        Activity main = launchMain();
        GameItemView item = first(main.getWindow().getDecorView(), GameItemView.class);
        Store.Game game = gameNamed(((TextView) item.findViewById(R.id.tv_game_name)).getText().toString());
        // Tapping the row itself, not its download button, starts the detail screen.
        item.findViewById(R.id.game_list_item).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(GameDetailActivity.class, next).setup().get();
        // Polls up to 100 times at 100 ms, about 10 s at most, until the detail screen shows the
        // game's name.
        for (int i = 0; i < 100 && !Screens.texts(detail).contains(game.name); i++) {
            Screens.waitFor(100);
        }
        // Spaces the download tap more than a second from the row tap.
        Screens.waitFor(1100);
        detail.findViewById(R.id.pb_down).performClick();
        downloadToEnd(game);
        // The detail screen's own status label is read after the download ends.
        assertEquals("启动", ((TextView) detail.findViewById(R.id.tv_down_status)).getText().toString());
        // Finishing the detail screen leaves main as the screen the next taps go to.
        detail.finish();

        // 我的 tab, 我的游戏.
        Screens.waitFor(1100);
        clickText(main, "我的");
        Screens.waitFor(1100);
        // clickText climbs from the 我的游戏 text to the nearest parent with a click listener, which
        // starts MineGameListActivity.
        clickText(main, "我的游戏");
        next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MineGameListActivity.class.getName(), next.getComponent().getClassName());
        Activity mine = Robolectric.buildActivity(MineGameListActivity.class, next).setup().get();
        Screens.waitFor(500);
        List<String> texts = Screens.texts(mine);
        // The game downloaded from the detail screen is listed in 我的游戏.
        assertTrue(texts.toString(), texts.contains(game.name));
    }

    @Test
    public void mobileDataAsksUntilAllowedInSettings() throws Exception {
        // On mobile data, the first download tap asks instead of downloading.
        onNetwork(ConnectivityManager.TYPE_MOBILE);
        Activity main = launchMain();
        GameItemView item = first(main.getWindow().getDecorView(), GameItemView.class);
        Store.Game game = gameNamed(((TextView) item.findViewById(R.id.tv_game_name)).getText().toString());
        item.findViewById(R.id.tv_down_status).performClick();
        Screens.waitFor(1000);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertNotNull("the mobile data hint", hint);
        // While the hint is open, no task has been created for the game.
        assertNull("no download yet", TasksManager.getImpl().getTaskModelByGameId(String.valueOf(game.id)));

        hint.findViewById(R.id.btn_ok).performClick();
        // The hint's OK starts SettingActivity through the application, so the intent is taken
        // from the application's shadow and not from main's.
        Intent settings = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        Activity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        Screens.waitFor(1100);
        // Tapping rl_open4gDown allows downloads on mobile data; finishing the settings screen
        // returns to main with the setting stored.
        setting.findViewById(R.id.rl_open4gDown).performClick();
        setting.finish();

        Screens.waitFor(1100);
        // The same row is tapped again, still on mobile data, and this time the download runs to
        // the end.
        item.findViewById(R.id.tv_down_status).performClick();
        downloadToEnd(game);
    }

    @Test
    public void gameTakenOffShelfGivesNoDownload() throws Exception {
        Activity main = launchMain();
        GameItemView item = first(main.getWindow().getDecorView(), GameItemView.class);
        Store.Game game = gameNamed(((TextView) item.findViewById(R.id.tv_game_name)).getText().toString());
        // The removal is done under the store's lock, as the other direct store edits in these
        // tests are.
        synchronized (Backend.store()) {
            // The row stays on screen, but the backend no longer knows the game, so a download
            // request for it is refused.
            Backend.store().games.remove(game);
        }
        item.findViewById(R.id.tv_down_status).performClick();
        // Waits up to about 10 s for any toast to appear.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Screens.waitFor(100);
        }
        assertEquals("游戏不存在", ShadowToast.getTextOfLatestToast());
        assertNull(TasksManager.getImpl().getTaskModelByGameId(String.valueOf(game.id)));
        // No task was created and the button keeps its 安装 label.
        assertEquals("安装", ((TextView) item.findViewById(R.id.tv_down_status)).getText().toString());
    }

    /** Opens the main screen and waits until the home tab lists its games. */
    private static Activity launchMain() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Also keeps the first tap apart from any tap before (the app drops taps within 1 s).
        Screens.waitFor(1100);
        // Polls up to 100 times at 100 ms for a visible GameItemView; on timeout main is returned
        // anyway, and callers' null checks or lookups fail.
        for (int i = 0; i < 100 && first(main.getWindow().getDecorView(), GameItemView.class) == null; i++) {
            Screens.waitFor(100);
        }
        return main;
    }

    /** Waits until the game's download has reached its end (at most 20 s). */
    private static void downloadToEnd(Store.Game game) {
        // 200 rounds of 100 ms give the 20 s limit.
        for (int i = 0; i < 200; i++) {
            Screens.waitFor(100);
            // Each round builds any service start the app has asked for, because the start request
            // can come after the download was queued.
            runDownloadService();
            if (TasksManager.getImpl().getStatus(String.valueOf(game.id)) == ApkDownloadStatus.INSTALL) {
                // One more wait lets the screens show the INSTALL state before callers read their
                // texts.
                Screens.waitFor(100);
                return;
            }
        }
        throw new AssertionError("download of " + game.name + " did not end");
    }

    /** The home tab's download icon opens the download manager. */
    private static Activity openManager(Activity main) {
        // Spaces the icon tap more than a second from earlier taps.
        Screens.waitFor(1100);
        main.findViewById(R.id.iv_download).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadManagerActivity.class.getName(), next.getComponent().getClassName());
        Activity manager = Robolectric.buildActivity(DownloadManagerActivity.class, next).setup().get();
        // Gives the manager time to load its task list before its texts are read.
        Screens.waitFor(500);
        return manager;
    }

    private static Store.Game gameNamed(String name) {
        for (Store.Game game : Backend.store().games) {
            // Names are matched exactly. The first game with that name is returned, and a name
            // missing from the store fails the test.
            if (game.name.equals(name)) {
                return game;
            }
        }
        throw new AssertionError("no game " + name);
    }

    /** The texts a view shows, in turn. */
    private static List<String> record(TextView view) {
        List<String> shown = new ArrayList<>();
        // The watcher is added before the click, so it sees every label from the first progress
        // update on.
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after each text change, so shown keeps every label in the
                // order it appeared.
                shown.add(s.toString());
            }
        });
        return shown;
    }

    private static void onNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network info is replaced; its type decides whether the app sees Wi-Fi or
        // mobile data.
        Shadows.shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A new process: the task list and my games are read again from the app's databases. */
    private static void newProcess() throws Exception {
        // The static fields are set to null by reflection, so the next getImpl and helper use
        // build new instances that load from the databases. This relies on the fields being named
        // impl and dbHelper.
        Field impl = TasksManager.class.getDeclaredField("impl");
        impl.setAccessible(true);
        impl.set(null, null);
        Field myGames = DBOpenHelper.class.getDeclaredField("dbHelper");
        myGames.setAccessible(true);
        myGames.set(null, null);
    }

    /**
     * FileDownloader starts its service in this process when it first needs it; Robolectric
     * creates no service by itself, so the test runs it as the system would.
     */
    private static void runDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService takes the recorded start off the queue, so each start request is
        // built once.
        Intent intent = Shadows.shadowOf(app).getNextStartedService();
        if (intent != null) {
            // Any service start other than FileDownloadService's same-process service fails the
            // test.
            assertEquals(FileDownloadService.SharedMainProcessService.class.getName(), intent.getComponent().getClassName());
            // The service is created and given one start command with flags 0 and start id 1, as
            // the system would do for a start request.
            Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, intent).create().startCommand(0, 1);
        }
    }

    /** Clicks the shown text, or the nearest of its parents that takes clicks. */
    private static void clickText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + Screens.texts(activity));
        }
        // Climbs from the matching text until a view with a click listener is found or the root is
        // reached; that view gets the click.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View withText(View view, String text) {
        // Depth-first search: the first shown TextView whose whole text equals text is returned,
        // so partial matches never count.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // isShown skips instances that are hidden themselves or under a hidden parent; the first
        // shown one in depth-first child order is returned.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
