/*
 * Exercises the category tab under Robolectric against server replies. It covers the category tree
 * and sub-type filter, the five sort orders, the promoted-only box, paging until the server has no
 * more, retrying after a failed connection, and back closing a menu before asking to press again.
 * open() builds the main screen, switches tab and keeps the tab fragment's view in root. names()
 * reads product names from the list's adapter rows, and waitForNames() polls until they match,
 * because replies arrive asynchronously.
 */
package com.jalmetec.taobaoprogect.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;
import com.jalmetec.taobaoprogect.activity.BabyActivity;
import com.jalmetec.taobaoprogect.activity.MainActivity;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.otherItemTypeModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MintaofragmentTest extends ShopTestCase {
	/**
	 * The first page of category 01 in the default order, which several tests wait for before
	 * acting.
	 */
	private static final List<String> FRESH = Arrays.asList("烟台红富士苹果", "海南香蕉", "山东大白菜", "农家土鸡蛋");
	private MainActivity main;
	private View root;

	/** The category tab as the main screen shows it; its first page is category "01". */
	private void open() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.radio_mintao)).performClick();
		// Idling the main looper runs the fragment change the radio click queued, so
		// findFragmentById below finds the category fragment.
		shadowOf(Looper.getMainLooper()).idle();
		root = main.getFragmentManager().findFragmentById(android.R.id.tabcontent).getView();
	}

	private List<String> names() {
		ListView list = (ListView) root.findViewById(R.id.ProductListView);
		List<String> names = new ArrayList<String>();
		// getCount includes header and footer views, so only the positions between them are
		// product rows, each a Map holding itemName.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			names.add((String) ((Map<?, ?>) list.getItemAtPosition(i)).get("itemName"));
		}
		return names;
	}

	private void waitForNames(List<String> names) {
		// The wait ends only on an exact match, order included.
		waitFor(() -> names().equals(names));
	}

	private ListView list(int id) {
		return (ListView) root.findViewById(id);
	}

	private void back() {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void categoryTreeAndSubTypeFilter() {
		open();
		waitForNames(FRESH);
		View type = root.findViewById(R.id.productlist_type_textbtn);
		View menu = root.findViewById(R.id.Shoplist_mainlist1);
		waitFor(() -> { // the menu opens once the category tree has come
			type.performClick();
			return menu.getVisibility() == View.VISIBLE;
		});
		assertEquals(4, list(R.id.Shoplist_onelist1).getCount());
		assertEquals("全部", ((otherItemTypeModel) list(R.id.Shoplist_twolist1).getItemAtPosition(0)).getTypeName());
		list(R.id.Shoplist_onelist1).performItemClick(null, 1, 1); // 粮油副食
		// Choosing a sub-type closes the menu and reloads the list for that sub-type.
		list(R.id.Shoplist_twolist1).performItemClick(null, 2, 2); // 食用油
		assertEquals(View.GONE, menu.getVisibility());
		waitForNames(Arrays.asList("鲁花5S压榨一级花生油"));

		// a sub-type with no items empties the list
		type.performClick();
		// The same category is chosen again so that the second list again holds its sub-types.
		list(R.id.Shoplist_onelist1).performItemClick(null, 1, 1);
		list(R.id.Shoplist_twolist1).performItemClick(null, 4, 4); // 方便速食
		waitFor(() -> "暂无数据!".equals(ShadowToast.getTextOfLatestToast()));
		// Arrays.asList() with no arguments is empty, so the list must hold no product rows.
		assertEquals(Arrays.asList(), names());
	}

	@Test
	public void sortEachWayThenDefault() {
		open();
		waitForNames(FRESH);
		TextView sort = (TextView) root.findViewById(R.id.productlist_default_textbtn);
		// orders is indexed by sort-menu position: position 0 is the default order, equal to
		// FRESH.
		List<List<String>> orders = Arrays.asList(FRESH,
				Arrays.asList("山东大白菜", "海南香蕉", "烟台红富士苹果", "农家土鸡蛋"),
				Arrays.asList("农家土鸡蛋", "烟台红富士苹果", "海南香蕉", "山东大白菜"),
				Arrays.asList("山东大白菜", "农家土鸡蛋", "海南香蕉", "烟台红富士苹果"),
				Arrays.asList("烟台红富士苹果", "海南香蕉", "农家土鸡蛋", "山东大白菜"));
		// The default, position 0, is chosen last, so the return to the default order is checked
		// after the list has been re-sorted four times.
		for (int pos : new int[] { 1, 2, 3, 4, 0 }) {
			sort.performClick();
			list(R.id.Shoplist_threelist).performItemClick(null, pos, pos);
			// After each choice the sort button shows that entry's text from
			// Model.SHOPLIST_THREELIST.
			assertEquals(Model.SHOPLIST_THREELIST[pos], sort.getText().toString());
			waitForNames(orders.get(pos));
		}
	}

	@Test
	public void promotedOnlyAndARowOpensTheProduct() {
		open();
		waitForNames(FRESH);
		((CheckBox) root.findViewById(R.id.isprm)).performClick();
		waitForNames(Arrays.asList("烟台红富士苹果", "海南香蕉", "农家土鸡蛋"));
		// A ListView position counts header views too, so position 3 is not an index into names().
		list(R.id.ProductListView).performItemClick(null, 3, 3);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(BabyActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("6930010030011", next.getStringExtra("skuID"));
	}

	@Test
	public void loadMoreUntilTheServerHasNoMore() {
		open();
		waitForNames(FRESH);
		View footer = root.findViewById(R.id.xlistview_footer_content);
		footer.performClick();
		// Advancing the main looper by a second runs the delayed work the load-more click queued
		// before the toast is polled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> "已无更多产品!".equals(ShadowToast.getTextOfLatestToast()));
		// With nothing more to load the footer hides, and the list keeps the first page unchanged.
		assertEquals(View.GONE, footer.getVisibility());
		assertEquals(FRESH, names());
	}

	@Test
	public void noNetworkThenRetry() {
		String url = Model.HTTPURL;
		// The load is pointed at a local address where it fails, so the error view appears; the
		// real address is restored before the retry click so the retry reaches the server.
		Model.HTTPURL = "http://127.0.0.1:1/";
		open();
		TextView retry = (TextView) main.findViewById(R.id.exception_message);
		waitFor(() -> retry.isShown());
		Model.HTTPURL = url;
		retry.performClick();
		waitForNames(FRESH);
		assertEquals(View.VISIBLE, list(R.id.ProductListView).getVisibility());
	}

	@Test
	public void backClosesAnOpenMenuThenAsksToPressAgain() {
		open();
		waitForNames(FRESH);
		TextView sort = (TextView) root.findViewById(R.id.productlist_default_textbtn);
		sort.performClick();
		assertEquals(View.VISIBLE, list(R.id.Shoplist_threelist).getVisibility());
		back();
		assertEquals(View.GONE, list(R.id.Shoplist_threelist).getVisibility());
		// The first back only closed the menu, so no toast has been shown yet.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		back();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
	}
}
