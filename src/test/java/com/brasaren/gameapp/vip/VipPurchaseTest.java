/*
 * Checks two membership purchase paths on VipIntroduceActivity against the Backend: the default
 * payment, and WeChat before and after a WeChat package is installed in the shadow package
 * manager. Each test logs a member in, opens the screen and waits fixed times for it to load. It
 * picks a plan with tv_config and pays with pay_vip. It then reads the VipRoutes order list and
 * the account's vipUntil. Every order asserted stays unpaid, and vipUntil stays 0 in both tests.
 */
package com.brasaren.gameapp.vip;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.mine.VipIntroduceActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.Store;
import backend.VipRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Buying a membership: the tiers show, an order is made, the payment ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void clean() {
        Backend.store().reset();
    }

    @Test
    public void vipPurchaseEndsUnpaidAndGrantsNothing() {
        Store.Account member = Members.logIn("vipbuyer");
        ActivityController<VipIntroduceActivity> screen = Robolectric.buildActivity(VipIntroduceActivity.class).setup();
        Activity vip = screen.get();
        // Fixed wait so the tiers loaded from the backend are on screen before their texts are
        // read.
        Screens.waitFor(2000);
        List<String> texts = Screens.texts(vip);
        for (String tier : new String[]{"黄金会员", "白金会员", "钻石会员"}) {
            assertTrue(tier + " in " + texts, texts.contains(tier));
        }
        assertTrue(texts.toString(), texts.contains("回收加速"));

        // tv_config opens the plan choice, and its price text must be shown before pay_vip is
        // tapped.
        Members.click(vip.findViewById(R.id.tv_config));
        Screens.waitFor(500);
        assertTrue(Screens.texts(vip).toString(), Screens.texts(vip).contains("￥19.90"));
        Members.click(vip.findViewById(R.id.pay_vip));
        Screens.waitFor(2000);

        List<VipRoutes.Order> orders = VipRoutes.orders();
        assertEquals(1, orders.size());
        assertEquals(5, orders.get(0).type);
        assertFalse(orders.get(0).paid);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // vipUntil of 0 means no membership period was granted by the unpaid order.
        assertEquals(0, member.vipUntil);
        // The screen still offers to join: no membership period shows.
        Screens.waitFor(500);
        assertTrue(Screens.texts(vip).contains("加入会员尊享惊喜权益"));
        screen.destroy();
    }

    @Test
    public void weChatPayNeedsTheClientAndItsOrderStaysUnpaid() {
        Store.Account member = Members.logIn("wxbuyer");
        ActivityController<VipIntroduceActivity> screen = Robolectric.buildActivity(VipIntroduceActivity.class).setup();
        Activity vip = screen.get();
        Screens.waitFor(2000);
        Members.click(vip.findViewById(R.id.tv_config));
        Screens.waitFor(500);
        // weixin_btn selects WeChat. With no WeChat package installed the screen refuses before
        // any order is made, which the empty order list below confirms.
        Members.click(vip.findViewById(R.id.weixin_btn));
        Members.click(vip.findViewById(R.id.pay_vip));
        Screens.waitFor(1000);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(VipRoutes.orders().isEmpty());

        // Registers a package under WeChat's package name, with one signature, so the client check
        // passes on the second attempt.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0badc0de")};
        Shadows.shadowOf(vip.getPackageManager()).installPackage(weChat);
        // The plan and payment method are picked again from the start before the second payment.
        Members.click(vip.findViewById(R.id.tv_config));
        Screens.waitFor(500);
        Members.click(vip.findViewById(R.id.weixin_btn));
        Members.click(vip.findViewById(R.id.pay_vip));
        Screens.waitFor(2000);
        List<VipRoutes.Order> orders = VipRoutes.orders();
        // Exactly one order, because the refused first attempt created none.
        assertEquals(1, orders.size());
        assertEquals(5, orders.get(0).type);
        assertFalse(orders.get(0).paid);
        assertEquals(0, member.vipUntil);
        screen.destroy();
    }
}
