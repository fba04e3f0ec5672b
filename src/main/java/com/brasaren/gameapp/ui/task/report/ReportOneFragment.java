/*
 * Shows a report page with the member's invite code and an image built from the "url" argument,
 * then captures the whole layout into the public bitmap field. newInstance stores the argument.
 * lazyLoad fills both views and queues the capture on this thread's looper. The capture reads the
 * drawing cache and, if that is null, measures, lays out and draws the layout into a new bitmap by
 * hand.
 */
package com.brasaren.gameapp.ui.task.report;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.game.sdk.util.MD5;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.Qrutils;

public class ReportOneFragment extends BaseFragment {

    @BindView(R.id.iv_vcode)
    ImageView mIvVcode;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.cl_main_layout)
    ConstraintLayout mClMainLayout;

    private Handler mHandler;
    /**
     * Holds the captured layout once the posted task runs; null before that, and also afterwards
     * if the layout had no size.
     */
    public Bitmap bitmap;

    /**
     * lazyLoad reads the "url" key back through getArguments(), so create the fragment through
     * this method or the arguments are missing.
     */
    public static ReportOneFragment newInstance(String text) {
        ReportOneFragment homeFragment = new ReportOneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", text);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_one_report;
    }

    @Override
    protected void lazyLoad() {
        //初始化界面

        if (!AppLoginControl.getMemId().isEmpty()){
            // A non-empty member id must parse as a long, or Long.parseLong throws
            // NumberFormatException; the generated code is appended after the label.
            mTvInviteCode.setText("邀请码："+ MD5.createCode(Long.parseLong(AppLoginControl.getMemId())));
        }else{
            // With no member id, the label shows a placeholder instead of a code.
            mTvInviteCode.setText("邀请码：暂无");
        }
        mIvVcode.setImageBitmap(Qrutils.Create2DCode(getArguments().getString("url")));

        mHandler = new Handler();
        // Enabling and building the cache here lets the posted task read it with getDrawingCache.
        mClMainLayout.setDrawingCacheEnabled(true);
        mClMainLayout.buildDrawingCache();

        // Even with a zero delay, the task is queued behind work already on the looper, so it runs
        // only after lazyLoad returns.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bitmap = mClMainLayout.getDrawingCache();
                // getDrawingCache returns null when the view has no size or the cache can't be
                // built, so the layout is drawn by hand instead.
                if (bitmap == null) {

                    // With zero width or height, nothing is drawn and bitmap stays null.
                    if (mClMainLayout.getWidth() > 0 && mClMainLayout.getHeight() > 0) {
                        // ARGB_8888 takes 4 bytes a pixel, so a 720x1280 layout needs 720*1280*4 =
                        // 3,686,400 bytes.
                        bitmap = Bitmap.createBitmap(mClMainLayout.getWidth(), mClMainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas c = new Canvas(bitmap);
                        // getX and getY exist from Honeycomb on; the view is re-measured at its
                        // current size and laid out at its current position.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                            mClMainLayout.measure(View.MeasureSpec.makeMeasureSpec(mClMainLayout.getWidth(),
                                    View.MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec(mClMainLayout.getHeight(),
                                            View.MeasureSpec.EXACTLY));
                            mClMainLayout.layout((int) mClMainLayout.getX(),
                                    (int) mClMainLayout.getY(),
                                    (int) mClMainLayout.getX() + mClMainLayout.getMeasuredWidth(),
                                    (int) mClMainLayout.getY() + mClMainLayout.getMeasuredHeight());
                        } else {
                            // Older releases let the view pick its own size with UNSPECIFIED and
                            // place it at the origin.
                            mClMainLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0,
                                            View.MeasureSpec.UNSPECIFIED));
                            mClMainLayout.layout(0, 0,
                                    mClMainLayout.getMeasuredWidth(),
                                    mClMainLayout.getMeasuredHeight());
                        }

                        // Renders the laid-out view into the new bitmap through the canvas.
                        mClMainLayout.draw(c);
                    }

                }
            }
        }, 0);

    }

}
