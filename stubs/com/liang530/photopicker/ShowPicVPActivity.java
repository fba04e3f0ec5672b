// Stand-in for the com.liang530 helper library (not served by any registry): written from this project's calls; a full-screen picture viewer that pages through a list of image URLs (or local paths) from a given index; a tap closes it.
package com.liang530.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ShowPicVPActivity extends Activity {

    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_LOCAL = "isLocal";

    public static void start(Context context, ArrayList<String> urls, int position, boolean isLocal) {
        Intent starter = new Intent(context, ShowPicVPActivity.class);
        starter.putStringArrayListExtra(EXTRA_URLS, urls);
        starter.putExtra(EXTRA_POSITION, position);
        starter.putExtra(EXTRA_LOCAL, isLocal);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        final ArrayList<String> pictures = urls == null ? new ArrayList<String>() : urls;
        final boolean isLocal = getIntent().getBooleanExtra(EXTRA_LOCAL, false);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                String picture = pictures.get(index);
                if (isLocal) {
                    Glide.with(ShowPicVPActivity.this).load(new File(picture)).into(imageView);
                } else {
                    Glide.with(ShowPicVPActivity.this).load(picture).into(imageView);
                }
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(viewPager);
        if (position >= 0 && position < pictures.size()) {
            viewPager.setCurrentItem(position);
        }
    }
}
