package com.jalmetec.taobaoprogect;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jalmetec.taobaoprogect.entity.Model;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Base of the screen tests: the shop server stand-in runs on 127.0.0.1:8088 with its seed data, and the app's
 * static state is as a fresh start leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {
	protected ShopServer server;

	@Before
	public void startServer() {
		server = ShopServer.start();
		server.reset();
		Model.HTTPURL = "http://127.0.0.1:8088/";
		Model.userId = "";
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Replies come back on the thread pool: idles the main looper until the condition holds. */
	protected static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
