package com.brasaren.gameapp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.ui.fragment.KaifuTypeFragment;

/**
 * 开服表: server openings in tabs, one KaifuTypeFragment per title. A tab's position is passed to
 * the fragment, which asks "game/list" for server_type position + 1.
 */
public class MainKaifuActivity extends ImmerseActivity {

    /**
     * Tab order gives the server_type each page asks for (1, 2, 3).
     */
    private String[] titles = new String[]{"今日开服", "即将开服", "已开服"};

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainKaifuActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_kaifu);
        TextView tvTitleName = findViewById(R.id.tv_titleName);
        tvTitleName.setText("开服表");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        SViewPager vpKaifu = findViewById(R.id.vp_kaifu);
        SlidingTabLayout tabLayout = findViewById(R.id.tablayout);
        vpKaifu.setCanScroll(true);
        vpKaifu.setOffscreenPageLimit(titles.length);
        vpKaifu.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return KaifuTypeFragment.newInstance(position);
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
        // Must follow setAdapter: the tab strip takes its tabs from the pager's adapter.
        tabLayout.setViewPager(vpKaifu);
    }
}
