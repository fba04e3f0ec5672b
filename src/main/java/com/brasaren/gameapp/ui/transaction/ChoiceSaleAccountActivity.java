/*
 * Collects a sale listing for one small account and sends it to the server. start() packs the game
 * id, account id and server name into the Intent, and onCreate reads them back into fields and
 * shows the account and server. The submit button runs submit(), which checks the title and price,
 * builds the request bean from the fields and the inputs, and posts it to "deal/account/add". The
 * screen closes only on a success reply or the back arrow; a rejected input leaves it open with a
 * toast.
 */
package com.brasaren.gameapp.ui.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.util.CustomClick;

/**
 * Puts the small account picked in SaleAccountActivity up for sale: the game, the account
 * (mg_mem_id) and its server come from start(); the user adds a title, a price in yuan and a
 * description, and the listing goes to "deal/account/add". The screen closes once it is
 * accepted.
 */
public class ChoiceSaleAccountActivity extends ImmerseActivity implements View.OnClickListener {

    private EditText etTitle;
    private EditText etPrice;
    private EditText etDesc;
    private String gameid;
    private String mgMemId;
    private String servername;

    /**
     * context is expected to be an Activity: no FLAG_ACTIVITY_NEW_TASK is added, and Android
     * refuses such a start from most other contexts. The three extras are read back in onCreate
     * under the same keys.
     */
    public static void start(Context context, String gameid, String mgMemId, String servername) {
        Intent intent = new Intent(context, ChoiceSaleAccountActivity.class);
        intent.putExtra("gameid", gameid);
        intent.putExtra("mg_mem_id", mgMemId);
        intent.putExtra("servername", servername);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_sale_account);
        gameid = getIntent().getStringExtra("gameid");
        mgMemId = getIntent().getStringExtra("mg_mem_id");
        servername = getIntent().getStringExtra("servername");
        TextView tvTitleName = findViewById(R.id.tv_titleName);
        tvTitleName.setText("出售小号");
        TextView tvAccountId = findViewById(R.id.tv_account_id);
        tvAccountId.setText("小号ID: " + mgMemId);
        TextView tvServer = findViewById(R.id.tv_server);
        tvServer.setText(servername);
        etTitle = findViewById(R.id.et_title);
        etPrice = findViewById(R.id.et_price);
        etDesc = findViewById(R.id.et_desc);
        findViewById(R.id.iv_titleLeft).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps that CustomClick.onClick() turns down are dropped before either button is handled.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String title = etTitle.getText().toString().trim();
        String price = etPrice.getText().toString().trim();
        String desc = etDesc.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            T.s(mActivity, "请输入标题");
            return;
        }
        // Text that does not parse becomes 0 and fails the check below, as do zero and negative
        // values: "abc" and "-5" are both rejected, while "12.5" passes.
        double priceValue;
        try {
            priceValue = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            priceValue = 0;
        }
        if (priceValue <= 0) {
            T.s(mActivity, "请输入正确的价格");
            return;
        }
        SaleAccountRequestBean bean = new SaleAccountRequestBean();
        bean.gameid = gameid;
        bean.mg_mem_id = mgMemId;
        bean.servername = servername;
        bean.title = title;
        // The trimmed text is sent, not priceValue, so "12.50" goes out as "12.50".
        bean.price = price;
        // The description is not checked, so an empty one is sent as an empty string.
        bean.description = desc;
        // The bean is turned into JSON by GsonUtil before HttpParamsBuild wraps it. The callback
        // is given this same builder's getAuthkey(), so it is paired with this one request.
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<Object> callback = new HttpCallbackDecode<Object>(mContext, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(Object data) {
                T.s(mActivity, "提交成功，请等待审核");
                // Only a successful reply closes the screen. On failure the form keeps what was
                // typed for another try.
                finish();
            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("deal/account/add"), httpParamsBuild.getHttpParams(), callback);
    }

    /**
     * Body of "deal/account/add".
     */
    private static class SaleAccountRequestBean extends BaseRequestBean {
        String gameid;
        String mg_mem_id;
        String servername;
        String title;
        String price;
        String description;
    }
}
