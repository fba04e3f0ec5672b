/*
 * Shows a static screen with a back icon and an image whose height is set from its measured width
 * once layout has run; the back icon closes the activity when CustomClick.onClick() allows it.
 */
package com.brasaren.gameapp.ui.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liang530.system.StatusBarUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.StatusUtils;

public class HowGainBeanActivity extends ImmerseActivity {

    @BindView(R.id.iv_leftBack)
    ImageView iv_leftBack;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_gain_bean);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // Posted so the body runs after the view has been laid out; before that getWidth() would
        // still be 0 and the height would become 0.
        iv_icon.post(new Runnable() {
            @Override
            public void run() {
                int width = iv_icon.getWidth();
                ViewGroup.LayoutParams params = iv_icon.getLayoutParams();
                // The height is 3.6 times the width, truncated: a 300 px width gives 1080, and a
                // 301 px width gives 1083.
                int height = (int) (width * 3.6);
                params.height = height;
                iv_icon.requestLayout();
            }
        });
        iv_leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result drops the click and leaves the screen open.
                if(!CustomClick.onClick()){
                    return;
                }
                finish();
            }
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.white),0);
        StatusUtils.setStatusBarMode(this, true, R.color.black1);
    }
}
