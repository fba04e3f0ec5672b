/*
 * Binds each recycling statistics row. It picks the icon from one of three sources and derives the
 * base, platform and recyclable bean counts from the item's use time. It then shows either the
 * claim button or the already-recycled label. The VIP flag set through setVIP changes the counts,
 * and a claim tap is passed back to the supplied IBtn with the row's adapter position.
 */
package com.brasaren.gameapp.ui.recycler;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.impl.IBtn;
import com.brasaren.gameapp.model.RecyclingStatisticalListResBean;
import com.brasaren.gameapp.ui.cusview.RoundRectImageView;

import java.util.List;

/**
 * 回收统计列表的适配器
 */
public class RecyclingStatisticalAdapter  extends BaseQuickAdapter<RecyclingStatisticalListResBean.DataBean.ListBean, BaseViewHolder> {
    private IBtn iBtn;

    public RecyclingStatisticalAdapter(@Nullable List<RecyclingStatisticalListResBean.DataBean.ListBean> data, IBtn iBtn) {
        super(R.layout.adapter_recycling_item, data);
        this.iBtn = iBtn;
    }

    /**
     * Read on every bind, so only rows bound after a change show the new VIP counts.
     */
    private boolean isVip;
    public void setVIP(boolean isVip){
        this.isVip = isVip;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecyclingStatisticalListResBean.DataBean.ListBean item) {
        RoundRectImageView roundRectImageView = helper.getView(R.id.round_image_view);
        // The game icon string takes priority and is turned into bytes by StringToByteArray. The
        // raw app icon bytes come next, and the default head icon is used when neither exists.
        if (!TextUtils.isEmpty(item.getGameIcon())) {
            Drawable drawable = ConvertUtils.bytes2Drawable(StringToByteArray(item.getGameIcon()));
            roundRectImageView.setBackground(drawable);
        } else if (item.getAppIcon() != null) {
            roundRectImageView.setImageBitmap(ConvertUtils.bytes2Bitmap(item.getAppIcon()));
        } else {
            roundRectImageView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_head_icon));
        }


        TextView littleTitaniumBeans = helper.getView(R.id.tv_base_count);
        TextView greatTitaniumBeans = helper.getView(R.id.tv_platform_count);
        greatTitaniumBeans.setTextColor(ContextCompat.getColor(mContext,R.color.c_38));
        TextView basePlatformTitaniumBeans = helper.getView(R.id.tv_get_platform_count_btn);
        ((TextView)helper.getView(R.id.tv_get_count)).setText(TextUtils.isEmpty(item.getTitaniumBeans())?"0":(item.getTitaniumBeans()));
        TextView canRecycler = helper.getView(R.id.tv_can_recycler_count);
        TextView tv_re_y = helper.getView(R.id.tv_re_y);
        TextView tv_get_now = helper.getView(R.id.tv_get_now);

        tv_get_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read at tap time, so a row that shows 0 recyclable ignores the tap.
                if("0".equals(canRecycler.getText().toString())) {
                    return;
                }
                iBtn.click(helper.getAdapterPosition());
            }
        });
        //基础钛豆数量
        float countLittle = item.getUseTime() / (3 * 60);
        littleTitaniumBeans.setText(String.valueOf((int) countLittle));
        if(isVip){
            //平台钛豆数量
            greatTitaniumBeans.setText(String.valueOf((int) countLittle));
            //可回收数量
            canRecycler.setText(String.valueOf((int) (countLittle*2)));
        }else{
            greatTitaniumBeans.setText("0");
            canRecycler.setText(String.valueOf((int) countLittle));
        }
        //可回收为0的时候显示已回收
        if("0".equals(canRecycler.getText().toString())){
            tv_re_y.setVisibility(View.VISIBLE);
            tv_get_now.setVisibility(View.GONE);
        }else{
            tv_re_y.setVisibility(View.GONE);
            tv_get_now.setVisibility(View.VISIBLE);
        }
        Log.i("-----", String.valueOf(item.getUseTime()));
        // Keeps RecyclerView from recycling this holder, so its views and click listener stay with
        // this item.
        helper.setIsRecyclable(false);
    }

    /**
     * Parses space-separated hexadecimal tokens: "0a ff" gives {10, -1}, because 255 wraps in the
     * byte cast. A doubled space yields an empty token, and parseInt then throws
     * NumberFormatException.
     */
    public byte[] StringToByteArray(String str) {
        String[] hexTokens = str.split(" ");
        byte[] bytes = new byte[hexTokens.length];
        for(int i = 0; i < hexTokens.length; i++) {
            bytes[i] = (byte)Integer.parseInt(hexTokens[i], 16);
        }
        return bytes;
    }
}
