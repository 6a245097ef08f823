/*
 * Tests the store picker as opened at first start. The helper writes a seller and a location to
 * shared preferences and builds the screen with sign true. The tests check that stores are listed
 * nearest first, and that a tap writes the chosen store's code, name, coordinates and coverage
 * into userInfo and hands over to the main screen. They also check that a failed load shows a
 * retry that works once the server is reachable. The row helper is reused by the other picker
 * tests.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;
import com.jalmetec.taobaoprogect.entity.Model;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;

public class CommunityMainTest extends ShopTestCase {

	/** As StartActivity opens it while no store is chosen; the location is 召陵 (east of the city). */
	private CommunityMain open() {
		// Both preference files are committed before the screen is built; the seller id and these
		// coordinates decide which stores come back and in what order.
		context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("sellerid", "3950002").commit();
		context().getSharedPreferences("currentLocation", Context.MODE_PRIVATE).edit()
				.putString("longitude", "114.090000").putString("latitude", "33.590000").commit();
		Intent intent = new Intent(context(), CommunityMain.class).putExtra("sign", true);
		return Robolectric.buildActivity(CommunityMain.class, intent).setup().get();
	}

	/**
	 * Builds a fresh row from the adapter with no convert view, so a row's text can be read even
	 * if the list has not laid that row out.
	 */
	static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void storesAreListedNearestFirstAndATapKeepsTheStore() {
		CommunityMain picker = open();
		ListView list = (ListView) picker.findViewById(R.id.CommunityListView);
		waitFor(() -> list.getAdapter() != null);
		// Opened with sign true, the back arrow stays invisible; MoreCityActivityTest checks that
		// it is visible on the other path.
		assertEquals(View.INVISIBLE, picker.findViewById(R.id.iv_back).getVisibility());
		// Three stores, ordered by distance from the given coordinates, so the store in the
		// located district leads.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("家便利召陵店", row(list, 0, R.id.communityName));
		assertEquals("家便利源汇店", row(list, 1, R.id.communityName));
		assertEquals("家便利郾城店", row(list, 2, R.id.communityName));
		assertEquals("恒大名都|召陵人家|...", row(list, 0, R.id.communityofArea));
		assertTrue(row(list, 0, R.id.communityofjuli).startsWith("距离"));

		// Tapping the first row writes that store's details into userInfo, starts the main screen
		// and finishes the picker.
		list.performItemClick(null, 0, 0);
		SharedPreferences user = context().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		assertEquals("395000203", user.getString("Storecode", ""));
		assertEquals("家便利召陵店", user.getString("Storename", ""));
		assertEquals("33.586450", user.getString("StoreLatitude", ""));
		assertEquals("114.093210", user.getString("StoreLongitude", ""));
		assertFalse(user.getString("coverrange", "").isEmpty());
		assertEquals(MainActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
		assertTrue(picker.isFinishing());
	}

	@Test
	public void retryLoadsTheStoresOnceTheServerAnswers() throws Exception {
		String server = Model.HTTPURL;
		// Binding port 0 takes a free port, and closing the socket at once leaves a local address
		// that refuses connections, so every request fails quickly.
		try (ServerSocket closed = new ServerSocket(0)) {
			Model.HTTPURL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		}
		CommunityMain picker = open();
		ListView list = (ListView) picker.findViewById(R.id.CommunityListView);
		TextView retry = (TextView) picker.findViewById(R.id.exception_message);
		waitFor(() -> retry.isShown());
		// still unreachable: the offline state comes back, its retry usable again
		retry.performClick();
		// Right after the tap the retry is disabled, and it is enabled again only when the failure
		// state comes back.
		assertFalse(retry.isEnabled());
		waitFor(() -> retry.isShown() && retry.isEnabled());
		assertEquals(null, list.getAdapter());

		// Putting the real address back before the second retry shows that Model.HTTPURL is read
		// for each request, not once when the screen opens.
		Model.HTTPURL = server;
		retry.performClick();
		waitFor(() -> list.getAdapter() != null);
		assertTrue(list.isShown());
		assertFalse(retry.isShown());
		assertEquals(3, list.getAdapter().getCount());
	}
}
