/*
 * Opens the registration tab from the login screen's register button, taps the picture code to get
 * a new one, and follows the phone tab on to the registration form.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterTabActivityTest extends ShopTestCase {

	@Test
	public void theImageCodeChangesOnATapAndThePhoneTabLeadsToRegistration() {
		LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
		log.findViewById(R.id.log_reg_button).performClick();
		RegisterTabActivity tab = Robolectric.buildActivity(RegisterTabActivity.class,
				shadowOf(log).getNextStartedActivity()).setup().get();
		((ViewGroup) tab.findViewById(R.id.code_img)).getChildAt(0).performClick();
		// The toast shows the new code, which is the digits of responseArray joined together; the
		// pattern then allows exactly four digits from 1 to 9, so a zero never appears.
		assertEquals(String.join("", tab.responseArray), ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowToast.getTextOfLatestToast().matches("[1-9]{4}"));

		tab.findViewById(R.id.register_button).performClick();
		assertEquals(RegisterActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		// The tab finishes as it hands over, so backing out of the form does not return to it.
		assertTrue(tab.isFinishing());
	}
}
