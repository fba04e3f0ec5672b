/*
 * Shows a ServiceFragment in the frame R.id.fl under a title bar and colours the status bar with
 * bg_blue. Clicking the back icon finishes the activity.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.liang530.utils.BaseAppUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.ui.fragment.ServiceFragment;

public class ServiceActivity extends ImmerseActivity {


    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.huo_sdk_rl_title)
    RelativeLayout huoSdkRlTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);
        setupUI();
    }

    @Override
    protected void setStatusBar() {
        // An alpha of 0 asks StatusBarUtil for no translucent overlay, so the bar shows the
        // bg_blue colour as it is.
        StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.bg_blue), 0);
    }

    private void setupUI() {
        tvTitleName.setText("客服中心");
        // Shifts the frame down by 50dp converted to pixels, for example 100 px at a density of 2.
        // Translation moves only the drawing and leaves the frame's layout size unchanged.
        fl.setTranslationY(BaseAppUtil.dip2px(this, 50));
        // replace removes any fragment already in R.id.fl before adding a new ServiceFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, new ServiceFragment()).commit();
    }
    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, ServiceActivity.class));
    }

    @OnClick(R.id.iv_titleLeft)
    public void onClick() {
        finish();
    }
}
