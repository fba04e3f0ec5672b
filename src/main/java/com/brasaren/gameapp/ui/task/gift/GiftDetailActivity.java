/*
 * Shows one gift pack's details and lets the user claim it or copy its redeem code. start passes
 * the gift id as an intent extra. onCreate binds the views, and setupUI reads the id, shows a
 * loading state and requests the gift. A successful reply fills the title, content, validity
 * range, stock bar and code area, then requests the related game to fill the download view. The
 * get button's label decides its action: copy when a code is present, otherwise a claim that
 * reloads the gift on success.
 */
package com.brasaren.gameapp.ui.task.gift;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.log.T;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.BaseAppUtil;
import com.liang530.utils.GlideDisplay;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.GameDetail;
import com.brasaren.gameapp.model.GiftDetail;
import com.brasaren.gameapp.model.GiftListItem;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.view.GameDetailDownView;
import com.brasaren.gameapp.view.LoadStatusView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GiftDetailActivity extends ImmerseActivity implements View.OnClickListener {

    /**
     * Shared formatter for the start and end times, at minute precision in the device's default
     * time zone.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_titleRight)
    TextView tvTitleRight;
    @BindView(R.id.iv_gift_image)
    ImageView ivGiftImage;
    @BindView(R.id.tv_gift_title)
    TextView tvGiftTitle;
    @BindView(R.id.pb_gift_progressBar)
    ProgressBar pbGiftProgressBar;
    @BindView(R.id.tv_gift_surplus)
    TextView tvGiftSurplus;
    @BindView(R.id.tv_gift_get)
    TextView tvGiftGet;
    @BindView(R.id.tv_gift_content)
    TextView tvGiftContent;
    @BindView(R.id.tv_gift_date)
    TextView tvGiftDate;
    @BindView(R.id.loadview)
    LoadStatusView loadview;
    @BindView(R.id.tv_gift_desc)
    TextView tvGiftDesc;
    @BindView(R.id.gameDetailDownView)
    GameDetailDownView gameDetailDownView;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_gift_code)
    TextView tvGiftCode;
    /**
     * Set once from the launching intent in setupUI, and used by both the gift request and the
     * claim request.
     */
    private String giftId;
    private Unbinder unbinder;
    /**
     * The gift last shown on screen; it is read when copying the code.
     */
    private GiftListItem _giftListItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_detail_activity);
        unbinder = ButterKnife.bind(this);
        setupUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. The loadview null checks in the callbacks cover replies
        // that arrive after this point.
        unbinder.unbind();
    }

    private void setupUI() {
        tvTitleName.setText("礼包详情");
        // Tints the get button's background. The cast requires the layout to give this button a
        // shape drawable.
        GradientDrawable giftGetDrawable = (GradientDrawable) tvGiftGet.getBackground();
        giftGetDrawable.setColor(Color.parseColor("#09C1FF"));

        giftId = getIntent().getStringExtra("giftId");

        loadview.showLoading();
        // Retrying from the load view repeats the same gift request.
        loadview.setOnLoadRefreshListener(() -> {
            getGiftData();
        });
        getGiftData();
    }

    //请求礼包数据
    private void getGiftData() {
        HttpParams httpParams = AppApi.getCommonHttpParams("gift/detail");
        httpParams.put("giftid", giftId);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.getUrl("gift/detail"), new HttpJsonCallBackDialog<GiftDetail>() {
                    @Override
                    public void onDataSuccess(GiftDetail giftDetail) {
                        // The gift is handed to updateGiftData only when the reply and its data
                        // are present. The page is still marked loaded in either case.
                        if (loadview != null && giftDetail != null && giftDetail.getData() != null) {
                            updateGiftData(giftDetail.getData());
                        }
                        if (loadview != null) {
                            loadview.showSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String data) {
                        // After the base failure handling, the page switches to its fail state so
                        // the user can retry.
                        super.onFailure(errorNo, strMsg, data);
                        if (loadview != null) {
                            loadview.showFail();
                        }
                    }

                });
    }

    private void updateGiftData(GiftListItem giftListItem) {
        _giftListItem = giftListItem;
        //礼包名
        tvGiftTitle.setText(giftListItem.getGiftname());
        tvGiftContent.setText(giftListItem.getContent());
        //礼包日期
        try {
            StringBuffer dateBuffer = new StringBuffer();
            // Times arrive as second counts in strings and are scaled to milliseconds, then shown
            // as the start, 至, and the end. If either time fails to parse, the date line is left
            // blank.
            long startTime = Long.parseLong(giftListItem.getStarttime()) * 1000;
            long endTime = Long.parseLong(giftListItem.getEnttime()) * 1000;
            String startString = simpleDateFormat.format(new Date(startTime));
            String endString = simpleDateFormat.format(new Date(endTime));
            dateBuffer.append(startString + "至" + endString);
            tvGiftDate.setText(dateBuffer.toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            tvGiftDate.setText("");
        }
        GlideDisplay.display(ivGiftImage, giftListItem.getIcon(), R.mipmap.icon_load);
        // Stock is shown as the remaining share in whole percent, and integer division truncates.
        // For example, a total of 200 with 50 remaining gives 50*100/200 = 25, so the text reads
        // 25%. One remaining out of 3 gives 33%. A total of 0 skips the division and shows 100.
        // The bar itself uses the total as its maximum and the remaining count as its progress.
        int totalNumber = giftListItem.getTotal();
        int surplusNumber = giftListItem.getRemain();
        int progress = 100;
        if (totalNumber != 0) {
            progress = surplusNumber * 100 / totalNumber;
        }
        pbGiftProgressBar.setMax(totalNumber);
        pbGiftProgressBar.setProgress(surplusNumber);
        tvGiftSurplus.setText("剩余：" + progress + "%");
        // A non-empty code swaps the claim area for the code line and relabels the button to the
        // copy label, which onClick tests.
        if (!TextUtils.isEmpty(giftListItem.getGiftcode())) {
            llLeft.setVisibility(View.GONE);
            tvGiftCode.setVisibility(View.VISIBLE);
            tvGiftCode.setText("兑换码：" + giftListItem.getGiftcode());
            tvGiftGet.setText("复制");
            tvGiftCode.setTag(giftListItem.getGiftcode());
        } else {
            llLeft.setVisibility(View.VISIBLE);
            tvGiftCode.setVisibility(View.GONE);
        }

        //礼包描述
        tvGiftDesc.setText(giftListItem.getFunc());

        // Starts the related game request, which runs only after a gift reply has reached this
        // method.
        getGameDetailData(giftListItem.getGameid());
    }


    private void getGameDetailData(String gameId) {
        // Hidden until the game reply brings data, so a failed or empty reply leaves it hidden.
        gameDetailDownView.setVisibility(View.GONE);
        HttpParams httpParams = AppApi.getCommonHttpParams("game/detail");
        httpParams.put("gameid", gameId);
        NetRequest.request(this)
                .setParams(httpParams)
                .get(AppApi.getUrl("game/detail"), new HttpJsonCallBackDialog<GameDetail>() {
                    @Override
                    public void onDataSuccess(GameDetail gameDetail) {
                        if (gameDetail != null && gameDetail.getData() != null) {
                            gameDetailDownView.setGameBean(gameDetail.getData());
                            gameDetailDownView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onJsonSuccess(int errorNo, String strMsg, String t) {
                        if (loadview != null) {
                            loadview.showFail();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String data) {
                        // A failure of this secondary request also switches the whole page's load
                        // view to its fail state.
                        if (loadview != null) {
                            loadview.showFail();
                        }
                    }

                });
    }

    @OnClick({R.id.iv_titleLeft, R.id.tv_titleRight, R.id.tv_gift_get})
    @Override
    public void onClick(View view) {
        // Returns early when CustomClick.onClick reports false, so that tap does nothing.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            // Both title buttons fall through to close the screen.
            case R.id.iv_titleLeft://左边按钮
            case R.id.tv_titleRight:
                this.finish();
                break;
            case R.id.tv_gift_get:
                // The branch depends on the button's current text. The copy label copies the
                // stored code to the clipboard, and any other text sends a claim.
                if ("复制".equals(tvGiftGet.getText().toString())) {
                    T.s(this, "已复制兑换码");
                    BaseAppUtil.copyToSystem(mContext, _giftListItem.getGiftcode());
                } else {
                    getGift();
                }
                break;
        }
    }

    /**
     * Posts the gift id and the member id. On success it shows a toast and reloads the gift
     * through getGiftData, which then shows the new code. There is no failure override, so a
     * failure gets only the base callback's handling.
     */
    private void getGift() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", giftId);
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://api.example/369GPM/get/gift", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<BaseModel>(mActivity, BaseModel.class) {

            @Override
            public void onDataSuccess(BaseModel data) {
                T.s(mContext, "领取成功");
                getGiftData();
            }

        });
    }

    /**
     * Entry point for other screens. The id travels as the giftId extra that setupUI reads.
     */
    public static void start(Context context, String giftId) {
        Intent intent = new Intent(context, GiftDetailActivity.class);
        intent.putExtra("giftId", giftId);
        context.startActivity(intent);
    }

}
