/*
 * Sorts list items by canGetCount, highest first, treating null or empty as 0: "5" against ""
 * compares 5 with 0 and returns -1, so "5" goes first. Non-numeric text makes Integer.parseInt
 * throw NumberFormatException.
 */
package com.brasaren.gameapp.util;

import com.brasaren.gameapp.model.RecyclingStatisticalListResBean;

import java.util.Comparator;

public class HighToLowComparator implements Comparator<RecyclingStatisticalListResBean.DataBean.ListBean> {

    @Override
    public int compare(RecyclingStatisticalListResBean.DataBean.ListBean o1, RecyclingStatisticalListResBean.DataBean.ListBean o2) {
        int e1num = (o1.getCanGetCount() == null || "".equals(o1.getCanGetCount())) ? 0 : Integer.parseInt(o1.getCanGetCount());
        int e2num = (o2.getCanGetCount() == null || "".equals(o2.getCanGetCount())) ? 0 : Integer.parseInt(o2.getCanGetCount());

        if (e1num > e2num) {
            return -1;
        } else if (e1num < e2num) {
            return 1;
        } else {
            return 0;//相等为0
        }
    }

}
