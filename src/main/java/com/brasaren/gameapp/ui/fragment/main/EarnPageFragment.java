/*
 * Shows the signed-in user's avatar, nickname and bean balance, and routes the page's buttons. The
 * view is built lazily in onCreateViewLazy. Both onResumeLazy and pull-to-refresh call
 * getUserInfo, which posts to user/detail and writes the reply into the header views. A logged-out
 * user sees a zero balance with the profile row hidden, and no request is sent. Every button tap
 * must pass the repeat-tap filter and the login check before any screen opens.
 */
package com.brasaren.gameapp.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpNoLoginCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.utils.GlideDisplay;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.EarnBeansAdapter;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.EarnBeansModel;
import com.brasaren.gameapp.model.UserInfoResultBean;
import com.brasaren.gameapp.ui.home.CommonH5Activity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.task.inviteFriend.InviteFriendByThreeActivity;
import com.brasaren.gameapp.ui.withdraw.WithdrawalFirstActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Earn page: the user's head, name and beans with a withdraw button, the invite and money-making
 * guide entries, and the earn-beans entries (EarnBeansAdapter). Pulling down reloads the user.
 */
public class EarnPageFragment extends AutoLazyFragment {

    /**
     * onCreateViewLazy reads these view fields straight after setContentView, so they must be
     * assigned by then.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageView mConvenientBanner;
    LinearLayout liTop;
    LinearLayout liShow;
    TextView mTvMyTaidou;
    RecyclerView mRecycler;
    ImageView iv_invite;
    RoundedImageView rivHead;
    TextView tvName;
    LinearLayout llInvitaBtn;
    ImageView img_zhuanqian;

    /**
     * The earn entries come from a server list whose address no code of the project names, so
     * nothing fills this list yet.
     */
    private final List<EarnBeansModel.DataBeanX.DataBean> earnList = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_earn_page);
        // The top padding equals the status bar height, so the header starts below the status bar.
        liTop.setPadding(0, getStatusBarHeight(), 0, 0);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setAdapter(new EarnBeansAdapter(earnList, mContext));
        // The refresh gesture reuses getUserInfo, whose callbacks stop the spinner on both success
        // and failure.
        mSwipeRefreshLayout.setOnRefreshListener(this::getUserInfo);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Runs every time the page resumes, so the balance is reloaded whenever the user comes
        // back from another screen.
        getUserInfo();
    }

    void onViewClicked(View view) {
        if (!CustomClick.onClick()) {
            return;
        }
        // The login check comes before the switch, so a logged-out tap on any button opens login
        // instead of its target.
        if (!AppLoginControl.isLogin()) {
            startActivity(new Intent(mContext, NewLoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.ll_invita_btn:
                // "8" is the same task id that MainTaskFragment treats as the share task.
                InviteFriendByThreeActivity.start(mContext, "8");
                break;
            case R.id.img_zhuanqian:
                Bundle bundle = new Bundle();
                bundle.putString("title", "赚钱攻略");
                bundle.putString("data", "http://games.example/strategy/index.php");
                goActivity(CommonH5Activity.class, bundle);
                break;
            case R.id.tv_tixian_btn:
                startActivity(new Intent(mContext, WithdrawalFirstActivity.class));
                break;
        }
    }

    private void getUserInfo() {
        if (!AppLoginControl.isLogin()) {
            // When logged out, hide the profile row, show 0 beans and stop any spinner, without
            // sending a request.
            liShow.setVisibility(View.GONE);
            mTvMyTaidou.setText("0");
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        BaseRequestBean requestBean = new BaseRequestBean();
        HttpParamsBuild httpBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpNoLoginCallbackDecode<UserInfoResultBean> callback = new HttpNoLoginCallbackDecode<UserInfoResultBean>(mContext, httpBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(UserInfoResultBean data) {
                // The reply can arrive after the view fields were cleared. A null refresh layout
                // means the page is gone, so nothing is touched.
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                // A null body leaves the previous header content in place; the spinner is already
                // stopped.
                if (data != null) {
                    liShow.setVisibility(View.VISIBLE);
                    GlideDisplay.display(rivHead, data.getPortrait(), R.drawable.default_head_icon);
                    tvName.setText(data.getNickname());
                    mTvMyTaidou.setText(String.valueOf(data.getMyintegral()));
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        };
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        // No loading dialog is shown, because this request also runs on every resume.
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/detail"), httpBuild.getHttpParams(), callback);
    }
}
