/*
 * Tests the product page BabyActivity against the server's seed items. It covers what the page
 * shows, the favourite star, the add-to-cart pop-up for logged-in users and guests, and the way
 * back to the main page. The page counts as loaded once put_in_tv is visible, so open waits for
 * that. popup and pick drive the pop-up. Results are checked on the server through post, or in the
 * phone's cart store through CartProdcutHelperUtile.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.ProductInfo;
import com.jalmetec.taobaoprogect.impl.CartProdcutHelperUtile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class BabyActivityTest extends ShopTestCase {

	/**
	 * APPLE_5 is the variant the page opens on. APPLE_10 is the variant at grid position 1, the
	 * 10斤装 one that the guest cart test reads back.
	 */
	static final String APPLE_5 = "6930010010011", APPLE_10 = "6930010010012";

	/** The product page as a list opens it, once its item has come. */
	public static BabyActivity open(Intent intent) {
		BabyActivity baby = Robolectric.buildActivity(BabyActivity.class, intent).setup().get();
		// put_in_tv becomes visible only after the item's reply has been handled, which marks the
		// page as loaded.
		waitFor(() -> baby.findViewById(R.id.put_in_tv).getVisibility() == View.VISIBLE);
		return baby;
	}

	public static BabyActivity open(String skuID) {
		return open(new Intent(context(), BabyActivity.class).putExtra("skuID", skuID).putExtra("fromAct", "search"));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int star(BabyActivity baby) {
		// Gives the drawable resource the star was created from: second_2s when the product is not
		// a favourite, second_2_sc when it is.
		return shadowOf(((ImageView) baby.findViewById(R.id.iv_baby_collection)).getDrawable()).getCreatedFromResId();
	}

	private static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The idle runs whatever the button's click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the add-to-cart pop-up from the product page. */
	public static View popup(BabyActivity baby) {
		baby.findViewById(R.id.put_in_tv).performClick();
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		return window.getContentView();
	}

	public static void pick(View pop, int variant) {
		GridView grid = (GridView) pop.findViewById(R.id.itemlist_gridview);
		// A GridView has no child views until it is measured and laid out. The fixed 480x400 box
		// gives it the cells that getChildAt reads.
		grid.measure(0, 0);
		grid.layout(0, 0, 480, 400);
		grid.performItemClick(grid.getChildAt(variant), variant, variant);
	}

	@Test
	public void productPageShowsTheServersItemAndItsHotItems() {
		BabyActivity baby = open("6930010030011");
		assertEquals("农家土鸡蛋", text(baby, R.id.pd_name));
		assertEquals("￥28.8", text(baby, R.id.pd_price));
		assertEquals("32.0", text(baby, R.id.pd_sellprice));
		assertEquals("30枚/盒", text(baby, R.id.pd_spec));
		assertEquals("盒", text(baby, R.id.pd_unit));
		assertEquals("家便利生活超市", text(baby, R.id.pd_provider));
		assertEquals("直降3.2元\n赠品:环保购物袋 X 1\n", text(baby, R.id.pd_promotion));
		// two pictures, two dots
		assertEquals(2, ((ViewPager) baby.findViewById(R.id.iv_baby)).getAdapter().getCount());
		assertEquals(2, ((ViewGroup) baby.findViewById(R.id.viewGroup)).getChildCount());

		ListView hot = (ListView) baby.findViewById(R.id.hotListView);
		assertEquals(4, hot.getAdapter().getCount());
		// A null view is enough here, because only position 0 is used to choose the hot item.
		hot.performItemClick(null, 0, 0);
		Intent next = shadowOf(baby).getNextStartedActivity();
		assertEquals(BabyActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("6930030010011", next.getStringExtra("skuID"));
	}

	@Test
	public void theStarAddsAndAfterConfirmingRemovesTheFavourite() {
		Model.userId = "10001";
		BabyActivity baby = open(APPLE_5);
		assertEquals(R.drawable.second_2s, star(baby));

		baby.findViewById(R.id.iv_baby_collection).performClick();
		waitFor(() -> star(baby) == R.drawable.second_2_sc);
		assertTrue(post("getFavorites", "userid", "10001").contains(APPLE_5));

		baby.findViewById(R.id.iv_baby_collection).performClick();
		// Removing a favourite first asks for confirmation, and the positive button goes ahead.
		confirm();
		waitFor(() -> star(baby) == R.drawable.second_2s);
		assertFalse(post("getFavorites", "userid", "10001").contains(APPLE_5));
	}

	@Test
	public void theStarOfAGuestLeadsToTheLoginThenAddsTheFavourite() {
		BabyActivity baby = open(APPLE_5);
		baby.findViewById(R.id.iv_baby_collection).performClick();
		// For a guest the star first shows a dialog, and confirming it starts LogActivity.
		confirm();
		assertEquals(LogActivity.class.getName(), shadowOf(baby).getNextStartedActivity().getComponent().getClassName());
		// back on the page, logged in: the star adds
		Model.userId = "10001";
		baby.findViewById(R.id.iv_baby_collection).performClick();
		waitFor(() -> star(baby) == R.drawable.second_2_sc);
		assertTrue(post("getFavorites", "userid", "10001").contains(APPLE_5));
	}

	@Test
	public void addingTheTappedVariantPutsItInTheServersCart() {
		Model.userId = "10001";
		View pop = popup(open(APPLE_5));
		pick(pop, 1);
		// price and picture follow the tapped variant
		assertEquals("烟台红富士苹果:   ￥  49.9", ((TextView) pop.findViewById(R.id.pop_price)).getText().toString());
		pop.findViewById(R.id.pop_add).performClick();
		// Starting from 1, two adds and one reduce give 1→2→3→2, the orderQty the regex expects.
		pop.findViewById(R.id.pop_add).performClick();
		pop.findViewById(R.id.pop_reduce).performClick();
		pop.findViewById(R.id.pop_ok).performClick();
		waitFor(() -> "购物车添加成功！".equals(ShadowToast.getTextOfLatestToast()));

		String cart = post("syncAndGetCartData", "cartjson", "[{\"sellerID\":\"3950002\",\"userID\":\"10001\"}]");
		// [^}]* keeps the match inside one cart line's object, so orderQty 2 must belong to the
		// APPLE_10 line.
		assertTrue(cart, cart.matches(".*\"skuID\":\"" + APPLE_10 + "\"[^}]*\"orderQty\":2[,}].*"));
	}

	@Test
	public void aGuestsChoiceGoesToThePhonesCart() {
		View pop = popup(open(APPLE_5));
		pick(pop, 1);
		pop.findViewById(R.id.pop_ok).performClick();
		assertEquals("购物车添加成功！", ShadowToast.getTextOfLatestToast());

		// The empty cart id reads the guest's rows from the phone's store.
		List<ProductInfo> rows = new CartProdcutHelperUtile(context()).findByCartId("");
		assertEquals(1, rows.size());
		assertEquals(APPLE_10, rows.get(0).getSkuID());
		assertEquals("10斤装", rows.get(0).getItemSpec());
		assertEquals(49.9, rows.get(0).getPrice(), 0.001);
		assertEquals("3950002/100101_1.jpg", rows.get(0).getImageUrl());
		assertEquals(1, rows.get(0).getPayNum());
	}

	@Test
	public void aVariantWithItsOwnNameAndSellerKeepsThemInThePhonesCart() {
		BabyActivity baby = open(APPLE_5);
		String variant = "\"itemCode\":\"100101\",\"skuID\":\"" + APPLE_10 + "\",\"itemName\":\"烟台红富士苹果\"";
		String reply = post("getItemDetailInfo", "itemdetailjson", "[{\"userID\":\"\",\"sellerID\":\"3950002\",\"skuID\":\"" + APPLE_5 + "\"}]");
		assertTrue(reply, reply.contains("\"sellerID\":\"3950002\"," + variant));
		// the item's reply with its second variant sold under its own name by another seller
		baby.hand.obtainMessage(203, reply.replace("\"sellerID\":\"3950002\"," + variant,
				"\"sellerID\":\"3950006\",\"itemCode\":\"100109\",\"skuID\":\"" + APPLE_10 + "\",\"itemName\":\"红富士礼盒\"")).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		View pop = popup(baby);
		pick(pop, 1);
		pop.findViewById(R.id.pop_ok).performClick();

		ProductInfo row = new CartProdcutHelperUtile(context()).findByCartId("").get(0);
		// Name, item code and seller come from the picked variant, not from the item the page was
		// opened on.
		assertEquals("红富士礼盒 100109 3950006", row.getItemName() + " " + row.getItemCode() + " " + row.getSelerID());
	}

	@Test
	public void withoutAVariantThePopUpStaysOpen() {
		View pop = popup(open(APPLE_5));
		// No variant was picked, so nothing is added and the pop-up stays open.
		pop.findViewById(R.id.pop_ok).performClick();
		assertEquals("亲，你还没有选择类型哟~", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		assertTrue(new CartProdcutHelperUtile(context()).findByCartId("").isEmpty());
	}

	@Test
	public void backToTheMainPageClosesTheScreensItCameThrough() {
		Model.userId = "10001";
		// MainActivity is not built in this test, so its static handler is set directly.
		MainActivity.mMainHandler = new Handler();
		CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
		ListView favourites = (ListView) collect.findViewById(R.id.view_sc_list_show);
		// The favourites list fills from a reply, so the test waits until it shows the one
		// favourite of user 10001.
		waitFor(() -> favourites.getAdapter() != null && favourites.getAdapter().getCount() == 1);
		favourites.performItemClick(null, 0, 0);
		BabyActivity first = open(shadowOf(collect).getNextStartedActivity());
		((ListView) first.findViewById(R.id.hotListView)).performItemClick(null, 0, 0);
		BabyActivity second = open(shadowOf(first).getNextStartedActivity());

		// iv_refresh finishes both product pages and the favourites screen they were opened from.
		second.findViewById(R.id.iv_refresh).performClick();
		assertTrue(second.isFinishing());
		assertTrue(first.isFinishing());
		assertTrue(collect.isFinishing());
	}
}
