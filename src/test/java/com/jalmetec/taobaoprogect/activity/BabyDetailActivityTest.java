/*
 * Opens the graphic detail screen from the product page's promotion button and waits for its item
 * to load. It checks the HTML handed to the WebView, that the add-to-cart pop-up appears, and that
 * the back button starts MainActivity with type 1.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BabyDetailActivityTest extends ShopTestCase {

	@Test
	public void theGraphicDetailShowsTheItemsHtmlAndItsPopUp() {
		BabyActivity baby = BabyActivityTest.open(BabyActivityTest.APPLE_5);
		baby.findViewById(R.id.pd_promotionBtn).performClick();
		BabyDetailActivity detail = Robolectric.buildActivity(BabyDetailActivity.class,
				shadowOf(baby).getNextStartedActivity()).setup().get();
		waitFor(() -> detail.findViewById(R.id.put_in_tv).getVisibility() == View.VISIBLE);
		// Reads the data passed to loadDataWithBaseURL; the test only checks that text and does
		// not render the page.
		String html = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("烟台栖霞红富士"));

		detail.findViewById(R.id.put_in_tv).performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

		detail.findViewById(R.id.iv_refresh).performClick();
		Intent main = shadowOf(detail).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(1, main.getIntExtra("type", 0));
	}
}
