/*
 * Tests the path from the home page's city label to the store picker when a store is already
 * chosen. The label shows the city from currentLocation, and tapping it starts the picker and
 * finishes the main screen. The picker lists the chosen store first, then the rest by distance,
 * and shows a back arrow. Tapping the second row stores that row's store code and returns to the
 * main screen.
 */
package com.jalmetec.taobaoprogect.activity;

import static com.jalmetec.taobaoprogect.activity.CommunityMainTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreCityActivityTest extends ShopTestCase {

	@Test
	public void theHomeCityLabelOpensTheStoresWithTheChosenOneFirst() {
		// Store code 395000202 is the chosen one, and it is expected at the top of the list.
		context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("sellerid", "3950002")
				.putString("Storecode", "395000202").putString("Storename", "家便利源汇店").commit();
		// at 郾城: without the chosen store first, 郾城店 would lead
		context().getSharedPreferences("currentLocation", Context.MODE_PRIVATE).edit().putString("city", "漯河市")
				.putString("longitude", "114.006520").putString("latitude", "33.588310").commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView city = (TextView) main.findViewById(R.id.productlist_type_textbtn);
		assertEquals("漯河市", city.getText().toString());
		city.performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(MoreCityActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(main.isFinishing());

		MoreCityActivity picker = Robolectric.buildActivity(MoreCityActivity.class, next).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.CommunityListView);
		waitFor(() -> list.getAdapter() != null);
		// The chosen store leads even though another store is nearer the location; the remaining
		// two follow nearest first.
		assertEquals("家便利源汇店", row(list, 0, R.id.communityName));
		assertEquals("家便利郾城店", row(list, 1, R.id.communityName));
		assertEquals("家便利召陵店", row(list, 2, R.id.communityName));
		// On this path the back arrow is visible, unlike the first-start path checked in
		// CommunityMainTest.
		assertEquals(View.VISIBLE, picker.findViewById(R.id.iv_back).getVisibility());

		// Position 1 is the store nearest the location, so its code 395000201 replaces the chosen
		// one.
		list.performItemClick(null, 1, 1);
		assertEquals("395000201", context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("Storecode", ""));
		assertEquals(MainActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
		assertTrue(picker.isFinishing());
	}
}
