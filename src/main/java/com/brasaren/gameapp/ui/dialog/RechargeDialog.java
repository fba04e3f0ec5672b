/*
 * Shows an exchange dialog that converts between two wallet balances, 钛豆 and 钛币, in the direction
 * picked by mType. The constructor stores the rate bean and the 钛豆 balance string. onCreate binds
 * the views and writes the rate label, show() resets the titles and count, and each edit of
 * etContent recomputes the preview in tvCount. Confirming checks the amount against the balance,
 * posts the exchange, and reports success through RechargeCurrencyListener.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.log.T;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.RechargeBean;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import java.util.HashMap;
import java.util.Map;

public class RechargeDialog extends Dialog {


    /**
     * Type codes for the constructor; any value other than RECHARGE_CURRENCY gets the 钛豆 labels
     * and request code.
     */
    public final static int RECHARGE_CURRENCY = 5;
    public final static int RECHARGE_BEANS = 6;

    private String title;
    /**
     * Balance string compared with the computed cost before sending; null or empty counts as 0.
     */
    private String taibiCount;
    private int mType;
    private Context mContext;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvduihuan)
    TextView tvduihuan;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvTag)
    TextView tvTag;

    /**
     * Optional; when null, a successful exchange neither clears the input nor notifies anyone.
     */
    private RechargeCurrencyListener currencyListener;

    public void setCurrencyListener(RechargeCurrencyListener currencyListener) {
        this.currencyListener = currencyListener;
    }

    private RechargeBean bean;


    public RechargeDialog(Context context, int mType, RechargeBean bean, String taibiCount) {
        super(context, R.style.dialog_transparent_bg);
        this.mContext = context;
        this.bean = bean;
        this.mType = mType;
        this.taibiCount = taibiCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recharge_taibi);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // A zero rate is rejected because the currency label divides 1 by it: rate 0.1 gives
        // (int)(1/0.1)=10, shown as 10钛豆=1钛币, while the other direction truncates the rate, so
        // 10.0 shows 1钛币=10钛豆.
        if (bean != null && bean.data.rate.doubleValue() != 0) {
            if (mType == RECHARGE_CURRENCY) {
                String t = (int) (1 / bean.data.rate.doubleValue()) + "钛豆=1钛币";
                tvduihuan.setText(t);
            } else {
                String t = "1钛币=" + bean.data.rate.intValue() + "钛豆";
                tvduihuan.setText(t);
            }
        } else {
            T.s(mContext, "暂无数据，请稍候再试");
        }

        findViewById(R.id.tvCancel).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.tvOK).setOnClickListener(v -> {
            // Proceeds only when CustomClick.onClick() returns true; an empty amount stops here
            // with a prompt and never reaches the request.
            if (!CustomClick.onClick()) return;
            String money = etContent.getText().toString();
            if (TextUtils.isEmpty(money)) {
                Toast.makeText(mContext, "请输入您要兑换的钛币数", Toast.LENGTH_SHORT).show();
                return;
            }
            doRechargeCurrency(money);
        });

        // Every dismiss clears the field, so a reopened dialog starts empty; the clear also fires
        // afterTextChanged with empty text, which resets labels and count.
        setOnDismissListener((dialog) -> {
            etContent.getText().clear();
        });
    }

    /**
     * Previews ceil(amount / rate) in tvCount after each edit: rate 0.1 and input 5 give 50, rate
     * 10 and input 25 give ceil(2.5)=3. Input over 6 digits leaves the last preview unchanged,
     * which also keeps parseLong well inside long range.
     */
    @OnTextChanged(value = R.id.etContent, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        String money = editable.toString().trim();
        if (money.length() > 6) return;
        if (money.startsWith("0")) {
            // Clearing re-enters this method with empty text, which takes the setTitleConfig
            // branch and resets the count to 0.
            etContent.getText().clear();
            return;
        } else {
            double count = 0d;
            if (!TextUtils.isEmpty(money) && bean != null) {
                long mMoney = Long.parseLong(money);
                if (mMoney > 0) {
                    if (mType == RECHARGE_CURRENCY) {
                        count = (double) mMoney / bean.data.rate;
                    } else if (mType == RECHARGE_BEANS) {
                        count = (double) mMoney / bean.data.rate;
                    }
                    tvCount.setText(String.valueOf((long) Math.ceil(count)));
                }
            } else {
                setTitleConfig();
            }
        }
    }

    @Override
    public void show() {
        // Views are bound in onCreate, which Dialog runs during the first show, so setTitleConfig
        // has to follow super.show() to find non-null fields.
        super.show();
        setTitleConfig();
    }

    /**
     * Sets every label from mType, limits typing to digits and zeroes the preview; runs on each
     * show and whenever the input becomes empty.
     */
    private void setTitleConfig() {
        title = mType == RECHARGE_CURRENCY ? "钛币" : "钛豆";
        tvTitle.setText(String.format("兑换%s", title));
        tvTag.setText(String.format("需要%s数量", title));
        tvName.setText(String.format("消耗%s数量", mType == RECHARGE_CURRENCY ? "钛豆" : "钛币"));
        etContent.setHint(String.format("请输入%s数量", title));
        etContent.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        tvCount.setText(String.valueOf(0));
    }

    /**
     * 兑换钱包货币
     */
    private void doRechargeCurrency(String amount) {
        // Without a bean the balance check is skipped and the request is still sent.
        if (bean != null) {
            int haveCount = Integer.parseInt(TextUtils.isEmpty(taibiCount) ? "0" : taibiCount);
            int cost;
            try {
                // Cost is the amount times the truncated inverse rate: rate 0.1 and amount 5 give
                // 5*10=50, so a balance of 40 is refused below. An amount beyond int range throws
                // and gets the same prompt.
                cost = Math.abs(Integer.parseInt(amount) * ((int) (1 / bean.data.rate.doubleValue())));
            } catch (NumberFormatException e) {
                Toast.makeText(mContext, "请输入您要兑换的钛币数", Toast.LENGTH_SHORT).show();
                return;
            }
            if (haveCount < cost) {
                Toast.makeText(mContext, "钛豆余额不足", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Map<String, Object> mParams = new HashMap<>();
        // E01 asks for the 钛币 direction, E02 for the other; the typed amount is sent, not the
        // computed cost.
        mParams.put("num", mType == RECHARGE_CURRENCY ? "E01" : "E02");
        mParams.put("needAmount", amount);
        mParams.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.example/369GPM/mem/exchange/coinBean", new HttpParam(mParams).getHttpParams(), new HttpCallbackUtil<BaseModel>(mContext, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                // Success does not dismiss the dialog; it only clears the input and notifies the
                // listener, if one is set.
                if (currencyListener != null) {
                    etContent.getText().clear();
                    currencyListener.rechargeSuccess();
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                // Shows the server message when present, else a failure text naming the target
                // currency, then dismisses, which also clears the input.
                T.s(RechargeDialog.this.mContext, TextUtils.isEmpty(strMsg) ? "兑换" + (RechargeDialog.this.mType == RECHARGE_CURRENCY ? "钛币" : "钛豆") + "失败" : strMsg);
                RechargeDialog.this.dismiss();
            }
        });
    }

    public interface RechargeCurrencyListener {
        void rechargeSuccess();
    }
}
