/*
 * Fills shop item cells from a ScoreShopModel: an image from the CDN prefix plus the item's path,
 * the title, a struck-through market price, an optional source and a ptb price. ptb prices above
 * 10000 are divided by 10000 and shown with the larger unit. Other ptb prices appear as written,
 * with trailing zeros trimmed.
 */
package com.brasaren.gameapp.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.ScoreShopModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ScoreShopViewAdapter extends BaseQuickAdapter<ScoreShopModel, BaseViewHolder> {
    public ScoreShopViewAdapter() {
        super(R.layout.item_score_shop);

    }

    @Override
    protected void convert(final BaseViewHolder helper, ScoreShopModel item) {

        ImageView iv_shop = helper.getView(R.id.iv_shop);
        TextView tv_count = helper.getView(R.id.tv_count);
        Glide.with(mContext).load("http://static.cdn.example"+item.getOriginalImg()).into(iv_shop);
        // Strikes through the market price. The strike-through flag is added to the existing paint
        // flags.
        tv_count.getPaint().setFlags(tv_count.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);



        // setGone hides tv_from when the source is empty, so no blank line is left in the cell.
        helper.setText(R.id.tv_title, item.getGoodsName())
                .setText(R.id.tv_count, "￥"+item.getMarketPrice())
                .setText(R.id.tv_from, item.getGoodsSource())
                .setGone(R.id.tv_from, !TextUtils.isEmpty(item.getGoodsSource()));

        // A non-numeric ptb price makes the Double parse throw.
        if (!TextUtils.isEmpty(item.getPtbPrice())) {

            double price = new Double(item.getPtbPrice());
            if (price > 10000) {
                // Locale.US forces a dot as the decimal separator, so BigDecimal can parse the
                // formatted text. For example, "25000" becomes 2.5, is formatted as "2.50" and is
                // trimmed to "2.5".
                DecimalFormat format = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
                helper.setText(R.id.tv_ptb, new BigDecimal(format.format(price/10000)).stripTrailingZeros().toPlainString() + " 万钛豆");
            } else {
                // BigDecimal trims "150.00" to "150", and toPlainString keeps "100" from turning
                // into "1E+2".
                helper.setText(R.id.tv_ptb, (TextUtils.isEmpty(item.getPtbPrice()) ? "0" : new BigDecimal(item.getPtbPrice()).stripTrailingZeros().toPlainString()) + " 钛豆");
            }

        } else {
            // An empty or null ptb price shows "0" followed by the unit.
            helper.setText(R.id.tv_ptb, (TextUtils.isEmpty(item.getPtbPrice()) ? "0" :
                    new BigDecimal(item.getPtbPrice()).stripTrailingZeros().toPlainString()) + " 钛豆");
        }

    }

}
