/*
 * Checks the phone-only password reset reached from the settings screen. fill() sets the phone,
 * both password boxes and the code. click() presses a button and waits for its toast. open()
 * builds the screen from the intent that the settings button starts. One test resets user 10002's
 * password and sees the login screen start; the other refuses an unregistered phone and a wrong
 * code.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ResetPasswordActivityTest extends ShopTestCase {
	private static final String PHONE = "13937150002";
	private ResetPasswordActivity reset;

	private void fill(String phone, String password, String code) {
		((EditText) reset.findViewById(R.id.regphone_editText)).setText(phone);
		((EditText) reset.findViewById(R.id.regpassword_editText)).setText(password);
		((EditText) reset.findViewById(R.id.regpasswordAgain_editText)).setText(password);
		((EditText) reset.findViewById(R.id.regchnum_editText)).setText(code);
	}

	private void click(int id) {
		// Clearing first makes the wait end on this click's own toast, not on one left over.
		ShadowToast.reset();
		reset.findViewById(id).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
	}

	private void open() {
		LogActivityTest.main(R.id.radio_account);
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		set.findViewById(R.id.password_button).performClick();
		reset = Robolectric.buildActivity(ResetPasswordActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
	}

	@Test
	public void byPhoneTheNewPasswordLogsInAndTheOldOneNot() {
		open();
		// Asking for a code needs only the phone, so the password and code fields stay empty.
		fill(PHONE, "", "");
		click(R.id.regcknum_get);
		assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
		fill(PHONE, "654321", server.lastSmsCode(PHONE));
		click(R.id.register_button);
		assertEquals("重置密码成功,请登录", ShadowToast.getTextOfLatestToast());
		// Success hands the user to the login screen instead of logging them in.
		assertEquals(LogActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
		assertEquals("10002", LogActivityTest.serverLogIn(PHONE, "654321"));
		assertEquals("pwError", LogActivityTest.serverLogIn(PHONE, "888888"));
	}

	@Test
	public void anUnknownPhoneAndAWrongCodeAreRefused() {
		open();
		fill("13900000009", "", "");
		click(R.id.regcknum_get);
		assertEquals("该手机号尚未注册!", ShadowToast.getTextOfLatestToast());
		// Whichever fixed code differs from the one sent makes the code wrong in every run.
		fill(PHONE, "654321", "000000".equals(server.lastSmsCode(PHONE)) ? "111111" : "000000");
		click(R.id.register_button);
		assertEquals("验证码错误或失效", ShadowToast.getTextOfLatestToast());
		// On a refusal the screen stays open, and the earlier password still logs in as 10002.
		assertTrue(!reset.isFinishing());
		assertEquals("10002", LogActivityTest.serverLogIn(PHONE, "888888"));
	}
}
