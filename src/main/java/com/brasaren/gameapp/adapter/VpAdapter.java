/*
 * Feeds a ViewPager with fragments from a list and uses two parallel arrays, tab titles and icon
 * image addresses, indexed by the same page position. The fragment list alone sets the page count,
 * so titleList and drawables need at least as many entries, or getPageTitle and getTabView throw
 * ArrayIndexOutOfBoundsException. As a state pager adapter it may destroy off-screen fragments and
 * keep only their saved state.
 */
package com.brasaren.gameapp.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brasaren.gameapp.R;

import java.util.List;

public class VpAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;
    private String[] titleList;
    private Activity context;
    private String[] drawables;

    public VpAdapter(Activity context, FragmentManager fm, List<Fragment> list, String[] titleList, String[] drawables) {
        super(fm);
        this.context = context;
        this.fragmentList = list;
        this.titleList = titleList;
        this.drawables = drawables;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList[position];
    }

    /**
     * 获取自定义的tablayout
     *
     * @param position 集合中indext
     * @return view
     */
    public View getTabView(int position) {
        // Inflated without a parent, so the root layout params of item_tab are not applied until
        // the view is attached somewhere.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
        TextView txt = view.findViewById(R.id.txt);
        ImageView img = view.findViewById(R.id.icon);
        txt.setText(titleList[position]);
        // Activity.isDestroyed exists only from API 17, hence the version check; on older devices,
        // or once the activity is destroyed, no Glide load starts and the tab keeps its default
        // icon, with icon_load shown if a started load fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !context.isDestroyed())
            Glide.with(context).load(drawables[position]).diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.mipmap.icon_load).into(img);
        return view;
    }
}
