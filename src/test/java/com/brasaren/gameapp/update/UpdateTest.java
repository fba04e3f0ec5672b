package com.brasaren.gameapp.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.MainActivity;
import com.game.sdk.http.HttpCallbackUtil;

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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.UpdateRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's update check: the home tab's start-up call reports the app's version (1.0) and the
 * server answers with the update offer while it publishes a newer version. A tall screen shows the
 * home list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class UpdateTest {
    private static final String BIND_REAL_SERVICES = "robolectric.bindRealServices";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Backend.store().reset();
        // A new process: the app offers an update once per process (a static flag).
        Field offered = HttpCallbackUtil.class.getDeclaredField("httpStatus");
        offered.setAccessible(true);
        offered.setInt(null, 1);
        // ... whose FileProvider has not yet cached the (per-test) data folder of an earlier one.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // bindService creates the real service and hands its binder over, as the system does.
        System.setProperty(BIND_REAL_SERVICES, "true");
    }

    @After
    public void tearDown() {
        System.clearProperty(BIND_REAL_SERVICES);
    }

    @Test
    public void newerVersionShowsDialogAndDownloadCompletes() throws Exception {
        UpdateRoutes.publish("2.0", "2", "V2.0 新版本", "1. 新增游戏下载管理\n2. 修复已知问题");
        Activity main = launchMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the update dialog", dialog);
        assertTrue(dialog.isShowing());
        assertEquals("V2.0 新版本", text(dialog, R.id.tv_version));
        assertEquals("1. 新增游戏下载管理\n2. 修复已知问题", text(dialog, R.id.tv_content));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_cancel).getVisibility());

        dialog.findViewById(R.id.tv_confirm).performClick();
        waitForDownload(dialog);
        Intent installer = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the installer opens once the download completes", installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File apk = new File(new File(main.getFilesDir(), "apk"), "gameapp-2.0.apk");
        assertEquals(UpdateRoutes.packageFile("2.0").length(), apk.length());
        assertEquals("下载完成，请安装新版本", text(dialog, R.id.tv_progress));
        // An optional update's dialog closes once the download completes.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void forcedUpdateShowsNoCancelAndStays() throws Exception {
        UpdateRoutes.publish("1.2", "1", "V1.2 必须更新", "旧版本已停止服务");
        Activity main = launchMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the update dialog", dialog);
        assertEquals("旧版本已停止服务", text(dialog, R.id.tv_content));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        assertTrue("back does not close it", !Shadows.shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.tv_confirm).performClick();
        waitForDownload(dialog);
        File apk = new File(new File(main.getFilesDir(), "apk"), "gameapp-1.2.apk");
        assertEquals(UpdateRoutes.packageFile("1.2").length(), apk.length());
        assertEquals("下载完成，请安装新版本", text(dialog, R.id.tv_progress));
        assertTrue("a forced update keeps its dialog", dialog.isShowing());
    }

    @Test
    public void statusZeroOrCancelDownloadsNothing() throws Exception {
        UpdateRoutes.publish("2.0", "0", "V2.0", "可选内容");
        Activity main = launchMain();
        assertNull("status 0 shows no dialog", ShadowDialog.getLatestDialog());

        // A new start with an optional update that the user cancels.
        UpdateTest.class.getMethod("setUp").invoke(this);
        UpdateRoutes.publish("2.0", "2", "V2.0", "可选内容");
        main = launchMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the update dialog", dialog);
        dialog.findViewById(R.id.tv_cancel).performClick();
        Screens.waitFor(1000);
        assertTrue(!dialog.isShowing());
        assertTrue("nothing downloaded", !new File(new File(main.getFilesDir(), "apk"), "gameapp-2.0.apk").exists());
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    /**
     * Opens the main screen and waits until the home tab's start-up calls are answered (its game
     * list shows) and an offer would be on screen (it shows 5 s after the answer).
     */
    private static Activity launchMain() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 100 && !Screens.texts(main).contains("新游推荐"); i++) {
            Screens.waitFor(100);
        }
        Screens.waitFor(500);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return main;
    }

    /** Waits until the dialog tells that the download completed (at most 20 s). */
    private static void waitForDownload(Dialog dialog) {
        for (int i = 0; i < 200 && !"下载完成，请安装新版本".equals(text(dialog, R.id.tv_progress)); i++) {
            Screens.waitFor(100);
        }
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
