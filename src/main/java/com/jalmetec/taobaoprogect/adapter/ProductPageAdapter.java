/*
 * Pages through a fixed list of views built by the caller. A page's view is added to the pager
 * when needed and removed when the pager drops it.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 商品图片的ViewPager，每页一个已建好的View
 */
public class ProductPageAdapter extends PagerAdapter {

	private List<View> mViews;

	public ProductPageAdapter(Activity activity, List<View> views) {
		mViews = views;
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// The view itself is the page key that instantiateItem returns.
		return view == obj;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViews.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object obj) {
		// Removing the view is required so the same view can be added again later, since a view
		// can have only one parent.
		container.removeView((View) obj);
	}
}
