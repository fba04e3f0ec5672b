/*
 * Works out the beans still claimable from recorded game play, capped differently than in
 * ReceivePopup, and submits the claim. onCreate removes zero-time games from the caller's list in
 * place and sums their totals by isPlatform into platformUs and platformOther. The shown amount is
 * those sums minus prior claims, limited to what is left of commonReward + extraReward. The claim
 * button sends the raw sums and the game list in a JSON post; on success the popup dismisses, and
 * an EventBus string event follows after a short delay.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.brasaren.gameapp.adapter.RecyclingAdapter;
import com.brasaren.gameapp.model.AddGameTimeModel;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.BeanGetInfoModel;
import com.brasaren.gameapp.model.MyGameModel;
import com.brasaren.gameapp.ui.listener.CustomClickListener;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RecyclingPopup extends CenterPopupView {

    /**
     * Same object as the caller's list; zero-time entries are removed from it in onCreate.
     */
    private List<MyGameModel> models;
    /**
     * Raw sums of game totals; unlike ReceivePopup they are never capped, and the request sends
     * them unchanged.
     */
    private int  platformUs = 0;
    private int  platformOther = 0;
    private BeanGetInfoModel.DataBean mDataBean;

    public RecyclingPopup(@NonNull Context context, List<MyGameModel> models, BeanGetInfoModel.DataBean mDataBean) {
        super(context);
        this.models = models;
        this.mDataBean = mDataBean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close_btn).setOnClickListener(view -> dismiss());
        findViewById(R.id.cl_bonus).setOnClickListener(v -> {
            // 弹窗本平台领取说明
            new XPopup.Builder(getContext())
                    .atView(v)
                    .hasShadowBg(false)
                    .asCustom(new PingtaiPopup(getContext())).show();
        });
        RecyclerView recycler_view = findViewById(R.id.recycler_view);
        TextView tv_sum = findViewById(R.id.tv_sum);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(new RecyclingAdapter(models));
        // Without bean info, the claim button only shows a toast and closes the popup.
        if(mDataBean == null){
            findViewById(R.id.tv_add_game_btn).setOnClickListener(v -> {
                ToastUtils.showShort("暂无可领取钛豆");
                dismiss();
            });
            return;
        }

        // s1 and s2 are the amounts already claimed for each side. An empty value counts as 0;
        // otherwise it must be an integer string.
        int s1 = 0;
        if(!StringUtils.isEmpty(mDataBean.getBeans().getPlatformUs())){
            s1 = s1+ Integer.parseInt(mDataBean.getBeans().getPlatformUs());
        }
        Log.i("test_回收", "本平台申领的钛豆" + s1);

        int s2 = 0;
        if(!StringUtils.isEmpty(mDataBean.getBeans().getPlatformOther())){
            s2 = s2 + Integer.parseInt(mDataBean.getBeans().getPlatformOther());
        }
        Log.i("test_回收", "非本平台申领的钛豆" + s2);

        platformUs = 0;
        platformOther = 0;
        //计算差额
        if (models != null && models.size() > 0) {
            // Removal goes through the iterator so that changing the list mid-loop does not throw
            // ConcurrentModificationException.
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

        // responSum stays 0 unless some of the limit is left. Example: common 100, extra 50, s1
        // 20, s2 60 gives responSum2 70. Sums 80 + 30 give 110 − 80 = 30, which is shown; sums 200
        // + 0 would be capped to 70.
        int responSum = 0;
        int responSum2 = mDataBean.getRule().getCommonReward() + mDataBean.getRule().getExtraReward()- s1 - s2;
        Log.i("test_回收", "还能领的" + responSum2);
        if(responSum2 > 0){
            responSum = platformUs + platformOther - s1 - s2;
            if(responSum >= responSum2){
                responSum = responSum2;
            }
        }

        if(responSum <= 0){
            tv_sum.setText("0");
        }else{
            tv_sum.setText(responSum+"");
        }


        // Unlike ReceivePopup, both guard toasts below also close the popup.
        findViewById(R.id.tv_add_game_btn).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                if (models == null || models.size() == 0) {
                    ToastUtils.showShort("暂无游戏数据，请启动后领取");
                    dismiss();
                    return;
                }
                // The text parsed here is always the non-negative integer string set above on this
                // path.
                if(Integer.parseInt(tv_sum.getText().toString().trim())<=0){
                    ToastUtils.showShort("暂无可领取钛豆");
                    dismiss();
                    return;
                }
                // Each game becomes an AddGameTimeModel with its id, a flag true for isPlatform 0,
                // and its used time.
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
                // Sends the uncapped sums, so the server receives more than the displayed amount
                // whenever the cap applied.
                paramsMap.put("platformUs", platformUs);
                paramsMap.put("platformOther", platformOther);
                paramsMap.put("list", new Gson().toJson(lists));

                RxVolley.jsonPost("https://game.example/369GPM/add/beans", new HttpParam(paramsMap).getHttpParams(), new HttpCallbackUtil<BaseModel>(getContext(), BaseModel.class) {
                    @Override
                    public void onDataSuccess(BaseModel model) {
                        RecyclingPopup.this.dismiss();
                        ToastUtils.showShort("领取成功");
                        // Posts the event from a new thread after a 200 ms pause following
                        // dismissal; an interrupt skips the post.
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
                        // Only the inherited failure handling runs; the popup is not dismissed.
                        super.onFailure(errorNo, strMsg);
                    }
                });

            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_recycling;
    }
}
