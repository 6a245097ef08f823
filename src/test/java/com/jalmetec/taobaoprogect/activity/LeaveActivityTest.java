/*
 * Tests the comments screen reached from the product page. The helper opens a product, taps its
 * comments button, builds the started screen from that intent, and waits for the all tab's count.
 * The tests check the count on each tab, that the bad tab lists only its own comment with the
 * shop's reply, and that a row view reused for another comment does not keep an earlier comment's
 * reply. shown finds the list of the one tab fragment that is not hidden.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LeaveActivityTest extends ShopTestCase {

	/** The comments as the product page opens them, once the counts have come. */
	private static LeaveActivity open() {
		BabyActivity baby = BabyActivityTest.open(BabyActivityTest.APPLE_5);
		baby.findViewById(R.id.pj_actionBtn).performClick();
		LeaveActivity leave = Robolectric.buildActivity(LeaveActivity.class,
				shadowOf(baby).getNextStartedActivity()).setup().get();
		// The counts arrive from the server after setup, so the helper waits until the all tab's
		// title carries the total of four.
		waitFor(() -> BabyActivityTest.text(leave, R.id.leave_all_title).equals("全部(4)"));
		return leave;
	}

	@Test
	public void tabsCountTheCommentsAndTheBadTabListsItsOwn() {
		LeaveActivity leave = open();
		assertEquals("好评(2)", BabyActivityTest.text(leave, R.id.leave_good_title));
		assertEquals("中评(1)", BabyActivityTest.text(leave, R.id.leave_ok_title));
		assertEquals("差评(1)", BabyActivityTest.text(leave, R.id.leave_bad_title));

		leave.findViewById(R.id.leave_bad_title).performClick();
		ListView bad = shown(leave);
		waitFor(() -> bad.getChildCount() == 1);
		View row = bad.getChildAt(0);
		assertEquals("孙**(V2)", ((TextView) row.findViewById(R.id.leave_user)).getText().toString());
		assertEquals("收到有烂的，不太满意。", ((TextView) row.findViewById(R.id.leave_remark)).getText().toString());
		assertEquals("家便利客服:非常抱歉，已为您安排退款，请留意短信。", ((TextView) row.findViewById(R.id.leave_say)).getText().toString());
	}

	@Test
	public void aReusedRowShowsOnlyItsOwnCommentsReplies() {
		ListView all = shown(open());
		// Four comments in all, matching the tab counts: two good, one middling, one bad.
		waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 4);
		// each row view passed back for the next comment, as the list reuses rows when it scrolls
		View row = null;
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			// Passing the previous row back as the convert view mimics recycling. Two expected
			// rows have an empty reply, so a reply left over from an earlier row would show up
			// there.
			row = all.getAdapter().getView(i, row, all);
			shown.append(((TextView) row.findViewById(R.id.leave_user)).getText()).append(' ')
					.append(((TextView) row.findViewById(R.id.leave_say)).getText()).append('\n');
		}
		assertEquals("孙**(V2) 家便利客服:非常抱歉，已为您安排退款，请留意短信。\n赵**(V1) \n李**(V1) \n"
				+ "王**(V3) 家便利客服:感谢亲的支持，欢迎再次光临！\n", shown.toString());
	}

	/** The list of the tab shown. */
	private static ListView shown(LeaveActivity leave) {
		// Idling the main looper first runs what the tab click posted, so the hidden flags match
		// the tab just chosen.
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : leave.getFragmentManager().getFragments()) {
			if (!f.isHidden()) {
				return (ListView) f.getView().findViewById(R.id.view_leave_list_show);
			}
		}
		// Returns null when every fragment is hidden; callers then fail on the null list.
		return null;
	}
}
