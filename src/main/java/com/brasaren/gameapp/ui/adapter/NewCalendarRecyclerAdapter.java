/*
 * Builds and shows a seven-day sign-in strip starting from today. setData can supply weeks
 * directly, while setCurrentTime and updateTime rebuild a single week from a task model.
 * Day-of-month titles come from today's local date formatted in GMT, and each day's reward comes
 * from a comma-separated list. Today's cell is styled as signed when the model's increase value is
 * zero. onBindViewHolder writes each day's title, reward, colour and background into the seven
 * views bound by WeekViewHolder.
 */
package com.brasaren.gameapp.ui.adapter;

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

public class NewCalendarRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One WeekInfo per row. Each needs at least seven DayInfo entries because binding reads seven
     * by index; null shows no rows.
     */
    private List<WeekInfo> mData;
    private Context mContext;
    private SimpleDateFormat mDataFormat;
    private Calendar mCalendar;
    /**
     * Milliseconds already shifted by the device offset, for the first day shown.
     */
    private long mCurrentTime;
    public static final String DAY_MON = "周一";
    public static final String DAY_TUE = "周二";
    public static final String DAY_WED = "周三";
    public static final String DAY_THU = "周四";

    public static final String DAY_FRI = "周五";
    public static final String DAY_SAT = "周六";
    public static final String DAY_SUN = "周日";

    /**
     * Static, but each constructor reassigns it to the same Monday-to-Sunday array; its length of
     * seven sets how many days are built.
     */
    public static String[] DAY_OF_WEEK;

    @SuppressLint("SimpleDateFormat")
    public NewCalendarRecyclerAdapter(Context context) {
        mContext = context;
        String[] weekDays = {DAY_MON, DAY_TUE, DAY_WED, DAY_THU, DAY_FRI, DAY_SAT, DAY_SUN};
        DAY_OF_WEEK = weekDays;
        // Two-digit day of month. The GMT zone matches the pre-shifted time, so the digits are the
        // local date.
        mDataFormat = new SimpleDateFormat("dd");
        mDataFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    }

    public void setData(List<WeekInfo> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Sets increase to "0" on the passed model, which draws today's cell as signed, then rebuilds
     * the week.
     */
    public void updateTime(TaskListModel questBean) {
        questBean.setIncrease("0");
        setCurrentTime(questBean);
    }

    public void setCurrentTime(TaskListModel questBean) {
        // Adds the device's current UTC offset and then formats in GMT, so titles show local dates.
        // getOffset includes daylight saving time.
        long now = System.currentTimeMillis();
        setCurrentTime(now + TimeZone.getDefault().getOffset(now), questBean);
    }

    /**
     * Returns without touching the list when the model or its quest extension is null. Otherwise
     * it replaces mData with one new week and refreshes.
     */
    private void setCurrentTime(long currentTime, TaskListModel questBean) {
        if (questBean == null || questBean.getQuestExt() == null) {
            return;
        }
        mCurrentTime = currentTime;
        mData = new ArrayList<>();
        mCalendar.setTime(new Date(mCurrentTime));
        String reward = questBean.getQuestExt().getPerReward();

        int dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
        int offset = getOffsetByDay(DAY_OF_WEEK[0]);
        /**
         * init first week data
         */
        List<WeekInfo.DayInfo> days = new ArrayList<>();
        long firstWeekStartTime = mCurrentTime;
        // The reward string needs at least seven comma-separated entries, and entry i goes to day
        // i. "5,10,15,20,25,30,50" puts 5 on today and 50 on the seventh day.
        String[] rewards = reward.split(",");
        //解析太豆数据
        if (Integer.parseInt(questBean.getIncrease()) == 0) {
            //判断当天是否已经签到
            WeekInfo.DayInfo dayInfo = new WeekInfo.DayInfo();
            dayInfo.setTime(mCurrentTime);
            dayInfo.setTitle(mDataFormat.format(new Date(mCurrentTime)));
            dayInfo.setSigned(true);
            dayInfo.setTcolor(Color.parseColor("#ffffff"));
            dayInfo.setTbg(R.drawable.new_sign_bg_icon);
            dayInfo.setTaidou(String.valueOf(rewards[0]));
            days.add(dayInfo);

        } else {
            WeekInfo.DayInfo dayInfo = new WeekInfo.DayInfo();
            dayInfo.setTime(mCurrentTime);
            dayInfo.setTitle(mDataFormat.format(new Date(mCurrentTime)));
            dayInfo.setTaidou(String.valueOf(rewards[0]));
            dayInfo.setTcolor(Color.parseColor("#50BAFE"));
            dayInfo.setTbg(R.drawable.new_unsign_bg_icon);
            days.add(dayInfo);
        }

        // Adds the six following days by stepping one fixed 24-hour interval each. The time is
        // already shifted and formatted in GMT, so daylight-saving changes don't skip or repeat a
        // title.
        for (int i = 0; i < DAY_OF_WEEK.length - 1; i++) {
            firstWeekStartTime += 24 * 3600 * 1000;
            WeekInfo.DayInfo dayInfo = new WeekInfo.DayInfo();
            dayInfo.setTime(firstWeekStartTime);
            dayInfo.setTitle(mDataFormat.format(new Date(firstWeekStartTime)));
            dayInfo.setTaidou(String.valueOf(rewards[i + 1]));
            dayInfo.setTcolor(Color.parseColor("#50BAFE"));
            dayInfo.setTbg(R.drawable.new_unsign_bg_icon);
            days.add(dayInfo);
        }

        WeekInfo weekInfo = new WeekInfo();
        weekInfo.setmDayInfos(days);
        mData.add(weekInfo);
        notifyDataSetChanged();
    }

    /**
     * Maps a weekday label to an integer through a string switch. A label outside the seven cases
     * gives 0.
     */
    public int getOffsetByDay(String day) {

        int offset = 0;
        switch (day) {
            case DAY_SUN:
                offset = 1;
                break;
            case DAY_MON:
                offset = 0;
                break;
            case DAY_TUE:
                offset = -1;
                break;
            case DAY_WED:
                offset = -2;
                break;
            case DAY_THU:
                offset = 4;
                break;
            case DAY_FRI:
                offset = 3;
                break;
            case DAY_SAT:
                offset = 2;
                break;
        }
        return offset;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates the single row layout; the view-type argument is not consulted because every
        // row looks the same.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_date_sign_new, viewGroup, false);
        return new WeekViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WeekViewHolder weekViewHolder = (WeekViewHolder) holder;
        WeekInfo weekInfo = mData.get(position);
        // Loops over the seven bound day views, so the week's DayInfo list must be at least that
        // long.
        for (int i = 0; i < weekViewHolder.itemWeekDayInfo.size(); i++) {
            WeekInfo.DayInfo dayInfo = weekInfo.getmDayInfos().get(i);
            // Drops a leading zero from the day of month, so "05" shows as "第5天" and "15" as
            // "第15天".
            weekViewHolder.itemWeekDayInfo.get(i).setText("第"+(dayInfo.getTitle().startsWith("0")?dayInfo.getTitle().substring(1):dayInfo.getTitle())+"天"+"");
            weekViewHolder.itemTaidouInfo.get(i).setText("+"+dayInfo.getTaidou());
            weekViewHolder.itemTaidouInfo.get(i).setTextColor(dayInfo.getTcolor());
            // Colour and background come from the DayInfo, so signed and unsigned days differ only
            // by what setCurrentTime stored.
            weekViewHolder.itemTaidouInfo.get(i).setBackgroundResource(dayInfo.getTbg());
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Non-static holder whose three lists are filled by the generated ButterKnife binding class.
     */
    public class WeekViewHolder extends RecyclerView.ViewHolder {
        @BindViews({R.id.day_01_tv, R.id.day_02_tv,
                R.id.day_03_tv, R.id.day_04_tv, R.id.day_05_tv,
                R.id.day_06_tv, R.id.day_07_tv})
        List<TextView> itemWeekDayInfo;

        @BindViews({R.id.tv_taidou1, R.id.tv_taidou2,
                R.id.tv_taidou3, R.id.tv_taidou4, R.id.tv_taidou5,
                R.id.tv_taidou6, R.id.tv_taidou7})
        List<TextView> itemTaidouInfo;

        @BindViews({R.id.ll_content1, R.id.ll_content2,
                R.id.ll_content3, R.id.ll_content4, R.id.ll_content5,
                R.id.ll_content6, R.id.ll_content7})
        List<LinearLayout> itemllBg;
        public WeekViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the lists in the order of the id arrays above; binding reads them by that
            // index.
            ButterKnife.bind(this, itemView);
        }
    }
}
