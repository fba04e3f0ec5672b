/*
 * Drives the 1.5.1 task page: it wires its buttons, keeps the bean balance current and turns
 * posted task-click strings into screens. The fragment registers with the default EventBus in
 * onCreateViewLazy and unregisters in onDestroyViewLazy, so onTaskClick gets events on the main
 * thread only while the view exists. Every button and task action goes through checkLogin, which
 * drops quick repeat taps and sends logged-out users to login. getUserInfo reloads the balance
 * from user/detail on each resume and pull-to-refresh.
 */
package com.brasaren.gameapp.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpNoLoginCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.views.viewpager.SViewPager;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.UserInfoResultBean;
import com.brasaren.gameapp.ui.AutnNameGameActivity;
import com.brasaren.gameapp.ui.mine.VipIntroduceActivity;
import com.brasaren.gameapp.ui.mine.login.BindPhoneActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.task.inviteFriend.InviteFriendByThreeActivity;
import com.brasaren.gameapp.ui.withdraw.WithdrawalFirstActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.TaskSldingTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Task page of version 1.5.1: the user's beans with the withdraw button, the member entry, the
 * invite entry, and the task tabs whose rows (Task151PageAdapter) post "TASKCLICK151_<id>" events
 * that this page routes: 8 share, 74 real-name verification, 75 phone binding.
 */
public class MainTaskFragmentV151 extends AutoLazyFragment {

    /**
     * Prefix of the event string, followed by the task id; for example, TASKCLICK151_75 carries id
     * 75.
     */
    private static final String TASK_CLICK = "TASKCLICK151_";

    SwipeRefreshLayout swipeRefreshLayout;
    TextView tv_alreadHave;
    Button tvTX;
    FrameLayout openMemberLayout;
    FrameLayout memberLevelLayout;
    ImageView openImg;
    ImageView openImg2;
    LinearLayout openLayout;
    ImageView memberIcon;
    ImageView memberWord;
    TextView memberEdit;
    TextView memberSignBtn;
    TextView morningEdit;
    TextView noonEdit;
    TextView nineEdit;
    ImageView invitationFriend;
    FrameLayout taskHsLayout;
    TextView hsGoldEdit;
    FrameLayout taskZqLayout;
    TextView zqGoldEdit;
    TextView morningGold;
    TextView noonGold;
    TextView nineGold;
    SViewPager vp;
    TaskSldingTabLayout mTabLayout;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_main_task_v151);
        // This register must be matched by the unregister in onDestroyViewLazy, because EventBus
        // throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        tvTX.setOnClickListener(v -> {
            if (checkLogin()) {
                startActivity(new Intent(mContext, WithdrawalFirstActivity.class));
            }
        });
        // Both the open-member frame and the sign button lead to the member introduction screen.
        View.OnClickListener member = v -> {
            if (checkLogin()) {
                startActivity(new Intent(mContext, VipIntroduceActivity.class));
            }
        };
        openMemberLayout.setOnClickListener(member);
        memberSignBtn.setOnClickListener(member);
        invitationFriend.setOnClickListener(v -> {
            if (checkLogin()) {
                // "8" is the share task id, the same one onTaskClick routes.
                InviteFriendByThreeActivity.start(mContext, "8");
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this::getUserInfo);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Reloaded on every resume, so the balance is current after actions taken on other
        // screens.
        getUserInfo();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Without this, EventBus would keep the fragment and call onTaskClick after its views are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskClick(String event) {
        // The prefix is checked before checkLogin, so unrelated String events neither use up the
        // repeat-tap window nor open the login screen.
        if (event == null || !event.startsWith(TASK_CLICK) || !checkLogin()) {
            return;
        }
        // Takes the text after the 13-character prefix: TASKCLICK151_74 gives "74", which opens
        // real-name verification. Ids other than 8, 74 and 75 do nothing.
        switch (event.substring(TASK_CLICK.length())) {
            case "8":
                InviteFriendByThreeActivity.start(mContext, "8");
                break;
            case "74":
                startActivity(new Intent(mContext, AutnNameGameActivity.class));
                break;
            case "75":
                BindPhoneActivity.start(mContext);
                break;
        }
    }

    /**
     * Drops quick repeat taps; a logged-out user is sent to login.
     */
    private boolean checkLogin() {
        // The tap filter runs first, so a dropped repeat never reaches the login check.
        if (!CustomClick.onClick()) {
            return false;
        }
        if (!AppLoginControl.isLogin()) {
            // Opens login as a side effect and returns false, so callers run their action only
            // when this returns true.
            startActivity(new Intent(mContext, NewLoginActivity.class));
            return false;
        }
        return true;
    }

    private void getUserInfo() {
        if (!AppLoginControl.isLogin()) {
            // When logged out: 0 beans, spinner off, no request.
            tv_alreadHave.setText("0");
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        BaseRequestBean requestBean = new BaseRequestBean();
        HttpParamsBuild httpBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpNoLoginCallbackDecode<UserInfoResultBean> callback = new HttpNoLoginCallbackDecode<UserInfoResultBean>(mContext, httpBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(UserInfoResultBean data) {
                // The views may have been released before the reply arrives; a null layout drops
                // it.
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                // A null body leaves the last shown balance.
                if (data != null) {
                    tv_alreadHave.setText(String.valueOf(data.getMyintegral()));
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        };
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        // No loading dialog is shown for these frequent reloads.
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/detail"), httpBuild.getHttpParams(), callback);
    }
}
