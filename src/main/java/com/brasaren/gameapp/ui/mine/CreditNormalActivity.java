/*
 * Real-name verification screen: it collects a Chinese name and an ID card number, checks them on
 * the device, and posts them with the logged-in member id. onCreate inflates the layout, binds
 * views, and attaches the submit and back listeners. onClick validates the input and sends the
 * request asynchronously. The result comes back to an anonymous callback that shows a toast and,
 * on success, closes the screen. onDestroy releases the view bindings.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:实名认证
 */

public class CreditNormalActivity extends ImmerseActivity {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    @BindView(R.id.tv_titleName)
    TextView mTittle;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_idcard)
    EditText etIdCard;
    @BindView(R.id.iv_titleLeft)
    ImageView ivLeft;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * One Toast reused for every message, so a new message replaces the text on screen instead of
     * queueing another toast.
     */
    private Toast toast;

    /**
     * Launches this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CreditNormalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_normal);
        // Must come after setContentView, because binding looks the ids up in the layout just
        // inflated.
        unbinder = ButterKnife.bind(this);
        mTittle.setText("实名认证");
        // Created with empty text; toast(String) sets the text before each show.
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        // These listeners are attached here, not by the generated binding, which only assigns
        // fields.
        btnSubmit.setOnClickListener(view -> onClick(view));
        ivLeft.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Checks stop at the first failure. An empty name shows "请输入真实姓名", and a name that fails
     * StringUtil.isZh shows "请输入中文"; in both cases no request is sent. The ID number is only
     * checked for being non-empty.
     */
    private void onClick(View view) {
        String account = etAccount.getText().toString();
        String idcard = etIdCard.getText().toString();
        if (TextUtils.isEmpty(account)) {
            toast("请输入真实姓名");
            return;
        }
        if (!StringUtil.isZh(account)) {
            toast("请输入中文");
            return;
        }
        if (TextUtils.isEmpty(idcard)) {
            toast("请输入身份证号");
            return;
        }
        // Request body keys are name, cardNo and memId, the last read from AppLoginControl at
        // submit time.
        Map<String, Object> map = new HashMap<>();
        map.put("name", account);
        map.put("cardNo", idcard);
        map.put("memId", AppLoginControl.getMemId());
        // The post is asynchronous, so onClick returns at once. HttpCallbackUtil parses the
        // response as BaseModel and chooses which callback below runs.
        RxVolley.jsonPost("https://api.example/369GPM/verified", new HttpParam(map).getHttpParams(),
                new HttpCallbackUtil<BaseModel>(this, BaseModel.class) {
                    @Override
                    public void onDataSuccess(BaseModel baseModel) {
                        CreditNormalActivity.this.toast("认证成功");
                        // Success closes the screen the same way the back arrow does.
                        CreditNormalActivity.this.onBackPressed();
                    }

                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        // The server's errorNo and strMsg are not shown; the screen stays open so
                        // the user can edit the input and submit again.
                        CreditNormalActivity.this.toast("认证失败");
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the fields the binding assigned.
        unbinder.unbind();
    }

    /**
     * Sets the text on the shared toast and shows it.
     */
    private void toast(String content) {
        toast.setText(content);
        toast.show();
    }
}
