/*
 * Shows a centered yes/no tip whose message and button text depend on a type code. Types 1, 2 and
 * 5 lead to the membership page, type 3 starts Alipay authorization, and type 4 only logs an
 * analytics event. The Alipay path runs in three steps: a request fetches a signed auth string, a
 * background thread passes it to the Alipay AuthTask, and the result returns through mHandler.
 * mHandler then sends the auth code with the member id to the server and posts a BindEvent on
 * success. hideLoad hides the loading dialog of that last request and dismisses the popup.
 */
package com.brasaren.gameapp.ui.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.lxj.xpopup.core.CenterPopupView;
import com.umeng.analytics.MobclickAgent;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.event.BindEvent;
import com.brasaren.gameapp.model.MemcardModel;
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.model.Tixian1Model;
import com.brasaren.gameapp.ui.mine.VipIntroduceActivity;
import com.brasaren.gameapp.ui.withdraw.AuthResult;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.LoadingUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindAlipayPopup extends CenterPopupView {

    private Context mContext;

    /**
     * Set only by the second constructor. The one-argument constructor leaves it at 0, which
     * matches no case, so the layout's own texts stay and the confirm button only dismisses.
     */
    private int type;

    private static final int SDK_AUTH_FLAG = 2;//支付宝的
    private static final int WX_AUTH_FLAG = 3;//微信的

    /**
     * Built with the no-argument constructor, so handleMessage runs on the Looper of the thread
     * that creates the popup. This is how the auth result leaves the background thread and reaches
     * code that shows toasts and the loading dialog. Only SDK_AUTH_FLAG messages are handled; any
     * other what value is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj must be the Map<String, String> returned by authV2, as bindAlipay posts
                // it; the AuthResult built from it supplies the status, the result code and the
                // auth code.
                case SDK_AUTH_FLAG: {
                    /**
                     * 对返回的结果进行处理
                     */
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        /**
                         * 将获取到的auth_code发送到服务端
                         */
                        LogUtils.e("获取到的支付宝信息成功为：" + resultStatus);
                        // The loading dialog stays up until one of the two callbacks below calls
                        // hideLoad.
                        LoadingUtils.getInstance(mContext).showLoading();
                        Map<String, Object> mapParams = new HashMap<>();
                        mapParams.put("auth_code", authResult.getAuthCode());
                        mapParams.put("memId", AppLoginControl.getMemId());

                        RxVolley.jsonPost("https://api.example/369GPM/alipay/init", new HttpParam(mapParams).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {

                            @Override
                            public void onDataSuccess(RenzhengModel data) {
                                hideLoad();
                                Toast.makeText(mContext, "支付宝授权成功", Toast.LENGTH_SHORT).show();
                                // On success, BindEvent(1, true) is posted on the default EventBus
                                // for its subscribers.
                                EventBus.getDefault().post(new BindEvent(1, true));
                            }

                            @Override
                            public void onFailure(String errorNo, String strMsg) {
                                hideLoad();
                                // The server's message is shown as it comes, and no BindEvent is
                                // posted.
                                Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
                            }
                        });

                    } else {
                        // 其他状态值则为授权失败
                        hideLoad();
                        Toast.makeText(mContext, "支付宝授权失败", Toast.LENGTH_SHORT).show();
                        LogUtils.e("获取到的支付宝信息失败为：" + authResult);
                    }
                    break;
                }
            }
        }
    };

    public BindAlipayPopup(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public BindAlipayPopup(@NonNull Context context, int type) {
        super(context);
        mContext = context;
        this.type = type;
    }

    private void refershStatus() {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("memId", AppLoginControl.getMemId());

        RxVolley.jsonPost("https://api.example/369GPM/query/memcard", new HttpParam(mapParams).getHttpParams(), new HttpCallbackUtil<MemcardModel>(mContext, MemcardModel.class) {

            @Override
            public void onDataSuccess(MemcardModel data) {
                if (data != null) {
                    MemcardModel realData = data.data;
                }
                hideLoad();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                hideLoad();
            }
        });
    }

    /**
     * Hides the LoadingUtils dialog for mContext and dismisses this popup. Both callbacks of the
     * auth-code request and the failed-status branch of mHandler end here.
     */
    private void hideLoad() {
        LoadingUtils.getInstance(mContext).hideLoading();
        dismiss();
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvMessage = findViewById(R.id.tv_message);
        TextView confrimBtn = findViewById(R.id.tv_confirm_btn);
        switch (type) {
            case 1:
                tvMessage.setText("该额度是会员专享，是否去开通？");
                confrimBtn.setText("去开通");
                break;
            case 2:
                tvMessage.setText("这是会员专区，是否去开通会员？");
                confrimBtn.setText("去开通");
                break;
            case 3:
                tvMessage.setText("请您绑定支付宝！");
                confrimBtn.setText("立即绑定");
                break;
            case 4:
                tvMessage.setText("请您绑定微信！");
                confrimBtn.setText("立即绑定");
                break;
            case 5:
                tvMessage.setText("这是会员商品，是否去开通会员？");
                confrimBtn.setText("去开通");
                break;
        }

        // The popup is dismissed after every confirm tap, whatever the type. For type 3 the sign
        // request has already been sent, and its callbacks run later with mContext after the popup
        // has closed.
        confrimBtn.setOnClickListener(v -> {
            switch (type) {
                case 1:
                case 2:
                case 5:
                    MobclickAgent.onEvent(mContext, "Member_Opening");
                    Intent it = new Intent(mContext, VipIntroduceActivity.class);
                    mContext.startActivity(it);
                    break;
                case 3:
                    MobclickAgent.onEvent(mContext, "Alipay_binding");
                    bindAlipay();
                    break;
                case 4:
                    MobclickAgent.onEvent(mContext, "WeChat_binding");
                    break;
            }
            dismiss();
        });
        // Cancel logs an analytics event only for the bind types 3 and 4, then dismisses.
        findViewById(R.id.tv_cancel_btn).setOnClickListener(v -> {
            switch (type) {
                case 3:
                    MobclickAgent.onEvent(mContext, "Alipay_cancel");
                    break;
                case 4:
                    MobclickAgent.onEvent(mContext, "WeChat_cancel");
                    break;
            }
            dismiss();
        });
    }

    /**
     * 绑定支付宝
     */
    private void bindAlipay() {
        //签名
        HashMap<String, Object> mapParams = new HashMap<>();
        // The sign request has no parameters, and the signed auth string comes back in
        // data.getData().getMsg(). If the reply or its message is empty, nothing more happens
        // here. Failures go only to the base HttpCallbackUtil handling, since onFailure is not
        // overridden.
        RxVolley.jsonPost("https://api.example/369GPM/alipay/sign", new HttpParam(mapParams).getHttpParams(), new HttpCallbackUtil<Tixian1Model>(mContext, Tixian1Model.class) {

            @Override
            public void onDataSuccess(Tixian1Model data) {
                if (data != null && data.getData() != null && !StringUtils.isEmpty(data.getData().getMsg())) {
                    final String authInfo = data.getData().getMsg();
                    // authV2 blocks until the user finishes in Alipay, so it runs on its own
                    // thread. mContext must be an Activity for the cast when AuthTask is built.
                    Runnable authRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造AuthTask 对象
                            AuthTask authTask = new AuthTask((Activity) mContext);
                            // 调用授权接口，获取授权结果
                            Map<String, String> result = authTask.authV2(authInfo, true);
                            LogUtils.e("获取到的授权信息：" + result.get("resultStatus"));
                            // The result goes to mHandler rather than being handled here, because
                            // the next step shows toasts and the loading dialog on the handler's
                            // thread.
                            Message msg = new Message();
                            msg.what = SDK_AUTH_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 异步调用
                    Thread authThread = new Thread(authRunnable);
                    authThread.start();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // onCreate expects tv_message, tv_confirm_btn and tv_cancel_btn in this layout.
        return R.layout.common_tip_popup_layout;
    }
}
