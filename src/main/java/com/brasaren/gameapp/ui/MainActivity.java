/*
 * Drives a pager of five tab fragments from a custom tab bar, and selectTab keeps the pager and
 * the bar in step. The fragments array runs parallel to titles. The adapter writes back whichever
 * fragment the fragment manager actually instantiates, so getCurrentFragment returns the live
 * instance. The activity registers with EventBus in onCreate and unregisters in onDestroy, and a
 * new intent runs tab selection again. The notice layout's close and confirm buttons both only
 * hide it.
 */
package com.brasaren.gameapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.ui.fragment.MainMineFragmentNewV8;
import com.brasaren.gameapp.ui.fragment.MainTjFragmentV9;
import com.brasaren.gameapp.ui.fragment.MyGameFragment;
import com.brasaren.gameapp.ui.fragment.ShopFragmentV8;
import com.brasaren.gameapp.ui.fragment.YoutaiTaskFragment;
import com.brasaren.gameapp.view.weight.NoScrollViewPager;
import com.brasaren.gameapp.view.widget.AileTabView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.List;

/**
 * The main screen: the bottom tabs over a pager of the tab fragments. Other screens select a tab
 * by its title through {@link #switchFragment(String)}, by a String event with that title, or by
 * index through {@link #start(Context, int)}.
 */
public class MainActivity extends ImmerseActivity {
    /** The user's city, read by the news tab; empty while unknown. */
    public static String locality = "";

    private static final String EXTRA_INDEX = "index";

    @BindView(R.id.main_vp)
    NoScrollViewPager mainVp;
    @BindView(R.id.main_tab)
    AileTabView mainTab;
    @BindView(R.id.notityLayout)
    FrameLayout notityLayout;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.btnSure)
    TextView btnSure;
    @BindView(R.id.jingliLayout)
    LinearLayout jingliLayout;
    @BindView(R.id.messEdit)
    TextView messEdit;
    @BindView(R.id.timeEdit)
    TextView timeEdit;
    @BindView(R.id.moneyEdit)
    TextView moneyEdit;
    @BindView(R.id.goldEdit)
    TextView goldEdit;

    /**
     * This order must match fragments: index 2 is "任务" with YoutaiTaskFragment, and so on.
     * switchFragment turns a title into its index in this list.
     */
    private final List<String> titles = Arrays.asList("好玩", "游戏", "任务", "商城", "我的");
    private final Fragment[] fragments = {new MainTjFragmentV9(), new MyGameFragment(),
            new YoutaiTaskFragment(), new ShopFragmentV8(), new MainMineFragmentNewV8()};

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        // Starting from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // CLEAR_TOP with SINGLE_TOP closes the screens above a running instance and hands it the
        // new index through onNewIntent, instead of creating a second main screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // A limit of 5 keeps every tab fragment attached.
        mainVp.setOffscreenPageLimit(fragments.length);
        mainVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // When the manager restores state, it can return a recreated fragment instead of
                // the one built in the array. Storing it here keeps fragments[] pointing at what
                // is actually shown.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments[position] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        for (String title : titles) {
            mainTab.addTab(title);
        }
        // Passing false switches pages without the scroll animation.
        mainTab.setOnTabSelectListener(position -> mainVp.setCurrentItem(position, false));
        View.OnClickListener close = v -> notityLayout.setVisibility(View.GONE);
        btnClose.setOnClickListener(close);
        btnSure.setOnClickListener(close);
        selectTab(getIntent().getIntExtra(EXTRA_INDEX, 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the newest extras.
        setIntent(intent);
        selectTab(intent.getIntExtra(EXTRA_INDEX, 0));
    }

    private void selectTab(int index) {
        // An out-of-range index, such as 7 or -1, falls back to the first tab.
        if (index < 0 || index >= fragments.length) {
            index = 0;
        }
        // The pager and the tab bar are set together so the highlighted tab matches the page.
        mainVp.setCurrentItem(index, false);
        mainTab.setCurrentTab(index);
    }

    /** Shows the tab with this title; unknown titles are ignored. */
    public void switchFragment(String title) {
        int index = titles.indexOf(title);
        if (index >= 0) {
            selectTab(index);
        }
    }

    public Fragment getCurrentFragment() {
        return mainVp == null ? null : fragments[mainVp.getCurrentItem()];
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabEvent(String title) {
        switchFragment(title);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops bus events from being delivered during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
