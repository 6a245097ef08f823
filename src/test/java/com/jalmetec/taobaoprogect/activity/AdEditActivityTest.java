/*
 * Tests the address form reached from the address list. open builds AdEditActivity from the intent
 * the list started for a result. save submits the form and feeds its result back to the list,
 * which then reloads. Each test checks the list rows and, through post, the address book the
 * server now holds. The helpers that open the list and read its rows come from
 * UpdateAddressActivityTest.
 */
package com.jalmetec.taobaoprogect.activity;

import static com.jalmetec.taobaoprogect.activity.UpdateAddressActivityTest.longPress;
import static com.jalmetec.taobaoprogect.activity.UpdateAddressActivityTest.openFromAccountTab;
import static com.jalmetec.taobaoprogect.activity.UpdateAddressActivityTest.row;
import static com.jalmetec.taobaoprogect.activity.UpdateAddressActivityTest.rows;
import static com.jalmetec.taobaoprogect.activity.UpdateAddressActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AdEditActivityTest extends ShopTestCase {

	/**
	 * Holds the intent of the last opened form, which save hands back together with the result. It
	 * is static and carries over between tests, so open must run before save in every test.
	 */
	private static Intent form;

	/** The form as the address list opens it (its add button, or a row's long press "编辑地址"). */
	private static AdEditActivity open(UpdateAddressActivity list) {
		// The list must already have started the form for a result; otherwise there is no intent
		// to read here.
		form = shadowOf(list).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(AdEditActivity.class, form).setup().get();
	}

	private static void type(AdEditActivity edit, int id, String value) {
		((EditText) edit.findViewById(id)).setText(value);
	}

	private static String shown(AdEditActivity edit, int id) {
		return ((TextView) edit.findViewById(id)).getText().toString();
	}

	/** Saves, and on success hands the result back to the list, which reloads. */
	private static void save(AdEditActivity edit, UpdateAddressActivity list) {
		edit.findViewById(R.id.btn_edit_ok).performClick();
		// Saving goes through a request, so the form finishes only after its reply is handled. 100
		// is the code the form must set, and the same code is passed on to the list.
		waitFor(() -> edit.isFinishing());
		assertEquals(100, shadowOf(edit).getResultCode());
		shadowOf(list).receiveResult(form, 100, shadowOf(edit).getResultIntent());
	}

	@Test
	public void aUserWithoutAddressesAddsHisFirst() {
		UpdateAddressActivity list = openFromAccountTab("10002", 0);
		list.findViewById(R.id.title_rightok).performClick();
		AdEditActivity edit = open(list);
		assertEquals("新增地址", shown(edit, R.id.title_center));
		type(edit, R.id.et_edit_linkman, "李娜");
		type(edit, R.id.et_edit_phone, "13937150002");
		type(edit, R.id.et_edit_address, "交通路88号");
		// the district spinner: 舞阳县
		edit.findViewById(R.id.ws_edit_street).findViewById(R.id.btn_spinner_left).performClick();
		// Item 3 of the district dialog; the assert below ties it to 舞阳县.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals("舞阳县", UpdateAddressActivityTest.text(edit.findViewById(R.id.ws_edit_street), R.id.btn_spinner_left));
		save(edit, list);
		// The list reloads from the server after receiving the result, so the test idles until its
		// single row appears.
		waitFor(() -> rows(list) == 1);
		assertEquals("更新成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("李娜:13937150002", text(row(list, 0), R.id.addresseeItemName));
		assertEquals("河南省漯河市舞阳县", text(row(list, 0), R.id.smearedItemAddress));
		String book = post("getAddressList", "userid", "10002");
		// The server keeps the district as a code. This user's first address comes back with
		// isdefaultadd Y.
		assertTrue(book, book.contains("\"county\":\"395005\"") && book.contains("\"isdefaultadd\":\"Y\""));
	}

	@Test
	public void editChangesTheAddressInPlace() {
		UpdateAddressActivity list = openFromAccountTab("10001", 2);
		// longPress(list, 1, 1) opens the second address in edit mode, as the 编辑地址 title below
		// shows.
		longPress(list, 1, 1);
		AdEditActivity edit = open(list);
		assertEquals("编辑地址", shown(edit, R.id.title_center));
		assertEquals("张伟", shown(edit, R.id.et_edit_linkman));
		assertEquals("源汇区", UpdateAddressActivityTest.text(edit.findViewById(R.id.ws_edit_street), R.id.btn_spinner_left));
		type(edit, R.id.et_edit_address, "人民东路阳光新城8号楼");
		save(edit, list);
		waitFor(() -> "人民东路阳光新城8号楼".equals(text(row(list, 1), R.id.detailItemAddress)));
		assertEquals(2, rows(list));
		String book = post("getAddressList", "userid", "10001");
		// The record keeps seqno 2 and only its address changes, so the save updated the entry in
		// place rather than adding a new one.
		assertTrue(book, book.contains("\"seqno\":\"2\",\"recname\":\"张伟\",\"telephone\":\"13803950001\",\"address\":\"人民东路阳光新城8号楼\""));
	}

	@Test
	public void anAddressOutsideTheFiveDistrictsOpensOnTheFirst() {
		// Stores an address directly on the server whose county 371002 is not one of the form's
		// districts.
		post("addressAddSave", "userid", "10002", "addressaddjson", "[{\"recname\":\"李娜\",\"telephone\":\"13937150002\","
				+ "\"address\":\"金水路1号\",\"province\":\"hn\",\"city\":\"371\",\"county\":\"371002\"}]");
		UpdateAddressActivity list = openFromAccountTab("10002", 1);
		longPress(list, 0, 1);
		AdEditActivity edit = open(list);
		assertEquals("金水路1号", shown(edit, R.id.et_edit_address));
		// A district the spinner does not know falls back to its first entry.
		assertEquals("郾城区", UpdateAddressActivityTest.text(edit.findViewById(R.id.ws_edit_street), R.id.btn_spinner_left));
	}

	@Test
	public void anEmptyNameOrATooLongAddressIsRefusedAndTheButtonWorksAgain() {
		UpdateAddressActivity list = openFromAccountTab("10001", 2);
		list.findViewById(R.id.title_rightok).performClick();
		AdEditActivity edit = open(list);
		Button ok = (Button) edit.findViewById(R.id.btn_edit_ok);
		type(edit, R.id.et_edit_phone, "13803950001");
		type(edit, R.id.et_edit_address, "交通路88号");
		ok.performClick();
		// The button stops taking clicks while the save is under way. With the name left empty,
		// the save ends with 保存出错！ and the button becomes clickable again.
		assertFalse(ok.isClickable());
		waitFor(() -> "保存出错！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ok.isClickable());
		type(edit, R.id.et_edit_linkman, "张伟");
		// The name is now filled, but this address is long enough to be refused with 输入地址过长！, and
		// the form stays open.
		type(edit, R.id.et_edit_address, "交通路88号交通路88号交通路88号交通路88号交通路88号交通路88号交通路88号交通路88号交通路88号");
		ok.performClick();
		waitFor(() -> "输入地址过长！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ok.isClickable());
		assertFalse(edit.isFinishing());
		// split gives one piece more than there are matches, so a result of 2 means the server
		// still holds only its two seed addresses.
		assertEquals(2, post("getAddressList", "userid", "10001").split("seqno").length - 1);
	}
}
