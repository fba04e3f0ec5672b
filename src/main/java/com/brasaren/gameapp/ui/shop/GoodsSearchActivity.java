/*
 * Searches the goods shop by keyword and shows the results in a two-column paged grid, with stored
 * search history shown as tags while no search is active. A search starts from the keyboard's
 * search action, the search icon or a history tag. search() saves the trimmed keyword in searchKey
 * and in history, opens a loading dialog and calls searchKeyWords, which posts the keyword with a
 * page offset. showGoodList then replaces or appends the adapter data and switches between the
 * history, result and empty-result views. Pull-to-refresh and load-more reuse searchKey and the
 * shared page counter.
 */
package com.brasaren.gameapp.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.jaeger.library.StatusBarUtil;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.ScoreShopModel;
import com.brasaren.gameapp.ui.adapter.SearshShopListAdapter;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.DialogFactory;
import com.brasaren.gameapp.util.SearchGoodsHistoryUtil;
import com.brasaren.gameapp.util.SystemUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import me.gujun.android.taggroup.TagGroup;

public class GoodsSearchActivity extends ImmerseActivity {

    @BindView(R.id.tv_search_tag)
    TextView mTvSearchTag;
    @BindView(R.id.iv_delete_btn)
    ImageView mIvDeleteBtn;
    @BindView(R.id.tag_group_history)
    TagGroup mTagGroupHistory;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_default_page)
    ImageView mIvDefaultPage;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.swrefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private SearshShopListAdapter shopListAdapter;
    /**
     * Next page to fetch, starting at 1. search and refresh reset it, and showGoodList advances it
     * only after a non-empty response, so a failed page is requested again next time.
     */
    private int page = 1;

    /**
     * Keyword of the last search; when it is empty, searchKeyWords returns without sending a
     * request.
     */
    private String searchKey = "";
    /**
     * Loading dialog created by each search() call; searchKeyWords and its callbacks dismiss it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        ButterKnife.bind(this);

        SpannableString ss = new SpannableString("没有搜到相关产品，去看看其他好物吧!");
        // The first nine characters of the tip get color c_80 and the rest get c5.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_80)), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置前景色为字体颜色
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c5)), 9, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置前景色为字体颜色
        mTvTip.setText(ss);
        mTagGroupHistory.setOnTagClickListener(this::onTagClick);

        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        shopListAdapter = new SearshShopListAdapter();
        mRecyclerView.setAdapter(shopListAdapter);

        shopListAdapter.bindToRecyclerView(mRecyclerView);
        // The tap is ignored when CustomClick.onClick returns false. A logged-out user is sent to
        // NewLoginActivity. Otherwise the tapped item, a type flag and its category number are
        // passed on to NewGoodsDetailActivity.
        shopListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!CustomClick.onClick()) {
                return;
            }

            if (!AppLoginControl.isLogin()) {
                Intent intent = new Intent(mContext, NewLoginActivity.class);
                startActivity(intent);
                return;
            }

            ScoreShopModel dataBean = shopListAdapter.getItem(position);
            // type is "1" only when getIsReal returns the string "3", and "0" for any other value,
            // including null.
            String type = "0";
            if ("3".equals(dataBean.getIsReal())) {
                type = "1";
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", dataBean);
            bundle.putString("type", type);
            bundle.putString("goods_type", dataBean.getCateNum());
            goActivity(NewGoodsDetailActivity.class, bundle);
        });

        shopListAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, mRecyclerView);

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            // Returning false reports the action as not handled, for search as for every other
            // action.
            return false;
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the box resets searchKey and brings back the history views while hiding
                // the result and empty-result views. Text that is edited but not cleared keeps the
                // previous results and keyword.
                if (TextUtils.isEmpty(mEtSearch.getText())) {
                    searchKey = "";
                    mIvDefaultPage.setVisibility(View.GONE);
                    mTvTip.setVisibility(View.GONE);
                    mTvSearchTag.setVisibility(View.VISIBLE);
                    mIvDeleteBtn.setVisibility(View.VISIBLE);
                    mTagGroupHistory.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // History tags are loaded once here and reloaded after each search or deletion.
        mTagGroupHistory.setTags(SearchGoodsHistoryUtil.getInstance(this).getSearchHistory());
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.c5), 0);
    }

    public void onRefresh() {
        // The spinner is stopped at once; the request then runs with page back at 1, so its
        // response replaces the list.
        mSwipeRefreshLayout.setRefreshing(false);
        page = 1;
        searchKeyWords();
    }

    public void onTagClick(String msg) {
        setSearchContentToEditText(msg);
        search();
    }

    /**
     * The next page is requested first, then load-more is disabled and marked complete.
     * showGoodList re-enables it when data arrives, while a failure leaves it disabled.
     */
    public void onLoadMoreRequested() {
        searchKeyWords();

        shopListAdapter.setEnableLoadMore(false);
        shopListAdapter.loadMoreComplete();
    }

    private void setSearchContentToEditText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mEtSearch.setText(text);
            mEtSearch.setSelection(text.length());
        }
    }

    @OnClick({R.id.tv_cancel_btn, R.id.iv_search_btn, R.id.iv_delete_btn, R.id.tv_tip})
    public void onViewClicked(View view) {
        if (!CustomClick.onClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_cancel_btn:
            case R.id.tv_tip:
                finish();
                break;
            case R.id.iv_search_btn:
                search();
                break;
            case R.id.iv_delete_btn:
                SearchGoodsHistoryUtil.getInstance(this).deleteAllSearchHistory();
                mTagGroupHistory.setTags(Collections.<String>emptyList());
                break;
        }
    }

    private void search() {
        // Each new search starts from the first page with the trimmed text from the box. A blank
        // keyword is not saved to history, and searchKeyWords then only dismisses the dialog.
        page = 1;
        SystemUtils.hideKeyboard(mEtSearch);
        searchKey = mEtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKey)) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            SearchGoodsHistoryUtil.getInstance(this).addSearchHistory(searchKey);
            mTagGroupHistory.setTags(SearchGoodsHistoryUtil.getInstance(this).getSearchHistory());
        }
        dialog = new DialogFactory().getLoadingDialog(this, "加载中..");
        searchKeyWords();
    }

    private void searchKeyWords() {
        // Refresh and load-more use the searched keyword, not text typed into the box since then.
        if (TextUtils.isEmpty(searchKey)) {
            dialog.dismiss();
            return;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("keys", searchKey);
        // n is the offset of the first item and c the page size: page 3 asks for 20 items starting
        // at offset "40". n is sent as a string and c as an integer.
        param.put("n", String.valueOf((page - 1) * 20));
        param.put("c", 20);

        RxVolley.jsonPost("https://api.example/369GPM/query/search", new HttpParam(param).getHttpParams(), new HttpCallbackUtil<ScoreShopModel>(mContext, ScoreShopModel.class) {
            @Override
            public void onDataSuccess(ScoreShopModel data) {
                dialog.dismiss();
                // page is still 1 only for the first page, because showGoodList advances it after
                // this check; so the first response replaces the list and later ones append.
                if (page == 1) {
                    showGoodList(true, data);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    showGoodList(false, data);
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

                // page is left unchanged on failure, so the next refresh or load-more asks for the
                // same page.
                dialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }
    private void showGoodList(boolean isRefresh, ScoreShopModel data) {
        // A null response leaves every view as it was; an empty first page falls through to the
        // "nothing found" views, and an empty later page only ends load-more.
        if (data == null ) return;

        if (data != null && data.getData() != null && !data.getData().isEmpty()) {
            mIvDefaultPage.setVisibility(View.GONE);
            mTvTip.setVisibility(View.GONE);
            mTvSearchTag.setVisibility(View.GONE);
            mIvDeleteBtn.setVisibility(View.GONE);
            mTagGroupHistory.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);

            page++;

            int size = 0;
            if (data.getData() != null){
                size = data.getData().size();
            }
            if (isRefresh) {
                shopListAdapter.setNewData(data.getData());
            } else {
                shopListAdapter.addData(data.getData());
            }

            shopListAdapter.setEnableLoadMore(true);
            // A page with fewer than 20 items ends load-more; for example, 12 items end it.
            // Exactly 20 keep it open, and if the next page then comes back empty, the else-if
            // branch ends it.
            if (size < 20) {
                shopListAdapter.loadMoreEnd(isRefresh);
            } else {
                shopListAdapter.loadMoreComplete();
            }
        } else if (!isRefresh) {
            shopListAdapter.setEnableLoadMore(true);
            shopListAdapter.loadMoreEnd();
        } else {
            mIvDefaultPage.setVisibility(View.VISIBLE);
            mTvTip.setVisibility(View.VISIBLE);
            mTvSearchTag.setVisibility(View.GONE);
            mIvDeleteBtn.setVisibility(View.GONE);
            mTagGroupHistory.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }
}
