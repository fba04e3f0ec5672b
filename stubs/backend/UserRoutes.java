// Stand-in for the app's servers (not a library): the account routes (register by user name or
// by phone and SMS code, SMS code sending, login, logout, user detail, member detail).
package backend;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Account routes. Request and reply fields follow the app's beans: LoginRequestBean,
 * RegisterMobileRequestBean, SmsSendRequestBean (requests); LoginResultBean {mem_id, user_token},
 * SmsSendResultBean {agentgame}, UserInfoResultBean, UserInFoDetailBean (replies).
 */
final class UserRoutes {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^[a-zA-Z0-9]{6,16}$");
    private static final Pattern USERNAME = Pattern.compile("^[a-zA-Z0-9_]{4,16}$");

    /** smstype of a code for registering or binding a number. */
    private static final String SMS_REGISTER = "1";
    /** smstypes of codes for resetting the password of a registered number. */
    private static final String SMS_RESET = "3";
    private static final String SMS_RESET_SEND = "4";

    private UserRoutes() {
    }

    static void register() {
        Backend.api("user/register", (req, store) -> {
            String username = req.str("username");
            String password = req.str("password");
            if (username == null || !USERNAME.matcher(username).matches()) {
                throw new ApiException(400, "用户名为4到16位字母、数字或下划线");
            }
            checkPassword(password);
            synchronized (store) {
                Store.Account account = store.register(username, password, null);
                if (account == null) {
                    throw new ApiException(400, "用户名已存在");
                }
                return Backend.reply("注册成功", session(store, account));
            }
        });

        Backend.api("user/registermobile", (req, store) -> {
            String mobile = req.str("mobile");
            String password = req.str("password");
            checkMobile(mobile);
            checkPassword(password);
            synchronized (store) {
                if (store.findByLogin(mobile) != null) {
                    throw new ApiException(400, "该手机号已注册");
                }
                if (!store.useSmsCode(mobile, req.str("smscode"))) {
                    throw new ApiException(400, "验证码错误");
                }
                Store.Account account = store.register(mobile, password, mobile);
                return Backend.reply("注册成功", session(store, account));
            }
        });

        Backend.api("sms/send", (req, store) -> {
            String mobile = req.str("mobile");
            String type = req.str("smstype");
            checkMobile(mobile);
            synchronized (store) {
                boolean registered = store.findByLogin(mobile) != null;
                if (SMS_REGISTER.equals(type) && registered) {
                    throw new ApiException(400, "该手机号已注册");
                }
                if ((SMS_RESET.equals(type) || SMS_RESET_SEND.equals(type)) && !registered) {
                    throw new ApiException(400, "该手机号未注册");
                }
                store.sendSms(mobile);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("agentgame", req.form().get("agentgame"));
            return Backend.reply("验证码已发送", data);
        });

        Backend.api("user/login", (req, store) -> {
            String username = req.str("username");
            String password = req.str("password");
            if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
                throw new ApiException(400, "账号和密码不能为空");
            }
            synchronized (store) {
                Store.Account account = store.findByLogin(username);
                if (account == null || !password.equals(account.password)) {
                    throw new ApiException(400, "账号或密码错误");
                }
                if (account.writtenOff) {
                    throw new ApiException(400, "该账号已注销");
                }
                return Backend.reply("登录成功", session(store, account));
            }
        });

        Backend.api("user/logout", (req, store) -> {
            req.user();
            store.logout(req.form().get("user_token"));
            return Backend.reply("退出成功", null);
        });

        Backend.api("user/detail", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("username", account.username);
                data.put("nickname", account.nickname);
                data.put("portrait", account.portrait == null ? "" : account.portrait);
                data.put("mobile", account.mobile == null ? "" : account.mobile);
                data.put("email", account.email == null ? "" : account.email);
                data.put("myintegral", account.beans);
                data.put("new_myintegral", String.valueOf(account.beans));
                data.put("ptbcnt", account.ptb);
                data.put("idauth", account.isIdentity);
                data.put("gold_convert_rate", Store.GOLD_CONVERT_RATE);
                return data;
            }
        });

        Backend.plain("/369GPM/User/getById", (req, store) -> {
            Store.Account caller = req.user();
            Store.Account account = store.byMemId(req.str("memId"));
            if (account == null) {
                throw new ApiException("02", "用户不存在");
            }
            if (account != caller) {
                throw new ApiException("02", "无权查看该用户");
            }
            synchronized (store) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("isIdentity", account.isIdentity);
                data.put("dateOfBirth", account.dateOfBirth);
                data.put("underage", underage(account.dateOfBirth));
                data.put("realName", account.realName);
                data.put("identityNumber", account.identityNumber);
                return Backend.ok(data);
            }
        });
    }

    /**
     * A login of the account, as LoginResultBean reads it. A login while the account's session is
     * still valid continues that session: the app logs in right after registering, while requests
     * with the registration's token are still under way.
     */
    private static Map<String, Object> session(Store store, Store.Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        String token = store.tokenOf(account);
        data.put("mem_id", String.valueOf(account.memId));
        data.put("user_token", token != null ? token : store.login(account));
        return data;
    }

    /**
     * Under 18 today, by a yyyy-MM-dd birth date; null when the date is unknown.
     */
    private static Boolean underage(String dateOfBirth) {
        if (dateOfBirth == null || dateOfBirth.isEmpty()) {
            return null;
        }
        try {
            return Period.between(LocalDate.parse(dateOfBirth), LocalDate.now()).getYears() < 18;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static void checkMobile(String mobile) throws ApiException {
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            throw new ApiException(400, "手机号格式错误");
        }
    }

    private static void checkPassword(String password) throws ApiException {
        if (password == null || !PASSWORD.matcher(password).matches()) {
            throw new ApiException(400, "密码为6到16位字母或数字");
        }
    }
}
