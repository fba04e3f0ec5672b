/*
 * Shows a four-tab welfare page, with one WelfareFragment per tab built from its index, and two
 * image buttons that open WelfareJoinActivity for the logged-in member. onAttach stores the host
 * activity first. onCreateViewLazy then inflates the layout, wires both buttons to the shared
 * onClick and builds the pager. Each tap first passes the CustomClick check, then opens either the
 * join screen or the login screen.
 */
package com.brasaren.gameapp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.welfare.WelfareJoinActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.view.YoutaiLoginDialog;

public class YoutaiWelfareFragment extends AutoLazyFragment {
    @BindView(R.id.ivJoin)
    ImageView ivJoin;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    private String[] titles = {"筹集中", "执行公益", "排行榜", "执行完成"};
    private MainActivity mActivity;
    private YoutaiLoginDialog loginDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is MainActivity; attaching to any other activity throws
        // ClassCastException here.
        mActivity = (MainActivity) context;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_youtai_welfare);
        ivJoin.setOnClickListener(view -> onClick(view));
        ivCollect.setOnClickListener(view -> onClick(view));
        showTabs();
    }

    private void showTabs() {
        // A limit equal to the tab count (4) keeps every page alive once created, so swiping back
        // does not rebuild a tab.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 3 match the order of titles, so index 1 is the "执行公益" tab.
                return WelfareFragment.getInstance(position);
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
        mTabLayout.setViewPager(mViewPager, titles);
    }

    private void onClick(View v) {
        // Taps for which CustomClick.onClick() returns false are dropped before the login check.
        if (!CustomClick.onClick()) {
            return;
        }

        if (AppLoginControl.isLogin()) {
            Intent intent = new Intent(mActivity, WelfareJoinActivity.class);
            // ivJoin sends query_type 1 and ivCollect sends 0; any other id would leave query_type
            // unset.
            switch (v.getId()) {
                case R.id.ivJoin:
                    intent.putExtra("query_type", 1);
                    break;

                case R.id.ivCollect:
                    intent.putExtra("query_type", 0);
                    break;
            }
            intent.putExtra("query_sign", AppLoginControl.getMemId());
            mActivity.startActivity(intent);
        } else {
            // Users who are not logged in get the login screen without any query extras, started
            // through the fragment rather than mActivity.
            startActivity(new Intent(mContext, NewLoginActivity.class));
        }
    }

}
