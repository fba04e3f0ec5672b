package com.brasaren.gameapp.base;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.brasaren.gameapp.util.ActivityStackManager;
import com.brasaren.gameapp.util.LoadingUtils;

/**
 * Base of the app's screens. It keeps the activity in ActivityStackManager while it lives, calls
 * setStatusBar() each time a layout is set (subclasses override it for their own bar colours), and
 * offers the small helpers the screens share: a loading box, toasts, starting screens with an
 * extra, the status bar height and the usage-access check.
 */
public class ImmerseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    /**
     * A main-thread handler for delayed work; its callbacks are dropped when the activity goes.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected Context mContext;
    protected AppCompatActivity mActivity;
    private LoadingUtils loadingUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        ActivityStackManager.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    /**
     * Default bar: the theme's primary colour. Screens with a different top override this.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        TypedArray a = obtainStyledAttributes(new int[]{android.support.v7.appcompat.R.attr.colorPrimary});
        int color = a.getColor(0, 0);
        a.recycle();
        if (color == 0) {
            return;
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public void showLoading(String msg) {
        if (loadingUtils == null) {
            loadingUtils = new LoadingUtils(this);
        }
        if (TextUtils.isEmpty(msg)) {
            loadingUtils.showLoading();
        } else {
            loadingUtils.showLoading(msg);
        }
    }

    public void hideLoading() {
        if (loadingUtils != null) {
            loadingUtils.hideLoading();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts cls with the string under the "data" extra.
     */
    public void goActivity(Class<?> cls, String data) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    public void goActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void go2Act(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Whether the user has granted this app usage access (needed to read other apps' play time).
     */
    public boolean isStatAccessPermissionSet(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, info.uid, info.packageName);
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (loadingUtils != null) {
            loadingUtils.hideLoading();
        }
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
