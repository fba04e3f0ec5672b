/*
 * Binds one server-opening entry per row: the opening time, a background and text colour chosen by
 * status, and a server name label.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.brioal.adtextviewlib.util.SizeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.StartServerInfo;
import com.brasaren.gameapp.util.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GDKaifuAdapter extends BaseQuickAdapter<StartServerInfo, BaseViewHolder> {

    public GDKaifuAdapter() {
        super(R.layout.item_start_server_info_v8, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, StartServerInfo item) {
        Context context = helper.itemView.getContext();
        TextView textView = helper.getView(R.id.kaifu_time);
        // starttime holds seconds as a decimal string and is multiplied by 1000 for Date, so "60"
        // becomes 60000 ms. A non-numeric value makes parseLong throw NumberFormatException.
        String timeText = new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(Long.parseLong(item.getStarttime()) * 1000));
        textView.setText(timeText);
        // Status "1" gets a light grey rounded background with grey text. Any other value, null
        // included, gets the blue colour resource with white text.
        if ("1".equals(item.getStatus())) {
            helper.getView(R.id.kaifu_layout).setBackgroundDrawable(ImageUtil.getDrawable(context, SizeUtil.Dp2Px(context, 6), "#f6f6f6"));
            textView.setTextColor(Color.parseColor("#666666"));
        } else {
            helper.getView(R.id.kaifu_layout).setBackgroundDrawable(ImageUtil.getDrawable(context, SizeUtil.Dp2Px(context, 6), R.color.bg_blue));
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // Names of six or more characters are followed by a newline, and shorter names by a space.
        helper.setText(R.id.kaifu_qufu, "新服：" + item.getSername() + (item.getSername().length() >= 6 ? "\n" : " "));
    }
}
