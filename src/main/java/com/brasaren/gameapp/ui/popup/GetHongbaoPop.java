/*
 * Shows a red-packet reward popup with an amount and a coin count. When SPUtils holds a cached
 * packet under "bind_alipay", the popup fills its texts from that JSON. Otherwise it posts to the
 * server, caches the returned data together with today's date, and then fills the texts. A loading
 * indicator is shown on entry and hidden on every path, and a failed request shows the error
 * message and closes the popup.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.util.SPUtils;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.HongBaoBean;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.util.DateUtil;
import com.brasaren.gameapp.util.LoadingUtils;

import java.util.HashMap;

public class GetHongbaoPop extends CenterPopupView {
    /**
     * Assigned in onCreate before requestHongBaoData runs, because the network callbacks write to
     * them.
     */
    private TextView tvTitle, tvAmount;

    private Context context;

    public GetHongbaoPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bao_hong_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Shown before either branch; the cache branch hides it at once, and the network branch
        // hides it in onDataSuccess or onFailure.
        LoadingUtils.getInstance(context).showLoading();
        tvTitle = findViewById(R.id.tv_title_two);
        tvAmount = findViewById(R.id.tv_amount);
        // This key holds the DataBean JSON that requestHongBaoData writes; only an empty value
        // leads to a network request.
        String bind_alipay = (String) SPUtils.get("bind_alipay", "");
        if (!TextUtils.isEmpty(bind_alipay)) {
            Gson gson = new Gson();
            HongBaoBean.DataBean hongbaoBean = gson.fromJson(bind_alipay, HongBaoBean.DataBean.class);
            tvAmount.setText(hongbaoBean.getMoney());
            tvTitle.setText("恭喜您获得金币" + hongbaoBean.getTai() + "个");
            LoadingUtils.getInstance(context).hideLoading();
        } else {
            requestHongBaoData();
        }
        TextView tvGetTaidouBtn = findViewById(R.id.tv_get_taidou_btn);
        tvGetTaidouBtn.getPaint().setFlags(tvGetTaidouBtn.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvGetTaidouBtn.getPaint().setAntiAlias(true);//抗锯齿
        // Requires the context to be a MainActivity, otherwise the cast throws on click.
        tvGetTaidouBtn.setOnClickListener((view) -> {
            ((MainActivity) context).switchFragment("任务");
            dismiss();
        });
        // The cash button and the cancel icon both only dismiss.
        findViewById(R.id.tv_get_cash_btn).setOnClickListener((v) -> {
            dismiss();
        });
        findViewById(R.id.iv_cancel_btn).setOnClickListener((v) -> {
            dismiss();
        });
    }

    private void requestHongBaoData() {
        // The map is empty, so no fields are added to the request here before HttpParam builds the
        // parameters.
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        String url = "https://game.example/369GPM/new/selectRedPacket";
        //Post请求
        RxVolley.jsonPost(url, new HttpParam(paramsMap).getHttpParams(), new HttpCallbackUtil<HongBaoBean>(context, HongBaoBean.class) {
            @Override
            public void onDataSuccess(HongBaoBean result) {
                Log.e("红包弹窗", new Gson().toJson(result));
                //赋值
                SPUtils.put("bind_alipay", new Gson().toJson(result.getData()));
                //赋值
                SPUtils.put("DATE", DateUtil.getCurYearMonthDayDate());
                tvAmount.setText(result.getData().getMoney());
                tvTitle.setText("恭喜您获得金币" + result.getData().getTai() + "个");
                LoadingUtils.getInstance(context).hideLoading();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                // After the superclass handling, the loading indicator is hidden, the server
                // message is shown, and the popup closes, since its texts were never filled.
                super.onFailure(errorNo, strMsg);
                LoadingUtils.getInstance(context).hideLoading();
                Toast.makeText(context, strMsg, Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
    }

}
