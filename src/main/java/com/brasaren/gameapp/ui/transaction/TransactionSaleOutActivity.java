/*
 * Shows the user's sold items as three tabs, each backed by a SaleOutFragment built for its tab
 * index. onCreate inflates the layout, binds the views, and then calls setupUI. setupUI attaches a
 * pager adapter sized by titles, links the tabs to the pager, and opens the tab given by the "pos"
 * extra that start puts on the intent.
 */
package com.brasaren.gameapp.ui.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.ui.fragment.SaleOutFragment;

/**
 * 我卖出的
 */

public class TransactionSaleOutActivity extends ImmerseActivity {

   /**
    * The array order fixes the tab index passed to SaleOutFragment.newInstance: 0 is all, 1 is
    * currently selling, 2 is already sold.
    */
   private String[] titles = {"全部", "正在卖出", "已经卖出"};
    @BindView(R.id.sliding_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sale_out);
        // Binding must come after setContentView, because the bound fields are looked up in the
        // layout that was just inflated.
        ButterKnife.bind(this);
        setupUI();
    }

    private void setupUI() {
        tvTitleName.setText("我卖出的");
        //加载一个适配器
        vp.setOffscreenPageLimit(titles.length);
        // The offscreen limit equals titles.length (3), so all three pages stay alive. Adding a
        // title adds a tab and a fragment index, with no other change needed.
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return SaleOutFragment.newInstance(position);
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
        //绑定关联
        tabLayout.setupWithViewPager(vp);
        // Fixed mode divides the width evenly among the three tabs instead of scrolling them.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        //跳转到指定的分区
        vp.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }

    /**
     * pos selects the starting tab (0 to 2 for the three titles); if the extra is missing, setupUI
     * falls back to 0, the "all" tab.
     */
    public static void start(Context context, int pos) {
        Intent intent = new Intent(context, TransactionSaleOutActivity.class);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_titleLeft)
    public void titleLeft() {
        // The title-bar back icon just closes this screen.
        finish();
    }
}
