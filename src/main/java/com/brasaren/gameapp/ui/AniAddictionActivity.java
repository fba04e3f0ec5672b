package com.brasaren.gameapp.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;

/**
 * Anti-addiction notice, opened from the task list when a verified member's age does not allow the
 * age-checked task. It only explains why; the back arrow and the confirm button close it.
 */
public class AniAddictionActivity extends ImmerseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ani_addiction);
        TextView tvTitleName = findViewById(R.id.tv_titleName);
        tvTitleName.setText("防沉迷提示");
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText("根据国家防沉迷相关规定，您的账号暂不能参与此任务。");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> finish());
    }
}
