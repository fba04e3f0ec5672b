/*
 * Asks the server whether the logged-in member has a mobile number on record and reports the
 * answer through a listener. It calls exist() when the reply's data field equals the success text,
 * and noExist() for any other reply or for a failed request. The listener can be given in the
 * constructor or replaced later with the setter. Whichever listener is held when the reply arrives
 * is the one called.
 */
package com.brasaren.gameapp.ui.mine.login.utils;

import android.content.Context;
import android.util.Log;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.model.UserMobileBean;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.Map;

public class CheckPhoneUtils {

    public CheckPhoneListener onListener;

    public void setCheckPhoneListener(CheckPhoneListener listener){
        this.onListener = listener;
    }

    private Context context;

    public CheckPhoneUtils(Context context, CheckPhoneListener listener) {
        this.context = context;
        onListener = listener;
    }

    public void checkPhone() {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("memId", AppLoginControl.getMemId());

        RxVolley.jsonPost("https://api.example/369GPM//mobilePhone/getUsermobile", new HttpParam(mapParams).getHttpParams(), new HttpCallbackUtil<UserMobileBean>(context, UserMobileBean.class) {

            @Override
            public void onDataSuccess(UserMobileBean data) {
                // Only this exact text counts as a number on record; a null data field or any
                // other text is treated as no number.
                if (data.data != null && data.data.equals("成功")) {
                    if (onListener != null) {
                        onListener.exist();
                    }
                } else {
                    if (onListener != null) {
                        onListener.noExist();
                    }
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                // The base handler runs first, then the listener gets noExist, so callers cannot
                // tell a failed request from a missing number.
                super.onFailure(errorNo, strMsg);
                if (onListener != null) {
                    onListener.noExist();
                }
                Log.e("检查手机号", "onFailure: " + errorNo + "----" + strMsg);
            }
        });
    }

    public interface CheckPhoneListener {
        void exist();

        void noExist();
    }
}
