/*
 * Shows one game's reservation details: onCreate reads the game id from the launching intent,
 * setupUI prepares the photo strip and asks the server for the game's detail, and setupData fills
 * the header, description, photos, gift list and optional text sections from the returned
 * GameBean. The photo adapter is built once over imageList, so later data reaches it only by
 * filling that list and notifying the adapter. start is the way in, putting the id under the same
 * key onCreate reads.
 */
package com.brasaren.gameapp.ui.appoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.GlideDisplay;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.GDGiftAdapter;
import com.brasaren.gameapp.adapter.GameImageAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.GameBean;
import com.brasaren.gameapp.model.GameDetail;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.view.weight.TextViewExpandableAnimation;

import java.util.ArrayList;

public class GameBookDetailActivity extends ImmerseActivity {

    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.iv_game_img)
    RoundedImageView rivGameImg;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_game_time)
    TextView tvGameTime;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.recycler_gift)
    RecyclerView recyclerGift;
    @BindView(R.id.tv_gift_title)
    TextView tvGiftTitle;
    @BindView(R.id.tv_gift_explain_title)
    TextView tvGiftExplainTitle;
    @BindView(R.id.tv_use_method_title)
    TextView tvUseMethodTitle;
    @BindView(R.id.tv_draw_time_title)
    TextView tvDrawTimeTitle;
    @BindView(R.id.tv_benefit_explain)
    TextView tvBenefitExplain;
    @BindView(R.id.tv_use_method)
    TextView tvUseMethod;
    @BindView(R.id.tv_game_date)
    TextView tvGameDate;
    @BindView(R.id.recycler_photo)
    RecyclerView recyclerPhoto;
    @BindView(R.id.expend_tv)
    TextViewExpandableAnimation expandableAnimation;
    @BindView(R.id.btn_book)
    Button btnBook;

    /**
     * Taken from the intent extra and sent as the gameid request parameter.
     */
    private String gameId;
    /**
     * Shared with the photo adapter created in setupUI; setupData appends to it rather than
     * replacing the adapter.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private GameBean gameBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        ButterKnife.bind(this);
        gameId = getIntent().getStringExtra("gameId");
        setupUI();
    }

    private void setupUI() {
        tvTitleName.setText("预约详情");
        recyclerPhoto.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerPhoto.setAdapter(new GameImageAdapter(imageList));
        // Horizontal strip whose scrolling is kept from feeding into a scrolling parent.
        recyclerPhoto.setNestedScrollingEnabled(false);

        // The request goes out only after the adapter exists, since setupData notifies that
        // adapter.
        getGameDetailData();
    }

    private void getGameDetailData() {
        HttpParams httpParams = AppApi.getCommonHttpParams("game/detail");
        httpParams.put("gameid", gameId + "");

        // The response is parsed into GameDetail; nothing is filled in until data arrives, and
        // failures leave the screen as the layout drew it.
        NetRequest.request(this).setParams(httpParams).get(AppApi.getUrl("game/detail"), new HttpJsonCallBackDialog<GameDetail>() {
            @Override
            public void onDataSuccess(GameDetail gameDetail) {
                // A missing response or data is ignored, so setupData never sees a null bean.
                if (gameDetail != null && gameDetail.getData() != null) {
                    setupData(gameDetail.getData());
                }
            }

            @Override
            public void onFailure(int i, String s, String s1) {
            }

            @Override
            public void onJsonSuccess(int i, String s, String s1) {

            }
        });
    }

    private void setupData(GameBean gameBean) {
        this.gameBean = gameBean;
        GlideDisplay.display(rivGameImg, gameBean.getIcon());
        tvGameName.setText(gameBean.getGamename());

        tvBenefitExplain.setText(gameBean.getGift_explain());
        // No image list hides the strip; otherwise the URLs are appended and the adapter
        // refreshed.
        if (this.gameBean.getImage() == null) {
            recyclerPhoto.setVisibility(View.GONE);
        } else {
            imageList.addAll(this.gameBean.getImage());
            recyclerPhoto.getAdapter().notifyDataSetChanged();
        }
        expandableAnimation.setText(gameBean.getDesc());
        // Draw status 0 gives an enabled label and hides the button; 1 shows the button with a
        // disabled label; any other value gives a disabled label and no button.
        tvBook.setText(gameBean.getDraw_status() == 0 ? "领取" : "已领取");
        tvBook.setEnabled(gameBean.getDraw_status() == 0);
        btnBook.setVisibility(gameBean.getDraw_status() == 1 ? View.VISIBLE : View.GONE);
        // The gift section and its adapter are built only for a non-empty list.
        if (gameBean.getGiftlist() != null && !gameBean.getGiftlist().isEmpty()) {
            tvGiftTitle.setVisibility(View.VISIBLE);
            recyclerGift.setVisibility(View.VISIBLE);
            GDGiftAdapter giftAdapter = new GDGiftAdapter();
            recyclerGift.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerGift.setAdapter(giftAdapter);
            giftAdapter.setNewData(gameBean.getGiftlist());
        }
        // These three sections are only ever made visible here, each when its text is non-empty;
        // otherwise they keep the layout's own visibility.
        if (!TextUtils.isEmpty(gameBean.getGift_explain())) {
            tvGiftExplainTitle.setVisibility(View.VISIBLE);
            tvBenefitExplain.setVisibility(View.VISIBLE);
            tvBenefitExplain.setText(gameBean.getGift_explain());
        }
        if (!TextUtils.isEmpty(gameBean.getDraw_time())) {
            tvDrawTimeTitle.setVisibility(View.VISIBLE);
            tvGameDate.setVisibility(View.VISIBLE);
            tvGameDate.setText(gameBean.getDraw_time());
        }
        if (!TextUtils.isEmpty(gameBean.getUseMethod())) {
            tvUseMethodTitle.setVisibility(View.VISIBLE);
            tvUseMethod.setVisibility(View.VISIBLE);
            tvUseMethod.setText(gameBean.getUseMethod());
        }
    }

    @OnClick({R.id.iv_titleLeft, R.id.tv_book, R.id.btn_book})
    public void actionClick(View v) {
        // CustomClick.onClick returning false drops the click; of the bound views only the back
        // icon has an action here.
        if (!CustomClick.onClick()) return;
        if (v.getId() == R.id.iv_titleLeft) {
            finish();
        }
    }

    /**
     * Puts the id under the key onCreate reads.
     */
    public static void start(Context context, String gameId) {
        Intent intent = new Intent(context, GameBookDetailActivity.class);
        intent.putExtra("gameId", gameId);
        context.startActivity(intent);
    }
}
