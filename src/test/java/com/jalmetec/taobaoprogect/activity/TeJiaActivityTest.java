/*
 * Checks the specials list. open() builds it and waits for the first product row. row() finds the
 * i-th child that holds a product name, and text() reads a row's label, or an empty string when
 * the label is hidden. sortBy() taps a sort button, waits for the expected first product and
 * checks the arrow drawn at the button's right. The tests read prices and promotion tags from
 * rows, then sort by price and by sales both ways and open the top row's product page.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;
import com.jalmetec.taobaoprogect.widget.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TeJiaActivityTest extends ShopTestCase {

	/** The specials as the home page's button opens them, once the rows are shown. */
	private static TeJiaActivity open() {
		TeJiaActivity tejia = Robolectric.buildActivity(TeJiaActivity.class).setup().get();
		waitFor(() -> row(tejia, 0) != null);
		return tejia;
	}

	/** The i-th product row on show (the list's header comes first). */
	private static View row(TeJiaActivity tejia, int i) {
		XListView list = (XListView) tejia.findViewById(R.id.tejia_listView);
		// c walks all children while n counts only product rows; the header and footer have no
		// prod_name, so i = 0 gives the first product even when a header sits above it.
		for (int c = 0, n = 0; c < list.getChildCount(); c++) {
			if (list.getChildAt(c).findViewById(R.id.prod_name) != null && n++ == i) {
				return list.getChildAt(c);
			}
		}
		// null means the rows are not laid out yet, which open() uses as its wait condition.
		return null;
	}

	private static String text(View row, int id) {
		TextView v = (TextView) row.findViewById(id);
		// Tags are shown or hidden per row, so a hidden tag reads as "" and several tags can be
		// joined and compared at once, as the empty check on the first row does.
		return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
	}

	private static void sortBy(TeJiaActivity tejia, int radio, String first, int arrow) {
		RadioButton button = (RadioButton) tejia.findViewById(radio);
		button.performClick();
		// The sort ends when the expected product heads the list, because the reply comes back
		// asynchronously.
		waitFor(() -> first.equals(text(row(tejia, 0), R.id.prod_name)));
		// Index 2 of getCompoundDrawables() is the right-hand drawable, and the up or down arrow
		// there shows the current direction.
		Drawable right = button.getCompoundDrawables()[2];
		assertEquals(arrow, shadowOf(right).getCreatedFromResId());
	}

	@Test
	public void theSellersSpecialsShowPricesAndTags() {
		TeJiaActivity tejia = open();
		XListView list = (XListView) tejia.findViewById(R.id.tejia_listView);
		// Seven products remain once the header and footer are taken off the adapter count.
		assertEquals(7, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		View apple = row(tejia, 0);
		assertEquals("烟台红富士苹果", text(apple, R.id.prod_name));
		assertEquals("￥25.9", text(apple, R.id.prod_price));
		// The time-limit tag and the saving are joined with a space, as the expected string is
		// written.
		assertEquals("限时 省4.0元", text(apple, R.id.xianshi) + " " + text(apple, R.id.cu));
		assertEquals("", text(apple, R.id.zengpin) + text(apple, R.id.manzeng) + text(apple, R.id.xiangou));
		assertEquals("赠品", text(row(tejia, 2), R.id.zengpin));
	}

	@Test
	public void sortingByPriceAndSalesBothWaysAndOpeningARow() {
		TeJiaActivity tejia = open();
		sortBy(tejia, R.id.radio_price, "鲁花5S压榨一级花生油", R.drawable.ic_arrow_up_black);
		assertEquals("￥119.9 省20.0元 满赠", text(row(tejia, 0), R.id.prod_price) + " " + text(row(tejia, 0), R.id.cu)
				+ " " + text(row(tejia, 0), R.id.manzeng));
		// A second tap on the same button reverses its order and flips its arrow.
		sortBy(tejia, R.id.radio_price, "海南香蕉", R.drawable.ic_arrow_down_black);
		sortBy(tejia, R.id.radio_sales, "农夫山泉饮用天然水", R.drawable.ic_arrow_up_black);
		assertEquals("限购", text(row(tejia, 0), R.id.xiangou));
		// Switching to sales leaves the price button's arrow as it was last set.
		assertEquals(R.drawable.ic_arrow_down_black,
				shadowOf(((RadioButton) tejia.findViewById(R.id.radio_price)).getCompoundDrawables()[2]).getCreatedFromResId());
		sortBy(tejia, R.id.radio_sales, "鲁花5S压榨一级花生油", R.drawable.ic_arrow_down_black);

		XListView list = (XListView) tejia.findViewById(R.id.tejia_listView);
		// The position passed counts the header, so getHeaderViewsCount() addresses the first
		// product row.
		list.performItemClick(row(tejia, 0), list.getHeaderViewsCount(), 0);
		Intent next = shadowOf(tejia).getNextStartedActivity();
		assertEquals(BabyActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("6930020010021", next.getStringExtra("skuID"));
		assertEquals("tejia", next.getStringExtra("fromAct"));
	}
}
