/*
 * Works out how many beans can still be claimed from recorded game play and submits that claim.
 * onCreate removes zero-time games from the caller's list and sums each remaining game's total
 * into platformUs or platformOther by its isPlatform flag. It caps both sums against the rule's
 * reward limits, subtracts the amounts already claimed and displays the difference. The submit
 * click reuses the filtered list and the capped fields in a JSON post; on success it dismisses and
 * posts an EventBus string event. Two info buttons open anchored PingtaiPopup and VipPopup
 * explanations.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.ReceiveAdapter;
import com.brasaren.gameapp.model.AddGameTimeModel;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.BeanGetInfoModel;
import com.brasaren.gameapp.model.MyGameModel;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReceivePopup extends CenterPopupView {
    private ReceiveAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout pingtai, vip;
    private TextView total;
    /**
     * The constructor replaces this with the caller's list object, and onCreate removes entries
     * from it in place, so the caller's list is filtered as well.
     */
    private List<MyGameModel> models = new ArrayList<>();
    /**
     * Capped sums computed in onCreate; the submit request sends these values, not the displayed
     * total.
     */
    private int  platformUs = 0;
    private int  platformOther = 0;
    private BeanGetInfoModel.DataBean mDataBean;

    public ReceivePopup(@NonNull Context context, List<MyGameModel> models, BeanGetInfoModel.DataBean mDataBean) {
        super(context);
        this.models = models;
        this.mDataBean = mDataBean;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.receive_pingtai).setOnClickListener(v -> {
            // 弹窗本平台领取说明
            new XPopup.Builder(getContext())
                    .atView(v)
                    .hasShadowBg(false)
                    .asCustom(new PingtaiPopup(getContext())).show();
        });
        findViewById(R.id.receive_vip).setOnClickListener(v -> {
            // 弹窗非本平台领取说明
            new XPopup.Builder(getContext())
                    .atView(v)
                    .hasShadowBg(false)
                    .asCustom(new VipPopup(getContext())).show();
        });
        recyclerView = findViewById(R.id.receive_recyclerview);
        total = findViewById(R.id.receive_total);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReceiveAdapter();
        recyclerView.setAdapter(adapter);

        // Without bean info, only the close button gets a listener: the total keeps its layout
        // text and submit does nothing.
        if(mDataBean == null){
            findViewById(R.id.receive_close).setOnClickListener(v -> dismiss());
            return;
        }
        // s1 and s2 are the amounts already claimed for this platform and for other platforms. An
        // empty value counts as 0; a non-empty one must be an integer string or parseInt throws.
        int s1 = 0;
        if(!StringUtils.isEmpty(mDataBean.getBeans().getPlatformUs())){
            s1 = s1+ Integer.parseInt(mDataBean.getBeans().getPlatformUs());
        }

        int s2 = 0;
        if(!StringUtils.isEmpty(mDataBean.getBeans().getPlatformOther())){
            s2 = s2 + Integer.parseInt(mDataBean.getBeans().getPlatformOther());
        }

        platformUs = 0;
        platformOther = 0;
        //计算差额
        if (models != null && models.size() > 0) {
            // Removal goes through the iterator because removing through the list during iteration
            // throws ConcurrentModificationException.
            Iterator<MyGameModel> iterator = models.iterator();
            while(iterator.hasNext()){
                MyGameModel model = iterator.next();
                if (model.usedTime == 0) {
                    iterator.remove();
                } else if (model.isPlatform == 0) {
                    //本机游戏
                    platformUs = platformUs +( model.total);
                } else {
                    //非本机游戏
                    platformOther = platformOther +( model.total);
                }
            }
        }
        //true--非本机
        if( platformOther >= mDataBean.getRule().getCommonReward()){
            // Other-platform credit is capped at commonReward on its own.
            platformOther = mDataBean.getRule().getCommonReward();
        }

        //true--本机
        if( platformUs + platformOther >= mDataBean.getRule().getCommonReward() + mDataBean.getRule().getExtraReward()){
            // Own-platform credit fills only what remains of commonReward + extraReward after the
            // capped other share. Example: common 100, extra 50, platformOther 130 is capped to
            // 100; with platformUs 80, 180 ≥ 150, so platformUs becomes 150 − 100 = 50.
            platformUs = mDataBean.getRule().getCommonReward() + mDataBean.getRule().getExtraReward() - platformOther;
        }

        // The claimable amount is the capped sums minus prior claims. With the example above plus
        // s1 20 and s2 60: (100 − 60) + (50 − 20) = 70. Any result at or below 0 is shown as "0".
        int responSum = platformOther - s2;
        responSum = responSum + platformUs - s1;

        if(responSum <= 0){
            total.setText("0");
        }else{
            total.setText(responSum+"");
        }


        // The adapter gets the already filtered list, so games with zero used time are not listed.
        adapter.setNewData(models);
        findViewById(R.id.receive_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.receive_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // After filtering, an empty list means no game has recorded play time.
                if (models == null || models.size() == 0) {
                    ToastUtils.showShort("暂无游戏数据，请启动后领取");
                    return;
                }
                // Parses the total back from the TextView, which onCreate always sets to a
                // non-negative integer string on this path.
                if(Integer.parseInt(total.getText().toString().trim())<=0){
                    ToastUtils.showShort("暂无可领取钛豆");
                    return;
                }
                // Each game becomes an AddGameTimeModel carrying its id, a flag that is true when
                // isPlatform is 0, and its used time.
                List<AddGameTimeModel> lists = new ArrayList<>();
                for (int i = 0; i < models.size(); i++) {
                    AddGameTimeModel timeModel;
                    MyGameModel model = models.get(i);
                    if (model.getIsPlatform() == 0) {
                        timeModel = new AddGameTimeModel(model.getGameId(), true, model.getUsedTime());
                    } else {
                        timeModel = new AddGameTimeModel(model.getGameId(), false, model.getUsedTime());
                    }
                    lists.add(timeModel);
                }
                Map<String, Object> paramsMap = new HashMap<String, Object>();
                paramsMap.put("memId", AppLoginControl.getMemId());
                paramsMap.put("platformUs", platformUs);
                paramsMap.put("platformOther", platformOther);
                // The game list travels as a JSON string inside the parameter map, alongside the
                // capped sums and the member id.
                paramsMap.put("list", new Gson().toJson(lists));

                RxVolley.jsonPost("https://game.example/369GPM/add/beans", new HttpParam(paramsMap).getHttpParams(), new HttpCallbackUtil<BaseModel>(getContext(), BaseModel.class) {
                    @Override
                    public void onDataSuccess(BaseModel model) {
                        ReceivePopup.this.dismiss();
                        ToastUtils.showShort("领取成功");
                        // The event is posted from a new thread 200 ms after dismissing; an
                        // interrupt ends the wait without posting.
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    Thread.sleep(200);
                                    EventBus.getDefault().post("更新已领取钛豆");
                                } catch (InterruptedException e) {
                                    Thread.currentThread().interrupt();
                                }
                            }
                        }).start();
                    }

                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        // Defers entirely to HttpCallbackUtil and does not dismiss, so the popup
                        // stays open after a failed request.
                        super.onFailure(errorNo, strMsg);
                    }
                });
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_receive;
    }
}
