/*
 * Shows two contact icons and wires them to help info fetched from the server. When the lazy view
 * is created, getAboutUsInfo posts an empty BaseRequestBean to system/get_help_info. A successful
 * decoded reply goes to updateServiceInfoData, which stores the telephone string and the first qq
 * entry in fields. The click handler reads those fields later, so a tap before the reply arrives
 * finds jump_qq empty and tel still null.
 */
package com.brasaren.gameapp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.log.L;
import com.liang530.system.BasePhone;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.ServiceQqAdapter;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.HelpInfoBean;
import com.brasaren.gameapp.util.CustomClick;

public class ServiceFragment extends AutoLazyFragment {


    @BindView(R.id.iv_qq)
    ImageView iv_qq;
    @BindView(R.id.iv_tel)
    ImageView iv_tel;

    private String qq="";
    private String jump_qq="";
    private String qq_type ="2";

    private String tel;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_service);

        setupUI();
    }

    private void setupUI() {
        getAboutUsInfo();
    }


    /**
     * A null help is ignored. tel is overwritten even when the bean's value is null. qq and
     * jump_qq change only when the array has at least one element, so an empty array keeps the
     * earlier values. Example: getQq() returning {"a","b"} sets both fields to "a".
     */
    public void updateServiceInfoData(HelpInfoBean help){
        if (help==null)return;
        tel = help.getTel();
        if (help.getQq()!=null && help.getQq().length>0) {
            qq = help.getQq()[0];
            jump_qq=help.getQq()[0];
        }
    }

    private void getAboutUsInfo() {
        BaseRequestBean baseRequestBean = new BaseRequestBean();

        // The request body is the JSON of an empty BaseRequestBean. The build's auth key is handed
        // to the callback so it can decode the reply.
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(baseRequestBean));

        HttpCallbackDecode<HelpInfoBean> mCallBack = new HttpCallbackDecode<HelpInfoBean>(mContext, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(HelpInfoBean data) {
                if (data != null) {
                    updateServiceInfoData(data);
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                L.e(TAG, errorNo + " " + strMsg);
            }
        };
        // Toasts, the loading dialog and its cancel option are all turned off, so the fetch shows
        // no feedback and failures only reach the log.
        mCallBack.setShowTs(false);
        mCallBack.setLoadingCancel(false);
        mCallBack.setShowLoading(false);
        Log.e("222222222", GsonUtil.getGson().toJson(baseRequestBean));
        RxVolley.post(AppApi.getUrl("system/get_help_info"), httpParamsBuild.getHttpParams(), mCallBack);
    }



    @OnClick({R.id.iv_qq,R.id.iv_tel})
    public void onClick (View view){
        // A tap that CustomClick.onClick() rejects does nothing for either icon.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()){
            case R.id.iv_qq:
                // jump_qq stays empty until help info with a non-empty qq array has arrived, and
                // until then the tap is ignored.
                if (TextUtils.isEmpty(jump_qq))
                    return;
                ServiceQqAdapter.openQq(mContext, jump_qq);
                break;
            case R.id.iv_tel:
                // tel is passed as whatever updateServiceInfoData last stored.
                BasePhone.callDial(mContext, tel);
                break;
        }
    }




}
