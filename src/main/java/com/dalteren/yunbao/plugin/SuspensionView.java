/*
 * Implements a floating button that the constructor adds straight to the WindowManager, showing a
 * logo over a background image that keeps rotating. Touches are sorted into taps and drags. A drag
 * starts once the finger moves more than a third of TOUCH_SIZE, then the window follows the raw
 * touch point, and on release its position is saved through SharedUtil. A tap calls the listener
 * while canClick is true. Otherwise it restarts the delayed runnable, which tucks the window
 * partly off screen and sets isHide and canClick for the next ACTION_DOWN to undo. Call destroy()
 * to detach the window and cancel that runnable.
 */
package com.dalteren.yunbao.plugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalteren.yunbao.utils.SharedUtil;
import com.dalteren.yunbao.utils.Utils;

@SuppressLint("ViewConstructor")
public class SuspensionView extends RelativeLayout {

    /**
     * Delay before the tucking runnable fires; starts at 2000 ms and changes only to positive
     * values.
     */
    private int iAutoHideMillis;
    private Handler handler = new Handler();
    private WindowManager wm;
    private WindowManager.LayoutParams wmParams;
    private int screenWidth, screenHeight;
    private Context activity;
    /**
     * Raw screen coordinates of the latest touch, read by updateViewPosition().
     */
    private float x, y;
    /**
     * Side length in pixels of the window and both images; a third of it is the drag threshold.
     */
    private int TOUCH_SIZE;
    /**
     * Finger offset inside the view at ACTION_DOWN, subtracted while dragging so the view does not
     * jump under the finger; reset to 0 on ACTION_UP.
     */
    private float mTouchStartX;
    private float mTouchStartY;
    private onSuspensionViewClickListener listener;
    /**
     * True once the current gesture counts as a drag; cleared on every ACTION_UP.
     */
    private boolean  isScroll;

    /**
     * Picks the case the tucking runnable takes; the default 0 is LEFT.
     */
    private int iDirection;
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private static final int TOP = 3;
    private static final int BUTTOM = 4;
    /**
     * Fraction of TOUCH_SIZE pushed off screen: with TOUCH_SIZE 80, x becomes -56, leaving 24 px
     * visible.
     */
    private static final float COEFFICIENT = 0.7f;
    /**
     * While tucked, canClick is false, so the first gesture only pulls the view back; it can
     * neither drag nor reach the listener.
     */
    private boolean isHide, canClick;

    private ImageView imgBg;

    /**
     * resources needs at least two entries: index 0 is the logo, index 1 the rotating background.
     */
    public SuspensionView(Context context, Drawable[] resources) {
        super(context);
        activity = context;
        TOUCH_SIZE = (int) Utils.px2dip(context, 80);
        wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        wmParams = new WindowManager.LayoutParams();
        //设置window type
        wmParams.type = WindowManager.LayoutParams.LAST_SUB_WINDOW;
        //设置图片格式，效果为背景透明
        wmParams.format = PixelFormat.RGBA_8888;
        //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;   //调整悬浮窗口至左上角
        //设置悬浮窗口长宽数据
        wmParams.height = wmParams.width = TOUCH_SIZE;
        isHide = false;
        canClick = true;
        iAutoHideMillis = 2000;
        //添加悬浮窗口
        wm.addView(this, wmParams);
        ImageView imgLogo = new ImageView(context);
        imgLogo.setBackground(resources[0]);
        imgLogo.setLayoutParams(new LayoutParams(TOUCH_SIZE, TOUCH_SIZE));
        imgLogo.setScaleType(ImageView.ScaleType.FIT_XY);
        imgBg = new ImageView(context);
        imgBg.setBackground(resources[1]);
        imgBg.setLayoutParams(new LayoutParams(TOUCH_SIZE, TOUCH_SIZE));
        imgBg.setScaleType(ImageView.ScaleType.FIT_XY);
        // The pivot is given in pixels, so the image spins around the centre of its TOUCH_SIZE
        // square.
        RotateAnimation mRotate = new RotateAnimation(0, 359, TOUCH_SIZE / 2, TOUCH_SIZE / 2);
        mRotate.setDuration(6 * 1000);//设置动画持续时间
        mRotate.setRepeatCount(Animation.INFINITE);//设置重复次数
        mRotate.setRepeatMode(Animation.INFINITE);
        mRotate.setInterpolator(new LinearInterpolator());//不停顿
        imgBg.startAnimation(mRotate);
        // imgBg is added first so that imgLogo, added after it, draws on top.
        addView(imgBg);
        addView(imgLogo);
    }

    public void setOnSuspensionViewClickListener(onSuspensionViewClickListener listener1) {
        this.listener = listener1;
    }

    /**
     * Because gravity is LEFT|TOP, x and y place the window's top-left corner in screen pixels.
     */
    public void show(int x, int y) {
        wmParams.x = x;
        wmParams.y = y;
        wm.updateViewLayout(this, wmParams);
        autoView();
    }

    /**
     * Zero or negative values are ignored and the previous delay is kept.
     */
    public void setAutoHideMillis(int millis) {
        if (millis > 0) {
            iAutoHideMillis = millis;
            autoView();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Raw coordinates are relative to the screen, while getX/getY are relative to this view.
        x = event.getRawX();
        y = event.getRawY() ;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                // Moves the view back to x = 0 but leaves canClick false, so this tap is not
                // passed to the listener.
                if (isHide) {
                    resetImg();
                    isHide = false;
                }
                // Cancels any pending tuck so the view cannot slide away under the finger.
                handler.removeCallbacks(runnable);
                break;

            case MotionEvent.ACTION_MOVE:
                if (canClick){
                    if (isScroll){
                        updateViewPosition();
                        isScroll = true;
                    }else{
                        // With TOUCH_SIZE 80, 80 / 3 is 26 in integer division, so a drag starts
                        // once either axis moves more than 26 px; smaller moves stay a tap.
                        if (Math.abs(mTouchStartX - event.getX()) > (TOUCH_SIZE / 3) ||
                                Math.abs(mTouchStartY - event.getY()) > (TOUCH_SIZE / 3)) {
                            updateViewPosition();
                            isScroll = true;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (isScroll){
                    autoView();
                    // The position is stored only after a drag, from the values the drag wrote
                    // into wmParams.
                    SharedUtil.put(activity,"suspension_x",wmParams.x);
                    SharedUtil.put(activity,"suspension_y",wmParams.y);
                }else{
                    if (canClick) {
                        if (listener != null) {
                            listener.onSuspensionViewClick(this);
                        }
                    } else {
                        // A tap on a just-restored view restarts the tuck timer instead of
                        // clicking.
                        hide();
                    }
                    // Re-arms clicking so that the next tap reaches the listener.
                    if (!isHide){
                        canClick = true;
                    }
                }
                isScroll = false;
                mTouchStartX = mTouchStartY = 0;
                break;
        }
        return super.onTouchEvent(event);
    }

    // 延时后将悬浮窗部分移出屏幕左侧
    private Runnable runnable = new Runnable() {
        public void run() {
            // Flags are set before moving, so the next ACTION_DOWN knows it must restore the view.
            isHide = true;
            canClick = false;
            switch (iDirection) {
                case LEFT:
                    wmParams.x = - (int) (TOUCH_SIZE * COEFFICIENT );
                    wm.updateViewLayout(SuspensionView.this, wmParams);
                    break;
                case RIGHT:
                    wmParams.x = - (int) (TOUCH_SIZE * COEFFICIENT );
                    wm.updateViewLayout(SuspensionView.this, wmParams);
                    break;
                // TOP and BUTTOM leave the position alone, although the flags above are still set.
                default:
                    break;
            }
        }
    };

    /**
     * Only x is restored; y keeps its current value.
     */
    private void resetImg() {
        wmParams.x = 0;
        wm.updateViewLayout(this, wmParams);
    }

    /**
     * Removing first keeps at most one pending tuck, so repeated calls push the delay back instead
     * of stacking.
     */
    public void hide() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, iAutoHideMillis);
    }

    public void visible() {
        setVisibility(View.VISIBLE);
        autoView();
    }


    /**
     * Snaps to the given edge, records the direction for the runnable, then schedules the tuck.
     */
    private void updateViewPosition(int iDirection) {
        this.iDirection = iDirection;
        switch (iDirection) {
            case LEFT:
                wmParams.x = 0;
                break;
            case RIGHT:
                wmParams.x = screenWidth - TOUCH_SIZE;
                break;
            case TOP:
                wmParams.y = 0;
                break;
            case BUTTOM:
                wmParams.y = screenHeight - TOUCH_SIZE;
                break;
        }
        wm.updateViewLayout(this, wmParams);
        hide();
    }

    private void autoView(){
    }

    /**
     * Example: raw (500, 900), start offset (30, 40), screenHeight 1920 gives x = 470 and y = 900
     * - 40 - 76 = 784.
     */
    private void updateViewPosition() {
        wmParams.x = (int) (x  - mTouchStartX);
        wmParams.y =(int) (y  - mTouchStartY - screenHeight / 25);
        wm.updateViewLayout(this, wmParams);
    }

    /**
     * Receives taps that happen while canClick is true.
     */
    public interface onSuspensionViewClickListener {
        void onSuspensionViewClick(SuspensionView suspensionView);
    }

    /**
     * Cancelling the runnable stops a later tuck from calling updateViewLayout on a view already
     * removed from the WindowManager.
     */
    public void destroy() {
        if (imgBg != null){
            imgBg.clearAnimation();
        }
        clearAnimation();
        removeAllViews();
        wm.removeView(this);
        handler.removeCallbacks(runnable);
    }
}
