package com.brasaren.gameapp.task;

import android.view.View;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.ksvideo.ContentAllianceActivity;
import com.brasaren.gameapp.ui.popup.GetTaiDouHongBao;
import com.lxj.xpopup.XPopup;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;

/**
 * The short-video red packet on the video screen (看视频, opened from the task list): the packet
 * popup that the screen shows after a video signs its claim with the stand-in's one-time number
 * and pays its beans. The amounts come from the rules route (type 7), so the popup is opened here
 * with one amount as the screen opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoPacketTest {
    private ActivityController<ContentAllianceActivity> controller;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void closeScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void packetAfterAVideoPaysItsBeans() {
        Backend.store().reset();
        Store.Account account = Members.logIn("viewer41");
        controller = Robolectric.buildActivity(ContentAllianceActivity.class).setup();
        ContentAllianceActivity screen = controller.get();
        Screens.waitFor(500);

        GetTaiDouHongBao packet = new GetTaiDouHongBao(screen, "200", "-2", 1, () -> { });
        new XPopup.Builder(screen).dismissOnTouchOutside(false).asCustom(packet).show();
        Screens.waitUntil(() -> account.beans == 200);
        synchronized (Backend.store()) {
            assertEquals(200, account.beans);
        }
        Screens.waitFor(200);
        assertEquals(View.VISIBLE, packet.findViewById(R.id.cl_three_bar).getVisibility());
    }
}
