/*
 * Full-size overlay for a web view that shows either a centred animated loading image or an error
 * panel with a message and a refresh button. The constructor builds one container holding both
 * panels, and showLoading and showError switch which panel is visible and whether the backdrop is
 * transparent or white. The refresh button's listener receives this view and can reach the owning
 * WebViewWrapper through the static getWrapper.
 */
package com.obtaria.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xyxsdk.core.RefreshClickListener;
import xyxsdk.util.SdkUtils;

public class ViewWebLoading extends RelativeLayout {
    public RelativeLayout container;
    public LinearLayout gifContainer;
    public GifView gifView;
    public LinearLayout errorContainer;
    public WebViewWrapper wrapper;
    public Context context;

    public ViewWebLoading(WebViewWrapper wrapperView) {
        super(wrapperView.getContext());
        this.wrapper = wrapperView;
        context = wrapperView.getContext();
        double gifMargin = context.getResources().getDisplayMetrics().heightPixels * 0.333;
        // 获取状态栏高度，取不到时按 50 像素计
        Context viewContext = getContext();
        // Stays at 50 when the lookup throws; getDimensionPixelSize throws
        // Resources.NotFoundException if getIdentifier returned 0.
        int statusBarHeight = 50;
        try {
            int resourceId = viewContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = viewContext.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
        }
        gifMargin = gifMargin - statusBarHeight;

        SdkUtils.dip2px(context.getApplicationContext(), 20);
        RelativeLayout.LayoutParams lp;
        // Both panels are children of this one container, so its background colour acts as the
        // backdrop for whichever panel is shown.
        container = new RelativeLayout(context);
        gifContainer = new LinearLayout(context);
        gifContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        gifContainer.setOrientation(LinearLayout.VERTICAL);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.setMargins(0, (int) (gifMargin), 0, 0);
        container.addView(gifContainer, lp);
        gifView = new GifView(context);
        // Resource ids are obtained from SdkUtils by type and name, not through generated R
        // constants.
        int gifId = SdkUtils.getResourceId(context.getApplicationContext(),"raw", "xyx_loading1");
        gifContainer.addView(gifView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gifView.setMovieResource(gifId);
        
        errorContainer = new LinearLayout(context);
        errorContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        errorContainer.setOrientation(LinearLayout.VERTICAL);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The error panel uses a fixed 175 dp top offset, independent of the screen-height margin
        // used for the loading image.
        lp.setMargins(0, SdkUtils.dip2px(context.getApplicationContext(),175), 0, 0);
        container.addView(errorContainer, lp);
        ImageView errorImage = new ImageView(context);
        int errorImageRes = SdkUtils.getResourceId(context.getApplicationContext(),"drawable", "xyx_web_error1");
        errorImage.setImageResource(errorImageRes);
        errorContainer.addView(errorImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView errorText = new TextView(context);
        errorText.setText("网络不给力，请检查网络后刷新");
        errorText.setTextSize(13);
        errorText.setTextColor(Color.parseColor("#999999"));
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.setMargins(0, SdkUtils.dip2px(context.getApplicationContext(),12), 0, 0);
        errorContainer.addView(errorText, llp);

        // Button size is given in dp and converted to pixels, so it scales with screen density.
        int refBtnHeight = SdkUtils.dip2px(context.getApplicationContext(),38);
        int refBtnWidth = SdkUtils.dip2px(context.getApplicationContext(),124);
        TextView refreshBtn = new TextView(context);
        refreshBtn.setText("立即刷新");
        refreshBtn.setTextSize(12);
        refreshBtn.setTextColor(Color.parseColor("#999999"));
        refreshBtn.setGravity(Gravity.CENTER);
        int bgId = SdkUtils.getResourceId(context.getApplicationContext(),"drawable", "xyx_web_refresh_btn");
        refreshBtn.setBackgroundResource(bgId);
        llp = new LinearLayout.LayoutParams(refBtnWidth, refBtnHeight);
        llp.setMargins(0, SdkUtils.dip2px(context.getApplicationContext(),28), 0, 0);
        errorContainer.addView(refreshBtn, llp);

        // The listener is given this view, not the wrapper, and reaches the wrapper through
        // getWrapper.
        refreshBtn.setOnClickListener(new RefreshClickListener(this));
        // The container fills the overlay so the white background set in showError covers the
        // whole web view beneath.
        addView(container, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Static accessor for the wrapper this overlay belongs to.
     */
    public static WebViewWrapper getWrapper(ViewWebLoading loading) {
        return loading.wrapper;
    }

    /**
     * A transparent backdrop lets the page behind show around the animation; the error panel is
     * set to GONE so it takes no space.
     */
    public void showLoading() {
        setVisibility(View.VISIBLE);
        container.setBackgroundColor(Color.TRANSPARENT);
        gifContainer.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);
    }

    /**
     * A white backdrop hides the page content behind the error panel; neither this method nor
     * showLoading sets the overlay itself to GONE.
     */
    public void showError() {
        setVisibility(View.VISIBLE);
        container.setBackgroundColor(Color.WHITE);
        gifContainer.setVisibility(View.GONE);
        gifView.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
    }
}
