/*
 * Drives the product search screen end to end against the test server. open() reaches the screen
 * through the home page's search box, so it starts from the intent the app really builds. find()
 * types words and presses search, and names() reads the product names back from the list's
 * adapter. open() must run first, because every helper reads the search field it stores. One test
 * pages through a twelve-item result and opens a row; the other shows that a search with no match
 * clears rows left from an earlier search.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ProductListActivityTest extends ShopTestCase {
	private ProductListActivity search;

	/** The search screen as the home page's search box opens it. */
	private void open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.home_search_edittext).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		// Checking the target class here fails early if the search box stops leading to this
		// screen, rather than later on a null view.
		assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
		search = Robolectric.buildActivity(ProductListActivity.class, next).setup().get();
	}

	private void find(String words) {
		((EditText) search.findViewById(R.id.search_autocompletetextview)).setText(words);
		search.findViewById(R.id.search_button).performClick();
	}

	private List<String> names() {
		ListView list = (ListView) search.findViewById(R.id.product_listView);
		List<String> names = new ArrayList<String>();
		// Header and footer views sit at both ends of the adapter, so only the positions between
		// them are products; with one header, one footer and a count of 14, the loop reads
		// positions 1 to 12.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			// Each row is a map, and the product name is read from its "itemName" key.
			names.add((String) ((Map<?, ?>) list.getItemAtPosition(i)).get("itemName"));
		}
		return names;
	}

	@Test
	public void searchPagesToTheEndAndARowOpensTheProduct() {
		open();
		find("6930");
		// The first page holds ten rows. The footer tap asks for the next page, which brings the
		// two remaining rows, and a further tap only raises the no-more-products toast.
		waitFor(() -> names().size() == 10);
		search.findViewById(R.id.xlistview_footer_content).performClick();
		waitFor(() -> names().size() == 12);
		search.findViewById(R.id.xlistview_footer_content).performClick();
		waitFor(() -> "已无更多产品!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, names().size());
		((ListView) search.findViewById(R.id.product_listView)).performItemClick(null, 12, 12);
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(BabyActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("6930040020011", next.getStringExtra("skuID"));
		assertEquals("search", next.getStringExtra("fromAct"));
	}

	@Test
	public void aSearchWithoutMatchesEmptiesTheList() {
		open();
		find("苹果");
		// The first search fills the list, so the empty result below must actively clear it.
		waitFor(() -> names().equals(Arrays.asList("烟台红富士苹果")));
		find("榴莲");
		waitFor(() -> "没有符合要求的商品".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Arrays.asList(), names());
	}
}
