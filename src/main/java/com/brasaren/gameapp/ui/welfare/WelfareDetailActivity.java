/*
 * Shows the detail screen for one charity project. It reads the project id from the launching
 * Intent and sends a detail query and a share-info query. From the results it fills an image
 * banner, a collapsing title and a multi-type list whose footer offers comment and donate actions.
 * Follow, donate and comment all go through reqData with mode 0, 1 or 2, and on success
 * respWelfareData uses the same mode to update the list, open the result screen or add a local
 * comment. Sharing takes two steps: the title button opens an option dialog, and the chosen
 * platform comes back on the main thread as a ShareOptionEvent through EventBus, which is
 * registered in initConfigView and unregistered in onDestroy.
 */
package com.brasaren.gameapp.ui.welfare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brioal.adtextviewlib.util.SizeUtil;
import com.bumptech.glide.Glide;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.PhpCallbackUtil;
import com.game.sdk.log.T;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.photopicker.ShowPicVPActivity;
import com.liang530.utils.BaseAppUtil;
import com.liang530.views.convenientbanner.ConvenientBanner;
import com.liang530.views.convenientbanner.holder.Holder;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.WelfareInfoAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.MultiTypeItem;
import com.brasaren.gameapp.model.WelfareInfo;
import com.brasaren.gameapp.model.WelfareShared;
import com.brasaren.gameapp.sharesdk.ShareOptionEvent;
import com.brasaren.gameapp.sharesdk.UShareUtils;
import com.brasaren.gameapp.ui.dialog.CommentDialog;
import com.brasaren.gameapp.ui.dialog.ShareOptionDialogUtil;
import com.brasaren.gameapp.ui.dialog.WelfareCompany;
import com.brasaren.gameapp.ui.dialog.WelfareContent;
import com.brasaren.gameapp.ui.dialog.WelfareTaidou;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppBarStateChangeListener;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//公益详情页面
public class WelfareDetailActivity extends ImmerseActivity {
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, which clears the bound
     * view fields.
     */
    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_gotoMsg)
    ImageButton iBtnShared;
    @BindView(R.id.banner)
    ConvenientBanner mBanner;
    @BindView(R.id.iv_titleLeft)
    ImageView ivGoback;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView; //详情列表

    /**
     * Stays 0 below API 19, so on those versions the toolbar is just 50dp tall and has no top
     * padding.
     */
    private int statusBarHeight;
    private TextView tvWrite, tvWelfare;
    private CommentDialog commentDialog = null; //评论弹窗
    private PopupWindow popupWindow = null;
    private WelfareTaidou welfareTaidou = null; //公益弹窗
    private ShareOptionDialogUtil shareDialog = null;
    private WelfareInfoAdapter infoAdapter;
    private View mFooterView;
    /**
     * Intent extra key for the project id. A missing extra yields -1, which is still sent in both
     * the detail and the share query.
     */
    public static final String WELFARE_ID = "welfare_id";
    private int welfareId; //公益 id
    /**
     * Set from the detail response and later reassigned from the tapped 121 row. The follow
     * update, donate dialog, comment request and result screen all read it.
     */
    private WelfareInfo _welfareInfo;
    /**
     * Null until the share query succeeds. While it is null, onTitleClick only retries the query
     * and showShare shows a toast instead of sharing.
     */
    private WelfareShared _welfareShared; //分享内容
    /**
     * Kept after the dialog returns so that addCommentList can put the same text into the local
     * comment once the server accepts it.
     */
    private String commentContent;
    /**
     * showWelfareInfo appends four rows to this list and then hands it to the adapter.
     */
    private List<MultiTypeItem> list = new ArrayList<>();
    /**
     * Adapter position of the last child click. The follow response uses it to redraw only that
     * row.
     */
    private int mPosition; //处理关注 点击位置

    /**
     * Binding must run before initConfigView, which uses the toolbar, banner and recycler view.
     * initConfigView must set welfareId before initWelfareData sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_detail);
        unbinder = ButterKnife.bind(this);
        initConfigView();
        initWelfareData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Auto-scrolls the banner every 5000 ms while the screen is visible; onPause stops it.
        mBanner.startTurning(5000);
    }


    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        mBanner.stopTurning();
    }

    /**
     * Left empty; initConfigView makes the status bar translucent itself.
     */
    @Override
    protected void setStatusBar() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registers for share events, reads the id and lays out the toolbar. It then builds the list
     * with its footer and starts the share query early, so the share button and the read-all
     * dialog can use the share content.
     */
    private void initConfigView() {
        EventBus.getDefault().register(this);
        welfareId = getIntent().getIntExtra(WELFARE_ID, -1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            /**当前版本大于等于4.4  设置透明状态栏*/
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The toolbar grows by this height and is padded down by it, so its content sits below
            // the translucent bar. For example, 50dp at density 3 is 150px, and with a 72px bar
            // the height becomes 222px.
            statusBarHeight = getStatusBarHeight();
            BaseAppUtil.setMeiZuStatusBarDarkIcon(getWindow(), true);
        }
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        layoutParams.height = SizeUtil.Dp2Px(this, 50) + statusBarHeight;
        toolbar.setPadding(0, statusBarHeight, 0, 0);
        ivGoback.setOnClickListener(view -> onBackPressed());
        //点击评论
        mFooterView = ViewUtil.getWelfareInfoFooter(this, mRecyclerView);
        tvWrite = mFooterView.findViewById(R.id.tvWrite);
        tvWelfare = mFooterView.findViewById(R.id.tvWelfare);
        tvWrite.setOnClickListener(this::onCommentClick);
        tvWelfare.setOnClickListener(this::onCommentClick);
        //分享点击
        iBtnShared.setOnClickListener(this::onTitleClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(infoAdapter = new WelfareInfoAdapter());
        // The footer is added once here; showWelfareInfo only supplies the rows above it.
        infoAdapter.addFooterView(mFooterView);
        //查询分享信息
        reqWelfareShared();
    }


    //数据请求展示
    private void initWelfareData() {
        // Sends the project id and member id. Only a successfully parsed response reaches
        // showWelfareInfo; HttpCallbackUtil handles other outcomes.
        Map<String, Object> map = new HashMap<>();
        map.put("charityId", welfareId);
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.example/369Charity/charity/query/detail", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<WelfareInfo>(mActivity, WelfareInfo.class) {
            @Override
            public void onDataSuccess(WelfareInfo data) {
                showWelfareInfo(data);
            }
        });
    }


    /**
     * Stores the project, sets up the banner and title behaviour, then fills the list and wires
     * its click listeners. It does nothing if the response carries no data.
     */
    private void showWelfareInfo(WelfareInfo data) {
        if (data.getData() != null) {
            _welfareInfo = data.getData();
            if (_welfareInfo != null) {
                List<String> banners = _welfareInfo.getImg();
                // The image list must be non-null here. When it is empty, the banner gets no
                // pages.
                if (!banners.isEmpty()) {
                    mBanner.setPages(WelfareDetailHolder::new, _welfareInfo.getImg())
                            .setPageIndicator(new int[]{R.mipmap.ic_point_wel_nor, R.mipmap.ic_point_wel_select})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                            .setOnItemClickListener(position -> {
                                //防止快速点击
                                if (!CustomClick.onClick()) {
                                    return;
                                }
                                Context mContext = mBanner.getContext();
                                // Copies the image URLs into the ArrayList that
                                // ShowPicVPActivity.start takes, and the viewer opens at the
                                // tapped position.
                                ArrayList<String> mUrls = new ArrayList<>(_welfareInfo.getImg());
                                ShowPicVPActivity.start(mContext, mUrls, position, false);
                            });
                }
            }
            // The project name shows in the title only when the bar is fully collapsed. The
            // expanded and in-between states clear it.
            mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (state == State.EXPANDED) {
                        tvTitleName.setText("");
                    } else if (state == State.COLLAPSED) {
                        tvTitleName.setText(data.getData().getName());
                    } else {
                        tvTitleName.setText("");
                    }
                }
            });
            // Four rows in a fixed order. Types 121 and 124 carry the whole project, 122 carries
            // its nodes and 123 its companies. The listeners below match these same codes.
            list.add(new MultiTypeItem(121, data.getData()));
            list.add(new MultiTypeItem(122, data.getData().getNodes()));
            list.add(new MultiTypeItem(123, data.getData().getCompanies()));
            list.add(new MultiTypeItem(124, data.getData()));
            infoAdapter.setNewData(list);
            // Only code 123 opens the company dialog, filled with the bean passed from the
            // adapter.
            infoAdapter.setWelfareInfoListener((welfareCompany, bean) -> {
                if (welfareCompany == 123) {
                    WelfareCompany company = new WelfareCompany(mContext);
                    company.setData(bean);
                    company.show();
                }
            });
            // Records the position and, for a 121 row, reloads _welfareInfo from that row's data.
            // The follow response later changes that same object.
            infoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                mPosition = position;
                int itemViewType = adapter.getItemViewType(position);
                if (itemViewType == 121) {
                    _welfareInfo = (WelfareInfo) infoAdapter.getItem(position).getData();
                    switch (view.getId()) {
                        case R.id.tvFollow:
                            // Sends the request only when the project is not yet followed (0).
                            // Success sets it to 1, so further taps do nothing.
                            if (_welfareInfo.getIsAttention() == 0) {
                                reqFollowWelfareData(_welfareInfo.getId());
                            }
                            break;
                        case R.id.tvReaderAll:
                            WelfareContent welfareContent = new WelfareContent(mContext);
                            // Passes _welfareShared, which is still null if the share query has
                            // not returned.
                            welfareContent.setContent(_welfareInfo.getContent(), _welfareShared);
                            welfareContent.show();
                            break;
                    }

                }
            });
        }

    }

    //标题栏点击
    private void onTitleClick(View view) {
        // While share info is missing, a tap only restarts the query, and the user must tap again
        // after it arrives.
        if (_welfareShared == null) {
            reqWelfareShared();
            return;
        }
        // The dialog is reused. Its tag is this class's simple name, which onShareOptionevent
        // checks to pick out events meant for this screen.
        if (shareDialog == null) {
            shareDialog = new ShareOptionDialogUtil();
        }
        shareDialog.show(this, WelfareDetailActivity.class.getSimpleName());
    }

    //查询分享信息
    private void reqWelfareShared() {
        // Uses snake_case keys and PhpCallbackUtil, unlike the other requests in this class. Only
        // the inner data of the response is kept.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("char_id", welfareId);
        map.put("mem_id", AppLoginControl.getMemId());
        RxVolley.jsonPost("http://api.example/api/down/share", new HttpParam(map).getHttpParams(), new PhpCallbackUtil<WelfareShared>(mActivity, WelfareShared.class) {
            @Override
            public void onDataSuccess(WelfareShared data) {
                _welfareShared = data.getData();
            }
        });
    }

    //评论点击
    private void onCommentClick(View view) {
        // A user who is not logged in is sent to the login screen, and the tapped action is not
        // resumed afterwards.
        if (!CustomClick.onClick()) {
            return;
        }
        if (AppLoginControl.isLogin()) {
            switch (view.getId()) {
                case R.id.tvWelfare:
                    showWelfareDialog();
                    break;
                case R.id.tvWrite:
                    showWelfareComment();
                    break;
            }
        } else {
            startActivity(new Intent(mContext, NewLoginActivity.class));
        }
    }

    //评论弹窗
    private void showWelfareComment() {
        // The dialog is built once, but the result listener is set again on every show.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(this);
        }
        commentDialog.show();
        commentDialog.setCommentListener(result -> {
            commentContent = result;
            // Empty text or a project that has not loaded ends here without any request.
            if (TextUtils.isEmpty(commentContent)) {
                return;
            }
            //评论请求
            if (_welfareInfo == null) {
                return;
            }
            reqWelfareCommentData(_welfareInfo.getId(), commentContent);
        });
    }

    //公益弹窗
    private void showWelfareDialog() {
        // Needs a loaded project. The donate dialog is created once and receives the id and donate
        // items only at that point.
        if (_welfareInfo == null) {
            return;
        }
        if (welfareTaidou == null) {
            welfareTaidou = new WelfareTaidou(mContext);
            welfareTaidou.setData(_welfareInfo.getId(), _welfareInfo.getDonateItems());
        }
        welfareTaidou.show();
        // A null bean means nothing was chosen. Otherwise the request carries the bean's own
        // charity id, its item id and the amount string.
        welfareTaidou.setTaidouListener((donateItemsBean, donate) -> {
            if (donateItemsBean != null) {
                reqJoinWelfareData(donateItemsBean.getCharityId(), donateItemsBean.getId(), donate);
            }
        });
    }

    //关注
    private void reqFollowWelfareData(int charityId) {
        reqData(0, charityId, 0, null, null);
    }

    //捐赠金额
    private void reqJoinWelfareData(int charityId, int donateItemId, String donate) {
        reqData(1, charityId, donateItemId, donate, null);
    }

    //评论请求
    private void reqWelfareCommentData(int charityId, String note) {
        reqData(2, charityId, 0, null, note);
    }

    /**
     * All three actions share one endpoint, and unused parameters are sent as 0 or null. Mode 0
     * (follow) sends only the id, mode 1 (donate) adds the item id and amount, and mode 2
     * (comment) adds the note. The callback captures mode and passes it to respWelfareData.
     */
    private void reqData(int mode, int charityId, int donateItemId, String donate, String note) {
        Map<String, Object> map = new HashMap<>();
        map.put("mode", mode);
        map.put("memId", AppLoginControl.getMemId());
        map.put("charityId", charityId);
        map.put("donateItemId", donateItemId);
        map.put("donate", donate);
        map.put("note", note);
        RxVolley.jsonPost("https://game.example/369Charity/charity/mem/action", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<BaseModel>(mActivity, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                respWelfareData(mode);
            }
        });
    }

    /**
     * Mode 0 marks the project followed and redraws row mPosition. Mode 1 opens the result screen,
     * and mode 2 appends the comment locally instead of reloading.
     */
    private void respWelfareData(int mode) {
        switch (mode) {
            case 0: //关注
                _welfareInfo.setIsAttention(1);
                infoAdapter.notifyItemChanged(mPosition);
                break;
            case 1: //跳转
                showWelfareResult();
                break;
            case 2: //评论
                addCommentList();
                break;
        }

    }

    //跳转结果页面
    private void showWelfareResult() {
        // Closes the donate dialog that started this request and passes the id as a string.
        welfareTaidou.dismiss();
        Intent intent = new Intent(this, WelfareResultActivity.class);
        intent.putExtra(WelfareResultActivity.ChARITY_ID, String.valueOf(_welfareInfo.getId()));
        startActivity(intent);
    }

    //添加评论列表
    private void addCommentList() {
        // Builds the comment from the logged-in user's data with the time in seconds. The member
        // id must parse as an int.
        commentDialog.dismiss();
        WelfareInfo.CommentsBean commentsBean = new WelfareInfo.CommentsBean();
        commentsBean.setCreateTime(System.currentTimeMillis() / 1000);
        commentsBean.setIcon(AppLoginControl.getUserIco());
        commentsBean.setMemId(Integer.parseInt(AppLoginControl.getMemId()));
        commentsBean.setUserName(AppLoginControl.getUserName());
        commentsBean.setNote(commentContent);
        infoAdapter.addComment(commentsBean);
    }

    //事件监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareOptionevent(ShareOptionEvent event) {
        // Only events tagged with this activity's simple class name are handled; any other plat
        // value is ignored.
        if (WelfareDetailActivity.class.getSimpleName().equals(event.getToPath())) {
            // Maps four platform keys to SHARE_MEDIA values. The bitmap is always null here, so
            // every share takes the URL path.
            switch (event.getPlat()) {
                case "wx":
                    showShare(SHARE_MEDIA.WEIXIN, null);
                    break;
                case "wxCircle":
                    showShare(SHARE_MEDIA.WEIXIN_CIRCLE, null);
                    break;
                case "qq":
                    showShare(SHARE_MEDIA.QQ, null);
                    break;
                case "qZone":
                    showShare(SHARE_MEDIA.QZONE, null);
                    break;
            }
        }

    }


    //分享
    private void showShare(SHARE_MEDIA share_media, Bitmap bitmap) {
        // A null bitmap shares a link with title and text, and an empty share URL falls back to a
        // fixed base address. A bitmap is shared as an image with only the share text.
        if (_welfareShared == null) {
            T.s(this, "暂未获取到分享信息，请稍后再试");
            return;
        }
        if (bitmap == null) {
            String url = TextUtils.isEmpty(_welfareShared.getUrl()) ? "http://api.example" : _welfareShared.getUrl();
            UShareUtils.getInstance().ShareForUrl(this, share_media, R.mipmap.ic_launcher, url,
                    _welfareShared.getTitle(), _welfareShared.getSharetext(), new shareListener());
        } else {
            UShareUtils.getInstance().shareForImage(this, share_media, bitmap, _welfareShared.getSharetext(), new shareListener());
        }
    }

    /**
     * Every callback is empty, so the share result is ignored. A new instance is made for each
     * share.
     */
    class shareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    }


    /**
     * Banner page holder: createView inflates the page and keeps its image view, then UpdateUI
     * loads the page's URL into that same view.
     */
    private class WelfareDetailHolder implements Holder<String> {
        private RoundedImageView imageView;


        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_image, null);
            imageView = view.findViewById(R.id.image);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // Skips the memory cache and loads at a fixed 729 by 400 size.
            Glide.with(imageView.getContext()).load(data).skipMemoryCache(true).override(729, 400).into(imageView);

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open popup and consumes the key. Otherwise it calls onBackPressed,
        // and the method still returns false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { //返回
            // 优先关闭弹出窗口
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return true;
            } else {
                onBackPressed();
            }
        }
        return false;
    }

}
