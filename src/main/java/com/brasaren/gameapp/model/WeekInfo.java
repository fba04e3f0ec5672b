/*
 * Holds a list of DayInfo entries, each describing one day: a signed flag, title, taidou text,
 * time, and several colour and resource values. The classes only store and return values; nothing
 * here fills or orders the list or checks that the entries agree with each other.
 */
package com.brasaren.gameapp.model;

import java.util.List;

public class WeekInfo {
    /**
     * Stays null until setmDayInfos is called. The getter returns this same list, so changes made
     * through it affect this WeekInfo.
     */
    private List<DayInfo> mDayInfos;

    public List<DayInfo> getmDayInfos() {
        return mDayInfos;
    }

    public void setmDayInfos(List<DayInfo> mDayInfos) {
        this.mDayInfos = mDayInfos;
    }

    public static class DayInfo {
        /**
         * Read with isSigned and written with setSigned, the accessor pair for a boolean property
         * named signed.
         */
        private boolean isSigned;
        private String title;
        private int res;

        /**
         * tcolor is an int and titleColor is a String. They are separate fields, so setting one
         * leaves the other unchanged.
         */
        private int   tcolor;

        public boolean isSigned() {
            return isSigned;
        }

        public void setSigned(boolean signed) {
            isSigned = signed;
        }

        private int tbg;

        public String getTitleColor()
        {
            return titleColor;
        }

        public void setTitleColor(String titleColor)
        {
            this.titleColor = titleColor;
        }

        private String titleColor;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        private long   time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTaidou() {
            return taidou;
        }

        public void setTaidou(String taidou) {
            this.taidou = taidou;
        }

        private String taidou;

        public int getRes() {
            return res;
        }

        public void setRes(int res) {
            this.res = res;
        }

        public int getTcolor() {
            return tcolor;
        }

        public void setTcolor(int tcolor) {
            this.tcolor = tcolor;
        }

        public int getTbg() {
            return tbg;
        }

        public void setTbg(int tbg) {
            this.tbg = tbg;
        }
    }

}
