// Stand-in for the app's servers (not a library): the profile routes of the mine tab and its
// settings (nickname and portrait change, feedback, game rebate applications).
package backend;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

/**
 * Profile routes. The nickname change is a plain JSON call (HttpParam, reply UpdateNickNameRequest
 * {data: "成功"}); the portrait upload is a multipart form of the common parameters and the
 * image, answered plainly {code, msg, data} (reply AddressList); feedback is an API call
 * (guestbook/write {content, mobile}) whose entries are kept here for tests to read. A game
 * rebate ("游戏返利") is applied for with the member's id in that game, for a game of the
 * catalogue (require/cpsgames lists them), once per game while it is being handled.
 */
public final class ProfileRoutes {

    /** Longest nickname taken, in characters. */
    static final int NICKNAME_MAX = 16;

    /** One feedback entry as sent; memId 0 when sent logged out. */
    public static final class Feedback {
        public final long memId;
        public final String content;
        public final String mobile;

        Feedback(long memId, String content, String mobile) {
            this.memId = memId;
            this.content = content;
            this.mobile = mobile;
        }
    }

    /** One rebate application as sent. */
    public static final class RebateApplication {
        public final long memId;
        public final int gameId;
        public final String gameUserId;

        RebateApplication(long memId, int gameId, String gameUserId) {
            this.memId = memId;
            this.gameId = gameId;
            this.gameUserId = gameUserId;
        }
    }

    private static final List<Feedback> FEEDBACK = new ArrayList<>();
    private static final List<RebateApplication> REBATES = new ArrayList<>();
    /** Uploaded portraits by the path they are served at. */
    private static final Map<String, Request.Part> PORTRAITS = new HashMap<>();
    private static final String PORTRAIT_HOST = "http://static.gameapp.example";
    private static final String PORTRAIT_PATH = "/upload/portrait/";

    private ProfileRoutes() {
    }

    /** The feedback entries sent since the last reset, oldest first. */
    public static synchronized List<Feedback> feedback() {
        return new ArrayList<>(FEEDBACK);
    }

    /** The rebate applications sent since the last reset, oldest first. */
    public static synchronized List<RebateApplication> rebates() {
        return new ArrayList<>(REBATES);
    }

    static void register() {
        Backend.store().onReset(() -> {
            synchronized (ProfileRoutes.class) {
                FEEDBACK.clear();
                REBATES.clear();
                PORTRAITS.clear();
            }
        });

        // The caller's own nickname only; the name is trimmed and may not be empty or too long.
        Backend.plain("/369GPM/query/updateWxName", (req, store) -> {
            Store.Account account = req.user();
            String memId = req.str("memId");
            if (memId == null || !memId.equals(String.valueOf(account.memId))) {
                throw new ApiException("02", "无权修改该用户");
            }
            String name = req.str("name") == null ? "" : req.str("name").trim();
            if (name.isEmpty()) {
                throw new ApiException("02", "昵称不能为空");
            }
            if (name.codePointCount(0, name.length()) > NICKNAME_MAX) {
                throw new ApiException("02", "昵称不能超过" + NICKNAME_MAX + "个字");
            }
            synchronized (store) {
                account.nickname = name;
            }
            return Backend.ok("成功");
        });

        // A new portrait for the member (user_token among the common parameters): the image file
        // "portrait" (the app's cropper sends a PNG; JPEG, GIF and BMP are taken too) is served at
        // its own address, which user/detail hands back from now on.
        Backend.plain(Backend.apiPath() + "user/portrait/update", (req, store) -> {
            Store.Account account = store.byToken(req.str("user_token"));
            if (account == null) {
                return Json.obj("code", 1002, "msg", "登录已失效，请重新登录");
            }
            Request.Part file = req.file();
            if (file == null || !"portrait".equals(file.name)) {
                return Json.obj("code", 400, "msg", "请选择头像图片");
            }
            ImageReaderSpi format = imageFormat(file.bytes);
            if (format == null) {
                return Json.obj("code", 400, "msg", "头像必须是图片");
            }
            String path = PORTRAIT_PATH + account.memId + "_" + UUID.randomUUID() + "." + format.getFileSuffixes()[0];
            Request.Part image = new Request.Part(file.name, format.getMIMETypes()[0], file.bytes);
            synchronized (ProfileRoutes.class) {
                PORTRAITS.put(path, image);
            }
            Backend.plain(path, (served, state) -> {
                synchronized (ProfileRoutes.class) {
                    if (!PORTRAITS.containsKey(path)) {
                        throw new ApiException("02", "文件不存在");
                    }
                    return PORTRAITS.get(path);
                }
            });
            synchronized (store) {
                account.portrait = PORTRAIT_HOST + path;
                return Json.obj("code", 200, "msg", "上传成功", "data", Json.obj("portrait", account.portrait));
            }
        });

        Backend.api("guestbook/write", (req, store) -> {
            String content = req.str("content") == null ? "" : req.str("content").trim();
            if (content.isEmpty()) {
                throw new ApiException(400, "请输入反馈内容");
            }
            Store.Account account = Json.caller(req);
            synchronized (ProfileRoutes.class) {
                FEEDBACK.add(new Feedback(account == null ? 0 : account.memId, content, req.str("mobile")));
            }
            return Backend.reply("提交成功", null);
        });

        Backend.plain("/369GPM/require/cpsgames", (req, store) -> {
            List<Object> games = new ArrayList<>();
            synchronized (store) {
                for (Store.Game game : store.games) {
                    games.add(Json.obj("id", String.valueOf(game.id), "name", game.name));
                }
            }
            return Backend.ok(games);
        });

        Backend.plain("/369GPM/require/addtitanbean", (req, store) -> {
            Store.Account account = req.user();
            if (!String.valueOf(account.memId).equals(req.str("memId"))) {
                throw new ApiException("02", "无权操作该用户");
            }
            String gameUserId = req.str("memMoblie") == null ? "" : req.str("memMoblie").trim();
            if (gameUserId.isEmpty()) {
                throw new ApiException("02", "请输入用户ID");
            }
            int gameId = Json.intOf(req, "gameId", 0);
            if (store.game(gameId) == null) {
                throw new ApiException("02", "游戏不存在");
            }
            synchronized (ProfileRoutes.class) {
                for (RebateApplication rebate : REBATES) {
                    if (rebate.memId == account.memId && rebate.gameId == gameId) {
                        throw new ApiException("02", "该游戏的返利申请正在处理中");
                    }
                }
                REBATES.add(new RebateApplication(account.memId, gameId, gameUserId));
            }
            return Backend.ok("申请已提交", null);
        });
    }

    /**
     * The reader of the image format of bytes that it reads whole, or null when they are no image.
     */
    private static ImageReaderSpi imageFormat(byte[] bytes) {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) {
                return null;
            }
            ImageReader reader = readers.next();
            reader.setInput(in);
            reader.read(0);
            return reader.getOriginatingProvider();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
