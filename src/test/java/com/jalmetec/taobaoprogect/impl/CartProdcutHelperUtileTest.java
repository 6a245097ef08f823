/*
 * Checks CartProdcutHelperUtile on a Robolectric application context. Rows inserted with
 * insertCart come back from findByCartId with their fields, and inserting the same SKU and seller
 * again adds to its quantity. Quantity updates and deletes touch only one row, and syncCart
 * replaces the table with server rows that count as already sent. As the assertions show,
 * findByCartId("") returns every row, while "N" returns only the rows not yet sent.
 */
package com.jalmetec.taobaoprogect.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalmetec.taobaoprogect.entity.CartProductInfo;
import com.jalmetec.taobaoprogect.entity.ProductInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The guest cart's rows in the phone's own database (table cart_product).
 */
@RunWith(RobolectricTestRunner.class)
public class CartProdcutHelperUtileTest {

	private CartProdcutHelperUtile cart;

	@Before
	public void setUp() {
		// Each test builds its own helper and relies on the table starting empty, as the row
		// counts assert.
		cart = new CartProdcutHelperUtile(RuntimeEnvironment.getApplication());
	}

	/** A row as BabyPopWindow stores it for a guest (user id ""). */
	private static CartProductInfo guestRow(String skuID, String sellerID, String payNum) {
		// payNum and price are strings here and read back as an int and a double ("2" as 2, "3.5"
		// as 3.5); item code and image path are built from the SKU, so S1 gives I-S1 and
		// fruit/S1.jpg.
		CartProductInfo info = new CartProductInfo();
		info.setUserId("");
		info.setSkuID(skuID);
		info.setProductId(skuID);
		info.setSellerID(sellerID);
		info.setItemCode("I-" + skuID);
		info.setItemName("苹果");
		info.setItemspec("500g");
		info.setSavePath("fruit/" + skuID + ".jpg");
		info.setPayNum(payNum);
		info.setPrice("3.5");
		info.setUnitName("袋");
		info.setIsenabled("Y");
		return info;
	}

	private static ProductInfo find(List<ProductInfo> rows, String skuID, String sellerID) {
		for (ProductInfo row : rows) {
			// Rows are matched on SKU and seller together because one SKU can sit in two rows;
			// gives null when none matches.
			if (row.getSkuID().equals(skuID) && row.getSelerID().equals(sellerID)) {
				return row;
			}
		}
		return null;
	}

	@Test
	public void insertedRowsComeBackWithTheirFieldsAndAreUnsent() {
		cart.insertCart(guestRow("S1", "A", "2"));
		cart.insertCart(guestRow("S2", "B", "1"));

		List<ProductInfo> rows = cart.findByCartId("");
		assertEquals(2, rows.size());
		ProductInfo s1 = find(rows, "S1", "A");
		assertEquals("", s1.getUserId());
		assertEquals(2, s1.getPayNum());
		assertEquals(3.5, s1.getPrice(), 0.001);
		assertEquals("I-S1", s1.getItemCode());
		assertEquals("苹果", s1.getItemName());
		assertEquals("500g", s1.getItemSpec());
		assertEquals("fruit/S1.jpg", s1.getImageUrl());
		assertEquals("袋", s1.getUnitName());
		// a guest's rows are not yet on the server: the logged-in load ("N") sends them all
		assertEquals(2, cart.findByCartId("N").size());
	}

	@Test
	public void addingTheSameItemAgainAddsToItsQuantity() {
		cart.insertCart(guestRow("S1", "A", "2"));
		// The second insert for S1 from seller A adds 3 to the stored 2, giving 5, without adding
		// a row.
		cart.insertCart(guestRow("S1", "A", "3"));
		cart.insertCart(guestRow("S1", "B", "1"));

		List<ProductInfo> rows = cart.findByCartId("");
		assertEquals(2, rows.size());
		assertEquals(5, find(rows, "S1", "A").getPayNum());
		// the same SKU of another seller is another row
		assertEquals(1, find(rows, "S1", "B").getPayNum());
	}

	@Test
	public void quantityChangeAndDeleteTouchOnlyTheirRow() {
		cart.insertCart(guestRow("S1", "A", "2"));
		cart.insertCart(guestRow("S2", "A", "1"));

		// Arguments here are quantity, user id, seller and SKU, while deleteCartProduct takes user
		// id, SKU and seller.
		cart.updateItemQty(7, "", "A", "S1");
		List<ProductInfo> rows = cart.findByCartId("");
		assertEquals(7, find(rows, "S1", "A").getPayNum());
		assertEquals(1, find(rows, "S2", "A").getPayNum());

		cart.deleteCartProduct("", "S1", "A");
		rows = cart.findByCartId("");
		assertEquals(1, rows.size());
		assertNull(find(rows, "S1", "A"));
		assertEquals(1, find(rows, "S2", "A").getPayNum());
	}

	@Test
	public void syncReplacesTheCartWithTheServersAndMarksItSent() {
		cart.insertCart(guestRow("S1", "A", "2"));

		ProductInfo fromServer = new ProductInfo();
		fromServer.setUserId("15");
		fromServer.setSkuID("S9");
		fromServer.setSelerID("A");
		fromServer.setPayNum(4);
		fromServer.setPrice(9.9);
		fromServer.setItemName("梨");
		// The guest row S1 is dropped rather than merged; only the server's S9 row remains.
		cart.syncCart(Arrays.asList(fromServer));

		List<ProductInfo> rows = cart.findByCartId("");
		assertEquals(1, rows.size());
		ProductInfo s9 = find(rows, "S9", "A");
		assertEquals("15", s9.getUserId());
		assertEquals(4, s9.getPayNum());
		assertEquals(9.9, s9.getPrice(), 0.001);
		assertEquals("梨", s9.getItemName());
		// nothing is left to send on the next logged-in load
		assertTrue(cart.findByCartId("N").isEmpty());

		// the logged-in user's quantity edit and delete reach the synced row
		cart.updateItemQty(6, "15", "A", "S9");
		// The update and delete use user id 15, the one syncCart stored, to reach the synced row.
		assertEquals(6, cart.findByCartId("").get(0).getPayNum());
		cart.deleteCartProduct("15", "S9", "A");
		assertTrue(cart.findByCartId("").isEmpty());
	}
}
