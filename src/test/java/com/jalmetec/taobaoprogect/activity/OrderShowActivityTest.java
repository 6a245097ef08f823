/*
 * Tests the order list screen. open builds it for user 10001 with type 1, list waits for the reply
 * and lays out the rows, and rows and row turn the rows into text to compare or find by bill
 * number. The tests place an order through the server and find it from the account tab, and cancel
 * and receive orders and follow them to their tabs. They check on the server too, so a change
 * shown only on screen would not pass. The last test checks that back signals the main screen only
 * when the list was opened with type 0.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;
import com.jalmetec.taobaoprogect.entity.Model;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderShowActivityTest extends ShopTestCase {

	/** The orders as the account tab opens them (type 1). */
	static OrderShowActivity open() {
		// The list is fetched for this user, so the id is set before the screen is built.
		Model.userId = "10001";
		Intent intent = new Intent(context(), OrderShowActivity.class).putExtra("type", 1);
		return Robolectric.buildActivity(OrderShowActivity.class, intent).setup().get();
	}

	/** The shown list once its reply is in, rows laid out. */
	static ListView list(OrderShowActivity a) {
		waitFor(() -> {
			ListView l = (ListView) a.findViewById(R.id.view_show_list_show);
			return l != null && l.getAdapter() != null;
		});
		ListView l = (ListView) a.findViewById(R.id.view_show_list_show);
		shadowOf(l).populateItems();
		return l;
	}

	/** "billno status amount" a line per row. */
	static String rows(ListView l) {
		// Each row becomes its bill number, status and amount texts joined by spaces and ended by
		// a newline. Tests compare the whole string, so both the order and the number of rows
		// matter.
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < l.getChildCount(); i++) {
			s.append(text(l.getChildAt(i), R.id.order_billNoOrder)).append(' ').append(text(l.getChildAt(i), R.id.order_status))
					.append(' ').append(text(l.getChildAt(i), R.id.order_totalAmt)).append('\n');
		}
		return s.toString();
	}

	static View row(ListView l, String billno) {
		for (int i = 0; i < l.getChildCount(); i++) {
			if (text(l.getChildAt(i), R.id.order_billNoOrder).equals("订单号:" + billno)) {
				return l.getChildAt(i);
			}
		}
		// The failure message lists every row, so a missing order shows what was there instead.
		throw new AssertionError(billno + " not in\n" + rows(l));
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void anOrderPlacedThroughTheServerShowsUnderAllFromTheAccountTab() {
		Model.userId = "10001";
		// The order is placed through the server directly, not through the screens, and the list
		// is then expected to show it.
		String reply = post("submitOrderV2", "orderjson", "{\"userID\":\"10001\",\"orderSeqno\":\"1\",\"paytype\":\"CP\","
				+ "\"sendtype\":\"S\",\"ziticode\":\"\",\"storeCode\":\"\",\"remark\":\"请及时送货哦\"}", "address", "", "city", "漯河市");
		// The regex keeps only the orderNo value of the JSON reply. If the key is missing, the
		// whole reply comes back unchanged, and the SO check fails with the reply as its message.
		String billno = reply.replaceAll(".*\"orderNo\":\"([^\"]+)\".*", "$1");
		assertTrue(reply, billno.startsWith("SO"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.radio_account)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.all_indent_button).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(OrderShowActivity.class.getName(), next.getComponent().getClassName());
		OrderShowActivity a = Robolectric.buildActivity(OrderShowActivity.class, next).setup().get();

		ListView l = list(a);
		// Five rows: the four orders this user already has on the server, plus the one just
		// placed.
		assertEquals(5, l.getChildCount());
		View row = row(l, billno);
		assertEquals("待确定", text(row, R.id.order_status));
		// The expected amount is the reply's actualPrice after the yen sign, so it follows
		// whatever the server worked out.
		assertEquals("金额:¥" + reply.replaceAll(".*\"actualPrice\":([0-9.]+).*", "$1"), text(row, R.id.order_totalAmt));
		// A new order offers cancel but not receive.
		assertEquals(View.VISIBLE, row.findViewById(R.id.order_cancle).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.order_receive).getVisibility());
	}

	@Test
	public void cancelMovesTheOrderToTheCancelledTab() {
		OrderShowActivity a = open();
		row(list(a), "SO202503200003").findViewById(R.id.order_cancle).performClick();
		// Cancelling changes the row's status on the all tab itself; asking the server for status
		// C shows the change was stored there too.
		waitFor(() -> rows(list(a)).contains("SO202503200003 已取消"));
		assertTrue(post("getOrderList", "userid", "10001", "status", "C").contains("SO202503200003"));

		a.findViewById(R.id.order_cancel_new_title).performClick();
		String shown = rows(list(a));
		// The cancelled tab lists the order just cancelled first, then the one that was already
		// cancelled.
		assertEquals("订单号:SO202503200003 已取消 金额:¥24.0\n订单号:SO202503020004 已取消 金额:¥3.5\n", shown);
	}

	@Test
	public void theToConfirmTabListsTheOrdersAwaitingConfirmation() {
		OrderShowActivity a = open();
		// The all tab's reply is awaited before switching tabs, so the wait below is answered by
		// the to-confirm tab's list.
		list(a);
		a.findViewById(R.id.order_submit_title).performClick();
		waitFor(() -> rows(list(a)).equals("订单号:SO202503200003 待确定 金额:¥24.0\n"));
		// The selected tab's title is drawn in the highlight colour.
		assertEquals(Color.parseColor("#FE5000"), ((TextView) a.findViewById(R.id.order_submit_title)).getCurrentTextColor());
	}

	@Test
	public void confirmingReceiptMovesTheOrderToDone() {
		OrderShowActivity a = open();
		a.findViewById(R.id.order_send_title).performClick();
		ListView l = list(a);
		assertEquals("订单号:SO202503180002 待收货 金额:¥28.8\n", rows(l));
		row(l, "SO202503180002").findViewById(R.id.order_receive).performClick();
		// Once received, the order leaves the to-receive tab, which becomes empty.
		waitFor(() -> list(a).getChildCount() == 0);

		a.findViewById(R.id.order_receive_new_title).performClick();
		assertTrue(rows(list(a)).startsWith("订单号:SO202503180002 已完成"));
		assertTrue(post("getOrderList", "userid", "10001", "status", "D").contains("SO202503180002"));
	}

	@Test
	public void backTellsTheMainScreenOnlyWhenTypeIs0() {
		// A bare handler on the main looper stands in for the main screen's, so the test can check
		// whether a back message was sent without a main screen existing.
		MainActivity.mMainHandler = new Handler(Looper.getMainLooper());
		OrderShowActivity fromAccount = open();
		fromAccount.findViewById(R.id.iv_back).performClick();
		assertTrue(fromAccount.isFinishing());
		// Opened with type 1, back only finishes the screen and sends nothing.
		assertFalse(MainActivity.mMainHandler.hasMessages(OrderShowActivity.UPDATE_MAIN_BACK));

		Intent done = new Intent(context(), OrdrSubmitOkActivity.class).putExtra("orderNo", "SO1").putExtra("ActualPrice", "9.9");
		OrdrSubmitOkActivity ok = Robolectric.buildActivity(OrdrSubmitOkActivity.class, done).setup().get();
		// The placed-order screen starts the list with type 0, which is the case that signals the
		// main screen on back.
		ok.findViewById(R.id.to_ordr_detail_text).performClick();
		OrderShowActivity fromOrder = Robolectric.buildActivity(OrderShowActivity.class,
				shadowOf(ok).getNextStartedActivity()).setup().get();
		// Here the hardware back key is used rather than the back arrow, and it also posts the
		// message.
		fromOrder.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(fromOrder.isFinishing());
		assertTrue(MainActivity.mMainHandler.hasMessages(OrderShowActivity.UPDATE_MAIN_BACK));
	}
}
