/*
 * Shared base for the Robolectric screen tests. Before each test it starts ShopServer, resets it
 * to its seed data, points Model.HTTPURL at it and leaves no user logged in. After each test it
 * waits until the app's background requests are done. Subclasses poll with waitFor, which idles
 * the main looper so replies from the app's thread pool get handled. They check what the server
 * now holds with post.
 */
package com.jalmetec.taobaoprogect;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Base of the screen tests: the shop server stand-in runs on 127.0.0.1:8088 with its seed data, and the app's
 * static state is as a fresh start leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {
	/**
	 * Assigned anew by startServer before every test.
	 */
	protected ShopServer server;

	@Before
	public void startServer() {
		server = ShopServer.start();
		// reset restores the seed data, so changes made by one test never reach the next.
		server.reset();
		// The port comes from the system property shop.port, or 8088 when it is unset. It must
		// match the port the server listens on.
		Model.HTTPURL = "http://127.0.0.1:" + Integer.getInteger("shop.port", 8088) + "/";
		// An empty id means no one is logged in; tests that need a user set Model.userId
		// themselves.
		Model.userId = "";
	}

	/** A reply still on its way would reach the next test's main looper: let each test take its own. */
	@After
	public void finishReplies() {
		waitForReplies();
	}

	/** Waits until no request of the app is on its way and its replies were handled. */
	protected static void waitForReplies() {
		try {
			// ThreadPoolUtils keeps its executor in a private static field, so it is read by
			// reflection. If that field is renamed, this throws, and the test fails with an
			// AssertionError.
			Field f = ThreadPoolUtils.class.getDeclaredField("threadPool");
			f.setAccessible(true);
			ThreadPoolExecutor pool = (ThreadPoolExecutor) f.get(null);
			// Both the running tasks and the queued ones must be gone. The idle that follows then
			// runs the handlers those tasks posted.
			waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
			shadowOf(Looper.getMainLooper()).idle();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Replies come back on the thread pool: idles the main looper until the condition holds. */
	protected static void waitFor(BooleanSupplier done) {
		// The deadline is 10 seconds. The condition is checked after each idle and before any
		// sleep, so a condition that already holds returns without waiting.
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

	/** Asks the server stand-in directly (name, value, name, value ...), to check what it now holds. */
	protected static String post(String endpoint, String... params) {
		try {
			StringBuilder body = new StringBuilder();
			// Parameters come as name and value pairs; an odd count throws and surfaces as an
			// AssertionError. Only values are URL-encoded, names go as they are. For example,
			// post("x", "a", "1", "b", "2") sends a=1&b=2.
			for (int i = 0; i < params.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(Model.HTTPURL + endpoint).openConnection();
			conn.setDoOutput(true);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.toString().getBytes("UTF-8"));
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buf = new byte[4096];
				// The loop ends when read returns -1 at end of stream, and also on a zero-length
				// read.
				for (int n; (n = in.read(buf)) > 0;) {
					reply.write(buf, 0, n);
				}
			}
			// The reply is trimmed, so tests can compare it against exact JSON text.
			return reply.toString("UTF-8").trim();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
