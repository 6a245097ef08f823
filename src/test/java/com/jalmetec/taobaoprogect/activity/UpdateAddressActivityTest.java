/*
 * Checks the address list. openFromAccountTab() logs in a user id, clears the shared address list,
 * saves a seller and a store, and reaches the list through the account tab's address button,
 * waiting until the adapter holds the expected number of rows. rows(), row() and text() read the
 * list, and longPress() drives a row's long-press menu. The tests check the default mark, move it,
 * delete an address on the server, and back out of the checkout's picker with nothing chosen.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.ShoppingCanst;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateAddressActivityTest extends ShopTestCase {

	/** The account tab's address button, logged in as userId: the list once the server's reply shows. */
	static UpdateAddressActivity openFromAccountTab(String userId, int rows) {
		Model.userId = userId;
		// Nulling the shared list means each test starts without addresses held over from an
		// earlier one.
		ShoppingCanst.addressList = null;
		context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
				.putString("sellerid", "3950002").putString("Storecode", "395000201").commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.radio_account)).performClick();
		// The account tab's layout appears after the radio click, so the button is looked up only
		// once it exists.
		waitFor(() -> main.findViewById(R.id.adress_button) != null);
		main.findViewById(R.id.adress_button).performClick();
		UpdateAddressActivity list = Robolectric.buildActivity(UpdateAddressActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// The wait ends on the expected row count, so the server's reply has been shown before the
		// list is returned.
		waitFor(() -> rows(list) == rows);
		return list;
	}

	static int rows(UpdateAddressActivity list) {
		ListView view = (ListView) list.findViewById(R.id.updateAddressListView);
		// -1 means no adapter is set yet, which tells a list that has not loaded apart from an
		// empty one with 0 rows.
		return view.getAdapter() == null ? -1 : view.getAdapter().getCount();
	}

	static View row(UpdateAddressActivity list, int i) {
		ListView view = (ListView) list.findViewById(R.id.updateAddressListView);
		// The adapter builds a fresh view with nothing to reuse, so a row can be read whether or
		// not it is on screen.
		return view.getAdapter().getView(i, null, view);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Long press on a row, then the action dialog's entry (0 default, 1 edit, 2 delete). */
	static void longPress(UpdateAddressActivity list, int i, int action) {
		ListView view = (ListView) list.findViewById(R.id.updateAddressListView);
		// The listener is called directly, with i as both the position and the id, as the list
		// itself would call it for a list without a header.
		view.getOnItemLongClickListener().onItemLongClick(view, row(list, i), i, i);
		// The dialog's item index chooses the action that the comment above lists.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
	}

	@Test
	public void theAccountTabShowsTheUsersAddressesWithTheDefaultMarked() {
		UpdateAddressActivity list = openFromAccountTab("10001", 2);
		View first = row(list, 0);
		assertEquals("张伟:13803950001", text(first, R.id.addresseeItemName));
		assertEquals("河南省漯河市郾城区", text(first, R.id.smearedItemAddress));
		assertEquals("黄河路昌建城3号楼2单元501", text(first, R.id.detailItemAddress));
		assertEquals(View.VISIBLE, first.findViewById(R.id.addressdefault).getVisibility());
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.addressdefault).getVisibility());
		// managing, not picking: a tap chooses nothing
		ListView view = (ListView) list.findViewById(R.id.updateAddressListView);
		// The list is still open after the tap, since only the checkout's picker returns a choice.
		view.performItemClick(row(list, 1), 1, 1);
		assertTrue(!list.isFinishing());
	}

	@Test
	public void setDefaultMovesTheMarkOnTheServer() {
		UpdateAddressActivity list = openFromAccountTab("10001", 2);
		longPress(list, 1, 0);
		// The toast comes first and the marks move once the list is reloaded, so the two are
		// awaited one after the other.
		waitFor(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> row(list, 1).findViewById(R.id.addressdefault).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.addressdefault).getVisibility());
		String book = post("getAddressList", "userid", "10001");
		// The pattern fixes the order: address 1 is now "N" and address 2 is "Y", read straight
		// from the server.
		assertTrue(book, book.matches(".*\"seqno\":\"1\".*\"isdefaultadd\":\"N\".*\"seqno\":\"2\".*\"isdefaultadd\":\"Y\".*"));
	}

	@Test
	public void deleteRemovesTheAddress() {
		UpdateAddressActivity list = openFromAccountTab("10001", 2);
		longPress(list, 0, 2);
		// Deleting row 0 leaves one row, the second address, whose detail line is checked next.
		waitFor(() -> rows(list) == 1);
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("人民东路阳光新城12号楼1单元302", text(row(list, 0), R.id.detailItemAddress));
		assertTrue(!post("getAddressList", "userid", "10001").contains("黄河路"));
	}

	@Test
	public void backingOutOfCheckoutsPickerChoosesNothing() {
		Model.userId = "10001";
		ShoppingCanst.addressList = null;
		CheckOutActivity checkout = Robolectric.buildActivity(CheckOutActivity.class).setup().get();
		// Checkout loads the user's addresses into the shared list; waiting for it means the
		// picker opens on a filled list.
		waitFor(() -> ShoppingCanst.addressList != null);
		checkout.findViewById(R.id.addressRelative).performClick();
		Intent pick = shadowOf(checkout).getNextStartedActivityForResult().intent;
		UpdateAddressActivity list = Robolectric.buildActivity(UpdateAddressActivity.class, pick).setup().get();
		waitFor(() -> rows(list) == 2);
		// The back key goes through onKeyDown, as the hardware key would.
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		// The fallback -9 makes a missing extra fail the check; -1 together with RESULT_OK is the
		// picker's answer for nothing chosen.
		assertEquals(-1, shadowOf(list).getResultIntent().getIntExtra("addressIndex", -9));
	}
}
