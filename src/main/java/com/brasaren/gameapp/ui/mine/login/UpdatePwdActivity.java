/*
 * Validates the three password fields in a fixed order, and the first failed check shows a toast
 * and stops, so only a well-formed, confirmed and changed password reaches the server. The request
 * body is serialized to JSON and wrapped by HttpParamsBuild, and its auth key is handed to the
 * decoding callback. On success the new password replaces the AppLoginControl copy and, where one
 * exists, the saved-login row for the stored user name.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.game.sdk.db.impl.UserLoginInfodao;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.RegisterResultBean;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import java.util.regex.Pattern;

/**
 * Changes the logged-in member's password: old password, new password typed twice, sent to
 * "user/passwd/update". The new password follows the registration rule (6 to 16 letters or
 * digits, not a simple ascending run). On success the saved password is updated and the screen
 * closes.
 */
public class UpdatePwdActivity extends ImmerseActivity implements View.OnClickListener {

    /**
     * Checked locally only for being non-empty and for differing from the new password.
     */
    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etConfirmPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        TextView tvTitleName = findViewById(R.id.tv_titleName);
        tvTitleName.setText("修改密码");
        etOldPwd = findViewById(R.id.et_old_pwd);
        etNewPwd = findViewById(R.id.et_new_pwd);
        etConfirmPwd = findViewById(R.id.et_confirm_pwd);
        findViewById(R.id.iv_titleLeft).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    /**
     * Needs no extras; every value is typed in on the screen.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UpdatePwdActivity.class));
    }

    @Override
    public void onClick(View view) {
        // When CustomClick.onClick() returns false the tap is dropped, and that includes the back
        // arrow.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.btn_submit:
                submitUpdatePwd();
                break;
        }
    }

    /**
     * All three fields are trimmed, so edge spaces never count; for example " abc123 " is checked
     * and sent as "abc123".
     */
    private void submitUpdatePwd() {
        String oldPwd = etOldPwd.getText().toString().trim();
        final String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            T.s(mActivity, "请输入原密码");
            return;
        }
        // matches() must cover the whole string, so "abc12" (five characters) and "abc_123" both
        // fail, while "abc123" passes.
        if (!Pattern.compile("([a-zA-Z0-9]{6,16})").matcher(newPwd).matches()) {
            T.s(mActivity, "建议密码为6到16位字母数字或其组合，不能为相同数字或字母");
            return;
        }
        // The simplicity check shared with phone registration runs on top of the pattern.
        if (PhoneRegisterActivityV1.isSimplePassword(newPwd)) {
            T.s(mActivity, "亲，密码太简单，请重新输入");
            return;
        }
        // Runs only after the rule checks, so a mismatch is reported only for a new password that
        // is otherwise valid.
        if (!newPwd.equals(confirmPwd)) {
            T.s(mActivity, "两次输入的新密码不一致");
            return;
        }
        // Identical old and new passwords are refused before any request is built.
        if (newPwd.equals(oldPwd)) {
            T.s(mActivity, "新密码不能与原密码相同");
            return;
        }
        PwdUpdateRequestBean requestBean = new PwdUpdateRequestBean();
        requestBean.oldpassword = oldPwd;
        requestBean.newpassword = newPwd;
        // The callback is given this same build's getAuthkey() value, together with the params it
        // posts.
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<RegisterResultBean> callback = new HttpCallbackDecode<RegisterResultBean>(this, build.getAuthkey()) {
            @Override
            public void onDataSuccess(RegisterResultBean data) {
                T.s(mActivity, "修改成功");
                // newPwd is final so this anonymous callback can capture it.
                AppLoginControl.savePassword(newPwd);
                String userName = AppLoginControl.getUserName();
                UserLoginInfodao dao = UserLoginInfodao.getInstance(mActivity);
                // The row is rewritten only when a user name is stored and a row for it exists;
                // deleting and then saving replaces the old password in place.
                if (!TextUtils.isEmpty(userName) && dao.findUserLoginInfoByName(userName)) {
                    dao.deleteUserLoginByName(userName);
                    dao.saveUserLoginInfo(userName, newPwd);
                }
                // Only success closes the screen; on failure the inputs stay for another try.
                finish();
            }
        };
        // Toasts are on, and a loading indicator that cannot be cancelled covers the request.
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("user/passwd/update"), build.getHttpParams(), callback);
    }

    /**
     * Body of "user/passwd/update".
     */
    private static class PwdUpdateRequestBean extends BaseRequestBean {
        /**
         * Gson sends these field names as the JSON keys, next to whatever BaseRequestBean
         * contributes.
         */
        String oldpassword;
        String newpassword;
    }
}
