/*
 * Holds the server endpoint paths as string constants and builds the URLs and parameter sets the
 * app's HTTP calls send. Each path is relative; getUrl puts SdkConstant's base URL and suffix in
 * front of it. Both builders return a new HttpParams on each call. getCommonHttpParams adds
 * identity fields, the device id, a timestamp in seconds, an MD5 signature and the login token
 * when one exists. getHttpParams adds identity fields, optional auth headers from AppLoginControl
 * and the device id when it is known. No state is kept here; each call reads the current values
 * from SdkConstant, AppLog and the login controls.
 */
package com.brasaren.gameapp.http;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.bytedance.embedapplog.AppLog;
import com.game.sdk.SdkConstant;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.control.LoginControl;
import com.liang530.security.MD5;
import com.brasaren.gameapp.util.AppLoginControl;

/**
 * Only static constants and static helpers, so callers use it without an instance.
 */
public class AppApi {

    public static final String chargeGame = "user/wallet/add"; //充值游戏仓佣金
    public static final String chargePingtaibi = "user/ptb/add";//充值平台币;
    public static final String appinit = "system/appinit";
    /**
     * Unlike most paths here, this one starts with a slash; getUrl joins pieces with no separator,
     * so the slash is kept as is after BASE_SUFFIX_URL.
     */
    public static final String system_notic = "/user/new_msg/notice";
    public static final String pay_init = "pay/init";

    public static final String pay_wx_init = "pay/wx_init";
    /**
     * Only the path strings for the two payment calls are held here; the request bodies are built
     * by callers, usually on top of one of the parameter builders below.
     */
    public static final String pay_alipay = "pay/vipchargepay";
    public static final String pay_wechat = "pay/vipwxcharge";

    public static final String getHelpInfo = "system/get_help_info";

    public static final String speed_beans = "speed/beans";

    public static final String GET_PAYTYPE = "paytype/getpaytype";

    /**
     * Starts with a slash, like system_notic, ICON_VIP_EQUITY and RULE_API, and is joined by
     * getUrl without any separator being added or removed.
     */
    public static final String GET_ICON = "/icon/geticon";//游戏图标列表

    //供应商白名单接口
    public static final String GET_WHITE = "get/white";
    public static final String ICON_VIP_EQUITY = "/icon/vipIcon";//vip等级特权图标
    public static final String GET_GAMES = "get/games";
    public static final String DEL_GAMES = "del/games";
    public static final String ADD_ALL_GAMES = "addAll/games";
    public static final String ADD_BEANS = "add/beans";

    public static final String RULE_API = "/rul/getrul";

    public static final String api_navigation = "navigation"; // app获取导航

    /**
     * 微信登录绑定手机号
     */
    public static final String WX_BIND_PHONE = "user/registeracc";

    /**
     * 微信登录发送验证码
     */
    public static final String WX_SEND_CODE = "user/newusersend";

    /**
     * Plain string concatenation of base URL, suffix and path, e.g. getUrl(loginApi) gives
     * BASE_URL + BASE_SUFFIX_URL + "user/login"; a null api would append the text "null".
     */
    public static String getUrl(String api) {
        return SdkConstant.BASE_URL + SdkConstant.BASE_SUFFIX_URL + api;
    }

    /**
     * 游戏类型
     */
    public static final String gametypeApi = "game/gametype";

    /**
     * 游戏列表
     */
    public static final String gameListApi = "game/list";

    /**
     * 游戏详情
     */
    public static final String gameDetail = "game/detail";

    /**
     * 新闻详情
     */
    public static final String newsDetail = "news/webdetail/";


    /**
     * 用户在不同游戏下，游戏币消费记录
     */
    public static final String userGmlistApi = "user/game/gmlist";

    /**
     * 游戏下载链接
     */
    public static final String gameDownApi = "game/down";

    /**
     * 小号购买
     */
    public static final String accountBuy = "account/buy";

    /**
     * 账号名检查
     */
    public static final String accountInfoApi = "user/name/check";

    /**
     * 小号申请
     */
    public static final String dealAccountAdd = "deal/account/add";

    /**
     * 小号查看
     */
    public static final String dealAccountRead = "deal/account/read";

    /**
     * 小号搜索列表
     */
    public static final String accountSearch = "deal/account/game_list";

    /**
     * 小号出售
     */
    public static final String dealAccountEdit = "deal/account/edit";

    public static final String dealAccountList = "deal/account/list";//小号出租

    public static final String dealAccountGetGames = "deal/account/get_games";//游戏标题接口

    public static final String dealAccountGetAccounts = "deal/account/get_accounts";//登录账号

    public static final String dealAccountBuyList = "deal/account/buy_list";//购买小号列表

    public static final String dealAccountSellList = "deal/account/sell_list";//出售小号列表

    public static final String dealAccountCollectList = "deal/account/collect_list";//我的收藏

    /**
     * 礼包列表
     */
    public static final String giftListApi = "gift/list";

    /**
     * 礼包详情
     */
    public static final String giftDetailApi = "gift/detail";

    /**
     * 邮箱绑定
     */
    public static final String registerEmailApi = "user/email/bind";

    /**
     * 移动端注册
     */
    public static final String registerMobileApi = "user/registermobile";

    /**
     * 个人账号注册
     */
    public static final String registerUserNameApi = "user/register";

    /**
     * 用户登陆
     */
    public static final String loginApi = "user/login";

    /**
     * 用户退出登录
     */
    public static final String logoutApi = "user/logout";

    /**
     * 缓存注销的时间
     */
    public static final String login_user_out_time = "burying/out";

    /**
     * 缓存当前登陆用户的时间
     */
    public static final String login_user_login_time = "burying/init";


    /**
     * 获取用户的VIP等级
     */
    public static final String login_user_isvip = "user/vip";

    /**
     * 是否需要作推广页
     */
    public static final String login_user_login_check = "login/user_login_check";

    /**
     * 用户中心
     */
    public static final String userDetailApi = "user/detail";

    /**
     * 用户礼包列表
     */
    public static final String userGiftListApi = "user/gift/list";

    /**
     * 用户领取礼包
     */
    public static final String userGiftAddApi = "user/gift/add";

    /**
     * 用户发送邮箱验证码
     */
    public static final String sendUserEmailApi = "user/email/send";

    /**
     * 发送邮箱验证码
     */
    public static final String emailCodeSend = "user/email/send";

    /**
     * 上传头像
     */
    public static final String userHeadImgApi = "user/portrait/update";

    /**
     * 用户修改密码
     */
    public static final String passwordUpdateApi = "user/passwd/update";

    /**
     * 用户-游戏币记录
     */
    public static final String userSpendRecord = "user/consume/cslist";

    /**
     * 查询充值游戏信息
     */
    public static final String queryorderApi = "gamemoney/queryorder";

    /**
     * 查询充值平台币订单信息
     */
    public static final String queryorderApiV2 = "ptb/queryorder";

    /**
     * 用户忘记密码
     */
    public static final String passwordFindApi = "user/passwd/find";

    /**
     * 用户购买游戏币
     */
    public static final String gameMoneyChargeApi = "gamemoney/charge";

    /**
     * 游戏支付请求
     */
    public static final String gamePayTypeApi = "gamemoney/pay";

    /**
     * 游戏预下订单
     */
    public static final String gamePreorderApi = "gamemoney/preorder";

    /**
     * 验证手机发送短信
     */
    public static final String smsSendApi = "sms/send";

    /**
     * 游戏评论
     */
    public static final String comment = "game/comment";

    /**
     * 游戏评论列表
     */
    public static final String commentList = "game/commentlist";

    /**
     * 游戏评论点赞
     */
    public static final String commentLike = "game/commentlike";

    /**
     * 获取一个用户的手机号是否注册过
     */
    public static final String userPhoneVerifyApi = "user/phone/verify";

    /**
     * 首页搜索
     */
    public static final String searchIndexApi = "search/index";

    /**
     * 发送消息 - 意见反馈
     */
    public static final String guestbookWriteApi = "guestbook/write";

    /**
     * 分享
     */
    public static final String shareDetailApi = "share/detail";

    /**
     * 个人用户绑定手机号
     */
    public static final String phoneBindApi = "user/phone/bind";

    /**
     * 新的消息中心
     */
    public static final String msg_cnt = "user/msg/cnt"; // 获取消息中心记录
    public static final String newUserMsgListApi = "user/new_msg/list";  // 根据page获取消息列表(新版)
    public static final String newUserMsgListRead = "user/new_msg/read"; // 设置消息已读
    public static final String newUserMsgDeleteApi = "user/new_msg/del"; // 已读消息删除

    /**
     * 交易消息列表
     */
    public static final String userMsgDeleteApi = "user/msg/delete";
    /**
     * Pairs with userMsgDeleteApi under user/msg, the trade-message group, which is separate from
     * the user/new_msg paths of the newer message center above.
     */
    public static final String userMsgListApi = "user/msg/list";

    /**
     * 交易消息详情
     */
    public static final String userMsgDetailApi = "user/msg/detail";

    /**
     * 平台币充值记录
     */
    public static final String userPTBChargeRecord = "user/recharge/rclist";

    /**
     * 用户注销账号
     */
    public static final String cancellation = "zhuce/cancell";

    /**
     * 平台协议 - url地址
     */
    public static final String agreementPlatformUrl = "agreement/platagreement";

    /**
     * 用户邮箱解绑
     */
    public static final String emailUnbind = "user/email/removebind";

    /**
     * 邀请金币规则
     */
    public static final String invitation_rule = "invitation/rule";

    /**
     * 公共的参数
     * app_id client_id from bdid channel timestamp sign agentgame user_token
     */
    public static HttpParams getCommonHttpParams(String timestamp) {
        // Logs the fixed channel and the device id; AppLog.getDid() is read again below for bdid,
        // so the two reads can differ if the id changes in between.
        Log.i("----", "channel=company,getDid=" + AppLog.getDid());
        HttpParams httpParams = new HttpParams();
        // These three identity fields match the first three put by getHttpParams, so both kinds of
        // request carry the same app and client identity.
        httpParams.put("app_id", SdkConstant.HS_APPID);
        httpParams.put("client_id", SdkConstant.HS_CLIENTID);
        httpParams.put("from", SdkConstant.FROM);
        httpParams.put("bdid", AppLog.getDid());
        // The channel is a fixed literal in every call, not read from SdkConstant.
        httpParams.put("channel", "company");
        // Integer division drops milliseconds, e.g. 1234567 ms becomes 1234 seconds; this same
        // value goes into both the timestamp field and the signature, so they match.
        long time = System.currentTimeMillis() / 1000;
        httpParams.put("timestamp", "" + time);
        // 签名: md5(传入串 + 当前秒数 + client key)
        StringBuffer sb = new StringBuffer();
        // The order is argument, then seconds, then client key; changing it changes the hash. The
        // timestamp argument itself is never sent, only mixed in. For an argument "x" and time
        // 1234 the input is "x1234" + key. A null argument is appended as "null" by StringBuffer.
        sb.append(timestamp).append(time).append(SdkConstant.HS_CLIENTKEY);
        String sign = MD5.md5(sb.toString());
        httpParams.put("sign", sign);
        httpParams.put("agentgame", SdkConstant.HS_AGENT);
        //传用户token
        if (!TextUtils.isEmpty(LoginControl.getToken())) {
            httpParams.put("user_token", LoginControl.getToken());
        }
        // A new object each call, so callers can add their own keys without affecting other
        // requests.
        return httpParams;
    }

    /**
     * 请求参数及请求头的封装
     */
    public static HttpParams getHttpParams(boolean getHead) {
        // Unlike getCommonHttpParams, this adds no timestamp, signature or user_token parameters;
        // any login state travels in headers instead.
        HttpParams httpParams = new HttpParams();
        httpParams.put("app_id", SdkConstant.HS_APPID);
        httpParams.put("client_id", SdkConstant.HS_CLIENTID);
        httpParams.put("from", SdkConstant.FROM);
        // The agent key is always present with a literal empty value, whereas getCommonHttpParams
        // sends agentgame from SdkConstant.HS_AGENT.
        httpParams.put("agent", "");
        // With getHead false, none of the three headers is set at all; with true, they take
        // whatever AppLoginControl currently holds.
        if (getHead) {
            httpParams.putHeaders("hs-token", AppLoginControl.getHsToken());
            httpParams.putHeaders("timestamp", AppLoginControl.getTimestamp());
            httpParams.putHeaders("token-data", AppLoginControl.getTokenData());
        }
        // The null check comes first so that getDevice_id() is never called on a missing
        // deviceBean; an empty id also leaves deviceid out.
        if (SdkConstant.deviceBean != null && !TextUtils.isEmpty(SdkConstant.deviceBean.getDevice_id())) {
            httpParams.put("deviceid", SdkConstant.deviceBean.getDevice_id());
        }
        return httpParams;
    }

    /**
     * 加载h5代码，解决字体错误
     */
    public static void loadMobileHtmlContent(WebView webView, String data) {
        // The charset is set as the WebView default and again as the load encoding, and the meta tag
        // repeats it inside the markup.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The fragment is placed straight after head with no body wrapper and without escaping, so
        // it is rendered as markup; the doctype and meta tag make the page decode as UTF-8.
        String html_data = "<!Doctype html>" + "<html xmlns=http://www.w3.org/1999/xhtml>"
                + "<head><meta http-equiv=Content-Type content=\"text/html;charset=utf-8\"></head>" + data + "</html>";
        // Loaded with a null base URL so the markup is taken as is, without URL escaping.
        webView.loadDataWithBaseURL(null, html_data, "text/html", "UTF-8", null);
    }

}
