/*
 * Shows a fullscreen introduction screen whose buttons route elsewhere. Back closes it; the first
 * and task buttons open MainActivity with pageIndex and Config.path set to the same tab and then
 * finish; the two shop buttons open shop screens. The ymShop, shop and task buttons require
 * AppLoginControl.isLogin(), otherwise they open NewLoginActivity and this screen stays.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.YMH5ShopActivity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.shop.NewShopActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.Config;
import com.brasaren.gameapp.util.CustomClick;

public class YoutayIntroduceActivity extends ImmerseActivity {
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this and the fullscreen flag
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        setContentView(R.layout.activity_youtay_introduce);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_titleLeft, R.id.ymShopBtn, R.id.firstBtn, R.id.shopBtn, R.id.taskBtn})
    public void onClick(View view) {
        // When CustomClick.onClick() returns false the tap is dropped before routing.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.ymShopBtn:
                if (AppLoginControl.isLogin()) {
                    startActivity(new Intent(mContext, YMH5ShopActivity.class));
                } else {
                    startActivity(new Intent(mContext, NewLoginActivity.class));
                }
                break;

            case R.id.firstBtn:
                // Config.path and the pageIndex extra carry the same index, "0" and 0 here, "3"
                // and 3 for taskBtn.
                Config.path = "0";
                Intent intent3 = new Intent();
                intent3.putExtra("pageIndex", 0);
                intent3.setClass(mContext, MainActivity.class);
                startActivity(intent3);
                finish();
                break;

            case R.id.shopBtn:
                if (AppLoginControl.isLogin()) {
                    goActivity(NewShopActivity.class, "");
                } else {
                    startActivity(new Intent(mContext, NewLoginActivity.class));
                }
                break;
            case R.id.taskBtn:
                // Only after the login check are Config.path changed and this screen finished.
                if (AppLoginControl.isLogin()) {
                    Config.path = "3";
                    Intent intent = new Intent();
                    intent.putExtra("pageIndex", 3);
                    intent.setClass(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(new Intent(mContext, NewLoginActivity.class));
                }
                break;
        }
    }

    public static void start(Context context, int status) {
        Intent intent = new Intent(context, YoutayIntroduceActivity.class);
        // Puts the given status into the intent under the key status.
        intent.putExtra("status", status);
        context.startActivity(intent);
    }
}
