/*
 * Drives a project detail screen as a multi-type list with four row types: 121 is the project
 * header, 122 a timeline, 123 the involved organisations and 124 the comments. Each branch of
 * convert casts item.getData() to the shape its row needs and, for list rows, builds a nested
 * vertical RecyclerView with its own child adapter. The latest comment and organisation adapters
 * are kept in fields, so addComment can prepend to the comment list and the organisation click
 * handler can read the reordered items. Organisation link taps are passed on to the registered
 * WelfareInfoListener.
 */
package com.brasaren.gameapp.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liang530.photopicker.ShowPicVPActivity;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.MultiTypeItem;
import com.brasaren.gameapp.model.WelfareInfo;
import com.brasaren.gameapp.util.CollectUtil;
import com.brasaren.gameapp.util.ViewUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class WelfareInfoAdapter extends BaseMultiItemQuickAdapter<MultiTypeItem, BaseViewHolder> {
    /**
     * Child adapters are created anew on every bind of their row, so each field points at the
     * adapter from the most recent bind.
     */
    private WelfareLineAdapter welfareLineAdapter;
    private WelfareCommentAdapter commentAdapter;
    private WelfareFundedAdapter fundedAdapter;

    /**
     * Optional; while it is null, organisation link taps are dropped.
     */
    private WelfareInfoListener welfareInfoListener;

    public void setWelfareInfoListener(WelfareInfoListener welfareInfoListener) {
        this.welfareInfoListener = welfareInfoListener;
    }

    /**
     * Starts with no data, so rows are added later. Each id pairs a layout with a case in convert,
     * so items must report one of 121 to 124 as their type.
     */
    public WelfareInfoAdapter() {
        super(null);
        addItemType(121, R.layout.view_welfare_info);
        addItemType(122, R.layout.view_welfare_timeline);
        addItemType(123, R.layout.view_wefare_help);
        addItemType(124, R.layout.view_wefare_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiTypeItem item) {
        switch (helper.getItemViewType()) {
            case 121:
                // A type 121 row must carry a WelfareInfo; any other data object throws
                // ClassCastException here.
                WelfareInfo info = (WelfareInfo) item.getData();
                RoundedImageView ivAvatar = helper.getView(R.id.ivAvatar);
                TagFlowLayout mFlowLayout = helper.getView(R.id.mFlowlayout);
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                //钛豆格式化
                DecimalFormat df = new DecimalFormat("###,###");
                String number = "";
                // Same abbreviation as the project list: for example, 1000 stays "1000", while
                // 1001 goes to the k branch.
                if (info.getRaiseBean() > 10000) {
                    number = df.format(info.getRaiseBean() / 10000) + "w";
                } else if (info.getRaiseBean() > 1000) {
                    number = df.format(info.getRaiseBean() / 1000) + "k";
                } else {
                    number = info.getRaiseBean() + "";
                }
                //参与者
                SpannableStringBuilder peopleSpanBuilder = new SpannableStringBuilder(df.format(info.getPartnerNum()) + "\t\n参与者");
                // Greys only the trailing label, because the offsets 3 and 4 match the lengths of
                // "参与者" and of "执行时间" and "钛豆目标".
                peopleSpanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#CFCDCD")), peopleSpanBuilder.length() - 3, peopleSpanBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                //执行时间
                SpannableStringBuilder timeSpanBuilder = new SpannableStringBuilder(format.format(new Date(info.getStartTIme() * 1000L)) + "\t\n执行时间");
                timeSpanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#CFCDCD")), timeSpanBuilder.length() - 4, timeSpanBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                //钛豆数量
                SpannableStringBuilder countSpanBuilder = new SpannableStringBuilder(number + "\t\n钛豆目标");
                countSpanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#CFCDCD")), countSpanBuilder.length() - 4, countSpanBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                // Here only the follow text depends on getIsAttention, and the button's colours
                // are left as the layout sets them. tvContent gets a leading tab as its indent,
                // and tvReaderAll is registered as a child click target.
                helper.setText(R.id.tvName, info.getPublisher().getName())
                        .setText(R.id.tvTag, info.getPublisher().getTitle())
                        .setText(R.id.tvFollow, (info.getIsAttention() == 0) ? "关注" : "已关注")
                        .setText(R.id.tvProName, info.getName())
                        .setText(R.id.tvProIntro, info.getDescr())
                        .setProgress(R.id.progress, info.getCurBean(), info.getRaiseBean())
                        .setText(R.id.tvPeople, peopleSpanBuilder)
                        .setText(R.id.tvTime, timeSpanBuilder)
                        .setText(R.id.tvCount, countSpanBuilder)
                        .setText(R.id.tvContent, "\t" + info.getIntro())
                        .addOnClickListener(R.id.tvFollow)
                        .addOnClickListener(R.id.tvReaderAll);

                //设置个标签
                mFlowLayout.setAdapter(new TagAdapter<String>(info.getUsed()) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // attachToRoot is false so TagFlowLayout adds the tag itself; the parent
                        // is passed only so the tag layout's root params resolve.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_welfare_tag, mFlowLayout, false);
                        TextView tvFlag = (TextView) view.findViewById(R.id.tvFlag);
                        tvFlag.setText(s);
                        return tvFlag;
                    }
                });
                Glide.with(mContext)
                        .load(info.getPublisher().getIcon())
                        .asBitmap()
                        .skipMemoryCache(true)
                        .into(ivAvatar);
                break;
            case 122:
                // The raw List cast passes the timeline entries unchecked to WelfareLineAdapter. A
                // null or empty list hides ll_container.
                List timeLineEntities = (List) item.getData();

                if (timeLineEntities == null || timeLineEntities.isEmpty()) {
                    helper.setGone(R.id.ll_container, false);
                } else {
                    RecyclerView rvTimeLine = helper.getView(R.id.rvTimeLine);
                    // The layout manager, animator setting and a new WelfareLineAdapter are
                    // applied on every bind, replacing whatever the recycled view held.
                    rvTimeLine.setLayoutManager(new LinearLayoutManager(mContext));
                    ViewUtil.closeDefaultAnimator(rvTimeLine);
                    // With nested scrolling off, the inner list moves with the outer list instead
                    // of scrolling on its own.
                    rvTimeLine.setNestedScrollingEnabled(false);
                    welfareLineAdapter = new WelfareLineAdapter(timeLineEntities);
                    rvTimeLine.setAdapter(welfareLineAdapter);
                    // A picture tap starts ShowPicVPActivity with a copy of strList and the tapped
                    // position; a null or empty list starts nothing.
                    welfareLineAdapter.setLinePicListener((position, strList) -> {
                        if (strList != null && !strList.isEmpty()) {
                            ShowPicVPActivity.start(mContext, new ArrayList<>(strList), position,false);
                        }
                    });
                }
                break;
            case 123:
                // The unchecked cast expects a list of CompaniesBean; a null or empty list hides
                // ll_content.
                List<WelfareInfo.CompaniesBean> companiesBeans = (List<WelfareInfo.CompaniesBean>) item.getData();

                if (companiesBeans == null || companiesBeans.isEmpty()) {
                    helper.setGone(R.id.ll_content, false);
                } else {
                    RecyclerView rvIntro = helper.getView(R.id.rvIntro);
                    ViewUtil.closeDefaultAnimator(rvIntro);
                    rvIntro.setLayoutManager(new LinearLayoutManager(mContext));
                    rvIntro.setNestedScrollingEnabled(false);
                    // Reverses a copy of the list held by the item, then swaps indexes 1 and 2,
                    // e.g. [A, B, C] becomes [C, B, A] and then [C, A, B].
                    List<WelfareInfo.CompaniesBean> orderedBeans = new ArrayList<>(companiesBeans);
                    Collections.reverse(orderedBeans);
                    // The guard is needed because a list of fewer than three has no index 2; with
                    // two entries the order is only reversed, for example [A, B] becomes [B, A].
                    if (orderedBeans.size()>=3)CollectUtil.swapElement(orderedBeans, 1, 2);
                    fundedAdapter = new WelfareFundedAdapter(orderedBeans);
                    rvIntro.setAdapter(fundedAdapter);
                    // Only taps on tvDesc, the child view WelfareFundedAdapter registers, are
                    // handled. The position indexes the reordered list, so getItem returns the
                    // bean shown in the tapped row.
                    fundedAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
                        switch (view.getId()) {
                            case R.id.tvDesc:
                                if (welfareInfoListener != null) {
                                    WelfareInfo.CompaniesBean bean = fundedAdapter.getItem(position);
                                    // Passes 123, the same id as this row type, as the type
                                    // argument.
                                    welfareInfoListener.getCompanyInfo(123, bean);
                                }
                                break;
                        }
                    });
                }
                break;
            case 124:
                // A type 124 row carries the whole WelfareInfo, and only its comments list is
                // shown.
                WelfareInfo comments = (WelfareInfo) item.getData();
                RecyclerView rvComment = helper.getView(R.id.rvComment);
                ViewUtil.closeDefaultAnimator(rvComment);
                rvComment.setLayoutManager(new LinearLayoutManager(mContext));
                rvComment.setNestedScrollingEnabled(false);
                // Replacing commentAdapter on each bind keeps addComment aimed at the adapter
                // currently attached to rvComment.
                commentAdapter = new WelfareCommentAdapter(comments.getComments());
                rvComment.setAdapter(commentAdapter);
                break;
        }
    }

    /**
     * 在评论列表顶部添加一条评论
     *
     * @param commentsBean 新评论
     */
    public void addComment(WelfareInfo.CommentsBean commentsBean) {
        // Inserting at index 0 puts the new comment first. commentAdapter is set only once a type
        // 124 row has been bound, so calling this earlier throws NullPointerException.
        commentAdapter.addData(0, commentsBean);
    }

    public interface WelfareInfoListener {
        /**
         * Receives the row type and the organisation bean behind the tapped link.
         */
        void getCompanyInfo(int type, WelfareInfo.CompaniesBean bean);
    }
}
