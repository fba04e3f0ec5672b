/*
 * Shows four bill tabs in a swipeable pager with a sliding tab strip on top. Positions 0 to 2 are
 * TaidouBillFragment pages created with their position, and position 3 is a ScoreRecordFragmentYY
 * page. The titles array supplies both the page count and the tab labels. Selecting page 1 or 2
 * records a MobclickAgent event, and the Unbinder obtained in onCreate is released in onDestroy.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;
import com.umeng.analytics.MobclickAgent;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.ui.fragment.ScoreRecordFragmentYY;

public class RecordDetailActivity extends ImmerseActivity {
    private Unbinder unbinder;

    @BindView(R.id.vp)
    SViewPager vp;
    @BindView(R.id.tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;

    private String[] titles = {"游戏收益", "游戏奖励", "金币账单", "兑换记录"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_list);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views are unbound after super.onDestroy, so any teardown in the superclass still
        // sees the bound fields.
        unbinder.unbind();
    }

    private void initView() {
        tvTitleName.setText("我的账单");
        // No field is bound for the back icon, so it is looked up directly here.
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> onBackPressed());

        // With four pages, a limit of 4 keeps every page alive whichever page is shown, so
        // switching tabs does not rebuild fragments.
        vp.setOffscreenPageLimit(4);
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // For example, position 2 gives TaidouBillFragment.newInstance(2), and position 3
                // gives ScoreRecordFragmentYY.newInstance(3, false).
                if (position < 3) {
                    return TaidouBillFragment.newInstance(position);
                } else {
                    return ScoreRecordFragmentYY.newInstance(position, false);
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Linked after setAdapter, because the tab strip takes its tab count and labels from the
        // pager's adapter.
        mTabLayout.setViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 3 record no event.
                if (position == 1) {
                    MobclickAgent.onEvent(RecordDetailActivity.this, "My_accout_jb");
                }
                if (position == 2) {
                    MobclickAgent.onEvent(RecordDetailActivity.this, "My_account_history");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, RecordDetailActivity.class));
    }
}
