/*
 * Checks the home tab of the main screen under Robolectric once its server data has arrived. It
 * covers the banner pager and the four product grids, the clicks that open product, search, offer,
 * supplier and community screens, and the update offer for an older app version. In that case the
 * apk is downloaded and handed to the installer. home() builds the screen and waits for data,
 * cell() waits for a grid's laid-out child, and openedSku() reads and consumes the intent the last
 * click started. Because of that, checks on started screens must follow click order.
 */
package com.jalmetec.taobaoprogect.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;
import com.jalmetec.taobaoprogect.activity.BabyActivity;
import com.jalmetec.taobaoprogect.activity.CommunityMain;
import com.jalmetec.taobaoprogect.activity.MainActivity;
import com.jalmetec.taobaoprogect.activity.MoreSupplierActivity;
import com.jalmetec.taobaoprogect.activity.ProductListActivity;
import com.jalmetec.taobaoprogect.activity.TeJiaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

public class HomefragmentTest extends ShopTestCase {

	/** The main screen as the program opens it, once the home page has its server data. */
	private static MainActivity home() {
		// setup() drives the activity through create, start and resume, so the home fragment is
		// attached before the wait begins.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView love = (GridView) main.findViewById(R.id.lovegridview);
		// The grid exists as soon as the layout does, so the wait is on its adapter, which is set
		// only once the reply has been handled.
		waitFor(() -> love.getAdapter() != null);
		return main;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static View cell(MainActivity main, int grid, int position) {
		GridView g = (GridView) main.findViewById(grid);
		// A grid makes child views only after layout, and positions are zero-based, so reading
		// position 5 waits until six children exist.
		waitFor(() -> g.getChildCount() > position);
		return g.getChildAt(position);
	}

	private static String openedSku(MainActivity main, Class<?> screen) {
		// Asserts which screen was started and returns its skuID extra, which is null when the
		// intent carries none, as with the search box.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next.getStringExtra("skuID");
	}

	@Test
	public void bannersAndGridsShowTheSellersItems() {
		MainActivity main = home();
		ViewPager pager = (ViewPager) main.findViewById(R.id.tuijian_pager);
		assertEquals(3, pager.getAdapter().getCount());
		// the first banner, shown from the start, opens its item
		waitFor(() -> pager.getChildCount() > 0);
		// The pager's pages are its children in no fixed order, so the banner is found by the
		// picName in each page's HashMap tag rather than by index; if none matches, first stays
		// null and the click throws.
		View first = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			if ("banner_apple.jpg".equals(((HashMap<?, ?>) pager.getChildAt(i).getTag()).get("picName"))) {
				first = pager.getChildAt(i);
			}
		}
		first.findViewById(R.id.tuijian_header_img).performClick();
		assertEquals("6930010010011", openedSku(main, BabyActivity.class));

		// The count comes from the adapter, while cell() below reads only cells already laid out.
		assertEquals(6, ((GridView) main.findViewById(R.id.tejiagridview)).getAdapter().getCount());
		View prm = cell(main, R.id.tejiagridview, 0);
		assertEquals("烟台红富士苹果", text(prm, R.id.prod_name));
		assertEquals("￥25.9", text(prm, R.id.prod_price));
		assertEquals("￥29.9", text(prm, R.id.pd_sellprice));
		assertEquals("伊利纯牛奶", text(cell(main, R.id.tejiagridview, 5), R.id.prod_name));
		// a cell handed back for another item, as the grid reuses its cells, shows that item
		View reused = ((GridView) main.findViewById(R.id.tejiagridview)).getAdapter().getView(5, prm, null);
		// Both name and price must have changed, which shows getView rewrites every field of a
		// recycled cell and not only the name.
		assertEquals("伊利纯牛奶 ￥58.0", text(reused, R.id.prod_name) + " " + text(reused, R.id.prod_price));
		assertEquals("立白洗洁精", text(cell(main, R.id.daynewgridview, 0), R.id.prod_name));
		assertEquals("￥9.9", text(cell(main, R.id.daynewgridview, 0), R.id.prod_price));
		assertEquals("农夫山泉饮用天然水", text(cell(main, R.id.hotgridview, 0), R.id.prod_name));
		assertEquals("农家土鸡蛋", text(cell(main, R.id.lovegridview, 0), R.id.prod_name));

		GridView hot = (GridView) main.findViewById(R.id.hotgridview);
		assertEquals("伊利纯牛奶", text(cell(main, R.id.hotgridview, 2), R.id.prod_name));
		// Passes the child at position 2 with position and id 2, as a tap would, so the grid's
		// item-click listener opens the third item.
		hot.performItemClick(hot.getChildAt(2), 2, 2);
		assertEquals("6930030020011", openedSku(main, BabyActivity.class));
	}

	@Test
	public void theButtonsOpenTheirScreens() {
		MainActivity main = home();
		main.findViewById(R.id.home_search_edittext).performClick();
		// The search box starts the product list without a skuID extra, hence null.
		assertEquals(null, openedSku(main, ProductListActivity.class));
		main.findViewById(R.id.home_discount).performClick();
		// Only the target screen is asserted here; the returned extra is ignored.
		openedSku(main, TeJiaActivity.class);
		main.findViewById(R.id.tejiaMore).performClick();
		openedSku(main, TeJiaActivity.class);
		main.findViewById(R.id.home_shopping).performClick();
		// The shopping entry starts no activity: it switches the main screen to the category tab
		// by checking that radio button.
		assertTrue(((RadioButton) main.findViewById(R.id.radio_mintao)).isChecked());

		// A new screen is built because the camera click finishes this one, as asserted just
		// below.
		main = home();
		main.findViewById(R.id.home_camera_imagebutton).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(CommunityMain.class.getName(), next.getComponent().getClassName());
		// The default true means only an extra explicitly set to false passes.
		assertFalse(next.getBooleanExtra("sign", true));
		assertTrue(main.isFinishing());

		main = home();
		main.findViewById(R.id.Search_more).performClick();
		next = shadowOf(main).getNextStartedActivity();
		assertEquals(MoreSupplierActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(next.getBooleanExtra("sign", true));
		assertTrue(main.isFinishing());
	}

	@Test
	public void anOlderVersionIsOfferedTheUpdate() throws Exception {
		// The reported version is changed in Robolectric's package info before the screen is
		// built, so the version check made on start-up sees 0.9.
		shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).versionName = "0.9";
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The prompt appears only after the version reply is handled, so the test waits for it.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("有最新的软件包，是否更新？", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After the positive button the download runs in the background, and the install intent is
		// started only when it finishes.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("jbl_shop_1.0.apk", apk.getName());
		// ISO-8859-1 maps each byte to one char, so the prefix check on the downloaded file does
		// not depend on how its bytes would decode as text.
		assertTrue(new String(Files.readAllBytes(apk.toPath()), "ISO-8859-1").startsWith("PK shop app update jbl_shop_1.0.apk"));
		// The progress dialog is read after it has closed: its bar ended at 100 and it is no
		// longer showing.
		assertEquals(100, ((ProgressBar) ShadowDialog.getLatestDialog().findViewById(R.id.update_progressbar1)).getProgress());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void theCurrentVersionIsNotOfferedOne() throws Exception {
		shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).versionName = "1.0";
		home();
		// Waiting for the pending replies makes sure the version check has been answered, so a
		// missing dialog is not just a reply still on its way.
		waitForReplies();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
