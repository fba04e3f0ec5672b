/*
 * Binds one VIP list row per item. The first two text views show fields 1 and 2. A badge shows
 * field 4 unless it is "0", and a bubble shows field 5 only when it differs from field 4. In the
 * first row only, field 3 is rendered as HTML with its middle part bolded. The title colour
 * depends on the type given to the constructor.
 */
package com.brasaren.gameapp.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.NewVipInfoBean;

import java.util.List;

public class MainListVipAdapter extends BaseQuickAdapter<NewVipInfoBean.DataBean.MainListBean,BaseViewHolder> {

    /**
     * Set once per adapter. Only 3, 4 and 5 change the title colour; any other value leaves the
     * colour from the layout.
     */
    private int type;

    public MainListVipAdapter(@Nullable List<NewVipInfoBean.DataBean.MainListBean> data,int t) {
        super(R.layout.item_vip_main_list, data);
        this.type = t;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewVipInfoBean.DataBean.MainListBean item) {
        TextView tvMainOne = helper.getView(R.id.tv_main_one);
        TextView tvMainTwo = helper.getView(R.id.tv_main_two);
        TextView tvMainThree = helper.getView(R.id.tv_main_three);
        TextView tvMainFour = helper.getView(R.id.tv_main_four);
        TextView tvMainBubble = helper.getView(R.id.tv_main_bubble);
        tvMainOne.setText(item.getField1());
        tvMainTwo.setText(item.getField2());

        // Only the top row gets the bold markup; every other row shows field 3 as plain text.
        if(helper.getAdapterPosition() == 0){
            //内容
            String content = item.getField3();
            // Leaves the first three and last two characters plain and wraps the rest in bold, so
            // "ABCDEFGH" becomes "ABC<b>DEF</b>GH". The split needs a string of at least five
            // characters.
            String a = content.substring(0,3); //前
            String b = "<b>"+content.substring(3,content.length()-2)+"</b>"; //中
            String c = content.substring(content.length()-2); //后

            tvMainFour.setText(Html.fromHtml(a+b+c));
        }else {
            tvMainFour.setText(item.getField3());
        }

        switch (type){
            case 3:
                tvMainOne.setTextColor(Color.parseColor("#AED6FF"));
                break;
            case 4:
                tvMainOne.setTextColor(Color.parseColor("#E6C797"));
                break;
            case 5:
                tvMainOne.setTextColor(Color.parseColor("#FFFDCD"));
                break;
        }
        //等于0不显示
        if(item.getField4().equals("0")){
            tvMainThree.setVisibility(View.GONE);
        }else {
            tvMainThree.setVisibility(View.VISIBLE);
            tvMainThree.setText(""+item.getField4());
        }
        // The bubble hides whenever field 5 equals field 4, including when both are "0".
        if(item.getField5().equals(item.getField4())){
            tvMainBubble.setVisibility(View.GONE);
        }else {
            tvMainBubble.setVisibility(View.VISIBLE);
            tvMainBubble.setText(""+item.getField5());
        }
    }
}
