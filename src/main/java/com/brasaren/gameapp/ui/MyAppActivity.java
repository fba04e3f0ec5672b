/*
 * Shows the member's saved game list. Each onResume posts the member id and matches every returned
 * game by display name against the apps installed on the device. handleMyGameAndRecyclerData fills
 * in install state, icon, type and a computed total on each model. handleGamesData then builds the
 * swipeable list's adapter once and afterwards only swaps its data. A right-swipe delete posts the
 * game id and drops the row only after the server confirms, and the add button, limited to one
 * press per second, opens the game picker only once usage-access permission is granted.
 */
package com.brasaren.gameapp.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.BaseGameModel;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.MyGameModel;
import com.brasaren.gameapp.ui.adapter.NewMyGameAdapter;
import com.brasaren.gameapp.ui.task.MyGameListActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyAppActivity extends ImmerseActivity {

    @BindView(R.id.recycler_view)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.game_load_none)
    ImageView mGameLoadNone;

    private NewMyGameAdapter adapter;
    private long lastTime = 0;
    /**
     * models holds the raw server list and is pruned in place while matching; listMmodels is the
     * list handed to the adapter, so rows change only when handleMyGameAndRecyclerData copies
     * models into it or a confirmed delete removes from it.
     */
    private List<MyGameModel> models = new ArrayList<>();
    private List<MyGameModel> listMmodels = new ArrayList<>();
    /**
     * Read once when the class is initialized, so apps installed or removed later in the same
     * process are not seen by the matching in handleMyGameAndRecyclerData.
     */
    private static List<AppUtils.AppInfo> appInfos = AppUtils.getAppsInfo();//设备中所有app

    /**
     * Messages are handled on the thread that creates the activity; every what value, including
     * the 3 sent on request failure, reaches a branch with no action, and returning false lets the
     * Handler's own handleMessage run afterwards.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }
        return false;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_app);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume rather than onCreate refreshes the list each time the user comes
        // back, for example from the picker opened by addApp or from the system usage-access
        // settings screen.
        getList();
    }

    private void getList() {
        showLoading("正在加载，请稍后...");
        models.clear();
        listMmodels.clear();
        Map<String, Object> map = new HashMap<>();
        // memId must be a decimal integer string; otherwise parseInt throws NumberFormatException
        // before any request is sent.
        map.put("memId", Integer.parseInt(AppLoginControl.getMemId()));
        Log.e("请求参数", "getList: " + Integer.parseInt(AppLoginControl.getMemId()));
        RxVolley.jsonPost("https://api.example/369GPM/get/games", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<BaseGameModel>(mContext, BaseGameModel.class) {
            @Override
            public void onDataSuccess(BaseGameModel data) {
                // A null body or null game list skips handleMyGameAndRecyclerData, so the lists
                // stay empty from the clear in getList and the empty-state view is not updated;
                // only the loader is hidden.
                if (data != null && data.data != null) {
                    // Cleared again here because two onResume calls can start overlapping
                    // requests; without this, the second response would append to lists already
                    // filled by the first.
                    models.clear();
                    listMmodels.clear();
                    models.addAll(data.data);
                    handleMyGameAndRecyclerData();
                }
                hideLoading();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                hideLoading();
                handler.sendEmptyMessage(3);
            }
        });
    }

    //处理我的游戏列表和recyclerview的数据
    private void handleMyGameAndRecyclerData() {
        // An explicit Iterator lets uninstalled platform entries be removed from models during the
        // walk without a ConcurrentModificationException.
        Iterator<MyGameModel> iterator = models.iterator();
        Log.e("test我的游戏", new Gson().toJson(models));
        Log.e("test我的游戏", "长度：" + appInfos.size());

        //遍历我的app list
        while (iterator.hasNext()) {
            // Each game is checked against the installed apps by a linear scan, matching on
            // display name rather than package, and the first match wins because of the break. If
            // appInfos is empty, the inner loop never runs, so no game is marked for download or
            // removed.
            MyGameModel myGameModel = iterator.next();
            //遍历获取所有的app
            for (int i = 0; i < appInfos.size(); i++) {
                Log.e("liebiao", appInfos.get(i).getName() + "222222222" + myGameModel.gameName);
                //判断游戏是否已经安装
                if (myGameModel.gameName.equals(appInfos.get(i).getName())) {
                    //判断游戏是普通游戏还是平台应用
                    if (TextUtils.isEmpty(myGameModel.packageName)) {
                        // An empty server packageName gives type 2 with normalRate. Type 0 with
                        // platformRate needs packageName, myPackageName and the installed package
                        // all equal; any other non-empty packageName gives type 1. total is
                        // usedTime times the rate cast to int, so a product of 10.5 is stored as
                        // 10.
                        myGameModel.isPlatform = 2;
                        myGameModel.total = (int) (myGameModel.usedTime * myGameModel.normalRate);
                    } else if (!TextUtils.isEmpty(myGameModel.myPackageName) && myGameModel.packageName.equals(myGameModel.myPackageName) && myGameModel.packageName.equals(appInfos.get(i).getPackageName())) {
                        //平台应用
                        myGameModel.isPlatform = 0;
                        myGameModel.total = (int) (myGameModel.usedTime * myGameModel.platformRate);
                    } else {
                        //普通游戏
                        myGameModel.isPlatform = 1;
                        myGameModel.total = (int) (myGameModel.usedTime * myGameModel.normalRate);
                    }
                    //已下载
                    myGameModel.isDownload = false;
                    // The server packageName is overwritten with the installed app's package, so
                    // later code sees what is actually on the device; the icon is stored as PNG
                    // bytes.
                    myGameModel.packageName = appInfos.get(i).getPackageName();
                    myGameModel.icon = ConvertUtils.drawable2Bytes(appInfos.get(i).getIcon(), Bitmap.CompressFormat.PNG);
                    break;
                } else {
                    //如果设备中的app全都没有该游戏
                    if (i == appInfos.size() - 1) {
                        // A game is known to be missing only on the last index: with installed
                        // apps [A, B] and no name match, i reaches 1 and the entry is flagged for
                        // download with no icon, or removed when it has no packageName.
                        if (!TextUtils.isEmpty(myGameModel.packageName)) {//普通游戏但没有安装，提示安装
                            myGameModel.isDownload = true;
                            myGameModel.icon = null;
                        } else {//平台游戏未安装不在显示
                            iterator.remove();
                        }
                    }
                }

            }
        }
        // listMmodels was cleared beforehand, so after this it mirrors models exactly; the adapter
        // is bound to this same list object.
        listMmodels.addAll(models);
        handleGamesData();
    }

    private void handleGamesData() {
        // An empty list swaps the recycler view for the game_load_none image; a non-empty one does
        // the reverse.
        if (listMmodels != null && listMmodels.size() > 0) {
            mGameLoadNone.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // Setup happens once per activity instance: the layout manager, drag/swipe helper,
            // swipe menu creator and item-menu listener are attached before setAdapter. Later
            // refreshes only pass the same list to setNewData.
            if (adapter == null) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

                adapter = new NewMyGameAdapter(this, listMmodels);
                ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
                itemTouchHelper.attachToRecyclerView(mRecyclerView);

                mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
                mRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);

                mRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                adapter.setNewData(listMmodels);
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mGameLoadNone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a single delete item to the right-side menu of every row, whatever the viewType; width
     * uses the pixel size of h_70 and height the dimension x205 truncated to int.
     */
    private SwipeMenuCreator mSwipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        //创建删除菜单
        int width = getResources().getDimensionPixelSize(R.dimen.h_70);
        int height = (int) getResources().getDimension(R.dimen.x205);
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackground(R.drawable.delete_game_bg_icon)
                .setImage(R.drawable.delete_game_icon)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setTextSize(11)
                .setWidth(width)
                .setHeight(height);
        swipeRightMenu.addMenuItem(deleteItem);
    };


    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu();
            // 菜单在Item中的Position。
            Log.e("菜单在Item中的Position", menuBridge.getPosition() + "");
            // 右侧菜单：删除游戏
            if (menuBridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION) {
                // Only the right side has a menu, so this branch handles the delete item; any
                // other direction is ignored.
                Map<String, Object> map = new HashMap<>();
                // The model object is captured now rather than its position, since the list may
                // change before the server answers; on success exactly that object is removed and
                // the view redrawn. position must be a valid index into adapter.getData() when the
                // click arrives.
                final MyGameModel deleted = adapter.getData().get(position);
                map.put("ids", deleted.id);
                RxVolley.jsonPost("https://api.example/369GPM/del/games", new HttpParam(map).getHttpParams(), new HttpCallbackUtil<BaseModel>(mContext, BaseModel.class) {
                    @Override
                    public void onDataSuccess(BaseModel data) {
                        listMmodels.remove(deleted);
                        handleGamesData();
                    }

                    // On failure the row stays, because listMmodels changes only on success.
                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                    }
                });
            }
        }
    };

    @OnClick({R.id.tv_add, R.id.tv_back_btn, R.id.game_load_none})
    public void onViewClicked(View view) {
        // A click on game_load_none is routed here by the binding class but falls into default, so
        // it has no effect.
        switch (view.getId()) {
            case R.id.tv_back_btn:
                finish();
                break;
            case R.id.tv_add:
                addApp();
                break;
            default:
                break;
        }
    }

    private void addApp() {
        long currentTime = System.currentTimeMillis();
        // Presses within 1000 ms of the last accepted one are dropped: with lastTime 5000, a press
        // at 5800 is ignored and one at 6001 is handled. lastTime starts at 0, so the first press
        // passes.
        if ((currentTime - lastTime > 1000)) {
            // Below Lollipop no usage-access check is made. If isStatAccessPermissionSet throws
            // NameNotFoundException, neither the dialog nor the picker opens, but lastTime is
            // still updated.
            try {
                //是否开启使用情况统计读取权限，没有读取权限则进行提示
                boolean isAble = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || isStatAccessPermissionSet(this);
                if (!isAble) {
                    showAppStatisticalPop();
                } else {
                    MyGameListActivity.start(MyAppActivity.this);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            lastTime = currentTime;
        }
    }

    private void showAppStatisticalPop() {
        // The cancel button is hidden, so confirm is the only button shown; it opens the system
        // usage-access settings, and the list reloads through onResume when the user returns.
        new XPopup.Builder(this)
                .asConfirm("提示", "请开启使用情况访问权限。", "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = null;
                                intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                                startActivity(intent);
                                Toast.makeText(getApplicationContext(), "请开启应用统计的使用权限", Toast.LENGTH_SHORT).show();
                            }
                        }, null, false)
                .hideCancelBtn()
                .show();
    }

}
