/*
 * Shows the installed non-system apps that the server recognizes, lets the user tick some of them
 * and submits the ticked ones to the server. onCreate binds the views, registers for EventBus,
 * builds the adapter and starts getDataList, which reads the installed apps on a worker thread and
 * then posts message 1. Message 1 runs requestData, which sends the app names to the server; on
 * success a second worker matches the returned entries to local icons and package names and posts
 * message 2. Message 2 fills the selection map with false for each entry and gives it to the
 * adapter. The map's integer keys are list positions, and selection toggling, select-all and
 * submitData all read it by the same index as the adapter's data.
 */
package com.brasaren.gameapp.ui.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.system.StatusBarUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.GameListAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.AddGameReqBean;
import com.brasaren.gameapp.model.BaseGameModel;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.LocalGameModel;
import com.brasaren.gameapp.model.MyGameModel;
import com.brasaren.gameapp.model.TaskEvent;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.StatusUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGameListActivity extends ImmerseActivity {

    @BindView(R.id.iv_titleLeft)
    TextView ivTitleLeft;
    @BindView(R.id.gamelist_sure)
    TextView sure;
    /**
     * Written by the worker in getDataList before message 1 is sent, then read by requestData and
     * by the matching thread; it is static, so it is shared by every instance of this activity.
     */
    private static  List<AppUtils.AppInfo> appInfos;
    @BindView(R.id.gamelist_recyclerview)
    RecyclerView recyclerview;
    private GameListAdapter adapter;
    @BindView(R.id.iv_all_choose_btn)
    ImageView mIvAllChooseBtn;
    /**
     * 是否全部选中
     */
    private boolean isAllChoose;
    private  MyGameModel saveModel;
    /**
     * Entries returned by the server, enriched in place with icon bytes and myPackageName; message
     * 1 clears it before each request so repeated loads don't stack.
     */
    private List<MyGameModel> models = new ArrayList<>();
    /**
     * Created with the no-argument constructor in a field initializer, so it runs on the main
     * thread; worker threads post to it to get back to the UI.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    models.clear();
                    requestData();
                    break;
                case 2:
                    if (models != null && models.size()>0){
                        for (int i = 0; i < models.size(); i++) {
                            // Every position starts unchecked, e.g. three models give {0:false,
                            // 1:false, 2:false}.
                            map.put(i,false);
                        }
                        adapter.setMap(map,models);
                    }else {
                        showToast("暂未发现本平台APP...");
                    }
                    hideLoading();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Checked state per list position, passed to the adapter by reference; its size sets the index
     * range 0..n-1 that select-all and submitData walk.
     */
    private Map<Integer,Boolean> map = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamelist);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; onMessageEvent receives String events while the
        // activity lives.
        EventBus.getDefault().register(this);
        initView();
        getDataList();
    }

    /**
     * 设置状态栏颜色
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), 0);
        //设置白色，加上这句话就可以让状态栏字体顏色变黑
        StatusUtils.setStatusBarMode(this, true, R.color.black1);
    }
    private void getDataList(){
        // The loading view stays up until message 2 or a failed request hides it.
        showLoading("");
        new Thread(()-> {
            appInfos = AppUtils.getAppsInfo();
            handler.sendEmptyMessage(1);
        }).start();
    }
    private void initView(){
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GameListAdapter(map);
        recyclerview.setAdapter(adapter);
        // Flips the tapped position's state; map.get relies on message 2 having put an entry for
        // every position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (!CustomClick.onClick()){
                return;
            }
            if (map.get(position)){
                map.put(position,false);
            }else {
                map.put(position,true);
            }
            this.adapter.setMap(map);
        });
    }

    /**
     * Delivered on the main thread; only the "我的应用" string is handled, pushing the current models
     * to the adapter and showing a toast first when there are none; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String data){
        //我的应用
        switch (data){
            case "我的应用":
                if (models == null || models.size() <= 0){
                    showToast("暂未发现本平台APP...");
                }
                adapter.setNewData(models);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_titleLeft, R.id.gamelist_sure, R.id.iv_all_choose_btn, R.id.gamelist_apply})
    public void onViewClicked(View view){
        // Clicks that CustomClick.isFastClick rejects are logged and dropped.
        if (!CustomClick.isFastClick()){
            Log.e(TAG, "onViewClicked: 不能快速点击");
            return;
        }
        switch (view.getId()){
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.gamelist_sure:
                submitData();
                break;
            case R.id.iv_all_choose_btn:
                // Toggles select-all, swaps the icon to match, then writes the new state into
                // every existing map entry, overriding single selections.
                isAllChoose = !isAllChoose;
                if (isAllChoose) {
                    mIvAllChooseBtn.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.add_game_choose_icon));
                } else {
                    mIvAllChooseBtn.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.add_game_unchoose_icon));
                }
                for (int i = 0; i < map.size(); i++) {
                    map.put(i,isAllChoose);
                }
                adapter.setMap(map);
                break;
            case R.id.gamelist_apply:
                ApplyListActivity.start(this);
                break;
            default:
                break;
        }
    }

    private void submitData() {
        List<AddGameReqBean> list = new ArrayList<>();
        // Collects ticked positions, using i as the index into the adapter's data, e.g. {0:true,
        // 1:false, 2:true} yields beans for items 0 and 2.
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i)){
                AddGameReqBean addGameReqBean = new AddGameReqBean();
                addGameReqBean.setMemId(AppLoginControl.getMemId());
                saveModel = adapter.getData().get(i);
                addGameReqBean.setGameName(saveModel.gameName);
                addGameReqBean.setPackageName(saveModel.packageName);
                addGameReqBean.setGameId(saveModel.gameId+"");
                addGameReqBean.setMyPackageName(saveModel.myPackageName);
                list.add(addGameReqBean);
            }
        }
        // Nothing ticked: shows a toast and sends no request.
        if (list.size() == 0){
            showToast("请选择要提交的APP");
            return;
        }
        showLoading("");
        Log.e("提交的数量", "submitData: "+list.size());
        Map<String,Object> params = new HashMap<>();
        // The request body carries the beans under the single key "list".
        params.put("list",list);
        RxVolley.jsonPost("https://game.host.example/369GPM/addAll/games",new HttpParam(params).getHttpParams(), new HttpCallbackUtil<BaseModel>(mContext, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                hideLoading();
                // Two String events tell other subscribers that games were added and the local app
                // list should refresh.
                EventBus.getDefault().post("添加游戏成功");
                EventBus.getDefault().post("更新本地应用列表");
                showToast("添加成功");
                // The launching intent's "data" extra picks a follow-up: "回收界面" opens MainActivity
                // with 0 and posts one more event, "任务" posts a TaskEvent; start() sets no extra,
                // so neither branch runs from there.
                if ("回收界面".equals(getIntent().getStringExtra("data"))){
                    MainActivity.start(MyGameListActivity.this,0);
                    EventBus.getDefault().post("添加了游戏");
                }
                if ("任务".equals(getIntent().getStringExtra("data"))){
                    //刷新任务
                    EventBus.getDefault().post(new TaskEvent("666666"));
                }
                finish();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                // On failure the loading view is hidden and the screen stays open with the
                // selection intact.
                super.onFailure(errorNo, strMsg);
                hideLoading();
            }
        });
    }

    /**
     * Launches the screen without the "data" extra read in submitData.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyGameListActivity.class);
        context.startActivity(starter);
    }

    /**
     * Runs on the main thread from message 1; sends the name of each non-system app, together with
     * an "edition" value, for the server to return matching entries.
     */
    private void requestData() {
        List<LocalGameModel> models2 = new ArrayList<>();
        for (int i = 0; i < appInfos.size(); i++) {
            if (!AppUtils.isAppSystem(appInfos.get(i).getPackageName())){
                models2.add(new LocalGameModel(appInfos.get(i).getName()));
            }
        }
        Map<String,Object> params = new HashMap<>();
        params.put("data",models2);
        params.put("edition", "3.3.3");
        RxVolleyCache.jsonPost("https://game.host.example/369GPM/get/white", new HttpParam(params).getHttpParams(), new HttpCallbackUtil<BaseGameModel>(mContext, BaseGameModel.class) {
            @Override
            public void onDataSuccess(BaseGameModel data) {
                // Matching runs off the main thread: each entry whose gameName equals an installed
                // app's name gets that app's icon as PNG bytes and its package name; if two apps
                // share a name, the later one wins.
                new Thread(()-> {
                    if (data != null && data.data != null) {
                        models.addAll(data.data);
                    }
                    for (int i = 0; i < models.size(); i++) {
                        for (int j = 0; j < appInfos.size(); j++) {
                            if (models.get(i).gameName.equals(appInfos.get(j).getName())) {
                                models.get(i).icon = ConvertUtils.drawable2Bytes(appInfos.get(j).getIcon(), Bitmap.CompressFormat.PNG);
                                models.get(i).myPackageName = appInfos.get(j).getPackageName();
                            }
                            // On the last model/app pair, waits 100 ms and then posts message 2 so
                            // the list is shown.
                            if (i == models.size()-1 && j == appInfos.size()-1){
                                try {
                                    Thread.sleep(100);
                                    handler.sendEmptyMessage(2);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // the loops above never reach their last pair when either list is empty
                    if (models.isEmpty() || appInfos.isEmpty()) {
                        handler.sendEmptyMessage(2);
                    }
                }).start();
            }
            @Override
            public void onFailure(String errorNo, String strMsg) {
                // On failure only the loading view is hidden; models stays empty and no selection
                // map is built.
                super.onFailure(errorNo, strMsg);
                hideLoading();
            }
        });
    }
}
