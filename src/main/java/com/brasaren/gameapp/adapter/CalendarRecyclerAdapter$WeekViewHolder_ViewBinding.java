/*
 * Connects the three view lists of CalendarRecyclerAdapter.WeekViewHolder to its row layout: seven
 * day labels, seven reward labels and seven background containers. The constructor builds each
 * list from id lookups. Unbind clears the lists and the target, so a second unbind throws.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class CalendarRecyclerAdapter$WeekViewHolder_ViewBinding<T extends CalendarRecyclerAdapter.WeekViewHolder> implements Unbinder {
  protected T target;


  @UiThread
  public CalendarRecyclerAdapter$WeekViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // List order follows the ids, day_01 to day_07. onBindViewHolder writes day i of a week into
    // element i, so reordering these ids would move days to other columns.
    target.itemWeekDayInfo = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.day_01_tv, "field 'itemWeekDayInfo'", TextView.class), Utils.findRequiredViewAsType(source, R.id.day_02_tv, "field 'itemWeekDayInfo'", TextView.class), Utils.findRequiredViewAsType(source, R.id.day_03_tv, "field 'itemWeekDayInfo'", TextView.class), Utils.findRequiredViewAsType(source, R.id.day_04_tv, "field 'itemWeekDayInfo'", TextView.class), Utils.findRequiredViewAsType(source, R.id.day_05_tv, "field 'itemWeekDayInfo'", TextView.class), Utils.findRequiredViewAsType(source, R.id.day_06_tv, "field 'itemWeekDayInfo'", TextView.class), Utils.findRequiredViewAsType(source, R.id.day_07_tv, "field 'itemWeekDayInfo'", TextView.class));
    // Reward labels tv_taidou1 to tv_taidou7 use the same order as the day labels, so entry i
    // shows the reward of the same day as day label i.
    target.itemTaidouInfo = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.tv_taidou1, "field 'itemTaidouInfo'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_taidou2, "field 'itemTaidouInfo'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_taidou3, "field 'itemTaidouInfo'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_taidou4, "field 'itemTaidouInfo'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_taidou5, "field 'itemTaidouInfo'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_taidou6, "field 'itemTaidouInfo'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_taidou7, "field 'itemTaidouInfo'", TextView.class));
    // Background containers ll_content1 to ll_content7 follow the same order. Every lookup throws,
    // naming the quoted field, if its id is missing from the layout or holds another view type.
    target.itemllBg = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.ll_content1, "field 'itemllBg'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_content2, "field 'itemllBg'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_content3, "field 'itemllBg'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_content4, "field 'itemllBg'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_content5, "field 'itemllBg'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_content6, "field 'itemllBg'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_content7, "field 'itemllBg'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemWeekDayInfo = null;
    target.itemTaidouInfo = null;
    target.itemllBg = null;

    this.target = null;
  }
}
