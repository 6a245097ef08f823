/*
 * Follows a product review from the order detail screen. The first line's button starts
 * AddCommentActivity for a result. The test picks three stars, types a text and submits. It then
 * checks the product's counts and comment list on the server and passes the result back to the
 * detail screen. A second submission for the same line must be refused and leave the screen open.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.view.View;
import android.widget.ListView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class AddCommentActivityTest extends ShopTestCase {

	@Test
	public void aReviewMarksTheLineReviewedAndJoinsTheProductsComments() {
		// The counts are read before the review so the change it makes can be checked.
		String before = post("getSellerItemCmtCount", "skuid", "6930010010011", "sellerid", "3950002");
		OrderDetialActivity detail = OrderDetialActivityTest.open("SO202503150001");
		OrderDetialActivityTest.lines(detail).getChildAt(0).findViewById(R.id.order_detail_btn).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(AddCommentActivity.class.getName(), asked.intent.getComponent().getClassName());

		AddCommentActivity comment = Robolectric.buildActivity(AddCommentActivity.class, asked.intent).setup().get();
		// Three stars put the review in the center bucket: count goes from 4 to 5 and center from
		// 1 to 2, while heigh and low stay the same.
		comment.findViewById(R.id.item_comment_star3).performClick();
		((EditText) comment.findViewById(R.id.comment_txt)).setText("还行，个头偏小");
		comment.findViewById(R.id.iv_refresh_com).performClick();
		waitFor(comment::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(10000, shadowOf(comment).getResultCode());

		assertEquals("{\"count\":\"4\",\"heigh\":\"2\",\"center\":\"1\",\"low\":\"1\"}", before);
		assertEquals("{\"count\":\"5\",\"heigh\":\"2\",\"center\":\"2\",\"low\":\"1\"}",
				post("getSellerItemCmtCount", "skuid", "6930010010011", "sellerid", "3950002"));
		assertTrue(post("getSellerItemCmtList", "skuid", "6930010010011", "sellerid", "3950002", "grade", "2").contains("还行，个头偏小"));

		shadowOf(detail).receiveResult(asked.intent, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
		ListView lines = OrderDetialActivityTest.lines(detail);
		assertEquals(View.GONE, lines.getChildAt(0).findViewById(R.id.order_detail_btn).getVisibility());
		assertEquals(View.VISIBLE, lines.getChildAt(1).findViewById(R.id.order_detail_btn).getVisibility());

		// the same line a second time: the server refuses, the screen stays
		AddCommentActivity again = Robolectric.buildActivity(AddCommentActivity.class, asked.intent).setup().get();
		again.findViewById(R.id.iv_refresh_com).performClick();
		waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
	}
}
