/*
 * Shows one trade listing, identified by an int id, along with up to ten other listings of the
 * same game. getDetailInfo fetches deal/account/read on every onResume and whenever a
 * GoodsDetailEvent arrives with a new id. updateInfo fills the header, price, time, description
 * and photo grid, sets the buy button's visibility and traded state, and then calls getMore to
 * load the related listings. The EventBus subscription lives from onCreate to onDestroy. Tapping
 * buy opens a confirmation dialog before the payment page opens with the current id.
 */
package com.brasaren.gameapp.ui.transaction;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brioal.adtextviewlib.util.SizeUtil;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.liang530.utils.GlideDisplay;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.DealNewSaleItemViewProvider;
import com.brasaren.gameapp.adapter.GoodsGamePhotoViewProvider;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.event.GoodsDetailEvent;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.ShopAccountDetailBean;
import com.brasaren.gameapp.model.ShopListBean;
import com.brasaren.gameapp.ui.dialog.BuyHintDialogUtil;
import com.brasaren.gameapp.ui.home.GameDetailActivity;
import com.brasaren.gameapp.ui.task.pay.ChargeActivityForWap;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.view.weight.GridItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransactionAccountDetailActivity extends ImmerseActivity {

    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
  @BindView(R.id.iv_icon)
  ImageView ivIcon;
  @BindView(R.id.tv_game_name)
  TextView tvGameName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
  @BindView(R.id.rv_photo)
  RecyclerView rvPhoto;
  @BindView(R.id.rv_game)
  RecyclerView rvGame;
  @BindView(R.id.btn_buy)
  Button btnBuy;
    @BindView(R.id.tv_account_id)
    TextView tvAccouontId;
    @BindView(R.id.tv_game_area)
    TextView tvGameArea;
    @BindView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.tv_launch_time)
    TextView tvLaunchTime;
    @BindView(R.id.tv_total_pay)
    TextView tvTotalPay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_more)
    TextView tvMore;


    private MultiTypeAdapter photoMultiTypeAdapter;
    private MultiTypeAdapter newSaleItemsMultiTypeAdapter;

    /**
     * Shared by reference with both the photo adapter and GoodsGamePhotoViewProvider, so
     * updateInfo refills this same list and does not replace it.
     */
    List<String> photoItems = new ArrayList<>();
    Items newSaleItems = new Items();
    /**
     * Starts as the Intent's "id" extra, which is 0 when absent, and is replaced by updateDetail;
     * both the detail request and the buy action read it.
     */
    private int id;
    private ShopAccountDetailBean.DataBean data;
    /**
     * The button's text and background are captured once, so a listing that is not traded can have
     * them restored after a traded listing changed them.
     */
    private CharSequence buyText;
    private Drawable buyBackground;
    /**
     * Formats to month/day and hour:minute, for example "03/07 14:05", with no year.
     */
    SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        // Registered after ButterKnife.bind, so the views exist when an event triggers updateInfo.
        EventBus.getDefault().register(this);

        id = getIntent().getIntExtra("id", 0);
        setupUI();
    }

    private void setupUI() {
        tvTitleName.setText("商品详情");
        // Captured before any updateInfo call can change the button.
        buyText = btnBuy.getText();
        buyBackground = btnBuy.getBackground();
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        rvGame.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so both lists move with the enclosing ScrollView instead
        // of scrolling on their own.
        rvPhoto.setNestedScrollingEnabled(false);
        rvGame.setNestedScrollingEnabled(false);
        // Three columns, matching the GridLayoutManager span set above, with an 8dp gap.
        rvPhoto.addItemDecoration(new GridItemDecoration(3, SizeUtil.Dp2Px(this, 8), false));

        photoMultiTypeAdapter = new MultiTypeAdapter(photoItems);
        photoMultiTypeAdapter.register(String.class, new GoodsGamePhotoViewProvider(photoItems));

        newSaleItemsMultiTypeAdapter = new MultiTypeAdapter(newSaleItems);
        newSaleItemsMultiTypeAdapter.register(ShopListBean.DataBean.ListBean.class, new DealNewSaleItemViewProvider(false, true));

        rvPhoto.setAdapter(photoMultiTypeAdapter);
        rvGame.setAdapter(newSaleItemsMultiTypeAdapter);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so returning from the payment page reloads
        // the listing and its traded state.
        getDetailInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDetail(GoodsDetailEvent event) {
        id = event.getId();
        getDetailInfo();
    }

    /**
     * Fetches the first 10 listings for the game and replaces newSaleItems. The error callbacks
     * are empty, so the earlier list stays on screen.
     */
    private void getMore(String gameId) {
        HttpParams params = AppApi.getCommonHttpParams("deal/account/list");
        params.put("page", 1);
        params.put("offset", 10);
        params.put("gameid", gameId);

        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.getUrl("deal/account/list"), new HttpJsonCallBackDialog<ShopListBean>() {
                    @Override
                    public void onDataSuccess(ShopListBean data) {
                        if (data != null && data.getData() != null && data.getData().getList() != null) {
                            newSaleItems.clear();
                            newSaleItems.addAll(data.getData().getList());
                            newSaleItemsMultiTypeAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onJsonSuccess(int errorNo, String strMsg, String t) {
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String strJson) {
                    }
                });

    }


    private void getDetailInfo() {
        HttpParams params = AppApi.getCommonHttpParams("deal/account/read");
        params.put("id", id);

        NetRequest.request(this)
                .setParams(params)
                .get(AppApi.getUrl("deal/account/read"), new HttpJsonCallBackDialog<ShopAccountDetailBean>() {
                    @Override
                    public void onDataSuccess(ShopAccountDetailBean data) {
                        // When the reply's inner data is null, updateInfo returns at once and the
                        // screen keeps its current content.
                        updateInfo(data.getData());
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg, String strJson) {
                        // Passing null makes updateInfo return straight away, so a failed load
                        // leaves the previous listing shown.
                        updateInfo(null);
                    }
                });

    }

    private void updateInfo(ShopAccountDetailBean.DataBean data) {
        if (data == null) {
            return;
        }
      // Scrolls back to the top, because an event can load a different listing into a screen that
      // is already scrolled.
      scrollView.fullScroll(View.FOCUS_UP);
      this.data = data;
      GlideDisplay.display(ivIcon, data.getIcon());
      tvGameName.setText(data.getGamename());
      tvUserName.setText(data.getGamename() + "其他商品");
      tvAccouontId.setText("小号ID: " + data.getMg_mem_id());
      tvGameArea.setText("区号: " + data.getServername());
      tvSalePrice.setText("¥" + data.getTotal_price());
      tvTotalPay.setText("累计充值：¥" + data.getCharge() + "元");

      // create_time is in seconds; the 1000L factor turns it into milliseconds in long arithmetic,
      // so 1700000000 becomes 1700000000000 with no int overflow. A zero or negative value leaves
      // the earlier text unchanged.
      if (data.getCreate_time() > 0) {
          tvLaunchTime.setText("上架时间: " + format.format(new Date(data.getCreate_time() * 1000L)));
      }
      tvTitle.setText(data.getTitle());
      tvDesc.setText(data.getDescription());
      photoItems.clear();
      photoItems.addAll(data.getImage());
      photoMultiTypeAdapter.notifyDataSetChanged();

      // An is_self of 1 shows the button and 2 hides it; any other value keeps the current
      // visibility.
      if (data.getIs_self() == 1) {
          btnBuy.setVisibility(View.VISIBLE);
      } else if (data.getIs_self() == 2) {
          btnBuy.setVisibility(View.GONE);
      }


      // A completed trade on either side (is_buy or is_sell equal to 2) forces the button visible,
      // even when is_self hid it above, and shows it as a traded, unclickable button.
      if (data.getOrder() != null  && (data.getOrder().getIs_buy() == 2 || data.getOrder().getIs_sell() == 2)) {
          btnBuy.setVisibility(View.VISIBLE);
          btnBuy.setText("已交易");
          btnBuy.setBackgroundResource(R.drawable.bg_button_unenable);
          btnBuy.setClickable(false);
      } else {
          // Otherwise the text and background captured in setupUI are restored and clicks are
          // allowed again.
          btnBuy.setText(buyText);
          btnBuy.setBackgroundDrawable(buyBackground);
          btnBuy.setClickable(true);
      }
      // The game id is sent as a string to load the other listings for the same game.
      getMore("" + data.getGameid());
    }


    @OnClick({R.id.iv_titleLeft,  R.id.btn_buy, R.id.ll_game_detail, R.id.tv_more})
    public void actionClick(View view) {
      // 用CustomClick方法判断快速点击
      if (!CustomClick.onClick()) {
          return;
      }
      switch (view.getId()) {
        case R.id.btn_buy:
            // The payment page opens only after the dialog's ok and uses the current id; cancel
            // does nothing.
            new BuyHintDialogUtil().show(mContext, new BuyHintDialogUtil.Listener() {
                @Override
                public void ok() {
                    ChargeActivityForWap.start(mContext, AppApi.getUrl("account/buy"), "确认订单", id);
                }

                @Override
                public void cancel() {

                }
            });
            break;
        case R.id.ll_game_detail:
            // data stays null until the first successful load, so taps before then are ignored.
            if (data != null) {
                GameDetailActivity.start(mContext, "" + data.getGameid());
            }
            break;
        case R.id.tv_more:
            if (data != null) {
                // Opens the list in "normal" mode, with the game name as its title and the game id
                // as its filter.
                TransactionAccountActivity.start(mContext, "normal", data.getGamename(), "" + data.getGameid());
            }
            break;
        case R.id.iv_titleLeft:
            finish();
            break;
      }
    }

    /**
     * The int id becomes the "id" extra that onCreate reads.
     */
    public static void start(Context context, int id) {
      Intent intent = new Intent(context, TransactionAccountDetailActivity.class);
      intent.putExtra("id", id);
      context.startActivity(intent);
    }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Ends the subscription started in onCreate, so events stop reaching a destroyed activity.
    EventBus.getDefault().unregister(this);
  }
}
