// Stand-in for the app's servers (not a library): real-name verification (by name and ID number,
// or by the photos of both sides of the ID card that the member uploaded first).
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Json.obj;

/**
 * Real-name routes. upload is the Retrofit multipart call (NetApi, field "file") and answers
 * CreditImg {result, data: [{nameUrl}]}, the name under which the photo is kept; verified is a
 * plain JSON call answered as BaseModel: with name and cardNo it verifies as identityAuthentication
 * does, with frontImg and backImg (names of the member's own uploads) it files the photos for review,
 * once.
 */
final class CreditRoutes {
    /** Uploaded photos by name, with the id of the member who uploaded each. */
    private static final Map<String, Long> PHOTOS = new HashMap<>();
    /** The two photos each member filed for review, by member id. */
    private static final Map<Long, List<String>> FILED = new HashMap<>();

    private CreditRoutes() {
    }

    static void register() {
        Backend.store().onReset(() -> {
            synchronized (Backend.store()) {
                PHOTOS.clear();
                FILED.clear();
            }
        });

        Backend.plain("/369GPM/upload", (req, store) -> {
            Store.Account account = req.user();
            Request.Part file = req.file();
            String type = file == null ? null : imageType(file.bytes);
            if (type == null) {
                throw new ApiException("02", "请上传证件照片");
            }
            synchronized (store) {
                String name = "credit/" + account.memId + "/" + (PHOTOS.size() + 1) + "." + type;
                PHOTOS.put(name, account.memId);
                List<Object> data = new ArrayList<>();
                data.add(obj("nameUrl", name));
                return Backend.ok("上传成功", data);
            }
        });

        Backend.plain("/369GPM/verified", (req, store) -> {
            if (req.str("cardNo") != null || req.str("name") != null) {
                return LoginRoutes.verify(req, store, req.str("name"), req.str("cardNo"));
            }
            Store.Account account = req.user();
            if (!String.valueOf(account.memId).equals(req.str("memId"))) {
                throw new ApiException("02", "只能认证自己的账号");
            }
            String front = req.str("frontImg");
            String back = req.str("backImg");
            synchronized (store) {
                if (FILED.containsKey(account.memId)) {
                    throw new ApiException("02", "证件照片已提交，请等待审核");
                }
                if (!Long.valueOf(account.memId).equals(PHOTOS.get(front))
                        || !Long.valueOf(account.memId).equals(PHOTOS.get(back)) || front.equals(back)) {
                    throw new ApiException("02", "请先上传身份证正反面照片");
                }
                List<String> photos = new ArrayList<>();
                photos.add(front);
                photos.add(back);
                FILED.put(account.memId, photos);
                return Backend.ok("已提交审核", null);
            }
        });
    }

    /** "png" or "jpg" by the file's first bytes, null for anything else. */
    private static String imageType(byte[] bytes) {
        if (bytes.length > 4 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            return "png";
        }
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
            return "jpg";
        }
        return null;
    }
}
