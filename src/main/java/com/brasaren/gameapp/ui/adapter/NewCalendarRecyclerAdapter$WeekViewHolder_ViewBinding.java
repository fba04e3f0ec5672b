/*
 * Binds the week-row holder's three lists of seven views each by looking up fixed ids in the
 * inflated row, and clears them on unbind. The constructor runs on the UI thread with the row
 * view. After unbind the holder's lists are null, and a second unbind throws.
 */
package com.brasaren.gameapp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class NewCalendarRecyclerAdapter$WeekViewHolder_ViewBinding<T extends NewCalendarRecyclerAdapter.WeekViewHolder>
        implements Unbinder {
    /**
     * Holds the bound holder until unbind; null marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public NewCalendarRecyclerAdapter$WeekViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // List order matches day positions one to seven, which the adapter reads by index. A
        // missing id makes the lookup fail with the quoted field name in its message.
        target.itemWeekDayInfo = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.day_01_tv, "field 'itemWeekDayInfo'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.day_02_tv, "field 'itemWeekDayInfo'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.day_03_tv, "field 'itemWeekDayInfo'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.day_04_tv, "field 'itemWeekDayInfo'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.day_05_tv, "field 'itemWeekDayInfo'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.day_06_tv, "field 'itemWeekDayInfo'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.day_07_tv, "field 'itemWeekDayInfo'", TextView.class));
        // Reward labels for the seven days, in the same day order as the title list.
        target.itemTaidouInfo = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_taidou1, "field 'itemTaidouInfo'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_taidou2, "field 'itemTaidouInfo'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_taidou3, "field 'itemTaidouInfo'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_taidou4, "field 'itemTaidouInfo'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_taidou5, "field 'itemTaidouInfo'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_taidou6, "field 'itemTaidouInfo'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_taidou7, "field 'itemTaidouInfo'", TextView.class));
        // Per-day container layouts, again in the same day order, so index i refers to one day
        // across all three lists.
        target.itemllBg = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.ll_content1, "field 'itemllBg'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ll_content2, "field 'itemllBg'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ll_content3, "field 'itemllBg'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ll_content4, "field 'itemllBg'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ll_content5, "field 'itemllBg'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ll_content6, "field 'itemllBg'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ll_content7, "field 'itemllBg'", LinearLayout.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the null check and the clearing act on the same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemWeekDayInfo = null;
        target.itemTaidouInfo = null;
        target.itemllBg = null;

        // Nulling the reference makes a repeated unbind throw instead of touching the holder
        // again.
        this.target = null;
    }
}
