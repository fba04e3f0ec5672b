/*
 * Shows the account-security menu and sends each row to the screen that fits the member's current
 * phone and email state. getUserInfoData posts to "user/detail" from onResume and stores the
 * returned mobile and email in fields. onClick reads those fields to choose between binding and
 * verifying. Because the fetch runs on every resume, a number bound or an email removed in a child
 * screen is seen as soon as the user comes back here.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.UserInfoResultBean;
import com.brasaren.gameapp.util.CustomClick;

/**
 * Account security: phone, email and password. The member's bound phone and email are read from
 * "user/detail" on every resume. A bound phone is verified first (AuthPhoneActivity), an unbound
 * one is bound directly (BindPhoneActivity); a bound email can be unbound (AuthEmailActivity);
 * the password row opens UpdatePwdActivity.
 */
public class AccountSaveActivity extends ImmerseActivity {
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_titleRight)
    TextView tvTitleRight;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_mail)
    LinearLayout llMail;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;

    /**
     * Phone from the last successful "user/detail" reply. It is null until the first reply
     * arrives, and a null or empty value sends the phone row to binding instead of verification.
     */
    private String mobile;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_save);
        ButterKnife.bind(this);
        tvTitleName.setText("账号安全");
        tvTitleRight.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserInfoData();
    }

    /**
     * No fields are set on the BaseRequestBean body here. A null reply leaves mobile and email at
     * their previous values, so the rows keep acting on the last known state.
     */
    private void getUserInfoData() {
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(new BaseRequestBean()));
        HttpCallbackDecode<UserInfoResultBean> callback = new HttpCallbackDecode<UserInfoResultBean>(mActivity, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(UserInfoResultBean data) {
                if (data != null) {
                    mobile = data.getMobile();
                    email = data.getEmail();
                }
            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/detail"), httpParamsBuild.getHttpParams(), callback);
    }

    @OnClick({R.id.iv_titleLeft, R.id.ll_phone, R.id.ll_mail, R.id.ll_password})
    public void onClick(View view) {
        // When CustomClick.onClick() returns false, the click is dropped before any navigation.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.ll_phone:
                // While the fetch is still in flight, mobile is null and this opens
                // BindPhoneActivity. A non-empty mobile is passed to AuthPhoneActivity, which
                // sends its code to that number.
                if (TextUtils.isEmpty(mobile)) {
                    BindPhoneActivity.start(mContext);
                } else {
                    AuthPhoneActivity.start(mContext, mobile);
                }
                break;
            case R.id.ll_mail:
                // There is no bind-email screen reachable from here; an account without an email
                // only gets a toast.
                if (TextUtils.isEmpty(email)) {
                    T.s(mContext, "未绑定邮箱");
                } else {
                    AuthEmailActivity.start(mContext, email);
                }
                break;
            case R.id.ll_password:
                UpdatePwdActivity.start(mContext);
                break;
        }
    }
}
