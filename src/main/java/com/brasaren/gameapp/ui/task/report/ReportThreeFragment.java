/*
 * Shows a second report layout with the member's invite code and an image made from the "url"
 * argument, and snapshots the whole layout into the public bitmap field. newInstance stores the
 * argument, and lazyLoad fills the views before posting the capture to this thread's looper. The
 * capture prefers the drawing cache and otherwise draws the layout into a fresh bitmap.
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
import butterknife.Unbinder;

import com.game.sdk.util.MD5;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.Qrutils;

public class ReportThreeFragment extends BaseFragment {

    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.iv_vcode)
    ImageView mIvVcode;
    @BindView(R.id.cl_main_layout)
    ConstraintLayout mClMainLayout;

    Unbinder unbinder;

    /**
     * Stores the text under "url", the key lazyLoad reads, so build the fragment here or
     * getArguments() comes back empty.
     */
    public static ReportThreeFragment newInstance(String text) {
        ReportThreeFragment homeFragment = new ReportThreeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", text);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    private Handler mHandler;
    /**
     * Set by the posted capture; it remains null until then, and also afterwards when the layout
     * has zero width or height.
     */
    public Bitmap bitmap;

    @Override
    protected int setContentView() {
        return R.layout.fragment_three_report;
    }

    @Override
    protected void lazyLoad() {
        if (!AppLoginControl.getMemId().isEmpty()){
            // Long.parseLong throws NumberFormatException unless the member id is numeric.
            mTvInviteCode.setText("邀请码："+ MD5.createCode(Long.parseLong(AppLoginControl.getMemId())));
        }else{
            // When no member id is present, a placeholder is shown in place of a code.
            mTvInviteCode.setText("邀请码：暂无");
        }
        mIvVcode.setImageBitmap(Qrutils.Create2DCode(getArguments().getString("url")));

        mHandler = new Handler();
        mClMainLayout.setDrawingCacheEnabled(true);
        // The cache is built before posting, so the task can fetch it with getDrawingCache.
        mClMainLayout.buildDrawingCache();

        // A zero delay still defers the task until messages already queued on the looper have run,
        // after lazyLoad returns.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bitmap = mClMainLayout.getDrawingCache();
                // A null cache, from a zero-sized view or one too large to cache, switches to
                // drawing by hand.
                if (bitmap == null) {

                    if (mClMainLayout.getWidth() > 0 && mClMainLayout.getHeight() > 0) {
                        // Four bytes a pixel: a 1080x1920 layout allocates 1080*1920*4 = 8,294,400
                        // bytes.
                        bitmap = Bitmap.createBitmap(mClMainLayout.getWidth(), mClMainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas c = new Canvas(bitmap);
                        // From Honeycomb on, the view is measured exactly at its current size and
                        // laid out again at its own x and y.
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
                            // Before Honeycomb, getX is unavailable, so the view chooses its size
                            // with UNSPECIFIED and is placed at 0,0.
                            mClMainLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0,
                                            View.MeasureSpec.UNSPECIFIED));
                            mClMainLayout.layout(0, 0,
                                    mClMainLayout.getMeasuredWidth(),
                                    mClMainLayout.getMeasuredHeight());
                        }

                        // Paints the view hierarchy onto the bitmap via the canvas.
                        mClMainLayout.draw(c);
                    }

                }
            }
        }, 0);

    }
}
