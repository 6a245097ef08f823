/*
 * Tests the main screen's tabs and its static handler. shown returns the one fragment not hidden
 * and fails if there are two. tab clicks a radio button and waits for the expected page type. The
 * tests check that each tab shows its page and that home keeps the same fragment instance. They
 * also check that handler messages sent as other screens do select the right page, and that
 * replies arriving after the screen is destroyed are dropped without failing.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.ListView;
import android.widget.RadioButton;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;
import com.jalmetec.taobaoprogect.cart.AllBaby_F;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.fragment.Accountfragment;
import com.jalmetec.taobaoprogect.fragment.Homefragment;
import com.jalmetec.taobaoprogect.fragment.Mintaofragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends ShopTestCase {

	private static Fragment shown(MainActivity main) {
		Fragment shown = null;
		for (Fragment f : main.getFragmentManager().getFragments()) {
			if (!f.isHidden()) {
				// A second visible fragment fails here, so every call also checks that the tabs
				// hide one another.
				assertEquals(null, shown);
				shown = f;
			}
		}
		return shown;
	}

	private static Fragment tab(MainActivity main, int radio, Class<?> page) {
		((RadioButton) main.findViewById(radio)).performClick();
		// The page switch is not done by the time performClick returns, so the test polls until
		// the expected page type is the visible one.
		waitFor(() -> page.isInstance(shown(main)));
		return shown(main);
	}

	@Test
	public void theFourTabsShowTheirPages() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> shown(main) instanceof Homefragment);
		Fragment home = shown(main);
		tab(main, R.id.radio_mintao, Mintaofragment.class);
		tab(main, R.id.radio_cart, AllBaby_F.class);
		tab(main, R.id.radio_account, Accountfragment.class);
		// assertSame shows that going back to home reuses the fragment built at start rather than
		// creating a new one.
		assertSame(home, tab(main, R.id.radio_home, Homefragment.class));
	}

	@Test
	public void closingScreensBringBackTheirPage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		tab(main, R.id.radio_cart, AllBaby_F.class);
		// The guest cart's reply is awaited first, so only the user's reply can change the list
		// after this point.
		waitForReplies(); // the guest cart has loaded
		// 0x125: registered or logged in, the cart shows the user's lines
		Model.userId = "10001";
		// mMainHandler is static, so the test can post to it the way other screens do, without a
		// reference to any of them.
		MainActivity.mMainHandler.sendEmptyMessage(0x125);
		waitFor(() -> {
			ListView lines = (ListView) main.findViewById(R.id.listView_cart);
			return lines.getAdapter() != null && lines.getAdapter().getCount() == 2;
		});
		// 305: from a product back to the home page
		MainActivity.mMainHandler.sendEmptyMessage(305);
		waitFor(() -> shown(main) instanceof Homefragment);
		// 0x124: back from the settings to the account page
		MainActivity.mMainHandler.sendEmptyMessage(0x124);
		waitFor(() -> shown(main) instanceof Accountfragment);
		// 296: shopping on after an order: the home page
		MainActivity.mMainHandler.sendEmptyMessage(296);
		waitFor(() -> shown(main) instanceof Homefragment);
		assertTrue(((RadioButton) main.findViewById(R.id.radio_home)).isChecked());
	}

	@Test
	public void repliesThatComeAfterTheMainScreenClosedAreDropped() {
		Model.userId = "10001";
		synchronized (server) { // the server holds its replies until the screen has gone
			ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
			tab(controller.get(), R.id.radio_mintao, Mintaofragment.class);
			tab(controller.get(), R.id.radio_cart, AllBaby_F.class);
			// All requests from the home, second and cart pages are made while the server is held,
			// and the screen is destroyed before it lets go. waitForReplies then delivers them to
			// a dead screen.
			controller.pause().stop().destroy();
		}
		waitForReplies();
	}
}
