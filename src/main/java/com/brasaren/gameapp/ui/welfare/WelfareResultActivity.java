/*
 * Shows the logged-in user's donation result for one charity and lets them share it. onCreate
 * reads the charity id and starts a chain of requests: the donation board for the logged-in
 * member, then a share request with the rank of the board's last entry. The share reply fills the
 * name, rank and content views and is kept in _welfareShared. The share icons call showShare,
 * which depends on that stored reply. A successful share opens a dialog that is created once and
 * destroyed in onDestroy.
 */
package com.brasaren.gameapp.ui.welfare;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.http.PhpCallbackUtil;
import com.game.sdk.log.T;
import com.kymjs.rxvolley.RxVolley;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.WelfareShared;
import com.brasaren.gameapp.model.WelfareSort;
import com.brasaren.gameapp.sharesdk.UShareUtils;
import com.brasaren.gameapp.ui.dialog.WelfareSharedDialog;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelfareResultActivity extends ImmerseActivity {
    /**
     * Intent extra key for the charity id, which is read as a string.
     */
    public static String ChARITY_ID = "charity_id";
    @BindView(R.id.iv_titleLeft)
    ImageView         ivLeft;
    @BindView(R.id.iv_weibo)
    ImageView         ivWeibo;
    @BindView(R.id.iv_qq)
    ImageView         ivQQ;
    @BindView(R.id.iv_weixin)
    ImageView         ivWx;
    @BindView(R.id.ivAvatar)
    ImageView         ivAvatar;
    @BindView(R.id.tvName)
    TextView          tvName;
    @BindView(R.id.tvSort)
    TextView          tvSort;
    @BindView(R.id.tvContent)
    TextView          tvContent;
    private Unbinder unbinder;
    private String   charityID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_result);
        unbinder = ButterKnife.bind(this);
        ivWx.setOnClickListener(this::onClick);
        ivQQ.setOnClickListener(this::onClick);
        ivWeibo.setOnClickListener(this::onClick);
        ivLeft.setOnClickListener(this::onClick);

        charityID = getIntent().getStringExtra(ChARITY_ID);
        getWelfareData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // The dialog exists only after a share has succeeded at least once.
        if (null != sharedDialog) {
            sharedDialog.destroy();
        }
    }

    private void onClick(View view) {
        // bitmap is null on every path here, so showShare always takes the link-sharing branch;
        // the default SINA value is replaced in each share case.
        Bitmap bitmap = null;
        SHARE_MEDIA shareMedia = SHARE_MEDIA.SINA;
        switch (view.getId()) {
            case R.id.iv_qq: //QQ分享
                shareMedia = SHARE_MEDIA.QQ;
                showShare(shareMedia, bitmap);
                break;
            case R.id.iv_weixin:  //微信好友分享
                shareMedia = SHARE_MEDIA.WEIXIN;
                showShare(shareMedia, bitmap);
                break;
            case R.id.iv_weibo:   //微博分享
                shareMedia = SHARE_MEDIA.SINA;
                showShare(shareMedia, bitmap);
                break;
            case R.id.iv_titleLeft://返回
                onBackPressed();
                break;
        }
    }

    /**
     * 查询捐赠本次排名
     */
    private void getWelfareData() {
        // Same board query as the join screen's ranking header: mode 0, empty start and end, and
        // the logged-in member id.
        int    mode     = 0;
        String memId    = AppLoginControl.getMemId();
        String start    = "";
        String end      = "";
        Map<String, Object> map = new HashMap<>();
        map.put("mode", mode);
        map.put("memId", memId);
        map.put("start", start);
        map.put("end", end);
        String url = "https://game.sample-games.example/369Charity/charity/donate/board";
        RxVolley.jsonPost(url, new HttpParam(map).getHttpParams(), new HttpCallbackUtil<WelfareSort>(mActivity, WelfareSort.class) {
            @Override
            public void onDataSuccess(WelfareSort data) {
                List<WelfareSort> getWelfareSort = data.getData();
                getSortData(getWelfareSort);
            }
        });
    }

    /**
     * A null or empty board stops the chain, so no share data arrives and the share icons only
     * show the "not yet available" toast.
     */
    private void getSortData(List<WelfareSort> getWelfareSort) {
        if (getWelfareSort == null || getWelfareSort.isEmpty()) {
            return;
        }
        // The board's last entry supplies the rank sent to the share request.
        showWelfareResult(getWelfareSort.get(getWelfareSort.size() - 1));
    }

    /**
     * 显示排名
     */
    private void showWelfareResult(WelfareSort welfareSort) {
        Map<String, Object> map = new HashMap<>();
        // Share request keyed by member, charity id and rank, with type 1; its reply is parsed by
        // PhpCallbackUtil, not HttpCallbackUtil.
        map.put("mem_id", AppLoginControl.getMemId());
        map.put("char_id", charityID);
        map.put("rank", welfareSort.getRank());
        map.put("type", 1);
        String url = "http://api.sample-games.example/api/down/share";
        RxVolley.jsonPost(url, new HttpParam(map).getHttpParams(), new PhpCallbackUtil<WelfareShared>(mActivity, WelfareShared.class) {
            @Override
            public void onDataSuccess(WelfareShared data) {
                showResult(data.getData());
            }
        });
    }

    private void showResult(WelfareShared welfareShared) {
        // Stored first, because showShare and the success dialog read their url, title and text
        // from it.
        _welfareShared = welfareShared;
        tvName.setText(welfareShared.getUsername());
        // Rank and participant count are joined by a tab, a bar and a tab; for example, rank 3 of
        // 120 reads 排名：3, then the bar, then 120人参与.
        tvSort.setText("排名：" + welfareShared.getRank() + "\t|\t" + welfareShared.getTotalCnt() + "人参与");
        tvContent.setText(welfareShared
                .getContent());
        // The avatar comes from the login state's icon, not from the share reply.
        Glide.with(this)
                .load(AppLoginControl.getUserIco())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(ivAvatar);
    }

    private void showShare(SHARE_MEDIA share_media, Bitmap bitmap) {
        // Nothing is shared until showResult has stored the share data; until then a toast asks
        // the user to retry.
        if (_welfareShared == null) {
            T.s(this, "暂未获取到分享信息，请稍后再试");
            return;
        }
        String url;

        if (null == bitmap) {
            // An empty share url falls back to a fixed site address; the launcher icon is used as
            // the thumbnail.
            url = (TextUtils.isEmpty(_welfareShared.getUrl()) ? "http://api.sample-games.example" : _welfareShared.getUrl());
            UShareUtils.getInstance().ShareForUrl(WelfareResultActivity.this, share_media, R.mipmap.ic_launcher, url
                    , _welfareShared.getTitle()
                    , _welfareShared.getSharetext(), new shareListener());
        } else {
            UShareUtils.getInstance().shareForImage(WelfareResultActivity.this, share_media, bitmap,
                    _welfareShared.getSharetext(), new shareListener());
        }
    }

    private WelfareShared       _welfareShared;
    private WelfareSharedDialog sharedDialog = null;

    /**
     * The dialog is built once with the share url known at that moment, and later successful
     * shares only show it again.
     */
    private void showShareSuccess() {
        if (null == sharedDialog) {
            sharedDialog = new WelfareSharedDialog(this);
            sharedDialog.setWebUrl(_welfareShared.getUrl());
        }
        sharedDialog.show();
    }

    /**
     * Share callback; only a successful result acts, by showing the dialog, while start, error and
     * cancel do nothing.
     */
    class shareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showShareSuccess();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    }
}
