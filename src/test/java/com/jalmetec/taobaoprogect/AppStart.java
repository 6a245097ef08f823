/*
 * Drives the app from its launcher entry through at most four screens. Each screen is built and
 * set up by Robolectric. The main looper is then idled until that screen starts another activity.
 * The screen's visible texts are printed, and the started intent becomes the next screen.
 * ShopServer.start() runs first so the screens' requests reach a server.
 */
package com.jalmetec.taobaoprogect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/**
 * The app in its host: launches StartActivity as the launcher does, follows each activity it starts and prints
 * the texts each screen shows. Run it with the README's start command (surefire runs it only by name).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void run() throws InterruptedException {
		ShopServer.start();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity screen = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
		// The loop stops early, without building another screen, when a screen starts nothing
		// within its wait.
		for (int shown = 0; shown < 4; shown++) {
			Intent next = null;
			// Each screen gets up to 100 polls of 50 ms, about 5 seconds. Each idle lets replies
			// that came back from background requests run on the main looper, and those may start
			// the next activity.
			for (int i = 0; i < 100 && next == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
				next = shadowOf(screen).getNextStartedActivity();
			}
			System.out.println("== " + screen.getClass().getSimpleName());
			print(screen.getWindow().getDecorView());
			if (next == null) {
				return;
			}
			screen = Robolectric.buildActivity(classOf(next), next).setup().get();
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			// The intent must name an explicit component. The cast is unchecked, so a class that
			// is not an Activity only fails when it is built.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void print(View view) {
		// A hidden view is skipped together with its whole subtree, so only what the screen shows
		// gets printed.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
