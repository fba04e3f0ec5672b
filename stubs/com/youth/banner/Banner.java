// Stand-in for the youth banner library (not served by any registry): written from this project's
// calls; a ViewPager of ImageViews filled through the given ImageLoader, one page per item, turning to
// the next page every few seconds while shown; a click on a page tells the listener its position.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final int DELAY_TIME = 2000;

    private final ViewPager viewPager;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private boolean playing;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (playing && count > 1) {
                // Past the last page this wraps to page 0 with setCurrentItem, so the pager
                // scrolls back across every page; youth banner instead keeps an extra copy page at
                // each end and keeps scrolling forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    /** Accepted; this stand-in draws no indicator or title bar. */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    /** Accepted; this stand-in draws no indicator. */
    public Banner setIndicatorGravity(int type) {
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Touches never pause play in this stub, unlike youth banner, which stops autoplay on a press
     * and starts it again on release.
     */
    public Banner start() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = imageLoader.createImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                imageLoader.displayImage(getContext(), images.get(position), imageView);
                imageView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                });
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(autoPlay);
        playing = true;
        postDelayed(autoPlay, DELAY_TIME);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        playing = false;
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
