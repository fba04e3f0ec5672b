/*
 * Shows a payment sheet that slides up from the bottom. The user enters a top-up amount, pays with
 * the chosen bank card and, when the server asks for it, types an SMS code on the second page of a
 * ViewFlipper. Callers set the name, the amount label and the card before the dialog is shown,
 * because onCreate writes them into the views straight away. Submit posts an apply request, and
 * doActionPay stores the returned record in payModelData. The resend and confirm requests then
 * reuse that record's recordId and thpinfo. Outcomes go back through UnionPayNativeListener, and
 * dismiss stops any running resend countdown.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.BankModel;
import com.brasaren.gameapp.model.UnionPayModel;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CountDownTimerUtils;
import com.brasaren.gameapp.view.weight.gridpass.GridPasswordView;

import java.util.HashMap;
import java.util.Map;

public class UnionPayDialog extends Dialog implements GridPasswordView.OnPasswordChangedListener {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_taibi)
    TextView tvTaibi;
    @BindView(R.id.tv_pay_way)
    TextView tvPayway;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.et_inputMoney)
    EditText etMoney;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tvSmsHint)
    TextView tvSmsHint;
    @BindView(R.id.resetCode)
    TextView tvResendSMS;
    @BindView(R.id.viewflipper)
    ViewFlipper viewflipper;
    @BindView(R.id.pswView)
    GridPasswordView passwordView;

    /**
     * Used for the screen metrics in onCreate and as the context for every HTTP callback.
     */
    private Context mContext;
    private String mName;
    private String mTaibi;
    /**
     * The chosen card. It must be set before the dialog is shown, because payViewEvents reads its
     * bank name during onCreate.
     */
    private BankModel.DataBean mDataBean;
    private String mMoney;

    private UnionPayNativeListener payNativeListener;
    private Unbinder unbinder;
    /**
     * The record from the latest apply or resend response. It is null until the first apply
     * answers, and the resend tap is ignored while it is null.
     */
    private UnionPayModel.DataBean payModelData;
    /**
     * Created only after a successful resend. dismiss cancels it if it exists.
     */
    private CountDownTimerUtils timerUtils;

    public UnionPayDialog(Context context) {
        super(context, R.style.dialog_transparent_bg);
        this.mContext = context;
    }

    /**
     * 参数传值
     */
    public UnionPayDialog setParams(String name, String taibi) {
        this.mName = name;
        this.mTaibi = taibi;
        return this;
    }

    /**
     * 银行卡信息
     */
    public UnionPayDialog setBanCardInfo(BankModel.DataBean dataBean) {
        this.mDataBean = dataBean;
        return this;
    }

    /**
     * 设置支付监听(重置银行卡信息)
     */
    public void setPayNativeListener(UnionPayNativeListener payNativeListener) {
        // A null listener is rejected here. If this method is never called, doActionPay skips its
        // whole switch, so no result code is acted on.
        if (payNativeListener == null) {
            throw new NullPointerException("union listener is null");
        }
        this.payNativeListener = payNativeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_union_pay);
        // Must run before any view field is touched, since the bound views are injected here.
        unbinder = ButterKnife.bind(this);
        // Keeps the sheet open if the user taps outside it while a payment is in progress.
        setCanceledOnTouchOutside(false);
        passwordView.setOnPasswordChangedListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // The height is 60% of the screen, and the width is the full screen width; for example, a
        // 1920 px tall screen gives a 1152 px sheet.
        params.height = (int) (metrics.heightPixels * 0.6);
        params.width = metrics.widthPixels;
        window.setAttributes(params);

        // Runs last because it fills and wires the views bound above.
        payViewEvents();
    }

    /**
     * 监听输入金额变化
     */
    @OnTextChanged(value = R.id.et_inputMoney, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void moneyChange(Editable editable) {
        String string = editable.toString();
        if (!TextUtils.isEmpty(string)) {
            // The limit is inclusive. Typing "60000" clears the field, and the clear fires this
            // method again with empty text, which is skipped. tvResult then keeps the last value
            // it was given, for example "6000".
            if (Integer.parseInt(string) > 50000) {
                etMoney.getText().clear();
                return;
            }
            if (!TextUtils.isEmpty(string))
                tvResult.setText(string);
        }
    }

    /**
     * 隐藏输入键盘
     */
    private void hideKeyboard(View view) {
        // Uses the given view's window token. It does nothing if the input method service is
        // unavailable.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 订单页面点击事件
     */
    private void payViewEvents() {
        tvName.setText(mName);
        tvTaibi.setText(mTaibi);
        // Needs mDataBean to be non-null at this point.
        tvPayway.setText(mDataBean.getBankName());

        ivClose.setOnClickListener(v -> dismiss());

        btnSubmit.setOnClickListener(v -> {
            // The keyboard is closed before the request. The trimmed text is sent as the amount
            // exactly as typed.
            hideKeyboard(etMoney);
            unionPaying(etMoney.getText().toString().trim());
        });

        // Lets the host pick another card; the dialog only forwards the tap.
        tvPayway.setOnClickListener(v -> {
            if (payNativeListener != null)
                payNativeListener.resetBankCard();
        });

        // Returns from the SMS page to the order page and brings the submit button back.
        ivBack.setOnClickListener(v -> {
            viewflipper.showPrevious();
            btnSubmit.setEnabled(true);
            btnSubmit.setVisibility(View.VISIBLE);
        });

        // Resending is possible only after an apply response has been stored.
        tvResendSMS.setOnClickListener(v -> {
            if (payModelData != null)
                resendSms(payModelData);
        });
    }

    /**
     * 资金转移
     */
    private void unionPaying(String money) {
        // Submit stays disabled and hidden while the request runs. It is restored on failure, by
        // the default branch of doActionPay or by the back button.
        btnSubmit.setEnabled(false);
        btnSubmit.setVisibility(View.GONE);

        if (mDataBean != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("memId", AppLoginControl.getMemId());
            map.put("cardId", mDataBean.getBankCardId());
            map.put("amount", money);

            // The response is parsed as UnionPayModel, and its data part is handed to doActionPay.
            HttpCallbackUtil<UnionPayModel> callback = new HttpCallbackUtil<UnionPayModel>(mContext, UnionPayModel.class) {

                @Override
                public void onDataSuccess(UnionPayModel data) {
                    doActionPay(data.getData());
                }

                @Override
                public void onFailure(String errCode, String msg) {
                    // Base failure handling runs first, then the user may submit again.
                    super.onFailure(errCode, msg);
                    btnSubmit.setEnabled(true);
                    btnSubmit.setVisibility(View.VISIBLE);
                }
            };
            // The member id, card id and amount are turned into request parameters by HttpParam
            // and posted as JSON.
            RxVolley.jsonPost("https://pay.example/369GPM/pay/apply", new HttpParam(map).getHttpParams(), callback);
        }
    }

    /**
     * Code 1 means paid, 2 means an SMS code is needed, 3 means accepted and still processing. Any
     * other code sets the SMS hint and shows the submit button again.
     */
    private void doActionPay(UnionPayModel.DataBean modelData) {
        // Stored even when null, so an empty response also clears the record and disables resend.
        payModelData = modelData;
        if (modelData != null)
            tvSmsHint.setText("短信已发送：*******" + modelData.getMobile());
        if (payNativeListener != null && payModelData != null) {
            switch (modelData.getCode()) {
                case 1:
                    payNativeListener.paySuccess("充值成功");
                    break;
                case 2:
                    // Moves to the SMS page. Submit stays hidden there until back is tapped.
                    viewflipper.showNext();
                    break;
                case 3:
                    payNativeListener.unionPayed("充值成功，正在处理请稍候");
                    break;
                default:
                    btnSubmit.setEnabled(true);
                    btnSubmit.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void dismiss() {
        // The countdown is stopped after closing so it no longer updates tvResendSMS.
        super.dismiss();
        if (timerUtils != null) {
            timerUtils.cancel();
        }
    }

    /**
     * Left empty, so individual keystrokes do nothing; only a completely filled grid triggers
     * confirmation.
     */
    @Override
    public void onTextChanged(String psw) {

    }

    @Override
    public void onInputFinish(String psw) {
        // Called when every grid cell is filled. It relies on payModelData, which a code-2 apply
        // response has stored before the SMS page can be reached.
        safeCodeValidate(payModelData);
    }

    /**
     * 重新获取短信
     */
    public void resendSms(UnionPayModel.DataBean modelData) {
        Map<String, Object> map = new HashMap<>();
        // Sends the stored record's id and thpinfo, not the amount.
        map.put("recordId", modelData.getRecordId());
        map.put("thpinfo", modelData.getThpinfo());

        HttpCallbackUtil<UnionPayModel> callback = new HttpCallbackUtil<UnionPayModel>(mContext, UnionPayModel.class) {
            @Override
            public void onDataSuccess(UnionPayModel data) {
                // 60000 ms with 1000 ms ticks gives a one-minute countdown of 60 one-second ticks
                // on the resend text.
                timerUtils = new CountDownTimerUtils(tvResendSMS, 60000L, 1000L);
                timerUtils.start();
                ivBack.setVisibility(View.VISIBLE);
                // The new record replaces the old one, so the next confirm uses the ids from this
                // resend.
                UnionPayDialog.this.payModelData = data.getData();
            }
        };
        RxVolley.jsonPost("https://pay.example/369GPM/pay/resend", new HttpParam(map).getHttpParams(), callback);
    }

    /**
     * 验证码确认
     */
    private void safeCodeValidate(UnionPayModel.DataBean modelData) {
        hideKeyboard(passwordView);

        // The code is read from the grid after the keyboard is hidden.
        String smsCode = passwordView.getPassWord();
        Map<String, Object> map = new HashMap<>();
        map.put("recordId", modelData.getRecordId());
        map.put("smsCode", smsCode);
        map.put("thpinfo", modelData.getThpinfo());

        HttpCallbackUtil<UnionPayModel> callback = new HttpCallbackUtil<UnionPayModel>(mContext, UnionPayModel.class) {
            @Override
            public void onDataSuccess(UnionPayModel data) {
                // On success the flipper goes back to the order page before the listener is told.
                viewflipper.showPrevious();
                if (payNativeListener != null)
                    payNativeListener.paySuccess("充值成功");
            }

            @Override
            public void onFailure(String errCode, String msg) {
                super.onFailure(errCode, msg);
                // On failure the grid is cleared, so the user can retype the code; filling it
                // again sends a new confirm.
                passwordView.clearPassword();
            }
        };
        RxVolley.jsonPost("https://pay.example/369GPM/pay/confirm", new HttpParam(map).getHttpParams(), callback);
    }

    /**
     * 资金转移监听
     */
    public interface UnionPayNativeListener {

        /**
         * 充值成功
         */
        void paySuccess(String msg);

        /**
         * 充值成功正在处理
         */
        void unionPayed(String msg);

        /**
         * 重新设置银行卡
         */
        void resetBankCard();
    }
}
