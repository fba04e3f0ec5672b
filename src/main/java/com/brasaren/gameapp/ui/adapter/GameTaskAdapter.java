/*
 * Renders game task rows and routes clicks on their button and row to an OnBtnClickListener. For
 * each task, convert loads the icon and colors the button by the increase flag. It then scans
 * locally stored games with the same game id to pick the button text, using install state for
 * platform games and today's usage time for the rest. A click rechecks those conditions, asks for
 * usage-access permission on Android 5.0 and up when it is missing, and sends logged-out users to
 * the login screen before calling the listener. Tasks whose completion state is 0 also have their
 * game and task ids saved through AppLoginControl.
 */
package com.brasaren.gameapp.ui.adapter;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.sdk.model.TaskListModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.down.MineGameDao;
import com.brasaren.gameapp.model.GameManagerModel;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.UseCaseAccessUtils;

import java.util.List;

public class GameTaskAdapter extends BaseQuickAdapter<TaskListModel, BaseViewHolder> {

    /**
     * Receives every click outcome. When it is null, clicks skip both the login check and the
     * callback, although the permission prompt can still appear.
     */
    private OnBtnClickListener onBtnClickListener;

    public GameTaskAdapter(@Nullable List<TaskListModel> data) {
        super(R.layout.adapter_task_game_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListModel item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        // getQuestExt must be non-null, because it is dereferenced here and again for the game id,
        // duration and description.
        Glide.with(mContext).load(item.getQuestExt().getIcon()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView);

        TextView tvBtn = helper.getView(R.id.tv_get_btn);
        // mutate gives this button its own drawable state, so recoloring one row's background does
        // not recolor other views that share the drawable.
        GradientDrawable gradientDrawable = (GradientDrawable) tvBtn.getBackground().mutate();

        // This sets the default color from the increase flag. The completed branches below
        // override it with grey.
        if ("0".equals(item.getIncrease())) { //是否增长 0无增长 1有增长
            gradientDrawable.setColor(Color.parseColor("#c7c7c7"));
        } else {
            gradientDrawable.setColor(Color.parseColor("#50BAFE"));
        }

        // Default label "earn N coins": a reward of 50 gives "赚50金币". It stays unless a matching
        // local game changes it below.
        String hintContent = "赚" + item.getRewardBean() + "金币";
        String game_id = item.getQuestExt().getGame_id();
        // A new DAO reads every stored game on each bind, and the loop acts only on entries whose
        // game id equals the task's.
        MineGameDao mineGameDao = new MineGameDao(mContext);
        List<GameManagerModel> gameModels = mineGameDao.getGameData();
        if (gameModels != null && !gameModels.isEmpty()) {
            for (GameManagerModel model : gameModels) {
                if (model.getGameId().equals(game_id)) {//游戏id一样  1:是否平台游戏 平台游戏需要下载的游戏才能做任务类型  0检测本地是否有该游戏
                    if ("1".equals(item.getIsOwn())) {//平台游戏
                        if ("0".equals(item.getIsComplete())){//0-未完成 1已完成 2.开始
                            // A platform game that is not yet complete switches to "claim" only
                            // when the stored game's package is installed. A completed one turns
                            // grey with "completed".
                            if (UseCaseAccessUtils.getInstance().isExistApp(mContext, model.getPackageName())) {//已安装
                                hintContent = "领取";
                            }
                        } else if ("1".equals(item.getIsComplete())) {
                            gradientDrawable.setColor(Color.parseColor("#c7c7c7"));
                            hintContent = "已完成";
                        }

                    } else {
                        if ("2".equals(item.getIsComplete()) || "1".equals(item.getIsComplete())) {//0-未完成 2.开始  1已完成
                            gradientDrawable.setColor(Color.parseColor("#c7c7c7"));
                            hintContent = "已完成";
                        } else {
                            //判断安卓5.0权限
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // An empty duration counts as 0, and a non-numeric duration throws
                                // NumberFormatException. Only a result of 2 switches the label to
                                // "claim".
                                int i = UseCaseAccessUtils.getInstance().getTodayApps(model.getPackageName(), TextUtils.isEmpty(item.getQuestExt().getDuration()) ? 0 :
                                        Integer.parseInt(item.getQuestExt().getDuration()));
                                if (i == 2) {
                                    hintContent = "领取";
                                }
                                // Calls getTodayApps a second time with the same arguments to log
                                // its result.
                                Log.e("UseCaseAccessUtils", UseCaseAccessUtils.getInstance().getTodayApps(model.getPackageName(), TextUtils.isEmpty(item.getQuestExt().getDuration()) ? 0
                                        : Integer.parseInt(item.getQuestExt().getDuration())) + "");
                            }
                        }
                    }
                }
            }
        }

        tvBtn.setText(hintContent);

        tvBtn.setOnClickListener(v -> {
            // Clicks on a button showing "completed" are ignored. Because this compares the
            // displayed text, the label chosen in convert decides whether the click proceeds.
            if ("已完成".equals(tvBtn.getText())) {
                return;
            }

            if ("1".equals(item.getIsOwn())) {

                // On click, installation is checked with the task's own package name, not the
                // stored game's package name that convert used.
                boolean installed = UseCaseAccessUtils.getInstance().isExistApp(mContext, item.getPackageName());
                if (installed) {//已安装
                    if (onBtnClickListener != null) {
                        // checkLogin starts the login screen and returns true when no user is
                        // logged in, which ends the click before the listener runs.
                        if (checkLogin(helper)) return;
                        onBtnClickListener.onGetBtnClick(item.getId(), item.getQuestExt().getGame_id());
                    }
                } else {
                    if (onBtnClickListener != null) {
                        if (checkLogin(helper)) return;
                        onBtnClickListener.onItemClick(tvBtn, item.getQuestExt().getGame_id());
                    }
                }
            } else { //判断安卓是否大于5.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        // Without usage-access permission, a confirm dialog with its cancel button
                        // hidden leads to the usage-access settings screen, and the click ends. A
                        // NameNotFoundException is only printed, and the flow continues to the
                        // usage check.
                        if (!isStatAccessPermissionSet(mContext)) {
                            new XPopup.Builder(mContext).asConfirm("提示", "请开启使用情况访问权限。", "取消", "确定",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            ActivityUtils.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                                            Toast.makeText(mContext, "请开启应用统计的使用权限", Toast.LENGTH_SHORT).show();
                                        }
                                    }, null, false)
                                    .hideCancelBtn()
                                    .show();
                            return;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    // Same usage check as in convert. A result of 2 submits the task with its
                    // reward, and any other result goes to onItemClick.
                    int i = UseCaseAccessUtils.getInstance().getTodayApps(item.getPackageName(), TextUtils.isEmpty(item.getQuestExt().getDuration()) ? 0
                            : Integer.parseInt(item.getQuestExt().getDuration()));
                    if (i == 2) {
                        if (onBtnClickListener != null) {
                            if (checkLogin(helper)) return;
                            onBtnClickListener.submitNoSdkTaskGame(item.getId(), item.getQuestExt().getGame_id(), item.getRewardBean());
                        }
                    } else {
                        if (onBtnClickListener != null) {
                            if (checkLogin(helper)) return;
                            onBtnClickListener.onItemClick(tvBtn, item.getQuestExt().getGame_id());
                        }
                    }

                } else {
                    // Below Android 5.0 no usage check is possible, so non-platform tasks always
                    // go to onItemClick.
                    if (onBtnClickListener != null) {
                        if (checkLogin(helper)) return;
                        onBtnClickListener.onItemClick(tvBtn, item.getQuestExt().getGame_id());
                    }
                }
            }
        });

        // Only tasks with completion state "0" have their ids saved. This equals call requires
        // getIsComplete to be non-null.
        if (item.getIsComplete().equals("0")) {
            AppLoginControl.saveGameId(game_id,item.getId());
        }

        ((TextView) helper.getView(R.id.tv_title)).setText(item.getQuestName());
        ((TextView) helper.getView(R.id.tv_content)).setText(item.getQuestExt().getDocDesc());

        // A click anywhere else on the row goes to onItemClick after the login check, whatever the
        // task's state.
        helper.itemView.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                if (checkLogin(helper)) return;
                onBtnClickListener.onItemClick(tvBtn, item.getQuestExt().getGame_id());
            }
        });
    }

    /**
     * Returns true after starting NewLoginActivity when no user is logged in. Otherwise it returns
     * false and the caller continues.
     */
    private boolean checkLogin(BaseViewHolder helper) {
        if (!AppLoginControl.isLogin()) {
            ActivityUtils.startActivity(new Intent(mContext, NewLoginActivity.class));
            return true;
        }
        return false;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * 检查是否允许应用获取使用情况统计权限
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean isStatAccessPermissionSet(Context context) throws PackageManager.NameNotFoundException {
        // Looks up this app's uid and asks AppOpsManager about the usage-stats op for it. Only
        // MODE_ALLOWED counts as granted, so default or ignored modes read as not set.
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        String name = applicationInfo.packageName;
        Log.e(TAG, "isStatAccessPermissionSet: " + name);
        int mode = appOpsManager.checkOpNoThrow("android:get_usage_stats", applicationInfo.uid, applicationInfo.packageName);
        mode = appOpsManager.checkOpNoThrow("android:get_usage_stats", applicationInfo.uid, applicationInfo.packageName);
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    /**
     * onGetBtnClick serves installed platform games, submitNoSdkTaskGame serves other games once
     * the usage check returns 2, and onItemClick covers every other click.
     */
    public interface OnBtnClickListener {
        void onGetBtnClick(String taskId, String gameId);

        void submitNoSdkTaskGame(String taskId, String gameId, String bean);

        void onItemClick(TextView textView, String gameId);
    }
}
