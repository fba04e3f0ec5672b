/*
 * Catalogue of endpoint paths held as string constants, plus one upload method that returns an
 * RxJava Observable. Most values are paths relative to the base URL of the Retrofit instance that
 * sends them, which suits the Url argument of BasePresenter.commonApi. A few are full addresses,
 * written out or built from Life369API.TASK_URL, and these replace the base entirely. Some values
 * end in '=' or '?' and are complete only once a query value is appended, and several pairs of
 * constants hold identical strings.
 */
package com.game.sdk.http.pad;

import com.brasaren.gameapp.model.CreditImg;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Interface fields are implicitly public static final, so these are compile-time constants that
 * get inlined into callers; after changing a value, recompile every class that uses it.
 */
public interface Life369Service {

    /**
     * Full page addresses rather than API paths, so no base URL affects them.
     */
    public static final String AGREEMENT_REGISTER_URL = "https://www.studio.example/public/3699agreement.html";    //用户协议
    public static final String PRIVACY_REGISTER_URL = "https://www.studio.example/public/3699privacy.html";   //隐私政策

    /**
     * No leading slash, so Retrofit resolves it under the base URL's path: a base ending in /app/
     * gives /app/query/advertType.
     */
    public static final String AD_NUM = "query/advertType";//获取广告次数

    public static final String WITHDRAWAL_LIMIT = "vip/getWithdrawalLimit";//获取提现

    public static final String RANDOM_NUM = "query/retrieveNumberCode";//获取验证码

    public static final String IS_WITHDRAW = "withdraw/isWithdraw";// 用户是否提现过以及提现接口是否开放

    public static final String FRIEND_WITHDRAWAL = "notice/friendWithdrawal";// 幸运用户提现弹窗

    public static final String ALIPAY_FUND = "alipay/fund";//获取支付宝 开发者授权信息

    public static final String ALIPAY_SIGN = "alipay/sign";//获取 加密签名信息

    public static final String ALIPAY_INIT = "alipay/init";//判断是否重新初始化sdk

    public static final String CAR_GOODSCARLIST = "car/goodsCarList";//购物车列表

    public static final String CAR_ADDGOODSCAR = "car/addGoodsCar";//添加购物车

    public static final String CAR_BYGOODFORCAR = "car/byGoodForCar";//下订单

    public static final String CAR_MOVEGOODFORCAR = "car/moveGoodForCar";//清空购物车

    public static final String CAR_UPDATEGOOD = "car/updateGood";//修改购物车

    public static final String ADDMEMADDRESS = "add/addMemAddress";//添加地址

    /**
     * Spelled one letter longer than ADDMEMADDRESS but holds a different path, so check the name
     * before using it.
     */
    public static final String ADDMEMADDRESSS = "add/viewMemAddress";

    /**
     * QUERYMEMADDRESS and QUERY_QUERYMEMADDRESS hold the same string, so both reach the same
     * endpoint.
     */
    public static final String QUERYMEMADDRESS = "query/queryMemAddress";//地址查询

    public static final String QUERY_QUERYMEMADDRESS = "query/queryMemAddress";

    public static final String QUERY_DONGJIE = "recycle/WithdrawAudit";

    public static final String QUERY_MEIRI = "recycle/SDKForToDay";

    public static final String USERALIPAYAUTH = "query/userAuth";//用户授权

    /**
     * A leading slash resolves from the host root and drops any path in the base URL: a base
     * ending in /app/ gives /mainTask/query/invitationReward, not
     * /app/mainTask/query/invitationReward.
     */
    public static final String INVITATION_REWARD = "/mainTask/query/invitationReward";//邀请好友

    public static final String WHY_GET_CASH = "/mainTask/query/whyGetCash";//看广告换金币

    /**
     * Also starts with a slash, as do INVITATION_CONFIG and WHY_GET_CASH, so all of them skip the
     * base path.
     */
    public static final String MY_PROFIT = "/query/myProfit";//查询我的收益

    public static final String INVITATION_CONFIG = "/mainTask/query/invitationConfig";//查询收益弹窗

    public static final String QUERY_KETIXINA = "query/SDKGameAward";//获取可提现次数

    /**
     * A single segment, resolved directly under the base path.
     */
    public static final String SDK_TO_BEANS = "SDKToBeans";//挖矿换豆币

    public static final String QUERY_SDKALLGAMEAWARD = "query/SDKAllGameAward";//查询游戏收益积分

    public static final String SELECT_WATCHREAD = "submit/viewBookRecord";//检查是否需要乎叫收益

    public static final String SUBMIT_WATCHREAD = "submit/addBookRecord";//乎叫收益

    public static final String SELECT_WATCHKS = "query/sdkVideoFlow";//关查询是小说上限

    public static final String SUBMIT_WATCHKS = "submit/sdkVideoFlow";//小说奖励

    public static final String QUERY_WATCHVIDEOS = "query/watchVideos";

    public static final String SUBMIT_WATCHVIDEOS = "submit/watchVideos";

    public static final String VIDEO_CODE = "query/sdkVideoFlowCode";//关查询是否选择视频验证码

    public static final String WATCH_ADVERT = "query/isWatchAdvert";//查询广告是否开启

    public static final String HOME_PLAYGAMES = "homePage/playGames";//获取玩游戏乎叫数组

    public static final String QUERY_FRIEND = "query/parentFriends";//获取好友关系

    public static final String FREE_VIPS = "vip/freeVip";//领取新手权限

    public static final String ISFREE_VIPS = "vip/isfreeVip";

    public static final String VIP_RECEIVENUMS = "vip/receiveNums";

    public static final String QUERY_QUERYLISTBYEID = "query/queryListByEid";//查询游戏详情

    public static final String VIP_LISTMEMFREETICKET = "vip/listMemFreeTicket";

    public static final String MEM_VIP_INFO_LIST = "vip/getMemVipInfoList";

    public static final String SELECT_RANDK_CONFIG = "query/questTime/config";//查询答题上限

    public static final String RECY_IS = "set/retrieveTime";//更新提现时间

    public static final String IS_RETRIEVE_DURATION = "get/isRetrieveDuration";

    public static final String CHECK_ISTRUE = "check/istrue";//根据广告位，获取广告序号

    public static final String REDPACKET_SELECTGETREDPACKET = "redPacket/selectGetRedPacket";

    public static final String REDPACKET_LISTCWITHDRAW = "withdraw/listCWithdrawConfig";

    public static final String UPDATE_GAMERTPE = "query/gethomeImg";//换图

    public static final String VIP_ISVIP = "vip/isVip";//返回是否是新手

    public static final String GAME_LISTCWITHDRAW = "withdraw/listSDKCWithdrawConfig";

    public static final String CASH_COUPONS_LOG = "get/memCashCouponsLogList";

    public static final String GETMEMBERSCOLLECTIONQRC = "redPacket/getMemBersCollectionQRC";//个人收款码

    public static final String GETAMOUNTCOLLECTIONQRC = "redPacket/amountCollectionQRCIo";//金额收款码

    /**
     * Leading slash: resolved from the host root like INVITATION_REWARD.
     */
    public static final String GETUSERMOBILE = "/mobilePhone/getUsermobile";

    public static final String QUERY_TRANSFERRECORD = "redPacket/CMemTransferRecord";

    public static final String AUTHENTICATION = "redPacket/identityAuthentication";

    public static final String VIP_ADDRECEIVEBEANS = "vip/addReceiveBeans";

    public static final String QUERY_SHUABAO = "update/shuaBao";

    public static final String QUERY_KUISHOU = "update/kuishou";

    public static final String QUERY_SUMCOUNT = "query/sumCountForFifteenDay";

    public static final String QUERY_QUOTAS = "query/quotas";

    /**
     * Prefixed with TASK_URL, so it is a full address and the sender's base URL plays no part; the
     * same holds for every TASK_URL constant below.
     */
    public static final String QUERY_TASKGUIDE = Life369API.TASK_URL + "query/taskGuide";

    public static final String QUERY_RETRIEVEDURATION = "query/retrieveDuration";

    public static final String ADD_RETRIEVEDURATION = "add/retrieveDuration";

    public static final String VIDEO_NUM = "query/getNumberCodeByRetrieveVideoReward";

    public static final String SIGN_NUM = "query/getNumberCodeBySignVideoReward";

    public static final String HUDONG_ADVERT_REWARD = "add/huDongAdvertReward"; // 互动广告奖励

    public static final String HUD_ONGADVER_TTICKET = "update/huDongAdvertTicket";// 互动广告金额

    public static final String SIGN_MONEY = "add/signVideoReward";// 签到奖励

    public static final String VIDEO_REWARD = "add/retrieveVideoReward";

    public static final String IS_RECYCLE ="query/isRecycle";

    public static final String ADD_RETRIEVE_EVENT = "add/retrieveEvent";

    public static final String ADD_GAMES = "add/games";

    public static final String SHOP_ALIPAY ="mall/alipay";// 支付宝支付

    public static final String TEHUI_SHOP = "query/link";

    public static final String GET_AD_RESOURCE = "adver/query";

    public static final String SUBMIT_QUESTONLY = "submit/questOnly";// 限时提交问题

    public static final String UPDATE_WX_NAME = "query/updateWxName";// 更新昵称

    public static final String UNION_PAY_ORDER = "pay/apply";
    public static final String OK_UNION_PAY = "pay/confirm";

    public static final String APPLY_UNIONPAY_KAY = "bankcard/bind";

    public static final String  OK_UNIONPAY_CARD = "bankcard/bindConfirm";

    public static final String RESEND_SMS_CODE = "bankcard/bindResend";

    public static final String UNION_PAY_SMS = "pay/resend";

    /**
     * Ends with memId=, so the caller appends the id: GET_BANK_CARDS + 42 gives
     * bankcard/query?memId=42, and Retrofit keeps that query part when resolving the path.
     */
    public static final String GET_BANK_CARDS = "bankcard/query?memId=";

    public static final String UNBIND_BANK_CARDS = "bankcard/unbind";

    public static final String QUERY_GOLDBILL = "query/goldBill";//根据日期、类型 查询金币流水

    public static final String QUERY_GOLDSTATISTICS = "query/goldStatistics";

    public static final String QUERY_BEANSSTATISTICS = "query/beansStatistics";

    public static final String QUERY_MEMCARD = "query/memcard"; //绑卡信息

    public static final String MOBILE_PHONE_AUTHCODE = "mobilePhone/authCode"; //绑卡信息 sms

    public static final String MOBILE_PHONE_VERIFICATION = "mobilePhone/verification"; //绑卡信息 sms

    public static final String CHECK_SHAN_YAN = "update/checkShanYan"; //闪验登录

    public static final String LT_SHAN_YAN = "query/verifyMobile"; //联通闪验登录

    public static final String WX_WARRANT = "wx/warrant";

    /**
     * Same pattern as GET_BANK_CARDS: incomplete until a member id is appended.
     */
    public static final String GAME_LIST = "game/query/memGames?memId=";//获取游戏栏目列表

    public static final String GAME_UPDATE_LIST = "game/save/memGames";//保存游戏栏目列表

    public static final String SET_JPUSHID = "update/memJGId";//保存极光推送用户id

    public static final String GET_INVITE_AMOUNT = "query/invites";//查询邀请好友提示金额

    public static final String GAME_PACKAGES = "game/query/packages";

    public static final String MEM_INFO = "save/memInfo";//保存用户信息

    public static final String ADVERTIS_VERSION = "advertis/getAdvertisVersion";//获取广告最新版本号

    public static final String ADVERTIS_CONFIG = "advertis/getAdvertisConfig";//获取广告配置文件

    public static final String GET_USER_CARD = "query/memcoupon";//获取用户卡券详情

    public static final String GET_DAILY_TASK = "query/quest";//查询每日任务

    public static final String GET_ONETASK = "query/oneTask";//领取每日首任务

    public static final String GET_ONETASK_AWARD = "report/oneTask";//领取每日首任务奖励

    public static final String RECHARGE_COUPON ="voucher/exchange";//礼券兑换

    public static final String GET_EXCHANGE_INFO ="query/preExchange";//获取兑换详情

    public static final String GET_SHIP_INFO ="query/invoice";

    public static final String GET_FRIENDS ="query/friends";//获取好友

    public static final String SUBMIT_ADD_TITAN ="require/addtitanbean";//领取泰坦豆

    public static final String POST_EXCHANGE_RATE="mem/exchange/rate"; //获取兑换比例

    public static final String POST_RECHARGE_CURRENCY="mem/exchange/coinBean";//兑换金币

    /**
     * Ends with a bare '?', so the caller appends the whole query string, such as key=value pairs
     * joined by '&'; GET_COUPON_WITH_GAMEID is the same path without it.
     */
    public static final String GET_COUPON="voucher/query/list?";//获取通用代金券

    public static final String GET_COUPON_WITH_GAMEID="voucher/query/list";

    /**
     * Also ends with '?' and needs the query string appended.
     */
    public static final String GET_GAME_COUPON ="voucher/game/list?" ;//获取代金券

    /**
     * Needs a member id appended, like GET_BANK_CARDS.
     */
    public static final String GET_CURRENCY_MONEY ="voucher/query/memQuota?memId=" ;//兑换余额

    /**
     * POST_USR_COUPON and POST_COUPON_LIST hold the same path.
     */
    public static final String POST_USR_COUPON="voucher/query/memVoucher";//获取消费券

    public static final String POST_COUPON_LIST = "voucher/query/memVoucher";

    public static final String POST_WELFARE_ACTION="charity/mem/action";//页面记录接口,包括滑屏、页面进入

    public static final String POST_WELFARE_SHARED="api/down/share";//分享记录接口

    public static final String GET_GIFT="get/gift";

    public static final String POST_GAME_GIFI="query/gift";

    public static final String MEMBER_ALIPAY = "alipay/memberRecharge";//上报回调地址
    /**
     * PAYBYALIPAY_IC and PAYWECHAT_IC hold the same path, so both reach the same endpoint.
     */
    public static final String PAYBYALIPAY_IC = "alipay/generateOrderInfo";//使用支付宝支付
    public static final String PAYWECHAT_IC = "alipay/generateOrderInfo";//使用微信支付

    public static final String PAYSUCCESS_IC = "submit/paymentFirstQuest";//会员价支付成功刷新报名任务进度

    public static final String ADD_CASHLog_CAROUSEL = "get/cashLogCarousel";//micro-carousel

    public static final String GET_ORDER_CAROUSEL = "get/placeOrderCarousel";//pay-carousel

    public static final String ACTIVITY_TIME = Life369API.TASK_URL + "query/activityTime";

    public static final String TASK_MEMBER_FINISH = Life369API.TASK_URL + "/members/signIn";

    public static final String ADD_WX_USER = "wxuser/add/user";

    public static final String TASK_REWARD = Life369API.TASK_URL + "query/total/taskReward";
    /**
     * Unlike its TASK_URL neighbours, this one is relative and resolves against the base URL.
     */
    public static final String IS_SIGN_IN = "query/isSignIn";

    public static final String OLD_USER_TASK = Life369API.TASK_URL + "query/vip/userTask";
    public static final String OLD_FINISH_TASK = Life369API.TASK_URL + "submit/Vip/finishTask";

    public static final String TASK_USER = Life369API.TASK_URL + "query/userTask";

    public static final String CHECK_OLD_VIP = Life369API.TASK_URL + "check/oldVip";

    public static final String TASK_FINISH = Life369API.TASK_URL + "submit/finishTask";

    public static final String TASK_RED_PACKGE_LIMIT = Life369API.TASK_URL + "query/redPackgeLimit";

    /**
     * Shares its comment with QUERY_GPSGAMENO, but the two paths differ.
     */
    public static final String GET_CPS_GAME = "require/cpsgames"; // 新版查询cps游戏

    public static final String QUERY_GPSGAMENO = "query/cpsGameNo"; // 新版查询cps游戏

    public static final String QUERY_WITHDRAWFLOW="query/withdrawFlow";

    public static final String WITHDRAW_WITHDRAWFORDAYSTATE = "withdraw/withdrawForDayState";

/*商城*/
    public static final String GET_SHOP_BUYABLEGOODS = "shop/buyableGoods"; // 是否可购买

    /**
     * Relative, like the other shop paths in this group.
     */
    public static final String GET_SHOP_DIFFERENCEPURCHASED = "shop/differencePurchased";

    public static final String GET_SHOP_TYPE = "query/cate";// 查询商品类型
    public static final String GET_GOODS = "query/goods";
    public static final String GET_GOODS_LIST = "query/getGoodsList";// 获取商品列表
    public static final String GET_GOODS_DETAIL = "query/goodsId";// 查询商品详情
    public static final String GET_GOODS_SEARCH = "query/search";// 商品搜索

    /**
     * 购买相关
     * **/
    public static final String GET_GOODS_EXCHANGE = "https://203.0.113.10/369Sk/h/buygoods";
    public static final String GET_SUBMIT_ORDER = "submit/order";//提交订单
    /**
     * SUBMIT_IC and SUBMIT_INVITATION_CODE hold the same path.
     */
    public static final String SUBMIT_IC = "submit/invcode";// 提交邀请码交互
    public static final String GET_WANT_BUY = "submit/want";
    public static final String GET_SHOP_HOMEBACKGROUND = "shop/homeBackground";//图片背景

    /**
     * 首页相关
     */
    public static final String GET_BULLETIONS = "query/getBulletins";
    /**
     * The home-page paths here are relative, except GET_USER_CAPPCOLUMN, which starts with a slash
     * and so drops the base path.
     */
    public static final String GET_HOME_SPECIAL = "query/homeRecos";
    public static final String GET_HOME_TABLE = "query/navigate";
    public static final String GET_GME_TOPIC = "query/gameTopic";
    public static final String GET_TAGS_GAME = "query/tags";
    public static final String GET_GUESS_LIKE = "query/guestRecos";
    public static final String GET_SUBMIT_TAGS = "submit/memTag";
    public static final String GET_USER_CAPPCOLUMN = "/query/getCAppColumn";

    public static final String IS_SHAN_YAN = "query/isShanYan";
    public static final String IS_SHAN_YAN_MOBILE = "query/isShanYanMobile";


    public static final String UPDATE_SIGMOB = "update/sigmob";

    public static final String ACTIVITY_ADVERT = "activity/advert";

    /**
     * SUBMIT_CREDIT_INFO and CREDIT_IDCard hold the same single-segment path.
     */
    public static final String SUBMIT_CREDIT_INFO = "verified";

    public static final String CREDIT_IDCard = "verified";

    public static final String GET_VIDEO_CONFIG = "advertis/listAdvertisPlace";

    /**
     * URL paths are case-sensitive, so the capital in User must be kept.
     */
    public static final String GET_USER_DETAL = "User/getById";

    /*搜索*/
    public static final String SEARCH_ADD = "search/add";//搜索记录接口

    public static final String SUBMIT_INVITATION_CODE="submit/invcode";//邀请码提交

    public static final String SUBMIT_Sign_Double_Taidou = "submit/addTwoSign";


    /**
     * 慈善公益相关
     * **/
    public static final String GET_WELFARE="charity/query/list";//查询慈善公益
    /**
     * This banner path and the charity type path sit under res/, while the other charity paths sit
     * under charity/; all resolve against the base URL.
     */
    public static final String GET_WELFARE_BANNER="res/query/banner";//查询慈善公益 banner
    public static final String GET_WELFARE_DETAIL="charity/query/detail";//慈善公益详情
    public static final String GET_WELFARE_TYPE="res/query/charityType";//查询捐赠的分类
    public static final String GET_WELFARE_SORT="charity/donate/board";//查询捐赠排行

    /**
     * 充值相关
     * **/
    public static final String ALIPAY_FIRSTPAY="alipay/firstPay";//提交充值成功信息，刷新报名任务进度

//奖励相关
    public static final String GET_YOUAY_RECORD = "query/beanlogs";

    /**
     * These three red-packet paths share the new/ prefix and are relative to the base URL.
     */
    public static final String NEW_GETREDPACKET = "new/getRedPacket";
    public static final String NEW_SELECTREDPACKET  = "new/selectRedPacket";
    public static final String NEW_SHOWREDPACKET = "new/showRedPacket";

    /**
     * Relative, like most paths here.
     */
    public static final String GET_CARD_EXCHANGE = "send/exchangecard";

    /**
     * Its return type is Observable<CreditImg>, so the Retrofit instance creating this interface
     * needs an RxJava call adapter and a converter able to produce CreditImg; the upload path
     * resolves under the base URL.
     */
    @Multipart
    @POST("upload")
    Observable<CreditImg> uploadFile(@Part MultipartBody.Part file);

}
