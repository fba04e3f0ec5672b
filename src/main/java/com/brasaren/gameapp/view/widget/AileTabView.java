package com.brasaren.gameapp.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar of the main screen. Tabs are added by title and share the width equally.
 * A tap, or setCurrentTab, selects a tab: its title switches to the selected look and the
 * listener hears the new position.
 */
public class AileTabView extends LinearLayout {
    private static final int NORMAL_COLOR = Color.parseColor("#999999");
    private static final int SELECTED_COLOR = Color.parseColor("#3F8CFF");

    private final List<TextView> tabs = new ArrayList<>();
    private int currentTab = -1;
    private OnTabSelectListener onTabSelectListener;

    public AileTabView(Context context) {
        this(context, null);
    }

    public AileTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Adds a tab at the end.
     */
    public void addTab(String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tab.setPadding(0, pad, 0, pad);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
        final int position = tabs.size() - 1;
        tab.setOnClickListener(v -> setCurrentTab(position));
        show(tab, position == currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    /**
     * Selects the tab at position; the listener is told only when the selection changes.
     */
    public void setCurrentTab(int position) {
        if (position < 0 || position >= tabs.size() || position == currentTab) {
            return;
        }
        currentTab = position;
        for (int i = 0; i < tabs.size(); i++) {
            show(tabs.get(i), i == position);
        }
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelect(position);
        }
    }

    private static void show(TextView tab, boolean selected) {
        tab.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }
}
