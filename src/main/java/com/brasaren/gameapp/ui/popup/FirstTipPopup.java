/*
 * Shows a first-time tip popup whose "add game" button routes the user by state. A logged-out user
 * goes to the login screen. A logged-in user goes either to a prompt for usage-access permission
 * or, once that is granted, to MyGameListActivity. The permission check reads the app's own
 * usage-stats app op through AppOpsManager and is skipped below Lollipop. The close icon only
 * dismisses.
 */
package com.brasaren.gameapp.ui.popup;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.task.MyGameListActivity;
import com.brasaren.gameapp.util.AppLoginControl;

public class FirstTipPopup extends CenterPopupView {

    private long lastTime;
    Context context;

    public FirstTipPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_tip_first;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //添加游戏
        findViewById(R.id.tv_add_game_btn).setOnClickListener((v) -> {
            // Two string extras, keyed "from" and "intent", go to the login screen, and the tip is
            // dismissed so it does not stay open behind it.
            if (!AppLoginControl.isLogin()) {
                Intent intent = new Intent(context, NewLoginActivity.class);
                intent.putExtra("from", "新人红包");
                intent.putExtra("intent", "添加游戏");
                context.startActivity(intent);
                dismiss();
            } else {
                try {
                    // Short-circuit: below Lollipop access counts as granted and
                    // isStatAccessPermissionSet is never called, e.g. SDK 19 gives true at once.
                    boolean hadPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || isStatAccessPermissionSet(context);
                    if (!hadPermission) {
                        // Arguments are title, message, cancel text, confirm text, confirm
                        // listener, no cancel listener and isHideCancel false; hideCancelBtn then
                        // hides cancel, so only the confirm button remains.
                        new XPopup.Builder(context).asConfirm("提示", "请开启使用情况访问权限。", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The tip stays open while the settings screen is shown, so the
                                // user can tap again after granting access.
                                context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                                Toast.makeText(context, "请开启应用统计的使用权限", Toast.LENGTH_SHORT).show();
                            }
                        }, null, false).hideCancelBtn().show();
                    } else {
                        MyGameListActivity.start(context);
                        dismiss();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.iv_close_btn).setOnClickListener((v) -> {
            dismiss();
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * Returns true only for MODE_ALLOWED; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all count as
     * not granted. checkOpNoThrow reports denial as a mode instead of throwing.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean isStatAccessPermissionSet(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        String packageName = info.packageName;
        appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, info.uid, info.packageName);
        return appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, info.uid, info.packageName) == AppOpsManager.MODE_ALLOWED;
    }
}
