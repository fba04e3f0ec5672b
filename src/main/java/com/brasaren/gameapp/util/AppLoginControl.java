/*
 * Keeps the signed-in account's data and a few one-time UI flags in the inherited login_sp
 * preferences, with a copy in static fields. Each save method sets the static field and writes the
 * same key with apply(), so the in-memory value changes at once while the disk write finishes in
 * the background. Most string getters return the cached value when it is non-empty and otherwise
 * reload it from preferences. getMemId, getScore, getPtb and the first-run, open-home and
 * first-click getters reread preferences on every call. Identity, birth date and underage status
 * are held only in memory.
 */
package com.brasaren.gameapp.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.liang530.control.LoginControl;
import com.brasaren.gameapp.model.BallModel;

import java.util.List;

public class AppLoginControl extends LoginControl {

    /**
     * Preference keys. Renaming one leaves values already stored under the old key unread, and the
     * keys must stay distinct so entries do not overwrite each other.
     */
    public static final String TIMESTAMP = "timestamp";
    public static final String HS_TOKEN = "hs-token";
    public static final String MEM_ID = "mem-id";
    public static final String USER_NAME = "user-name";
    public static final String USER_ICO = "user-ico";
    public static final String SCORE = "score";
    public static final String PTB = "ptb";
    public static final String LOGIN_TOKEN = "login-token";
    public static final String PASSWORD = "password";
    public static final String IMEI = "imei";
    public static final String TOKEN_DATA = "token-data";
    public static final String SELECT = "select";
    public static final String FIRST_RUN = "first_run";
    public static final String OPEN_HOME = "open_home";
    public static final String FIRST_CLICK = "first_click";
    public static final String TAGS = "tags";
    public static final String ISSHOWCOUPON = "is_show_coupon";
    public static final String ISREGISTER = "is_register";

    private static boolean vip;
    private static String timestamp;
    private static String hsToken;
    private static String memId;
    private static String userName;
    private static float score;
    /**
     * Not persisted: it only holds a key once saveGameId has run in this process, and getGameId
     * reads preferences under that key.
     */
    private static String gameid;
    private static float ptb;
    private static String loginToken;
    private static String passWord;
    private static String imei;
    private static String tokenData;
    private static boolean select;
    private static boolean isFirstRun;
    private static boolean isOpenHome;
    private static boolean isFirstClick;
    private static String tagList;
    private static int isIdentity;
    private static String dateOfBirth;
    private static Boolean isunderage;
    private static String taskid;

    /**
     * The static copy is set alongside apply(), so a getImei call right after sees the new value
     * even if the disk write is still pending.
     */
    public static void saveImei(String imei) {
        AppLoginControl.imei = imei;
        login_sp.edit().putString(IMEI, imei).apply();
    }

    public static String getImei() {
        // An empty cache (never loaded, or cleared) falls through to preferences, so a stored
        // empty value is reread on every call.
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        imei = login_sp.getString(IMEI, "");
        return imei;
    }

    /**
     * Stores an empty string instead of removing the key, so getImei then returns "" rather than a
     * default.
     */
    public static void clearImei() {
        imei = "";
        login_sp.edit().putString(IMEI, "").apply();
    }

    /**
     * Defaults to true, so the coupon shows until setShowCoupon(false) is saved.
     */
    public static boolean isShowCoupon() {
        return login_sp.getBoolean(ISSHOWCOUPON, true);
    }
    public static void setShowCoupon(boolean b) {
        login_sp.edit().putBoolean(ISSHOWCOUPON, b).apply();
    }

    /**
     * Unlike the coupon flag, this defaults to false when nothing has been saved.
     */
    public static boolean isRegisterFirst() {
        return login_sp.getBoolean(ISREGISTER, false);
    }
    public static void saveRegisterFirst(boolean b) {
        login_sp.edit().putBoolean(ISREGISTER, b).apply();
    }
    public static void saveTimestamp(String time) {
        timestamp = time;
        login_sp.edit().putString(TIMESTAMP, time).apply();
    }

    public static String getTimestamp() {
        if (!TextUtils.isEmpty(timestamp)) {
            return timestamp;
        }
        timestamp = login_sp.getString(TIMESTAMP, "");
        return timestamp;
    }

    public static void saveHsToken(String token) {
        hsToken = token;
        login_sp.edit().putString(HS_TOKEN, token).apply();
    }

    public static String getHsToken() {
        if (!TextUtils.isEmpty(hsToken)) {
            return hsToken;
        }
        hsToken = login_sp.getString(HS_TOKEN, "");
        return hsToken;
    }

    public static void saveMemId(String id) {
        memId = id;
        login_sp.edit().putString(MEM_ID, id).apply();
    }

    public static String getMemId() {
        // Always rereads preferences, so the static memId only mirrors the last read or save.
        memId = login_sp.getString(MEM_ID, "");
        return memId;
    }

    public static void clearMemId() {
        memId = "";
        login_sp.edit().putString(MEM_ID, "").apply();
    }

    public static void saveUserName(String user_name) {
        userName = user_name;
        login_sp.edit().putString(USER_NAME, user_name).apply();
    }

    public static String getUserName() {
        if (!TextUtils.isEmpty(userName)) {
            return userName;
        }
        userName = login_sp.getString(USER_NAME, "");
        return userName;
    }

    /** The account's avatar address; empty while none is stored. */
    public static String getUserIco() {
        return login_sp.getString(USER_ICO, "");
    }

    public static void clearUserName() {
        userName = "";
        login_sp.edit().putString(USER_NAME, "").apply();
    }

    public static void saveScore(float scores) {
        score = scores;
        login_sp.edit().putFloat(SCORE, scores).apply();
    }

    public static float getScore() {
        // A score that was never saved reads as 0. getPtb follows the same rule.
        score = login_sp.getFloat(SCORE, 0);
        return score;
    }

    public static void clearScore() {
        score = 0;
        login_sp.edit().putFloat(SCORE, 0).apply();
    }

    public static void savePtb(float ptbS) {
        ptb = ptbS;
        login_sp.edit().putFloat(PTB, ptbS).apply();
    }

    public static float getPtb() {
        ptb = login_sp.getFloat(PTB, 0);
        return ptb;
    }

    public static void clearPtb() {
        ptb = 0;
        login_sp.edit().putFloat(PTB, 0).apply();
    }

    public static void savePassword(String pwd) {
        passWord = pwd;
        login_sp.edit().putString(PASSWORD, pwd).apply();
    }

    public static String getPassword() {
        if (!TextUtils.isEmpty(passWord)) {
            return passWord;
        }
        passWord = login_sp.getString(PASSWORD, "");
        return passWord;
    }

    public static void clearPassword() {
        passWord = "";
        login_sp.edit().putString(PASSWORD, "").apply();
    }

    /**
     * The game id is used as the preference key and the task id as its value, so each game keeps
     * its own entry: saveGameId("12", "t5") stores "12" -> "t5".
     */
    public static void saveGameId(String id, String taskId) {
        gameid = id;
        taskid = taskId;
        login_sp.edit().putString(id, taskId).apply();
    }

    public static String getGameId() {
        // Returns a task id, not a game id. The last cached task id wins, and only when it is
        // empty is the entry for the cached game id looked up.
        if (!TextUtils.isEmpty(taskid)) {
            return taskid;
        }
        taskid = login_sp.getString(gameid, "");
        return taskid;
    }

    /**
     * Empties the stored entry for that game only. The static taskid is left unchanged, so
     * getGameId can still return it.
     */
    public static void clearGameId(String id) {
        login_sp.edit().putString(id, "").apply();
    }

    public static void saveLoginToken(String token) {
        loginToken = token;
        login_sp.edit().putString(LOGIN_TOKEN, token).apply();
    }

    public static String getLoginToken() {
        if (!TextUtils.isEmpty(loginToken)) {
            return loginToken;
        }
        loginToken = login_sp.getString(LOGIN_TOKEN, "");
        return loginToken;
    }

    /**
     * Only the login token is cleared. After this, isLogin() returns false while the other account
     * values stay stored.
     */
    public static void clearLogin() {
        loginToken = "";
        login_sp.edit().putString(LOGIN_TOKEN, "").apply();
    }


    public static void saveTokenData(String token) {
        tokenData = token;
        login_sp.edit().putString(TOKEN_DATA, token).apply();
    }

    public static String getTokenData() {
        if (!TextUtils.isEmpty(tokenData)) {
            return tokenData;
        }
        tokenData = login_sp.getString(TOKEN_DATA, "");
        return tokenData;
    }

    public static void saveSelect(boolean select) {
        AppLoginControl.select = select;
        login_sp.edit().putBoolean(SELECT, AppLoginControl.select).apply();
    }

    public static boolean getSelect() {
        // A cached true returns at once. A cached false rereads preferences, and with nothing
        // saved the default is true.
        if (select) {
            return select;
        }
        select = login_sp.getBoolean(SELECT, true);
        return select;
    }

    public static void setFirstRun(boolean isFirstRun) {
        AppLoginControl.isFirstRun = isFirstRun;
        login_sp.edit().putBoolean(FIRST_RUN, AppLoginControl.isFirstRun).apply();
    }

    public static boolean isFirstRun() {
        // Defaults to true until setFirstRun(false) is saved. The open-home and first-click flags
        // follow the same rule.
        isFirstRun = login_sp.getBoolean(FIRST_RUN, true);
        return isFirstRun;
    }

    public static void setOpenHome(boolean isOpen) {
        isOpenHome = isOpen;
        login_sp.edit().putBoolean(OPEN_HOME, AppLoginControl.isOpenHome).apply();
    }

    public static boolean isOpenHome() {
        isOpenHome = login_sp.getBoolean(OPEN_HOME, true);
        return isOpenHome;
    }

    public static void setFirstClick(boolean isClick) {
        isFirstClick = isClick;
        login_sp.edit().putBoolean(FIRST_CLICK, AppLoginControl.isFirstClick).apply();
    }

    public static boolean isFirstClick() {
        isFirstClick = login_sp.getBoolean(FIRST_CLICK, true);
        return isFirstClick;
    }

    public static void saveTags(List<BallModel> datas) {
        // Gson serialises the whole list to one JSON string, which replaces any earlier tags. A
        // null list is stored as the text null.
        Gson gson = new Gson();
        String  tagListJson = gson.toJson(datas);
        tagList = tagListJson;
        login_sp.edit().putString(TAGS, tagList).apply();
    }

    public static String getTags() {
        // Returns the raw JSON, or "" when none was saved. Callers parse it into BallModel objects
        // themselves.
        if (tagList != null && !"".equals(tagList)) {
            return tagList;
        }
        tagList = login_sp.getString(TAGS, "");
        return tagList;
    }
    /**
     * These three values live only in static fields and reset when the process restarts.
     * getIsIdentity starts at 0 and getIsUnderage at null.
     */
    public static int getIsIdentity() {
        return isIdentity;
    }

    public static void setIsIdentity(int isIdentity) {
        AppLoginControl.isIdentity = isIdentity;
    }

    public static String getDateOfBirth() {
        return dateOfBirth;
    }

    public static void setDateOfBirth(String dateOfBirth) {
        AppLoginControl.dateOfBirth = dateOfBirth;
    }

    public static Boolean getIsUnderage() {
        return isunderage;
    }

    public static void setIsUnderage(Boolean isunderage) {
        AppLoginControl.isunderage = isunderage;
    }

    public static boolean isLogin() {
        // Logged in means a non-empty login token, taken from the cache or from preferences.
        return !TextUtils.isEmpty(getLoginToken());
    }
}
