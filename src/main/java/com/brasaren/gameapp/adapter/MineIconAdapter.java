/*
 * Shows menu entries from IconMenu items through BaseMultiItemQuickAdapter, choosing the row form
 * by each item's view type. Type 1 rows show a name and an icon loaded from a URL, with a
 * placeholder while it loads. Type 2 rows set up an ad wall view with a show count read from MMKV.
 * After a short delay, they swap a placeholder image for that wall.
 */
package com.brasaren.gameapp.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lechuan.midunovel.view.FoxWallView;
import com.tencent.mmkv.MMKV;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.advertis.listener.SimpleAdListener;
import com.brasaren.gameapp.advertis.utils.AdConfigUtils;
import com.brasaren.gameapp.model.IconMenu;

import java.util.List;

public class MineIconAdapter extends BaseMultiItemQuickAdapter<IconMenu,BaseViewHolder> {
    private int doPosition=1;

    public MineIconAdapter(List<IconMenu> data) {
        super(data);
        // Registers layout item_mine_icon for view type 1.
        addItemType(1, R.layout.item_mine_icon);
    }

    /**
     * Bound to the looper of the thread that constructs the adapter, so construction must happen
     * on a thread with a looper. The delayed view changes in type 2 rows run there.
     */
    Handler handler=new Handler();
    @Override
    protected void convert(BaseViewHolder helper, IconMenu item) {

        int layoutId=helper.getItemViewType();

        switch (layoutId){
            case 1:
                TextView tvName=helper.getView(R.id.tvName);
                ImageView imgView=helper.getView(R.id.img_icon);
                Glide.with(mContext).load(item.getIcon()).placeholder(R.drawable.ll).into(imgView);
                tvName.setText(item.getName());
                break;
            case 2:
                TextView tvName2=helper.getView(R.id.tvName);
                FoxWallView foxWall=helper.getView(R.id.foxWall);
                ImageView iconPl=helper.getView(R.id.iv_plachor);
                // The count stored under key "18" defaults to -1 when absent, so the first value
                // passed to init is 0; a stored 4 gives 5. The same number 18 is passed to init as
                // well.
                int times= MMKV.defaultMMKV().decodeInt(String.valueOf(18),-1);
                times=times+1;
                AdConfigUtils.getInstance().init(mContext, 18, times, foxWall, null,
                        0, new SimpleAdListener() {
                        });
                // After 100 ms the placeholder is hidden and the ad wall is made visible.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iconPl.setVisibility(View.GONE);
                        foxWall.setVisibility(View.VISIBLE);
                    }
                },100);
                break;

        }
    }


}
