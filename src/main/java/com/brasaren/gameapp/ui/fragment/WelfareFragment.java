/*
 * Shows one of four welfare tabs in a swipe-refresh list, with the tab chosen by the integer
 * argument passed to getInstance. Tab 0 adds a banner header and a category row; tabs 1 and 3
 * share one list request and are filtered by status; tab 2 shows a donation ranking with the
 * current member's own entry pinned above the list. onCreateViewLazy binds the views and picks the
 * adapter, and each resume starts the banner and calls onRefresh, which either sends a logged-out
 * user to login or fetches data. Replies pass through setData or setSortData into the adapter and
 * are cached in ACache as JSON, so the offline branches replay the last cached data. Child clicks
 * on tab 0 store the row in shared fields that filterAds and reqData then read.
 */
package com.brasaren.gameapp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.views.convenientbanner.ConvenientBanner;
import com.liang530.views.convenientbanner.holder.Holder;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.cache.ACache;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.WelfareAllAdapter;
import com.brasaren.gameapp.adapter.WelfareInAdapter;
import com.brasaren.gameapp.adapter.WelfarePerformAdapter;
import com.brasaren.gameapp.adapter.WelfareSortAdapter;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.WelfareBannerBean;
import com.brasaren.gameapp.model.WelfareModel;
import com.brasaren.gameapp.model.WelfareSort;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.welfare.WelfareAdsActivity;
import com.brasaren.gameapp.ui.welfare.WelfareDetailActivity;
import com.brasaren.gameapp.ui.welfare.WelfareJoinActivity;
import com.brasaren.gameapp.ui.welfare.WelfareWebActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.NetworkUtils;
import com.brasaren.gameapp.util.ViewUtil;
import com.brasaren.gameapp.view.YoutaiLoginDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WelfareFragment extends AutoLazyFragment {

    /**
     * Bundle key under which getInstance stores the tab index that onCreateViewLazy reads back.
     */
    private static final String POSITION_WELFARE = "position";

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.llSort)
    LinearLayout llSort;
    @BindView(R.id.ivAvatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Set in onAttach by casting the host context, so this fragment can only be attached to a
     * MainActivity; any other host makes the cast throw ClassCastException.
     */
    private MainActivity mActivity;
    private BaseQuickAdapter mQuickAdapter;

    /**
     * Zero-based page index sent with each list request; onRefresh resets it to 0 and every
     * setData call increments it, so the next loadMore asks for the following page.
     */
    private int page = 0;
    /**
     * Row index of the last child click, read by filterAds and copied by reqData.
     */
    private int mPosition;// 点击记录 item
    /**
     * Tab index from the arguments. It selects the adapter, the request mode and the cache key: 0
     * is the list with the banner header, 1 and 3 are the status-filtered lists, and 2 is the
     * ranking.
     */
    private int welfareOption;

    private View mBannerView;
    private ConvenientBanner mBanner;
    /**
     * Follow button of the row last child-clicked on tab 0.
     */
    private TextView tvFollow;
    private YoutaiLoginDialog loginDialog;
    /**
     * Model of the row last child-clicked on tab 0, read by filterAds and by the follow branch.
     */
    private WelfareModel _welfareModel;
    private WelfareBannerBean bannerBean;
    /**
     * Ranking entries other than the current member, rebuilt on each setSortData call.
     */
    private List<WelfareSort> sortList = new ArrayList<>();
    /**
     * Ranking entry whose memId matches the logged-in member and is shown in the pinned llSort
     * row. It keeps its previous value if a later ranking no longer contains the member.
     */
    private WelfareSort mWelfareSort = null;

    /**
     * Stores the tab index as a fragment argument so it is still there when the system recreates
     * the fragment.
     */
    public static Fragment getInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION_WELFARE, position);
        WelfareFragment fragment = new WelfareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (MainActivity) context;
    }

    /**
     * Inflates the layout, reads the tab index (0 when absent) and prepares the list before
     * initBannerView runs, because initBannerView needs mBannerView and welfareOption already set.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_welfare);
        Bundle bundle = getArguments();
        welfareOption = bundle.getInt(POSITION_WELFARE, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        ViewUtil.closeDefaultAnimator(mRecyclerView);
        // The banner header view is built for every tab, but only tab 0 attaches it to the
        // adapter. mBanner is still started and stopped on resume and pause for all tabs.
        mBannerView = ViewUtil.getWelfareBanner(mActivity, mRecyclerView);
        mBanner = (ConvenientBanner) mBannerView.findViewById(R.id.banner);
        // Pull-to-refresh goes through the same login check and per-tab dispatch as resume.
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.bg_blue));
        initBannerView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Auto-scrolls every 5000 ms while the fragment is visible, and onPauseLazy stops it. The
        // list is also reloaded on every resume.
        mBanner.startTurning(5000);
        onRefresh();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        mBanner.stopTurning();
    }

    /**
     * Chooses the adapter for the tab and, for tab 0, starts the banner and category requests.
     * Precondition: welfareOption is 0 to 3, because the calls after the switch use the adapter
     * set inside it.
     */
    private void initBannerView() {
        switch (welfareOption) {
            case 0:
                reqBannerData();
                mQuickAdapter = new WelfareInAdapter();
                // The banner and the category tiles live in this header view, so they scroll with
                // the list.
                mQuickAdapter.setHeaderView(mBannerView);
                reqWelfareType();
                break;
            case 1:
                mQuickAdapter = new WelfarePerformAdapter();
                break;
            case 2:
                // Tab 2 makes the pinned own-rank row visible; setSortData fills it once the
                // member is found in the ranking.
                llSort.setVisibility(View.VISIBLE);
                mQuickAdapter = new WelfareSortAdapter();
                break;
            case 3:
                mQuickAdapter = new WelfareAllAdapter();
                break;
            default:
                break;
        }
        mRecyclerView.setAdapter(mQuickAdapter);
        mQuickAdapter.bindToRecyclerView(mRecyclerView);
        mQuickAdapter.setOnItemClickListener(this::onItemClick);
        mQuickAdapter.setOnItemChildClickListener(this::onItemChildClick);
        mQuickAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, mRecyclerView);
    }

    /**
     * 刷新数据
     */
    public void onRefresh() {
        // A logged-out user is sent to the login screen and nothing is loaded; onResumeLazy calls
        // this method again when the fragment resumes.
        if (!AppLoginControl.isLogin()) {
            startActivity(new Intent(mContext, NewLoginActivity.class));
            return;
        }
        if (welfareOption == 2) {
            reqWelfareSort();
        } else {
            // Resetting page to 0 makes the reply replace the list instead of appending to it, and
            // makes the reply be cached as the first page.
            page = 0;
            loadMore();
        }
    }

    /**
     * Called by the adapter when the end of the list is reached. Tab 2 has a single unpaged
     * ranking, so only the other tabs fetch. Load-more is then disabled and marked complete at
     * once, and setData later reports whether more pages remain.
     */
    public void onLoadMoreRequested() {
        if (welfareOption != 2) {
            loadMore();
        }
        mQuickAdapter.setEnableLoadMore(false);
        mQuickAdapter.loadMoreComplete();
    }

    /**
     * 请求广告栏
     */
    private void reqBannerData() {
        // When offline, the cached banner is read into bannerBean and setupBannerView builds the
        // pages from it.
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            // The banner endpoint takes no parameters, so the map passed to HttpParam stays empty.
            Map<String, Object> map = new HashMap<>();
            RxVolley.get("https://game.example/charity/res/query/banner", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<WelfareBannerBean>(mActivity, WelfareBannerBean.class) {
                @Override
                public void onDataSuccess(WelfareBannerBean welfareBannerBean) {
                    // setupBannerView writes this bean to the cache that the offline branch reads.
                    bannerBean = welfareBannerBean;
                    setupBannerView();
                }
            });
        } else {
            String banner = ACache.get(mActivity).getAsString("welfare_banner_data");
            if (!TextUtils.isEmpty(banner)) {
                bannerBean = new Gson().fromJson(banner, WelfareBannerBean.class);
                setupBannerView();
            }
        }
    }

    /**
     * 请求福利
     */
    private void reqWelfareType() {
        // Fetches the category tiles for tab 0's header. Only the success path is handled, so
        // after a failure the tiles keep their layout defaults.
        Map<String, Object> map = new HashMap<>();
        RxVolley.get("https://game.example/charity/res/query/charityType", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<WelfareBannerBean>(mActivity, WelfareBannerBean.class) {
            @Override
            public void onDataSuccess(WelfareBannerBean welfareBannerBean) {
                setupWelfareType(welfareBannerBean);
            }
        });
    }

    /**
     * Backing list for tabs 1 and 3 after status filtering; on refresh, setData hands this same
     * list object to the adapter.
     */
    List<WelfareModel> list = new ArrayList<>();

    /**
     * 请求数据
     */
    private void loadMore() {
        // Load-more is disabled while the request is in flight so the adapter does not ask for the
        // same page twice.
        mQuickAdapter.setEnableLoadMore(false);
        Map<String, Object> map = new HashMap<>();
        // Tabs 1 and 3 both send mode 1 and differ only in the status that ofTabStatus keeps; tab
        // 0 sends mode 0 and also typeId 0.
        map.put("mode", welfareOption == 3 ? 1 : welfareOption);
        map.put("memId", AppLoginControl.getMemId());
        // The page index goes in n and a page size of 20 in c; setData checks the reply size
        // against the same 20.
        map.put("n", page);
        map.put("c", 20);
        if (welfareOption == 0) {
            map.put("typeId", 0);
        }

        if (NetworkUtils.isNetworkConnected(mActivity)) {
            RxVolley.jsonPost("https://game.example/charity/charity/query/list", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<WelfareModel>(mActivity, WelfareModel.class) {
                @Override
                public void onDataSuccess(WelfareModel welfareModel) {
                    // Only the first page is cached, under a key per tab, so offline mode shows at
                    // most one page.
                    if (page == 0) {
                        setData(true, welfareModel.getData());
                        mSwipeRefreshLayout.setRefreshing(false);
                        ACache.get(mActivity).put("welfare_list_type" + welfareOption, new Gson().toJson(welfareModel.getData()));
                    } else {
                        setData(false, welfareModel.getData());
                    }
                }

                @Override
                public void onFailure(String errorNo, String errorMessage) {
                    super.onFailure(errorNo, errorMessage);
                    // A failure only stops the refresh spinner, and the list keeps its current
                    // rows.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            // Without a network, load-more is turned back on and the cached first page, if there
            // is one, replaces the list. setData then increments page just as it does for a
            // network reply.
            mQuickAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            String jsonCache = ACache.get(mActivity).getAsString("welfare_list_type" + welfareOption);
            if (!TextUtils.isEmpty(jsonCache)) {
                List<WelfareModel> welfareModels = new Gson().fromJson(jsonCache, new TypeToken<List<WelfareModel>>() {
                }.getType());
                setData(true, welfareModels);
            }
        }
    }

    /**
     * Loads the ranking for tab 2 in one request with mode 0 and empty start and end, and caches
     * it under a single key; without a network it replays that cache.
     */
    private void reqWelfareSort() {
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            Map<String, Object> map = new HashMap<>();
            map.put("mode", 0);
            map.put("start", "");
            map.put("end", "");
            map.put("memId", AppLoginControl.getMemId());
            RxVolley.jsonPost("https://game.example/charity/charity/donate/board", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<WelfareSort>(mActivity, WelfareSort.class) {
                @Override
                public void onDataSuccess(WelfareSort welfareSort) {
                    setSortData(true, welfareSort.getData());
                    mSwipeRefreshLayout.setRefreshing(false);
                    ACache.get(mActivity).put("welfare_list_sort", new Gson().toJson(welfareSort.getData()));
                }

                @Override
                public void onFailure(String errorNo, String errorMessage) {
                    super.onFailure(errorNo, errorMessage);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            String jsonCache = ACache.get(mActivity).getAsString("welfare_list_sort");
            // Gson returns null for a missing cache entry, and the null check below handles that
            // case.
            List<WelfareSort> welfareSorts = new Gson().fromJson(jsonCache, new TypeToken<List<WelfareSort>>() {
            }.getType());
            if (welfareSorts != null) {
                setSortData(true, welfareSorts);
            }
        }
    }

    /**
     * Tab 1 keeps the welfare in status 2 and tab 3 those in status 3.
     * 0-筹集中， 1-公示期， 2-执行中， 3-结束, 4-未通过
     */
    private List<WelfareModel> ofTabStatus(List<WelfareModel> list1) {
        // Builds a new list, so the caller's list is not changed; a null input gives an empty
        // list.
        List<WelfareModel> kept = new ArrayList<>();
        for (WelfareModel welfare : list1 == null ? new ArrayList<WelfareModel>() : list1) {
            // Example: on tab 1 only items with status 2 pass, and on tab 3 only items with status
            // 3, so a page of 20 items may add fewer rows.
            if (welfare.getStatus() == (welfareOption == 1 ? 2 : 3)) {
                kept.add(welfare);
            }
        }
        return kept;
    }

	/**
	 * Applies one page: a refresh replaces the rows, otherwise a non-empty page is appended. page
	 * advances on every call, even for an empty or null page.
	 */
	private void setData(boolean refresh, List<WelfareModel> list1) {
        page++;
        // size counts the unfiltered page, so on tabs 1 and 3 the end-of-list check uses the
        // server's page size, not the number of rows kept.
        int size = list1 == null ? 0 : list1.size();
        if (refresh) {
            // Clearing list before addAll matters because the adapter may already hold this same
            // list object from an earlier refresh.
            list.clear();
            if (welfareOption == 1 || welfareOption == 3) {
                list.addAll(ofTabStatus(list1));
                mQuickAdapter.setNewData(list);
            }
//                默认实现刷新列表
            if (welfareOption == 0 || welfareOption == 2) {
                // Tabs 0 and 2 show the server list directly, without filtering.
                mQuickAdapter.setNewData(list1);
            }
        } else {
            if (size > 0) {
                if (welfareOption == 1 || welfareOption == 3) {
                    mQuickAdapter.addData(ofTabStatus(list1));
                } else {
                    mQuickAdapter.addData(list1);
                }
            }
        }

        // Example: a full page of 20 means more pages may exist and load-more stays available; a
        // page of 7 marks the end of the list.
        if (size < 20) {
            mQuickAdapter.loadMoreEnd(refresh);
        } else {
            mQuickAdapter.loadMoreComplete();
        }
    }


    /**
     * Splits the ranking into the member's own entry and everyone else by comparing memId as a
     * string with AppLoginControl.getMemId(). welfareSorts must be non-null because the loop reads
     * it directly.
     */
    private void setSortData(boolean refresh, List<WelfareSort> welfareSorts) {
        sortList.clear();
        for (WelfareSort sort : welfareSorts) {
            if (AppLoginControl.getMemId().equals(String.valueOf(sort.getMemId()))) {
                mWelfareSort = sort;
            } else {
                sortList.add(sort);
            }
        }

        // If the ranking has no other members, the adapter keeps its previous rows instead of
        // being emptied.
        if (!(sortList == null || sortList.isEmpty())) {
            mQuickAdapter.setNewData(sortList);
            mQuickAdapter.disableLoadMoreIfNotFullPage();
        }

        // Runs through the RecyclerView's message queue on the UI thread. If there is no own
        // entry, the pinned row is left as it was.
        mRecyclerView.post(() -> {
            if (mWelfareSort == null) {
                return;
            }
            llSort.setVisibility(View.VISIBLE);
            tvName.setText(mWelfareSort.getUserName());
            tvCount.setText("捐钛豆：" + mWelfareSort.getBean());
            tvNumber.setText(String.valueOf(mWelfareSort.getRank()));
            Glide.with(ivAvatar.getContext()).load(mWelfareSort.getIcon())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(ivAvatar);
        });
    }

    /**
     * 广告牌
     *
     */
    private void setupBannerView() {
        // Caches the bean first, even when it was just read from the cache, so the offline path
        // finds the last banner shown.
        ACache.get(mActivity).put("welfare_banner_data", new Gson().toJson(bannerBean));
        ArrayList<String> imageUrls = new ArrayList<>();
        if (bannerBean != null) {
            List<WelfareBannerBean> data = bannerBean.getData();
            if (!(data == null || data.isEmpty())) {
                for (WelfareBannerBean item : bannerBean.getData()) {
                    imageUrls.add(item.getImg());
                }
            }
            // Pages are set even from an empty URL list. Each page is drawn by WelfareImageHolder,
            // with two indicator icons for the normal and selected states.
            mBanner.setPages(() -> new WelfareImageHolder(), imageUrls)
                    .setPageIndicator(new int[]{R.mipmap.ic_point_wel_nor, R.mipmap.ic_point_wel_select})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(position -> {
                        // The click is dropped when CustomClick.onClick returns false.
                        if (!CustomClick.onClick()) {
                            return;
                        }
                        // The click position indexes data, the same list the URLs came from, so
                        // page n opens item n's name and content in the web screen.
                        WelfareBannerBean welfare = data.get(position);
                        Intent intent = new Intent(mActivity, WelfareWebActivity.class);
                        intent.putExtra("wb_title", welfare.getName());
                        intent.putExtra("wb_content", welfare.getContent());
                        mActivity.startActivity(intent);
                    });
        }
    }


    /**
     * GrantPassWel(资助通行证)
     * PoorWel(贫困援助)
     * HealthWel(健康援助)
     * AllWel(TA的所有)
     * <p>
     * 设置
     */
    private void setupWelfareType(WelfareBannerBean welfareBannerBean) {
        // Looks up the four category tiles inside the banner header, so this method must run after
        // initBannerView has created mBannerView.
        ImageView ivGrant = (ImageView) mBannerView.findViewById(R.id.ivGrant);
        ImageView ivPoor = (ImageView) mBannerView.findViewById(R.id.ivPoor);
        ImageView ivHealth = (ImageView) mBannerView.findViewById(R.id.ivHealth);
        ImageView ivWelAll = (ImageView) mBannerView.findViewById(R.id.ivWelAll);
        TextView tvGrant = (TextView) mBannerView.findViewById(R.id.tvGrant);
        TextView tvPoor = (TextView) mBannerView.findViewById(R.id.tvPoor);
        TextView tvHealth = (TextView) mBannerView.findViewById(R.id.tvHealth);
        TextView tvWelAll = (TextView) mBannerView.findViewById(R.id.tvWelAll);

        LinearLayout llGrant = (LinearLayout) mBannerView.findViewById(R.id.llGrant);
        LinearLayout llPoor = (LinearLayout) mBannerView.findViewById(R.id.llPoor);
        LinearLayout llHealth = (LinearLayout) mBannerView.findViewById(R.id.llHealth);
        LinearLayout llWelAll = (LinearLayout) mBannerView.findViewById(R.id.llWelAll);

        // Tile click listeners are set before the data check, so they are attached even when the
        // reply is empty.
        llGrant.setOnClickListener(this::allBannerClick);
        llPoor.setOnClickListener(this::allBannerClick);
        llHealth.setOnClickListener(this::allBannerClick);
        llWelAll.setOnClickListener(this::allBannerClick);
        if (!(welfareBannerBean == null || welfareBannerBean.getData() == null || welfareBannerBean.getData().isEmpty())) {
            for (WelfareBannerBean welfare : welfareBannerBean.getData()) {
                // Items are matched to tiles by id 1 to 4. Other ids are ignored, and a tile with
                // no matching item keeps its layout content.
                switch (welfare.getId()) {
                    case 1:
                        loadImgType(ivGrant, tvGrant, welfare);
                        break;
                    case 2:
                        loadImgType(ivPoor, tvPoor, welfare);
                        break;
                    case 3:
                        loadImgType(ivHealth, tvHealth, welfare);
                        break;
                    case 4:
                        loadImgType(ivWelAll, tvWelAll, welfare);
                        break;
                }
            }
        }
    }

    private void loadImgType(ImageView imageView, TextView textView, WelfareBannerBean welfare) {
        // skipMemoryCache(true) makes Glide load the icon without using its in-memory cache.
        Glide.with(imageView.getContext()).load(welfare.getIcon())
                .asBitmap()
                .skipMemoryCache(true)
                .into(imageView);
        textView.setText(welfare.getName());
    }


    public void allBannerClick(View view) {
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            default:
                return;
        }
    }

    /**
     * Row taps require login; a logged-out user is sent to the login screen instead.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (AppLoginControl.isLogin()) {
            changeItemAdapter(view, position);
        } else {
            startActivity(new Intent(mContext, NewLoginActivity.class));
        }
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        changeItemChildClick(view, position);
    }

    /**
     * Tabs 0, 1 and 3 open the detail screen with the welfare id. The ranking tab opens the join
     * screen with role 2 for the member's own row, or with role 3 and query_sign set to the other
     * member's id.
     */
    private void changeItemAdapter(View view, int position) {
        if (mQuickAdapter instanceof WelfareInAdapter
                || mQuickAdapter instanceof WelfarePerformAdapter
                || mQuickAdapter instanceof WelfareAllAdapter) {
            WelfareModel welfare = (WelfareModel) mQuickAdapter.getItem(position);
            Intent intent = new Intent(mActivity, WelfareDetailActivity.class);
            intent.putExtra("welfare_id", welfare.getId());
            mActivity.startActivity(intent);
        } else if (mQuickAdapter instanceof WelfareSortAdapter) {
            WelfareSort sort = (WelfareSort) mQuickAdapter.getItem(position);
            Intent intent = new Intent(mActivity, WelfareJoinActivity.class);
            if (AppLoginControl.getMemId().equals(String.valueOf(sort.getMemId()))) {
                intent.putExtra("role", 2);
            } else {
                intent.putExtra("role", 3);
                intent.putExtra("query_sign", String.valueOf(sort.getMemId()));
            }
            mActivity.startActivity(intent);
        }
    }

    /**
     * 许愿 卡片内 子布局点击事件
     *
     * @param view
     * @param position
     */
    private void changeItemChildClick(View view, int position) {
        // The position, model and follow view are remembered so filterAds and the async follow
        // reply act on this row. A follow request keeps its own copies, so a later child click
        // does not change the row its reply updates.
        mPosition = position;
        // Child clicks are handled only on tab 0; other adapters ignore them.
        if (mQuickAdapter instanceof WelfareInAdapter) {
            tvFollow = (TextView) view.findViewById(R.id.tvFollow);
            _welfareModel = (WelfareModel) mQuickAdapter.getItem(mPosition);
            switch (view.getId()) {
                case R.id.ll_container:
                    // Container taps do nothing on a row whose getDataFlow is null.
                    if (_welfareModel.getDataFlow() != null) {
                        Intent intent = new Intent(mActivity, WelfareAdsActivity.class);
                        intent.putExtra("welfare_adsver_info", _welfareModel.getDataFlow());
                        mActivity.startActivity(intent);
                    }
                    break;
                case R.id.tvFlow:
                    filterAds();
                    break;
                case R.id.tvFollow:
                    if (!AppLoginControl.isLogin()) {
                        startActivity(new Intent(mContext, NewLoginActivity.class));
                        break;
                    }

                    // A request is sent only for a row not yet followed (getIsAttention equals 0),
                    // so taps on a followed row do nothing.
                    if (_welfareModel.getIsAttention() == 0) {
                        reqFollowWelfareData(_welfareModel.getId());
                    }
                    break;
            }
        }
    }

    /**
     * 过滤不喜欢的
     */
    private void filterAds() {
        // Reads the stored set of hidden getDataFlow ids, adds this row's id and writes the set
        // back; because it is a set, hiding the same item twice stores its id once.
        String jsonCache = ACache.get(mActivity).getAsString("welfare_flow_data");
        List<Integer> integers = new Gson().fromJson(jsonCache, new TypeToken<List<Integer>>() {
        }.getType());
        Set<Integer> idSet;
        if (integers == null || integers.isEmpty()) {
            idSet = new HashSet<>();
        } else {
            idSet = new HashSet<>(integers);
        }
        idSet.add(_welfareModel.getDataFlow().getId());
        // 刷新缓存并移除展示了的对象
        ACache.get(mActivity).put("welfare_flow_data", new Gson().toJson(idSet));
        mQuickAdapter.remove(mPosition);
    }

    /**
     * 请求关注福利数据
     *
     * @param charityId
     */
    private void reqFollowWelfareData(int charityId) {
        // A follow is sent as mode 0 with donateItemId 0 and null donate and note.
        reqData(0, charityId, 0, null, null);
    }

    /**
     * 关注请求数据
     *
     * @param mode          公益模式
     * @param charityId     公益id
     * @param donateItemId  捐赠物品ID
     * @param donate        捐出物品
     * @param strImage      备注
     */
    private void reqData(int mode, int charityId, int donateItemId, String donate, String strImage) {
        final TextView followView = tvFollow;
        final WelfareModel followModel = _welfareModel;
        final int followPosition = mPosition;
        Map<String, Object> map = new HashMap<>();
        map.put("mode", mode);
        map.put("memId", AppLoginControl.getMemId());
        map.put("charityId", charityId);
        map.put("donateItemId", donateItemId);
        // donate and note may be null and are put into the map unchanged.
        map.put("donate", donate);
        map.put("note", strImage);
        RxVolley.jsonPost("https://game.example/charity/charity/mem/action", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<BaseModel>(mActivity, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel model) {
                // Restyles the captured follow view, whose background must be a GradientDrawable,
                // then marks the captured model as followed and notifies that row so the adapter
                // rebinds it from the updated model.
                GradientDrawable tvFollowBg = (GradientDrawable) followView.getBackground();
                tvFollowBg.setColor(Color.parseColor("#EBEBEB"));
                followView.setTextColor(Color.parseColor("#A0A0A0"));
                followView.setText("已关注");

                followModel.setIsAttention(1);
                mQuickAdapter.notifyItemChanged(followPosition);
            }
        });
    }

    /**
     * 设置资源图片
     */
    private class WelfareImageHolder implements Holder<String> {
        /**
         * Each holder keeps the image view it inflated in createView, so that UpdateUI can load
         * into it.
         */
        private RoundedImageView imageView;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, and its corners are rounded to 10 before it is returned.
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_image, null);
            imageView = (RoundedImageView) view.findViewById(R.id.image);
            imageView.setCornerRadius(10);
            return view;
        }

        /**
         * 刷新图片
         *
         * @param context
         * @param position
         * @param data
         */
        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // Loads the page URL as a bitmap resized to 729 by 400, without using Glide's memory
            // cache.
            Glide.with(imageView.getContext()).load(data)
                    .asBitmap()
                    .skipMemoryCache(true)
                    .override(729, 400)
                    .into(imageView);
        }
    }
}
