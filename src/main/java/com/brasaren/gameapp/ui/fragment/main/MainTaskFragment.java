/*
 * Builds the task page: the beans header, two withdraw buttons, a back button and the task list.
 * getUserInfo loads the balance from user/detail on the first build and on each pull-to-refresh.
 * onResumeLazy reloads only when finishShareTask has raised the static shareTaskFinished flag, and
 * it clears the flag first. Because the flag is static, all instances share it and it outlives any
 * one fragment, so one share causes one reload, on the next resume of whichever instance resumes
 * first. Withdraw and task taps require login.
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
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.MainTaskOneAdapter;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.TaskList;
import com.brasaren.gameapp.model.UserInfoResultBean;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.task.inviteFriend.InviteFriendByThreeActivity;
import com.brasaren.gameapp.ui.withdraw.WithdrawalFirstActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Task page: the user's beans on top with the withdraw entries, and the task groups below
 * (MainTaskOneAdapter). A share started from the share task (finishShareTask) makes the page
 * reload the user's beans the next time it is shown.
 */
public class MainTaskFragment extends AutoLazyFragment {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView rvTask;
    TextView tvBackBtn;
    TextView tv_alreadHave;
    TextView tvInfo;
    ImageView ivVip;
    TextView tvTX;
    TextView tv_withdrawals;
    LinearLayout ll_top;

    /**
     * Task id of the share task. It is sent as text to the invite screen and compared with each
     * clicked task's id.
     */
    private static final int SHARE_TASK_ID = 8;
    /**
     * Starts false. Once set to true, it stays true until some instance of this fragment resumes.
     */
    private static boolean shareTaskFinished;
    /**
     * The task groups come from a server list whose address no code of the project names, so
     * nothing fills this list yet.
     */
    private final List<TaskList.DataBean> taskGroups = new ArrayList<>();

    /**
     * Called by the share screens once a share of the share task has started.
     */
    public static void finishShareTask() {
        // Only raises the flag; the reload waits for the next onResumeLazy.
        shareTaskFinished = true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_main_task);
        // Pads the header down by the status bar height.
        ll_top.setPadding(0, getStatusBarHeight(), 0, 0);
        // getActivity can be null once the fragment is detached, hence the check before
        // onBackPressed.
        tvBackBtn.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // One listener serves both withdraw buttons: repeat taps are dropped, logged-out users go
        // to login, and everyone else goes to the withdrawal screen.
        View.OnClickListener withdraw = v -> {
            if (!CustomClick.onClick()) {
                return;
            }
            if (!AppLoginControl.isLogin()) {
                startActivity(new Intent(mContext, NewLoginActivity.class));
                return;
            }
            startActivity(new Intent(mContext, WithdrawalFirstActivity.class));
        };
        tvTX.setOnClickListener(withdraw);
        tv_withdrawals.setOnClickListener(withdraw);

        rvTask.setLayoutManager(new LinearLayoutManager(mContext));
        MainTaskOneAdapter adapter = new MainTaskOneAdapter(R.layout.item_main_task_one, taskGroups);
        // Tasks need a login. The share task (id 8) opens the invite screen, whose share reports
        // back through finishShareTask; other tasks have no screen here.
        adapter.setOnTaskClickListener((task, position) -> {
            if (!AppLoginControl.isLogin()) {
                startActivity(new Intent(mContext, NewLoginActivity.class));
            } else if (task.getTask_id() == SHARE_TASK_ID) {
                InviteFriendByThreeActivity.start(mContext, String.valueOf(SHARE_TASK_ID));
            }
        });
        rvTask.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this::getUserInfo);
        // The first load happens here, because onResumeLazy only reloads after a share.
        getUserInfo();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (shareTaskFinished) {
            // The flag is cleared before the request, so a second resume during the call does not
            // send another one.
            shareTaskFinished = false;
            getUserInfo();
        }
    }

    private void getUserInfo() {
        // When logged out: balance 0, blank withdrawal detail, spinner off, no request.
        if (!AppLoginControl.isLogin()) {
            tv_alreadHave.setText("0");
            tvInfo.setText("");
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        BaseRequestBean requestBean = new BaseRequestBean();
        HttpParamsBuild httpBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpNoLoginCallbackDecode<UserInfoResultBean> callback = new HttpNoLoginCallbackDecode<UserInfoResultBean>(mContext, httpBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(UserInfoResultBean data) {
                // A null refresh layout means the views were released before the reply came, so
                // the reply is dropped.
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                if (data != null) {
                    tv_alreadHave.setText(String.valueOf(data.getMyintegral()));
                    // tvInfo shows the withdrawal detail text from the same user record as the
                    // balance.
                    tvInfo.setText(data.getGetWithdrawalDetail());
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
        // No loading dialog is shown for this background reload.
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/detail"), httpBuild.getHttpParams(), callback);
    }
}
