/*
 * Full-width result popup shown after a claim. onCreate shows the bean amount and starts a
 * RandomTextView on the video reward. It then chooses between an advertising row and a close icon
 * with a native template ad, by comparing a daily counter in SP with the size of an ad-config
 * list. When the stored day of month differs from today, the counters reset. getAd reads the list
 * from the adJson string in MMKV by reflection. refreshAd loads the ad into express_container
 * through AdConfigUtils at the next position stored in MMKV. The advertising row runs the caller's
 * click listener.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.liang530.application.BaseApplication;
import com.liang530.log.SP;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.tencent.mmkv.MMKV;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.advertis.entity.AdConfigModel;
import com.brasaren.gameapp.advertis.listener.SimpleAdListener;
import com.brasaren.gameapp.advertis.utils.AdConfigUtils;
import com.brasaren.gameapp.model.AddRecyclerResBean;
import com.brasaren.gameapp.view.RandomTextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RecyclingSuccessPop extends CenterPopupView implements View.OnClickListener {

    ViewGroup container;
    private AddRecyclerResBean message;
    View.OnClickListener onClickListener;
    /**
     * Picks the branch: 2 uses the sign counter with ad lists 11 and 16; any other value uses the
     * plain counter with lists 8 and 14.
     */
    private int what = 1;
    Context context;

    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;

    private boolean isAdFullWidth;
    private int adHeight;
    private int adWidth;

    private boolean isAdAutoHeight;
    private boolean isPreloadVideo;

    private int position = 0;

    /**
     * Thresholds for the daily counters, taken from the size of the matching ad-config list.
     */
    private int vipNum;
    private int signNum;

    public RecyclingSuccessPop(@NonNull Context context, AddRecyclerResBean message,
                               View.OnClickListener onClickListener, int what) {
        super(context);
        this.context = context;
        this.message = message;
        this.onClickListener = onClickListener;
        this.what = what;
    }

    /**
     * Returns the full window width so the popup is not narrowed to the base class's default
     * maximum.
     */
    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(getContext());
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("恭喜你获得");
        TextView tv_money = findViewById(R.id.tv_money);
        tv_money.setText(message.getData().getTitaniumBeans() + "金币");
        RandomTextView randomTextView = findViewById(R.id.random_textview);
        randomTextView.setText(message.getData().getVideoReward());
        randomTextView.setSpeeds(1);
        randomTextView.start();

        LinearLayout ll_advertising = findViewById(R.id.ll_advertising);
        ImageView img_close = findViewById(R.id.img_close);

        container = this.findViewById(R.id.express_container);

        Log.e("回收次数", SP.getInt("RECY_OPEN_DAY", 0) + "------" + SP.getInt("RECY_OPEN_NUM", 1));
        // A stored day of 0 means none has been recorded yet, so today is saved without touching
        // the counters.
        if (SP.getInt("RECY_OPEN_DAY", 0) == 0) {
            SP.putInt("RECY_OPEN_DAY", Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).commit();
            Log.e("回收次数--", Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "----");
        } else if (SP.getInt("RECY_OPEN_DAY", 0) != Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
            // 换日后重置当日次数
            SP.putInt("RECY_OPEN_DAY", Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).commit();
            // On a new day both counters go back to 0, so the advertising row shows again until
            // they reach their thresholds.
            SP.putInt("RECY_OPEN_NUM", 0).commit();
            SP.putInt("RECY_OPEN_NUM_SIGN", 0).commit();
        }

        if (SP.getSp() == null) {
            SP.init(BaseApplication.getInstance());
        }

        if (what == 2) {
            // Falls back to 3 when the config is missing, its getter cannot be called, or it
            // returns null or an empty list.
            List ad = getAd(11);
            if (ad != null && ad.size() > 0) {
                signNum = ad.size();
            } else {
                signNum = 3;
            }
            // A missing counter reads as 1. Example: signNum 3 with count 2 shows the advertising
            // row; count 3 loads the ad and shows the close icon instead.
            if (SP.getInt("RECY_OPEN_NUM_SIGN", 1) < signNum) {
                ll_advertising.setVisibility(View.VISIBLE);
                img_close.setVisibility(View.GONE);
            } else {
                refreshAd();
                ll_advertising.setVisibility(View.GONE);
                img_close.setVisibility(View.VISIBLE);
            }
        } else {
            List ad = getAd(8);
            if (ad != null && ad.size() > 0) {
                vipNum = ad.size();
            } else {
                // The non-sign branch falls back to a threshold of 1, so with a missing counter
                // (read as 1) it goes straight to the ad.
                vipNum = 1;
            }
            if (SP.getInt("RECY_OPEN_NUM", 1) < vipNum) {
                ll_advertising.setVisibility(View.VISIBLE);
                img_close.setVisibility(View.GONE);
            } else {
                refreshAd();
                ll_advertising.setVisibility(View.GONE);
                img_close.setVisibility(View.VISIBLE);
            }
        }

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The advertising row only runs the caller's listener; this class does not dismiss on that
        // click.
        ll_advertising.setOnClickListener(onClickListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 原生模板广告
     */
    private void refreshAd() {

        // For each slot, reads the last position stored under the slot number as the key,
        // defaulting to −1, and passes one more, so a missing key gives position 0.
        MMKV mmkv = MMKV.defaultMMKV();
        if (what == 2) {
            int position = mmkv.decodeInt(String.valueOf(16), -1);
            position = position + 1;
            AdConfigUtils.getInstance().init(context, 16, position, container, null, 0, new SimpleAdListener() {
            });
        } else {
            int position = mmkv.decodeInt(String.valueOf(14), -1);
            position = position + 1;
            AdConfigUtils.getInstance().init(context, 14, position, container, null, 0, new SimpleAdListener() {
            });
        }

    }

    // 通过反射读取广告配置中 get_$<编号> 对应的列表
    private List getAd(int ad) {
        // Returns an empty list when no adJson is stored or when the lookup or call throws; the
        // getter's own result may still be null, which callers check.
        List adList = new ArrayList();
        String json = MMKV.defaultMMKV().decodeString("adJson");
        if (json != null && !json.isEmpty()) {
            AdConfigModel configModel = GsonUtils.fromJson(json, AdConfigModel.class);
            AdConfigModel.DataBean bean = configModel.getData();
            Class classAd = bean.getClass();

            // Builds the getter name from the number, for example 11 becomes "get_$11".
            // getDeclaredMethod only finds methods declared on the bean's own class, not inherited
            // ones.
            String method = "get_$" + ad;
            try {
                Method m = classAd.getDeclaredMethod(method);
                adList = (List) m.invoke(bean);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return adList;
        } else {
            return adList;
        }
    }


    public interface dismissListener {
        public void ondismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tip_advertising;
    }

    @Override
    public void onClick(View v) {

    }
}
