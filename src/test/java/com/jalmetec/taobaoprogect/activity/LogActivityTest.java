/*
 * Tests logging in end to end. main builds the main screen with a seller and store already chosen
 * and switches it to a tab. logIn fills the form, taps the button and waits for an outcome.
 * cartRows opens the cart tab and counts its lines. The tests check that a login switches the
 * account tab, cart and favourites to the user, that refused logins show the reason and set no
 * user id, and that a name and id kept in preferences log the user back in when the app starts.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.util.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LogActivityTest extends ShopTestCase {

	/** The main screen as StartActivity opens it once a store is chosen, on the tab of that radio button. */
	public static ActivityController<MainActivity> main(int radio) {
		context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
				.putString("sellerid", "3950002").putString("Storecode", "395000201").commit();
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		((RadioButton) c.get().findViewById(radio)).setChecked(true);
		// Idling the main looper runs whatever the tab change posted, so views of the new tab can
		// be looked up right after.
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}

	static LogActivity logIn(LogActivity log, String name, String password) {
		((EditText) log.findViewById(R.id.logUsername_editText)).setText(name);
		((EditText) log.findViewById(R.id.logpassword_editText)).setText(password);
		log.findViewById(R.id.log_button).performClick();
		// A successful login finishes the screen, and a refused one leaves it open with the button
		// enabled, so either outcome ends the wait.
		waitFor(() -> log.isFinishing() || log.findViewById(R.id.log_button).isEnabled());
		return log;
	}

	/** What the server now answers to this name and password. */
	static String serverLogIn(String name, String password) {
		// The password goes to the server as the MD5 hex of its MD5 hex: the plain password is
		// hashed once, and that hex string is hashed again.
		return post("userLogin", "usercode", name, "password", MD5Util.encode2hex(MD5Util.encode2hex(password)));
	}

	/** Opens the cart tab and waits for its rows (or its "empty" layout). */
	public static int cartRows(MainActivity main) {
		((RadioButton) main.findViewById(R.id.radio_cart)).setChecked(true);
		// The cart list may not exist until the cart fragment's view is built, so the wait checks
		// for null first. It then ends on either an adapter or the visible empty layout.
		waitFor(() -> main.findViewById(R.id.listView_cart) != null && (((ListView) main.findViewById(R.id.listView_cart))
				.getAdapter() != null || main.findViewById(R.id.ll_cart).getVisibility() == View.VISIBLE));
		ListView list = (ListView) main.findViewById(R.id.listView_cart);
		// No adapter means the empty layout was shown instead, which counts as zero lines.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	@Test
	public void logInShowsTheUsersTabCartAndFavourites() {
		ActivityController<MainActivity> c = main(R.id.radio_cart);
		MainActivity main = c.get();
		// Before logging in, the guest cart is empty.
		assertEquals(0, cartRows(main));
		((RadioButton) main.findViewById(R.id.radio_account)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.denglu_button).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		LogActivity log = logIn(Robolectric.buildActivity(LogActivity.class, next).setup().get(), "zhangwei", "123456");
		assertTrue(log.isFinishing());
		assertEquals("10001", Model.userId);
		// The account page and cart show the user only after the main screen is paused and
		// resumed, as happens when the login screen closes over it.
		c.pause().resume();
		assertEquals("zhangwei", ((TextView) main.findViewById(R.id.username_textveiw)).getText().toString());
		assertEquals(View.GONE, main.findViewById(R.id.denglu_button).getVisibility());
		// These are the two cart lines user 10001 has on the server.
		assertEquals(2, cartRows(main));

		((RadioButton) main.findViewById(R.id.radio_account)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.sc_button).performClick();
		next = shadowOf(main).getNextStartedActivity();
		CollectActivity collect = Robolectric.buildActivity(CollectActivity.class, next).setup().get();
		ListView favourites = (ListView) collect.findViewById(R.id.view_sc_list_show);
		waitFor(() -> favourites.getAdapter() != null);
		// User 10001 has one favourite on the server.
		assertEquals(1, favourites.getAdapter().getCount());
	}

	@Test
	public void refusedLogInsSayWhy() {
		LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
		logIn(log, "zhangwei", "654321");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		logIn(log, "nobody", "123456");
		assertEquals("用户名不存在", ShadowToast.getTextOfLatestToast());
		logIn(log, "zhangwei", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		// After three refusals no user id has been set and the login screen is still open.
		assertEquals("", Model.userId);
		assertTrue(!log.isFinishing());
	}

	@Test
	public void aKeptLogInHoldsWhenTheAppStartsAgain() {
		// A user name and id in userInfo, as a kept login leaves them, are enough for the main
		// screen to set Model.userId when it starts.
		context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
				.putString("userName", "zhangwei").putString("userId", "10001").commit();
		MainActivity main = main(R.id.radio_account).get();
		assertEquals("10001", Model.userId);
		assertEquals("zhangwei", ((TextView) main.findViewById(R.id.username_textveiw)).getText().toString());
		assertEquals(2, cartRows(main));
	}
}
