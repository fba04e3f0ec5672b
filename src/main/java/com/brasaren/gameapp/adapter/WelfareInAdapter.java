/*
 * Binds each project into an item_welfare row: publisher name and avatar, project name, intro,
 * location, cover image, a progress bar of current beans against the target, a follow button, and
 * three two-line stat labels for participants, start date and bean target. The follow button's
 * text, text colour and background colour all depend on getIsAttention, where 0 means not
 * followed. An extra data-flow block, ll_container, is shown only when the item carries data-flow
 * content whose id is not in the hidden-id list cached under "welfare_flow_data". Taps on the
 * follow button, the container and the flow link reach the item-child-click listener.
 */
package com.brasaren.gameapp.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.cache.ACache;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.WelfareModel;
import com.brasaren.gameapp.util.TimeUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class WelfareInAdapter extends BaseQuickAdapter<WelfareModel, BaseViewHolder> {
    public WelfareInAdapter() {
        super(R.layout.item_welfare, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareModel item) {
        ImageView ivAdvert = helper.getView(R.id.ivAdvert);
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        RoundedImageView ivWelBG = helper.getView(R.id.ivWelBG);
        TextView tvFollow = helper.getView(R.id.tvFollow);

        ivWelBG.setCornerRadius(10);

        DecimalFormat df = new DecimalFormat("###,###");
        String number = "";
        // Abbreviates the target for the label: above 10000 it divides by 10000 and adds "w",
        // above 1000 it divides by 1000 and adds "k", otherwise it shows the raw value; exactly
        // 10000 fails the first test and shows as "10k", and exactly 1000 shows as "1000".
        if (item.getRaiseBean() > 10000) {
            number = df.format(item.getRaiseBean() / 10000) + "w";
        } else if (item.getRaiseBean() > 1000) {
            number = df.format(item.getRaiseBean() / 1000) + "k";
        } else {
            number = item.getRaiseBean() + "";
        }

        // mutate gives this view its own copy of the drawable, so recolouring it does not leak
        // into other follow buttons that share the same background resource; the cast requires the
        // background to be a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) tvFollow.getBackground().mutate();
        drawable.setColor(Color.parseColor((item.getIsAttention() == 0) ? "#09C1FF" : "#EBEBEB"));

        //参与者
        SpannableStringBuilder peopleSpanBuilder = new SpannableStringBuilder(df.format(item.getPartnerNum()) + "\t\n参与者");
        // The span starts at the length minus the label's length: "参与者" has 3 characters and
        // "执行时间" and "钛豆目标" have 4 each, so only the label below the line break turns grey and the
        // number keeps the view's own colour.
        peopleSpanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#CFCDCD")), peopleSpanBuilder.length() - 3, peopleSpanBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //执行时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        // getStartTIme is scaled from seconds to milliseconds with 1000L before it is formatted as
        // yyyy.MM.dd.
        SpannableStringBuilder timeSpanBuilder = new SpannableStringBuilder(format.format(new Date(item.getStartTIme() * 1000L)) + "\t\n执行时间");
        timeSpanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#CFCDCD")), timeSpanBuilder.length() - 4, timeSpanBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //钛豆数量
        SpannableStringBuilder countSpanBuilder = new SpannableStringBuilder(number + "\t\n钛豆目标");
        countSpanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#CFCDCD")), countSpanBuilder.length() - 4, countSpanBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // getPublisher is dereferenced with no null check, so every item needs a publisher;
        // getCreateTime goes into Date unscaled, that is, as milliseconds, unlike getStartTIme.
        helper.setText(R.id.tvName, item.getPublisher().getName())
                .setText(R.id.tvProName, item.getName())
                .setText(R.id.tvProIntro, item.getDescr())
                .setText(R.id.tvLocation, item.getAddress())
                .setText(R.id.tvPeople, peopleSpanBuilder)
                .setText(R.id.tvTime, timeSpanBuilder)
                .setText(R.id.tvCount, countSpanBuilder)
                .setText(R.id.tvFollow, (item.getIsAttention() == 0) ? "关注" : "已关注")
                .setTextColor(R.id.tvFollow, Color.parseColor((item.getIsAttention() == 0) ? "#FFFFFF" : "#A0A0A0"))
                .setProgress(R.id.progress, item.getCurBean(), item.getRaiseBean())
                .setText(R.id.tvCreateTime, TimeUtil.getTimeFormatText(new Date(item.getCreateTime())) + "创建")
                .addOnClickListener(R.id.tvFollow)
                .addOnClickListener(R.id.ll_container);

        tvFollow.setBackground(drawable);
        Glide.with(mContext).load(item.getPublisher().getIcon()).into(ivAvatar);
        // override(440, 240) makes Glide decode the cover at that fixed pixel size instead of the
        // view's measured size, and skipMemoryCache bypasses the memory cache.
        Glide.with(mContext).load(item.getImg()).skipMemoryCache(true).override(440, 240).into(ivWelBG);


        // Rows are recycled, so every path below sets ll_container's visibility explicitly;
        // otherwise a shown or hidden state from an earlier item would carry over to this one.
        if (item.getDataFlow() != null) {
            boolean isHide = false;

            //获取本地缓存的隐藏数据
            String local = ACache.get(mContext).getAsString("welfare_flow_data");
            // The cache entry is a JSON array of integer ids; when it is absent or empty, nothing
            // counts as hidden and the block is shown.
            if (!TextUtils.isEmpty(local)) {
                List<Integer> hideDatas = new Gson().fromJson(local, new TypeToken<List<Integer>>() {
                }.getType());
                for (Integer id : hideDatas) {
                    if (item.getDataFlow().getId() == id) {
                        isHide = true;
                        helper.setGone(R.id.ll_container, false);
                        break;
                    }
                }

                // When no cached id matched, this path shows the block exactly as the no-cache
                // path below does: title, flow link click target and advert image.
                if (!isHide) {
                    helper.setText(R.id.tvTitle, item.getDataFlow().getTitle()).addOnClickListener(R.id.tvFlow).setGone(R.id.ll_container, true);
                    Glide.with(mContext).load(item.getDataFlow().getImgs()).into(ivAdvert);
                }
            } else {
                helper.setText(R.id.tvTitle, item.getDataFlow().getTitle()).addOnClickListener(R.id.tvFlow).setGone(R.id.ll_container, true);
                Glide.with(mContext).load(item.getDataFlow().getImgs()).into(ivAdvert);
            }
        } else {
            helper.setGone(R.id.ll_container, false);
        }
    }
}
