/*
 * Base for app-level tests. launch drives RingoActivity through Phone, whose reported lines are
 * the record that the helpers search and compare. A check after each test fails it if any reported
 * line carries a texture draw error or a GL error.
 */
package net.elbedex.ringo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import phone.Phone;

/**
 * Runs the app on the phone stand-in, and checks after each test that every
 * frame the scenes drew was in its atlas, and no atlas was drawn after it was deleted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Phone phone;

	/** Launches the app and waits for the top menu and the rate dialog. */
	protected Phone launch() {
		phone = new Phone(RingoActivity.class, line -> { }, false);
		phone.waitMs(3500);
		return phone;
	}

	/** Launches the app and cancels the rate dialog. */
	protected Phone launchToMenu() {
		launch().click("cancel");
		return phone;
	}

	/** Design px of a GL x, y. */
	protected static int px(float x) {
		// x from -1 to 1 maps to 0 to 640: x 0 gives 320.
		return Math.round((x + 1) * 320);
	}

	protected static int py(float y) {
		// y grows downward from 1.5 at the top: y 0 gives 480 and y -1.5 gives 960.
		return Math.round((1.5f - y) * 320);
	}

	/** The reported lines that start with prefix. */
	protected List<String> seen(String prefix) {
		List<String> l = new ArrayList<String>();
		for (String s : phone.lines()) {
			// Keeps the order, so callers can compare sequences.
			if (s.startsWith(prefix)) l.add(s);
		}
		return l;
	}

	protected void assertScenes(String... scenes) {
		List<String> expected = new ArrayList<String>();
		for (String s : scenes) expected.add("scene " + s);
		// Exact match: the scene lines must be exactly these, in this order, with nothing extra.
		assertEquals(expected, seen("scene "));
	}

	protected String webViewUrl() {
		WebView web = phone.front().findViewById(jp.co.weldero.app.common.R.id.webView1);
		// Robolectric's shadow records the last address that loadUrl was given.
		return Shadows.shadowOf(web).getLastLoadedUrl();
	}

	@After
	public void everyFrameWasInItsAtlas() {
		// A test that never launched has nothing to check.
		if (phone == null) return;
		for (String l : phone.lines()) {
			// The line itself is the failure message.
			assertTrue(l, !l.contains("drawTexturePK error") && !l.contains("E/StubGL10"));
		}
	}
}
