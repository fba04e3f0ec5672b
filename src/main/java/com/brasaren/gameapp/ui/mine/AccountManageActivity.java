/*
 * Shows the logged-in member's account screen (nickname, avatar, bound phone and email,
 * identity-verification state) and opens the screens that change each one. Every onResume reloads
 * the profile through user/detail and the verification state through User/getById, so edits made
 * in other screens show up on return. The collection QR flow runs from the QR row click to
 * CheckPhoneUtils, then isCheck, then optionally UniAccountHelper.mobileAuth and shanYanPhone,
 * then getQRC, and finally popMyInfoCode. The popup, onActivityResult and getQRC share the money,
 * QRCImage and QRCImage2 fields and the popup's view fields. EventBus is registered in onCreate
 * and unregistered in onDestroy so that cropped avatar images can arrive and be uploaded.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.game.sdk.util.SPUtils;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.VolleyError;
import com.liang530.control.LoginControl;
import com.liang530.photopicker.beans.SelectPhotoEvent;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.GlideDisplay;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.unicom.xiaowo.account.shield.ResultListener;
import com.unicom.xiaowo.account.shield.UniAccountHelper;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.AdOpenBean;
import com.brasaren.gameapp.model.AddressList;
import com.brasaren.gameapp.model.QRCCodeBean;
import com.brasaren.gameapp.model.ShanYanBean;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.model.UpdateNickNameRequest;
import com.brasaren.gameapp.model.UserInFoDetailBean;
import com.brasaren.gameapp.model.UserInfoResultBean;
import com.brasaren.gameapp.ui.AutnNameActivity;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.dialog.UnBindDialog;
import com.brasaren.gameapp.ui.dialog.UpdateTextDialogUtil;
import com.brasaren.gameapp.ui.gamepay.SelectPhotoCropActivity;
import com.brasaren.gameapp.ui.mine.login.AuthPhoneActivity;
import com.brasaren.gameapp.ui.mine.login.BindPhoneActivity;
import com.brasaren.gameapp.ui.mine.login.UpdatePwdActivity;
import com.brasaren.gameapp.ui.mine.login.utils.CheckPhoneUtils;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.PermissionUtil;
import com.brasaren.gameapp.util.SaveNetPhotoUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户管理
 */

public class AccountManageActivity extends ImmerseActivity {

    @BindView(R.id.tv_phone_status)
    TextView tvPhoneStatus;
    @BindView(R.id.huo_sdk_rl_title)
    RelativeLayout huoSdkRlTitle;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_titleRight)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_down)
    ImageView ivTitleDown;
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.ll_updateName)
    LinearLayout llUpdateName;
    @BindView(R.id.iv_mineHead)
    RoundedImageView ivMineHead;

    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.rl_updateHeadImg)
    LinearLayout rlUpdateHeadImg;
    @BindView(R.id.authEdit)
    TextView authEdit;
    @BindView(R.id.ll_updatePwd)
    LinearLayout llUpdatePwd;
    @BindView(R.id.activity_account_manage)
    LinearLayout activityAccountManage;
    @BindView(R.id.tv_bindMobile)
    TextView tvBindMobile;
    @BindView(R.id.ll_bind_phone)
    LinearLayout llBindPhone;
    @BindView(R.id.tv_email_status)
    TextView tvEmailStatus;
    @BindView(R.id.ll_bind_email)
    LinearLayout llBindEmail;
    @BindView(R.id.tv_bindEmail)
    TextView tvBindEmail;
    /**
     * Created once in setupUI and reused for every nickname dialog.
     */
    private UpdateTextDialogUtil updateTextDialogUtil;
    /**
     * Built in onCreate with an empty listener; the QR row click installs the listener that
     * actually reacts.
     */
    CheckPhoneUtils checkPhoneUtils;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.tv_QR_code_status)
    TextView tvQRCodeStatus;
    @BindView(R.id.ll_bind_QR_code)
    LinearLayout llBindQRCode;
    /**
     * Popup built by popMyInfoCode; the popup's close button dismisses it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Image view inside the popup; null until popMyInfoCode has inflated the popup, and
     * getQRC(false) and onActivityResult load into it.
     */
    private ImageView ivCode;
    /**
     * URL of the QR image being shown: the plain code from getQRC, or the amount-specific code
     * copied in by onActivityResult; the save button always saves this URL.
     */
    private String QRCImage;
    /**
     * URL of the amount-specific QR image; empty when no amount is set, and together with money it
     * decides which image is loaded.
     */
    private String QRCImage2 = "";
    @BindView(R.id.QR_code)
    ImageView QR_code;
    private String mobile;
    /**
     * Amount returned by SetAmountActivity; empty means no amount, which setMoney uses to choose
     * the label and visibility.
     */
    private String money = "";
    /**
     * These three popup views are assigned only in popMyInfoCode, so setMoney needs the popup to
     * have been inflated first.
     */
    private TextView money_tv;
    private LinearLayout money_linear;
    private TextView set_amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        // Binding must happen before setupUI, which writes to bound views.
        ButterKnife.bind(this);
        // Registration lets onSelectPhotoEvent receive cropped avatar images; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        setupUI();
        checkPhoneUtils = new CheckPhoneUtils(this, new CheckPhoneUtils.CheckPhoneListener() {

            @Override
            public void exist() {

            }

            @Override
            public void noExist() {

            }
        });
    }

    private void setupUI() {
        tvTitleName.setText("账号管理");
        tvTitleRight.setVisibility(View.GONE);
        llBindEmail.setVisibility(View.GONE);
        // The text is set although the view was just hidden, so the title bar shows no right-hand
        // button.
        tvTitleRight.setText("退出");
        updateTextDialogUtil = new UpdateTextDialogUtil();
        // updateNickName passes this tag as the dialog's starting text, so it must not be null;
        // nothing else in this class changes it, so the dialog opens empty.
        tvNickName.setTag("");
    }

    private void isCheck() {

        // The loading indicator is hidden in the success branches below or inside getQRC once the
        // code arrives.
        showLoading("");
        MobclickAgent.onEvent(mActivity, "JB_Immediate_sy");
        //查询是否开启闪验功能
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        RxVolleyCache.jsonPost("https://game.host.example/369GPM/query/isShanYan", new HttpParam(params).getHttpParams(),
                new HttpCallbackUtil<AdOpenBean>(mActivity, AdOpenBean.class) {
                    @Override
                    public void onDataSuccess(AdOpenBean bean) {
                        // A data value of 0 shows a confirmation dialog for phone-number
                        // verification first; any other value skips straight to fetching the QR
                        // code and opening the popup.
                        if (bean.data == 0) {
                            hideLoading();
                            final UnBindDialog dialog = new UnBindDialog(mActivity);
                            dialog.setOnClickListener2(() -> dialog.dismiss());
                            dialog.setOnClickListener(new UnBindDialog.OnViewItemClick() {
                                @Override
                                public void click() {
                                    hideLoading();
                                    // The result string is JSON whose resultData field is itself a
                                    // JSON string, so it is parsed twice: accessCode comes from
                                    // the inner object and operatorType from the outer one. Any
                                    // parse failure, including a missing resultData (optString
                                    // gives "" and new JSONObject("") throws), ends in the failure
                                    // toast.
                                    UniAccountHelper.getInstance().mobileAuth(5000, new ResultListener() {
                                        @Override
                                        public void onResult(String result) {
                                            try {
                                                JSONObject resultObj = new JSONObject(result);
                                                String resultCode = resultObj.optString("resultCode");
                                                String resultData = resultObj.optString("resultData");
                                                JSONObject resultDataObj = new JSONObject(resultData);
                                                String accessCode = resultDataObj.optString("accessCode");
                                                String operatorType = resultObj.optString("operatorType");
                                                shanYanPhone(accessCode, operatorType, 0);

                                            } catch (Exception e) {
                                                showToast("号码认证失败");
                                            }
                                        }
                                    });
                                    // The dialog closes as soon as the request is started and does
                                    // not wait for the result listener.
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();

                        } else {
                            MobclickAgent.onEvent(mContext, "JB_Immediate_withdrawal");
                            // true makes getQRC open the popup once the code arrives.
                            getQRC(true);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        com.liang530.log.T.s(AccountManageActivity.this, msg);
                    }
                });
    }

    /**
     * Sends the access code and operator type from mobileAuth, plus the fixed platform value
     * "C_ANDROID", for the server to compare against the member's bound number.
     */
    private void shanYanPhone(String accessCode, String operatorType, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        params.put("accessCode", accessCode);
        params.put("operatorType", operatorType);
        params.put("type", "C_ANDROID");
        RxVolleyCache.jsonPost("https://game.host.example/369GPM/query/verifyMobile", new HttpParam(params).getHttpParams(),
                new HttpCallbackUtil<ShanYanBean>(mActivity, ShanYanBean.class) {
                    @Override
                    public void onDataSuccess(ShanYanBean bean) {
                        // The payload is a JSON string nested inside the bean, and isVerify is
                        // read from it.
                        String data = bean.data.getData();
                        int isVerify = 0;
                        try {
                            JSONObject object = new JSONObject(data);
                            isVerify = object.getInt("isVerify");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // isVerify 0 continues to the QR popup; 1 shows a numbers-differ toast;
                        // any other value shows a verification-error toast.
                        if (isVerify == 0) {
                            hideLoading();
                            getQRC(true);

                        } else if (isVerify == 1) {
                            com.liang530.log.T.s(mActivity, "电话号码不一致");
                        } else {
                            com.liang530.log.T.s(mActivity, "手机号码验证错误");
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);

                    }
                });
    }

    /**
     * Fetches the member's collection code and bound mobile. With b true the popup is opened
     * afterwards; with b false only the image inside the already open popup is reloaded.
     */
    private void getQRC(boolean b) {
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        HttpCallbackUtil<QRCCodeBean> qrcCodeUtil =
                new HttpCallbackUtil<QRCCodeBean>(AccountManageActivity.this, QRCCodeBean.class) {
                    @Override
                    public void onDataSuccess(QRCCodeBean bean) {
                        hideLoading();
                        QRCCodeBean.DataBean data = bean.getData();
                        // The mobile number is kept for the save file name and for
                        // SetAmountActivity, and it is also shown in the phone row.
                        mobile = data.getMobile();
                        tvBindMobile.setText(mobile);
                        // QRCImage is rebuilt from the returned file name on every call, so after
                        // the amount is cleared the plain code is shown and saved again.
                        QRCImage = "http://game.host.example/3699GamePic/" + data.getQRC();
                        Log.e("@@@生成二维码地址", QRCImage + "");
                        if (b) {
                            popMyInfoCode();
                        } else if (!StringUtils.isEmpty(money) && !StringUtils.isEmpty(QRCImage2)) {
                            Glide.with(AccountManageActivity.this)
                                    .load(QRCImage2)
                                    .into(ivCode);
                        } else {
                            Glide.with(AccountManageActivity.this)
                                    .load(QRCImage)
                                    .into(ivCode);
                        }
                    }

                    @Override
                    public void onDataSuccessString(String result) {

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
                        Log.e("生成二维码", "onFailure: " + strMsg);
                    }
                };
        // With toasts on, server error messages are shown to the user by the callback.
        qrcCodeUtil.setShowTs(true);
        // Uses RxVolley directly rather than the RxVolleyCache wrapper used by the other posts
        // here.
        RxVolley.jsonPost("https://game.host.example/369GPM/redPacket/getMemBersCollectionQRC", new HttpParam(params).getHttpParams(), qrcCodeUtil);
    }

    private void popMyInfoCode() {
        // The popup's views are stored in fields so that setMoney, onActivityResult and
        // getQRC(false) can update them while the popup is open.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_qrc_code, null);
        money_linear = view.findViewById(R.id.money_linear);
        money_tv = view.findViewById(R.id.money_tv);
        ivCode = view.findViewById(R.id.ivCode);
        set_amount = view.findViewById(R.id.Set_amount);
        // Same image choice as in getQRC: show the amount image only when both the amount and its
        // URL are set, otherwise the plain code.
        if (!StringUtils.isEmpty(money) && !StringUtils.isEmpty(QRCImage2)) {
            Glide.with(this)
                    .load(QRCImage2)
                    .into(ivCode);
        } else {
            Glide.with(this)
                    .load(QRCImage)
                    .into(ivCode);
        }

        // Syncs the amount row and button label with the current money value, so a popup reopened
        // after an amount was set still shows the clear label.
        setMoney();

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        view.findViewById(R.id.Save_to_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves whichever URL QRCImage holds, which is the amount image after
                // onActivityResult. The file name is the mobile number plus "QRCode.jpg"; for
                // example, mobile "123" gives "123QRCode.jpg".
                SaveNetPhotoUtils.savePhoto(AccountManageActivity.this, QRCImage, mobile + "QRCode.jpg");

            }
        });
        view.findViewById(R.id.View_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordDetailActivity.start(AccountManageActivity.this);
            }
        });
        set_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setMoney writes only two labels, and only the empty-amount label contains "设置",
                // so this check tells whether the button currently sets or clears the amount.
                if (set_amount.getText().toString().contains("设置")) {
                    Intent intent = new Intent(AccountManageActivity.this, SetAmountActivity.class);
                    intent.putExtra("type", true);
                    intent.putExtra("mobile", mobile);
                    // Request code 100 is the one onActivityResult checks when it reads the amount
                    // and image back.
                    startActivityForResult(intent, 100);
                } else {
                    money_linear.setVisibility(View.GONE);
                    set_amount.setText("设置数额");
                    money = "";
                    QRCImage2 = "";
                    // The state was reset just above, so the refetch loads the plain code into the
                    // popup that is already open.
                    getQRC(false);
                }
            }
        });
        // A full-screen popup; llBindPhone serves only as the anchor view that gives it a window
        // to attach to.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(llBindPhone, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful SetAmountActivity result is handled. The popup was open when that
        // screen started, so ivCode and the amount views already exist.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            money = data.getStringExtra("money");
            QRCImage2 = data.getStringExtra("QRCImage");
            // QRCImage is overwritten too, so the save button stores the amount image that is now
            // displayed.
            QRCImage = data.getStringExtra("QRCImage");
            setMoney();
            Glide.with(AccountManageActivity.this)
                    .load(QRCImage2)
                    .into(ivCode);
        }
    }

    /**
     * Toggles between the amount-free state (row hidden, set label) and the amount state (row
     * shown with the value, clear label).
     */
    private void setMoney() {
        if (StringUtils.isEmpty(money)) {
            money_linear.setVisibility(View.GONE);
            set_amount.setText("设置数额");
        } else {
            money_linear.setVisibility(View.VISIBLE);
            money_tv.setText(money);
            set_amount.setText("清除数额");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so changes made in the bind, password or verification screens
        // appear when the user returns here.
        getUserInfoData();
        getAuth();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountManageActivity.class));
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, AccountManageActivity.class);
    }


    private void getUserInfoData() {
        BaseRequestBean requestBean = new BaseRequestBean();
        // An empty request bean is serialized to JSON; HttpParamsBuild signs it, and its auth key
        // is handed to HttpCallbackDecode to decode the reply.
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<UserInfoResultBean> callback = new HttpCallbackDecode<UserInfoResultBean>(mActivity, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(UserInfoResultBean data) {
                if (data != null) {
                    updateUserInfoData(data);
                }
            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        // The request runs silently with no loading dialog, but any error is still shown as a
        // toast.
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/detail"), httpParamsBuild.getHttpParams(), callback);
    }

    /**
     * Fills the profile views. The 0/1 tags written on the phone and email status views are what
     * onClick reads to choose between the bind and change flows.
     */
    private void updateUserInfoData(UserInfoResultBean data) {
        tvNickName.setText(data.getNickname());
        GlideDisplay.display(ivMineHead, data.getPortrait(), R.mipmap.ic_launcher);

        if (TextUtils.isEmpty(data.getMobile())) {
            //未绑定手机号
            tvBindMobile.setText("未设置");
            tvPhoneStatus.setText("绑定手机号");
            tvPhoneStatus.setTag(0);
            // The QR-code icon is shown only when a phone number is bound.
            QR_code.setVisibility(View.GONE);
        } else {
            //已绑定手机号
            QR_code.setVisibility(View.VISIBLE);
            tvBindMobile.setText(data.getMobile());
            tvPhoneStatus.setText("修改手机号");
            tvPhoneStatus.setTag(1);
        }

        if (TextUtils.isEmpty(data.getEmail())) {
            //未绑定邮箱
            tvBindEmail.setText("未设置");
            tvEmailStatus.setText("绑定邮箱");
            tvEmailStatus.setTag(0);
        } else {
            //已绑定邮箱
            tvBindEmail.setText(data.getEmail());
            tvEmailStatus.setText("修改邮箱");
            tvEmailStatus.setTag(1);
        }
    }

    /**
     * Stays null until getAuth succeeds; the verification row click falls back to Idauth 0 in that
     * case.
     */
    private UserInFoDetailBean userDetail;

    private void getAuth() {
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());

        HttpCallbackUtil<UserInFoDetailBean> util = new HttpCallbackUtil<UserInFoDetailBean>(this, UserInFoDetailBean.class) {
            @Override
            public void onDataSuccess(UserInFoDetailBean bean) {
                userDetail = bean;
                // The identity flag and birth date are also stored in AppLoginControl so other
                // screens can read them.
                AppLoginControl.setIsIdentity(bean.getData().getIsIdentity());//改变认证判断
                AppLoginControl.setDateOfBirth(bean.getData().getDateOfBirth());//存储生日
                // An isIdentity of 0 shows the unverified label in blue; any other value shows the
                // verified label in gray.
                if (bean.getData().getIsIdentity() == 0) {
                    authEdit.setText("未认证");
                    authEdit.setTextColor(Color.parseColor("#42B5FF"));
                } else {
                    authEdit.setText("已认证");
                    authEdit.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void onDataSuccessString(String result) {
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
        util.setShowTs(true);
        RxVolley.jsonPost("https://game.host.example/369GPM/User/getById", new HttpParam(params).getHttpParams(), util);
    }


    @OnClick({R.id.iv_titleLeft, R.id.tv_logout, R.id.ll_bind_phone, R.id.ll_bind_email, R.id.rl_updateHeadImg
            , R.id.ll_updateName, R.id.ll_updatePwd, R.id.ll_auth_name, R.id.ll_bind_QR_code, R.id.ll_writeOff})
    public void onClick(View view) {
        // When CustomClick.onClick() returns false, the click is dropped before any branch runs.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft://返回
                finish();
                break;
            case R.id.tv_logout:
                logout();
                break;
            case R.id.ll_bind_phone:
                // The tag is null before the first profile load and 0 when no phone is bound; both
                // open the bind screen. Only tag 1 opens the change flow, passing along the
                // current number.
                if (tvPhoneStatus.getTag() != null && (int) tvPhoneStatus.getTag() == 1) {
                    AuthPhoneActivity.start(mContext,tvBindMobile.getText().toString());
                } else {
                    BindPhoneActivity.start(mContext);
                }
                break;
            case R.id.ll_bind_email:

                break;
            case R.id.rl_updateHeadImg:
                // The "headimg" flag is what onSelectPhotoEvent filters on, so the cropped 130 by
                // 130 oval image comes back to this screen.
                SelectPhotoCropActivity.startAndCropOval(mContext, "headimg", R.color.text_black, 130, 130);
                break;
            case R.id.ll_updateName:
                updateNickName();
                break;
            case R.id.ll_updatePwd:
                UpdatePwdActivity.start(mContext);
                break;
            case R.id.ll_auth_name:
                if (userDetail != null) {
                    Intent intent = new Intent(this, AutnNameActivity.class);
                    intent.putExtra("Idauth", userDetail.getData().getIsIdentity());
                    intent.putExtra("realName", userDetail.getData().getRealName());
                    intent.putExtra("reaiId", userDetail.getData().getIdentityNumber());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, AutnNameActivity.class);
                    intent.putExtra("Idauth", 0);
                    startActivity(intent);
                }
                break;
            case R.id.ll_writeOff:
                // The default MMKV store is cleared before the write-off screen opens.
                MMKV.defaultMMKV().clearAll();
                startActivity(new Intent(this, WriteOffActivity.class));
                break;
            case R.id.ll_bind_QR_code:
                // exist() starts the verification and QR flow through isCheck; noExist() sends the
                // user to bind a phone first.
                checkPhoneUtils.checkPhone();
                checkPhoneUtils.setCheckPhoneListener(new CheckPhoneUtils.CheckPhoneListener() {
                    @Override
                    public void exist() {
                        isCheck();
                    }

                    @Override
                    public void noExist() {
                        Intent intent = new Intent(mActivity, BindPhoneActivity.class);
                        startActivity(intent);
                    }
                });
                break;

        }
    }

    private void logout() {
        showLoading("正在退出");
        // Local MMKV data is cleared straight away, before the server answers; on failure the
        // callback only hides the loading indicator.
        MMKV.defaultMMKV().clearAll();
        BaseRequestBean requestBean = new BaseRequestBean();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<BaseRequestBean> callback = new HttpCallbackDecode<BaseRequestBean>(mContext, httpParamsBuild.getAuthkey()) {
            @Override
            public void onFailure(String errorNo, String strMsg) {
                hideLoading();
            }

            @Override
            public void onDataSuccess(BaseRequestBean data) {
                // On success, login state is cleared in both login controls along with the member
                // id, other subscribers are notified through two EventBus posts, two preference
                // entries are reset, and the screen closes.
                LoginControl.clearLogin();
                AppLoginControl.clearLogin();
                AppLoginControl.clearMemId();
                AppLoginControl.setFirstRun(false);
                EventBus.getDefault().post(new TaskEvent("10000"));
                EventBus.getDefault().post("11112");
                SPUtils.put("bind_alipay", "");
                SPUtils.remove("DATE");
                finish();
            }

        };
        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/logout"), httpParamsBuild.getHttpParams(), callback);
        // This runs right after the logout request is posted, whatever its outcome, and requests
        // the permission set with request code 18 when the first permission is missing.
        if(PermissionUtil.isLacksOfPermission(PermissionUtil.PERMISSION[0])){
            ActivityCompat.requestPermissions(AccountManageActivity.this, PermissionUtil.PERMISSION, 18);
        }
    }


    /**
     * 上传照片回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPhotoEvent(SelectPhotoEvent event) {
        // Only events flagged "headimg" (the flag passed when the crop screen starts) are handled,
        // and a null path is ignored. The local file is displayed before uploading so the avatar
        // changes at once.
        if ("headimg".equals(event.flag)) {
            if (event.imagePath != null) {
                GlideDisplay.display(ivMineHead, new File(event.imagePath));
                //上传图片
                updateHeadImage(new File(event.imagePath));
            }
        }
    }

    /**
     * 修改头像
     */
    private void updateHeadImage(File uploadFile) {
        // Common signed parameters for the endpoint, with the image file added under "portrait";
        // on success the file is shown again and a toast confirms the upload.
        HttpParams params = AppApi.getCommonHttpParams("user/portrait/update");
        params.put("portrait", uploadFile);
        NetRequest.request(this).setParams(params).post(AppApi.getUrl("user/portrait/update"), new HttpJsonCallBackDialog<AddressList>() {
            @Override
            public void onDataSuccess(AddressList bean) {
                com.liang530.log.T.s(mContext, "上传成功");
                GlideDisplay.display(ivMineHead, uploadFile);
            }
        });
    }

    /**
     * 修改昵称
     */
    private void updateNickName() {
        updateTextDialogUtil.showExchangeDialog(mContext, "昵称修改", tvNickName.getTag().toString(), new UpdateTextDialogUtil.UpdateTextDialogListener() {
            @Override
            public void ok(String content) {
                // Trimmed text is compared against the current nickname, and an unchanged name
                // sends no request. For example, if the current name is "Bob" and the input is "
                // Bob ", both trim to "Bob" and the method returns.
                if (tvNickName.getText().toString().trim().equals(content.trim())) {
                    return;
                }
                submitUpdateNickName(content);
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * 提交修改昵称
     */
    private void submitUpdateNickName(String newNickName) {
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        // The name is sent as typed, without trimming.
        params.put("name", newNickName);
        RxVolleyCache.jsonPost("https://game.host.example/369GPM/query/updateWxName", new HttpParam(params).getHttpParams(),
                new HttpCallbackUtil<UpdateNickNameRequest>(mActivity, UpdateNickNameRequest.class) {
                    @Override
                    public void onDataSuccess(UpdateNickNameRequest bean) {
                        // The label changes only when data equals the server's success string; any
                        // other value leaves it untouched and shows no message.
                        if (bean.data.equals("成功")) {
                            com.liang530.log.T.s(mContext, "修改成功");
                            tvNickName.setText(newNickName);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // The server's failure message is shown as a toast.
                        com.liang530.log.T.s(mContext, msg);
                    }
                });
    }
}
