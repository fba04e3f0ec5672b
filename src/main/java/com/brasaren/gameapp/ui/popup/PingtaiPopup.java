package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;

/**
 * 本平台领取说明: how beans are counted for games installed from this platform. A tap closes it.
 */
public class PingtaiPopup extends CenterPopupView {

    public PingtaiPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_pingtai;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText("本平台游戏：通过本平台下载安装的游戏，游戏时长可领取基础奖励和额外奖励。");
        tvContent.setOnClickListener(v -> dismiss());
    }
}
