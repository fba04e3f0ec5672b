/*
 * Runs both real-name screens under Robolectric with a logged-in member. The ID-card test takes
 * the camera's part: for each side it taps the frame, writes a PNG to the path the camera intent
 * names and returns RESULT_OK, then waits for the upload toast before submitting. The
 * name-and-number test submits a failing number and then a passing one, checking the toast and the
 * identity flag and birth date kept on the account in the store. Each test keeps its controller in
 * screen so the @After step can close it.
 */
package com.brasaren.gameapp.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.mine.CreditAuthInfoActivity;
import com.brasaren.gameapp.ui.mine.CreditNormalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Real-name verification: by photos of both sides of the ID card, each uploaded once taken, then
 * submitted; and by name and ID number, where a wrong number fails and a right one verifies.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {
    private ActivityController<?> screen;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void resetBackend() {
        Backend.store().reset();
    }

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    /** Taps the side's frame and answers the camera with a photo, as the camera screen does. */
    private static void photograph(Activity credit, int frame) throws Exception {
        Members.click(credit.findViewById(frame));
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(credit).getNextStartedActivityForResult();
        // The photo is written to the path in the intent's outputFilePath extra. The returned
        // intent is empty, so that path is the only way the picture reaches the screen.
        ImageIO.write(new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB), "png",
                new File(camera.intent.getStringExtra("outputFilePath")));
        Shadows.shadowOf(credit).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        Screens.waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts keeps the second side's wait from matching the first side's upload
        // toast.
        ShadowToast.reset();
    }

    @Test
    public void idCardPhotosAreUploadedAndSubmitted() throws Exception {
        Members.logIn("credit01");
        // Mounted external storage is set before the screen is built, so it already holds at the
        // screen's first lifecycle step.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screen = Robolectric.buildActivity(CreditAuthInfoActivity.class).setup();
        Activity credit = (Activity) screen.get();

        photograph(credit, R.id.flFront);
        photograph(credit, R.id.flBack);
        Members.click(credit.findViewById(R.id.btnCredit));
        // The screen finishing marks a successful submit.
        Screens.waitUntil(credit::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nameAndIdNumberVerifyTheMember() {
        Store.Account me = Members.logIn("credit02");
        screen = Robolectric.buildActivity(CreditNormalActivity.class).setup();
        Activity credit = (Activity) screen.get();
        ((EditText) credit.findViewById(R.id.et_account)).setText("张三");
        ((EditText) credit.findViewById(R.id.et_idcard)).setText("110101199001011235");
        credit.findViewById(R.id.btn_submit).performClick();
        Screens.waitUntil(() -> "认证失败".equals(ShadowToast.getTextOfLatestToast()));
        // This number fails, and the account stays unverified.
        assertEquals(0, me.isIdentity);

        ((EditText) credit.findViewById(R.id.et_idcard)).setText("110101199001011237");
        // This number differs only in its last character and succeeds. The birth date comes from
        // its characters 7 to 14, 19900101.
        credit.findViewById(R.id.btn_submit).performClick();
        Screens.waitUntil(credit::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, me.isIdentity);
        assertEquals("1990-01-01", me.dateOfBirth);
    }
}
