/*
 * Shows two tabs in a swipeable pager: a welfare gift page and a voucher page. The titles array
 * sets both the page count and the tab labels. onCreate binds the views and then calls initView,
 * which sets the screen title and back button, installs the pager adapter and links the sliding
 * tab bar to the pager.
 */
package com.brasaren.gameapp.ui.task.gift;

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
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.ui.fragment.DiYongJinFragment;
import com.brasaren.gameapp.ui.fragment.HotGiftFragment;

/**
 * 新版本的礼包列表
 */

public class NewGiftListActivity extends ImmerseActivity {
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    /**
     * Obtained in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * The array length sets the page count and each index supplies that tab's label. A third title
     * with no new branch in getItem would also show DiYongJinFragment.
     */
    private String[] titles = {"福利礼包", "抵用金"};
    @BindView(R.id.vp)
    SViewPager vp;
    @BindView(R.id.tab)
    SlidingTabLayout mTabLayout;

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
        unbinder.unbind();
    }

    private void initView() {
        tvTitleName.setText("福利礼包");
        // The back arrow is looked up directly because it has no bound field in this class.
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> onBackPressed());
        // With only two pages, a limit of 2 keeps both fragments alive once they are created.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Position 0 builds a new HotGiftFragment; every other position builds a new
                // DiYongJinFragment.
                if (position == 0) {
                    return HotGiftFragment.newInstance();
                } else {
                    return DiYongJinFragment.newInstance();
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }


        });
        // Set after the adapter, because the tab bar takes its tab count and labels from the
        // pager's adapter.
        mTabLayout.setViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
}
