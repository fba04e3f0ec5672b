/*
 * A centered popup that credits the user with taidouCount and shows the outcome. vedioId picks
 * which server request makes the claim. With "-2", creating the popup already runs the claim and
 * skips the first panel. In every other case the claim starts when a logged-in user taps the
 * red-packet image, which spins until the request returns and then shows the result panel. Request
 * callbacks write isSuccess, and the panel reads it. An ad loads into the express container, and
 * the dismiss button appears once that ad shows or fails. Closing the popup tells the optional
 * dismissListener.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.util.GsonUtil;
import com.game.sdk.util.MD5;
import com.kymjs.rxvolley.RxVolley;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.tencent.mmkv.MMKV;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.advertis.listener.SimpleAdListener;
import com.brasaren.gameapp.advertis.utils.AdConfigUtils;
import com.brasaren.gameapp.model.RandomBean;
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.ui.anim.AwardRotateAnimation;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetTaiDouHongBao extends CenterPopupView {

    Context context;
    /**
     * The amount to credit. It is shown in the result panel and sent as taidouNums, or as
     * titanBean on the video path.
     */
    String taidouCount;
    /**
     * "-1" and "-2" choose the special claim paths, and any other value is sent as videosId. It
     * must not be null, because onCreate calls equals on it.
     */
    private String vedioId;
    ViewGroup container;
    private dismissListener dismissListener;
    private int watchNum;
    private int position;
    private ImageView tvBtn;
    /**
     * Stays false until a submit request succeeds, and a failed request sets it back to false. The
     * animation end handler reads it to pick the tip text.
     */
    boolean isSuccess;

    /**
     * With this constructor dismissListener stays null, so dismiss notifies no one.
     */
    public GetTaiDouHongBao(@NonNull Context context, String taidouCount, String id) {

        super(context);
        this.context = context;
        this.taidouCount = taidouCount;
        this.vedioId = id;
    }

    public GetTaiDouHongBao(@NonNull Context context, String taidouCount, String id, dismissListener listener) {

        super(context);
        this.context = context;
        this.taidouCount = taidouCount;
        this.vedioId = id;
        this.dismissListener = listener;
    }

    /**
     * watchNum is only stored; nothing in this class reads it.
     */
    public GetTaiDouHongBao(@NonNull Context context, String taidouCount, String id, int watchNum, dismissListener listener) {

        super(context);
        this.context = context;
        this.taidouCount = taidouCount;
        this.vedioId = id;
        this.dismissListener = listener;
        this.watchNum = watchNum;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bao_hong_get_taidou;
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(getContext());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The check is needed because EventBus throws if the same subscriber registers twice.
        // onAttachedToWindow may already have registered this popup.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        FrameLayout popFrame = findViewById(R.id.pop_frame);
        ConstraintLayout clFirst = findViewById(R.id.cl_first);
        LinearLayout clThreeBar = findViewById(R.id.cl_three_bar);
        ImageView closeBtn = findViewById(R.id.iv_close_btn);
        TextView tvAmountThree = findViewById(R.id.tv_amount_three);
        TextView tvThreeTip = findViewById(R.id.tv_three_tip);
        tvBtn = findViewById(R.id.tv_get_taidou_btn_three);
        container = findViewById(R.id.express_container);
        // This button closes the popup. refreshAd makes it visible once the ad has either shown or
        // failed.
        tvBtn.setOnClickListener(view -> {
            dismiss();
        });
        ImageView ivHongBaoBtn = findViewById(R.id.iv_hongbao_btn);
        // In the "-2" mode the claim runs on creation with no tap. The first panel is hidden, and
        // the result bar appears only if the submit succeeds.
        if (vedioId.equals("-2")) {
            clFirst.setVisibility(View.GONE);
            Map<String, Object> map = new HashMap<>();
            map.put("memId", AppLoginControl.getMemId());
            // The claim takes two steps. The first request fetches a code, and only its success
            // sends the submit with a value derived from that code.
            RxVolley.jsonPost("https://api.example/369GPM/query/sdkVideoFlowCode", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RandomBean>(context, RandomBean.class) {
                @Override
                public void onDataSuccess(RandomBean data) {
                    Log.e("22222222", GsonUtil.GsonString(data));
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("memId", AppLoginControl.getMemId());
                    map1.put("taidouNums", GetTaiDouHongBao.this.taidouCount);
                    // Long.parseLong throws NumberFormatException if the returned data is not a
                    // decimal long, and then the submit is never sent.
                    map1.put("code", MD5.createCode(Long.parseLong(data.getData())));
                    RxVolley.jsonPost("https://api.example/369GPM/submit/sdkVideoFlow", new HttpParam(map1).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(GetTaiDouHongBao.this.context, RenzhengModel.class) {
                        @Override
                        public void onDataSuccess(RenzhengModel data) {
                            // Every String subscriber on the default bus gets this post, including
                            // onMessageEvent in this popup, which logs it.
                            EventBus.getDefault().post("看短视频拆红包");
                            Log.e("22222222", GsonUtil.GsonString(data));
                            clThreeBar.setVisibility(View.VISIBLE);
                            GetTaiDouHongBao.this.isSuccess = true;
                        }

                        @Override
                        public void onFailure(String errorNo, String strMsg) {
                            super.onFailure(errorNo, strMsg);
                            GetTaiDouHongBao.this.isSuccess = false;
                            GetTaiDouHongBao.this.dismiss();
                        }
                    });
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    GetTaiDouHongBao.this.isSuccess = false;
                    GetTaiDouHongBao.this.dismiss();
                }
            });
            // The amount is filled in straight away, but clThreeBar stays hidden until the submit
            // succeeds.
            tvAmountThree.setText(taidouCount);
        }
        // A user who is logged in starts both the claim request and the spin here. A user who is
        // not is sent to the login screen, and the popup stays open.
        ivHongBaoBtn.setOnClickListener(view -> {
            if (AppLoginControl.isLogin()) {
                AwardRotateAnimation animation = new AwardRotateAnimation();
                // A repeat count of -1 repeats the animation without end, so the spin keeps going
                // until a request callback calls clearAnimation.
                animation.setRepeatCount(-1);
                animation.setRepeat(true);
                // "-1" claims through a single request, with no code step.
                if (vedioId.equals("-1")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("memId", AppLoginControl.getMemId());
                    map.put("taidouNums", taidouCount);
                    RxVolley.jsonPost("https://api.example/369GPM/submit/addBookRecord", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(context, RenzhengModel.class) {
                        @Override
                        public void onDataSuccess(RenzhengModel data) {
                            // Each callback sets isSuccess before clearAnimation, so the end
                            // handler reads the result of this request.
                            GetTaiDouHongBao.this.isSuccess = true;
                            ivHongBaoBtn.clearAnimation();
                        }

                        @Override
                        public void onFailure(String errorNo, String strMsg) {
                            super.onFailure(errorNo, strMsg);
                            GetTaiDouHongBao.this.isSuccess = false;
                            ivHongBaoBtn.clearAnimation();
                        }
                    });
                } else if (vedioId.equals("-2")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("memId", AppLoginControl.getMemId());
                    RxVolley.jsonPost("https://api.example/369GPM/query/sdkVideoFlowCode", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RandomBean>(context, RandomBean.class) {
                        @Override
                        public void onDataSuccess(RandomBean data) {
                            Log.e("22222222", GsonUtil.GsonString(data));
                            Map<String, Object> map = new HashMap<>();
                            map.put("memId", AppLoginControl.getMemId());
                            map.put("taidouNums", GetTaiDouHongBao.this.taidouCount);
                            map.put("code", MD5.createCode(Long.parseLong(data.getData())));
                            RxVolley.jsonPost("https://api.example/369GPM/submit/sdkVideoFlow", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(GetTaiDouHongBao.this.context, RenzhengModel.class) {
                                @Override
                                public void onDataSuccess(RenzhengModel data) {
                                    Log.e("22222222", GsonUtil.GsonString(data));
                                    EventBus.getDefault().post("看短视频拆红包");
                                    GetTaiDouHongBao.this.isSuccess = true;
                                    ivHongBaoBtn.clearAnimation();
                                }

                                @Override
                                public void onFailure(String errorNo, String strMsg) {
                                    super.onFailure(errorNo, strMsg);
                                    GetTaiDouHongBao.this.isSuccess = false;
                                    ivHongBaoBtn.clearAnimation();
                                }
                            });
                        }

                        @Override
                        public void onFailure(String errorNo, String strMsg) {
                            super.onFailure(errorNo, strMsg);
                            GetTaiDouHongBao.this.isSuccess = false;
                            ivHongBaoBtn.clearAnimation();
                        }
                    });
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("memId", AppLoginControl.getMemId());
                    map.put("titanBean", taidouCount);
                    map.put("videosId", vedioId);
                    RxVolley.jsonPost("https://api.example/369GPM/submit/watchVideos", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<RenzhengModel>(context, RenzhengModel.class) {
                        @Override
                        public void onDataSuccess(RenzhengModel data) {
                            GetTaiDouHongBao.this.isSuccess = true;
                            EventBus.getDefault().post(new TaskEvent("666666"));
                            ivHongBaoBtn.clearAnimation();
                        }

                        @Override
                        public void onFailure(String errorNo, String strMsg) {
                            super.onFailure(errorNo, strMsg);
                            GetTaiDouHongBao.this.isSuccess = false;
                            ivHongBaoBtn.clearAnimation();
                        }
                    });
                }
                // The request has already been queued, so the spin starts while the reply is
                // pending. The listener is attached right after.
                ivHongBaoBtn.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        clFirst.setVisibility(View.GONE);
                        clThreeBar.setVisibility(View.VISIBLE);
                        tvAmountThree.setText(taidouCount);
                        if (isSuccess) {
                            tvThreeTip.setText("已发放到您的账户，请注意查收");
                        } else {
                            tvThreeTip.setText("网络异常，稍后会下发到您的账户，请注意查收");
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                Intent intent = new Intent(context, NewLoginActivity.class);
                context.startActivity(intent);
            }
        });

        // The ad request starts every time the popup is created, whatever vedioId is.
        refreshAd();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener runs after the popup itself has been dismissed.
        if (dismissListener != null) {
            dismissListener.ondismiss();
        }
    }

    /**
     * Loads ad slot 17 into the express container. The stored counter plus one is passed as the
     * position: with no stored value the default -1 gives 0, and a stored 3 gives 4.
     */
    private void refreshAd() {
        int position = MMKV.defaultMMKV().decodeInt(String.valueOf(17), -1);
        position = position + 1;
        AdConfigUtils.getInstance().init(context, 17, position, container, null, 0, new SimpleAdListener() {
            @Override
            public void onADShow(Object t) {
                super.onADShow(t);
                GetTaiDouHongBao.this.tvBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Object t) {
                super.onError(t);
                // An ad error still shows the button, so the popup can always be closed.
                GetTaiDouHongBao.this.tvBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    //此处用于接收通过EventBus发送过来的信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // This runs on the main thread for any String posted to the default bus, and it only logs
        // the message.
        Log.e("拆红包", "onMessageEvent: " + message);
    }

    /**
     * Implemented by callers that need to know when the popup closes; dismiss calls it after
     * closing.
     */
    public interface dismissListener {
        void ondismiss();
    }
}
