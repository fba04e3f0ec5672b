/*
 * Fills each receive row from a MyGameModel: a game icon, counts derived by multiplying usedTime
 * by normalRate, vipRate and platformRate, and the item's own total. The isPlatform value picks
 * which platform views show and what the unpingtai text holds. The lingqu view opens
 * GameDetailActivity for the item's game id.
 */
package com.brasaren.gameapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liang530.utils.GlideDisplay;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.MyGameModel;
import com.brasaren.gameapp.ui.home.GameDetailActivity;

public class ReceiveAdapter extends BaseQuickAdapter<MyGameModel, BaseViewHolder> {

    /**
     * Passing null as the initial data makes the list start empty until items are supplied through
     * the base adapter.
     */
    public ReceiveAdapter() {
        super(R.layout.item_receive, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyGameModel item) {
        ImageView icon = helper.getView(R.id.receive_icon);
        // Default entries load their picture from the CDN prefix plus the item's relative path,
        // with a placeholder while loading. Other entries use bytes stored on the item, falling
        // back to the launcher icon.
        if (item.isDefault) {
            GlideDisplay.display(icon, "http://static.cdn.example" + item.getPictureUrl(),
                    R.mipmap.icon_load);
        } else {
            // Row views are reused, so the foreground image left by an earlier default item is
            // cleared before the background is set.
            icon.setImageDrawable(null);
            if (item.icon != null) {
                icon.setBackground(ConvertUtils.bytes2Drawable(item.icon));
            } else {
                icon.setBackgroundResource(R.mipmap.ic_launcher);
            }
        }

        TextView jichuText = helper.getView(R.id.receive_jichu);
        TextView pingtaiText = helper.getView(R.id.receive_pingtai);
        TextView nopingtaiText = helper.getView(R.id.receive_nopingtai);
        TextView unpingtaiTaidouText = helper.getView(R.id.receive_unpingtai_taidou);

        //领取
        TextView tv_lingqu = helper.getView(R.id.tv_lingqu);
        LinearLayout unpingtaiLayout = helper.getView(R.id.receive_unpingtai);

        tv_lingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailActivity.start(tv_lingqu.getContext(), item.getGameId() + "");
            }
        });

        TextView vipText = helper.getView(R.id.receive_vip);
        LinearLayout unvipLayout = helper.getView(R.id.receive_unvip);
        unvipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        TextView vipText_2 = helper.getView(R.id.receive_unvip_tv);
        vipText_2.setText(item.usedTime * item.vipRate + "");
        TextView taidouText = helper.getView(R.id.receive_taidou);
        vipText.setVisibility(View.GONE);
        unvipLayout.setVisibility(View.VISIBLE);
        // If the product has a fraction, the cast drops it: 10 × 2.55 = 25.5 shows as 25.
        jichuText.setText((int)(item.usedTime * item.normalRate) + ""); //基础台豆
        vipText.setText(item.usedTime * item.vipRate + "");
        // Shows only the part of the platform rate above the normal rate: usedTime 10,
        // platformRate 3 and normalRate 2 give 10.
        pingtaiText.setText((int)(item.usedTime * (item.platformRate - item.normalRate)) + "");
        // Values other than 0, 1 and 2 match no case, so the row keeps whatever visibility and
        // text the previously bound item left on it.
        switch (item.isPlatform) {

            case 0:
                tv_lingqu.setVisibility(View.GONE);
                pingtaiText.setVisibility(View.VISIBLE);
                unpingtaiTaidouText.setText("");
                break;
            case 1 :
                tv_lingqu.setVisibility(View.VISIBLE);
                pingtaiText.setVisibility(View.GONE);
                // This is the same difference as the pingtai text, but it is computed as two
                // products and shown without the int cast.
                unpingtaiTaidouText.setText((item.usedTime * item.platformRate - item.usedTime * item.normalRate) + "");
                break;
            case 2 :
                tv_lingqu.setVisibility(View.GONE);
                pingtaiText.setVisibility(View.GONE);
                unpingtaiTaidouText.setText("0");
                break;
        }
        // The total is shown as stored, not as the sum of the counts above.
        taidouText.setText(item.total + "");
    }
}
