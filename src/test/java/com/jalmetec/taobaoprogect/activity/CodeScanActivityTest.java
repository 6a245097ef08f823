/*
 * Checks under Robolectric that the scan screen is visible once fully set up, and that a single
 * back key-down finishes it.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.jalmetec.taobaoprogect.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CodeScanActivityTest extends ShopTestCase {

	@Test
	public void itShowsAndBackClosesIt() {
		// setup() runs create, start and resume and makes the window visible, which is why the
		// decor view can already report being shown.
		CodeScanActivity scan = Robolectric.buildActivity(CodeScanActivity.class).setup().get();
		assertTrue(scan.getWindow().getDecorView().isShown());
		scan.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(scan.isFinishing());
	}
}
