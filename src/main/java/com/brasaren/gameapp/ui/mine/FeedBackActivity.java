/*
 * Checks the feedback form on the screen and posts it to the "guestbook/write" endpoint. A failed
 * check shows a toast and sends nothing. The content is serialized to JSON and wrapped by
 * HttpParamsBuild, and the request goes out through RxVolley with a loading indicator. The success
 * callback closes the screen, so a rejected request leaves the form open with the user's text
 * intact.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.liang530.utils.BaseTextUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.util.CustomClick;

/**
 * 意见反馈: the text and an optional contact phone go to "guestbook/write"; the screen closes once
 * the message is accepted.
 */
public class FeedBackActivity extends ImmerseActivity {
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_titleRight)
    TextView tvTitleRight;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.activity_game_feedback)
    LinearLayout activityGameFeedback;
    @BindView(R.id.et_feedbackContent)
    EditText etFeedbackContent;
    @BindView(R.id.et_feedbackPhone)
    EditText etFeedbackPhone;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        tvTitleName.setText("意见反馈");
        // The title's right button is hidden here, and onClick has no case for it, so a click on
        // it does nothing.
        tvTitleRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_titleLeft, R.id.tv_titleRight, R.id.btn_submit})
    public void onClick(View view) {
        // CustomClick acts as a global debounce; when it reports a repeated click, neither leaving
        // nor submitting runs.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.btn_submit:
                submitFeedback();
                break;
        }
    }

    private void submitFeedback() {
        // Both inputs are trimmed first, so content made only of spaces counts as empty and is
        // refused.
        String content = etFeedbackContent.getText().toString().trim();
        String phone = etFeedbackPhone.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            T.s(mActivity, "请输入反馈内容");
            return;
        }
        // The phone is optional: an empty value passes, and only a non-empty value must satisfy
        // BaseTextUtil.isMobileNumber.
        if (!TextUtils.isEmpty(phone) && !BaseTextUtil.isMobileNumber(phone)) {
            T.s(mActivity, "请输入正确的手机号");
            return;
        }
        FeedBackRequestBean bean = new FeedBackRequestBean();
        bean.content = content;
        bean.mobile = phone;
        // The auth key given to the callback and the params posted both come from this one
        // HttpParamsBuild instance, so the callback can decode the reply that belongs to these
        // params.
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<Object> callback = new HttpCallbackDecode<Object>(this, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(Object data) {
                // Only a decoded success reaches here; the toast is shown before finish() so it
                // stays visible after the screen closes.
                T.s(mActivity, "提交成功，感谢您的反馈");
                finish();
            }
        };
        callback.setShowTs(true);
        // The loading dialog cannot be dismissed, so the user cannot go back to the form and
        // submit again while the request is running.
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("guestbook/write"), httpParamsBuild.getHttpParams(), callback);
    }

    /**
     * Body of "guestbook/write".
     */
    private static class FeedBackRequestBean extends BaseRequestBean {
        /**
         * Gson writes these fields under the names "content" and "mobile", together with whatever
         * BaseRequestBean adds.
         */
        String content;
        String mobile;
    }
}
