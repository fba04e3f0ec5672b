/*
 * Inflates R.layout.popup_vip inside a CenterPopupView, fills tv_content with the text in
 * onCreate, and makes that text view dismiss the popup when tapped.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;

/**
 * 非本平台领取说明: how beans are counted for games installed elsewhere. A tap closes it.
 */
public class VipPopup extends CenterPopupView {

    public VipPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_vip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText("非本平台游戏：从其他渠道安装的游戏，游戏时长最多可领取基础奖励。");
        tvContent.setOnClickListener(v -> dismiss());
    }
}
