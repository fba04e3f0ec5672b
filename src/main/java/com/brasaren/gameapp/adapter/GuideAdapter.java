/*
 * Pages through a fixed list of ImageViews, one per page, adding the view for a position to the
 * pager when the page is created and removing it when the page is destroyed.
 */
package com.brasaren.gameapp.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class GuideAdapter extends PagerAdapter {
	private ArrayList<ImageView> mImageViewList;

	public GuideAdapter(ArrayList<ImageView> imageViewList) {
		mImageViewList = imageViewList;
	}

	@Override
	public int getCount() {
		return mImageViewList.size();
	}


	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same ImageView instance is reused whenever its page is recreated; removing it in
		// destroyItem is what lets it be added to the container again.
		ImageView imageView = mImageViewList.get(position);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		return imageView;
	}

	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
