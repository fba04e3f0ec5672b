/*
 * Shows a goods search screen: the user types a keyword or taps a saved history tag, and matching
 * shop items are fetched 20 at a time by a JSON POST and shown in a two-column grid. search()
 * hides the keyboard, saves a non-empty keyword to history, hides the history panel, opens a
 * loading dialog and resets page to 1. searchKeyWords() then sends the offset derived from page,
 * and showGoodList() replaces or appends the results and advances page. Pull-to-refresh and
 * load-more reuse the stored searchKey from the last search.
 */
package com.brasaren.gameapp.ui.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.ScoreShopViewAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.ScoreShopModel;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.DialogFactory;
import com.brasaren.gameapp.util.SearchGoodsHistoryUtil;
import com.brasaren.gameapp.util.SystemUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import me.gujun.android.taggroup.TagGroup;

public class SearchGoodActivity extends ImmerseActivity {

	@BindView(R.id.iv_back)
	ImageButton ivBack;
	@BindView(R.id.et_keyword)
	EditText etKeyword;
	@BindView(R.id.fl_search)
	FrameLayout flSearch;
	@BindView(R.id.tv_clear_history)
	TextView tvClearHistory;
	@BindView(R.id.tag_group_history)
	TagGroup tagGroupHistory;
	@BindView(R.id.scv_search_game)
	ScrollView scvSearchGame;
	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerView;
	@BindView(R.id.swrefresh)
	SwipeRefreshLayout mSwipeRefreshLayout;

	/**
	 * Released in onDestroy, which nulls every bound view field.
	 */
	private Unbinder unbinder;
	//搜索关键字
	private String searchKey = "";
	/**
	 * Read from the "searchType" extra that start() puts into the launching intent.
	 */
	private String searchType;
	/**
	 * One-based number of the next page to request; the request offset is (page - 1) * 20, and
	 * page grows only after a non-empty result.
	 */
	private int page = 1;
	/**
	 * Created by each search() and dismissed when the request finishes, fails, or is skipped for
	 * an empty keyword.
	 */
	private Dialog dialog;
	private ScoreShopViewAdapter shopAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_good);
		// Binding has to come before initViewEvent, which uses the bound views.
		unbinder = ButterKnife.bind(this);
		initViewEvent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}

	private void initViewEvent() {
		searchType = getIntent().getStringExtra("searchType");
		//初始化标签事件
		tagGroupHistory.setOnTagClickListener(this::onTagClick);

		mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
		mRecyclerView.setAdapter(shopAdapter = new ScoreShopViewAdapter());
		shopAdapter.bindToRecyclerView(mRecyclerView);
		shopAdapter.setOnItemClickListener(this::onItemClick);
		mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
		shopAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, mRecyclerView);

		//软键盘的搜索键触发搜索
		etKeyword.setOnEditorActionListener((v, actionId, event) -> {
			// Returning false leaves the action unconsumed, so the editor still does its own
			// handling after the search starts.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				search();
			}
			return false;
		});
		etKeyword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// EditText 为空时，显示历史记录
				if (TextUtils.isEmpty(etKeyword.getText())) {
					// Clearing searchKey makes a later refresh or load-more return at the
					// empty-keyword check without sending a request.
					searchKey = "";
					scvSearchGame.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// 初始化加载历史记录
		tagGroupHistory.setTags(SearchGoodsHistoryUtil.getInstance(this).getSearchHistory());

	}

	@OnClick({R.id.iv_back, R.id.fl_search, R.id.tv_clear_history})
	public void onViewClicked(View view) {
		if (!CustomClick.onClick()) {
			return;
		}
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.fl_search:
				search();
				break;
			case R.id.tv_clear_history:
				SearchGoodsHistoryUtil.getInstance(this).deleteAllSearchHistory();
				// Clears the tags on screen to match the history just deleted from storage.
				tagGroupHistory.setTags(Collections.emptyList());
				break;
			default:
				break;
		}
	}


	public static void start(Context context, String searchType) {

		Intent starter = new Intent(context, SearchGoodActivity.class);
		starter.putExtra("searchType", searchType);
		context.startActivity(starter);
	}

	public void onRefresh() {
		// The spinner is hidden at once; resetting page to 1 makes the reload start at offset 0
		// and replace the list.
		mSwipeRefreshLayout.setRefreshing(false);
		page = 1;
		searchKeyWords();
	}

	public void onTagClick(String tag) {
		setSearchContentToEditText(tag);
		search();
	}

	public void onLoadMoreRequested() {
		searchKeyWords();
		shopAdapter.setEnableLoadMore(false);
		shopAdapter.loadMoreComplete();
	}

	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		ScoreShopModel item = shopAdapter.getItem(position);
		String isReal = "3".equals(item.getIsReal()) ? "1" : "0";
		// An isReal value of "3" is passed on as "1"; any other value, null included, becomes "0".
		GoodsDetailActivity.start(mActivity, item, isReal);
	}

	/**
	 * 设置搜索框内容
	 */
	private void setSearchContentToEditText(String searchContent) {
		// An empty tag leaves the box as it is, though onTagClick still runs search() on the
		// current text.
		if (!TextUtils.isEmpty(searchContent)) {
			etKeyword.setText(searchContent);
			// 将光标移动到最后
			etKeyword.setSelection(searchContent.length());
		}
	}

	/**
	 * 搜索：先隐藏软键盘，关键字不为空时隐藏历史记录并保存本次搜索，再加载结果
	 */
	private void search() {
		SystemUtils.hideKeyboard(etKeyword);
		// Trimming turns whitespace-only input into an empty key, which skips the history update
		// and the request.
		searchKey = etKeyword.getText().toString().trim();
		if (!TextUtils.isEmpty(searchKey)) {
			scvSearchGame.setVisibility(View.GONE);
			mSwipeRefreshLayout.setVisibility(View.VISIBLE);

			SearchGoodsHistoryUtil.getInstance(this).addSearchHistory(searchKey);
			tagGroupHistory.setTags(SearchGoodsHistoryUtil.getInstance(this).getSearchHistory());
		}
		dialog = new DialogFactory().getLoadingDialog(this, "加载中..");
		page = 1;
		searchKeyWords();
	}

	private void searchKeyWords() {
		String keyword = searchKey;
		// With an empty key the dialog opened by search() is closed at once and no request is
		// sent.
		if (TextUtils.isEmpty(keyword)) {
			dialog.dismiss();
			return;
		}
		Map<String, Object> data = new HashMap<>();
		data.put("keys", keyword);
		// Example: page 3 gives n = "40" and c = 20, so items 41 to 60 are asked for.
		data.put("n", String.valueOf((page - 1) * 20));
		data.put("c", 20);

		RxVolley.jsonPost("https://api.example/369GPM/query/search", new HttpParam(data).getHttpParams(), new HttpCallbackUtil<ScoreShopModel>(this.mContext, ScoreShopModel.class) {
			@Override
			public void onDataSuccess(ScoreShopModel model) {
				// The bound views are nulled after onDestroy, so a response that arrives late
				// returns here without touching them.
				if (mSwipeRefreshLayout == null) {
					return;
				}
				dialog.dismiss();
				// Page 1 means a new search or a refresh, so the list is replaced and the spinner
				// stopped; later pages are appended.
				if (page == 1) {
					showGoodList(true, model);
					mSwipeRefreshLayout.setRefreshing(false);
				} else {
					showGoodList(false, model);
				}
			}

			@Override
			public void onFailure(String errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
				if (mSwipeRefreshLayout == null) {
					return;
				}
				dialog.dismiss();
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
	}


	/**
	 * 刷新商品列表
	 */
	private void showGoodList(boolean isRefresh, ScoreShopModel model) {
		// A null or empty response returns before page++, so the next load-more asks for the same
		// offset again. An empty first page clears the list; otherwise the list and load-more
		// state are left untouched.
		if (model == null) {
			return;
		}
		if (model.getData() == null || model.getData().isEmpty()) {
			if (isRefresh) {
				shopAdapter.setNewData(null);
			}
			return;
		}
		page++;
		int count = model.getData() == null ? 0 : model.getData().size();
		if (isRefresh) {
			shopAdapter.setNewData(model.getData());
		} else {
			shopAdapter.addData(model.getData());
		}
		shopAdapter.setEnableLoadMore(true);
		// Fewer than 20 items marks the last page: 13 items on page 1 call loadMoreEnd(true),
		// while a full 20 calls loadMoreComplete, so scrolling to the end asks for the next page
		// at offset 20.
		if (count < 20) {
			shopAdapter.loadMoreEnd(isRefresh);
		} else {
			shopAdapter.loadMoreComplete();
		}

	}

}
