/*
 * First-run gift prompt that loads an advertisement image and offers registration. onCreate sets
 * the layout, starts the ad query and wires two buttons. Only cancel clears the first-run flag
 * before closing; register opens the phone registration screen and then closes. The query posts
 * the app and resource numbers. On success, the image whose resNum equals SdkConstant.PARAM05 is
 * loaded with Glide, and an empty or missing list hides the image.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.game.sdk.SdkConstant;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.AppAdModel;
import com.brasaren.gameapp.ui.mine.login.PhoneRegisterActivityV1;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponGiftDialog extends Dialog {

    private Context mContext;
    private ImageView ivPhoto;

    public CouponGiftDialog(Context context) {
        super(context, R.style.dialog_transparent_bg);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_gif_first);
        initData();
        ivPhoto = findViewById(R.id.ivPhoto);

        findViewById(R.id.btnCancel).setOnClickListener(v -> {
            AppLoginControl.setFirstRun(false);
            dismiss();
        });

        findViewById(R.id.btnRegister).setOnClickListener(v -> {
            PhoneRegisterActivityV1.start(mContext);
            dismiss();
        });
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("appNum", "sampleApp");
        params.put("resNum", SdkConstant.PARAM05);
        HttpParam httpParams = new HttpParam(params);
        // The context is cast to Activity, so this dialog has to be built with an Activity
        // context.
        RxVolley.jsonPost("https://game.example/369GPM/adver/query", httpParams.getHttpParams(), new HttpCallbackUtil<AppAdModel>((Activity) mContext, AppAdModel.class) {

            @Override
            public void onDataSuccess(AppAdModel data) {
                showAdver(data.getData());
            }
        });
    }

    private void showAdver(List<AppAdModel> data) {
        if (data == null || data.isEmpty()) {
            ivPhoto.setVisibility(View.GONE);
            return;
        }

        String resUrl = null;
        // The first matching entry wins; if none matches, resUrl stays null and Glide is handed a
        // null model.
        for (AppAdModel item : data) {
            if (SdkConstant.PARAM05.equals(item.getResNum())) {
                resUrl = item.getResUrl();
                break;
            }
        }

        Glide.with(ivPhoto.getContext())
                .load(resUrl)
                .skipMemoryCache(true)
                .into(ivPhoto);
    }
}
