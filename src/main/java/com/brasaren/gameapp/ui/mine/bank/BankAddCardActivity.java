/*
 * Collects a card holder's name, card number, ID number, phone and, for some cards, expiry and
 * security code, then binds the card in two server steps. sendSMSCode checks the form and posts
 * the bind request. Its response is kept in applyCardModel and starts a 60-second countdown on the
 * code button. submitCard then sends that response's card id and thpInfo with the typed code to
 * confirm. Card recognition in BandCardEditText sets flag and acctType, which decide whether
 * expiry and security code are checked and sent. After a failed bind request that follows a stored
 * response, the code button switches to the resend call.
 */
package com.brasaren.gameapp.ui.mine.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.LoadWaitDialogUtil;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.ApplyCardModel;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.ui.dialog.AddBankDialog;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CountDownTimerUtils;
import com.brasaren.gameapp.view.weight.BandCardEditText;

import java.util.HashMap;
import java.util.Map;

public class BankAddCardActivity extends ImmerseActivity {
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_titleLeft)
    ImageView ivLeft;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_idcard)
    EditText etIDCard;
    @BindView(R.id.tv_smscode)
    TextView tvSMSCode;
    @BindView(R.id.et_account)
    BandCardEditText etAccount;
    @BindView(R.id.et_authCode)
    EditText etAuthCode;
    @BindView(R.id.et_safecode)
    EditText etSafeCode;
    @BindView(R.id.ll_container)
    LinearLayout llContent;
    @BindView(R.id.tv_titleName)
    TextView tvTitle;
    @BindView(R.id.tv_bankname)
    TextView tvBankName;
    @BindView(R.id.partner)
    TextView partner;
    private Unbinder unbinder;
    /**
     * True when discernCardSuccess saw the card type "DC". While false, including before any card
     * is recognized, sendSMSCode requires the security code and expiry fields.
     */
    private boolean flag;
    /**
     * Sent as acctType in the bind request. It stays null until discernCardSuccess receives a
     * non-empty card type.
     */
    private String acctType;
    private CountDownTimerUtils timerUtils;
    /**
     * Set only when a bind request fails after a bind response was stored. Once true, every later
     * code request goes to the resend path.
     */
    private boolean isResendSMS;
    /**
     * Response of the last successful bind request. Its card id and thpInfo feed both the resend
     * and the confirm calls, and submitCard does nothing while it is null.
     */
    private ApplyCardModel.DataBean applyCardModel;
    /**
     * One Toast is reused, so a new message replaces the shown text instead of queueing another
     * toast.
     */
    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        // ButterKnife.bind fills the @BindView fields and hooks up the @OnTextChanged methods. It
        // must run before initViewEvents, which uses those fields.
        unbinder = ButterKnife.bind(this);
        tvTitle.setText("添加银行卡");
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        initViewEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown exists only after a successful bind request, hence the null check.
        // Cancelling it stops ticks against the view before unbind clears the fields.
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        unbinder.unbind();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new AddBankDialog is built and shown on every onStart, so coming back to this screen
        // shows it again.
        AddBankDialog addBankDialog = new AddBankDialog(this);
        addBankDialog.show();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BankAddCardActivity.class));
    }

    private void initViewEvents() {
        ivClear.setOnClickListener(v -> onClick(v));
        ivLeft.setOnClickListener(v -> onClick(v));
        tvSMSCode.setOnClickListener(v -> onClick(v));
        btnSubmit.setOnClickListener(v -> onClick(v));
        partner.setOnClickListener(v -> onClick(v));
        // BandCardEditText reports the recognized bank, type label and card type through
        // discernCardSuccess.
        etAccount.setBankCardListener(this::discernCardSuccess);
        // Submit starts gray; onSMSCodeTextChanged switches it to blue once a code is typed.
        btnSubmit.setBackgroundResource(R.drawable.shape_corner_light_gray);
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the code field also fires onSMSCodeTextChanged with empty text, which
                // disables submit again and hides this clear icon.
                btnSubmit.setEnabled(false);
                etAuthCode.getText().clear();
                break;
            case R.id.iv_titleLeft:
                onBackPressed();
                break;
            case R.id.btn_submit:
                submitCard();
                break;
            case R.id.tv_smscode:
                sendSMSCode();
                break;
            case R.id.partner:
                go2Act(this,BankPartnerActivity.class);
                break;

        }
    }

    /**
     * Shows the bank name and type label. Only when the third argument is non-empty does it set
     * the card mode: "DC" gives flag true, hides the expiry and security container and uses
     * acctType "00"; any other value shows the container and uses "02". An empty value keeps the
     * previous mode.
     */
    public void discernCardSuccess(String cardBank, String cardTp, String cardNo) {
        // 银行卡名称
        tvBankName.setText(cardBank + " " + cardTp);
        // 信用卡需要加验证安全码和有效期
        if (!TextUtils.isEmpty(cardNo)) {
            flag = "DC".equals(cardNo);
            llContent.setVisibility(flag ? View.GONE : View.VISIBLE);
            acctType = flag ? "00" : "02";
        }
    }


    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSMSTextChanged(Editable editable) {
        // Enables the code button for 1 to 11 characters. sendSMSCode rejects fewer than 11, so 11
        // is the only length both checks accept: for example, 10 digits enable the button, but the
        // tap only shows an error.
        tvSMSCode.setEnabled(editable.length() > 0 && editable.length() <= 11);
    }

    @OnTextChanged(value = R.id.et_authCode, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSMSCodeTextChanged(Editable editable) {
        boolean enable = editable.length() > 0;
        btnSubmit.setEnabled(enable);
        ivClear.setVisibility(enable ? View.VISIBLE : View.GONE);
        btnSubmit.setBackgroundResource(enable ? R.drawable.shape_corner_rect_blue : R.drawable.shape_corner_light_gray);
    }

    /**
     * Checks the form in screen order and stops at the first empty field with a toast. The
     * ID-number message also covers an empty bank name, which stays empty until a card is
     * recognized. Expiry and security code are read only when flag is false; otherwise both go to
     * the request as null.
     */
    private void sendSMSCode() {
        String acctName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(acctName)) {
            showMessage("请输入姓名");
            return;
        }
        String acctNum = etAccount.getBankCardText();
        if (TextUtils.isEmpty(acctNum)) {
            showMessage("请输入银行卡号");
            return;
        }
        String acctCardNum = etIDCard.getText().toString().trim();
        String acctBank = tvBankName.getText().toString();
        if (TextUtils.isEmpty(acctCardNum) || TextUtils.isEmpty(acctBank)) {
            showMessage("请输入身份证号");
            return;
        }
        String validDate = null;
        String cvv2 = null;
        // 信用卡验证时间和安全码
        if (!flag) {
            cvv2 = etSafeCode.getText().toString().trim();
            if (TextUtils.isEmpty(cvv2)) {
                showMessage("请输入安全码");
                return;
            }
            validDate = etTime.getText().toString().trim();
            if (TextUtils.isEmpty(validDate)) {
                showMessage("请输入日期");
                return;
            }
        }
        // 手机号校验
        String mobile = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showMessage("手机号码不能为空");
            return;
        } else if (mobile.length() < 11) {
            showMessage("手机号码不正确");
            return;
        }

        // Once isResendSMS is set, the form values are still checked but not sent; the resend call
        // reuses the stored card id and thpInfo.
        if (isResendSMS) { //重新发送验证码
            doResendSMS();
        } else {
            doSMSCode(acctName, acctNum, acctCardNum, acctBank, mobile, validDate, cvv2);
        }
    }

    private void doResendSMS() {
        // Without a stored bind response there is nothing to resend, so the tap is ignored without
        // a message.
        if (applyCardModel == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        params.put("cardId", applyCardModel.getBankCardId());
        params.put("thpInfo", applyCardModel.getThpinfo());

        HttpParam httpParam = new HttpParam(params);
        HttpCallbackUtil<BaseModel> callbackUtil = new HttpCallbackUtil<BaseModel>(this, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                showMessage("验证码已发送");
            }
        };
        RxVolley.jsonPost("https://game.example/369GPM/bankcard/bindResend", httpParam.getHttpParams(), callbackUtil);
    }

    private void doSMSCode(String acctName, String acctNum, String acctCardNum, String acctBank, String mobile, String validDate, String cvv2) {
        // The wait dialog is dismissed in both the success and the failure callback, so each
        // outcome of the request closes it.
        LoadWaitDialogUtil loadWaitDialogUtil = new LoadWaitDialogUtil(false, "发送中...");
        loadWaitDialogUtil.show(this);

        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        params.put("acctType", acctType); // 卡类型 00：储蓄卡  02贷记卡
        params.put("acctNum", acctNum); //持卡人账号
        params.put("acctName", acctName); //持卡人姓名
        params.put("acctCardNum", acctCardNum); //持卡人身份证号
        params.put("acctBank", acctBank); //持卡人银行卡发卡行
        params.put("mobile", mobile); //持卡人手机号
        params.put("validDate", validDate); //银行卡有效期
        params.put("cvv2", cvv2); //银行卡安全码

        HttpParam httpParam = new HttpParam(params);
        HttpCallbackUtil<ApplyCardModel> callbackUtil = new HttpCallbackUtil<ApplyCardModel>(this, ApplyCardModel.class) {
            @Override
            public void onDataSuccess(ApplyCardModel data) {
                loadWaitDialogUtil.dismiss();
                showMessage("验证码已发送");
                if (data != null) {
                    applyCardModel = data.getData();
                    // A 60000 ms timer ticking every 1000 ms drives tvSMSCode for 60 ticks. Each
                    // successful request builds a fresh timer, and the field keeps only the latest
                    // one.
                    timerUtils = new CountDownTimerUtils(tvSMSCode, 60 * 1000, 1000);
                    timerUtils.start();
                }
            }

            @Override
            public void onFailure(String code, String responseMsg) {
                // super.onFailure runs the base failure handling before the dialog is closed.
                super.onFailure(code, responseMsg);
                loadWaitDialogUtil.dismiss();
                // After a failure with a stored bind response, later taps call bindResend instead
                // of repeating the bind request.
                isResendSMS = applyCardModel != null;
            }
        };
        RxVolley.jsonPost("https://game.example/369GPM/bankcard/bind", httpParam.getHttpParams(), callbackUtil);
    }

    /**
     * Confirms the bind with the typed code plus the card id and thpInfo from the bind response.
     * An empty code shows a toast; a missing bind response returns quietly before any dialog is
     * shown.
     */
    private void submitCard() {
        String smsCode = etAuthCode.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            showMessage("请输入验证码");
            return;
        }
        // 尚未申请绑卡
        if (applyCardModel == null) return;
        LoadWaitDialogUtil loadWaitDialogUtil = new LoadWaitDialogUtil(false, "提交中...");
        loadWaitDialogUtil.show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        params.put("cardId", applyCardModel.getBankCardId());
        params.put("thpInfo", applyCardModel.getThpinfo());
        params.put("smsCode", smsCode);

        HttpParam httpParam = new HttpParam(params);
        HttpCallbackUtil<ApplyCardModel.DataBean> callbackUtil = new HttpCallbackUtil<ApplyCardModel.DataBean>(this, ApplyCardModel.DataBean.class) {
            @Override
            public void onDataSuccess(ApplyCardModel.DataBean data) {
                loadWaitDialogUtil.dismiss();
                // The confirm response replaces the stored bind response before the screen closes.
                // BankListActivity fetches its list again in onResume when it comes back to the
                // front.
                applyCardModel = data;
                onBackPressed();
            }

            @Override
            public void onFailure(String code, String responseMsg) {
                super.onFailure(code, responseMsg);
                loadWaitDialogUtil.dismiss();
            }
        };
        RxVolley.jsonPost("https://game.example/369GPM/bankcard/bindConfirm", httpParam.getHttpParams(), callbackUtil);
    }

    private void showMessage(String message) {
        mToast.setText(message);
        mToast.show();
    }
}
