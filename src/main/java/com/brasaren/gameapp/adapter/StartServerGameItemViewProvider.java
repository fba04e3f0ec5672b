/*
 * Shows a game whose server opens at a given time, as a NewListGameItem row whose status line is
 * the formatted open time followed by the server name. The row view is built in code, with no
 * layout inflation.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brasaren.gameapp.model.StartServerGameBean;
import com.brasaren.gameapp.view.weight.NewListGameItem;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.drakeet.multitype.ItemViewProvider;

public class StartServerGameItemViewProvider extends ItemViewProvider<StartServerGameBean, StartServerGameItemViewProvider.ViewHolder> {
    /**
     * One formatter is shared by every bind; the pattern ends in a space that separates the time
     * from the server name.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm ");
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(new NewListGameItem(viewGroup.getContext()));
    }



    @Override
    protected void onBindViewHolder(@NonNull StartServerGameItemViewProvider.ViewHolder holder, @NonNull StartServerGameBean startServerGameBean) {
        holder.listGameItem.setGameBean(startServerGameBean);
        String time=null;
        try {
            // starttime is read as seconds since the epoch and scaled to milliseconds, so 90
            // becomes 90000. A null or non-numeric value makes parseLong throw. time then stays
            // null, so only the server name is shown.
            time = sdf.format(new Date(Long.parseLong(startServerGameBean.getStarttime())*1000L));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (time==null){
            holder.listGameItem.setGameStatusInfo(startServerGameBean.getSername(),null);
        }
        else {
            holder.listGameItem.setGameStatusInfo(time+startServerGameBean.getSername(),null);
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        NewListGameItem listGameItem;
        ViewHolder(NewListGameItem itemView) {
            super(itemView);
            listGameItem = itemView;

        }
    }
}
