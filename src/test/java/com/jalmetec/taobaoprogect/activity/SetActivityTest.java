/*
 * Checks the settings screen: clearing the cache removes a file planted in the image cache
 * directory, and the back button closes settings and leaves the main screen on its account tab.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;
import com.jalmetec.taobaoprogect.cache.CommonUtil;
import com.jalmetec.taobaoprogect.cache.FileManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class SetActivityTest extends ShopTestCase {

	@Test
	public void clearingTheCacheDeletesTheImageFilesAndBackShowsTheAccountTab() throws Exception {
		MainActivity main = LogActivityTest.main(R.id.radio_home).get();
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		// ImageLoader's file cache
		File dir = CommonUtil.hasSDCard() ? new File(FileManager.getSaveFilePath()) : new File(context().getCacheDir(), "images");
		File image = new File(dir, "12345");
		assertTrue(image.createNewFile());
		set.findViewById(R.id.clear_button).performClick();
		assertEquals("清理缓存成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(!image.exists());

		set.findViewById(R.id.iv_back).performClick();
		// Idling the main looper lets the main screen handle the return before its radio button is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(set.isFinishing());
		assertTrue(((RadioButton) main.findViewById(R.id.radio_account)).isChecked());
	}
}
