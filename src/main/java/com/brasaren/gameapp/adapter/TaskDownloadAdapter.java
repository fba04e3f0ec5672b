/*
 * Shows one download task per row: icon, name, description and an action button whose label and
 * background color reflect the task's progress. The label comes from matching the task's game id
 * against games recorded locally by MineGameDao, then checking ownership, completion and, on
 * Lollipop and later, today's usage of the app. Each task with status 0 also has its game id saved
 * against the task id in AppLoginControl, and two child views are registered as click targets for
 * the adapter's child click listener.
 */
package com.brasaren.gameapp.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.sdk.model.TaskListModel;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.down.MineGameDao;
import com.brasaren.gameapp.model.GameManagerModel;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.UseCaseAccessUtils;

import java.util.List;

/**
 * 应用下载
 */
public class TaskDownloadAdapter extends BaseQuickAdapter<TaskListModel, BaseViewHolder> {
    boolean isLimit= false;
    private List<TaskListModel> list;

    public TaskDownloadAdapter(List<TaskListModel> data, boolean isLimit) {
        super(R.layout.item_download, data);
        this.isLimit= isLimit;
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListModel item) {
        ImageView ivAvatar=helper.getView(R.id.ivAvatar);
        Log.e("complete",item.getIsComplete());
        TextView tvDownload = helper.getView(R.id.tvDownload);
        // mutate gives this button its own copy of the background drawable, so recoloring it
        // leaves other buttons alone; setting the default color on each bind undoes a grey left by
        // a previous item.
        GradientDrawable gradientDrawable = (GradientDrawable) tvDownload.getBackground().mutate();
        gradientDrawable.setColor(Color.parseColor("#09C1FF"));


        String game_id=item.getQuestExt().getGame_id();
        //根据游戏ID和安装状态来设置领取按钮
        MineGameDao mineGameDao=new MineGameDao(mContext);
        List<GameManagerModel> mineDataLists=mineGameDao.getGameData();
        String dcommend_1="赚钛豆";
        if (mineDataLists != null && !mineDataLists.isEmpty()) {
            for (GameManagerModel bean : mineDataLists) {
                if (bean.getGameId().equals(game_id)){

                    // With isOwn 1, status 0 shows the claim label only when the game's package is
                    // installed, and status 1 shows completed in grey; any other status keeps the
                    // default.
                    if ("1".equals(item.getIsOwn())) {
                        if ("0".equals(item.getIsComplete())) {
                            //app已安装时设置领取状态
                            boolean isInstall = UseCaseAccessUtils.getInstance().isExistApp(mContext, bean.getPackageName());
                            if(isInstall){
                                dcommend_1="领取";
                            }
                        }else if("1".equals(item.getIsComplete())){
                            //设置完成状态
                            dcommend_1 = "已完成";
                            gradientDrawable.setColor(Color.parseColor("#c7c7c7"));
                        }
                    } else {
                        if ("2".equals(item.getIsComplete()) || "1".equals(item.getIsComplete())) {
                            //设置完成状态
                            dcommend_1 = "已完成";
                            gradientDrawable.setColor(Color.parseColor("#c7c7c7"));
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // An empty duration counts as 0, and only a result of exactly 2
                                // from getTodayApps switches the label to claim; below Lollipop
                                // the default label stays.
                                int num = UseCaseAccessUtils.getInstance().getTodayApps(bean.getPackageName(), TextUtils.isEmpty(item.getQuestExt().getDuration()) ? 0 : Integer.parseInt(item.getQuestExt().getDuration()));
                                if (num == 2) {
                                    dcommend_1 = "领取";
                                }
                                Log.e("UseCaseAccessUtils", UseCaseAccessUtils.getInstance().getTodayApps(bean.getPackageName(), TextUtils.isEmpty(item.getQuestExt().getDuration()) ? 0 : Integer.parseInt(item.getQuestExt().getDuration())) + "");
                            }
                        }
                    }
                }

            }
        }
        if (item.getIsComplete().equals("0")) {
            AppLoginControl.saveGameId(game_id, item.getId());
        }


        //调用setTextColor，并传递颜色的值
        TextView tvName=helper.getView(R.id.tvName);

        tvName.setTextColor(Color.parseColor("#181818"));
        Glide.with(mContext) //配置上下文
                .load(item.getQuestExt().getIcon()) //设置图片路径
                .placeholder(R.mipmap.icon_load)
                .error(R.mipmap.icon_load)
                .into(ivAvatar);
        helper.setText(R.id.tvName,item.getQuestName())
                .setText(R.id.tvDesc,item.getQuestExt().getDocDesc())
                .setText(R.id.tvDownload,dcommend_1)
                .addOnClickListener(R.id.ll_download)
                .addOnClickListener(R.id.tvDownload);//点击领取
    }
}
