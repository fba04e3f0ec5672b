package com.brasaren.gameapp.ui.task;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.AppUtils;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.log.T;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.event.BindEvent;
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.model.Tixian1Model;
import com.brasaren.gameapp.ui.withdraw.AuthResult;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.WxLoginUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds Alipay or WeChat to the member, which real-name tasks, coupons and withdrawals require.
 * Alipay goes the way of BindAlipayPopup: the signed auth string from "alipay/sign", AuthTask on
 * a worker thread, and the auth code sent to "alipay/init"; once the server accepts it,
 * BindEvent(1, true) and "绑定微信或者支付宝成功" are posted and the screen closes. WeChat starts the
 * WeChat authorisation (WxLoginUtils), whose answer arrives in WXEntryActivity; without the WeChat
 * app installed it only says so.
 */
public class BindWeChatOrAlipayActivity extends ImmerseActivity {

    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != SDK_AUTH_FLAG) {
                return;
            }
            @SuppressWarnings("unchecked")
            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
            // "9000" with result_code "200" means the user granted the authorisation.
            if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                sendAuthCode(authResult.getAuthCode());
            } else {
                hideLoading();
                T.s(mContext, "支付宝授权失败");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wechat_or_alipay);
        TextView tvTitleName = findViewById(R.id.tv_titleName);
        tvTitleName.setText("绑定微信或支付宝");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        findViewById(R.id.ll_alipay).setOnClickListener(v -> {
            if (!CustomClick.onClick()) {
                return;
            }
            bindAlipay();
        });
        findViewById(R.id.ll_wechat).setOnClickListener(v -> {
            if (!CustomClick.onClick()) {
                return;
            }
            bindWeChat();
        });
    }

    private void bindWeChat() {
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            T.s(mContext, "请先安装微信客户端");
            return;
        }
        WxLoginUtils.getInStance().longWx();
    }

    private void bindAlipay() {
        showLoading("");
        RxVolley.jsonPost("https://api.example/369GPM/alipay/sign", new HttpParam(new HashMap<>()).getHttpParams(), new HttpCallbackUtil<Tixian1Model>(mContext, Tixian1Model.class) {
            @Override
            public void onDataSuccess(Tixian1Model data) {
                if (data == null || data.getData() == null || TextUtils.isEmpty(data.getData().getMsg())) {
                    hideLoading();
                    return;
                }
                final String authInfo = data.getData().getMsg();
                // authV2 blocks until the user leaves the Alipay page, so it runs on its own
                // thread and hands the result to mHandler.
                new Thread(() -> {
                    Map<String, String> result = new AuthTask(BindWeChatOrAlipayActivity.this).authV2(authInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_AUTH_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }).start();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                hideLoading();
            }
        });
    }

    private void sendAuthCode(String authCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("auth_code", authCode);
        params.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://api.example/369GPM/alipay/init", new HttpParam(params).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {
            @Override
            public void onDataSuccess(RenzhengModel data) {
                hideLoading();
                T.s(mContext, "支付宝授权成功");
                EventBus.getDefault().post(new BindEvent(1, true));
                EventBus.getDefault().post("绑定微信或者支付宝成功");
                finish();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                hideLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
