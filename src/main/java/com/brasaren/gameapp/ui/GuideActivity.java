/*
 * Guide screen that pages through the children of a ViewFlipper in response to horizontal flings.
 * Touches reaching the activity go to a GestureDetector built in initData. Its fling handler picks
 * slide animations and moves forward or back within the first three children. The back key is
 * swallowed, and the Butter Knife binding is released in onDestroy.
 */
package com.brasaren.gameapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;

public class GuideActivity extends ImmerseActivity {
    @BindView(R.id.vf)
    ViewFlipper flipper;
    private Unbinder unbinder;
    private GestureDetector detector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Kept so that onDestroy can release the bound flipper.
        unbinder = ButterKnife.bind(this);
        initData();
        setupUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initData() {
        detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                //向左滑
                if (e1.getX() - e2.getX() > 120) {
                    // Reached when the fling ends more than 120 pixels left of where it began: e1
                    // at 500 and e2 at 300 give 200.
                    flipper.setInAnimation(GuideActivity.this, R.anim.push_left_in);
                    flipper.setOutAnimation(GuideActivity.this, R.anim.push_left_out);
                    // Stops at index 2, so swiping reaches at most three children.
                    if (flipper.getDisplayedChild() < 2) {
                        flipper.showNext();
                    }
                }
                //向右滑
                else if (e1.getX() - e2.getX() < -120) {
                    flipper.setInAnimation(GuideActivity.this, R.anim.push_right_in);
                    flipper.setOutAnimation(GuideActivity.this, R.anim.push_right_out);
                    // Stops at index 0, so a right swipe on the first child only sets the
                    // animations.
                    if (flipper.getDisplayedChild() > 0) {
                        flipper.showPrevious();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (detector != null) {
            // detector is set by initData during onCreate, so the else branch covers only touches
            // before that.
            return detector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, GuideActivity.class);
        context.startActivity(starter);
    }


    private void setupUI() {

    }

    /**
     * Empty and without a call to super, so the back key does not close the guide.
     */
    @Override
    public void onBackPressed() {


    }
}
