/*
 * Shows a seven-day sign-in strip in a RecyclerView. setCurrentTime turns a task model into one
 * WeekInfo of seven DayInfo entries starting with today, and onBindViewHolder copies each entry's
 * day-of-month text, colours, reward and backgrounds into the matching column. Today's entry uses
 * the signed style when the model's increase value is 0, and every later day uses the unsigned
 * style. updateTime marks the model as signed and rebuilds the strip, while setData can supply
 * ready-made weeks instead. Day numbers are formatted in GMT after the local zone offset has been
 * added to the time, so they show the local calendar day.
 */
package com.brasaren.gameapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.game.sdk.model.TaskListModel;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.WeekInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * <p>
 * 描述：日历的数据适配
 * </p>
 */
public class CalendarRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String DAY_MON = "周一";
    public static final String DAY_TUE = "周二";
    public static final String DAY_WED = "周三";
    public static final String DAY_THU = "周四";
    public static final String DAY_FRI = "周五";
    public static final String DAY_SAT = "周六";
    public static final String DAY_SUN = "周日";
    /**
     * Static and refilled by every constructor call, so all instances share the same array; its
     * order, Monday first, is what index 0 refers to elsewhere.
     */
    public static String[] DAY_OF_WEEK;
    //缓存实例对象
    private Context mContext;
    private List<WeekInfo> mData;
    private Calendar mCalendar;
    private SimpleDateFormat mDataFormat;
    private long mCurrentTime;

    @SuppressLint("SimpleDateFormat")
    public CalendarRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
        DAY_OF_WEEK = new String[]{DAY_MON, DAY_TUE, DAY_WED, DAY_THU, DAY_FRI, DAY_SAT, DAY_SUN};
        //日期格式只要天数
        mDataFormat = new SimpleDateFormat("dd");
        // The formatter and the calendar both use GMT because the times handed to them already
        // include the local offset; formatting in the local zone would add it twice.
        mDataFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

    }


    public void setData(List<WeekInfo> mData) {
        this.mData = mData;
        //通过Apadter更新Recyclerview的数据都需要调用该方法
        notifyDataSetChanged();
    }

    /**
     * Changes the passed model itself, so its increase value stays 0 after this call.
     */
    public void updateTime(TaskListModel taskListModel) {
        //标记今天已签到
        taskListModel.setIncrease("0");
        //更新
        setCurrentTime(taskListModel);
    }

    public void setCurrentTime(TaskListModel taskListModel) {
        // getOffset includes daylight saving.
        long now = System.currentTimeMillis();
        // Example: at 20:00 UTC on the 14th in a +8 h zone, now plus offset is 04:00 on the 15th
        // in GMT terms, so today's column shows 15.
        setCurrentTime(now + TimeZone.getDefault().getOffset(now), taskListModel);
    }

    /**
     * 设置当前的时间，开始更新日历的数据
     */
    private void setCurrentTime(long currentTime, TaskListModel taskListModel) {
        // Without a model or its quest extension nothing changes, and the old data stays shown.
        if (taskListModel == null || taskListModel.getQuestExt() == null) {
            return;
        }
        this.mCurrentTime = currentTime;
        //重新设置
        mData = new ArrayList<>();
        mCalendar.setTime(new Date(currentTime));
        String perReward = taskListModel.getQuestExt().getPerReward();
        //获取当前星期x（结果未使用）
        mCalendar.get(Calendar.DAY_OF_WEEK);
        getOffsetByDay(DAY_OF_WEEK[0]);//周一偏移量
        //第一个数据为今天
        WeekInfo.DayInfo dayInfo = null;
        List<WeekInfo.DayInfo> dayInfos = new ArrayList<>();
        currentTime = this.mCurrentTime;
        // The increase value must parse as an integer, otherwise parseInt throws; 0 means today is
        // already signed.
        if (Integer.parseInt(taskListModel.getIncrease()) == 0) {
            dayInfo = new WeekInfo.DayInfo();
            dayInfo.setTime(currentTime);
            dayInfo.setTitle(mDataFormat.format(new Date(currentTime)));
            dayInfo.setTitleColor("#FFFFFF");
            dayInfo.setRes(R.mipmap.ic_task_sign_bg);
            dayInfo.setSigned(true);
            dayInfo.setTcolor(Color.parseColor("#FF8900"));
            dayInfo.setTbg(R.mipmap.ic_tasksign_date);
            // perReward is a comma-separated list of reward values, and entry 0 is today's reward.
            dayInfo.setTaidou(String.valueOf(perReward.split(",")[0]));
            dayInfos.add(dayInfo);
        } else {

            dayInfo = new WeekInfo.DayInfo();
            dayInfo.setTime(currentTime);
            dayInfo.setTitle(mDataFormat.format(new Date(currentTime)));
            dayInfo.setTitleColor("#888888");
            dayInfo.setRes(R.mipmap.ic_unsign_bg);
            dayInfo.setTaidou(String.valueOf(perReward.split(",")[0]));
            dayInfo.setTcolor(Color.parseColor("#333333"));
            dayInfo.setTbg(R.mipmap.ic_unsign_taudou);
            dayInfos.add(dayInfo);
        }
        //之后六天循环计算
        currentTime =  this.mCurrentTime;
        for (int i = 1; i < 7; i++) {
            // One day is 86,400,000 ms, which fits in an int; adding it to the long time steps to
            // the same clock time on the next day.
            currentTime += (1000 * 60 * 60 * 24);
            dayInfo = new WeekInfo.DayInfo();
            dayInfo.setTime(currentTime);
            dayInfo.setTitle(mDataFormat.format(new Date(currentTime)));
            dayInfo.setTitleColor("#888888");
            dayInfo.setRes(R.mipmap.ic_unsign_bg);
            // Day i reads entry i, so perReward needs at least seven entries or this throws
            // ArrayIndexOutOfBoundsException.
            dayInfo.setTaidou(String.valueOf(perReward.split(",")[i]));
            dayInfo.setTcolor(Color.parseColor("#333333"));
            dayInfo.setTbg(R.mipmap.ic_unsign_taudou);
            dayInfos.add(dayInfo);
        }
        WeekInfo weekInfo = new WeekInfo();
        weekInfo.setmDayInfos(dayInfos);
        mData.add(weekInfo);
        // Replacing mData and then notifying rebuilds the list with exactly one week row.
        notifyDataSetChanged();

    }

    /**
     * 通过星期得到的偏移量(以周一的偏移量为基准)
     */
    public int getOffsetByDay(String day) {
        int offset = 0;
        // Switching on a String throws NullPointerException for null, and any text outside the
        // seven constants gives 0. Example: DAY_TUE gives -1 and DAY_THU gives 4.
        switch (day) {
            case DAY_SUN:
                offset += 1;
                break;
            case DAY_MON:
                offset += 0;
                break;
            case DAY_TUE:
                offset += -1;
                break;
            case DAY_WED:
                offset += -2;
                break;
            case DAY_THU:
                offset += 4;
                break;
            case DAY_FRI:
                offset += 3;
                break;
            case DAY_SAT:
                offset += 2;
                break;
        }
        return offset;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WeekViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_date_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WeekViewHolder weekViewHolder = (WeekViewHolder) holder;
        WeekInfo weekInfo = mData.get(position);
        // Runs over the seven bound columns, so every WeekInfo must hold at least seven DayInfo
        // entries; the title colour must be a string that Color.parseColor accepts.
        for (int i = 0; i < weekViewHolder.itemWeekDayInfo.size(); i++) {
            WeekInfo.DayInfo dayInfo = weekInfo.getmDayInfos().get(i);
            weekViewHolder.itemWeekDayInfo.get(i).setText(dayInfo.getTitle());
            weekViewHolder.itemWeekDayInfo.get(i).setTextColor(Color.parseColor(dayInfo.getTitleColor()));

            // Reward text is prefixed with a plus sign, e.g. 10 shows as +10.
            weekViewHolder.itemTaidouInfo.get(i).setText("+" + dayInfo.getTaidou());
            weekViewHolder.itemTaidouInfo.get(i).setTextColor(dayInfo.getTcolor());
            weekViewHolder.itemTaidouInfo.get(i).setBackgroundResource(dayInfo.getTbg());


            weekViewHolder.itemllBg.get(i).setBackgroundResource(dayInfo.getRes());

        }


    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * ViewHolder
     */
    public class WeekViewHolder extends RecyclerView.ViewHolder {
        @BindViews({R.id.day_01_tv, R.id.day_02_tv, R.id.day_03_tv, R.id.day_04_tv, R.id.day_05_tv, R.id.day_06_tv, R.id.day_07_tv})
        List<TextView> itemWeekDayInfo;

        @BindViews({R.id.tv_taidou1, R.id.tv_taidou2, R.id.tv_taidou3, R.id.tv_taidou4, R.id.tv_taidou5, R.id.tv_taidou6, R.id.tv_taidou7})
        List<TextView> itemTaidouInfo;

        @BindViews({R.id.ll_content1, R.id.ll_content2, R.id.ll_content3, R.id.ll_content4, R.id.ll_content5, R.id.ll_content6, R.id.ll_content7})
        List<LinearLayout> itemllBg;


        public WeekViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
