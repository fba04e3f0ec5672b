/*
 * Hosts three ranking tabs, each a HotListFragment built from its position, in a scrollable pager
 * tied to a sliding tab strip that takes its labels from titles. A red dot shows whether new
 * messages are waiting. onCreate applies the last sticky MessageEvent at once, and onMessageEvent
 * applies later ones on the main thread. Taps on four views all go through onClick, which first
 * checks CustomClick.onClick() and then opens the matching screen or closes this one.
 */
package com.brasaren.gameapp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.liang530.views.viewpager.SViewPager;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.MessageEvent;
import com.brasaren.gameapp.ui.fragment.HotListFragment;
import com.brasaren.gameapp.ui.message.NewMessageActivity;
import com.brasaren.gameapp.ui.task.FriendShareActivity;
import com.brasaren.gameapp.util.CustomClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainHotListActivity extends ImmerseActivity {


    @BindView(R.id.ib_goto_msg)
    ImageButton ibGotoMsg;
    @BindView(R.id.iv_redPoint2)
    RoundedImageView ivRedPoint;
    @BindView(R.id.tv_game_search)
    TextView tvGameSearch;
    @BindView(R.id.ib_down_manager)
    ImageButton ibDownManager;
    @BindView(R.id.iv_gotoMsg)
    ImageButton ivGotoMsg;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_hot)
    SViewPager vpHot;
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    /**
     * The array length sets the page count and each entry is the tab label for the same position,
     * so adding a title adds a page.
     */
    private String[] titles = new String[]{"人气榜", "福利榜", "热搜榜"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_hot_list);
        ButterKnife.bind(this);
        // getStickyEvent returns null when none has been posted, and onMessageEvent treats null as
        // no news and hides the dot.
        onMessageEvent(EventBus.getDefault().getStickyEvent(MessageEvent.class));
        setupUI();
    }


    private void setupUI() {
        vpHot.setCanScroll(true);
        // With a limit of 3 and only 3 pages, every page stays alive once created instead of being
        // destroyed when swiped away.
        vpHot.setOffscreenPageLimit(3);
        vpHot.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only for a position that has no fragment yet,
                // passing 0, 1 or 2.
                return HotListFragment.newInstance(position);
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
        // Runs after setAdapter because the tab strip takes its labels from the adapter's
        // getPageTitle.
        tabLayout.setViewPager(vpHot);
        vpHot.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Either counter equal to 2 shows the dot: act_newmsg 1 with sys_newmsg 2 shows it, while
        // 1 and 1 hide it.
        if (event != null && (event.getAct_newmsg() == 2 || event.getSys_newmsg() == 2)) {
            ivRedPoint.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so the header layout does not
            // shift.
            ivRedPoint.setVisibility(View.INVISIBLE);
        }
    }



    @OnClick({R.id.ib_goto_msg, R.id.tv_game_search, R.id.iv_gotoMsg, R.id.iv_titleLeft})
    public void onClick(View view) {
        // A false result ignores the tap entirely.
        if (!CustomClick.onClick()) return;
        switch (view.getId()) {
            case R.id.ib_goto_msg:
                goActivity(NewMessageActivity.class, "");
                break;
            case R.id.tv_game_search:
                SearchGameActivity.start(mContext, "game");
                break;
            case R.id.iv_gotoMsg:
                FriendShareActivity.start(mContext, "", -1);
                break;
            case R.id.iv_titleLeft:
                finish();
                break;


        }
    }

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, MainHotListActivity.class);
        mContext.startActivity(intent);
    }
}
