/*
 * Renders the nodes of a welfare's timeline as item_timeline rows. Each row has a date, a title,
 * an optional closing note, a status dot and a nested four-column grid of photos. A tap on a photo
 * is forwarded through LinePicListener with that node's whole picture list.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.WelfareInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 福利参与详情的福利时间过程
 */

public class WelfareLineAdapter extends BaseQuickAdapter<WelfareInfo.NodesBean,BaseViewHolder>{

    /**
     * Replaced on every bind, so it only refers to the photo adapter of the row bound last.
     */
    private WelfarePhotoAdapter photoAdapter;
    private LinePicListener linePicListener;

    public WelfareLineAdapter(@Nullable List<WelfareInfo.NodesBean> data) {
        super(R.layout.item_timeline,data);
    }

    public void setLinePicListener(LinePicListener linePicListener) {
        this.linePicListener = linePicListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareInfo.NodesBean item) {
        //去掉第一个和最后一个的线
        helper.setVisible(R.id.tv_line_top, true)
                .setVisible(R.id.tv_line_bottom, true);
        // Both lines are reset first because rows are recycled. With a single node only the top
        // line is hidden, since position 0 takes the first branch.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.tv_line_top, false);
        } else if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.tv_line_bottom, false);
        }

        //图片
        RecyclerView rvPhoto = helper.getView(R.id.rvPhoto);
        rvPhoto.setLayoutManager(new GridLayoutManager(mContext,4));
        rvPhoto.setNestedScrollingEnabled(false);
        photoAdapter = new WelfarePhotoAdapter(item.getPics());
        rvPhoto.setAdapter(photoAdapter);
        // Position is the index inside this node's pictures, not the timeline row.
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(linePicListener!=null){
                linePicListener.getPics(position,item.getPics());
            }
        });


        // Node time is in seconds. tvContent is shown only for a non-empty end note, status 1
        // picks the chosen dot, and a null picture list hides the grid.
        helper.setText(R.id.tvDate,new SimpleDateFormat("MM月dd日").format(new Date(item.getNodeTime()*1000)))
                .setText(R.id.tvTitle,item.getNote())
                .setGone(R.id.tvContent,!TextUtils.isEmpty(item.getEndNote()))
                .setBackgroundRes(R.id.tv_dot,item.getStatus()==1? R.mipmap.ic_dot_choiced:R.mipmap.ic_dot_normal)
                .setText(R.id.tvContent,item.getEndNote())
                .setVisible(R.id.rvPhoto,item.getPics()!=null);
    }

    public interface  LinePicListener{
        void getPics(int position,List<String> list);
    }
}
