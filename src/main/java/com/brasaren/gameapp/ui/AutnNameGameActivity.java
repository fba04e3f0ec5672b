/*
 * Screen for real-name verification, where the user enters a name and an ID number, keeps the
 * agreement checkbox ticked and submits both with the member id as a JSON POST. Two text watchers
 * keep the submit button enabled only while the name has at least two characters and the ID
 * exactly eighteen. The click handler checks the agreement flag before calling realIdAndName. On a
 * successful response the identity flag in AppLoginControl is set to 1 and the screen closes,
 * while the close buttons and the back key set Config.path to "0" before finishing.
 */
package com.brasaren.gameapp.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.Config;
import com.brasaren.gameapp.util.MyStatusBas;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证
 */
public class AutnNameGameActivity extends ImmerseActivity {

    @BindView(R.id.closeBtn)
    ImageView closeBtn;
    @BindView(R.id.real_name_edit)
    EditText realNameEdit;
    @BindView(R.id.real_id_edit)
    EditText realIdEdit;
    @BindView(R.id.realBtn)
    TextView realBtn;
    @BindView(R.id.closeBtn2)
    TextView closeBtn2;
    @BindView(R.id.tv_deal_btn)
    TextView dealEdit;
    @BindView(R.id.tv_privacy_btn)
    TextView privaEdit;
    @BindView(R.id.iv_deal_agree_btn)
    CheckBox ivDealAgreeBtn;
    /**
     * Mirrors the checkbox through its change listener; it starts true, so a submit is allowed
     * before the box is ever touched.
     */
    private boolean Checked = true;// 默认选中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background and no decor background leave the activity's own layout
        // as the only visible background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackground(null);
        setContentView(R.layout.activity_auth_game_name);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since it works on the bound fields.
        createNoCertifiedUI();
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Config.path is shared static state; both close buttons and the back key set it
                // to "0" before finishing, but the success callbacks do not.
                Config.path = "0";
                closeActivity();
            }
        });
        dealEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.brasaren.gameapp.ui.gamepay.WebViewActivity.start(mActivity, "用户注册协议", "http://www.app-host.example/public/3699agreement.html");
            }
        });
        privaEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.brasaren.gameapp.ui.gamepay.WebViewActivity.start(mActivity, "用户隐私协议", "http://www.app-host.example/public/3699privacy.html");
            }
        });

        closeBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Config.path = "0";
                finish();
            }
        });
    }

    @Override
    protected void setStatusBar() {
        MyStatusBas.setTranslucentForImageViewInFragment(AutnNameGameActivity.this, 0, null);
    }

    private void createNoCertifiedUI() {
        //未认证界面
        realNameEdit.setText("");
        realIdEdit.setText("");
        realBtn.setVisibility(View.VISIBLE);
        ivDealAgreeBtn.setVisibility(View.VISIBLE);
        // Starts disabled with the gray shape; only the text watchers below switch it on.
        realBtn.setEnabled(false);
        realBtn.setBackgroundResource(R.drawable.shape_rect_gray_gift);
        realIdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String realName = realNameEdit.getText().toString();
                String identityNumber = realIdEdit.getText().toString();
                // Checks lengths only, not format: a name of 2 characters with an ID of 18 enables
                // the button, while 2 and 17 disable it again.
                if (realName.length() >= 2 && identityNumber.length() == 18) {
                    realBtn.setEnabled(true);
                    realBtn.setBackgroundResource(R.drawable.shape_blue_half_circle);
                } else {
                    realBtn.setEnabled(false);
                    realBtn.setBackgroundResource(R.drawable.shape_rect_gray_gift);
                }
            }
        });
        // Same check as the watcher above, so the button state follows whichever field was edited
        // last.
        realNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String realName = realNameEdit.getText().toString();
                String identityNumber = realIdEdit.getText().toString();
                if (realName.length() >= 2 && identityNumber.length() == 18) {
                    realBtn.setEnabled(true);
                    realBtn.setBackgroundResource(R.drawable.shape_blue_half_circle);
                } else {
                    realBtn.setEnabled(false);
                    realBtn.setBackgroundResource(R.drawable.shape_rect_gray_gift);
                }
            }
        });
        realBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button can be enabled while the box is unticked, so the agreement is checked
                // again at submit time and a toast is shown instead of sending.
                if (!Checked) {
                    T.s(AutnNameGameActivity.this, "请先阅读并同意用户注册协议和隐私协议");
                    return;
                }
                realIdAndName();
            }
        });
        ivDealAgreeBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Checked = b;
            }
        });
    }

    private void realIdAndName() {
        String identityNumber = realIdEdit.getText().toString();
        String realName = realNameEdit.getText().toString();
        // All four callbacks hide the loading indicator. Both success variants record the identity
        // and close the screen, but only the typed one shows the success toast.
        HttpCallbackUtil<AunthBean> callbackUtil = new HttpCallbackUtil<AunthBean>(this, AunthBean.class) {
            @Override
            public void onDataSuccess(AunthBean data) {
                hideLoading();
                AppLoginControl.setIsIdentity(1);
                closeActivity();
                T.s(AutnNameGameActivity.this, "认证成功");
            }

            @Override
            public void onDataSuccessString(String json) {
                hideLoading();
                AppLoginControl.setIsIdentity(1);
                closeActivity();
            }

            @Override
            public void onFailure(VolleyError error) {
                super.onFailure(error);
                hideLoading();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                // Shows the server's message on top of whatever the base failure handling does.
                super.onFailure(errorNo, strMsg);
                hideLoading();
                T.s(AutnNameGameActivity.this, strMsg);
            }
        };
        callbackUtil.setShowTs(true);
        // Request body is the member id from AppLoginControl plus the raw, untrimmed text of both
        // fields, read at click time.
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        map.put("realName", realName);
        map.put("identityNumber", identityNumber);
        RxVolley.jsonPost("https://game.app-host.example/369GPM/redPacket/identityAuthentication", new HttpParam(map).getHttpParams(), callbackUtil);
    }

    //点击返回键关闭界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen like the close button and returns false; any other key returns
        // true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Config.path = "0";
            closeActivity();
            return false;
        }
        return true;
    }

    /**
     * Wrapper around finish, used by the first close button, the back key and both success
     * callbacks.
     */
    private void closeActivity() {
        finish();
    }


}
