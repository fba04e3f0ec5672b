/*
 * Search screen that first shows three tag groups inside a scroll view (saved search history, game
 * categories and up to five hot games) and, once a query runs, swaps that view for a paged result
 * list. The keyboard's search action, the search button, and any history or hot tag all end in
 * search(). It stores the trimmed text in searchKey, saves it to history, posts it with the member
 * id, and asks the refresh helper to reload. The helper pages through getPageData, which this
 * activity implements as its AdvRefreshListener. The searchType extra passed to start() decides
 * the row view, the endpoint each page comes from, and where a category tag leads. Emptying the
 * text field resets searchKey and brings the tags back.
 */
package com.brasaren.gameapp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.AccountGameViewProvider;
import com.brasaren.gameapp.adapter.DownloadGameAdapter;
import com.brasaren.gameapp.adapter.SearchTypeViewBinder;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.AppAdModel;
import com.brasaren.gameapp.model.GameBean;
import com.brasaren.gameapp.model.GameBeanList;
import com.brasaren.gameapp.model.GameClassifyListModel;
import com.brasaren.gameapp.ui.gamepay.GameListActivity;
import com.brasaren.gameapp.ui.transaction.TransSaleAccountActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.SearchGameHistoryUtil;
import com.brasaren.gameapp.view.hlrefresh.AdvRefreshListener;
import com.brasaren.gameapp.view.hlrefresh.BaseRefreshLayout;
import com.brasaren.gameapp.view.hlrefresh.MVCSwipeRefreshHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.gujun.android.taggroup.TagGroup;

/*
 * 游戏搜索
 */
public class SearchGameActivity extends ImmerseActivity implements TagGroup.OnTagClickListener, SearchTypeViewBinder.IOnClickListener<GameClassifyListModel.GameClassify>, AdvRefreshListener {

    @BindView(R.id.et_keyword)
    EditText etSearch;

    @BindView(R.id.tag_type)
    TagGroup tagType;
    //热门游戏
    @BindView(R.id.tag_hot)
    me.gujun.android.taggroup.TagGroup tag_hot;

    @BindView(R.id.tag_group_history)
    TagGroup tagGroupHistory;
    @BindView(R.id.tv_clear_history)
    TextView tvClearHistory;
    @BindView(R.id.scv_search_game)
    ScrollView scvSearchGame;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.swrefresh)
    SwipeRefreshLayout swrefresh;
    /**
     * Paging and pull-to-refresh helper wrapped around swrefresh; it receives the adapter and this
     * activity as its AdvRefreshListener.
     */
    BaseRefreshLayout baseRefreshLayout;
    MultiTypeAdapter gameMultiTypeAdapter;
    /**
     * The same Items instance is given to the adapter and to every resultLoadData call, so both
     * work on one list.
     */
    private Items gameItems = new Items();

    /**
     * 搜索类型 {@link #TYPE_SEARCH_GAME} {@link #TYPE_SEARCH_ACCOUNT}
     */
    private String searchType;
    /**
     * Categories from the last gametype response; it stays null until that arrives, so category
     * tag clicks do nothing before then.
     */
    private List<GameClassifyListModel.GameClassify> classifyList;

    /**
     * 搜索内容
     */
    private String searchKey = "";

    //搜索游戏
    public final static String TYPE_SEARCH_GAME = "game";
    //搜索游戏账号
    public final static String TYPE_SEARCH_ACCOUNT = "gameAccount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_game);
        ButterKnife.bind(this);
        setupUI();
    }

    private void setupUI() {
        // Null when the activity is started without this extra; any value other than
        // TYPE_SEARCH_GAME, including null, takes the account branches below.
        searchType = getIntent().getStringExtra("searchType");
        //历史记录标签
        tagGroupHistory.setOnTagClickListener(this);
        // Category tags carry only the type name, so a click is mapped back to its GameClassify by
        // name. Every entry with a matching name calls itemClick, so two categories sharing a name
        // would each open a screen.
        tagType.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                if (classifyList != null) {
                    for (GameClassifyListModel.GameClassify data : classifyList) {
                        if (tag != null && tag.equals(data.getTypename())) {
                            itemClick(data);
                        }
                    }
                }
            }
        });
        //热门游戏
        tag_hot.setOnTagClickListener(this);
        baseRefreshLayout = new MVCSwipeRefreshHelper(swrefresh);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        gameMultiTypeAdapter = new MultiTypeAdapter(gameItems);
        // Only the game search shows download rows; every other searchType shows account rows.
        if (TYPE_SEARCH_GAME.equals(searchType)) {
            gameMultiTypeAdapter.register(GameBean.class, new DownloadGameAdapter());
        } else {
            gameMultiTypeAdapter.register(GameBean.class, new AccountGameViewProvider(true));
        }
        baseRefreshLayout.setAdapter(gameMultiTypeAdapter);
        baseRefreshLayout.setAdvRefreshListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returns false even after searching, so the action is not consumed and the
                // editor's default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an emptied field resets state; changing to other text keeps the current
                // results until the next search.
                if (TextUtils.isEmpty(etSearch.getText())) {
                    searchKey = "";
                    swrefresh.setVisibility(View.GONE);
                    scvSearchGame.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both requests start together and fill their own tag groups independently; getNetData
        // also shows the saved history before its request.
        getNetData();
        getHotGame();
    }

    private void search() {
        hideKeyboard(etSearch);
        // Blank or whitespace-only input only hides the keyboard; nothing is searched, saved or
        // posted.
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            swrefresh.setVisibility(View.VISIBLE);
            scvSearchGame.setVisibility(View.GONE);
            // searchKey must be set before refresh(), because the page requests read it as the
            // query.
            searchKey = etSearch.getText().toString().trim();
            baseRefreshLayout.refresh();
            SearchGameHistoryUtil.getInstance(this).addSearchHistory(searchKey);
            // The history tags are reloaded from storage after the add rather than appended
            // locally.
            tagGroupHistory.setTags(SearchGameHistoryUtil.getInstance(this).getSearchHistory());
            Map<String,Object> params=new HashMap<>();
            params.put("memId", AppLoginControl.getMemId());
            params.put("content", searchKey);
            HttpParam httpParam = new HttpParam(params);
            // Both callbacks are empty, so the outcome of this post has no effect on the screen.
            RxVolley.jsonPost ("https://api.example/369GPM/search/add", httpParam.getHttpParams(),new HttpCallbackUtil<AppAdModel>(this,AppAdModel.class){

                @Override
                public void onDataSuccess(AppAdModel data) {

                }

                @Override
                public void onFailure(String code, String message) {

                }
            });
        }
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager)
                v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If no input service is returned, the keyboard is left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void getNetData() {
        tagGroupHistory.setTags(SearchGameHistoryUtil.getInstance(this).getSearchHistory());
        HttpParams params = AppApi.getCommonHttpParams("game/gametype");
        params.put("page", 1);
        // Integer.MAX_VALUE as the page size asks for all categories in a single first page.
        params.put("offset", Integer.MAX_VALUE);
        NetRequest.request(this).setParams(params).get(AppApi.getUrl("game/gametype"), new HttpJsonCallBackDialog<GameClassifyListModel>() {
            @Override
            public void onDataSuccess(GameClassifyListModel data) {
                // A missing level anywhere in the response leaves classifyList and the category
                // tags unchanged.
                if (data == null || data.getData() == null || data.getData().getList() == null) {
                    return;
                }
                classifyList = data.getData().getList();
                List<String> tags = new ArrayList<>();
                for (GameClassifyListModel.GameClassify classify : classifyList) {
                    tags.add(classify.getTypename());
                }
                tagType.setTags(tags);
            }
        });
    }

    //获取热门游戏
    private void getHotGame() {
        HttpParams params = AppApi.getCommonHttpParams("game/list");
        params.put("page", 1);
        // Page 1 with offset 5 limits the hot tags to the first five games of the list selected by
        // type 1.
        params.put("offset", 5);
        params.put("type", 1);//热门游戏
        NetRequest.request(this).setParams(params).get(AppApi.getUrl("game/list"), new HttpJsonCallBackDialog<GameBeanList>() {
            @Override
            public void onDataSuccess(GameBeanList data) {
                // As with categories, an incomplete response leaves the hot tags unchanged.
                if (data == null || data.getData() == null || data.getData().getList() == null) {
                    return;
                }
                List<String> tags = new ArrayList<>();
                for (GameBean classify : data.getData().getList()) {
                    tags.add(classify.getGamename());
                }
                tag_hot.setTags(tags);
            }
        });
    }

    /**
     * Callers should pass TYPE_SEARCH_GAME or TYPE_SEARCH_ACCOUNT; the value is stored as given
     * and only compared with TYPE_SEARCH_GAME.
     */
    public static void start(Context context, String searchType) {
        Intent intent = new Intent(context, SearchGameActivity.class);
        intent.putExtra("searchType", searchType);
        context.startActivity(intent);
    }


    @OnClick({R.id.tv_clear_history, R.id.fl_search, R.id.iv_back})
    void actionClick(View view) {
        // When CustomClick.onClick() returns false, the click is dropped for all three views.
        if (!CustomClick.onClick()) return;
        switch (view.getId()) {
            case R.id.fl_search:
                search();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear_history:
                SearchGameHistoryUtil.getInstance(this).deleteAllSearchHistory();
                // The tags are cleared directly instead of being read back from storage after the
                // delete.
                tagGroupHistory.setTags(Collections.<String>emptyList());
                break;
        }
    }

    /**
     * 将搜索记录的词条内容设置到EditText上
     */
    private void setSearchContentToEditText(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            etSearch.setText(tag);
            // Puts the cursor at the end of the inserted text.
            etSearch.setSelection(tag.length());
        }
    }

    @Override
    public void onTagClick(String tag) {
        //点击历史记录或热门游戏标签
        setSearchContentToEditText(tag);
        // search() reads the EditText, so the tag text is set first; an empty tag leaves the field
        // as it was and searches that text.
        search();
    }

    @Override
    public void itemClick(GameClassifyListModel.GameClassify classify) {
        //点击游戏分类标签
        if (TYPE_SEARCH_GAME.equals(searchType)) {
            // Opens the game list filtered only by this category id, with zeros and null for the
            // other arguments.
            GameListActivity.start(this, classify.getTypename(), 0, 0, 0, 0, 0, null, classify.getTypeid());
        } else {
            TransSaleAccountActivity.start(this, classify.getTypename(), classify.getTypeid());
        }
    }

    @Override
    public void getPageData(int RequestPageNo) {
        // Called by the refresh helper with the page to load; searchType picks the endpoint just
        // as it picked the row view.
        if (TYPE_SEARCH_GAME.equals(searchType)) {
            searchGame(RequestPageNo);
        } else {
            searchGameAccount(RequestPageNo);
        }
    }

    private void searchGame(int RequestPageNo) {
        HttpParams params = AppApi.getCommonHttpParams("search/index");
        params.put("searchtype", searchType);
        params.put("q", searchKey);
        params.put("page", RequestPageNo);
        params.put("offset", 20);
        NetRequest.request(this).setParams(params).get(AppApi.getUrl("search/index"), new HttpJsonCallBackDialog<GameBeanList>() {
            @Override
            public void onDataSuccess(GameBeanList dataBean) {
                if (dataBean == null || dataBean.getData() == null || dataBean.getData().getList() == null) {
                    // With no list, an empty page is passed with RequestPageNo - 1 as the total;
                    // requesting page 3 reports a total of 2.
                    baseRefreshLayout.resultLoadData(gameItems, new ArrayList<>(), RequestPageNo - 1);
                } else {
                    // Dividing by 20.0 keeps the fraction so the page count rounds up: count 41
                    // gives ceil(2.05) = 3, count 40 gives 2, count 0 gives 0.
                    int totalPage = (int) Math.ceil(dataBean.getData().getCount() / 20.0);
                    baseRefreshLayout.resultLoadData(gameItems, dataBean.getData().getList(), totalPage);
                }
            }

            @Override
            public void onJsonSuccess(int errorNo, String strMsg, String t) {
                // This override and onFailure both pass a null list and a null total, unlike the
                // empty-list path above.
                baseRefreshLayout.resultLoadData(gameItems, null, null);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String t) {
                baseRefreshLayout.resultLoadData(gameItems, null, null);
            }
        });
    }

    //搜索游戏账号
    private void searchGameAccount(int RequestPageNo) {
        // Same paging and result handling as searchGame; only the endpoint differs, and the
        // keyword is sent as "word" instead of "q".
        HttpParams params = AppApi.getCommonHttpParams("deal/account/game_list");
        params.put("searchtype", searchType);
        params.put("word", searchKey);
        params.put("page", RequestPageNo);
        params.put("offset", 20);
        NetRequest.request(this).setParams(params).get(AppApi.getUrl("deal/account/game_list"), new HttpJsonCallBackDialog<GameBeanList>() {
            @Override
            public void onDataSuccess(GameBeanList dataBean) {
                if (dataBean == null || dataBean.getData() == null || dataBean.getData().getList() == null) {
                    baseRefreshLayout.resultLoadData(gameItems, new ArrayList<>(), RequestPageNo - 1);
                } else {
                    // Same page-count rule as searchGame, at 20 items per page.
                    int totalPage = (int) Math.ceil(dataBean.getData().getCount() / 20.0);
                    baseRefreshLayout.resultLoadData(gameItems, dataBean.getData().getList(), totalPage);
                }
            }

            @Override
            public void onJsonSuccess(int errorNo, String strMsg, String t) {
                baseRefreshLayout.resultLoadData(gameItems, null, null);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String t) {
                baseRefreshLayout.resultLoadData(gameItems, null, null);
            }
        });

    }
}
