/*
 * Binds a two-type menu list for the "mine" screen, picking each row's layout from the item's type
 * through the base multi-item adapter. Type 1 rows show the menu icon and name. Type 2 rows show
 * the item icon as a placeholder, start an ad load into the row's wall view through AdConfigUtils,
 * and then swap the placeholder for the wall view on the shared Handler. The ad position passed in
 * is one past the integer stored in MMKV under the key "18".
 */
package com.brasaren.gameapp.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lechuan.midunovel.view.FoxWallView;
import com.tencent.mmkv.MMKV;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.advertis.listener.SimpleAdListener;
import com.brasaren.gameapp.advertis.utils.AdConfigUtils;
import com.brasaren.gameapp.model.CommMenu;

import java.util.List;

/**
 * 功能描述：我的   菜单列表
 */
public class MineOptionAdapter extends BaseMultiItemQuickAdapter<CommMenu, BaseViewHolder> {
    private int doPosition = 1;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the adapter; convert relies on that being the UI thread, because the posted task
     * changes view visibility.
     */
    Handler handler = new Handler();

    public MineOptionAdapter(List<CommMenu> data) {
        super(data);
        // Each CommMenu's item type must be 1 or 2; the type selects the layout, and convert
        // switches on the same values.
        addItemType(1, R.layout.item_mine_option);
        addItemType(2, R.layout.item_mine_adv);
    }


    @Override
    protected void convert(BaseViewHolder holder, CommMenu item) {
        switch (holder.getItemViewType()) {
            case 1:
                FoxWallView foxWall = holder.getView(R.id.foxWall);
                TextView tvName = holder.getView(R.id.tvName);
                ImageView imgIcon = holder.getView(R.id.img_icon);
                imgIcon.setImageResource(item.getIcon());
                tvName.setText(item.getName());
                break;
            case 2:
                TextView tvAdvName = holder.getView(R.id.tvName);
                final FoxWallView foxAdvWall = holder.getView(R.id.foxWall);
                final ImageView iconPl = holder.getView(R.id.iv_plachor);
                iconPl.setImageResource(item.getIcon());
                // A missing key gives the default -1, so the first load uses position 0; a stored
                // 3 gives 4.
                int nextPosition = MMKV.defaultMMKV().decodeInt(String.valueOf(18), -1) + 1;
                AdConfigUtils.getInstance().init(mContext, 18, nextPosition, foxAdvWall, null, 0, new SimpleAdListener() {
                });
                // 稍后隐藏占位图并显示广告
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 100 ms after the ad load starts; if the row has been recycled in
                        // that time, the captured views belong to whatever item the row now shows.
                        iconPl.setVisibility(View.GONE);
                        foxAdvWall.setVisibility(View.VISIBLE);
                    }
                }, 100L);
                break;
        }
    }
}
