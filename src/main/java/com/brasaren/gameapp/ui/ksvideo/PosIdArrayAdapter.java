/*
 * Adapter for a spinner-style dropdown that highlights one row: setSelectedPos stores the chosen
 * index, and getDropDownView lets the base adapter build or reuse each row and then styles it. The
 * selected row is dark and fake-bold, and every other row is grey and regular.
 */
package com.brasaren.gameapp.ui.ksvideo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class PosIdArrayAdapter extends ArrayAdapter {
    /**
     * Starts at 0, so the first row is highlighted until a position is set.
     */
    private int selectedPos;

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public PosIdArrayAdapter(@NonNull Context context, int resource, @NonNull Object[] objects) {
        super(context, resource, objects);
    }

    public PosIdArrayAdapter(@NonNull Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View dropDownView = super.getDropDownView(position, convertView, parent);
        // The row layout passed to the constructor must have a TextView as its root, or this cast
        // fails.
        TextView textView = (TextView) dropDownView;
        if (selectedPos == position) {
            textView.setTextColor(0xFF373741);
            textView.getPaint().setFakeBoldText(true);
        } else {
            textView.setTextColor(0xFF6D6D6D);
            textView.getPaint().setFakeBoldText(false);
        }
        return dropDownView;
    }
}
