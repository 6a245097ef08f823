/*
 * Drives the cart tab the way a user reaches it and checks row texts, the three totals, and what
 * the test server's cart holds after each change. openCart() builds the main screen and opens the
 * tab. guestRow() writes a guest line straight into the phone's cart store, before the tab is
 * opened. addFromProductPage() adds an item through a product page, and reopenCart() switches tabs
 * so the cart reloads. The totals are read as one string: the total, the gross and the saving. A
 * guest egg row joined with user 10001's seeded cart gives a gross of 99.70 + 32.00 = 131.70, a
 * saving of 8.00 + 3.20 = 11.20 and a total of 120.50.
 */
package com.jalmetec.taobaoprogect.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;
import com.jalmetec.taobaoprogect.activity.BabyActivityTest;
import com.jalmetec.taobaoprogect.activity.CheckOutActivity;
import com.jalmetec.taobaoprogect.activity.LogActivity;
import com.jalmetec.taobaoprogect.activity.MainActivity;
import com.jalmetec.taobaoprogect.entity.CartProductInfo;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.impl.CartProdcutHelperUtile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The cart tab, opened as the user does: the main screen, then the cart radio button. The seed user 10001 has
 * 烟台红富士苹果 x2 (29.9, 直降4元 each) and 金龙鱼东北大米 x1 (39.9, 满50减5), both ticked.
 */
public class AllBaby_FTest extends ShopTestCase {

	/**
	 * The main screen that the cart tab lives in; openCart() sets it, and every helper reads from
	 * it.
	 */
	private MainActivity main;
	/**
	 * The cart list view; reopenCart() looks it up again, because the tab may build a new one.
	 */
	private ListView list;

	private void openCart() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.radio_cart)).performClick();
		// The tab's layout appears after the radio click, so the list is searched for only once it
		// exists.
		waitFor(() -> main.findViewById(R.id.listView_cart) != null);
		list = (ListView) main.findViewById(R.id.listView_cart);
		// An empty cart shows the empty panel and may never get an adapter, so either condition
		// ends the wait.
		waitFor(() -> list.getAdapter() != null || main.findViewById(R.id.ll_cart).isShown());
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private String totals() {
		// The order is total, then gross, then saving, separated by single spaces, which is how
		// every expected string is written.
		return text(R.id.hj_cart_Allprice) + " " + text(R.id.ze_cart_Allprice) + " " + text(R.id.yh_cart_Allprice);
	}

	/** Row `position` as the list binds it (the screen shows only the first rows). */
	private View row(int position) {
		// Building the view with nothing to reuse reads rows below the screen, which getChildAt
		// cannot reach.
		return list.getAdapter().getView(position, null, list);
	}

	/** Scrolls row `position` into view (to the top where the list can) and gives its view. */
	private View rowAt(int position) {
		list.setSelection(position);
		// setSelection only asks for a scroll, so the row is taken once its position lies between
		// the first and last visible positions.
		waitFor(() -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
		// Children are numbered from the first visible row, so the offset turns a list position
		// into a child index; with positions 1 to 3 visible, position 2 is child 1.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private void click(int id) {
		main.findViewById(id).performClick();
	}

	private static void guestRow(String skuID, String qty) {
		CartProductInfo info = new CartProductInfo();
		// An empty user id marks the row as a guest's; the tests read these rows back with
		// findByCartId("").
		info.setUserId("");
		info.setSkuID(skuID);
		info.setProductId(skuID);
		info.setSellerID("3950002");
		info.setPayNum(qty);
		info.setPrice("0");
		new CartProdcutHelperUtile(context()).insertCart(info);
	}

	private static String serverCart() {
		// Fetches the server's cart for user 10001 at seller 3950002 as raw JSON, for contains
		// checks.
		return post("syncAndGetCartData", "cartjson", "[{\"sellerID\":\"3950002\",\"userID\":\"10001\"}]");
	}

	/** Back from a product page to the main screen, then the cart tab again. */
	private void reopenCart(int rows) {
		click(R.id.radio_home);
		click(R.id.radio_cart);
		// Each poll fetches the list view again and waits until its adapter reaches the expected
		// row count.
		waitFor(() -> {
			list = (ListView) main.findViewById(R.id.listView_cart);
			return list.getAdapter() != null && list.getAdapter().getCount() == rows;
		});
	}

	/** Adds variant 0 of a product from its page, as the home page opens it. */
	private static void addFromProductPage(String skuID) {
		// Opens the product page, picks its first variant, and confirms with the popup's OK
		// button.
		View pop = BabyActivityTest.popup(BabyActivityTest.open(skuID));
		BabyActivityTest.pick(pop, 0);
		pop.findViewById(R.id.pop_ok).performClick();
		waitFor(() -> "购物车添加成功！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void loggedInTheGuestRowsAndTheProductPagesAddsJoinTheServersCart() {
		guestRow("6930010030011", "1");
		Model.userId = "10001";
		openCart();
		// Three rows: the two seeded rows, plus the guest row merged in when the cart is opened
		// logged in.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("合计：￥120.50 总额：￥131.70 优惠：￥11.20", totals());
		View eggs = row(2);
		assertEquals("农家土鸡蛋(盒)", ((TextView) eggs.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(":直降3.2元;赠品:环保购物袋X1;\n当前已优惠:￥3.2", ((TextView) eggs.findViewById(R.id.cx_cart)).getText().toString());
		// The guest row has also reached the server's cart.
		assertTrue(serverCart().contains("6930010030011"));
		// the cart tab shown again holds what the product page added
		addFromProductPage("6930020010021");
		reopenCart(4);
		// The added product brings a gross of 139.90 and a saving of 20.00: 131.70 + 139.90 =
		// 271.60, 11.20 + 20.00 = 31.20, leaving a total of 240.40.
		assertEquals("合计：￥240.40 总额：￥271.60 优惠：￥31.20", totals());
		View oil = row(3);
		assertEquals("鲁花5S压榨一级花生油(桶)", ((TextView) oil.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("1", ((TextView) oil.findViewById(R.id.et_product_num)).getText().toString());
	}

	@Test
	public void aGuestsAddFromAProductPageShowsWhenTheCartTabIsOpenedAgain() {
		openCart();
		assertTrue(main.findViewById(R.id.ll_cart).isShown());
		addFromProductPage("6930010030011");
		reopenCart(1);
		// For a guest alone, the totals are just that row: 32.00 less 3.20 is 28.80.
		assertEquals("合计：￥28.80 总额：￥32.00 优惠：￥3.20", totals());
	}

	@Test
	public void tickingRowsMovesTheTotalsAndTheServersTicks() {
		guestRow("6930010030011", "1");
		Model.userId = "10001";
		openCart();
		// Unticking row 2 takes the 28.80 egg row out: 120.50 − 28.80 = 91.70.
		rowAt(2).findViewById(R.id.cb_choice).performClick();
		waitFor(() -> totals().startsWith("合计：￥91.70"));
		assertEquals("合计：￥91.70 总额：￥99.70 优惠：￥8.00", totals());
		assertFalse(((CheckBox) main.findViewById(R.id.cb_cart_all)).isChecked());
		assertTrue(main.findViewById(R.id.tv_cart_buy_or_del).isEnabled());
		// The server's order list leaves out the unticked product as well.
		assertFalse(post("cartToOrder", "userid", "10001").contains("6930010030011"));
		click(R.id.cb_cart_all);
		waitFor(() -> totals().startsWith("合计：￥120.50"));
		click(R.id.cb_cart_all);
		waitFor(() -> totals().startsWith("合计：￥0.00"));
		assertFalse(main.findViewById(R.id.tv_cart_buy_or_del).isEnabled());
		// With nothing ticked, pay is disabled and the server's pay check asks for a selection.
		assertEquals("请选择要结算的商品", post("cartPayCheck", "userid", "10001"));
		openCart();
		// Opening the cart again counts every row, and the server's pay check passes.
		assertEquals("合计：￥120.50 总额：￥131.70 优惠：￥11.20", totals());
		assertEquals("true", post("cartPayCheck", "userid", "10001"));
	}

	@Test
	public void aGuestTicksAndDeletesOnThePhoneUntilTheCartIsEmpty() {
		guestRow("6930010030011", "1");
		guestRow("6930020010011", "2");
		openCart();
		// Two rice rows at 39.90 make 79.80, which passes the 50 threshold, so 5.00 comes off;
		// adding the 28.80 egg row gives 103.60.
		assertEquals("合计：￥103.60 总额：￥111.80 优惠：￥8.20", totals());
		list.getChildAt(0).findViewById(R.id.iv_product_num_add).performClick();
		// A second egg adds 28.80: 103.60 + 28.80 = 132.40.
		waitFor(() -> totals().startsWith("合计：￥132.40"));
		// The new quantity is also written to the phone's cart store.
		assertEquals(2, new CartProdcutHelperUtile(context()).findByCartId("").get(0).getPayNum());
		list.getChildAt(0).findViewById(R.id.cb_choice).performClick();
		// Unticking the eggs leaves only the rice: 79.80 less 5.00.
		assertEquals("合计：￥74.80 总额：￥79.80 优惠：￥5.00", totals());
		click(R.id.cart_list_edit);
		// The edit button deletes the ticked row, here the rice, and the remaining row is
		// unticked, so the totals drop to zero.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("合计：￥0.00 总额：￥0.00 优惠：￥0.00", totals());
		assertEquals("6930010030011", new CartProdcutHelperUtile(context()).findByCartId("").get(0).getSkuID());
		list.getChildAt(0).findViewById(R.id.cb_choice).performClick();
		click(R.id.cart_list_edit);
		// Deleting the last row shows the empty panel, whose go-shopping button returns to the
		// home tab.
		assertTrue(main.findViewById(R.id.ll_cart).isShown());
		assertTrue(new CartProdcutHelperUtile(context()).findByCartId("").isEmpty());
		click(R.id.tv_goShop);
		assertTrue(((RadioButton) main.findViewById(R.id.radio_home)).isChecked());
	}

	@Test
	public void quantityStepsAndTheQuantityDialogChangeTheServersCart() {
		guestRow("6930010030011", "1");
		Model.userId = "10001";
		openCart();
		rowAt(2).findViewById(R.id.iv_product_num_add).performClick();
		// One more egg: 120.50 + 28.80 = 149.30.
		waitFor(() -> totals().startsWith("合计：￥149.30"));
		assertEquals("2", ((TextView) rowAt(2).findViewById(R.id.et_product_num)).getText().toString());
		rowAt(0).findViewById(R.id.et_product_num).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText count = (EditText) dialog.findViewById(R.id.et_product_numa);
		count.setText("0");
		dialog.findViewById(R.id.btn_cart_dialog_ok).performClick();
		// Zero is refused with a toast, and the dialog stays open for another value.
		assertEquals("数量必须大于0且为整数", ShadowToast.getTextOfLatestToast());
		count.setText("5");
		dialog.findViewById(R.id.btn_cart_dialog_ok).performClick();
		// Apples go from 2 to 5: 5 × 29.90 − 5 × 4 = 129.50 instead of 51.80, so 149.30 + 77.70 =
		// 227.00.
		waitFor(() -> totals().startsWith("合计：￥227.00"));
		assertTrue(serverCart().contains("\"skuID\":\"6930010010011\",\"itemName\":\"烟台红富士苹果\",\"orderQty\":5"));
	}

	@Test
	public void twoRowsChangedBeforeTheFirstReplyEachGetTheirOwn() {
		Model.userId = "10001";
		openCart();
		View first = rowAt(0).findViewById(R.id.iv_product_num_add);
		View second = rowAt(1).findViewById(R.id.iv_product_num_add);
		// both taps go out before either reply is in
		first.performClick();
		second.performClick();
		// Both replies are let in before any row is read, so each row shows the reply to its own
		// tap.
		waitForReplies();
		assertEquals("3", ((TextView) rowAt(0).findViewById(R.id.et_product_num)).getText().toString());
		assertEquals("2", ((TextView) rowAt(1).findViewById(R.id.et_product_num)).getText().toString());
		// Three apples cost 89.70 − 12.00 = 77.70; two rice cost 79.80, which passes 50, so 5.00
		// comes off for 74.80; the total is 152.50, the gross 169.50 and the saving 17.00.
		assertEquals("合计：￥152.50 总额：￥169.50 优惠：￥17.00", totals());
	}

	@Test
	public void deletingTheTickedRowsLeavesTheOthersThenTheEmptyPanel() {
		Model.userId = "10001";
		openCart();
		list.getChildAt(0).findViewById(R.id.cb_choice).performClick();
		// Unticking the apples leaves the rice at 39.90, under the threshold, so nothing comes
		// off.
		waitFor(() -> totals().startsWith("合计：￥39.90"));
		click(R.id.cart_list_edit);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("合计：￥0.00 总额：￥0.00 优惠：￥0.00", totals());
		// The ticked rice is gone from the server, while the unticked apples stay.
		assertFalse(serverCart().contains("6930020010011"));
		assertTrue(serverCart().contains("6930010010011"));
		list.getChildAt(0).findViewById(R.id.cb_choice).performClick();
		waitFor(() -> main.findViewById(R.id.tv_cart_buy_or_del).isEnabled());
		click(R.id.cart_list_edit);
		waitFor(() -> main.findViewById(R.id.ll_cart).isShown());
		// "[]" is the server's reply for a cart with no rows.
		assertEquals("[]", serverCart());
	}

	@Test
	public void aRowBelowTheScreenIsPaidForAndDeletedLikeTheOthers() {
		guestRow("6930010030011", "1");
		Model.userId = "10001";
		openCart();
		click(R.id.tv_cart_buy_or_del);
		// With every row ticked, pay opens the checkout.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(CheckOutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		rowAt(0).findViewById(R.id.cb_choice).performClick();
		// Unticking the apples removes 51.80: 120.50 − 51.80 = 68.70.
		waitFor(() -> totals().startsWith("合计：￥68.70"));
		click(R.id.cart_list_edit);
		// The rice and the egg row below the screen are both deleted, leaving only the apples,
		// both locally and on the server.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("6930010010011", new CartProdcutHelperUtile(context()).findByCartId("").get(0).getSkuID());
		assertFalse(serverCart().contains("6930010030011"));
	}

	@Test
	public void payChecksWithTheServerThenOpensTheCheckout() {
		Model.userId = "10001";
		openCart();
		list.getChildAt(0).findViewById(R.id.et_product_num).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_product_numa)).setText("121");
		dialog.findViewById(R.id.btn_cart_dialog_ok).performClick();
		// 121 apples cost 121 × 29.90 − 121 × 4 = 3133.90; adding the rice's 39.90 gives 3173.80,
		// one apple more than the 120 in stock.
		waitFor(() -> totals().startsWith("合计：￥3173.80"));
		click(R.id.tv_cart_buy_or_del);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("商品“烟台红富士苹果”库存不足，仅剩120箱",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		list.getChildAt(0).findViewById(R.id.iv_product_num_des).performClick();
		// One fewer apple, 25.90 after its 4 off, gives 3147.90, which is within stock, so pay
		// opens the checkout.
		waitFor(() -> totals().startsWith("合计：￥3147.90"));
		click(R.id.tv_cart_buy_or_del);
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(CheckOutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aGuestIsAskedToLogInToPay() {
		guestRow("6930010030011", "1");
		openCart();
		click(R.id.tv_cart_buy_or_del);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's button starts the login screen and closes the dialog.
		dialog.findViewById(R.id.ortherbtnweb).performClick();
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(LogActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(2, login.getIntExtra("type", 0));
		assertFalse(dialog.isShowing());
	}
}
