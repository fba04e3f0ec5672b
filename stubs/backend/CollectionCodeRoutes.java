// Stand-in for the app's servers (not a library): the member's collection QR code (收款码) of the
// account page, plain or with an amount, and the QR images themselves.
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;

import javax.imageio.ImageIO;

import static backend.Json.obj;

/**
 * Collection code routes. The code answers QRCCodeBean {data: {mobile, QRC}}, QRC naming the QR
 * image; the code with an amount answers the image's name alone, as plain text. The images are
 * served at /3699GamePic/NAME once named, as PNG QR codes of "memId=ID" or "memId=ID&amount=YUAN".
 */
final class CollectionCodeRoutes {

    private CollectionCodeRoutes() {
    }

    static void register() {
        // The member's bound mobile and the name of the member's own QR image.
        Backend.plain("/369GPM/redPacket/getMemBersCollectionQRC", (req, store) -> {
            Store.Account account = req.user();
            return Backend.ok(obj("mobile", boundMobile(account, store), "QRC", serveImage(account.memId, 0)));
        });

        // The name of the QR image of the member's code with an amount (shue), a whole number of yuan above zero.
        Backend.plain("/369GPM/redPacket/amountCollectionQRCIo", (req, store) -> {
            Store.Account account = req.user();
            boundMobile(account, store);
            int amount;
            try {
                amount = Integer.parseInt(String.valueOf(req.str("shue")).trim());
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) {
                throw new ApiException("02", "金额必须是大于0的整数");
            }
            return serveImage(account.memId, amount);
        });
    }

    private static String boundMobile(Store.Account account, Store store) throws ApiException {
        synchronized (store) {
            if (account.mobile == null || account.mobile.isEmpty()) {
                throw new ApiException("02", "请先绑定手机号");
            }
            return account.mobile;
        }
    }

    /**
     * Serves the QR image of the member's code, with the amount unless it is 0, while the member
     * exists; returns the image's name.
     */
    private static String serveImage(long memId, int amount) {
        String name = "qrc_" + memId + (amount > 0 ? "_" + amount : "") + ".png";
        String content = "memId=" + memId + (amount > 0 ? "&amount=" + amount : "");
        Backend.plain("/3699GamePic/" + name, (req, store) -> {
            if (store.byMemId(memId) == null) {
                throw new ApiException("02", "文件不存在");
            }
            return new Request.Part(name, "image/png", qrPng(content));
        });
        return name;
    }

    private static byte[] qrPng(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300,
                    Collections.singletonMap(EncodeHintType.MARGIN, 2));
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
