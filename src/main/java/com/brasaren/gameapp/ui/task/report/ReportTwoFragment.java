/*
 * Shows an invite code and a QR code for the "url" argument, then captures the main layout as an
 * image in the public bitmap field. newInstance puts the URL into the arguments, and lazyLoad
 * reads it back. lazyLoad also fills the invite text from the logged-in member id. It then posts a
 * zero-delay task that takes the layout's drawing cache. If the cache is null, the task draws the
 * layout into a new ARGB_8888 bitmap of the layout's current size.
 */
package com.brasaren.gameapp.ui.task.report;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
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

public class ReportTwoFragment extends BaseFragment {
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.iv_vcode)
    ImageView mIvVcode;
    @BindView(R.id.cl_main_layout)
    ConstraintLayout mClMainLayout;
    Unbinder unbinder;
    private Handler mHandler;
    public Bitmap bitmap;
    /**
     * Stores the URL under the "url" key, which lazyLoad expects when it builds the QR image.
     */
    public static ReportTwoFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        ReportTwoFragment fragment = new ReportTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

        // A non-empty member id must parse as a decimal long, because Long.parseLong throws
        // NumberFormatException otherwise. An empty id shows the placeholder text instead of a
        // generated code.
        if (!AppLoginControl.getMemId().isEmpty()) {
            mTvInviteCode.setText("邀请码：" + MD5.createCode(Long.parseLong(AppLoginControl.getMemId())));
        } else {
            mTvInviteCode.setText("邀请码：暂无");
        }

        mIvVcode.setImageBitmap(Qrutils.Create2DCode(getArguments().getString("url")));

        mHandler = new Handler();
        // The cache is built here, before the task is posted, so that the runnable can read it
        // with getDrawingCache.
        mClMainLayout.setDrawingCacheEnabled(true);
        mClMainLayout.buildDrawingCache();
        // new Handler() binds to the calling thread's looper. With a delay of 0, the capture runs
        // on that thread after the current message finishes.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bitmap = mClMainLayout.getDrawingCache();
                if (null == bitmap) {
                    int width = mClMainLayout.getWidth();
                    int height = mClMainLayout.getHeight();
                    // A layout with zero width or height is skipped, which leaves bitmap null.
                    if (width > 0 && height > 0) {
                        // No drawing cache available: render the layout into a fresh bitmap
                        bitmap = Bitmap.createBitmap(mClMainLayout.getWidth(),
                                mClMainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        // On API 11 and above, the layout is measured with EXACTLY specs at its
                        // current size and laid out at its current x/y. Otherwise it is measured
                        // UNSPECIFIED and placed at the origin.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            mClMainLayout.measure(
                                    View.MeasureSpec
                                            .makeMeasureSpec(mClMainLayout.getWidth(),
                                                    View.MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec(
                                            mClMainLayout.getHeight(),
                                            View.MeasureSpec.EXACTLY));

                            mClMainLayout
                                    .layout((int) mClMainLayout.getX(),
                                            (int) mClMainLayout.getY(),
                                            (int) mClMainLayout.getX()
                                                    + mClMainLayout.getMeasuredWidth(),
                                            (int) mClMainLayout.getY()
                                                    + mClMainLayout.getMeasuredHeight());

                        } else {
                            mClMainLayout.measure(
                                    View.MeasureSpec
                                            .makeMeasureSpec(
                                                    0,
                                                    View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec
                                            .makeMeasureSpec(
                                                    0,
                                                    View.MeasureSpec.UNSPECIFIED));
                            mClMainLayout.layout(0, 0,
                                    mClMainLayout.getMeasuredWidth(),
                                    mClMainLayout.getMeasuredHeight());
                        }
                        // Drawing onto the canvas writes the layout's pixels into the freshly
                        // created bitmap.
                        mClMainLayout.draw(canvas);
                    }
                }
            }
        }, 0);
    }

    /**
     * Layout resource that the base fragment inflates. It must contain the three bound view ids.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_two_report;
    }


}
