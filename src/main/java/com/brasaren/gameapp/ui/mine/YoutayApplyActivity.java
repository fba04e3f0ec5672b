/*
 * Lets the user submit an application tied to a chosen game. On creation it fetches the game list
 * from the server and also fetches help info, keeping its first QQ entry for the customer-service
 * row. Tapping the game-name text opens a FilterableSpinner over the fetched names and ids, and
 * the choice comes back as a SpinnerEvent on the EventBus, which stores gameId. Submit needs a
 * non-empty ID field and a chosen game, then posts member id, the entered ID, gameId and user
 * name. The EventBus registration in onCreate is matched by unregister in onDestroy, so events
 * reach only a live activity.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.domain.BaseRequestBean;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.http.pad.CommonPresenter;
import com.game.sdk.http.pad.ICommonAction;
import com.game.sdk.util.GsonUtil;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.log.L;
import com.liang530.log.T;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.ServiceQqAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.ApplyModel;
import com.brasaren.gameapp.model.GetCpsGameResModel;
import com.brasaren.gameapp.model.HelpInfoBean;
import com.brasaren.gameapp.model.SpinnerEvent;
import com.brasaren.gameapp.model.SubmitAddTitanResBean;
import com.brasaren.gameapp.model.SubmitApplyModel;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.view.pop.YoutayPopWindow;
import com.brasaren.gameapp.view.spinner.FilterableSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoutayApplyActivity extends ImmerseActivity implements ICommonAction {

    private static final String ADDR_HEADER = "https://game.host.example/369GPM/";

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_pay_zxkf)
    RelativeLayout rl_pay_zxkf;
    @BindView(R.id.pay_wx)
    LinearLayout pay_wx;
    @BindView(R.id.pay_zfb)
    LinearLayout pay_zfb;
    /**
     * Built with this activity as its ICommonAction, so any result this presenter delivers arrives
     * at obtainData.
     */
    private CommonPresenter presenter = new CommonPresenter(this);
    private EditText etMobile;
    private SubmitApplyModel submitApplyModel = new SubmitApplyModel();
    /**
     * Starts true and is set true again when pay_wx is tapped.
     */
    private boolean isWxPay = true;
    private TextView sGameName;
    /**
     * Stays null until a SpinnerEvent with a non-null id arrives; submit refuses to send while it
     * is null.
     */
    private String gameId;
    private String name;
    /**
     * Both start empty so the service row does nothing until help info supplies a first QQ entry.
     */
    private String qq = "";
    private String jump_qq = "";
    /**
     * Null until the game-list response arrives with data; the click handler on sGameName is
     * attached only after that.
     */
    private List<ApplyModel> applyModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtay_apply);
        ButterKnife.bind(this);
        // Registration is what lets SpinnerEvent receive the spinner's choice.
        EventBus.getDefault().register(this);
        getData();
        // These two views are looked up directly rather than through ButterKnife bindings.
        etMobile = findViewById(R.id.et_mobile);
        sGameName = findViewById(R.id.s_game_name);
        getAboutUsInfo();

    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();

        // Posts an empty parameter map; only non-null data stores the list and wires the game
        // picker, so a failed or empty response leaves the game name untappable.
        RxVolley.jsonPost(ADDR_HEADER + "require/cpsgames", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<GetCpsGameResModel>(this, GetCpsGameResModel.class) {
            @Override
            public void onDataSuccess(GetCpsGameResModel data) {
                Log.e("test接口", new Gson().toJson(data));
                if (data != null) {
                    applyModel = data.getData();
                    initData(applyModel);
                }
            }
        });
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar fully transparent, with no view passed for offsetting.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops any later SpinnerEvent from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData(List<ApplyModel> applyModel) {
        List list = new ArrayList();
        for (ApplyModel model : applyModel) {
            list.add(model.getName());
        }
        // Names and ids are rebuilt on every tap as parallel lists, so position i in listName
        // matches position i in listId; for models (id 7, A) and (id 9, B) the lists are [A, B]
        // and [7, 9].
        sGameName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> listName = new ArrayList<>();
                ArrayList<String> listId = new ArrayList<>();
                for (ApplyModel model : applyModel) {
                    listName.add(model.getName());
                    listId.add(model.getId());
                }
                FilterableSpinner.Start(YoutayApplyActivity.this, sGameName, listName, listId);
            }
        });
    }

    /**
     * MAIN delivers the event on the UI thread; a null id is ignored so the previous choice is
     * kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SpinnerEvent(SpinnerEvent event) {
        Log.w("收到消息 SpinnerEvent", "gameId:" + event.getGameId());
        if (event.getGameId() != null) {
            gameId = event.getGameId();
        }
    }

    private void getAboutUsInfo() {
        BaseRequestBean requestBean = new BaseRequestBean();
        // The request body is an empty BaseRequestBean serialised to JSON, and the callback
        // decodes the reply with the authkey from these same params.
        HttpParamsBuild httpParams0 = new HttpParamsBuild(GsonUtil.getGson().toJson(requestBean));
        HttpCallbackDecode<HelpInfoBean> helpInfoCallback = new HttpCallbackDecode<HelpInfoBean>(mContext, httpParams0.getAuthkey()) {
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
        // Toasts and loading indicators are switched off so this lookup runs silently; failures
        // are only logged.
        helpInfoCallback.setShowTs(false);
        helpInfoCallback.setLoadingCancel(false);
        helpInfoCallback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("system/get_help_info"), httpParams0.getHttpParams(), helpInfoCallback);
    }

    /**
     * Takes element 0 of the QQ array; a null model, null array or empty array leaves qq and
     * jump_qq unchanged.
     */
    public void updateServiceInfoData(HelpInfoBean model) {
        if (model == null) {
            return;
        }
        if (model.getQq() != null && model.getQq().length > 0) {
            qq = model.getQq()[0];
            jump_qq = model.getQq()[0];
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.rl_pay_zxkf, R.id.pay_wx, R.id.pay_zfb})
    public void onViewClicked(View view) {
        // When CustomClick.onClick() returns false the tap is dropped before any case runs.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // The ID field is checked before the game choice, so with both missing only the
                // first toast shows.
                if (TextUtils.isEmpty(etMobile.getText().toString())) {
                    T.s(this, "请输入用户ID");
                    return;
                }
                if (gameId == null) {
                    T.s(this, "请选择游戏名称");
                    return;
                }

                submitApply(etMobile.getText().toString());

                break;
            case R.id.rl_pay_zxkf:
                if (!TextUtils.isEmpty(jump_qq)) {
                    ServiceQqAdapter.openQq(mContext, jump_qq);
                }
                break;
            case R.id.pay_wx:
                // The tapped option gets iv_pitch and the other gets iv_w_pitch, marking which one
                // is selected.
                isWxPay = true;
                pay_wx.setBackgroundResource(R.drawable.iv_pitch);
                pay_zfb.setBackgroundResource(R.drawable.iv_w_pitch);
                break;
            case R.id.pay_zfb:
                // Same swap as pay_wx, with iv_pitch moved to pay_zfb.
                pay_wx.setBackgroundResource(R.drawable.iv_w_pitch);
                pay_zfb.setBackgroundResource(R.drawable.iv_pitch);
                break;
        }
    }

    /**
     * The text typed in etMobile is sent under the memMoblie key; the success toast appears only
     * when the reply decodes to non-null data.
     */
    private void submitApply(String s) {
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        map.put("memMoblie", s);
        map.put("gameId", gameId);
        map.put("userName", AppLoginControl.getUserName());


        RxVolley.jsonPost(ADDR_HEADER + "require/addtitanbean", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<SubmitAddTitanResBean>(this, SubmitAddTitanResBean.class) {
            @Override
            public void onDataSuccess(SubmitAddTitanResBean data) {
                Log.e("test接口", new Gson().toJson(data));
                if (data != null) {
                    T.s(YoutayApplyActivity.this, "申请已提交，正在处理中，请在钛豆记录中查看到帐结果！");
                }
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, YoutayApplyActivity.class);
        // Starts the screen with no extras.
        context.startActivity(intent);
    }

    /**
     * 弹窗
     */
    private void showPopupWindow(View view) {

        // 创建并显示popWindow
        YoutayPopWindow mPopWindow = YoutayPopWindow.Builder.build(this, view).setAlpha(0.4f)
                .setOutsideTouchDismiss(false)
                .createPopupWindow();

        // Dims the background to 0.4 alpha and keeps the popup open on outside touches.
        mPopWindow.showAtAnchorView(view, 1, 0);
    }

    @Override
    public void obtainData(Object data, String requestUrl, String msg) {
        // Dispatches on the request path and repeats the handling of the direct callbacks; the
        // cpsgames cast is unchecked, so a list of another element type fails only when initData
        // reads its elements.
        switch (requestUrl) {
            case "require/cpsgames":
                if (data != null) {
                    applyModel = (List<ApplyModel>) data;
                    initData( applyModel);
                }
                break;
            case "require/addtitanbean":
                if (data != null) {
                    T.s(YoutayApplyActivity.this, "申请已提交，正在处理中，请在钛豆记录中查看到帐结果！");
                }
                break;
        }
    }
}
