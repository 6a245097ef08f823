/*
 * Checks that an ACache entry given 3 seconds reads back at once, even through a second
 * ACache.get, and reads as null once it expires.
 */
package com.jalmetec.taobaoprogect.util;

import static org.junit.Assert.assertEquals;

import com.jalmetec.taobaoprogect.ShopTestCase;

import org.junit.Test;

public class ACacheTest extends ShopTestCase {

	@Test
	public void anEntryIsGoneOnceItsSecondsHavePassed() {
		ACache cache = ACache.get(context());
		cache.put("mainList1Cache", "tree", 3);
		assertEquals("tree", ACache.get(context()).getAsObject("mainList1Cache"));
		waitFor(() -> cache.getAsObject("mainList1Cache") == null);
	}
}
