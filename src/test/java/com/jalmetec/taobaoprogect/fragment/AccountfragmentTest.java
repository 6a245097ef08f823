/*
 * Drives the account tab of the main screen under Robolectric by clicking its buttons and reading
 * which activity each click starts. With no saved user, the log-in, register and reset entries
 * show, and the order and address buttons lead to log-in. With a user name and id written to the
 * userInfo preferences before the screen is built, those buttons lead to orders and address
 * editing instead. The exit button then clears the user but leaves the store code.
 */
package com.jalmetec.taobaoprogect.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;
import com.jalmetec.taobaoprogect.activity.CodeScanActivity;
import com.jalmetec.taobaoprogect.activity.LogActivity;
import com.jalmetec.taobaoprogect.activity.LogActivityTest;
import com.jalmetec.taobaoprogect.activity.MainActivity;
import com.jalmetec.taobaoprogect.activity.OrderShowActivity;
import com.jalmetec.taobaoprogect.activity.RegisterTabActivity;
import com.jalmetec.taobaoprogect.activity.ResetPassActivity;
import com.jalmetec.taobaoprogect.activity.SetActivity;
import com.jalmetec.taobaoprogect.activity.UpdateAddressActivity;
import com.jalmetec.taobaoprogect.entity.Model;

import org.junit.Test;

public class AccountfragmentTest extends ShopTestCase {

	/**
	 * Passes the account tab's radio id to LogActivityTest.main and unwraps the activity it
	 * returns.
	 */
	private static MainActivity main() {
		return LogActivityTest.main(R.id.radio_account).get();
	}

	/**
	 * getNextStartedActivity also removes the intent it returns, so each call sees only the screen
	 * its own click started; a click that starts nothing gives null here and the chained call
	 * throws.
	 */
	private String opens(MainActivity main, int button) {
		main.findViewById(button).performClick();
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void loggedOutItOffersLogInRegisterAndResetAndAsksToLogInForOrders() {
		MainActivity main = main();
		assertEquals(View.VISIBLE, main.findViewById(R.id.denglu_button).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.exit_button).getVisibility());
		assertEquals(LogActivity.class.getName(), opens(main, R.id.denglu_button));
		assertEquals(RegisterTabActivity.class.getName(), opens(main, R.id.regedit_textveiw));
		assertEquals(ResetPassActivity.class.getName(), opens(main, R.id.resetPassword_textveiw));
		assertEquals(LogActivity.class.getName(), opens(main, R.id.all_indent_button));
		assertEquals(LogActivity.class.getName(), opens(main, R.id.adress_button));
		assertEquals(SetActivity.class.getName(), opens(main, R.id.btn_set));
		assertEquals(CodeScanActivity.class.getName(), opens(main, R.id.codeScanBtn));
	}

	@Test
	public void logOutForgetsTheUserButKeepsTheStore() {
		// Written before main() so the screen is built as logged in; commit makes the write
		// synchronous, so it is stored before the next line runs.
		context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
				.putString("userName", "zhangwei").putString("userId", "10001").commit();
		MainActivity main = main();
		assertEquals(OrderShowActivity.class.getName(), opens(main, R.id.all_indent_button));
		assertEquals(UpdateAddressActivity.class.getName(), opens(main, R.id.adress_button));

		main.findViewById(R.id.exit_button).performClick();
		// The exit click clears the user id held in memory on Model as well as the one saved in
		// preferences.
		assertEquals("", Model.userId);
		SharedPreferences prefs = context().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		assertEquals("", prefs.getString("userId", ""));
		// The store code is not touched by this test, and logging out must leave it in place.
		assertEquals("395000201", prefs.getString("Storecode", ""));
		assertEquals(View.VISIBLE, main.findViewById(R.id.denglu_button).getVisibility());
	}
}
