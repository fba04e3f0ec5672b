/*
 * Lets the user enter or confirm an amount and, when the launching intent asks for it, sends that
 * amount to the server to get a payment QR code image. onCreate reads the intent extras first, and
 * initView then uses them to choose between an editable input and a read-only amount. The confirm
 * button goes to submit, which checks the amount, then to amountCollectionQRCIo, which posts it.
 * On success, the amount and the image address go back to the caller through setResult.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.log.T;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.VolleyError;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.QRCCodeBean;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.Map;

public class SetAmountActivity extends ImmerseActivity {
    private TextView tv_titleName, Confirm_transfer, input_money2;
    private EditText input_money;
    /**
     * Preset amount from the "money" extra. When it is null or empty, the user types the amount;
     * otherwise it is shown read-only.
     */
    private String money = "";
    /**
     * From the "type" extra, defaulting to false. When true, confirm submits to the server; when
     * false, confirm closes the screen without setting a result.
     */
    private boolean type;
    private String mobile;
    private String QRCImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_amount);
        // The extras are read before initView because initView uses money to pick which view to
        // show.
        type = getIntent().getBooleanExtra("type", false);
        mobile = getIntent().getStringExtra("mobile");
        money = getIntent().getStringExtra("money");

        initView();
    }

    String balance = "0.00";

    private void initView() {
        tv_titleName = findViewById(R.id.tv_titleName);
        input_money = findViewById(R.id.input_money);
        input_money2 = findViewById(R.id.input_money2);
        Confirm_transfer = findViewById(R.id.Confirm_transfer);

        tv_titleName.setText("设置数额");
        // StringUtils.isEmpty treats null as empty, so a missing "money" extra also shows the
        // editable field.
        if (StringUtils.isEmpty(money)) {
            input_money.setVisibility(View.VISIBLE);
            input_money2.setVisibility(View.GONE);
        } else {
            input_money.setVisibility(View.GONE);
            input_money2.setVisibility(View.VISIBLE);
        }
        // Both views get the same text so that submit, which always reads input_money, still sees
        // a preset amount even while that field is hidden.
        input_money.setText(money);
        input_money2.setText(money);
        findViewById(R.id.iv_titleLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Confirm_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type) {
                    submit();
                } else {
                    finish();
                }

            }
        });

    }

    private void submit() {
        // Reads input_money even when it is hidden, which relies on initView having copied the
        // preset amount into it.
        String trans_money = input_money.getText().toString().trim();
        if (TextUtils.isEmpty(trans_money)) {
            Toast.makeText(this, "请输入游戏收益", Toast.LENGTH_SHORT).show();
            return;
        } else {
            int amount;
            try {
                // Only whole numbers parse. "12.5", "abc" or a value past the int range such as
                // "99999999999" throw and show the error toast. "-3" parses and is then rejected
                // by the check below.
                amount = Integer.parseInt(trans_money);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                return;
            }
            if (amount <= 0) {
                Toast.makeText(this, "金额必须大于0", Toast.LENGTH_SHORT).show();
                return;
            }
            // The trimmed original string goes to the server, not the parsed int, so "007" passes
            // the check as 7 but is sent as "007".
            amountCollectionQRCIo(trans_money);
        }

    }

    /**
     * Shows the loading indicator, then posts the member id and the amount. Every callback path
     * that ends the request hides the indicator again.
     */
    private void amountCollectionQRCIo(String money) {
        showLoading("");
        Map<String, Object> param = new HashMap<>();
        param.put("memId", AppLoginControl.getMemId());
        param.put("shue", money);

        HttpCallbackUtil<QRCCodeBean> callbackUtil = new HttpCallbackUtil<QRCCodeBean>(this, QRCCodeBean.class) {

            @Override
            public void onDataSuccess(QRCCodeBean responseVo) {
            }

            @Override
            public void onDataSuccessString(String responseVo) {
                hideLoading();
                T.s(SetAmountActivity.this, "设置成功");
                // The server's string reply is appended to a fixed base address to build the image
                // URL. Inside this callback, money is the method's parameter, which shadows the
                // field, so the submitted amount is what gets returned.
                QRCImage = "http://game.appvendor.example/3699GamePic/"+ responseVo;
                Intent intent = new Intent();
                intent.putExtra("money", money);
                intent.putExtra("QRCImage", QRCImage);
                // The result is set before finish so the calling activity receives both "money"
                // and "QRCImage" with RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(VolleyError err) {
                // A transport failure only dismisses the loading indicator. The screen stays open
                // so the user can try again.
                super.onFailure(err);
                hideLoading();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                hideLoading();
                Log.e("生成二维码", "onFailure: " + strMsg);
                T.s(SetAmountActivity.this, strMsg);
            }
        };
        callbackUtil.setShowTs(false);
        RxVolley.jsonPost("https://game.appvendor.example/369GPM/redPacket/amountCollectionQRCIo",
                new HttpParam(param).getHttpParams(), callbackUtil);
    }

}
