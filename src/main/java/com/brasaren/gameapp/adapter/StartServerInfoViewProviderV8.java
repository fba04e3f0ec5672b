/*
 * Binds one StartServerInfo: its start time as month, day, hour and minute, a status-dependent
 * card background and text colour, and the server name after a prefix. A single SimpleDateFormat
 * per provider is reused across binds.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brioal.adtextviewlib.util.SizeUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.StartServerInfo;
import com.brasaren.gameapp.util.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.drakeet.multitype.ItemViewProvider;

/**
 * One server opening in the two-column server grid: opening time and server name on a rounded
 * card, grey once the server is open (status "1"), blue before.
 */
public class StartServerInfoViewProviderV8 extends ItemViewProvider<StartServerInfo, StartServerInfoViewProviderV8.ViewHolder> {

    /**
     * Uses the device's default locale and time zone.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_start_server_info_v8, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull StartServerInfo item) {
        Context context = holder.itemView.getContext();
        // Stays empty when starttime is null or not a decimal number, since parseLong throws
        // NumberFormatException for both; the multiply by 1000L is done in long arithmetic.
        String time = "";
        try {
            // starttime is in seconds as text.
            time = format.format(new Date(Long.parseLong(item.getStarttime()) * 1000L));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        holder.kaifuTime.setText(time);
        // Only the exact string "1" picks the grey card; any other status, null included, gets the
        // blue card with white text.
        if ("1".equals(item.getStatus())) {
            // Both branches pass 6 dp converted to pixels to ImageUtil; only the colour argument
            // differs.
            holder.kaifuLayout.setBackgroundDrawable(ImageUtil.getDrawable(context, SizeUtil.Dp2Px(context, 6), "#f6f6f6"));
            holder.kaifuTime.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.kaifuLayout.setBackgroundDrawable(ImageUtil.getDrawable(context, SizeUtil.Dp2Px(context, 6), R.color.bg_blue));
            holder.kaifuTime.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // A null sername shows as "null" after the prefix, by string concatenation.
        holder.kaifuQufu.setText("新服：" + item.getSername());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView kaifuTime;
        TextView kaifuQufu;
        View kaifuLayout;

        ViewHolder(View root) {
            super(root);
            kaifuTime = root.findViewById(R.id.kaifu_time);
            kaifuQufu = root.findViewById(R.id.kaifu_qufu);
            kaifuLayout = root.findViewById(R.id.kaifu_layout);
        }
    }
}
