/*
 * Launch screen that checks runtime permissions and then starts MainActivity and finishes itself.
 * On API 23 and above, onCreate goes through locationAndContactsTask, which either proceeds or
 * asks for four permissions. The answer returns through onRequestPermissionsResult and the
 * EasyPermissions callbacks, and several of these can reach fetchSplashAD, whose isFinishing check
 * stops a second launch. Below API 23 it reports BaiduAction events and proceeds at once. An ad
 * listener, a five-second countdown and the skip view also route to goActivity. The canJump flag
 * is shared between next, onPause and onResume. Back and Home are consumed unless the load-only
 * panel is showing.
 */
package com.brasaren.gameapp.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobads.action.BaiduAction;
import com.blankj.utilcode.util.LogUtils;
import com.jaeger.library.StatusBarUtil;
import com.lechuan.midunovel.view.holder.FoxSplashAd;
import com.sigmob.windad.Splash.WindSplashAD;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.advertis.listener.SimpleAdListener;
import com.brasaren.gameapp.util.CustomClick;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class SplashActivitys extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * The %d is filled with milliseconds divided by 1000 and rounded; for example, 4600 ms shows
     * 5.
     */
    private final String SKIP_TEXT = "跳过 %d";
    /**
     * onResume sets this flag and onPause clears it. next() leaves only when the flag is already
     * true, so a first call just arms it.
     */
    public boolean canJump = false;
    private ViewGroup container;
    private TextView skipView;
    /**
     * This comes from the "need_start_demo_list" extra and defaults to true. When it is false,
     * next() finishes without starting MainActivity.
     */
    private boolean needStartDemoList = true;
    private static WeakReference<AppCompatActivity> mWeakReference;
    /**
     * This comes from the "load_ad_only" extra. When true, onCreate shows the status panel with
     * the display button disabled, and MyListener.onError writes to the status text instead of
     * starting the countdown.
     */
    private boolean loadAdOnly = false;
    /**
     * The display button sets this to true and the refresh button sets it to false. While it is
     * false in load-only mode, errors are shown on the panel.
     */
    private boolean showingAd = false;
    public boolean canJumpImmediately = false;
    private boolean isLoadAndShow = true;
    private int minSplashTimeWhenNoAD = 3000;
    private LinearLayout loadAdOnlyView;
    private Button loadAdOnlyCloseButton;
    private Button loadAdOnlyDisplayButton;
    private Button loadAdOnlyRefreshButton;
    private TextView loadAdOnlyStatusTextView;
    private long fetchSplashADTime = 0;
    /**
     * This handler is bound to the main looper, and onDestroy removes all of its pending callbacks
     * and messages.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private int position = 1;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_activitys);
        ButterKnife.bind(this);
        LogUtils.e("SplashActivitys---"+System.currentTimeMillis());
        container = findViewById(R.id.splash_container);
        getIntent().getBooleanExtra("custom_skip_btn", false);
        skipView = findViewById(R.id.skip_view);
        skipView.setOnClickListener(this);
        loadAdOnlyCloseButton = findViewById(R.id.splash_load_ad_close);
        loadAdOnlyCloseButton.setOnClickListener(this);
        loadAdOnlyStatusTextView = findViewById(R.id.splash_load_ad_status);




        // The same translucent status bar call is repeated in onPostCreate.
        StatusBarUtil.setTranslucentForImageView(SplashActivitys.this, 0, null);

        splashHolder = findViewById(R.id.splash_holder);
        // This extra defaults to true. Passing false hides the app_logo view.
        boolean needLogo = getIntent().getBooleanExtra("need_logo", true);
        needStartDemoList = getIntent().getBooleanExtra("need_start_demo_list", true);
        loadAdOnly = getIntent().getBooleanExtra("load_ad_only", false);

        loadAdOnlyView = findViewById(R.id.splash_load_ad_only);
        loadAdOnlyDisplayButton = findViewById(R.id.splash_load_ad_display);
        loadAdOnlyDisplayButton.setOnClickListener(this);
        loadAdOnlyRefreshButton = findViewById(R.id.splash_load_ad_refresh);
        loadAdOnlyRefreshButton.setOnClickListener(this);

        // In load-only mode the panel starts in a loading state and the display button stays
        // disabled until something enables it.
        if (loadAdOnly) {
            loadAdOnlyView.setVisibility(View.VISIBLE);
            loadAdOnlyStatusTextView.setText(R.string.splash_loading);
            loadAdOnlyDisplayButton.setEnabled(false);
        }
        if (!needLogo) {
            findViewById(R.id.app_logo).setVisibility(View.GONE);
        }

        // From API 23 onward, dangerous permissions are granted at runtime, so the permission flow
        // decides when to move on. Older versions grant them at install, so the app reports and
        // proceeds directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            locationAndContactsTask();
        } else {
            reportBaiduAction();
            fetchSplashAD(SplashActivitys.this, container, skipView,0);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getData();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
        StatusBarUtil.setTranslucentForImageView(SplashActivitys.this, 0, null);
    }


    private static final int RC_LOCATION_CONTACTS_PERM = 124;
    /**
     * hasLocationAndContactsPermissions requires all four of these permissions.
     */
    private static final String[] LOCATION_AND_CONTACTS = {
            //sd卡写的权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            //sd卡读取的权限
            Manifest.permission.READ_EXTERNAL_STORAGE,
            //定位权限
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };





    /**
     * With all four permissions held, this proceeds at once. Otherwise it requests them with an
     * empty rationale, so requestPermissions below asks the system directly without a rationale
     * dialog.
     */
    @AfterPermissionGranted(RC_LOCATION_CONTACTS_PERM)
    public void locationAndContactsTask() {
        if (hasLocationAndContactsPermissions()) {
            // Have permissions, do the thing!
            Log.e("权限", "locationAndContactsTask: 已经申请权限");
            fetchSplashAD(SplashActivitys.this, container, skipView,0);
        } else {
            requestPermissions(this, "", RC_LOCATION_CONTACTS_PERM, LOCATION_AND_CONTACTS);
        }
    }

    private boolean hasLocationAndContactsPermissions() {
        return EasyPermissions.hasPermissions(this, LOCATION_AND_CONTACTS);
    }

    /**
     * With a non-empty rationale, EasyPermissions decides whether to show it before asking. With
     * an empty one, the PermissionRequest helper's directRequestPermissions asks the system
     * straight away for every permission in perms.
     */
    @SuppressLint("RestrictedApi")
    public static void requestPermissions(@NonNull Activity host, String rationale, int requestCode, @NonNull @Size(min = 1) String... perms) {

        if (!TextUtils.isEmpty(rationale)) {
            EasyPermissions.requestPermissions(host, rationale, requestCode, perms);
        } else {
            // 没有说明文字时直接请求权限
            PermissionRequest request = new PermissionRequest.Builder(host, requestCode, perms)
                    .build();
            request.getHelper().directRequestPermissions(requestCode, perms);
        }
    }



    @TargetApi(23)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();

        if (lackedPermission.size() == 0) {
            fetchSplashAD(SplashActivitys.this, container, skipView,0);
        } else {
            // 请求权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * This returns false at the first denied entry. An empty array, as when a request is
     * cancelled, counts as all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ad-event listener that updates the skip label and sends the timer, close-click, end and
     * error events on toward MainActivity.
     */
    private class MyListener extends SimpleAdListener {
        @Override
        public void OnADTimer(Object obj) {
            super.OnADTimer(obj);
            // This runs only for a Long, read as remaining milliseconds; for example, 2400 shows
            // "2". It also replaces the skip view's click listener, so a tap bypasses the
            // debounced onClick and goes straight to goActivity and finish.
            if (SplashActivitys.this.skipView != null && obj instanceof Long) {
                SplashActivitys.this.skipView.setText(String.format(SplashActivitys.this.SKIP_TEXT, Math.round(((Long) obj).longValue() / (float) 1000)));
                SplashActivitys.this.skipView.setVisibility(View.VISIBLE);
                SplashActivitys.this.skipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SplashActivitys.this.goActivity();
                        SplashActivitys.this.finish();
                    }
                });
            }
        }


        @Override
        public void onADShow(Object obj) {
            super.onADShow(obj);
            // Only FoxSplashAd objects are handled, and other ad objects are ignored. If the ad
            // has no view, the container is missing or the screen is finishing, the user moves on
            // to MainActivity instead.
            if (obj instanceof FoxSplashAd) {
                SplashActivitys.this.skipView.setVisibility(View.VISIBLE);
                SplashActivitys.this.ivLogo.setVisibility(View.VISIBLE);
                if (obj != null) {
                    FoxSplashAd foxSplashAd  = ((FoxSplashAd)obj);
                    foxSplashAd.setScaleType(ImageView.ScaleType.FIT_XY);
                    View view = foxSplashAd.getView();
                    if (view !=null && SplashActivitys.this.container !=null && !SplashActivitys.this.isFinishing()){
                        // The container is cleared first so that it holds only the newly shown ad
                        // view.
                        SplashActivitys.this.container.removeAllViews();
                        SplashActivitys.this.container.addView(view);
                    }else {
                        SplashActivitys.this.goActivity();
                    }
                }
            }

        }

        @Override
        public void onAdEnd(Object obj) {
            super.onAdEnd(obj);
            SplashActivitys.this.goActivity();
        }

        @Override
        public void onADClicked(Object param) {
            super.onADClicked(param);
            // Only the string "close" moves the user on. Other strings and non-string params do
            // nothing.
            if (!(param instanceof String)) {
                return;
            }
            String type = (String) param;
            switch (type) {
                case "close":
                    SplashActivitys.this.goActivity();

                    break;
                default:
                    break;

            }
        }

        @Override
        public void onError(Object param) {
            super.onError(param);
            SplashActivitys.this.skipView.setVisibility(View.VISIBLE);
            // In load-only mode before display is pressed, the param is used as a string resource
            // id on the status text. In every other case the five-second countdown starts, and its
            // onFinish calls goActivity.
            if (SplashActivitys.this.loadAdOnly && !SplashActivitys.this.showingAd) {
                SplashActivitys.this.loadAdOnlyStatusTextView.setText((int) param);
                return;
            }
            countDownTimer.start();

        }

    }

    /**
     * All arguments are ignored. MainActivity is started and this screen finished, and
     * overridePendingTransition(0, 0) after finish() suppresses the exit animation. Once finishing,
     * a further call (the permission callbacks may each arrive here) starts nothing.
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, final View skipContainer, int from) {
        if (isFinishing()) return;
        MainActivity.start(SplashActivitys.this,0);
        finish();
        overridePendingTransition(0,0);

    }

    /**
     * This is a two-step exit. The first call only sets canJump, and a call made while canJump is
     * already true starts MainActivity if needStartDemoList is set and then finishes.
     */
    private void next() {
        if (canJump) {
            if (needStartDemoList) {
                goActivity();
            }
            this.finish();
        } else {
            canJump = true;
        }
    }

    private void goActivity() {
        MainActivity.start(this,0);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    /**
     * Because onPause clears canJump, next() runs here only if canJump was set true after the last
     * onPause. Otherwise this method just re-arms the flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 开屏页面禁止返回
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            // 仅加载广告的界面显示时允许返回
            if (keyCode == KeyEvent.KEYCODE_BACK && loadAdOnlyView.getVisibility() == View.VISIBLE) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * ButterKnife binds this in onCreate, and onADShow makes it visible when a FoxSplashAd
     * appears.
     */
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    /**
     * The skip view starts MainActivity, while close finishes without starting anything. Display
     * hides the panel and sets showingAd so that later errors start the countdown. Refresh returns
     * the panel to its loading state with display disabled.
     */
    @Override
    public void onClick(View v) {
        if (!CustomClick.onClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.skip_view:
                LogUtils.e("点击时间----"+System.currentTimeMillis());
                goActivity();
                finish();
                break;
            case R.id.splash_load_ad_close:
                finish();
                break;
            case R.id.splash_load_ad_display:
                loadAdOnlyView.setVisibility(View.GONE);
                showingAd = true;
                break;
            case R.id.splash_load_ad_refresh:
                showingAd = false;
                loadAdOnlyStatusTextView.setText(R.string.splash_loading);
                loadAdOnlyDisplayButton.setEnabled(false);
                break;
            default:
                break;
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SplashActivitys.class));
    }

    /**
     * This looks up the framework's "status_bar_height" dimen by name. getIdentifier returns 0
     * when the name is absent, and getDimensionPixelSize then throws Resources.NotFoundException.
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    @SuppressLint("NewApi")
    private void reportBaiduAction() {
        // REGISTER and then PURCHASE, with ext set to {"purchase_money":1}, are logged only when
        // READ_PHONE_STATE is granted. Otherwise only an info line is written.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            BaiduAction.logAction("REGISTER");

            JSONObject ext = new JSONObject();
            try {
                ext.put("purchase_money", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaiduAction.logAction("PURCHASE", ext);
        } else {
            Log.i("baidu_action", "缺少READ_PHONE_STATE 必要权限");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied and
        // to the @AfterPermissionGranted method before the code below runs.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (grantResults == null) {
            return;
        }
        // Moving on requires every result to be granted and READ_PHONE_STATE to be among the
        // requested permissions. Any denial opens this app's settings page and finishes the
        // screen.
        if (hasAllPermissionsGranted(grantResults)) {
            for (String permission : permissions) {
                if (permission.equalsIgnoreCase(Manifest.permission.READ_PHONE_STATE)) {
                    // The EasyPermissions callbacks may already have finished the activity. In
                    // that case fetchSplashAD returns at its isFinishing check, but the
                    // BaiduAction calls below still run.
                    fetchSplashAD(SplashActivitys.this, container, skipView,0);
                    BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    reportBaiduAction();
                }
            }
        } else {
            // 有权限被拒绝时打开应用设置页
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Also called with the granted part when others were denied; only a full grant moves on.
        if (hasLocationAndContactsPermissions()) {
            fetchSplashAD(SplashActivitys.this, container, skipView,0);
            reportBaiduAction();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only when a permission is permanently denied. For any
        // denial, onRequestPermissionsResult separately opens app settings and finishes.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    private AppCompatImageView splashHolder;

    private WindSplashAD mWindSplashAD;


    /**
     * This countdown lasts 5000 ms and ticks every 1000 ms. Each tick shows the rounded remaining
     * seconds, for example 3980 ms as 4, and onFinish goes to MainActivity. Only
     * MyListener.onError starts it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000,1000) {
        @Override
        public void onTick(long l) {
            String time = String.valueOf((int) (l / 1000));
            skipView.setText(String.format("跳过 %d", Math.round(l / (float) 1000)));
            skipView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
            goActivity();
        }
    };
}
