/*
 * Lists a member's game bean reward records page by page, with pull-to-refresh and load-more when
 * scrolling to the end. curPage and totalPage are shared by the load-more listener, the refresh
 * listener and the response handler. Each listener sets curPage and calls onRefreshData, which
 * posts the member id, the page and a page size of 15. The success handler derives totalPage from
 * the returned count, replaces or appends rows, and sets the adapter footer. A failed request or
 * an empty result hides the list and shows a tappable empty page that leads to the main screen.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.GameGetTaidouRecordResBean;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.Map;

public class GameGetTaidouRecordActivity extends ImmerseActivity {

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.tv_titleName)
  TextView mTvTitleName;
  @BindView(R.id.cl_default_page)
  ConstraintLayout mClDefaultPage;
  @BindView(R.id.tv_default_page)
  TextView mTvDefaultPage;
  @BindView(R.id.mSwipeRefreshLayout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  private GameGetTaidouRecordAdapter mAdapter;
  //当前页数，分页总数
  private int curPage = 1, totalPage;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_record_taidou_get_game);
    ButterKnife.bind(GameGetTaidouRecordActivity.this);
    mTvTitleName.setText("游戏账单");

    mAdapter = new GameGetTaidouRecordAdapter();
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(GameGetTaidouRecordActivity.this));

    //上拉加载更多
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Pages are requested only while the current page is below the total, and only one page
        // per request.
        if (curPage < totalPage) {
          curPage++;
          onRefreshData();
        }
      }
    }, mRecyclerView);
    // The loading dialog covers only this first request; later requests show the swipe spinner or
    // the footer instead.
    showLoading("");
    onRefreshData();

    mSwipeRefreshLayout.setOnRefreshListener(() -> {
      // A pull resets to page 1, so the response replaces the list instead of appending to it.
      curPage = 1;
      onRefreshData();
    });


    SpannableString spannableString = new SpannableString("暂没有收益记录，快去做任务吧！");
    // Characters 0 to 8, the first clause including its comma, get one color and the rest another;
    // these offsets fit this exact string only.
    spannableString.setSpan(new ForegroundColorSpan(
        getResources().getColor(R.color.c_80)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannableString.setSpan(new ForegroundColorSpan(
        getResources().getColor(R.color.c5)), 8, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTvDefaultPage.setText(spannableString);
  }

  public void onRefreshData() {
    Map<String, Object> params = new HashMap<>();
    params.put("memId", AppLoginControl.getMemId());
    // page is sent as the current 1-based number, and size as the string "15", which must match
    // the 15 used below to compute totalPage.
    params.put("page", curPage);
    params.put("size", "15");
    RxVolley.jsonPost("https://api.gamehub.example/369GPM/query/SDKAllGameAward", new HttpParam(params).getHttpParams(), new HttpCallbackUtil<GameGetTaidouRecordResBean>(mContext, GameGetTaidouRecordResBean.class) {
      @Override
      public void onDataSuccess(GameGetTaidouRecordResBean result) {
        Log.e("test钛豆记录", new Gson().toJson(result));
        // Clears both the refresh spinner and the load-more state before the footer state is set
        // below, so the next scroll to the end can request another page.
        hideRefreshing();
        if (result != null && result.getData() != null ) {
          // A count of zero shows the empty page and returns before the list or the footer state is
          // set.
          if(result.getData().getCount()==0){
            showDefaultPage();
            hideLoading();
            return;
          }
          // Rounds count / 15 upward: a count of 31 gives 2 with a remainder of 1, so 3 pages,
          // while a count of 30 gives exactly 2.
          totalPage = result.getData().getCount() % 15 == 0 ? result.getData().getCount() / 15 : result.getData().getCount() / 15 + 1;
          Log.e("test钛豆记录总页码", String.valueOf(totalPage));
          //第一页用set，第二页之后用add
          if (curPage == 1) {
            mAdapter.setNewData(result.getData().getMsg());
          } else {
            mAdapter.addData(result.getData().getMsg());
          }

          //最后一页，标记加载结束，显示没有更多数据
          if (curPage == totalPage) {
            // Marks loading finished on the last page, so scrolling to the end no longer triggers
            // requests.
            mAdapter.loadMoreEnd(true);
          } else {
            mAdapter.loadMoreComplete();
          }
        } else {
          //获取数据失败
          showDefaultPage();
        }
      }


      @Override
      public void onFailure(String errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        // The parent handler runs first; then the empty page is shown and all spinners stop, on
        // any page, so a failed page 2 also hides the list already shown.
        showDefaultPage();
        hideRefreshing();
      }
    });
  }

  /**
   * 显示默认的缺省页
   */
  private void showDefaultPage() {
    // Nothing in this class makes the list visible again, so once shown the empty page stays for
    // the rest of the activity.
    mClDefaultPage.setVisibility(View.VISIBLE);
    mSwipeRefreshLayout.setVisibility(View.GONE);
  }

  /**
   * 隐藏加载框或者swipeRefreshLayout
   */
  private void hideRefreshing() {
    hideLoading();
    // The null checks let this run even if the views or the adapter are not yet set.
    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
    if (mAdapter != null) {
      mAdapter.loadMoreComplete();
    }
  }

  @OnClick({R.id.iv_titleLeft, R.id.tv_default_page})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_titleLeft:
        finish();
        break;
      case R.id.tv_default_page:
        // Tapping the empty-page text opens MainActivity with argument 0 and closes this screen.
        MainActivity.start(GameGetTaidouRecordActivity.this, 0);
        finish();
        break;
      default:
        break;
    }
  }

}
