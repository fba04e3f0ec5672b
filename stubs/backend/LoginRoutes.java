// Stand-in for the app's servers (not a library): the account security routes (password reset by
// SMS or e-mail code, password change, phone binding and check, e-mail unbinding, writing off the
// account) and the real-name authentication.
package backend;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Request fields follow the app's beans: RegisterMobileRequestBean {mobile, password, smscode,
 * smstype} and PwdFindRequestBean {username, email, password, code, type} for "user/passwd/find";
 * {oldpassword, newpassword} for "user/passwd/update"; WxBindPhoneRequestBean {mobile, smscode}
 * for "user/phone/bind"; SmsSendRequestBean / SmsMailRequestBean for the code requests. Codes sent
 * to an e-mail address are kept beside the SMS codes, under the address.
 */
final class LoginRoutes {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^[a-zA-Z0-9]{6,16}$");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern REAL_NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,15}$");
    private static final Pattern ID_NUMBER = Pattern.compile("^\\d{17}[0-9X]$");
    /** Weights and check characters of the 18-digit resident ID number. */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    /** type of an e-mail code for resetting the password. */
    private static final String MAIL_RESET = "5";

    private LoginRoutes() {
    }

    static void register() {
        Backend.api("user/passwd/find", (req, store) -> {
            String password = req.str("password");
            checkPassword(password);
            synchronized (store) {
                Store.Account account;
                if (MAIL_RESET.equals(req.str("type"))) {
                    String email = req.str("email");
                    account = byEmail(store, email);
                    if (account == null) {
                        throw new ApiException(400, "该邮箱未绑定账号");
                    }
                    String username = req.str("username");
                    if (username != null && !username.isEmpty() && !username.equals(account.username)) {
                        throw new ApiException(400, "账号与邮箱不匹配");
                    }
                    if (!store.useSmsCode(email, req.str("code"))) {
                        throw new ApiException(400, "验证码错误");
                    }
                } else {
                    String mobile = req.str("mobile");
                    checkMobile(mobile);
                    account = byMobile(store, mobile);
                    if (account == null) {
                        throw new ApiException(400, "该手机号未注册");
                    }
                    if (!store.useSmsCode(mobile, req.str("smscode"))) {
                        throw new ApiException(400, "验证码错误");
                    }
                }
                if (account.writtenOff) {
                    throw new ApiException(400, "该账号已注销");
                }
                account.password = password;
                return Backend.reply("密码修改成功", new LinkedHashMap<>());
            }
        });

        Backend.api("user/passwd/update", (req, store) -> {
            Store.Account account = req.user();
            String oldPassword = req.str("oldpassword");
            String newPassword = req.str("newpassword");
            synchronized (store) {
                if (oldPassword == null || !oldPassword.equals(account.password)) {
                    throw new ApiException(400, "原密码错误");
                }
                checkPassword(newPassword);
                account.password = newPassword;
                return Backend.reply("密码修改成功", new LinkedHashMap<>());
            }
        });

        Backend.api("user/newusersend", (req, store) -> {
            String mobile = req.str("mobile");
            checkMobile(mobile);
            synchronized (store) {
                if (store.findByLogin(mobile) != null) {
                    throw new ApiException(400, "该手机号已被绑定");
                }
                store.sendSms(mobile);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("agentgame", req.form().get("agentgame"));
            return Backend.reply("验证码已发送", data);
        });

        Backend.api("user/phone/bind", (req, store) -> {
            Store.Account account = req.user();
            String mobile = req.str("mobile");
            checkMobile(mobile);
            synchronized (store) {
                Store.Account holder = store.findByLogin(mobile);
                if (holder != null && holder != account) {
                    throw new ApiException(400, "该手机号已被绑定");
                }
                if (!store.useSmsCode(mobile, req.str("smscode"))) {
                    throw new ApiException(400, "验证码错误");
                }
                account.mobile = mobile;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("mem_id", String.valueOf(account.memId));
                data.put("user_token", req.form().get("user_token"));
                data.put("mobile", mobile);
                data.put("account", account.username);
                return Backend.reply("绑定成功", data);
            }
        });

        Backend.api("user/phone/verify", (req, store) -> {
            Store.Account account = req.user();
            String mobile = req.str("mobile");
            synchronized (store) {
                if (account.mobile == null || !account.mobile.equals(mobile)) {
                    throw new ApiException(400, "手机号与绑定的手机号不一致");
                }
                if (!store.useSmsCode(mobile, req.str("smscode"))) {
                    throw new ApiException(400, "验证码错误");
                }
                return Backend.reply("验证成功", new LinkedHashMap<>());
            }
        });

        Backend.api("user/email/send", (req, store) -> {
            String email = req.str("email");
            if (email == null || !EMAIL.matcher(email).matches()) {
                throw new ApiException(400, "邮箱格式错误");
            }
            synchronized (store) {
                if (byEmail(store, email) == null) {
                    throw new ApiException(400, "该邮箱未绑定账号");
                }
                store.sendSms(email);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("agentgame", req.form().get("agentgame"));
            return Backend.reply("验证码已发送", data);
        });

        Backend.api("user/email/removebind", (req, store) -> {
            Store.Account account = req.user();
            String email = req.str("email");
            synchronized (store) {
                if (account.email == null || !account.email.equals(email)) {
                    throw new ApiException(400, "邮箱与绑定的邮箱不一致");
                }
                if (!store.useSmsCode(email, req.str("code"))) {
                    throw new ApiException(400, "验证码错误");
                }
                account.email = null;
                return Backend.reply("解绑成功", new LinkedHashMap<>());
            }
        });

        // Sent by NetRequest as a GET with the common parameters (user_token among them) in the
        // query, and answered in plain {code, msg}.
        Backend.plain(Backend.apiPath() + "zhuce/cancell", (req, store) -> {
            Store.Account account = store.byToken(req.str("user_token"));
            if (account == null) {
                return Json.obj("code", 1002, "msg", "登录已失效，请重新登录");
            }
            synchronized (store) {
                if (!String.valueOf(account.memId).equals(req.str("memId"))) {
                    return Json.obj("code", 400, "msg", "只能注销自己的账号");
                }
                if (account.writtenOff) {
                    return Json.obj("code", 400, "msg", "该账号已注销");
                }
                account.writtenOff = true;
                return Json.obj("code", 200, "msg", "注销申请成功");
            }
        });

        Backend.plain("/369GPM/redPacket/identityAuthentication",
                (req, store) -> verify(req, store, req.str("realName"), req.str("identityNumber")));
    }

    /**
     * Verifies the caller (who must be the request's memId) by real name and ID number: the name in
     * Chinese, the number a valid one that no other verified member has.
     */
    static Object verify(Request req, Store store, String realName, String idNumber) throws ApiException {
        Store.Account account = req.user();
        if (!String.valueOf(account.memId).equals(req.str("memId"))) {
            throw new ApiException("02", "只能认证自己的账号");
        }
        if (realName == null || !REAL_NAME.matcher(realName.trim()).matches()) {
            throw new ApiException("02", "请输入正确的姓名");
        }
        idNumber = idNumber == null ? "" : idNumber.trim().toUpperCase();
        LocalDate birth = birthOf(idNumber, store.today());
        if (birth == null) {
            throw new ApiException("02", "请输入正确的身份证号");
        }
        synchronized (store) {
            if (account.isIdentity == 1) {
                throw new ApiException("02", "该账号已完成实名认证");
            }
            for (Store.Account other : store.accounts()) {
                if (other != account && other.isIdentity == 1 && idNumber.equals(other.identityNumber)) {
                    throw new ApiException("02", "该身份证号已被其他账号认证");
                }
            }
            account.isIdentity = 1;
            account.realName = realName.trim();
            account.identityNumber = idNumber;
            account.dateOfBirth = birth.toString();
            return Backend.ok("认证成功", null);
        }
    }

    /**
     * The birth date of a valid 18-digit ID number (its check character right, the date real and
     * not in the future); null for any other text.
     */
    static LocalDate birthOf(String idNumber, LocalDate today) {
        if (idNumber == null || !ID_NUMBER.matcher(idNumber).matches()) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        if (ID_CHECKS.charAt(sum % 11) != idNumber.charAt(17)) {
            return null;
        }
        try {
            LocalDate birth = LocalDate.of(Integer.parseInt(idNumber.substring(6, 10)),
                    Integer.parseInt(idNumber.substring(10, 12)), Integer.parseInt(idNumber.substring(12, 14)));
            return birth.isAfter(today) ? null : birth;
        } catch (DateTimeException e) {
            return null;
        }
    }

    private static Store.Account byMobile(Store store, String mobile) {
        for (Store.Account account : store.accounts()) {
            if (mobile.equals(account.mobile)) {
                return account;
            }
        }
        return null;
    }

    private static Store.Account byEmail(Store store, String email) {
        if (email == null || email.isEmpty()) {
            return null;
        }
        for (Store.Account account : store.accounts()) {
            if (email.equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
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
