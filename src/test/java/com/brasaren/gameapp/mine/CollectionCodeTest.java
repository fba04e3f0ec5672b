/*
 * Follows the collection code from the account page to the amount screen and back under
 * Robolectric. The member is logged in and given a mobile number in the store. The Mine tab and
 * then the account page are opened from intents the shadows recorded, and the code popup is found
 * as the application's latest PopupWindow. Robolectric does not connect the two activities, so the
 * test takes SetAmountActivity's result code and intent and hands them to the account page with
 * receiveResult. The QR image named in the result is fetched from its URL and decoded with ZXing
 * to check what it encodes.
 */
package com.brasaren.gameapp.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasaren.gameapp.Members;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.Screens;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.mine.AccountManageActivity;
import com.brasaren.gameapp.ui.mine.SetAmountActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The collection QR code of the account page: the code pops up, an amount set on its own screen
 * comes back to the popup, and the image it names is a QR code of the member's code with that
 * amount; clearing the amount goes back to the plain code.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionCodeTest {
    /**
     * Set on the account before the page opens, and expected back in the page's mobile field.
     */
    private static final String PHONE = "13811112222";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void resetBackend() {
        Backend.store().reset();
    }

    @Test
    public void amountSetOnTheCodeComesBackAsAQrCodeOfTheMemberAndAmount() throws Exception {
        Store.Account me = Members.logIn("payee01");
        // Written while holding the store's monitor, so the change cannot interleave with other
        // code that synchronizes on the store.
        synchronized (Backend.store()) {
            me.mobile = PHONE;
        }
        ActivityController<MainActivity> main = MineTest.openMineTab();
        Members.click(main.get().findViewById(R.id.ll_login));
        Intent next = Shadows.shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        ActivityController<AccountManageActivity> page = Robolectric.buildActivity(AccountManageActivity.class, next).setup();
        AccountManageActivity manage = page.get();

        Members.click(manage.findViewById(R.id.ll_bind_QR_code));
        // The popup can appear after a delay, so it is polled until it is showing.
        Screens.waitUntil(() -> popup() != null && popup().isShowing());
        View code = popup().getContentView();
        assertEquals(PHONE, text(manage.findViewById(R.id.tv_bindMobile)));
        TextView setAmount = code.findViewById(R.id.Set_amount);
        // Before any amount is set, the toggle shows the set-amount label.
        assertEquals("设置数额", text(setAmount));

        Members.click(setAmount);
        ShadowActivity.IntentForResult request = Shadows.shadowOf(manage).getNextStartedActivityForResult();
        ActivityController<SetAmountActivity> amountScreen = Robolectric.buildActivity(SetAmountActivity.class,
                request.intent).setup();
        SetAmountActivity amount = amountScreen.get();
        ((EditText) amount.findViewById(R.id.input_money)).setText("25");
        Members.click(amount.findViewById(R.id.Confirm_transfer));
        Screens.waitUntil(amount::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        Intent result = Shadows.shadowOf(amount).getResultIntent();
        // Once the result is handed over by hand, the page fills in the popup's amount and turns
        // the toggle into the clear-amount label.
        Shadows.shadowOf(manage).receiveResult(request.intent, Shadows.shadowOf(amount).getResultCode(), result);
        assertEquals("25", text(code.findViewById(R.id.money_tv)));
        assertEquals("清除数额", text(setAmount));
        // The code decodes to the member id and the amount, for example memId=7&amount=25 for
        // member 7.
        assertEquals("memId=" + me.memId + "&amount=25", qrText(result.getStringExtra("QRCImage")));

        // Tapping the toggle again clears the amount: the label goes back and the amount row is
        // hidden.
        Members.click(setAmount);
        Screens.waitFor(1000);
        assertEquals("设置数额", text(setAmount));
        assertEquals(View.GONE, code.findViewById(R.id.money_linear).getVisibility());

        // The popup is closed and every controller destroyed, so none outlives this test.
        Members.click(code.findViewById(R.id.close));
        amountScreen.destroy();
        page.pause().stop().destroy();
        main.destroy();
    }

    private static PopupWindow popup() {
        // Returns the latest PopupWindow the application showed, or null if none has shown.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Fetches the image at url and reads the QR code in it, as a scanner would. */
    private static String qrText(String url) throws Exception {
        BufferedImage image;
        try (InputStream in = new URL(url).openStream()) {
            image = ImageIO.read(in);
        }
        // ImageIO.read returns null when no installed reader understands the bytes, so this
        // assertion catches a URL that serves no image.
        assertTrue(url + " is an image", image != null);
        // The pixels are read row by row into one int array, then turned into luminance and
        // binarized for the QR reader, which throws if it finds no code.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
