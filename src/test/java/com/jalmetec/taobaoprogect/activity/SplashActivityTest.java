/*
 * Checks the first-run guide. Its pager holds three pages, and the enter button shows on the last
 * one. Pressing it starts the store picker with "sign" set to true and finishes the guide. A
 * recreated guide still shows its page.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends ShopTestCase {

	@Test
	public void swipingToTheLastGuidePageEntersTheStorePicker() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ViewPager pager = (ViewPager) splash.findViewById(R.id.MyViewPager);
		assertEquals(3, pager.getAdapter().getCount());
		// Pages are stepped one at a time, with an idle after each, so every page change is
		// handled before the next, as a swipe would be.
		for (int page = 1; page < 3; page++) {
			pager.setCurrentItem(page);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View enter = splash.findViewById(R.id.MyLoginBtn);
		assertTrue(enter.isShown());
		enter.performClick();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(CommunityMain.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getExtras().getBoolean("sign"));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aRotationBringsBackTheGuidePage() {
		// recreate() destroys and rebuilds the activity as a rotation does; the idle lets the
		// rebuilt page attach before its layout is checked.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.findViewById(R.id.Fragment01Linear).isShown());
	}
}
