/*
 * Walks the phone registration screen against the test server. getCode() and submit() each clear
 * the last toast, then click, then wait until a toast appears or the screen finishes, so every
 * assertion reads the reply to its own click. The success path checks the send-code button's
 * countdown, registers with the code the server last sent, and sees the account tab show the new
 * phone. The refusal test covers an already registered phone, a wrong code and unequal passwords;
 * afterwards no one is logged in and the server still has no such user.
 */
package com.jalmetec.taobaoprogect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.ShopTestCase;
import com.jalmetec.taobaoprogect.entity.Model;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RegisterActivityTest extends ShopTestCase {
	private static final String PHONE = "13900000003";

	private RegisterActivity register;

	private void type(int id, String text) {
		((EditText) register.findViewById(id)).setText(text);
	}

	private void getCode(String phone) {
		// Without this reset, a toast left by an earlier step would end the wait before the reply
		// arrives.
		ShadowToast.reset();
		type(R.id.regphone_editText, phone);
		register.findViewById(R.id.regcknum_get).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
	}

	private void submit(String code, String password, String again) {
		ShadowToast.reset();
		type(R.id.regchnum_editText, code);
		type(R.id.regpassword_editText, password);
		type(R.id.regpasswordAgain_editText, again);
		register.findViewById(R.id.register_button).performClick();
		waitFor(() -> register.isFinishing() || ShadowToast.getLatestToast() != null);
	}

	@Test
	public void aNewPhoneGetsACodeAndRegistersAndIsLoggedIn() {
		// The main screen is built on its account tab first, so resuming it later shows whether
		// the login took effect.
		ActivityController<MainActivity> main = LogActivityTest.main(R.id.radio_account);
		register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		getCode(PHONE);
		assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
		Button get = (Button) register.findViewById(R.id.regcknum_get);
		// One idle second moves the countdown from 60 to 59, and the button stays disabled while
		// it counts; after 60 more seconds it shows its label again and can be pressed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59秒", get.getText().toString());
		assertTrue(!get.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("获取验证码", get.getText().toString());
		assertTrue(get.isEnabled());

		submit(server.lastSmsCode(PHONE), "abc123", "abc123");
		assertTrue(register.isFinishing());
		// Pausing and then resuming makes the account tab read the login state again.
		main.pause().resume();
		assertEquals(PHONE, ((TextView) main.get().findViewById(R.id.username_textveiw)).getText().toString());
		assertEquals(Model.userId, LogActivityTest.serverLogIn(PHONE, "abc123"));
	}

	@Test
	public void aRegisteredPhoneAWrongCodeAndUnequalPasswordsAreRefused() {
		LogActivityTest.main(R.id.radio_account);
		register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		getCode("13803950001");
		assertEquals("该手机号已被注册！", ShadowToast.getTextOfLatestToast());
		getCode(PHONE);
		// Taking whichever of the two fixed codes differs from the one sent makes the code wrong,
		// whatever the server chose.
		submit("000000".equals(server.lastSmsCode(PHONE)) ? "111111" : "000000", "abc123", "abc123");
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		submit(server.lastSmsCode(PHONE), "abc123", "abc124");
		assertEquals("两次输入的密码不一样", ShadowToast.getTextOfLatestToast());
		// An empty user id means nobody is logged in after the refusals.
		assertEquals("", Model.userId);
		assertEquals("userIsNotExist", LogActivityTest.serverLogIn(PHONE, "abc123"));
	}
}
