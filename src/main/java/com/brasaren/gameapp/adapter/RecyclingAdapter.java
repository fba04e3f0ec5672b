/*
 * Fills each recycling row from a MyGameModel with an icon, a base count, a bonus count and their
 * sum, and caps each count at limiteSum. isPlatform decides how the bonus text and claim icon
 * look. Tapping the bonus area opens GameDetailActivity for the item's game. Every bind also
 * writes the item's fields to the error log.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liang530.utils.GlideDisplay;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.MyGameModel;
import com.brasaren.gameapp.ui.home.GameDetailActivity;

import java.util.List;

public class RecyclingAdapter extends BaseQuickAdapter<MyGameModel, BaseViewHolder> {


    public RecyclingAdapter(@Nullable List<MyGameModel> data) {
        super(R.layout.adapter_recycling, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyGameModel item) {
        Log.e("test_回收", item.gameName+"---"+item.total+"---"+item.normalRate+"---"+item.platformRate);
        ImageView icon = helper.getView(R.id.iv_game_hrad);
        // Uses the same icon rule as the receive list: the CDN prefix plus the relative path for
        // default entries, and otherwise the stored bytes or the launcher icon.
        if (item.isDefault) {
            GlideDisplay.display(icon, "http://static.cdn.example"+item.getPictureUrl(),
                    R.mipmap.icon_load);
        } else {
            if (item.icon != null) {
                icon.setBackground(ConvertUtils.bytes2Drawable(item.icon));
            } else {
                icon.setBackgroundResource(R.mipmap.ic_launcher);
            }
        }

        int limiteSum = 50000;//信令上限
        // The cast binds before the comparison, so the truncated product is what gets capped.
        // usedTime 30000 at normalRate 2 gives 60000, shown as 50000; usedTime 100 at the same
        // rate gives 200.
        int baseCount = (int) (item.usedTime * item.normalRate) > limiteSum ? limiteSum : (int) (item.usedTime * item.normalRate);//基础信令
        TextView baseSum = helper.getView(R.id.tv_base_count);
        baseSum.setText(String.valueOf(baseCount));


        TextView tv_bonus = helper.getView(R.id.tv_bonus);
        ImageView icon_bonus = helper.getView(R.id.iv_get_bonus);

        // This stays 0 unless case 0 sets it, so only that case adds a bonus to the total.
        int bonusCount = 0 ;//奖励信令

        //奖励信令添加点击事件
        View cl_bonus = helper.getView(R.id.cl_bonus);
        // The listener is set on every bind, so a reused row always opens the game of the item it
        // now shows.
        cl_bonus.setOnClickListener(v -> GameDetailActivity.start(mContext, item.getGameId() + ""));


        switch (item.isPlatform) {

            case 0:
                icon_bonus.setVisibility(View.GONE);
                tv_bonus.setTextColor(mContext.getResources().getColor(R.color.c8));

                // The same cap applies to the part of platformRate above normalRate: usedTime 100,
                // platformRate 3 and normalRate 2 give 100.
                bonusCount = (int) (item.usedTime * (item.platformRate - item.normalRate)) > limiteSum ? limiteSum : (int) (item.usedTime * (item.platformRate - item.normalRate));
                tv_bonus.setText(bonusCount+"");
                break;
            case 1 : {
                // Unclaimed bonus is shown but not counted in the total
                int pendingBonus = (int) (item.usedTime * item.platformRate - item.usedTime * item.normalRate) > limiteSum ? limiteSum : (int) (item.usedTime * item.platformRate - item.usedTime * item.normalRate);

                // A zero or negative pending amount hides the icon and clears the text.
                if (pendingBonus > 0) {
                    icon_bonus.setVisibility(View.VISIBLE);
                    tv_bonus.setTextColor(mContext.getResources().getColor(R.color.c9));
                    tv_bonus.setText(pendingBonus+"");
                } else {
                    icon_bonus.setVisibility(View.GONE);
                    tv_bonus.setTextColor(mContext.getResources().getColor(R.color.c8));
                    tv_bonus.setText("");
                }

                break;
            }

            case 2 :
                icon_bonus.setVisibility(View.GONE);
                tv_bonus.setTextColor(mContext.getResources().getColor(R.color.c8));
                tv_bonus.setText("");
                break;

        }



        TextView totalSum = helper.getView(R.id.tv_signal_sum);
        // In case 0, usedTime 100 with normalRate 2 and platformRate 3 gives 200 + 100 = 300.
        // Cases 1 and 2 show the base alone, 200. An isPlatform outside 0–2 still totals the base,
        // but the bonus views keep whatever state the row last had.
        int total = baseCount + bonusCount;
        totalSum.setText(String.valueOf(total));

    }



}
