/*
 * On creation, one jsonPost to the get/games endpoint sends the current member id, and the
 * returned list replaces the adapter's rows. A null reply or a null list leaves the list empty.
 * There is no paging, refresh or row click handling, so the list shows a single load for each
 * opening of the screen.
 */
package com.brasaren.gameapp.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.BaseGameModel;
import com.brasaren.gameapp.model.MyGameModel;
import com.brasaren.gameapp.util.AppLoginControl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;

import java.util.HashMap;
import java.util.Map;

/**
 * The apps the member has submitted from the app list, as the server holds them.
 */
public class ApplyListActivity extends ImmerseActivity {
    /**
     * An anonymous BaseQuickAdapter created in onCreate; its rows use R.layout.item_apply_list.
     */
    private BaseQuickAdapter<MyGameModel, BaseViewHolder> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ApplyListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_list);
        ((TextView) findViewById(R.id.tv_titleName)).setText("申请记录");
        findViewById(R.id.iv_titleLeft).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // convert binds only tv_game_name, so no other MyGameModel field is shown.
        adapter = new BaseQuickAdapter<MyGameModel, BaseViewHolder>(R.layout.item_apply_list) {
            @Override
            protected void convert(BaseViewHolder helper, MyGameModel item) {
                helper.setText(R.id.tv_game_name, item.gameName);
            }
        };
        recyclerView.setAdapter(adapter);
        Map<String, Object> map = new HashMap<>();
        map.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://game.host.example/369GPM/get/games", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<BaseGameModel>(mContext, BaseGameModel.class) {
            @Override
            public void onDataSuccess(BaseGameModel data) {
                // The reply and its data list must both be non-null before setNewData replaces the
                // rows.
                if (data != null && data.data != null) {
                    adapter.setNewData(data.data);
                }
            }
        });
    }
}
