/*
 * Shows a list of charity items for a member, with either a ranking header (joined view, type 1)
 * or a row of four category filters (any other type). onCreate reads the type, role and member id
 * extras, shows the matching section and wires the adapter. onStart then reloads the first page
 * through joinFollow every time the screen becomes visible. Filter taps go through menuClick to
 * joinFollow or refreshData, whose results setData filters by status. A row's follow button posts
 * an action through the shared _welfareModel and mPosition fields and marks that row as followed.
 */
package com.brasaren.gameapp.ui.welfare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.WelfareJoinAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.WelfareBannerBean;
import com.brasaren.gameapp.model.WelfareModel;
import com.brasaren.gameapp.model.WelfareSort;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelfareJoinActivity extends ImmerseActivity {

    /**
     * Intent extra keys: QUERY_TYPE carries the int view type, QUERY_SIGN a member id string, and
     * QUERY_ROLE one of the role constants below.
     */
    public static final String QUERY_TYPE = "query_type";
    public static final String QUERY_SIGN = "query_sign";
    public static final String QUERY_ROLE = "role";
    public static final int MINE_FOLLOW = 0;
    public static final int MINE_JOIN   = 1;
    /**
     * Values for the QUERY_ROLE extra; with ROLE_OTHRE, the list and ranking queries use the
     * QUERY_SIGN member id instead of the logged-in id.
     */
    public static final int ROLE_OWNER  = 2;
    public static final int ROLE_OTHRE  = 3;

    @BindView(R.id.tvPoor)
    TextView tvPoor;
    @BindView(R.id.ivPoor)
    ImageView ivPoor;
    @BindView(R.id.tvGrant)
    TextView tvGrant;
    @BindView(R.id.ivGrant)
    ImageView ivGrant;
    @BindView(R.id.ivHealth)
    ImageView ivHealth;
    @BindView(R.id.ivWelAll)
    ImageView ivWelAll;
    @BindView(R.id.tvHealth)
    TextView  tvHealth;
    @BindView(R.id.tvWelAll)
    TextView  tvWelAll;
    @BindView(R.id.llPoor)
    LinearLayout llPoor;
    @BindView(R.id.llGrant)
    LinearLayout llGrant;
    @BindView(R.id.llHealth)
    LinearLayout llHealth;
    @BindView(R.id.llWelAll)
    LinearLayout llWelAll;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tv_titleName)
    TextView     tvTitle;
    @BindView(R.id.iv_titleLeft)
    ImageView    ivGoback;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.tvName)
    TextView     tvName;
    @BindView(R.id.tvTaidou)
    TextView     tvTaidou;
    @BindView(R.id.ivAvatar)
    ImageView    ivAvatar;
    @BindView(R.id.tvSort)
    TextView     tvSort;

    /**
     * Index of the next page to request. joinFollow and refreshData reset it to 0, and setData
     * increments it after each response.
     */
    private int                page           = 0;
    /**
     * Category last chosen in refreshData (0, 1 or 3); setData uses it to pick which item status
     * to keep.
     */
    private int                welfareOption;
    private int                type;
    private WelfareJoinAdapter welfareJoinAdapter;
    private Unbinder           unbinder;
    /**
     * Role from the QUERY_ROLE extra, defaulting to ROLE_OWNER; it is also sent as the "mode"
     * field of the list query.
     */
    private int                mode;
    /**
     * Backing list handed to the adapter by setData; it is cleared and refilled on each fresh
     * load.
     */
    List<WelfareModel> list = new ArrayList<>();
    /**
     * Member id from the QUERY_SIGN extra; used for another member's queries and to find that
     * member's row in the ranking board.
     */
    private String    memID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_join);
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing QUERY_TYPE defaults to 1, the joined view. That view shows the ranking header,
        // while other values show the filters and request their icons.
        type = intent.getIntExtra(QUERY_TYPE, 1);
        mode = intent.getIntExtra(QUERY_ROLE, WelfareJoinActivity.ROLE_OWNER);
        memID = intent.getStringExtra(QUERY_SIGN);

        tvTitle.setText(type == 1 ? "我的参与" : "我的关注");
        if (type == 1) {
            llContent.setVisibility(View.VISIBLE);
        } else {
            llContainer.setVisibility(View.VISIBLE);
            reqWelfareType();
        }
        ivGoback.setOnClickListener(v -> onBackPressed());

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        welfareJoinAdapter = new WelfareJoinAdapter();
        mRecycleView.setAdapter(welfareJoinAdapter);
        // A row tap opens the detail screen with the item's id, unless CustomClick.onClick()
        // returns false.
        welfareJoinAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!CustomClick.onClick()) return;
            WelfareModel welfareModel = welfareJoinAdapter.getItem(position);
            Intent intent1 = new Intent(this, WelfareDetailActivity.class);
            intent1.putExtra("welfare_id", welfareModel.getId());
            startActivity(intent1);
        });

        // The position and item are stored in fields before any request, because reqData copies
        // them when it sends. Only items with isAttention 0 send a follow request, and a
        // logged-out user is sent to the login screen instead.
        welfareJoinAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mPosition = position;
            _welfareModel = welfareJoinAdapter.getItem(mPosition);
            if (AppLoginControl.isLogin()) {
                if (_welfareModel.getIsAttention() == 0) {
                    reqFollowWelfareData(_welfareModel.getId());
                }
            } else {
                Intent intent2 = new Intent(this, NewLoginActivity.class);
                startActivity(intent2);
            }
        });

        // The ranking is requested once per creation and only in the joined view; the list itself
        // is loaded in onStart.
        if (type == 1) {
            reqWelfareSort();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity returns to the foreground, so the list is fetched
        // again from page 0 after coming back from the detail or login screen.
        joinFollow(memID);
    }

    /**
     * 排名
     */
    private void reqWelfareSort() {
        Map<String, Object> map = new HashMap<>();
        // Board query with mode 0 and empty start and end. memId is the QUERY_SIGN id on another
        // member's page and the logged-in id otherwise.
        map.put("mode", 0);
        map.put("start", "");
        map.put("end", "");
        map.put("memId", mode == WelfareJoinActivity.ROLE_OTHRE ? memID : AppLoginControl.getMemId());
        String url = "https://game.sample-games.example/369Charity/charity/donate/board";
        RxVolley.jsonPost(url, new HttpParam(map).getHttpParams(), new HttpCallbackUtil<WelfareSort>(mActivity, WelfareSort.class) {
            @Override
            public void onDataSuccess(WelfareSort welfareSort) {
                setSortData(true, welfareSort.getData());
            }
        });
    }

    private WelfareModel _welfareModel;
    private int          mPosition;

    /**
     * Searches the board for the entry whose member id, as a string, equals memID, then fills the
     * header; for example, memID "42" matches an entry with memId 42. If the board is empty or
     * nothing matches, the header is left unchanged.
     */
    private void setSortData(boolean freshed, List<WelfareSort> sorts) {
        if (sorts == null || sorts.isEmpty()) return;
        WelfareSort sort = null;
        for (WelfareSort data : sorts) {
            if (memID.equals(String.valueOf(data.getMemId()))) {
                sort = data;
                break;
            }
        }
        if (sort == null) return;
        tvName.setText(sort.getUserName());
        tvTaidou.setText("已捐钛豆：" + sort.getBean());
        tvSort.setText("排名：" + sort.getRank());
        Glide.with(ivAvatar.getContext())
                .load(sort.getIcon())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(ivAvatar);
    }


    /**
     * 关注
     */
    private void reqFollowWelfareData(int welfareID) {
        // A follow is a mode 0 action on the given charity, with item id 0 and null donate and
        // note fields.
        int    mode           = 0;
        int    charityId      = welfareID;
        int    donateItemId   = 0;
        String donate         = null;
        String message        = null;
        reqData(mode, charityId, donateItemId, donate, message);
    }

    private void reqData(int mode, int charityId, int donateItemId, String donate, String messages) {
        Map<String, Object> map = new HashMap<>();
        map.put("mode", mode);
        map.put("memId", AppLoginControl.getMemId());
        map.put("charityId", charityId);
        map.put("donateItemId", donateItemId);
        map.put("donate", donate);
        map.put("note", messages);
        String url = "https://game.sample-games.example/369Charity/charity/mem/action";
        // The item and position are copied into finals at send time, so a later child click that
        // overwrites the fields cannot change which row this response marks.
        final WelfareModel followedModel = _welfareModel;
        final int followedPosition = mPosition;
        RxVolley.jsonPost(url, new HttpParam(map).getHttpParams(), new HttpCallbackUtil<BaseModel>(mActivity, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                // The item captured when the request was sent is marked as followed, and the item
                // is passed as payload so only that row rebinds.
                followedModel.setIsAttention(1);
                welfareJoinAdapter.notifyItemChanged(followedPosition, followedModel);
            }
        });
    }


    /**
     * 公益类型
     */
    private void reqWelfareType() {
        String url = "https://game.sample-games.example/369Charity/res/query/charityType";
        RxVolley.get(url, new HttpParam(new HashMap<>()).getHttpParams(),
                new HttpCallbackUtil<WelfareBannerBean>(mActivity, WelfareBannerBean.class) {
                    @Override
                    public void onDataSuccess(WelfareBannerBean data) {
                        setupWelfareType(data);
                    }
                });
    }

    private void joinFollow(String memId) {
        // Always restarts at page 0. The memId argument is used only when the role is ROLE_OTHRE;
        // otherwise the logged-in id is sent.
        page = 0;
        initMineJoinOrFollow(mode, page, mode == ROLE_OTHRE ? memId : AppLoginControl.getMemId());
    }

    /**
     * @param mode 角色，ROLE_OTHRE 时按 otherMemId 查询，否则按 memId 查询
     * @param page 页码
     * @param mem  用户 id
     */
    private void initMineJoinOrFollow(int mode, int page, String mem) {
        Map<String, Object> map = new HashMap<>();
        map.put("mode", mode);
        // Another member's list is requested under the otherMemId key, the viewer's own list under
        // memId.
        if (mode == ROLE_OTHRE) {
            map.put("otherMemId", mem);
        } else {
            map.put("memId", mem);
        }
        // n is the page number, starting at 0. c is the page size of 20, which setData also uses
        // to detect the last page.
        map.put("n", page);
        map.put("c", 20);
        HttpParam param = new HttpParam(map);
        HttpCallbackUtil callback = new HttpCallbackUtil<WelfareModel>(this, WelfareModel.class) {
            @Override
            public void onDataSuccess(WelfareModel data) {
                showWelfareList(data);
            }
        };
        RxVolley.jsonPost("https://game.sample-games.example/369Charity/charity/query/list", param.getHttpParams(), callback);
    }

    private void showWelfareList(WelfareModel data) {
        // A null or empty result leaves the adapter's current rows in place instead of clearing
        // them.
        if (data == null || data.getData() == null || data.getData().isEmpty()) return;
        welfareJoinAdapter.setNewData(data.getData());
    }

    private void setupWelfareType(WelfareBannerBean data) {
        // Listeners are attached before the data check, so the four filters respond even when the
        // type request returns nothing.
        llGrant.setOnClickListener(this::menuClick);
        llPoor.setOnClickListener(this::menuClick);
        llHealth.setOnClickListener(this::menuClick);
        llWelAll.setOnClickListener(this::menuClick);

        if (data == null || data.getData() == null || data.getData().isEmpty()) return;

        // Server type ids 1 to 4 fill the grant, poor, health and all slots in that order; any
        // other id is ignored.
        for (WelfareBannerBean filterType : data.getData()) {
            switch (filterType.getId()) {
                case 1:
                    loadImgType(ivGrant, tvGrant, filterType);
                    break;
                case 2:
                    loadImgType(ivPoor, tvPoor, filterType);
                    break;
                case 3:
                    loadImgType(ivHealth, tvHealth, filterType);
                    break;
                case 4:
                    loadImgType(ivWelAll, tvWelAll, filterType);
                    break;
            }
        }
    }

    private void loadImgType(ImageView ivTag, TextView tvTag, WelfareBannerBean filterType) {
        Glide.with(ivTag.getContext())
                .load(filterType.getIcon())
                .into(ivTag);
        tvTag.setText(filterType.getName());
    }

    public void menuClick(View view) {
        if (!CustomClick.onClick()) return;
        // llPoor loads option 0, llHealth option 1 and llWelAll option 3 through refreshData,
        // while llGrant reloads the member's list through joinFollow.
        switch (view.getId()) {
            case R.id.llPoor:
                refreshData(0);
                break;
            case R.id.llGrant:
                //初始化关注的公益
                joinFollow(memID);
                break;
            case R.id.llHealth:
                refreshData(1);
                break;
            case R.id.llWelAll:
                refreshData(3);
                break;
        }
    }

    private void refreshData(int welfareTypeID) {
        welfareOption = welfareTypeID;
        page = 0;
        Map<String, Object> map = new HashMap<>();
        // Option 3 is sent as mode 1, and options 0 and 1 are sent as they are. For example,
        // refreshData(3) posts mode 1, and setData then keeps only status 3 items. typeId 0 is
        // added only for option 0.
        map.put("mode", welfareTypeID == 3 ? 1 : welfareTypeID);
        map.put("memId", AppLoginControl.getMemId());
        map.put("n", page);
        map.put("c", 20);
        if (welfareTypeID == 0) {
            map.put("typeId", 0);
        }
        // With no network, no request is made and the list keeps its current rows.
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            String url = "https://game.sample-games.example/369Charity/charity/query/list";
            RxVolley.jsonPost(url, new HttpParam(map).getHttpParams(), new HttpCallbackUtil<WelfareModel>(mActivity, WelfareModel.class) {
                @Override
                public void onDataSuccess(WelfareModel welfareModel) {
                    List<WelfareModel> data = welfareModel.getData();
                    // page is still 0 only for the first response after a reset, because setData
                    // increments it, so that response replaces the list.
                    setData(page == 0, data);
                }
            });
        }
    }

    private void setData(boolean freshed, List<WelfareModel> data) {
        page++;
        // count is the size of the raw page before any status filter and drives the end-of-list
        // check below.
        int count = data == null ? 0 : data.size();
        if (data == null) data = new ArrayList<>();
        // On a fresh load the list is rebuilt: option 0 keeps every item, option 1 keeps status 2
        // and option 3 keeps status 3. For example, 20 items with 5 of status 2 under option 1
        // give a 5-row list while count stays 20.
        if (freshed) {
            list.clear();
            if (welfareOption == 0) {
                list.addAll(data);
                welfareJoinAdapter.setNewData(list);
            }
            if (welfareOption == 1) {
                for (WelfareModel welfareModel : data) {
                    if (welfareModel.getStatus() == 2)
                        list.add(welfareModel);
                }
                welfareJoinAdapter.setNewData(list);
            }
            if (welfareOption == 3) {
                for (WelfareModel welfareModel : data) {
                    if (welfareModel.getStatus() == 3)
                        list.add(welfareModel);
                }
                welfareJoinAdapter.setNewData(list);
            }
        } else {
            // Later pages are appended as received when they contain any items.
            if (count > 0) {
                welfareJoinAdapter.addData(data);
            }
        }
        // Fewer than 20 raw items, the page size sent as "c", marks the last page. For example, 7
        // items end loading, while 20 lets loading continue.
        if (count < 20) {
            welfareJoinAdapter.loadMoreEnd(freshed);
        } else {
            welfareJoinAdapter.loadMoreComplete();
        }
    }

}
