/*
 * Lets a logged-in user send part of their balance to another account, identified by mobile
 * number. onCreate reads the balance and bound phone from the launch extras. initView formats the
 * balance to two decimals and attaches two text watchers that enable the buttons only when the
 * inputs look complete. Both buttons run the same local phone checks, then isCheck asks the server
 * about the number; only the confirm path goes on through next to a confirmation dialog and
 * CMemTransferRecord, which posts the transfer and lowers the shown balance on success. A scanned
 * QR code can prefill the phone and amount after decryption.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.util.AppTools;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.VolleyError;
import com.liang530.log.T;
import com.umeng.analytics.MobclickAgent;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.AdOpenBean;
import com.brasaren.gameapp.model.AllBean;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.dialog.ToBeConfirmedDialog;
import com.brasaren.gameapp.ui.dialog.TransferResultDialog;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.MyStatusBas;
import com.brasaren.gameapp.util.ResaUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收益转账
 */
public class IncomeTransferActivity extends ImmerseActivity implements View.OnClickListener {

    //余额
    private TextView tv_balance;
    //绑定的手机号
    private TextView phone_number;
    //输入的手机号
    private EditText input_phone;
    //手机号确认绑定
    private TextView phone_sure;
    //输入的转账金额
    private EditText input_money;
    //确认转账按钮
    private TextView Confirm_transfer;
    //跳转参数存储实体类
    private Bundle bundle;
    //绑定手机号
    private String phoneNumber;
    //用户余额
    private String balance;

    //扫码请求码
    private final int REQUEST_CODE=123;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_transfer);
        //获取传来的参数对象
        bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so the activity expects to be
        // opened through start with a bundle. Missing keys fall back to a zero balance and an
        // empty phone, which initView treats as having no bound account.
        balance = bundle.getString("balance", "0.00");
        phoneNumber = bundle.getString("phoneNumber", "");

        // Registration lets onGiftVisibility receive String events on the main thread. It is
        // paired with unregister in onDestroy, so the bus stops holding the finished activity.
        EventBus.getDefault().register(this);

        setStatusBar();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setStatusBar() {
        MyStatusBas.setTranslucentForImageViewInFragment(this, 0, null);
    }

    private void initView() {
        tv_balance = findViewById(R.id.balance);
        phone_number = findViewById(R.id.phone_number);
        input_phone = findViewById(R.id.input_phone);
        phone_sure = findViewById(R.id.phone_sure);
        input_money = findViewById(R.id.input_money);
        Confirm_transfer = findViewById(R.id.Confirm_transfer);

        //数字转为保留两位小数格式
        DecimalFormat df = new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US));
        // Balance is reformatted with pattern ###.00 and US symbols, so the separator is always a
        // dot and the scale is two. For example 12.5 becomes 12.50 and 3 becomes 3.00; 0.5 formats
        // as .50, which BigDecimal reads back as 0.50. A non-numeric balance extra throws here.
        double value = Double.parseDouble(balance);
        BigDecimal number = new BigDecimal(df.format(value));
        balance = number.toString();

        // An empty phone extra means no bound number, and the two labels are enabled only in that
        // case.
        if (phoneNumber.equals("")) {//没账号
            phone_number.setEnabled(true);
            tv_balance.setEnabled(true);
        } else {//有账号
            phone_number.setEnabled(false);
            tv_balance.setEnabled(false);
        }

        tv_balance.setText(balance);
        phone_number.setText(phoneNumber);

        findViewById(R.id.iv_titleLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.Scan_code).setOnClickListener(this);
        //先设置未输入的UI样式
        setUI(false, phone_sure);
        setUI(false, Confirm_transfer);

        input_phone.addTextChangedListener(textWatcher);
        input_money.addTextChangedListener(textWatcher2);
        Confirm_transfer.setOnClickListener(this);
        phone_sure.setOnClickListener(this);
    }

    /**
     * Every enable change in this activity goes through here, so the button's clickability and its
     * background (active or grey) always change together.
     */
    private void setUI(boolean b, TextView textView) {
        textView.setEnabled(b);
        if (b) {
            textView.setBackgroundResource(R.drawable.shape_sm_bg);
        } else {
            textView.setBackgroundResource(R.drawable.shape_sm_bg_d6d6d6);
        }
    }

    /**
     * 启动当前页面
     *
     * @param activity 启动当前页面的头
     */
    public static void start(Context activity, Bundle bundle) {
        // The bundle should hold "balance" and may hold "phoneNumber", the keys onCreate reads.
        Intent intent = new Intent(activity, IncomeTransferActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //输入的手机号
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Phone watcher: phone_sure enables at exactly 11 characters, and Confirm_transfer
            // also needs a non-empty amount. It reads the amount field directly because each
            // watcher only sees its own text. Any other length disables both buttons.
            String input_money2 = input_money.getText().toString();
            if (s.length() == 11) {//手机号已输满11位
                setUI(true, phone_sure);

                if (input_money2.length() > 0) {
                    setUI(true, Confirm_transfer);
                } else {
                    setUI(false, Confirm_transfer);
                }
            } else {
                setUI(false, phone_sure);
                setUI(false, Confirm_transfer);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //输入的金额
    private TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Amount watcher: Confirm_transfer needs a non-empty amount and any non-empty phone
            // text; the phone length is not checked here. A short phone still fails the isMobile
            // check in onClick.
            String input_phone2 = input_phone.getText().toString();
            if (s.length() > 0) {
                if (input_phone2.length() > 0) {
                    setUI(true, Confirm_transfer);
                } else {
                    setUI(false, Confirm_transfer);
                }
            } else {
                setUI(false, Confirm_transfer);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View v) {
        // Both fields are read before the switch because the confirm and phone_sure branches use
        // the same inputs; the scan branch ignores them.
        String mobile = input_phone.getText().toString();
        String money = input_money.getText().toString();
        switch (v.getId()) {
            case R.id.Confirm_transfer:
                //执行转账命令

                //判断输入的手机号时候符合要求
                if (!AppTools.isMobile(mobile)) {
                    T.s(IncomeTransferActivity.this, "请输入正确的手机号");
                    return;
                }

                //判断输入的手机号是否是登录手机号
                if (mobile.length() == phoneNumber.length()) {
                    if (mobile.equals(phoneNumber)) {
                        T.s(IncomeTransferActivity.this, "请勿输入本人手机号");
                        return;
                    }
                }

                //判断输入的金额是否符合要求
                double amount;
                // Worked case with balance 10.00: an amount of 12 is refused as more than the
                // balance, 0 is refused as zero, and 5 goes on to isCheck. The raw typed text, not
                // the parsed double, is what gets sent.
                try {
                    amount = Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    // An amount that is no number is refused like zero.
                    amount = 0;
                }
                if (amount == 0) {
                    T.s(IncomeTransferActivity.this, "请输入大于0的转账金额");
                    return;
                } else if (amount > Double.parseDouble(balance)) {
                    T.s(IncomeTransferActivity.this, "输入的游戏收益大于可转游戏收益，请重新填写");
                    return;
                } else {
                    isCheck(mobile, money,true);
                }

                break;
            case R.id.Scan_code:
                // The scan result comes back to onActivityResult under REQUEST_CODE.
                startActivityForResult(new Intent(IncomeTransferActivity.this, CaptureActivity.class), REQUEST_CODE);
                break;
            case R.id.phone_sure:
                //实现手机号联动

                //判断输入的手机号时候符合要求
                if (!AppTools.isMobile(mobile)) {
                    T.s(IncomeTransferActivity.this, "请输入正确的手机号");
                    return;
                }

                //判断输入的手机号是否是登录手机号
                if (mobile.length() == phoneNumber.length()) {
                    if (mobile.equals(phoneNumber)) {
                        T.s(IncomeTransferActivity.this, "请勿输入本人手机号");
                        return;
                    }
                }
                // Same phone checks as confirm, but false tells next to stop after a success toast
                // without opening the transfer dialog.
                isCheck(mobile, money,false);
                break;
        }
    }

    /**
     * Shows the loading view, logs an analytics event and posts the mobile number to the server
     * check. A response with data 0 is a refusal and shows the server message; any other value
     * continues to next with the same type flag. The loading view is hidden on both success and
     * failure.
     */
    private void isCheck(String mobile, String money,boolean type) {
        showLoading("");
        MobclickAgent.onEvent(mActivity, "JB_Immediate_sy");
        String url = "https://api.example/369GPM/query/isShanYanMobile";
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);

        RxVolleyCache.jsonPost(url, new HttpParam(params).getHttpParams(), new HttpCallbackUtil<AdOpenBean>(mActivity, AdOpenBean.class) {

            @Override
            public void onDataSuccess(AdOpenBean data) {
                IncomeTransferActivity.this.hideLoading();
                if (data.data == 0) {
                    T.s(IncomeTransferActivity.this, data.message);
                } else {
                    MobclickAgent.onEvent(IncomeTransferActivity.this.mContext, "JB_Immediate_withdrawal");
                    next(type,mobile,money);
                }

            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                IncomeTransferActivity.this.hideLoading();
                T.s(IncomeTransferActivity.this, strMsg);
            }
        });
    }



    /**
     * 弹出转账确认窗
     */
    private void next(boolean type,String mobile, String money) {
        // false comes from phone_sure: the number has passed the server check and nothing more is
        // done.
        if (!type) {
            T.s(IncomeTransferActivity.this, "验证成功");
            return;
        }

        // The dialog shows the mobile and amount. Cancel only dismisses it; confirm starts
        // CMemTransferRecord and then dismisses. This is the only place a transfer request is
        // made.
        ToBeConfirmedDialog toBeConfirmedDialog = new ToBeConfirmedDialog(mActivity, mobile, money);
        toBeConfirmedDialog.setOnClickListener2(() -> {
            //点击取消
            toBeConfirmedDialog.dismiss();
        });
        toBeConfirmedDialog.setOnClickListener(new ToBeConfirmedDialog.OnViewItemClick() {
            @Override
            public void click() {
                CMemTransferRecord(mobile, money);
                toBeConfirmedDialog.dismiss();
            }
        });

        toBeConfirmedDialog.show();
    }

    /**
     * 执行转账接口，至少符合转账条件
     * @param mobile
     * @param money
     */
    private void CMemTransferRecord(String mobile, String money) {

        //查询接口参数
        Map<String, Object> params = new HashMap<String, Object>();
        // Sender is the logged-in member id, the amount is the typed text, and the recipient is
        // the phone number.
        params.put("transferAccountsMemId", AppLoginControl.getMemId());
        params.put("transferAccountsMemMoney", money);
        params.put("tel", mobile);
        //执行转账接口
        String requestUrl = "https://api.example/369GPM/redPacket/CMemTransferRecord";

        HttpCallbackUtil<AllBean> listHttpCallback = new HttpCallbackUtil<AllBean>(this, AllBean.class) {

            @Override
            public void onDataSuccess(AllBean data) {
                String s = data.getMessage();
                // Success is decided only by the message text containing "success"; any other
                // message is shown as a failed transfer in the result dialog.
                if (s.contains("success")) {//转账成功
                    //UI变化
                    BigDecimal newBalance = new BigDecimal(balance).subtract(new BigDecimal(money)).setScale(2, RoundingMode.HALF_UP);
                    balance = newBalance.toString();
                    tv_balance.setText(balance);
                    EventBus.getDefault().post("转账成功");
                    //转账成功弹窗
                    TransferResultDialog transferResultDialog = new TransferResultDialog(IncomeTransferActivity.this.mActivity, true, "您可到账单中查看详情");
                    transferResultDialog.setOnClickListener(new TransferResultDialog.OnViewItemClick() {
                        @Override
                        public void click() {
                            transferResultDialog.dismiss();
                            finish();
                        }
                    });
                    transferResultDialog.show();
                } else {//转账失败
                    TransferResultDialog transferResultDialog = new TransferResultDialog(IncomeTransferActivity.this.mActivity, false, s);
                    transferResultDialog.setOnClickListener(new TransferResultDialog.OnViewItemClick() {
                        @Override
                        public void click() {
                            transferResultDialog.dismiss();
                        }
                    });
                    transferResultDialog.show();
                }

            }

            @Override
            public void onDataSuccessString(String objString) {
                super.onDataSuccessString(objString);
                JSONObject jsonObject = JSONObject.parseObject(objString);
            }

            @Override
            public void onFailure(VolleyError error) {
                super.onFailure(error);
                Log.e("返回信息", "onFailure: " + error.getMessage());
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Log.e("返回信息", "onFailure: " + strMsg + "------" + errorNo);

                TransferResultDialog transferResultDialog = new TransferResultDialog(IncomeTransferActivity.this.mActivity, false, strMsg);
                transferResultDialog.setOnClickListener(new TransferResultDialog.OnViewItemClick() {
                    @Override
                    public void click() {
                        transferResultDialog.dismiss();
                    }
                });
                transferResultDialog.show();
            }

        };
        listHttpCallback.setShowTs(false);
        RxVolley.jsonPost(requestUrl, new HttpParam(params).getHttpParams(), listHttpCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftVisibility(String message) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.e("拿到了返回值",""+requestCode);
        // The scanned text under "codedContent" is decrypted and parsed as JSON. "tel" fills the
        // phone field, which runs the phone watcher, and "shue" fills the amount only when the
        // decrypted text contains that key. Any exception is caught and printed, and fields set
        // before the failure keep their new values.
        if (requestCode==REQUEST_CODE&&data!=null){
            try {
                //处理扫描结果（在界面上显示）
                String scanResult=data.getStringExtra("codedContent");

                Log.e("二维码返回结果为：",scanResult);
                String encryptResDecrypt = ResaUtils.decrypt(scanResult, "REPLACE_WITH_KEY", "REPLACE_WITH_IV_");
                System.out.println("解密后："+encryptResDecrypt);
                JSONObject resData = JSONObject.parseObject(encryptResDecrypt);
                String shueRes = "";
                String tel = resData.getString("tel");
                System.out.println("解密后手机号："+resData.getString("tel"));
                input_phone.setText(tel);
                if (encryptResDecrypt.contains("shue")){
                    // The value passes through a Double before becoming text, so a scanned 5
                    // appears as "5.0".
                    shueRes = resData.getDouble("shue")+"";
                    System.out.println("解密后金额："+shueRes);
                    input_money.setText(shueRes);
                }
            }catch (Exception dataMismatchException){
                dataMismatchException.printStackTrace();
            }
        }
        // The base class is called after local handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
