/*
 * Binds the user's game list in a draggable list, where each row shows an icon, name, platform
 * bonus status and one button. Default entries load their icon from a remote path into a tagged
 * view, so a recycled row keeps only the image for its current item. Other entries use icon bytes
 * held in the model. The button either opens the game's detail screen to install or launches the
 * installed app. On Android 5.0 and later it first checks the usage-stats app-op.
 */
package com.brasaren.gameapp.ui.adapter;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.MyGameModel;
import com.brasaren.gameapp.ui.home.GameDetailActivity;

import java.util.List;

public class NewMyGameAdapter extends BaseItemDraggableAdapter<MyGameModel, BaseViewHolder> {

    /**
     * Used to open the detail screen and to read the default drawable from resources.
     */
    private Activity acivity;

    public NewMyGameAdapter(Activity acivity,List<MyGameModel> data) {
        super(R.layout.item_my_game_new, data);
        this.acivity = acivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGameModel item) {
        RoundedImageView headIcon = (RoundedImageView) helper.getView(R.id.iv_logo);
        // Tags the view with its item. The async callback compares this tag, so an image that
        // arrives after the row was rebound to another item is dropped.
        headIcon.setTag(R.id.iv_logo, item);
        if (item.isDefault) {
            Glide.with(mContext)
                    .load("http://static.example" + item.getPictureUrl())
                    .error(R.drawable.game_logo_default_icon)
                    .placeholder(R.drawable.game_logo_default_icon)
                    .fallback(R.drawable.game_logo_default_icon)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            if (headIcon.getTag(R.id.iv_logo) == item) {
                                headIcon.setImageDrawable(glideDrawable);
                            }
                        }
                    });
        } else {
            // Clears any earlier foreground image left on a recycled row so the background icon
            // shows.
            headIcon.setImageDrawable(null);
            if (item.icon != null) {
                // Icon bytes from the model become the background; without them the default logo
                // is used.
                headIcon.setBackground(ConvertUtils.bytes2Drawable(item.icon));
            } else {
                headIcon.setBackground(acivity.getResources().getDrawable(R.drawable.game_logo_default_icon));
            }
        }
        helper.setText(R.id.tv_game_name, item.gameName + "");
        TextView open= helper.getView(R.id.tv_platform_info);
        ImageView isadd =helper.getView(R.id.iv_isAdd);
        // isPlatform 0 means the bonus applies; any other value shows the no-bonus text and icon.
        if (item.isPlatform == 0){
            open.setText("平台加成中");
            open.setTextColor(ContextCompat.getColor(mContext, R.color.pingtai));
            isadd.setImageResource(R.mipmap.jiasuzhong);
        }else {
            open.setText("该游戏不享有平台加成");
            open.setTextColor(ContextCompat.getColor(mContext, R.color.nopingtai));
            isadd.setImageResource(R.mipmap.weijiasu);
        }

        TextView tvOpenBtn = helper.getView(R.id.tv_open_btn);
        // Entries marked isDownload get an install button that leads to the game's detail screen,
        // passing the id as a string.
        if (item.isDownload) {
            tvOpenBtn.setText("安装");
            tvOpenBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameDetailActivity.start(acivity, item.gameId + "");
                }
            });
        } else {
            tvOpenBtn.setText("启动");
            tvOpenBtn.setOnClickListener(view->{
                try {
                    // On Android 5.0 and later launching needs usage access first. Without it, a
                    // dialog with only a confirm button sends the user to the system usage-access
                    // settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isStatAccessPermissionSet(mContext)) {
                        new XPopup.Builder(mContext)
                                .asConfirm("提示", "请开启使用情况访问权限。", "取消", "确定",
                                        new OnConfirmListener() {

                                            @Override
                                            public void onConfirm() {
                                                mContext.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                                                Toast.makeText(mContext.getApplicationContext(),
                                                        "请开启应用统计的使用权限", Toast.LENGTH_SHORT).show();
                                            }
                                        }, null, false)
                                .hideCancelBtn()
                                .show();
                    } else if (!StringUtils.isEmpty(item.packageName) && AppUtils.isAppInstalled(item.packageName)) {
                        // Does nothing when the package is this app itself.
                        if (!"com.brasaren.gameapp".equals(item.packageName)) {
                            AppUtils.launchApp(item.packageName);
                        }

                    } else {
                        ToastUtils.showShort("应用未安装，请重试");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @RequiresApi(api = 19)
    private boolean isStatAccessPermissionSet(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        appOpsManager.checkOpNoThrow("android:get_usage_stats", applicationInfo.uid, applicationInfo.packageName);
        return appOpsManager.checkOpNoThrow("android:get_usage_stats",
                applicationInfo.uid, applicationInfo.packageName) == AppOpsManager.MODE_ALLOWED;
    }
}
