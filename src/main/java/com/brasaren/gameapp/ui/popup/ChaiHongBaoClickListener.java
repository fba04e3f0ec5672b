/*
 * Holds a ChaiHongBaoPopup together with seven of its views, and on each click hands the popup all
 * of them plus the clicked view, so the click logic lives in the popup's onChaiHongBaoClick.
 */
package com.brasaren.gameapp.ui.popup;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ChaiHongBaoClickListener implements View.OnClickListener {
    private final ChaiHongBaoPopup popup;
    private final TextView titleView;
    private final ImageView imageView;
    private final TextView firstTextView;
    private final TextView secondTextView;
    private final TextView thirdTextView;
    private final ConstraintLayout layout;
    private final ImageView closeView;
    /**
     * References are stored exactly as passed, with no null checks, and are fixed for the
     * listener's lifetime.
     */
    public ChaiHongBaoClickListener(ChaiHongBaoPopup popup, TextView titleView, ImageView imageView, TextView firstTextView, TextView secondTextView, TextView thirdTextView, ConstraintLayout layout, ImageView closeView){
        this.popup=popup;
        this.titleView=titleView;
        this.imageView=imageView;
        this.firstTextView=firstTextView;
        this.secondTextView=secondTextView;
        this.thirdTextView=thirdTextView;
        this.layout=layout;
        this.closeView=closeView;
    }

    @Override
    public final void onClick(View view) {
        // The captured views are passed in constructor order, followed by the view that was
        // clicked.
        popup.onChaiHongBaoClick(titleView,imageView,firstTextView,secondTextView, thirdTextView,layout,closeView,view);
    }
}
