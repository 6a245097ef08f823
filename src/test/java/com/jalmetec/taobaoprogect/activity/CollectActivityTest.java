/*
 * Drives the favourites screen against the shared test server. One test loads user 10001's single
 * favourite, confirms its delete dialog, and checks that both the list and the server end up
 * empty. The other destroys the screen while the server is held, so the late reply must land after
 * destroy without failing.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;
import com.jalmetec.taobaoprogect.entity.Model;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class CollectActivityTest extends ShopTestCase {

	@Test
	public void theFavouritesListAndAConfirmedDelete() {
		Model.userId = "10001";
		CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
		ListView list = (ListView) collect.findViewById(R.id.view_sc_list_show);
		// The list fills from the server reply after setup, so the test waits for an adapter and
		// one laid-out row before reading the row.
		waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
		View row = list.getChildAt(0);
		assertEquals("伊利纯牛奶", ((TextView) row.findViewById(R.id.collect_name)).getText().toString());

		row.findViewById(R.id.collect_des).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button sends the delete. The test then waits for the adapter to empty and
		// also asks the server, so a list cleared only on screen would not pass.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals("[]", post("getFavorites", "userid", "10001"));
	}

	@Test
	public void theListsReplyAfterTheScreenClosedIsDropped() {
		Model.userId = "10001";
		synchronized (server) { // the server holds its reply until the screen has gone
			Robolectric.buildActivity(CollectActivity.class).setup().pause().stop().destroy();
		}
		waitForReplies();
	}
}
