/*
 * Tests the supplier picker opened from the home page with sign false. The helper writes a seller
 * and a located province and city. For a city with one supplier, the tests check that it is listed
 * and that a tap stores that supplier's seller id and returns to the main screen. For a city with
 * none, they check that a toast appears and no adapter is set.
 */
package com.jalmetec.taobaoprogect.activity;

import static com.jalmetec.taobaoprogect.activity.CommunityMainTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MoreSupplierActivityTest extends ShopTestCase {

	/** As the home page's "more suppliers" opens it, located in the given province and city. */
	private MoreSupplierActivity open(String province, String city) {
		context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("sellerid", "3950002").commit();
		context().getSharedPreferences("currentLocation", Context.MODE_PRIVATE).edit()
				.putString("Province", province).putString("city", city).commit();
		// Sign false is the home page path, unlike the first-start path CommunityMainTest opens
		// with true.
		Intent intent = new Intent(context(), MoreSupplierActivity.class).putExtra("sign", false);
		return Robolectric.buildActivity(MoreSupplierActivity.class, intent).setup().get();
	}

	@Test
	public void theCitysSuppliersAreListedAndATapKeepsTheSeller() {
		MoreSupplierActivity suppliers = open("河南省", "郑州市");
		ListView list = (ListView) suppliers.findViewById(R.id.CommunityListView);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("家便利生活超市(郑州)", row(list, 0, R.id.sellerName));

		list.performItemClick(null, 0, 0);
		// The tapped supplier's id replaces the seller id that open wrote.
		assertEquals("3710001", context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("sellerid", ""));
		assertEquals(MainActivity.class.getName(), shadowOf(suppliers).getNextStartedActivity().getComponent().getClassName());
		assertTrue(suppliers.isFinishing());
	}

	@Test
	public void aCityWithoutSuppliersSaysSo() {
		MoreSupplierActivity suppliers = open("河南省", "许昌市");
		// The toast is polled for, because the empty answer arrives from the server after setup.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("没有符合要求的商家", ShadowToast.getTextOfLatestToast());
		// An empty answer sets no adapter at all, so the list's adapter stays null rather than
		// empty.
		assertNull(((ListView) suppliers.findViewById(R.id.CommunityListView)).getAdapter());
	}
}
