/*
 * Shows the real-name verification form in one of two modes, chosen once in onCreate from the
 * intent. The certified mode only fills and locks the fields through mask. The uncertified mode
 * attaches one shared TextWatcher to both fields to gate the submit button, and attaches a click
 * handler that checks the agreement box and then calls realIdAndName. The network callback in
 * realIdAndName is the only place that changes shared login state, and it closes the screen on
 * success.
 */
package com.brasaren.gameapp.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.log.T;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.VolleyError;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.AunthBean;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证 (account settings and withdrawal). The "Idauth" extra is 1 when the member is already
 * verified: the name and ID number from "realName" and "reaiId" are then shown masked and
 * read-only. Otherwise the member types both and submits them as AutnNameGameActivity does; the
 * submit button is enabled for a name of 2 or more characters and an 18-character ID, and the
 * agreement box (checked at first) must stay checked. Success marks the member verified
 * (setIsIdentity(1)) and closes the screen, so a withdrawal waiting in onResume can go on.
 */
public class AutnNameActivity extends ImmerseActivity {

    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.iv_titleLeft)
    ImageView iv_titleLeft;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.wordEdit)
    TextView wordEdit;
    @BindView(R.id.real_name_edit)
    EditText realNameEdit;
    @BindView(R.id.real_id_edit)
    EditText realIdEdit;
    @BindView(R.id.realBtn)
    TextView realBtn;
    @BindView(R.id.tv_deal_btn)
    TextView dealEdit;
    @BindView(R.id.tv_privacy_btn)
    TextView privaEdit;
    @BindView(R.id.iv_deal_agree_btn)
    CheckBox ivDealAgreeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autn_name);
        ButterKnife.bind(this);
        // The title back arrow closes the screen without sending anything.
        iv_titleLeft.setOnClickListener(v -> finish());
        dealEdit.setOnClickListener(v -> WebViewActivity.start(mActivity, "用户注册协议", "http://www.app-host.example/public/3699agreement.html"));
        privaEdit.setOnClickListener(v -> WebViewActivity.start(mActivity, "用户隐私协议", "http://www.app-host.example/public/3699privacy.html"));
        // Any value other than 1 opens the editable form, and so does a missing extra, which reads
        // as the default 0.
        if (getIntent().getIntExtra("Idauth", 0) == 1) {
            createCertifiedUI(getIntent().getStringExtra("realName"), getIntent().getStringExtra("reaiId"));
        } else {
            createNoCertifiedUI();
        }
    }

    /**
     * 已认证界面: everything but the first character of the name and the first and last four of
     * the ID is hidden.
     */
    private void createCertifiedUI(String realName, String realId) {
        wordEdit.setText("您已完成实名认证");
        // With head 1 and tail 0, only the first character survives: a three-character name
        // becomes its first character followed by "**".
        realNameEdit.setText(mask(realName, 1, 0));
        // An 18-character ID keeps 4 characters at each end and shows 10 asterisks between them. A
        // null or empty extra shows an empty field.
        realIdEdit.setText(mask(realId, 4, 4));
        realNameEdit.setEnabled(false);
        realIdEdit.setEnabled(false);
        realBtn.setVisibility(View.GONE);
        ivDealAgreeBtn.setVisibility(View.GONE);
    }

    /**
     * Replaces every character between the first head characters and the last tail characters with
     * '*'. Null or empty text gives "". Text no longer than head + tail comes back unchanged, so
     * the loop and substrings never work on a negative range. Example: "ABCDEFGH" with head 2 and
     * tail 2 gives "AB" + "****" + "GH".
     */
    private String mask(String text, int head, int tail) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (text.length() <= head + tail) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            builder.append('*');
        }
        builder.append(text.substring(text.length() - tail));
        return builder.toString();
    }

    /**
     * 未认证界面
     */
    private void createNoCertifiedUI() {
        wordEdit.setText("根据国家相关规定，请完成实名认证");
        // The fields start empty and the button starts disabled and gray, so the button matches
        // the watcher's rule before any typing.
        realNameEdit.setText("");
        realIdEdit.setText("");
        realBtn.setVisibility(View.VISIBLE);
        ivDealAgreeBtn.setVisibility(View.VISIBLE);
        // 默认选中, as on the game-side verification screen.
        ivDealAgreeBtn.setChecked(true);
        realBtn.setEnabled(false);
        realBtn.setBackgroundResource(R.drawable.shape_rect_gray_gift);
        // One watcher serves both fields and rereads both on every change. The button state
        // therefore depends only on the current contents, not on which field changed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String realName = realNameEdit.getText().toString();
                String identityNumber = realIdEdit.getText().toString();
                // Only lengths are checked: a 2-character name with any 18 characters, digits or
                // not, enables the button. Editing the ID to 17 or 19 characters disables it
                // again.
                if (realName.length() >= 2 && identityNumber.length() == 18) {
                    realBtn.setEnabled(true);
                    realBtn.setBackgroundResource(R.drawable.shape_blue_half_circle);
                } else {
                    realBtn.setEnabled(false);
                    realBtn.setBackgroundResource(R.drawable.shape_rect_gray_gift);
                }
            }
        };
        realNameEdit.addTextChangedListener(watcher);
        realIdEdit.addTextChangedListener(watcher);
        realBtn.setOnClickListener(v -> {
            // The box starts checked, so this only stops a member who has unchecked it; no request
            // is sent in that case.
            if (!ivDealAgreeBtn.isChecked()) {
                T.s(mActivity, "请先勾选用户协议");
                return;
            }
            realIdAndName();
        });
    }

    /**
     * Reads both fields at click time, shows the loading indicator, and posts memId, realName and
     * identityNumber as JSON. Every callback path hides the indicator. The failure overrides call
     * super first, keeping the base class's error handling, and setShowTs(true) leaves its
     * messages switched on.
     */
    private void realIdAndName() {
        String identityNumber = realIdEdit.getText().toString();
        String realName = realNameEdit.getText().toString();
        showLoading("");
        HttpCallbackUtil<AunthBean> callbackUtil = new HttpCallbackUtil<AunthBean>(this, AunthBean.class) {
            @Override
            public void onDataSuccess(AunthBean data) {
                hideLoading();
                // The verified state is recorded before finish, so the screen that opened this one
                // sees it when it resumes.
                AppLoginControl.setIsIdentity(1);
                T.s(mActivity, "认证成功");
                finish();
            }

            @Override
            public void onDataSuccessString(String json) {
                // This path only hides the indicator: the member is not marked verified and the
                // screen stays open.
                hideLoading();
            }

            @Override
            public void onFailure(VolleyError error) {
                super.onFailure(error);
                hideLoading();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                hideLoading();
            }
        };
        callbackUtil.setShowTs(true);
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        map.put("realName", realName);
        map.put("identityNumber", identityNumber);
        RxVolley.jsonPost("https://game.app-host.example/369GPM/redPacket/identityAuthentication", new HttpParam(map).getHttpParams(), callbackUtil);
    }
}
