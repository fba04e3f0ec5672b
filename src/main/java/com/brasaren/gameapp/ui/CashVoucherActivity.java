/*
 * Hosts two pager pages under a sliding tab strip, and the strip takes its labels from titles
 * through getPageTitle. The adapter creates a fresh fragment whenever the pager asks for a page.
 * The Unbinder returned by ButterKnife is kept so onDestroy can release the bound views.
 */
package com.brasaren.gameapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.ui.fragment.CashCollectionFragment;
import com.brasaren.gameapp.ui.fragment.UsageRecordFragment;

/**
 * 现金券: two tabs, the cash coupons the member got (CashCollectionFragment, type 0) and those used
 * (UsageRecordFragment, type 1), laid out like NewGiftListActivity.
 */
public class CashVoucherActivity extends ImmerseActivity {
    @BindView(R.id.vp)
    SViewPager vp;
    @BindView(R.id.tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;

    private Unbinder unbinder;
    /**
     * Tab labels in page order; getItem must stay in step.
     */
    private String[] titles = {"获取记录", "使用记录"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_list);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleName.setText("现金券");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> onBackPressed());
        // A limit equal to the tab count (2) keeps both record pages attached, so neither is torn
        // down when the member switches tabs.
        vp.setOffscreenPageLimit(titles.length);
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the usage page; getCount limits positions to 0
                // and 1.
                if (position == 0) {
                    return new CashCollectionFragment();
                } else {
                    return new UsageRecordFragment();
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // This runs after setAdapter because the strip reads its tabs and their titles from the
        // adapter set above.
        mTabLayout.setViewPager(vp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views once the base teardown has run.
        unbinder.unbind();
    }
}
