/*
 * Places orders through CheckOutActivity for seed user 10001. open sets the user, stores the
 * seller id in the userInfo preferences, and waits for both cart lines and the total. Tests then
 * change the address or switch to pickup, submit, press the order dialog's button and find the
 * order on the server. An order the server refuses must re-enable the submit button.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;
import com.jalmetec.taobaoprogect.entity.Model;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The checkout as the cart's pay button opens it (no extras), for the seed user 10001: 烟台红富士苹果 x2 and
 * 金龙鱼东北大米 x1 ticked, the default address 1 and address 2.
 */
public class CheckOutActivityTest extends ShopTestCase {

	/**
	 * Built anew by open in each test.
	 */
	private CheckOutActivity checkout;

	private void open() {
		Model.userId = "10001";
		// commit writes the seller id before the screen is built, so the screen finds it when it
		// starts.
		context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("sellerid", "3950002").commit();
		checkout = Robolectric.buildActivity(CheckOutActivity.class, new Intent(context(), CheckOutActivity.class))
				.setup().get();
		ListView lines = (ListView) checkout.findViewById(R.id.checkOutListView);
		// The lines and the total are shown from replies, so the test waits for both to appear.
		waitFor(() -> lines.getAdapter() != null && text(R.id.checkOutAllPrice).length() > 0);
		assertEquals(2, lines.getAdapter().getCount());
	}

	private String text(int id) {
		return ((TextView) checkout.findViewById(id)).getText().toString();
	}

	/** Submits and waits for the order message dialog. */
	private AlertDialog submit() {
		checkout.findViewById(R.id.sureCheckOut).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The order message dialog's button: the placed-order screen with its number and price. */
	private Intent placed(AlertDialog dialog) {
		assertEquals(Model.orderMessage, ((TextView) dialog.findViewById(R.id.ordermessageTxt)).getText().toString());
		dialog.findViewById(R.id.exitBtn0).performClick();
		assertTrue(checkout.isFinishing());
		Intent ok = shadowOf(checkout).getNextStartedActivity();
		assertEquals(OrdrSubmitOkActivity.class.getName(), ok.getComponent().getClassName());
		// Matches the 应付款 91.7 of the total line, written with two decimals.
		assertEquals("91.70", ok.getStringExtra("ActualPrice"));
		// Once the order is placed, the server's cart for 10001 no longer lists any items.
		assertFalse(post("cartToOrder", "userid", "10001").contains("itemname"));
		return ok;
	}

	@Test
	public void byCourierToAnotherAddressPlacesTheOrder() {
		open();
		assertEquals("总共有2个商品     优惠￥8.0 应付款￥ 91.7", text(R.id.checkOutAllPrice));
		assertEquals("张伟:13803950001", text(R.id.addresseeName));
		assertEquals("黄河路昌建城3号楼2单元501", text(R.id.detailAddress));
		checkout.findViewById(R.id.addressRelative).performClick();
		Intent pick = shadowOf(checkout).getNextStartedActivity();
		// The picker is started with sign 0. Tapping row 1 finishes it at once, and its result is
		// handed back to the checkout by hand.
		assertEquals(0, pick.getIntExtra("sign", -1));
		UpdateAddressActivity picker = Robolectric.buildActivity(UpdateAddressActivity.class, pick).setup().get();
		ListView addresses = (ListView) picker.findViewById(R.id.updateAddressListView);
		addresses.performItemClick(addresses.getChildAt(1), 1, 1);
		assertTrue(picker.isFinishing());
		shadowOf(checkout).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// The new address shows only after the checkout handles the result, so the test waits for
		// it.
		waitFor(() -> text(R.id.detailAddress).startsWith("人民东路"));
		((EditText) checkout.findViewById(R.id.leaveWorlds)).setText("放门口");
		Intent ok = placed(submit());
		String orders = post("getOrderList", "userid", "10001", "status", "");
		assertTrue(orders.contains("\"billno\":\"" + ok.getStringExtra("orderNo") + "\""));
		assertTrue(orders.contains("人民东路阳光新城12号楼1单元302"));
	}

	@Test
	public void byPickupTheChosenStoreGoesWithTheOrder() {
		open();
		checkout.findViewById(R.id.ZTRadioButton).performClick();
		assertTrue(checkout.findViewById(R.id.InDistribution2).isShown());
		// The store list needs its own reply, so the button is clicked on every poll until a
		// dialog appears.
		waitFor(() -> {
			checkout.findViewById(R.id.zitiButton).performClick();
			return ShadowAlertDialog.getLatestAlertDialog() != null;
		});
		AlertDialog stores = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(stores).clickOnItem(1);
		assertEquals("家便利源汇店", text(R.id.ztname));
		// Clears the stores dialog so submit waits for the new order dialog and not this one.
		ShadowAlertDialog.reset();
		Intent ok = placed(submit());
		String orders = post("getOrderList", "userid", "10001", "status", "");
		// The chosen store's code goes with the order, and its address is recorded as 上门自提 plus
		// the store name.
		assertTrue(orders.contains("\"dcstorecode\":\"395000202\",\"enterdata\""));
		assertTrue(orders.contains("\"isziti\":\"Y\",\"recaddress\":\"上门自提:家便利源汇店"));
		assertTrue(orders.contains(ok.getStringExtra("orderNo")));
	}

	@Test
	public void anOrderTheServerRefusesLeavesTheButtonToTryAgain() {
		open();
		// Unticking every cart line on the server after the screen loaded makes the submission
		// fail with 请选择要结算的商品.
		post("updateCartCancelAll", "userid", "10001");
		View sure = checkout.findViewById(R.id.sureCheckOut);
		sure.performClick();
		// The button stays disabled while the request is under way, and it is enabled again once
		// the refusal is handled.
		assertFalse(sure.isEnabled());
		waitFor(() -> sure.isEnabled());
		assertEquals("提交订单失败:请选择要结算的商品", ShadowToast.getTextOfLatestToast());
	}
}
