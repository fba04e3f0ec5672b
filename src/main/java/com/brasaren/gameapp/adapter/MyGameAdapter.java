/*
 * Shows the user's games in a draggable list, one row per MyGameModel. Each row shows an icon, a
 * bonus status, and an action button. The icon is a remote picture for default entries, and
 * otherwise an icon from stored bytes or the launcher icon. A game still marked for download gets
 * an "install" button that opens its detail screen. Otherwise the "start" button launches the
 * installed package, but first checks the usage-stats app op on Android 5.0 and later and sends
 * the user to the system settings when it is not allowed.
 */
package com.brasaren.gameapp.adapter;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liang530.utils.GlideDisplay;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.MyGameModel;
import com.brasaren.gameapp.ui.home.GameDetailActivity;

/**
 * 功能描述：我的游戏
 */
public class MyGameAdapter extends BaseItemDraggableAdapter<MyGameModel, BaseViewHolder> {
    /**
     * The click handlers use this to start the detail screen; the other calls use the base
     * adapter's mContext.
     */
    private Activity acivity;

    public MyGameAdapter(Activity activity) {
        // The adapter starts with no list; rows arrive later through the base adapter's data
        // methods.
        super(R.layout.item_mygame, null);
        this.acivity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, MyGameModel item) {

        TextView tv_describe = helper.getView(R.id.tv_describe);
        TextView tv_isAddition = helper.getView(R.id.tv_isAddition);
        ImageView iv_isAdd = helper.getView(R.id.iv_isAdd);
        helper.setText(R.id.game_name, item.gameName + "");
        ImageView gameIcon = helper.getView(R.id.game_icon);
        // The path is joined to the host with no separator, so getPictureUrl() must start with a
        // slash.
        if (item.isDefault){
            GlideDisplay.display(gameIcon,"http://static.example" + item.getPictureUrl(),R.mipmap.icon_load);
        }else {
            // The remote branch loads into the image, while this branch uses the background.
            // Clearing the image first stops a recycled row's earlier picture from covering the
            // new background.
            gameIcon.setImageDrawable(null);
            if(item.icon != null){
                gameIcon.setBackground(ConvertUtils.bytes2Drawable(item.icon));
            }else {
                gameIcon.setBackgroundResource(R.mipmap.ic_launcher);
            }

        }
        tv_describe.setText(item.getPublicity());
        // Only 0 counts as bonus active and shows the description; any other value hides it.
        if (item.isPlatform == 0) {
            tv_describe.setVisibility(View.VISIBLE);
            tv_isAddition.setText("平台加成中");
            tv_isAddition.setTextColor(ContextCompat.getColor(mContext, R.color.pingtai));
            iv_isAdd.setImageResource(R.mipmap.jiasuzhong);

        } else {
            tv_describe.setVisibility(View.GONE);
            tv_isAddition.setText("该游戏不享有平台加成");
            tv_isAddition.setTextColor(ContextCompat.getColor(mContext, R.color.nopingtai));
            iv_isAdd.setImageResource(R.mipmap.weijiasu);
        }
        TextView tv_startOrInstall = helper.getView(R.id.tv_startOrInstall);
        // Listeners are replaced in both branches, so a recycled row cannot keep the other
        // button's action.
        if (item.isDownload) {
            tv_startOrInstall.setText("安装");
            tv_startOrInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailActivity.start(acivity, item.gameId + "");
                }
            });
        } else {
            tv_startOrInstall.setText("启动");
            tv_startOrInstall.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onClick(View v) {
                    // NameNotFoundException can only come from isStatAccessPermissionSet; it is
                    // printed and the tap does nothing further.
                    try {
                        // On Android 5.0 and later launching requires usage-access permission.
                        // Without it a prompt with only a confirm button opens the system
                        // usage-access settings screen, and nothing is launched on this tap.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isStatAccessPermissionSet(mContext)) {
                            new XPopup.Builder(mContext).asConfirm("提示", "请开启使用情况访问权限。", "取消", "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    //跳转开启权限页面
                                    Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                                    mContext.startActivity(intent);
                                    Toast.makeText(mContext.getApplicationContext(), "请开启应用统计的使用权限", Toast.LENGTH_SHORT).show();
                                }
                            }, null, false).hideCancelBtn().show();

                        } else {
                            // A null or empty package name, or one not installed, ends in the
                            // retry toast instead of a launch.
                            if (!StringUtils.isEmpty(item.packageName) && AppUtils.isAppInstalled(item.packageName)) {
                                AppUtils.launchApp(item.packageName);
                            } else {
                                ToastUtils.showShort("应用未安装，请重试");
                            }
                        }

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 检查是否已开启应用使用情况访问权限
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean isStatAccessPermissionSet(Context context) throws PackageManager.NameNotFoundException {
        int modo = 0;

        // The app's own uid and package name are what the usage-stats op is checked against.
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing when access is refused.
        modo = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);

        // Only MODE_ALLOWED counts. MODE_DEFAULT, which leaves the decision to the permission, is
        // treated as not granted, so the settings prompt appears.
        return modo == AppOpsManager.MODE_ALLOWED;
    }

}
