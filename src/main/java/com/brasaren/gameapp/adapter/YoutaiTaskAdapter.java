/*
 * Binds a task screen built from sections, one view type each: a coupon grid (200), today's task
 * list (201), game download tasks (202), a game gift list (203) and hot activities (204). convert
 * picks the section from the holder's view type, casts the item's data to that section's list type
 * and fills a nested RecyclerView through a child adapter. Taps pass through a login check
 * (showLogin) and then open a screen, a popup or a server request, or go to the
 * ItemGameDownloadListener set from outside. The coupon adapter survives across binds, while the
 * task, download, gift and hot adapters are rebuilt on each bind. Tap state lives in shared
 * fields: _gameInfo holds the last tapped download row and lastTime throttles the local-game task.
 */
package com.brasaren.gameapp.adapter;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.game.sdk.model.TaskListModel;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.umeng.analytics.MobclickAgent;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.down.TasksManagerDBController;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.model.CouponModel;
import com.brasaren.gameapp.model.ExchangeInfo;
import com.brasaren.gameapp.model.GameGiftModel;
import com.brasaren.gameapp.model.HotActivityModel;
import com.brasaren.gameapp.model.MultiTypeItem;
import com.brasaren.gameapp.model.RenzhengModel;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.ui.cusview.DivideSpaceItemDecoration;
import com.brasaren.gameapp.ui.dialog.CouponGiftDialog;
import com.brasaren.gameapp.ui.dialog.NewAddressDialog;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;
import com.brasaren.gameapp.ui.listener.CustomClickListener;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.mine.login.PhoneRegisterActivityV1;
import com.brasaren.gameapp.ui.popup.VoucherGetPopup;
import com.brasaren.gameapp.ui.popup.VoucherPopup;
import com.brasaren.gameapp.ui.task.AxerciseActivity;
import com.brasaren.gameapp.ui.task.BindWeChatOrAlipayActivity;
import com.brasaren.gameapp.ui.task.CouponDetailActivity;
import com.brasaren.gameapp.ui.task.CouponListActivity;
import com.brasaren.gameapp.ui.task.FriendShareActivity;
import com.brasaren.gameapp.ui.task.GameTaskListActivity;
import com.brasaren.gameapp.ui.task.MyGameListActivity;
import com.brasaren.gameapp.ui.task.NewFriendInviteActivity;
import com.brasaren.gameapp.ui.task.NewWriteInviteCodeActivity;
import com.brasaren.gameapp.ui.task.gift.GiftDetailActivity;
import com.brasaren.gameapp.ui.task.gift.GiftTaskListActivity;
import com.brasaren.gameapp.ui.task.pay.ChargeActivityForWap;
import com.brasaren.gameapp.ui.withdraw.WithdrawalActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.NetworkUtils;
import com.brasaren.gameapp.util.UseCaseAccessUtils;
import com.brasaren.gameapp.view.YoutaiLoginDialog;
import com.brasaren.gameapp.view.weight.guidelibrary.Guide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YoutaiTaskAdapter extends BaseMultiItemQuickAdapter<MultiTypeItem, BaseViewHolder> {
    private List<MultiTypeItem> item = new ArrayList<>();

    private TaskListAdapter taskListAdapter;
    private TaskDownloadAdapter downloadAdapter;
    private CouponCurrencyAdapter couponAdapter;
    /**
     * Replaced each time the gift section binds, so getGameDetail always reads rows from the most
     * recently bound gift list.
     */
    private GameGiftAdapter gameGiftAdapter;
    /**
     * Guide targets. showGuideTask appends to this list on every call and never clears it, so a
     * later guide also shows the earlier targets, one by one.
     */
    private List<Guide.ViewParams> views = new ArrayList<>();
    /**
     * When null, row taps in the download section do nothing at all, not even analytics, and the
     * "more" link only checks login.
     */
    private ItemGameDownloadListener itemGameDownloadListener;
    private ItemSignListener itemSignListener;
    /**
     * Time in milliseconds of the last accepted tap on the C10003 hot task. A tap counts only when
     * it comes more than 1000 ms later.
     */
    private long lastTime;
    private CouponGiftDialog couponGiftDialog;
    /**
     * The download row most recently tapped. It is set just before the listener calls, so it
     * matches the gameId passed with them.
     */
    private TaskListModel _gameInfo;
    private YoutaiLoginDialog loginDialog;

    /**
     * Registers a layout for each view type. Types 201 and 204 share item_task_shareinvite, which
     * is why both sections bind into R.id.tv_title and R.id.mTaskRecyclerView.
     */
    public YoutaiTaskAdapter(List<MultiTypeItem> data) {
        super(data);
        if(TextUtils.isEmpty("")){
            addItemType(200, R.layout.item_task_currency_money);
            addItemType(202, R.layout.item_task_download);
            addItemType(203, R.layout.item_task_gift);
        }
        addItemType(201, R.layout.item_task_shareinvite);
        addItemType(204, R.layout.item_task_shareinvite);
    }

    /**
     * Must be set before the user taps a download row or its "more" link, or those taps only log
     * or check login.
     */
    public void setItemGameDownloadListener(ItemGameDownloadListener itemGameDownloadListener) {
        this.itemGameDownloadListener = itemGameDownloadListener;
    }

    public void setItemSignListener(ItemSignListener itemSignListener) {
        this.itemSignListener = itemSignListener;
    }

    /**
     * Each case trusts the item's getData() to be the list type of its section. The casts are
     * unchecked, so a wrong element type fails only when a row is read. A view type outside
     * 200–204 binds nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiTypeItem youtaiTaskItem) {
        switch (baseViewHolder.getItemViewType()){
            case 200:
                // Binding the coupon section clears the register-first flag, so it reads false
                // from then on.
                if(AppLoginControl.isRegisterFirst()){
                    AppLoginControl.saveRegisterFirst(false);
                }
                // The first tap ever, while isFirstClick() is true, shows a popup instead of the
                // coupon list. Logged-in users get VoucherGetPopup and others get VoucherPopup in
                // mode 2. The flag is then cleared, so later taps go through the login check to
                // CouponListActivity. A tap is dropped when CustomClick.onClick() returns false.
                baseViewHolder.getView(R.id.tvCouponMore).setOnClickListener(view -> {
                    if (!CustomClick.onClick())
                        return;
                    MobclickAgent.onEvent(mContext, "credit_zones");
                    if (AppLoginControl.isFirstClick()) {
                        if (AppLoginControl.isLogin()) {
                            new XPopup.Builder(mContext)
                                    .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                                    .autoOpenSoftInput(true)
                                    .asCustom(new VoucherGetPopup(mContext))
                                    .show();
                        } else {
                            new XPopup.Builder(mContext)
                                    .popupAnimation(PopupAnimation.ScaleAlphaFromRightBottom)
                                    .autoOpenSoftInput(true)
                                    .asCustom(new VoucherPopup(mContext, 2))
                                    .show();
                        }
                        AppLoginControl.setFirstClick(false);
                        return;
                    }
                    if (!AppLoginControl.isLogin()) {
                        showLogin();
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, CouponListActivity.class));
                });

                // An empty list used only as the initial data when the coupon adapter is first
                // built. setNewData below replaces it on every bind.
                ArrayList<CouponModel> couponLists = new ArrayList<>();
                RecyclerView mCouponRecyclerView = baseViewHolder.getView(R.id.mCouponRecyclerView);
                // The coupon adapter is created only once and later binds just swap its data with
                // setNewData. The layout manager, the 2-column item decoration and the click
                // listener are attached only when this holder's list does not show the adapter
                // yet, so repeated binds don't stack decorations.
                if (couponAdapter == null || mCouponRecyclerView.getAdapter() != couponAdapter) {
                    if (couponAdapter == null)
                        couponAdapter = new CouponCurrencyAdapter(couponLists);
                    mCouponRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                    mCouponRecyclerView.addItemDecoration(new DivideSpaceItemDecoration((int) mContext.getResources().getDimension(R.dimen.x30), 2));
                    mCouponRecyclerView.setAdapter(couponAdapter);
                    // Registered again each time the adapter is attached to a new list. It reads
                    // rows from couponAdapter, which always holds the latest data.
                    couponAdapter.setOnItemClickListener((adapter1, view, position) -> {
                        if (!AppLoginControl.isLogin()) {
                            showLogin();
                            return;
                        }
                        CouponModel couponModel = couponAdapter.getItem(position);
                        Intent intent = new Intent(mContext, CouponDetailActivity.class);
                        // The CouponModel goes into the Intent as an extra, so it must be
                        // Serializable or Parcelable. coupon_type 1 marks a detail view opened
                        // from this grid.
                        intent.putExtra("coupon_detail", couponModel);
                        intent.putExtra("coupon_type", 1);
                        mContext.startActivity(intent);
                    });
                }
                List<CouponModel> couponModelList = (List<CouponModel>) youtaiTaskItem.getData();
                // The list is swapped on every bind, even when the adapter was just created, so
                // the grid always shows this item's coupons.
                couponAdapter.setNewData(couponModelList);
                break;
            case 201:
                // The title is set before the empty check. With a null or empty list the early
                // return leaves the inner RecyclerView exactly as it was.
                baseViewHolder.setText(R.id.tv_title, "今日活动");
                List<TaskListModel> taskLists = (List<TaskListModel>) youtaiTaskItem.getData();
                if (taskLists == null || taskLists.isEmpty())
                    return;
                RecyclerView mTaskRecyclerView = baseViewHolder.getView(R.id.mTaskRecyclerView);
                // A new layout manager and adapter are made on every bind. Nested scrolling is
                // turned off so the inner list moves with the outer list instead of scrolling on
                // its own.
                mTaskRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mTaskRecyclerView.setNestedScrollingEnabled(false);
                taskListAdapter = new TaskListAdapter(taskLists);
                mTaskRecyclerView.setAdapter(taskListAdapter);
                break;
            case 202:
                List<TaskListModel> downloadList = (List<TaskListModel>) youtaiTaskItem.getData();
                // The "more" link hands the whole download list of this item to the listener, and
                // only for a logged-in user. Taps go through CustomClickListener.onSingleClick.
                baseViewHolder.getView(R.id.tvDownloadMore).setOnClickListener(
                        new CustomClickListener() {
                            @Override
                            protected void onSingleClick() {
                                MobclickAgent.onEvent(mContext, "benefits_more");
                                if (!AppLoginControl.isLogin()) {
                                    showLogin();
                                    return;
                                } else {
                                    if (itemGameDownloadListener != null) {
                                        itemGameDownloadListener.getGameData(downloadList);
                                    }
                                }
                            }
                        });
                RecyclerView mDownloadView = baseViewHolder.getView(R.id.mDownloadView);
                mDownloadView.setLayoutManager(new LinearLayoutManager(mContext));
                mDownloadView.setNestedScrollingEnabled(false);
                // The second argument, true, is passed to TaskDownloadAdapter for this section.
                // Row taps are reported only for child views, never for whole rows.
                downloadAdapter = new TaskDownloadAdapter(downloadList, true);
                mDownloadView.setAdapter(downloadAdapter);

                // A row tap logs "benefits_" with the 1-based position, so position 0 logs
                // "benefits_1". It then checks login, keeps the row in _gameInfo and takes the
                // game id from its quest data. The ll_download area always asks the listener for
                // game info, while the tvDownload button picks between submitting and showing
                // info.
                downloadAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (itemGameDownloadListener != null){
                        MobclickAgent.onEvent(mContext, "benefits_" + (position+1));
                        if(!AppLoginControl.isLogin()){
                            showLogin();
                            return;
                        }
                        _gameInfo = downloadAdapter.getItem(position);
                        String gameId = _gameInfo.getQuestExt().getGame_id();
                        if(view.getId() == R.id.ll_download){
                            itemGameDownloadListener.getGameInfo(gameId, view);
                        }else if(view.getId() == R.id.tvDownload){
                            TextView tvText = view.findViewById(R.id.tvDownload);
                            // A button that reads "已完成" (completed) ignores the tap.
                            if("已完成".equals(tvText.getText())){
                                return;
                            }
                            TasksManagerDBController dbController = new TasksManagerDBController();
                            // With isOwn "1", the local task database decides. A task type of 1
                            // submits the task and any other value shows the game info. Other
                            // isOwn values go through the usage-stats check, since completion is
                            // then measured by play time.
                            if("1".equals(_gameInfo.getIsOwn())){
                                int type = dbController.getTaskModel(gameId);
                                if(type == 1){
                                    itemGameDownloadListener.submitTaskGame(_gameInfo, gameId);
                                }else{
                                    itemGameDownloadListener.getGameInfo(gameId, view);
                                }
                            }else{
                                // On Android 5.0 and later, usage access is required. Without it a
                                // confirm-only dialog leads to the system settings and the tap
                                // ends. If the package lookup throws, the stack trace is printed
                                // and the play-time check still runs.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    try {
                                        if (!isStatAccessPermissionSet(mContext)) {
                                            new XPopup.Builder(mContext)
                                                    .asConfirm("提示", "请开启使用情况访问权限。",
                                                            "取消", "确定",
                                                            new OnConfirmListener() {
                                                                @Override
                                                                public void onConfirm() {
                                                                    ActivityUtils.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                                                                    Toast.makeText(mContext, "请开启应用统计的使用权限", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }, null, false).hideCancelBtn().show();
                                            return;
                                        }
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    // The task's duration string becomes the play time passed to
                                    // getTodayApps. An empty string gives 0 and "30" gives 30,
                                    // while a non-numeric string throws NumberFormatException.
                                    // Only a result of 2 submits the task. Any other result shows
                                    // the game info.
                                    int todayTime = 0;
                                    if(!TextUtils.isEmpty(_gameInfo.getQuestExt().getDuration()))
                                        todayTime = Integer.parseInt(_gameInfo.getQuestExt().getDuration());
                                    int type = UseCaseAccessUtils.getInstance().getTodayApps(_gameInfo.getPackageName(), todayTime);
                                    if (type == 2){
                                        itemGameDownloadListener.submitNoSdkTaskGame(_gameInfo, gameId);
                                    }else{
                                        itemGameDownloadListener.getGameInfo(gameId, view);
                                    }
                                }else{
                                    itemGameDownloadListener.getGameInfo(gameId, view);
                                }
                            }
                        }
                    }
                });
                break;
            case 203:
                TextView tvGiftMore = baseViewHolder.getView(R.id.tvGiftMore);
                List<GameGiftModel> gameGiftList = (List<GameGiftModel>) youtaiTaskItem.getData();
                // With no gifts, the "more" link is hidden and the adapter is removed. That way a
                // recycled holder can't keep showing another item's gift rows.
                if (gameGiftList == null || gameGiftList.isEmpty()) {
                    tvGiftMore.setVisibility(View.GONE);
                    ((RecyclerView) baseViewHolder.getView(R.id.mGiftRecyclerView)).setAdapter(null);
                    return;
                }
                tvGiftMore.setVisibility(View.VISIBLE);
                // Opens the full gift list for logged-in users, after the same
                // CustomClick.onClick() filter as the coupon link.
                tvGiftMore.setOnClickListener(view -> {
                    if (!CustomClick.onClick())
                        return;
                    MobclickAgent.onEvent(mContext, "Hot_pack_more");
                    if (!AppLoginControl.isLogin()) {
                        showLogin();
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, GiftTaskListActivity.class));
                });
                RecyclerView mGiftRecyclerView = baseViewHolder.getView(R.id.mGiftRecyclerView);
                mGiftRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mGiftRecyclerView.setNestedScrollingEnabled(false);
                gameGiftAdapter = new GameGiftAdapter(gameGiftList);
                mGiftRecyclerView.setAdapter(gameGiftAdapter);
                // A whole-row tap and a tap on tvCopy both open the gift detail. Child taps on any
                // view also log "Hot_pack_" with the 1-based position, such as "Hot_pack_2" for
                // position 1.
                gameGiftAdapter.setOnItemClickListener((adapter, view, position) -> {
                    getGameDetail(position);
                });
                gameGiftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    MobclickAgent.onEvent(mContext, "Hot_pack_"+(position+1));
                    if(view.getId() == R.id.tvCopy){
                        getGameDetail(position);
                    }
                });
                break;
            case 204:
                // Uses the same layout ids as type 201, with its own title and a HotAdapter in
                // place of TaskListAdapter.
                baseViewHolder.setText(R.id.tv_title, "热门活动");
                List<HotActivityModel> hotLists = (List<HotActivityModel>) youtaiTaskItem.getData();
                if (hotLists == null || hotLists.isEmpty())
                    return;
                RecyclerView mHotRecyclerView = baseViewHolder.getView(R.id.mTaskRecyclerView);
                mHotRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mHotRecyclerView.setNestedScrollingEnabled(false);
                HotAdapter hotAdapter = new HotAdapter(hotLists);
                mHotRecyclerView.setAdapter(hotAdapter);
                // Both content views run the same action. The local hotAdapter is passed so that
                // request callbacks can refresh this exact row later.
                hotAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    HotActivityModel task = hotAdapter.getItem(position);
                    if(view.getId() == R.id.ll_tvContent){

                        doHotAction(task, position, hotAdapter);
                    }else if(view.getId() == R.id.tvContent){
                        doHotAction(task, position, hotAdapter);
                    }
                });
                break;
        }
    }

    /**
     * Logged-out users are sent to login. Otherwise the row comes from the latest gameGiftAdapter,
     * and the detail screen opens only when the gift has stock left (remain not 0). The id goes as
     * a String extra "giftId".
     */
    private void getGameDetail(int position){
        if(!AppLoginControl.isLogin()){
            showLogin();
            return;
        }else{
            GameGiftModel item = gameGiftAdapter.getItem(position);
            if(item == null)
                return;
            if(item.getRemain() != 0){
                Intent intent = new Intent(mContext, GiftDetailActivity.class);
                intent.putExtra("giftId", String.valueOf(item.getId()));
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * isComplete drives a small state flow. "1" means done and the tap is ignored. "2" means the
     * task is finished but not reported, so it is reported to the server. Any other value starts
     * the task by its quest number. Logged-out users may only start "C10001"; for example, a
     * logged-out tap on "C10002" opens the login screen instead.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void doHotAction(HotActivityModel task, int position, HotAdapter adapter){
        if(task == null)
            return;
        String questNum = task.getQuestNum();
        if(!AppLoginControl.isLogin()){
            if(!"C10001".equals(questNum)){
                showLogin();
                return;
            }
        }
        String isComplete = task.getIsComplete();
        if("1".equals(isComplete))
            return;
        if("2".equals(isComplete)){
            // The report is sent only when the device is online. Otherwise a toast asks the user
            // to check the network and nothing changes.
            if (NetworkUtils.isNetworkConnected(mContext)) {
                Map<String, Object> params = new HashMap<>();
                params.put("memId", AppLoginControl.getMemId());
                params.put("questId", task.getQuestId());
                params.put("questNum", questNum);
                HttpParam httpParam = new HttpParam(params);
                RxVolleyCache.jsonPostNoCacheRetry("https://api.example/369GPM/report/oneTask", httpParam.getHttpParams(), new HttpCallbackUtil<BaseModel>(mContext, BaseModel.class) {
                    @Override
                    public void onDataSuccess(BaseModel baseModel) {
                        if(baseModel == null)
                            return;
                        // Only a result of "01" counts as success. It moves the row to "1" and
                        // redraws it, so later taps are ignored. Any other result leaves the row
                        // as it was.
                        if(baseModel.getResult().equals("01")){
                            task.setIsComplete("1");
                            adapter.notifyItemChanged(position);
                        }
                    }
                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        // Shows the server's or the request's own failure message.
                        ToastUtils.showShort(strMsg);
                    }
                });
            } else {
                ToastUtils.showShort("请检查您的网络状况");
            }
        }else{
            // The quest number must not be null here, because a switch on a null String throws
            // NullPointerException. Unknown numbers do nothing.
            switch (task.getQuestNum()){
                case "C10001":
                    PhoneRegisterActivityV1.start(mContext);
                    break;
                case "C10002":
                    mContext.startActivity(new Intent(mContext, BindWeChatOrAlipayActivity.class));
                    break;
                case "C10003":
                    MobclickAgent.onEvent(mContext, "Add_local_game");
                    // Throttles the local-game task. With lastTime at 5000, a tap at 5600 is
                    // ignored (gap 600). A tap at 6200 is handled and sets lastTime to 6200.
                    // Ignored taps don't move lastTime, but they are still logged above.
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastTime > 1000) {
                        try {
                            // On Android 5.0 and later the game list opens only once usage access
                            // is granted. Otherwise the confirm dialog sends the user to the
                            // system usage-access settings.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isStatAccessPermissionSet(mContext)){
                                new XPopup.Builder(mContext)
                                        .asConfirm("提示", "请开启使用情况访问权限。",
                                                "取消", "确定",
                                                new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        mContext.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                                                        Toast.makeText(mContext, "请开启应用统计的使用权限", Toast.LENGTH_SHORT).show();
                                                    }
                                                }, null, false).hideCancelBtn().show();
                            }else{
                                MyGameListActivity.start(mContext);
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        lastTime = currentTime;
                    }
                    break;
                case "C10004":
                    MobclickAgent.onEvent(mContext, "Cash_withdrawal");
                    ActivityUtils.startActivity(new Intent(mContext, WithdrawalActivity.class));
                    break;
                case "C10005":
                    // After the user enters an address, it is posted with the member id. On result
                    // "01" the row moves to "2", so the next tap reports the task through the
                    // request path above rather than opening this dialog again.
                    NewAddressDialog newDialog = new NewAddressDialog(mContext, null);
                    newDialog.setAddAddressListener(new NewAddressDialog.AddAddressListener() {
                        @Override
                        public void getAddressInfo(ExchangeInfo.DataBean.AddressInfoBean bean) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("memId", AppLoginControl.getMemId());
                            params.put("sName", bean.getName());
                            params.put("sAddr", bean.getAddress());
                            params.put("sMobile", bean.getMobile());
                            HttpParam httpParam = new HttpParam(params);
                            HttpCallbackUtil<BaseModel> httpCallback = new HttpCallbackUtil<BaseModel>(mContext, BaseModel.class) {
                                @Override
                                public void onDataSuccess(BaseModel baseModel) {
                                    if(baseModel.getResult().equals("01")){
                                        ToastUtils.showShort("添加成功");
                                        task.setIsComplete("2");
                                        adapter.notifyItemChanged(position);
                                    }
                                }
                            };
                            // The dialog is dismissed as soon as the request is sent, before any
                            // reply. A failed save therefore closes the dialog anyway, and the row
                            // keeps its old state.
                            RxVolley.jsonPost("https://api.example/369GPM/add/addMemAddress", httpParam.getHttpParams(), httpCallback);
                            if(newDialog != null)
                                newDialog.dismiss();
                        }
                    });
                    newDialog.show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing for a null model and sends logged-out users to login. The S-series quest number
     * then picks the screen or request. Numbers not listed do nothing, and a null quest number
     * throws NullPointerException.
     */
    private void doTaskAction(TaskListModel model, int position){
        if(model == null)
            return;
        if(!AppLoginControl.isLogin()){
            showLogin();
            return;
        }
        switch (model.getQuestNum()){
            case "S0007":
                getGiftDialog();
                break;
            case "S0018":
                MobclickAgent.onEvent(mContext, "share");
                FriendShareActivity.start(mContext, model.getId(), position);
                break;
            case "S0020":
                AxerciseActivity.startAct(mContext, model);
                break;
            case "S0023":   //游戏任务
                GameTaskListActivity.start(mContext);
                break;
            case "S0024":   //填写邀请码
                MobclickAgent.onEvent(mContext, "Fill");
                Intent intent = new Intent(mContext, NewWriteInviteCodeActivity.class);
                Bundle bundle = new Bundle();
                // Both extras are empty strings, so the invite-code screen gets no task context.
                // The same holds for the invite screen in getGiftDialog.
                bundle.putString("task", "");
                bundle.putString("taskId", "");
                intent.putExtras(bundle);
                ActivityUtils.startActivity(intent);
                break;
            case "S0025":   //钛币充值
                // Opens the web recharge page at the app's user/ptb/add address, passing the task
                // id so the page can tie the payment to this task.
                ChargeActivityForWap.start(mContext, AppApi.getUrl("user/ptb/add"), "钛币充值", model.getId());
                break;
            case "S0027":   //抽奖
                // The lottery needs a saved address. The member's addresses are queried first.
                // With none, the address dialog opens and the lottery page loads only after the
                // new address saves with "01". With at least one, the lottery page opens at once.
                // Either way the page gets memId and activityId as query parameters.
                String activityId = model.getQuestExt().getActivityId();
                Map<String, Object> params1 = new HashMap<>();
                params1.put("memId", AppLoginControl.getMemId());
                HttpParam httpParam = new HttpParam(params1);
                HttpCallbackUtil<ExchangeInfo> exchangeInfoHttpCallback = new HttpCallbackUtil<ExchangeInfo>(mContext, ExchangeInfo.class) {
                    @Override
                    public void onDataSuccess(ExchangeInfo exchangeInfo) {
                        // Logs the whole address reply as JSON at warn level. Nothing happens
                        // unless the result is "01".
                        Log.w(TAG, "onSuccess: " + new Gson().toJson(exchangeInfo));
                        if(exchangeInfo.getResult().equals("01")){
                            List<ExchangeInfo.DataBean.AddressInfoBean> addressInfo = exchangeInfo.getData().getAddressInfo();
                            if(addressInfo == null || addressInfo.size() <= 0){
                                NewAddressDialog newDialog = new NewAddressDialog(mContext, null);
                                newDialog.setAddAddressListener(new NewAddressDialog.AddAddressListener() {
                                    @Override
                                    public void getAddressInfo(ExchangeInfo.DataBean.AddressInfoBean bean) {
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("memId", AppLoginControl.getMemId());
                                        params.put("sName", bean.getName());
                                        params.put("sAddr", bean.getAddress());
                                        params.put("sMobile", bean.getMobile());
                                        HttpParam httpParam = new HttpParam(params);
                                        HttpCallbackUtil<BaseModel> httpCallback = new HttpCallbackUtil<BaseModel>(mContext, BaseModel.class) {
                                            @Override
                                            public void onDataSuccess(BaseModel baseModel) {
                                                if(baseModel.getResult().equals("01")){
                                                    ToastUtils.showShort("添加成功");
                                                    String url = "https://promo.example/promotion/Lottery/index.html?memId=" + AppLoginControl.getMemId() + "&activityId=" + activityId;
                                                    WebViewActivity.start(mContext,"抽奖",url, true);
                                                }
                                            }
                                        };
                                        RxVolley.jsonPost("https://api.example/369GPM/add/addMemAddress", httpParam.getHttpParams(), httpCallback);
                                        if(newDialog != null)
                                            newDialog.dismiss();
                                    }
                                });
                                newDialog.show();
                                // The toast shows right after the dialog opens, telling the user
                                // why the lottery did not start.
                                ToastUtils.showShort("请先填写地址");
                            }else{
                                String url = "https://promo.example/promotion/Lottery/index.html?memId=" + AppLoginControl.getMemId() + "&activityId=" + activityId;
                                WebViewActivity.start(mContext,"抽奖",url, true);
                            }
                        }
                    }
                };
                RxVolley.jsonPost("https://api.example/369GPM/query/queryMemAddress",
                        httpParam.getHttpParams(), exchangeInfoHttpCallback);
                break;
        }
    }

    /**
     * Checks the member's authentication before opening the invite screen. When data.isRet() is
     * true the invite screen opens. When it is false, when the reply or its data is null, or when
     * the request fails, the user goes to BindWeChatOrAlipayActivity.
     */
    private void getGiftDialog() {
        Map<String, Object> params = new HashMap<>();
        params.put("memId", AppLoginControl.getMemId());
        HttpParam httpParam = new HttpParam(params);
        RxVolley.jsonPost("https://api.example/369GPM/query/userAuth", httpParam.getHttpParams(),new HttpCallbackUtil<RenzhengModel>(mContext, RenzhengModel.class) {
            @Override
            public void onDataSuccess(RenzhengModel renzhengModel) {
                if(renzhengModel != null && renzhengModel.getData() != null){
                    if(renzhengModel.getData().isRet()){
                        MobclickAgent.onEvent(mContext, "Invite");
                        Intent intent = new Intent(mContext, NewFriendInviteActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("task", "");
                        bundle.putString("taskId", "");
                        intent.putExtras(bundle);
                        ActivityUtils.startActivity(intent);
                    }else{
                        ActivityUtils.startActivity(new Intent(mContext, BindWeChatOrAlipayActivity.class));
                    }
                }else{
                    ActivityUtils.startActivity(new Intent(mContext, BindWeChatOrAlipayActivity.class));
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                // Runs the default failure handling first and then still routes the user to
                // account binding.
                super.onFailure(errorNo, strMsg);
                ActivityUtils.startActivity(new Intent(mContext, BindWeChatOrAlipayActivity.class));
            }
        });
    }

    /**
     * Implemented by the screen that hosts the adapter. getGameData receives the whole download
     * list from "more". getGameInfo receives a game id and the tapped view. The two submit methods
     * report a finished task, one after the local task database confirms it and the other after a
     * usage-stats play-time check.
     */
    public interface ItemGameDownloadListener{
        void getGameData(List<TaskListModel> data);
        void getGameInfo(String game_id, View view);
        void submitTaskGame(TaskListModel model, String game_id);
        void submitNoSdkTaskGame(TaskListModel model, String game_id);
    }

    /**
     * Stored through setItemSignListener. The tapped model and its sign TextView are passed so the
     * receiver can update the label.
     */
    public interface ItemSignListener{
        void signInfo(TaskListModel model, TextView tvSign);
    }


    /**
     * Highlights view with a circle and the guide_task image, placed 35 dp right and 50 dp up from
     * it. On a density of 3 that is offX 105 px and offY -150 px. mContext must be an Activity for
     * the cast to work. The background 0xcc000000 is mostly opaque black, and targets show one at
     * a time.
     */
    private void showGuideTask(View view) {
        float density = mContext.getResources().getDisplayMetrics().density;
        Guide.ViewParams params = new Guide.ViewParams(view);
        params.guideRes = R.mipmap.guide_task;
        params.state = Guide.State.CIRCLE;
        params.offX = (int) (35 * density);
        params.offY = (int) (-50 * density);
        views.add(params);
        new Guide.Builder((Activity) mContext)
                .backgroundColor(0xcc000000)
                .oneByOne(true)
                .outsideTouchable(true)
                .guideViews(views)
                .build()
                .show();
    }

    /**
     * Opens NewLoginActivity only when no user is logged in and does nothing otherwise. Callers
     * return right after calling it.
     */
    private void showLogin(){
        if(!AppLoginControl.isLogin()){
            ActivityUtils.startActivity(new Intent(mContext, NewLoginActivity.class));
            return;
        }
    }


    // Whether the app has been granted usage-stats access
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean isStatAccessPermissionSet(Context context) throws PackageManager.NameNotFoundException {
        // The app's own ApplicationInfo supplies the uid and package name that AppOpsManager
        // needs. If the lookup fails, NameNotFoundException goes to callers, which print it.
        ApplicationInfo applicationInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), 0);
        AppOpsManager appOpsManager = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);

        String packageName = applicationInfo.packageName;
        Log.e(TAG, "isStatAccessPermissionSet: " + packageName);

        appOpsManager.checkOpNoThrow("android:get_usage_stats", applicationInfo.uid, applicationInfo.packageName);

        // Only MODE_ALLOWED counts as granted. MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all
        // return false, so those users get the settings prompt.
        return (appOpsManager.checkOpNoThrow("android:get_usage_stats",
                applicationInfo.uid, applicationInfo.packageName) == AppOpsManager.MODE_ALLOWED);
    }

}
