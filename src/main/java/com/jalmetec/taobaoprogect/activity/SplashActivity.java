/*
 * Shows the guide pages in a ViewPager. Three fragments are built once with this activity, and the
 * adapter hands them out by position.
 */
package com.jalmetec.taobaoprogect.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.fragment.MyFragmentone;
import com.jalmetec.taobaoprogect.fragment.MyFragmentthree;
import com.jalmetec.taobaoprogect.fragment.MyFragmenttwo;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一次运行时的引导页，最后一页的按钮进入应用
 */
public class SplashActivity extends FragmentActivity {

	private ViewPager mViewPager;
	/**
	 * Fixed order of the pages. getItem and getCount read this list, so its size is the page
	 * count.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		mFragments.add(new MyFragmentone(this));
		mFragments.add(new MyFragmenttwo(this));
		mFragments.add(new MyFragmentthree(this));
		mViewPager = (ViewPager) findViewById(R.id.MyViewPager);
		// FragmentPagerAdapter keeps the fragments it has created in the fragment manager and
		// calls getItem only for a position it has not made yet.
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}

			@Override
			public int getCount() {
				return mFragments.size();
			}
		});
	}
}
