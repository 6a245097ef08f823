/*
 * Checks where the start screen sends the user. start() builds the screen, waits until it has
 * started another activity, asserts that it finished, and returns that intent. On a first run it
 * goes to the guide and stores the city's seller id. A failed city reply keeps the default seller.
 * With the first-run flag cleared and a store code saved, it opens the main screen on its home
 * tab.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;
import com.jalmetec.taobaoprogect.entity.Model;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartActivityTest extends ShopTestCase {

	private Intent start() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// peek leaves the intent in place, so the get below can still take it.
		waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		assertTrue(start.isFinishing());
		return shadowOf(start).getNextStartedActivity();
	}

	@Test
	public void firstRunShowsTheGuidePagesWithTheCitysSeller() {
		Intent next = start();
		assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("3950002", context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("sellerid", ""));
		// A non-empty order message shows that the start screen also loaded that text on the way.
		assertTrue(Model.orderMessage.length() > 0);
	}

	@Test
	public void aFailedCityReplyKeepsTheDefaultSeller() {
		// start() is not used here, so the test itself feeds the failing reply to the screen's
		// handler and idles the looper to deliver it.
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.hand.obtainMessage(242, "fail").sendToTarget(); // the server's word when it fails
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SplashActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertEquals("3950002", context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("sellerid", ""));
	}

	@Test
	public void withAStoreChosenItOpensTheHomeTab() {
		// commit() writes synchronously, so both values are in place before the start screen reads
		// them.
		context().getSharedPreferences("share", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
		context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("Storecode", "S001").commit();
		Intent next = start();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertTrue(((RadioButton) main.findViewById(R.id.radio_home)).isChecked());
	}
}
