/*
 * Builds a tabbed screen: a TabLayout bound to a ViewPager whose pages come from the parallel
 * lists fragments and titleList, which the adapter reads by position. initView fills both lists,
 * adds one tab per title, attaches the adapter and registers a listener that posts the String
 * event "5" on EventBus whenever a tab is selected. The newInstance factory stores a "type" string
 * in the arguments, and initView only logs that value.
 */
package com.brasaren.gameapp.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.mine.login.BindPhoneActivity;
import com.brasaren.gameapp.ui.mine.login.utils.CheckPhoneUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewGameFragment extends Fragment {

  private  TabLayout tabLayout;
  private   ViewPager viewPager;
  private CheckPhoneUtils checkPhoneUtils;
  /**
   * MyAdapter reads this list by index and takes its page count from this list's size, so
   * titleList must hold at least as many entries for getPageTitle to stay in range.
   */
  private List<Fragment> fragments = new ArrayList<>();
  private List<String> titleList = new ArrayList<>();
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_new_game,container,false);
    initView(view);

    return view;
  }

  /**
   * Create the fragment through this factory: initView calls getArguments() without a null check,
   * so a fragment made without arguments fails there.
   */
  public static NewGameFragment newInstance(String s) {
    Bundle args = new Bundle();
    args.putString("type", s);
    NewGameFragment fragment = new NewGameFragment();
    fragment.setArguments(args);
    return fragment;
  }


  private void initView(View view) {
    tabLayout = view.findViewById(R.id.tabLayout);
    viewPager = view.findViewById(R.id.viewPager);

    // Clearing first stops the lists from growing on each rebuild, because onCreateView runs again
    // when the view is recreated while the fragment instance and its lists survive.
    titleList.clear();
    fragments.clear();
    titleList.add("小游戏");
    titleList.add("H5游戏");
    fragments.add(new MGCGameFragment());

    for (int i = 0; i < titleList.size(); i++) {
      //设置标签
      tabLayout.addTab(tabLayout.newTab().setText(titleList.get(i)));
    }
    MyAdapter myAdapter = new MyAdapter(getChildFragmentManager());
    viewPager.setAdapter(myAdapter);

    // The limit equals the number of titles, so every page is kept alive instead of being
    // destroyed when it scrolls off screen.
    viewPager.setOffscreenPageLimit(titleList.size());
    tabLayout.setupWithViewPager(viewPager, false);

      // A missing "type" key is logged as the default "1".
      Log.e("小游戏选择的是", "onTabSelected: " + getArguments().getString("type","1"));

      tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Every selection broadcasts the same plain String "5", whichever tab was chosen.
        EventBus.getDefault().post("5");
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });

  }

  public class MyAdapter extends FragmentStatePagerAdapter {

    public MyAdapter(FragmentManager fm) {
      super(fm);
    }



    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
      return titleList.get(position);
    }
  }
  /**
   * exist() moves the pager to the second page and posts "2" on EventBus; noExist() moves it back
   * to the first page and opens BindPhoneActivity.
   */
  private class PhoneListener implements CheckPhoneUtils.CheckPhoneListener {

    @Override
    public void exist() {
      viewPager.setCurrentItem(1);
      EventBus.getDefault().post("2");

    }

    @Override
    public void noExist() {
        viewPager.setCurrentItem(0);
      Intent intent=new Intent(getActivity(), BindPhoneActivity.class);
      startActivity(intent);
    }
  }
}
