/*
 * Shows how many beans the user has earned today against the day's cap, and routes the page's
 * entry buttons. updateTaiDouCount runs on every resume and pull-to-refresh. When logged out it
 * shows 0 of 0; otherwise it posts the member id as JSON to the beans service and adds up the two
 * platform counts. showCount writes both numbers and sets the progress bar, clamping it so a zero
 * cap or a count above the cap cannot break it. Button taps must pass the repeat-tap filter and
 * the login check before the switch.
 */
package com.brasaren.gameapp.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.model.BeanGetInfoModel;
import com.brasaren.gameapp.ui.home.CommonH5Activity;
import com.brasaren.gameapp.ui.home.HowGainBeanActivity;
import com.brasaren.gameapp.ui.mine.MineGameListActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.recycler.RecyclingStatisticalActivity;
import com.brasaren.gameapp.ui.task.MyGameListActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.view.HorizontalGridView;
import com.brasaren.gameapp.view.WaveView;

import java.util.HashMap;
import java.util.Map;

/**
 * My-games page: today's beans from playing against the day's maximum (common plus extra reward),
 * with entries to add games, list my games, see the recycled play time, learn how beans are
 * earned and read the money-making guide. Pulling down reloads the counts.
 */
public class NewMyGameFragment extends AutoLazyFragment {

    /**
     * These view fields are used from onCreateViewLazy on and must be assigned by then.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout lin_view_flipper;
    ViewFlipper view_flipper;
    TextView khs_tv;
    WaveView wave;
    ImageView yhsjb_image2;
    ImageView yhsjb_image3;
    RecyclerView mRecyclerViewTop;
    HorizontalGridView hgv;
    TextView mTvTaidouCount;
    ProgressBar mProgressBar;
    TextView mTvTaidouMaxCount;
    RecyclerView main_bottom_img;
    LinearLayout lin_wyxzq;
    ImageView yhsjb_image;
    RecyclerView hotRecycleView;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_new_my_game);
        swipeRefreshLayout.setOnRefreshListener(this::updateTaiDouCount);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Runs every time the page resumes, so the daily count includes play recorded in the
        // meantime.
        updateTaiDouCount();
    }

    void onViewClicked(View view) {
        if (!CustomClick.onClick()) {
            return;
        }
        // Login is checked before the switch, so a logged-out tap on any entry opens login.
        if (!AppLoginControl.isLogin()) {
            startActivity(new Intent(mContext, NewLoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.tv_re_add_app:
                MyGameListActivity.start(mContext);
                break;
            case R.id.tv_re_my_app:
                MineGameListActivity.start(mContext);
                break;
            case R.id.tv_recycling_time_btn:
                startActivity(new Intent(mContext, RecyclingStatisticalActivity.class));
                break;
            case R.id.iv_teach:
                startActivity(new Intent(mContext, HowGainBeanActivity.class));
                break;
            case R.id.iv_zqgl:
                Bundle bundle = new Bundle();
                bundle.putString("title", "赚钱攻略");
                bundle.putString("data", "http://games.example/strategy/index.php");
                goActivity(CommonH5Activity.class, bundle);
                break;
        }
    }

    private void updateTaiDouCount() {
        if (!AppLoginControl.isLogin()) {
            // When logged out: 0 of a 0 cap, which showCount turns into an empty bar.
            showCount(0, 0);
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // memId is the only parameter: the logged-in member whose counts are fetched.
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.example/369GPM/speed/beans", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<BeanGetInfoModel>(getActivity(), BeanGetInfoModel.class) {
            @Override
            public void onDataSuccess(BeanGetInfoModel data) {
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                BeanGetInfoModel.DataBean bean = data.getData();
                // Without a rule there is no cap, so the counts stay as last shown; the spinner is
                // already stopped.
                if (bean == null || bean.getRule() == null) {
                    return;
                }
                int total = 0;
                if (bean.getBeans() != null) {
                    // Beans arrive as one string per platform; for example, platformUs "30" and an
                    // empty platformOther give 30.
                    total = count(bean.getBeans().getPlatformUs()) + count(bean.getBeans().getPlatformOther());
                }
                // The cap is the common reward plus the extra reward, for example 100 + 50 = 150.
                showCount(total, bean.getRule().getCommonReward() + bean.getRule().getExtraReward());
            }

            @Override
            public void onFailure(String error, String msg) {
                // super.onFailure runs the base callback's failure handling before the spinner is
                // stopped.
                super.onFailure(error, msg);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private static int count(String value) {
        // Null or empty counts as 0; any other non-numeric text makes parseInt throw
        // NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    private void showCount(int total, int max) {
        mTvTaidouCount.setText(String.valueOf(total));
        mTvTaidouMaxCount.setText(String.valueOf(max));
        // The bar's max is at least 1, so a 0 cap still gives a valid bar.
        mProgressBar.setMax(Math.max(max, 1));
        // Progress is capped at max: 180 beans against a cap of 150 shows "180" but a full bar.
        mProgressBar.setProgress(Math.min(total, max));
    }
}
