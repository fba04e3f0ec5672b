/*
 * Shows the user's coupons in three tabs: unused, used and expired. Each tab is a
 * MineCouponFragment created from its page position. ButterKnife binds the views in onCreate, and
 * the Unbinder releases them in onDestroy.
 */
package com.brasaren.gameapp.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.ui.fragment.MineCouponFragment;

public class MineCouponActivity extends ImmerseActivity {

    @BindView(R.id.iv_titleLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitle;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    private String[] titles = {"未使用", "已使用", "已过期"};


    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_coupon);
        unbinder = ButterKnife.bind(this);

        initViewEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initViewEvents() {
        tvTitle.setText("我的卡券");
        ivLeft.setOnClickListener(view -> onBackPressed());

        // The limit equals the page count, so once created all three coupon pages stay alive and
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0, 1 or 2 matches the order of titles, so fragment and tab label stay
                // paired.
                return MineCouponFragment.getInstance(position);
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

        // The tab strip takes the same titles array as the adapter, so labels and pages line up in
        // order.
        mTabLayout.setViewPager(mViewPager, titles);

        // The listener has no behaviour; tab and page sync is left to the tab layout.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
