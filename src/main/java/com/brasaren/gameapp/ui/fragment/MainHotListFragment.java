package com.brasaren.gameapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.liang530.views.viewpager.SViewPager;
import com.umeng.analytics.MobclickAgent;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.model.MessageEvent;
import com.brasaren.gameapp.ui.home.SearchGameActivity;
import com.brasaren.gameapp.ui.message.NewMessageActivity;
import com.brasaren.gameapp.ui.mine.download.DownloadManagerActivity;
import com.brasaren.gameapp.ui.task.FriendShareActivity;
import com.brasaren.gameapp.util.CustomClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Ranking screen: a tab strip over a pager of HotListFragment pages, a red dot for unread
 * messages, and shortcuts to search, share, messages and downloads.
 */
public class MainHotListFragment extends AutoLazyFragment {
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_hot)
    SViewPager vpHot;
    @BindView(R.id.iv_redPoint2)
    RoundedImageView iv_redPoint;
    private int statusBarHeight;
    /**
     * One tab per title; the array length sets the page count, and each index is passed to
     * HotListFragment.newInstance.
     */
    private String[] titles = {"下载榜", "畅销榜", "热搜榜"};

    public static MainHotListFragment newInstance() {
        Bundle args = new Bundle();

        MainHotListFragment fragment = new MainHotListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before onMessageEvent runs below, because that handler writes to
        // the bound red-dot view.
        setContentView(R.layout.fragment_main_hot_list);
        EventBus.getDefault().register(this);
        // The subscriber is not declared sticky, so registering does not replay the last
        // MessageEvent; it is read and applied here by hand. If there is none, the null result
        // hides the dot.
        MessageEvent stickyEvent = EventBus.getDefault().getStickyEvent(MessageEvent.class);
        onMessageEvent(stickyEvent);
        setupUI();
    }

    private void setupUI() {
        vpHot.setCanScroll(true);
        // A limit of 3 covers every other page of the three, so no page is destroyed while
        // swiping.
        vpHot.setOffscreenPageLimit(3);
        vpHot.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                return HotListFragment.newInstance(i);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setViewPager(vpHot);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent stickyEvent) {
        if (stickyEvent != null && (stickyEvent.getAct_newmsg() == 2 || stickyEvent.getSys_newmsg() == 2)) {
            iv_redPoint.setVisibility(View.VISIBLE);
        } else {
            iv_redPoint.setVisibility(View.INVISIBLE);
        }
    }


    @OnClick({R.id.ib_goto_msg, R.id.iv_gotoMsg, R.id.ib_down_manager, R.id.tv_game_search})
    public void onClick(View view) {
        // The click is dropped whenever CustomClick.onClick() returns false.
        if (!CustomClick.onClick()) return;
        switch (view.getId()) {
            case R.id.tv_game_search:
                SearchGameActivity.start(mContext, "game");
                break;
            case R.id.iv_gotoMsg:
                FriendShareActivity.start(mContext, "", -1);
                break;
            case R.id.ib_goto_msg:
                goActivity(NewMessageActivity.class, "");
                break;
            case R.id.ib_down_manager:
                mContext.startActivity(new Intent(mContext, DownloadManagerActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Paired with onPageEnd in onPauseLazy under the same class name, so each visit is
        // reported as start and end of one page.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
