/*
 * Shows game categories as tabs over a pager, with one CategoryListFragment per topic fetched from
 * the server in onCreate. When the reply arrives, setupUi builds the pager adapter and links
 * tabLayout to it. If the intent carries a "special" extra equal to a topic id, that tab is
 * selected. The more-columns button opens a GameCategoryDialog sized from the bars above the
 * pager, and picking a position there selects the same tab index.
 */
package com.brasaren.gameapp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.views.viewpager.SViewPager;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.GameTopPicModel;
import com.brasaren.gameapp.ui.dialog.GameCategoryDialog;
import com.brasaren.gameapp.ui.fragment.CategoryListFragment;
import com.brasaren.gameapp.util.CustomClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameCategoryActivity extends ImmerseActivity {

    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_titleRight)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_down)
    ImageView ivTitleDown;
    @BindView(R.id.huo_sdk_rl_title)
    RelativeLayout huoSdkRlTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.shade_left)
    ImageView shadeLeft;
    @BindView(R.id.shade_right)
    ImageView shadeRight;
    @BindView(R.id.rl_column)
    RelativeLayout rlColumn;
    @BindView(R.id.ll_more_columns)
    LinearLayout llMoreColumns;
    @BindView(R.id.vp_hot)
    SViewPager vpHot;
    @BindView(R.id.activity_message)
    LinearLayout activityMessage;
    private Unbinder unbinder;
    /**
     * Starts as an empty list, so the first onResume, which runs before the topic reply, builds an
     * empty pager and sets isDown. The reply then replaces the list and calls setupUi directly.
     */
    private List<GameTopPicModel.DataBean> mData = new ArrayList<>();
    /**
     * Set by setupUi. Once true, onResume no longer rebuilds the pager.
     */
    private boolean isDown = false;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_game_category);
        unbinder = ButterKnife.bind(this);
        // Posts an empty parameter map. A reply with null data leaves the pager as onResume built
        // it.
        RxVolley.jsonPost("https://api.gamehub.example/369GPM/query/gameTopic", new HttpParam(new HashMap<>()).getHttpParams(), new HttpCallbackUtil<GameTopPicModel>(this, GameTopPicModel.class) {
            @Override
            public void onDataSuccess(GameTopPicModel data) {
                if (data.getData() != null) {
                    mData = data.getData();
                    setupUi(data.getData());
                    try {
                        // start() adds no extras, so getExtras() can be null here. The resulting
                        // exception is caught and logged, and no tab is selected by this code.
                        int special = getIntent().getExtras().getInt("special", 0);
                        // The first topic whose id equals special wins. The default of 0 selects a
                        // tab only if some topic has id 0.
                        for (int i = 0; i < mData.size(); i++) {
                            if (special == mData.get(i).getId()) {
                                tabLayout.setCurrentTab(i);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    /**
     * 恢复.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mData != null && !isDown) {
            setupUi(mData);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views, which makes any later setupUi call return at its null check.
        unbinder.unbind();
    }

    /**
     * 初始数据.
     */
    private void setupUi(List<GameTopPicModel.DataBean> data) {
        // A reply that arrives after unbind finds tvTitleName null and changes nothing.
        if (tvTitleName == null)
            return;
        isDown = true;
        tvTitleName.setText("热门类别");
        vpHot.setCanScroll(true);
        // Keeps every topic page alive: with 8 topics, all 8 fragments stay loaded.
        vpHot.setOffscreenPageLimit(data.size());
        vpHot.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page positions follow the order of data, which is also the index used for the
                // special match and by the dialog.
                return CategoryListFragment.newInstance(data.get(position).getId());
            }

            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return data.get(position).getTitle();
            }
        });
        tabLayout.setViewPager(vpHot);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, GameCategoryActivity.class);
        context.startActivity(starter);
    }

    public static void startSpecial(Context context, int special) {
        Intent starter = new Intent(context, GameCategoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("special", special);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @OnClick({R.id.iv_titleLeft, R.id.ll_more_columns})
    public void onViewClicked(View view) {
        if (!CustomClick.onClick()) return;
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.ll_more_columns:
                // 60 px is used when the platform's status_bar_height dimension resource is not
                // found.
                int result = 60;
                int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    result = mContext.getResources().getDimensionPixelSize(resourceId);
                }
                // For example, a column bar of 120 px, a title of 144 px and a status bar of 72 px
                // give a dialog height of 336 px.
                int mPopupWindowHeight = llMoreColumns.getHeight() +
                        huoSdkRlTitle.getHeight() + result;
                GameCategoryDialog dialog = new GameCategoryDialog(GameCategoryActivity.this, mPopupWindowHeight, mData);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // The dialog was given the same mData, so its position maps directly onto a tab
                // index.
                dialog.setOnClickListener(position -> {
                    tabLayout.setCurrentTab(position);
                    dialog.dismiss();
                });
                break;
            default:
                break;
        }
    }
}
