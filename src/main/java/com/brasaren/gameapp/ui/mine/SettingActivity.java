/*
 * Shows the app settings screen: cache size and clearing, three persisted on/off preferences, the
 * version label, and links to account management, feedback and agreement pages. ButterKnife binds
 * the views in onCreate, after which setupUI fills them from the package info and the SP
 * preference store. Clicks on the bound rows reach onClick, which passes only those allowed by
 * CustomClick and then dispatches by view id. Each toggle helper writes the inverted stored value
 * first and then updates its switch to match.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liang530.log.SP;
import com.liang530.log.T;
import com.liang530.utils.BaseAppUtil;
import com.liang530.utils.BaseFileUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.ui.dialog.ConfirmDialogUtil;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

public class SettingActivity extends ImmerseActivity {
    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_titleRight)
    TextView tvTitleRight;
    @BindView(R.id.activity_setting)
    LinearLayout activitySetting;
    @BindView(R.id.rl_install_del)
    RelativeLayout rlInstallDel;
    @BindView(R.id.rl_accept_downMsg)
    RelativeLayout rlAcceptDownMsg;
    @BindView(R.id.tv_cacheSize)
    TextView tvCacheSize;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.ll_account_manage)
    LinearLayout llAccountManage;
    @BindView(R.id.ll_platform_feedback)
    LinearLayout llPlatformFeedback;
    @BindView(R.id.ll_platform_agreement)
    LinearLayout llPlatformAgreement;
    @BindView(R.id.rl_open4gDown)
    RelativeLayout rlOpen4gDown;
    @BindView(R.id.sbtn_installDel)
    Switch sbtnInstallDel;
    @BindView(R.id.sbtn_4gDown)
    Switch sbtn4gDown;
    @BindView(R.id.iv_title_down)
    ImageView ivTitleDown;
    @BindView(R.id.huo_sdk_rl_title)
    RelativeLayout huoSdkRlTitle;
    @BindView(R.id.sbtn_switchJpush)
    Switch sbtnSwitchJpush;
    @BindView(R.id.rl_switch_jpush)
    RelativeLayout rlSwitchJpush;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;

    /**
     * Filled once in onCreate. If the package lookup fails, these stay null.
     */
    private PackageInfo packageInfo;
    private String versionName;
    private String versionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Binding must come after setContentView so the views exist, and before setupUI because
        // that method uses the bound fields.
        ButterKnife.bind(this);
        try {
            // Looks up this app's own package. A NameNotFoundException is only printed, so
            // versionName can reach the version label as null.
            packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        setupUI();
    }

    private void setupUI() {
        tvTitleName.setText("应用设置");
        tvCacheSize.setText(BaseAppUtil.getCacheSize(mContext));
        // The label ends up showing getCacheSize, which measures only the directory returned by
        // getCacheDir().
        tvCacheSize.setText(getCacheSize());

        // Defaults used when a key has never been stored: install-delete on, 4G download off, push
        // switch on.
        boolean spInstallDel = SP.getBoolean("spInstallDel", true);
        sbtnInstallDel.setChecked(spInstallDel);
        boolean sp4gDown = SP.getBoolean("sp4gDown", false);
        sbtn4gDown.setChecked(sp4gDown);
        sbtnSwitchJpush.setChecked(SP.getBoolean("spswitchjpush", true));

        sbtnSwitchJpush.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });

        sbtnInstallDel.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });

        sbtn4gDown.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });

        // Puts versionName into the youtay_version string resource.
        tvVersion.setText(getResources().getString(R.string.youtay_version, versionName));

    }

    /**
     * Returns a no-cache message when the size is below one byte, for example an empty cache
     * directory. Otherwise it returns the size formatted by BaseFileUtil.
     */
    private String getCacheSize() {
        long size = BaseFileUtil.getDirectorySize(getCacheDir());
        if (size < 1) {
            return "没有缓存";
        } else {
            return BaseFileUtil.formatFileSize(size);
        }
    }

    /**
     * Runs only from the confirm dialog's ok callback. After clearing, the label is measured again
     * so it shows the new size.
     */
    private void clearCache() {
        BaseAppUtil.clearCache(mContext);
        T.s(mContext, "清理成功");
        tvCacheSize.setText(getCacheSize());
    }

    /**
     * Flips the stored flag and mirrors it on the switch. On a first run with no stored key, true
     * is read, false is stored, and the switch becomes unchecked.
     */
    private void switchInstallDel() {
        boolean installDel = SP.getBoolean("spInstallDel", true);
        // The new value is stored before the switch is updated, so a later read returns the
        // flipped value.
        SP.putBoolean("spInstallDel", !installDel).commit();
        sbtnInstallDel.setChecked(!installDel);
    }

    /**
     * Same flip as switchInstallDel, but for the 4G-download key with a default of false. A first
     * tap therefore stores true and checks the switch.
     */
    private void switch4gDown() {
        boolean installDel = SP.getBoolean("sp4gDown", false);
        SP.putBoolean("sp4gDown", !installDel).commit();
        sbtn4gDown.setChecked(!installDel);
    }


    /**
     * One handler for every clickable row, wired through ButterKnife.
     */
    @OnClick({R.id.iv_titleLeft, R.id.tv_titleRight, R.id.rl_install_del, R.id.rl_accept_downMsg, R.id.ll_clear_cache, R.id.ll_account_manage, R.id.ll_platform_feedback, R.id.ll_platform_agreement, R.id.rl_open4gDown, R.id.rl_switch_jpush, R.id.tv_agreement,R.id.tv_privacy})
    public void onClick(View view) {
        // Any click that CustomClick.onClick rejects is dropped before dispatch.
        if (!CustomClick.onClick()) return;
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                this.finish();
                break;
            case R.id.tv_titleRight:
                this.finish();
                break;
            case R.id.rl_install_del:
                switchInstallDel();
                break;
            case R.id.ll_clear_cache:
                // Clearing waits for the user to confirm. Cancel leaves the cache untouched.
                new ConfirmDialogUtil().showDialog(mContext, "是否清除缓存？", new ConfirmDialogUtil.Listener() {
                    @Override
                    public void ok() {
                        clearCache();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.ll_account_manage:
                AccountManageActivity.start(mContext);
                break;
            case R.id.ll_platform_feedback:
                // For a user who is not logged in, the feedback row does nothing.
                if (AppLoginControl.isLogin()) {
                    FeedBackActivity.start(mContext);
                }
                break;
            case R.id.ll_platform_agreement:
                WebViewActivity.start(mContext, "平台协议", AppApi.getUrl("agreement/platagreement"));
                break;
            case R.id.rl_open4gDown:
                switch4gDown();
                break;
            case R.id.rl_switch_jpush:
                switchJpush();
                break;
            case R.id.tv_agreement:
                // The agreement and privacy pages open in WebViewActivity using fixed addresses,
                // while the platform agreement above builds its address through AppApi.getUrl.
                WebViewActivity.start(mActivity, "用户注册协议", "http://www.appvendor.example/public/3699agreement.html");
                break;
            case R.id.tv_privacy:
                WebViewActivity.start(mActivity, "用户隐私协议", "http://www.appvendor.example/public/3699privacy.html");
                break;


        }
    }

    /**
     * Flips the push preference (default true) and mirrors it on the switch, in the same order as
     * the other toggles.
     */
    private void switchJpush() {
        boolean jpush = SP.getBoolean("spswitchjpush", true);
        SP.putBoolean("spswitchjpush", !jpush).commit();
        sbtnSwitchJpush.setChecked(!jpush);
    }

    /**
     * Starts this screen from any Context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

}
