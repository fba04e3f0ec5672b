/*
 * Lets a logged-in user send the zhuce/cancell request for their member id and then logs them out.
 * Tapping iv_select toggles isSelect, and iv_querenzhuxiao opens OffPopup only while isSelect is
 * set. The popup's confirm button calls writeOff, which sends the request. When the server answers
 * through onDataSuccess, logout posts user/logout, and its callback clears the local login state
 * and notifies EventBus subscribers. iv_titleLeft and iv_fangqizhuxiao both just finish the
 * activity.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.control.LoginControl;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.NetworkUtils;
import com.brasaren.gameapp.util.PermissionUtil;

import org.greenrobot.eventbus.EventBus;

public class WriteOffActivity extends ImmerseActivity {


    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;

    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.iv_querenzhuxiao)
    ImageView iv_querenzhuxiao;
    /**
     * Starts false for each new instance and is not written to savedInstanceState, so recreating
     * the activity resets it. Only iv_select clicks change it.
     */
    private boolean isSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_off);
        // bind must follow setContentView so the @BindView ids exist in the inflated layout.
        // initView then uses tvTitleName and iv_icon.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleName.setText("注销账号");
        // scale the image height to a fixed ratio of its width once laid out
        iv_icon.post(new Runnable() {
            @Override
            public void run() {
                // With a width of 300 the height becomes (int) 802.8 = 802, because the cast
                // truncates rather than rounds. requestLayout makes the new height take effect.
                int width = iv_icon.getWidth();
                iv_icon.getLayoutParams().height = (int) (width * 2.676);
                iv_icon.requestLayout();
            }
        });
    }

    @OnClick({R.id.iv_titleLeft, R.id.iv_fangqizhuxiao, R.id.iv_querenzhuxiao,R.id.iv_select})
    public void onClick(View view) {
        // Every click from any of the four ids returns early when CustomClick.onClick() returns
        // false.
        if (!CustomClick.onClick())
            return;
        switch (view.getId()) {
            case R.id.iv_titleLeft:
            case R.id.iv_fangqizhuxiao:
                finish();
                break;
            case R.id.iv_querenzhuxiao:
                if (!isSelect) {
                    ToastUtils.showShort("请勾选同意按钮");
                    return;
                }
                // This only shows the popup; no request is sent until the popup's tv_confirm is
                // tapped.
                XPopup.Builder builder = new XPopup.Builder(this);
                builder.popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                        .autoOpenSoftInput(true).asCustom(new WriteOffActivity.OffPopup(this)).show();
                break;
            case R.id.iv_select:
                // Each tap flips isSelect and swaps both the checkbox image and the confirm image
                // together, so the confirm image always matches the current state.
                if (!isSelect) {
                    isSelect = true;
                    iv_select.setImageResource(R.mipmap.zhuxiaoxuanzhong);
                    iv_querenzhuxiao.setImageResource(R.mipmap.querenzhuxiaobt);
                }else{
                    isSelect = false;
                    iv_select.setImageResource(R.mipmap.zhuxiaoweixuanzhong);
                    iv_querenzhuxiao.setImageResource(R.mipmap.zhuxiaoweixuanzhongqueren);
                }
                break;
        }
    }

    public void writeOff() {
        // Checks login first and then connectivity. Each failing check shows its own toast and
        // sends nothing.
        if (AppLoginControl.isLogin()) {
            if (NetworkUtils.isNetworkConnected(mActivity)) {
                HttpParams httpParams = AppApi.getCommonHttpParams("zhuce/cancell");
                httpParams.put("memId", AppLoginControl.getMemId());
                NetRequest.request(this)
                        .setParams(httpParams)
                        .get(AppApi.getUrl("zhuce/cancell"),
                                new HttpJsonCallBackDialog<Object>() {
                                    @Override
                                    public void onDataSuccess(Object data) {
                                        ToastUtils.showShort("注销申请成功");
                                        logout();
                                    }

                                    @Override
                                    public void onJsonSuccess(int code, String msg, String strJson) {
                                        ToastUtils.showShort(msg);
                                    }

                                    @Override
                                    public void onFailure(int errorNo, String strMsg, String strJson) {
                                        ToastUtils.showShort(strMsg);
                                    }
                                });
            } else {
                ToastUtils.showShort("请检查网络状态");
            }
        } else {
            ToastUtils.showShort("请先登录");
        }
    }

    private void clearLocalLogin() {
        // Clears login data in both LoginControl and AppLoginControl, removes the stored member id
        // and sets the first-run flag to false. It then posts two events to the default EventBus
        // for its subscribers.
        LoginControl.clearLogin();
        AppLoginControl.clearLogin();
        AppLoginControl.clearMemId();
        AppLoginControl.setFirstRun(false);
        EventBus.getDefault().post(new TaskEvent("10000"));
        EventBus.getDefault().post("11112");
    }

    /**
     * Sends the server logout. Local login state is cleared in onDataSuccess and in onFailure, so
     * the user is logged out locally even if the call fails.
     */
    private void logout() {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // The request body is an empty BaseRequestBean serialized with Gson. The callback takes
        // its auth key from the same HttpParamsBuild whose params are posted.
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));
        HttpCallbackDecode<BaseRequestBean> callback = new HttpCallbackDecode<BaseRequestBean>(mContext, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(BaseRequestBean data) {
                clearLocalLogin();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                clearLocalLogin();
            }
        };

        callback.setShowTs(false);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        String url = AppApi.getUrl("user/logout");
        RxVolley.post(url, httpParamsBuild.getHttpParams(), callback);

        // The permission request, with request code 18, follows the post call directly and does
        // not depend on the logout outcome.
        if (PermissionUtil.isLacksOfPermission(PermissionUtil.PERMISSION[0])) {
            ActivityCompat.requestPermissions(this, PermissionUtil.PERMISSION, 18);
        }
    }

    /**
     * A non-static inner class, so its buttons can call writeOff on the enclosing activity.
     */
    public class OffPopup extends CenterPopupView {
        public OffPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // findViewById searches the popup_off layout returned by getImplLayoutId. That layout
            // must contain tv_cancel and tv_confirm, or setOnClickListener is called on null.
            findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CustomClick.onClick())
                        return;
                    dismiss();
                }
            });
            findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CustomClick.onClick())
                        return;
                    // writeOff is started before dismiss, and its checks and network callbacks
                    // carry on after the popup is gone.
                    writeOff();
                    dismiss();
                }
            });

        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_off;
        }
    }
}
