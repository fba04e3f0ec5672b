/*
 * Hosts the gift list and the coupon list as two pages of a view pager linked to a sliding tab
 * bar, both under the title "我的礼包". The starting page comes from the "position" int extra that
 * start() puts in the intent. The same titles array sets the page count, the tab labels and the
 * range of allowed starting positions.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.ui.fragment.MineCouponFragment;
import com.brasaren.gameapp.ui.fragment.MineGiftFragment;
import com.brasaren.gameapp.util.CustomClick;

/**
 * 我的礼包: the gifts the member received (MineGiftFragment) and unused coupons
 * (MineCouponFragment, tab 0) in two tabs. The "position" extra picks the tab shown first.
 */
public class MineGiftCouponListActivity extends ImmerseActivity {
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_titleRight)
    TextView tvTitleRight;
    @BindView(R.id.tab_gift_coupon)
    SlidingTabLayout tabGiftCoupon;
    @BindView(R.id.vp_gift_coupon)
    SViewPager vpGiftCoupon;

    /**
     * Tab labels in page order; getItem must stay in step.
     */
    private String[] titles = {"礼包", "代金券"};

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, MineGiftCouponListActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_gift_coupon_list);
        ButterKnife.bind(this);
        tvTitleName.setText("我的礼包");
        tvTitleRight.setVisibility(View.GONE);
        // With the limit set to the page count, both fragments stay alive when the user swipes, so
        // neither list is rebuilt on each switch.
        vpGiftCoupon.setOffscreenPageLimit(titles.length);
        vpGiftCoupon.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page 0 is the gift list; every other index, which in practice is only 1, gets
                // the coupon fragment created with argument 0.
                if (position == 0) {
                    return MineGiftFragment.newInstance();
                }
                return MineCouponFragment.getInstance(0);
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
        // The tab bar is linked only after the adapter is set, so it can read the pages and use
        // the same labels.
        tabGiftCoupon.setViewPager(vpGiftCoupon, titles);
        int position = getIntent().getIntExtra("position", 0);
        // Position 0 is already the default page, and values outside the titles range are ignored.
        // For example, an extra of 1 opens the coupon page, while 5 or -1 leave the gift page
        // showing.
        if (position > 0 && position < titles.length) {
            vpGiftCoupon.setCurrentItem(position);
        }
    }

    @OnClick({R.id.iv_titleLeft, R.id.tv_titleRight})
    public void onClick(View view) {
        if (!CustomClick.onClick()) {
            return;
        }
        if (view.getId() == R.id.iv_titleLeft) {
            finish();
        }
    }
}
