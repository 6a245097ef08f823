/*
 * Checks the password reset by user name and phone. open() comes from the login screen's
 * forgotten-password link. fill() sets all five fields and puts the same password in both password
 * boxes. click() presses a button and waits for the outcome toast. The success path sends a code,
 * submits it, and logs in with the new password, while the server refuses the old one. The refusal
 * path shows that another user's phone and a wrong code leave the old password in place.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;
import com.jalmetec.taobaoprogect.entity.Model;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ResetPassActivityTest extends ShopTestCase {
	private ResetPassActivity reset;

	private void fill(String name, String phone, String password, String code) {
		((EditText) reset.findViewById(R.id.resetname_editText)).setText(name);
		((EditText) reset.findViewById(R.id.resetphone_editText)).setText(phone);
		((EditText) reset.findViewById(R.id.resetpassword_editText)).setText(password);
		((EditText) reset.findViewById(R.id.resetpasswordAgain_editText)).setText(password);
		((EditText) reset.findViewById(R.id.resetchnum_editText)).setText(code);
	}

	private void click(int id) {
		ShadowToast.reset();
		reset.findViewById(id).performClick();
		// The wait passes over the validation-passed toast, which can come before the server's
		// reply, so the assertion after click() always reads the final outcome.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals("验证通过！"));
	}

	private void open() {
		// Builds the main screen on its account tab before the login screen, which is how the app
		// reaches it.
		LogActivityTest.main(R.id.radio_account);
		LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
		log.findViewById(R.id.forgetpass).performClick();
		reset = Robolectric.buildActivity(ResetPassActivity.class, shadowOf(log).getNextStartedActivity()).setup().get();
	}

	@Test
	public void byNameAndPhoneTheNewPasswordLogsInAndTheOldOneNot() {
		open();
		fill("zhangwei", "13803950001", "654321", "");
		click(R.id.resetcknum_get);
		assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
		// The second fill keeps the same name, phone and password and adds the code the server
		// last sent to that phone.
		fill("zhangwei", "13803950001", "654321", server.lastSmsCode("13803950001"));
		click(R.id.resetister_button);
		assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(reset.isFinishing());
		Intent next = shadowOf(reset).getNextStartedActivity();
		// The finished reset screen's next intent starts the login screen, so logging in there
		// shows the new password working in the app and not only on the server.
		LogActivity log = LogActivityTest.logIn(Robolectric.buildActivity(LogActivity.class, next).setup().get(), "zhangwei", "654321");
		assertTrue(log.isFinishing());
		assertEquals("10001", Model.userId);
		// "pwError" is the server's reply for a known user with the wrong password, so the old
		// password no longer works.
		assertEquals("pwError", LogActivityTest.serverLogIn("zhangwei", "123456"));
	}

	@Test
	public void anotherUsersPhoneAndAWrongCodeAreRefused() {
		open();
		fill("zhangwei", "13937150002", "654321", "");
		click(R.id.resetcknum_get);
		assertEquals("用户名或手机不匹配！", ShadowToast.getTextOfLatestToast());
		fill("zhangwei", "13803950001", "654321", "");
		click(R.id.resetcknum_get);
		// Letting the 60-second countdown run out enables the code button again, which the check
		// after the failed submit relies on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		// Whichever fixed code differs from the one sent is used, so the code is always wrong.
		fill("zhangwei", "13803950001", "654321", "000000".equals(server.lastSmsCode("13803950001")) ? "111111" : "000000");
		click(R.id.resetister_button);
		assertEquals("设置失败！", ShadowToast.getTextOfLatestToast());
		// a new code can be asked for
		assertTrue(reset.findViewById(R.id.resetcknum_get).isEnabled());
		// The old password still logs in as user 10001, so the failed reset changed nothing.
		assertEquals("10001", LogActivityTest.serverLogIn("zhangwei", "123456"));
	}
}
