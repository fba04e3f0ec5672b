package com.brasaren.gameapp.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.gamepay.SelectPhotoCropActivity;
import com.brasaren.gameapp.ui.mine.AccountManageActivity;
import com.google.gson.JsonParser;
import com.liang530.control.LoginControl;
import com.liang530.photopicker.beans.SelectPhotoEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The avatar of account management: a picked photo, cropped by the app, is uploaded, served by
 * the server at the member's portrait address and handed back with the member's details; a file
 * that is no image is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void resetBackend() {
        Backend.store().reset();
    }

    @Test
    public void croppedPhotoBecomesThePortraitTheServerServesAndHandsBack() throws Exception {
        Store.Account me = Members.logIn("avatar01");
        ActivityController<MainActivity> main = MineTest.openMineTab();
        ActivityController<AccountManageActivity> page = openAccountPage(main);

        Members.click(page.get().findViewById(R.id.rl_updateHeadImg));
        Intent next = Shadows.shadowOf(page.get()).getNextStartedActivity();
        ActivityController<SelectPhotoCropActivity> crop = Robolectric.buildActivity(SelectPhotoCropActivity.class, next)
                .setup();
        // No gallery app runs here: the pick is answered with a photo's address as a gallery would.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(crop.get()).getNextStartedActivityForResult();
        File photo = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(200, 160, BufferedImage.TYPE_INT_RGB), "png", photo);
        Shadows.shadowOf(crop.get()).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));

        Screens.waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        String portrait;
        synchronized (Backend.store()) {
            portrait = me.portrait;
        }
        assertNotNull(portrait);
        // Robolectric's drawing leaves the cropped picture blank, but it is the app's own 130x130 PNG.
        File[] cropped = crop.get().getCacheDir().listFiles((dir, name) -> name.startsWith("crop_headimg_"));
        assertEquals(1, cropped.length);
        try (InputStream in = new URL(portrait).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped[0].toPath()), in.readAllBytes());
        }

        crop.destroy();
        page.pause().stop().destroy();
        main.resume();
        // The mine tab reloads user/detail and keeps it as the login's key.
        Screens.waitUntil(() -> LoginControl.getKey() != null && LoginControl.getKey().contains(portrait));
        assertEquals(portrait, new JsonParser().parse(LoginControl.getKey()).getAsJsonObject().get("portrait").getAsString());
        // The tab's other loads answer before it closes, not into the next test's screens.
        Screens.waitFor(1500);
        main.destroy();
    }

    @Test
    public void aFileThatIsNoImageIsRefused() throws Exception {
        Store.Account me = Members.logIn("avatar02");
        ActivityController<MainActivity> main = MineTest.openMineTab();
        ActivityController<AccountManageActivity> page = openAccountPage(main);

        // The cropper only saves pictures it could read; a path to other bytes reaches the upload
        // only through the event it posts.
        File text = File.createTempFile("notes", ".png");
        Files.write(text.toPath(), "not a picture".getBytes("UTF-8"));
        SelectPhotoEvent event = new SelectPhotoEvent();
        event.flag = "headimg";
        event.imagePath = text.getAbsolutePath();
        EventBus.getDefault().post(event);

        Screens.waitUntil(() -> "头像必须是图片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("头像必须是图片", ShadowToast.getTextOfLatestToast());
        synchronized (Backend.store()) {
            assertNull(me.portrait);
        }
        page.pause().stop().destroy();
        main.destroy();
    }

    private static ActivityController<AccountManageActivity> openAccountPage(ActivityController<MainActivity> main) {
        Members.click(main.get().findViewById(R.id.ll_login));
        Intent next = Shadows.shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        ActivityController<AccountManageActivity> page = Robolectric.buildActivity(AccountManageActivity.class, next).setup();
        Screens.waitFor(1000);
        return page;
    }
}
