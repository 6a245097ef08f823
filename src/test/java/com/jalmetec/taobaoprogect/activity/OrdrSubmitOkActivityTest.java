/*
 * Builds a main screen on its cart tab for user 10001, then the placed-order screen with an order
 * number and price in its intent. The tests check the values shown, that continue shopping
 * finishes the screen and sends the main screen back to home, and that viewing the order starts
 * the order list with type 0.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;
import com.jalmetec.taobaoprogect.entity.Model;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The placed-order screen as the checkout opens it, over the main screen's cart tab. */
public class OrdrSubmitOkActivityTest extends ShopTestCase {

	/**
	 * Kept in a field because the continue test reads the main screen's home radio after the
	 * placed-order screen has acted on it.
	 */
	private MainActivity main;
	private OrdrSubmitOkActivity ok;

	private void open() {
		Model.userId = "10001";
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.radio_cart)).performClick();
		// Every reply the cart tab started is awaited here, so none of them can arrive during a
		// test.
		waitForReplies();
		Intent intent = new Intent(main, OrdrSubmitOkActivity.class);
		intent.putExtra("orderNo", "SO202503150007");
		intent.putExtra("ActualPrice", "91.70");
		ok = Robolectric.buildActivity(OrdrSubmitOkActivity.class, intent).setup().get();
	}

	@Test
	public void continueShoppingShowsTheOrderAndGoesBackToTheHomeTab() {
		open();
		assertEquals("SO202503150007", ((TextView) ok.findViewById(R.id.orderid_value_text)).getText().toString());
		// The price extra is shown as given, with a full-width yen sign in front.
		assertEquals("￥91.70", ((TextView) ok.findViewById(R.id.paymoney_value_text)).getText().toString());
		assertEquals("货到付款", ((TextView) ok.findViewById(R.id.paytype_value_text)).getText().toString());
		ok.findViewById(R.id.continue_shoping_text).performClick();
		// The switch to home reaches the main screen only after the click returns, so its radio is
		// polled.
		waitFor(() -> ((RadioButton) main.findViewById(R.id.radio_home)).isChecked());
		assertTrue(ok.isFinishing());
	}

	@Test
	public void seeTheOrderOpensTheOrderList() {
		open();
		ok.findViewById(R.id.to_ordr_detail_text).performClick();
		Intent next = shadowOf(ok).getNextStartedActivity();
		assertEquals(OrderShowActivity.class.getName(), next.getComponent().getClassName());
		// Type 0 is the value that makes back signal the main screen, as OrderShowActivityTest
		// checks.
		assertEquals(0, next.getIntExtra("type", -1));
		assertTrue(ok.isFinishing());
	}
}
