/*
 * Binds quest rows. Each HotActivityModel becomes a row with an icon, a title made of the quest
 * name plus its reward, a reward hint and an action button. The quest number picks the icon, the
 * hint and the default button text, while isComplete picks the button text and color. Clicks on
 * the button and on its container are forwarded to the adapter's child click listener.
 */
package com.brasaren.gameapp.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.HotActivityModel;

import java.util.List;

public class HotAdapter extends BaseQuickAdapter<HotActivityModel, BaseViewHolder> {
    /**
     * Rebuilt on every convert call; it only carries the title between the steps of one bind.
     */
    String  title ;

    public HotAdapter(List<HotActivityModel> data) {
        super(R.layout.item_share_invite, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotActivityModel item) {

        // Every branch builds the same text: name, two tabs, '+', the reward, then "钛豆". For name
        // "Sign up" and reward "10" this gives "Sign up\t\t+10钛豆".
        if ("C10001".equals(item.getQuestNum())){
            title = item.getQuestName()+"\t\t+"+item.getRewardBean()+"钛豆";
        }else if ("C10002".equals(item.getQuestNum())){
            title = item.getQuestName()+"\t\t+"+item.getRewardBean()+"钛豆";
        }else if ("C10003".equals(item.getQuestNum())){
            title = item.getQuestName()+"\t\t+"+item.getRewardBean()+"钛豆";
        }else if ("C10004".equals(item.getQuestNum())){
            title = item.getQuestName()+"\t\t+"+item.getRewardBean()+"钛豆";
        }else if ("C10005".equals(item.getQuestNum())){
            title = item.getQuestName()+"\t\t+"+item.getRewardBean()+"钛豆";
        }else {
            title = item.getQuestName()+"\t\t+"+item.getRewardBean()+"钛豆";
        }
        SpannableStringBuilder style = new SpannableStringBuilder(title);
        // Colors the text before the first '+' black, which is normally the quest name. In the
        // example above indexOf gives 9, so characters 0 to 8 are black. If '+' sat at index 0,
        // the whole title would be colored instead. A '+' inside the name ends the span there.
        if (title.indexOf("+")>0){
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, title.indexOf("+"),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, title.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        TextView tvContent = helper.getView(R.id.tvContent);
        // mutate() gives this row its own drawable state, so the setColor calls in getString do
        // not recolor other views that share the same background.
        GradientDrawable drawable = (GradientDrawable) tvContent.getBackground().mutate();
        // getString runs before setText uses its result, and it colors the drawable as a side
        // effect.
        helper.setText(R.id.tvContent, getString(item.getQuestNum(),item.getIsComplete(),drawable))
                .setImageResource(R.id.ivAvatar, getResource(item.getQuestNum()))
                .setText(R.id.tvName, style)
                .setText(R.id.tvDesc, getTaidouHint(item.getQuestNum(),item.getRewardBean()))
                .addOnClickListener(R.id.ll_tvContent,R.id.tvContent);
    }


    public int getResource(String questNum){
        // Unknown quest numbers fall through and return 0. A null questNum throws
        // NullPointerException in the string switch.
        int resource =0;
        switch (questNum){
            case "C10001":
                resource = R.mipmap.zhucel;
                break;
            case "C10002":
                resource = R.mipmap.bangdingzhifubaol;
                break;
            case "C10003":
                resource = R.mipmap.shoucihuishou;
                break;
            case "C10004":
                resource = R.mipmap.shoucitixian;
                break;
            case "C10005":
                resource = R.mipmap.bangdingdizhi;
                break;
        }
        return resource;
    }


    public String getTaidouHint(String questNum,String rewardBean){
        // Each known quest gets "完成送" + reward + "钛豆"; any other number returns null.
        String hint= null;
        switch (questNum) {
            case "C10001":
                hint = "完成送"+rewardBean+"钛豆";
                break;
            case "C10002":
                hint = "完成送"+rewardBean+"钛豆";
                break;
            case "C10003":
                hint = "完成送"+rewardBean+"钛豆";
                break;
            case "C10004":
                hint = "完成送"+rewardBean+"钛豆";
                break;
            case "C10005":
                hint = "完成送"+rewardBean+"钛豆";
                break;
        }
        return hint;
    }

    /**
     * 按钮文字与背景色：isComplete 1：已领取 2：可以领取，其余按任务编号显示
     */
    public String getString(String questNum,String isComplete,GradientDrawable drawable) {
        // Text and background color are decided together. The per-quest defaults apply only when
        // isComplete is neither "1" nor "2", and an unknown quest in that case yields null text
        // with the "#09C1FF" color.
        String strings = null;
        if ("1".equals(isComplete)){
            drawable.setColor(Color.parseColor("#c7c7c7"));
            strings = "已领取";
        }else if ("2".equals(isComplete)){
            drawable.setColor(Color.parseColor("#09C1FF"));
            strings = "领取";
        }else {
            switch (questNum) {
                case "C10001":
                    strings = "注册";
                    break;
                case "C10002":
                    strings = "绑定";
                    break;
                case "C10003":
                    strings = "添加";
                    break;
                case "C10004":
                    strings = "提现";
                    break;
                case "C10005":
                    strings = "绑定";
                    break;
            }
            drawable.setColor(Color.parseColor("#09C1FF"));
        }
        return strings;
    }
}
