// Stand-in for the phone (see README): drives the app under Robolectric.
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Consumer;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.glscene.GLSCeneMedalGet;
import jp.co.weldero.app.glscene.GLSCeneTopMenu;
import jp.co.weldero.app.state.MainProc;
import jp.co.weldero.app.state.StateData;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the phone, run inside Robolectric: launches an activity, gives its renderer a
 * StubGL10, draws frames in real time (the app's clock is System.currentTimeMillis; Robolectric's
 * looper clock is moved along with it) and plays taps and keys on a 640x960 design space. What it
 * sees it reports as lines: scene, activity, intent, dialog, finish and error.
 */
public class Phone {
	public static final int DESIGN_W = 640;
	public static final int DESIGN_H = 960;

	private final Consumer<String> out;
	private final boolean wholeLog;
	private final List<String> lines = new ArrayList<String>();
	private final Deque<Screen> screens = new ArrayDeque<Screen>();
	private final GL10 gl = StubGL10.create();
	private final MyRenderer renderer;
	private StateData.State state;
	private Dialog dialog;
	private static final long FRAME_MS = 16;
	private long clock;

	/** One activity on the stack, with the request code it was started for. */
	private static class Screen {
		ActivityController<? extends Activity> controller;
		int requestCode;
	}

	public Phone(Class<? extends Activity> launcher, Consumer<String> out, boolean wholeLog) {
		this.out = out;
		this.wholeLog = wholeLog;
		// a launch is a new process: the medal queue starts empty
		MainProc.set_state(StateData.State.NON_SCENE);
		GLSCeneMedalGet.medal.clear();
		GLSCeneTopMenu.ranking_busy_flag = false;
		ShadowLog.setCaptureLogsEnabled(false);
		ShadowLog.stream = new PrintStream(new LineSink(), true);
		launch(new Intent(Intent.ACTION_MAIN).setClass(org.robolectric.RuntimeEnvironment.getApplication(),
				launcher), -1);
		renderer = ReflectionHelpers.getField(front(), "renderer");
		View content = front().findViewById(android.R.id.content);
		// The renderer is driven on the test thread, for surface creation, sizing from the content
		// view and every frame, unlike Android's GLSurfaceView, which makes these calls on its own
		// GL thread.
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, content.getWidth(), content.getHeight());
		clock = System.currentTimeMillis();
		check();
	}

	public Activity front() {
		return screens.isEmpty() ? null : screens.peek().controller.get();
	}

	/** Every line reported so far. */
	public List<String> lines() {
		return lines;
	}

	/** Draws one frame and reports what changed. */
	public void frame() {
		long now = System.currentTimeMillis();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - clock)));
		clock = now;
		renderer.onDrawFrame(gl);
		check();
	}

	/** Draws frames for ms milliseconds. */
	public void waitMs(long ms) {
		long end = clock + ms;
		do {
			frame();
			try {
				Thread.sleep(FRAME_MS);
			} catch (InterruptedException e) {
				return;
			}
		} while (clock < end && !screens.isEmpty());
	}

	public void down(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void up(int x, int y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Press and release at a design point, with a frame between. */
	public void tap(int x, int y) {
		down(x, y);
		frame();
		up(x, y);
		frame();
	}

	private void touch(int action, int x, int y) {
		Activity a = front();
		View content = a.findViewById(android.R.id.content);
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x * content.getWidth() / (float) DESIGN_W,
				y * content.getHeight() / (float) DESIGN_H, 0);
		a.dispatchTouchEvent(e);
		e.recycle();
		check();
	}

	/** A key (BACK, MENU, ...) pressed and released on the front activity. */
	public void key(String name) {
		int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
		Activity a = front();
		// These key events carry no down or event time, unlike keys from a device, whose events
		// are stamped with the time of the press.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		check();
	}

	/** Clicks the view with this id name in the shown dialog or the front activity. */
	public void click(String id) {
		View v = find(id);
		if (v == null) {
			report("error no view " + id);
		} else {
			v.performClick();
		}
		check();
	}

	public void type(String id, String text) {
		View v = find(id);
		if (v instanceof EditText) {
			((EditText) v).setText(text);
		} else {
			report("error no edit field " + id);
		}
	}

	/** Reports what the front activity (or its dialog) shows. */
	public void show() {
		if (dialog != null && dialog.isShowing()) {
			show(dialog.getWindow().getDecorView());
		}
		if (front() != null) show(front().getWindow().getDecorView());
	}

	private void show(View v) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof WebView) {
			report("url " + shadowOf((WebView) v).getLastLoadedUrl());
		} else if (v instanceof ListView) {
			ListView list = (ListView) v;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				report("row " + list.getAdapter().getItem(i));
			}
		} else if (v instanceof EditText) {
			report("field " + name(v) + " " + ((EditText) v).getText());
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			report("text " + ((TextView) v).getText());
		} else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				show(g.getChildAt(i));
			}
		}
	}

	private String name(View v) {
		return v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
	}

	private View find(String id) {
		Activity a = front();
		int res = a.getResources().getIdentifier(id, "id", a.getPackageName());
		if (res == 0) return null;
		View v = null;
		if (dialog != null && dialog.isShowing()) v = dialog.findViewById(res);
		return v != null ? v : a.findViewById(res);
	}

	private void launch(Intent intent, int requestCode) {
		Screen s = new Screen();
		s.requestCode = requestCode;
		Class<? extends Activity> cls;
		try {
			cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// The covered activity is only paused here and later only resumed, never stopped and
		// restarted, unlike Android, which stops an activity once a full-screen one covers it.
		if (!screens.isEmpty()) screens.peek().controller.pause();
		s.controller = Robolectric.buildActivity(cls, intent).setup();
		screens.push(s);
		report("activity " + cls.getSimpleName());
	}

	/** Reports new scenes and dialogs; starts, finishes and hands results between activities. */
	private void check() {
		shadowOf(Looper.getMainLooper()).idle();
		if (MainProc.getCurrentState() != state) {
			state = MainProc.getCurrentState();
			report("scene " + state);
		}
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d != dialog && d.isShowing()) {
			report("dialog " + shadowOf(d).getTitle());
		}
		dialog = d;
		ShadowActivity.IntentForResult started;
		while (!screens.isEmpty() && (started = shadowOf(front()).getNextStartedActivityForResult()) != null) {
			Intent i = started.intent;
			if (i.getComponent() != null && i.getComponent().getPackageName().equals(front().getPackageName())) {
				launch(i, started.requestCode);
			} else {
				// An intent for another package is only reported, where Android would start that
				// app's activity.
				report("intent " + i.getAction() + " " + i.getData());
			}
		}
		while (!screens.isEmpty() && front().isFinishing()) {
			Screen done = screens.pop();
			Activity a = done.controller.get();
			ShadowActivity sa = shadowOf(a);
			done.controller.pause().stop().destroy();
			report("finish " + a.getClass().getSimpleName());
			if (screens.isEmpty()) return;
			if (done.requestCode >= 0) {
				shadowOf(front()).callOnActivityResult(done.requestCode, sa.getResultCode(), sa.getResultIntent());
			}
			screens.peek().controller.resume();
			report("activity " + front().getClass().getSimpleName());
		}
	}

	private synchronized void report(String line) {
		lines.add(line);
		out.accept(line);
	}

	/** Receives Robolectric's log lines ("V/TAG: message"). */
	private class LineSink extends OutputStream {
		private final ByteArrayOutputStream line = new ByteArrayOutputStream();

		@Override
		public synchronized void write(int b) {
			if (b != '\n') {
				line.write(b);
				return;
			}
			String l = new String(line.toByteArray(), StandardCharsets.UTF_8);
			line.reset();
			if (wholeLog) out.accept(l);
			if (l.startsWith("W/") || l.startsWith("E/") || l.startsWith("A/") || l.contains("drawTexturePK error")) {
				report("error " + l);
			}
		}
	}
}
