/*
 * Tests the order detail screen as reached from the order list. open finds the order's row on the
 * all tab, taps its detail button, checks that the intent names the detail screen and carries the
 * bill number, and builds the screen from it. lines takes the list inside the screen's container
 * and lays out its rows. The test checks that a done order shows its lines with a review button on
 * each, while an order still on its way hides the button.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderDetialActivityTest extends ShopTestCase {

	/** The detail as an order's detail button opens it from the orders' all tab. */
	static OrderDetialActivity open(String billno) {
		OrderShowActivity orders = OrderShowActivityTest.open();
		OrderShowActivityTest.row(OrderShowActivityTest.list(orders), billno).findViewById(R.id.order_surecheckout).performClick();
		Intent next = shadowOf(orders).getNextStartedActivity();
		assertEquals(OrderDetialActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(billno, next.getStringExtra("billno"));
		return Robolectric.buildActivity(OrderDetialActivity.class, next).setup().get();
	}

	/** The lines, laid out. */
	static ListView lines(OrderDetialActivity d) {
		// The list has no id of its own here; it is reached as the first child of the container.
		ListView l = (ListView) ((LinearLayout) d.findViewById(R.id.view_show_detail_list_show2)).getChildAt(0);
		// populateItems lays out the adapter's rows, so getChildAt returns them without a real
		// layout pass.
		shadowOf(l).populateItems();
		return l;
	}

	@Test
	public void theDetailShowsTheLinesAndTheReviewButtonOnlyOnADoneOrder() {
		ListView done = lines(open("SO202503150001"));
		assertEquals(2, done.getChildCount());
		View first = done.getChildAt(0);
		assertEquals("品名：烟台红富士苹果", ((TextView) first.findViewById(R.id.order_detail_itemName)).getText().toString());
		assertEquals("数量:1", ((TextView) first.findViewById(R.id.order_detail_number)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.order_detail_btn).getVisibility());
		assertEquals(View.VISIBLE, done.getChildAt(1).findViewById(R.id.order_detail_btn).getVisibility());

		ListView onItsWay = lines(open("SO202503180002"));
		assertEquals(1, onItsWay.getChildCount());
		assertEquals(View.GONE, onItsWay.getChildAt(0).findViewById(R.id.order_detail_btn).getVisibility());
	}
}
