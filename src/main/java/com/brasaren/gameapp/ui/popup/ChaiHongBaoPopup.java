/*
 * Shows a red-envelope popup with three panels. cl_first holds the button that opens the envelope,
 * cl_two shows the won amount and bean count, and cl_three_bar shows an envelope already claimed.
 * onCreate picks the panel from the "is_open_hongbao" preference and from whether a DataBean was
 * passed in. requestHongBaoData fills the panels from the server and caches the data under
 * "bind_alipay". Opening the envelope spins the button until the reply clears the animation; the
 * animation's end then shows the second panel and stores the open flag.
 */
package com.brasaren.gameapp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.util.SPUtils;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.HongBaoBean;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.anim.AwardRotateAnimation;
import com.brasaren.gameapp.ui.csj.CsjRewardVideoActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.withdraw.WithdrawalActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.DateUtil;
import com.brasaren.gameapp.util.LoadingUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChaiHongBaoPopup extends CenterPopupView {

    ConstraintLayout clTwo;
    private ConstraintLayout clThreeBar;
    /**
     * Bean count handed to the login screen. It stays empty until cached, passed-in or fetched
     * data sets it.
     */
    private String taidouCount = "";
    private Context context;
    /**
     * Set only by the first constructor. When present, onCreate and the animation's end call
     * dismissOnTouchOutside(true) and dismissOnBackPressed(true) on it once the second panel
     * shows.
     */
    XPopup.Builder builder;
    /**
     * Set only by the second constructor. When non-null, onCreate shows the third panel from it
     * and makes no request.
     */
    private HongBaoBean.DataBean dataBean;


    public ChaiHongBaoPopup(@NonNull Context context, XPopup.Builder builder) {
        super(context);
        this.context = context;
        this.builder = builder;
    }

    public ChaiHongBaoPopup(@NonNull Context context, HongBaoBean.DataBean dataBean) {
        super(context);
        this.context = context;
        this.dataBean = dataBean;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Registration needs the @Subscribe method onMainEvent, since EventBus rejects a
        // subscriber class that has none. onDismiss undoes the registration.
        EventBus.getDefault().register(this);

        ImageView ivCloseBtn = findViewById(R.id.iv_cancel_btn);
        ivCloseBtn.setOnClickListener((v) -> {
            dismiss();
        });

        ConstraintLayout clOne = findViewById(R.id.cl_first);
        clTwo = findViewById(R.id.cl_two);
        clThreeBar = findViewById(R.id.cl_three_bar);

        //显示之前领取过红包的
        TextView tvTitleThree = findViewById(R.id.tv_title_three);
        TextView tvAmountThree = findViewById(R.id.tv_amount_three);
        TextView tvAmountTagThree = findViewById(R.id.tv_amount_tag_three);
        TextView tvThreeTip = findViewById(R.id.tv_three_tip);
        TextView tvGetTaiBtnThree = findViewById(R.id.tv_get_taidou_btn_three);
        // Casts context to MainActivity, so this button requires the popup to be shown from
        // MainActivity.
        tvGetTaiBtnThree.setOnClickListener((v) -> {
            //跳转到任务页面
            ((MainActivity) context).switchFragment("任务");
            dismiss();

        });


        //开抽
        ImageView ivHongBaoBtn = findViewById(R.id.iv_hongbao_btn);
        //领取建立
        TextView tvTitle = findViewById(R.id.tv_title_two);
        TextView tvAmout = findViewById(R.id.tv_amount);
        // Only the presence of the key counts, not its value; onAnimationEnd stores it the first
        // time the envelope is opened.
        Boolean hasOpenHongbao = SPUtils.contains("is_open_hongbao");
        // With neither the flag nor a DataBean, nothing here changes panel visibility, and the
        // envelope must be opened by a tap.
        if (hasOpenHongbao || dataBean != null) {

            // The envelope was opened before and no data was passed in. The cached JSON is
            // restored if present; otherwise the data is fetched with a loading dialog. Either way
            // the second panel shows at once.
            if (dataBean == null) {

                String bindAlipay = (String) SPUtils.get("bind_alipay", "");
                if (!TextUtils.isEmpty(bindAlipay)) {
                    // The money and tai fields of the cached bean fill the same views that
                    // requestHongBaoData fills.
                    HongBaoBean.DataBean bean = new Gson().fromJson((String) SPUtils.get("bind_alipay", ""), HongBaoBean.DataBean.class);
                    tvAmout.setText(bean.getMoney());
                    taidouCount = bean.getTai();
                    tvTitle.setText("恭喜您获得金币" + bean.getTai() + "个");
                    tvAmountThree.setText(bean.getMoney());
                    tvThreeTip.setText("钛豆:" + bean.getTai() + "个");


                } else {
                    requestHongBaoData(tvAmountThree, ivHongBaoBtn, tvTitle, tvAmout, tvThreeTip, false);

                }
                clOne.setVisibility(GONE);
                clTwo.setVisibility(VISIBLE);
                ivCloseBtn.setVisibility(VISIBLE);
                if (builder != null) {
                    builder.dismissOnTouchOutside(true);
                    builder.dismissOnBackPressed(true);
                }
            } else {
                // A passed-in DataBean takes its bean count from getTitanBean, while the cached
                // data uses getTai.
                clOne.setVisibility(GONE);
                clTwo.setVisibility(GONE);
                clThreeBar.setVisibility(VISIBLE);

                tvAmountThree.setText(dataBean.getMoney());
                tvThreeTip.setText("钛豆:" + dataBean.getTitanBean() + "个");
                taidouCount = dataBean.getTitanBean();
            }


        }

        // A tap starts an endless spin (repeat count -1) and the request together. The listener is
        // attached right after startAnimation, before the asynchronous reply can arrive to clear
        // the spin.
        ivHongBaoBtn.setOnClickListener((v) -> {
            AwardRotateAnimation ObjectAnimatorYn = new AwardRotateAnimation();
            ObjectAnimatorYn.setRepeatCount(-1);
            ObjectAnimatorYn.setRepeat(true);
            requestHongBaoData(tvAmountThree, ivHongBaoBtn, tvTitle, tvAmout, tvThreeTip, true);
            ivHongBaoBtn.startAnimation(ObjectAnimatorYn);

            ObjectAnimatorYn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Runs when clearAnimation in requestHongBaoData stops a spin that has
                    // started, on success and on failure alike. So the open flag is stored even
                    // for a failed request, and the popup is then dismissed.
                    SPUtils.put("is_open_hongbao", "true");
                    clOne.setVisibility(GONE);
                    clTwo.setVisibility(VISIBLE);
                    ivCloseBtn.setVisibility(VISIBLE);
                    if (builder != null) {
                        builder.dismissOnTouchOutside(true);
                        builder.dismissOnBackPressed(true);
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });

        TextView tvGetTaiBtn = findViewById(R.id.tv_get_taidou_btn);
        // OR-ing keeps the existing paint flags and adds the underline.
        tvGetTaiBtn.getPaint().setFlags(tvGetTaiBtn.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvGetTaiBtn.getPaint().setAntiAlias(true);
        tvGetTaiBtn.setOnClickListener((v) -> {
            //跳转到任务页面
            ((MainActivity) context).switchFragment("任务");
            dismiss();
        });

        TextView tvGetCasBtn = findViewById(R.id.tv_get_cash_btn);
        tvGetCasBtn.setOnClickListener((v) -> {
            // A logged-out user goes to login with the current bean count, and the popup stays
            // open. A logged-in user gets the reward video started for a result with request code
            // 0, which needs context to be an Activity, and the popup closes.
            boolean isLogin = AppLoginControl.isLogin();
            if (!isLogin) {
                Intent intentLogin = new Intent(context, NewLoginActivity.class);
                intentLogin.putExtra("hb_tai_dou_count", taidouCount);
                context.startActivity(intentLogin);
            } else {
                Intent intentRewardVideo = new Intent(context, CsjRewardVideoActivity.class);
                intentRewardVideo.putExtra("type", 0);
                intentRewardVideo.putExtra("video_id", "newPeople");
                ((Activity) context).startActivityForResult(intentRewardVideo, 0);
                dismiss();
            }
        });

        findViewById(R.id.tv_get_cash_btn_three).setOnClickListener((v) -> {
            Intent intentWithdraw = new Intent(context, WithdrawalActivity.class);
            context.startActivity(intentWithdraw);
            dismiss();
        });
    }

    /**
     * Receives every String posted on the default bus, on the main thread; the only case listed,
     * the login-success text, does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(String result) {
        switch (result) {
            case "登录成功":
                break;

        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Pairs with the register call in onCreate, so a dismissed popup receives no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    /**
     * Fetches envelope data, caches it under "bind_alipay" and today's date under "DATE", and
     * fills both panels. If isFirst is true the call came from a tap and empty data retries once,
     * as the restore path; if false it is the restore path with a loading dialog, and empty data
     * dismisses.
     */
    private void requestHongBaoData(
            TextView tvAmountThree,
            ImageView ivHongBaoBtn,
            TextView tvTitle,
            TextView tvAmout,
            TextView taidouThree,
            boolean isFirst
    ) {
        // Only the restore path shows the loading dialog; on the tap path the spin shows the wait
        // instead.
        if (!isFirst) {
            LoadingUtils.getInstance(context).showLoading();
        }

        HashMap<String, Object> mapParams = new HashMap<>();
        RxVolley.jsonPost("https://api.example/369GPM/new/selectRedPacket", new HttpParam(mapParams).getHttpParams(), new HttpCallbackUtil<HongBaoBean>(context, HongBaoBean.class) {

            @Override
            public void onDataSuccess(HongBaoBean data) {
                Log.e("红包弹窗", new Gson().toJson(data));

                // Saved before the emptiness check, so an empty result with a data object also
                // replaces the cache.
                if (data != null && data.getData() != null) {
                    SPUtils.put("bind_alipay", new Gson().toJson(data.getData()));
                }

                // The date is stored on every successful reply, empty or not.
                SPUtils.put("DATE", DateUtil.getCurYearMonthDayDate());
                Log.e("testriqi", DateUtil.getCurYearMonthDayDate());

                if (!isFirst) {
                    LoadingUtils.getInstance(context).hideLoading();
                }

                // Both money and tai must be non-empty to fill the panels. For example, a reply
                // with money set and tai empty goes to the branch below.
                if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getMoney()) && !TextUtils.isEmpty(data.getData().getTai())) {
                    tvAmout.setText(data.getData().getMoney());
                    taidouCount = data.getData().getTai();
                    tvTitle.setText("恭喜您获得钛豆" + data.getData().getTai() + "个");
                    tvAmountThree.setText(data.getData().getMoney());
                    taidouThree.setText("钛豆:" + data.getData().getTai() + "个");
                } else {
                    // On the tap path the request is made once again, as the restore path: the
                    // spin ends below, and a second empty reply dismisses.
                    if (isFirst) {
                        requestHongBaoData(tvAmountThree, ivHongBaoBtn, tvTitle, tvAmout, taidouThree, false);
                    } else {
                        dismiss();
                    }
                }
                // A tap's reply always stops the spin, which opens the second panel.
                if (isFirst) {
                    ivHongBaoBtn.clearAnimation();
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A tap's failure stops the spin, which through onAnimationEnd still stores the
                // open flag; the restore path only hides its dialog. Both paths then toast the
                // server's message and dismiss.
                if (isFirst) {
                    ivHongBaoBtn.clearAnimation();
                } else {
                    LoadingUtils.getInstance(context).hideLoading();
                }
                Toast.makeText(context, strMsg, Toast.LENGTH_SHORT).show();
                dismiss();

            }


        });

    }


    @Override
    protected int getImplLayoutId() {
        // This layout must contain every view id that onCreate looks up.
        return R.layout.popup_bao_hong_chai;
    }


}
