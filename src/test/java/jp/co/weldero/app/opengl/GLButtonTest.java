/*
 * Checks GLButton's press and release rules with a counting listener. A press counts only inside
 * the button. UpButton fires only for a release inside, after a press that began inside, and a
 * release outside ends the press.
 */
package jp.co.weldero.app.opengl;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.weldero.app.ButtonListener.ButtonListenerInterface;

@RunWith(RobolectricTestRunner.class)
public class GLButtonTest {
	private GLButton button;
	/**
	 * How many times the listener's down and up callbacks ran.
	 */
	private int down, up;

	@Before
	public void setUp() {
		// centre of the screen, 160 x 160 px: GL -0.25..0.25 both ways
		button = GLHelper.CreateGLButton(null, "b.png", 320, 480, 0, 160, 160);
		button.setListener(new ButtonListenerInterface() {
			public void DownButton() { down++; }
			public void UpButton() { up++; }
			public void MoveButton() { }
		});
	}

	private void touch(int action, float x, float y) {
		// The event's own coordinates stay 0; button.touch is given the GL position separately.
		MotionEvent e = MotionEvent.obtain(0, 0, action, 0, 0, 0);
		button.touch(e, x, y);
		// Returns the event to Android's pool after use.
		e.recycle();
	}

	@Test
	public void tapInsideFiresUp() {
		touch(MotionEvent.ACTION_DOWN, 0.1f, -0.1f);
		// (0.2, 0.2) still lies within -0.25..0.25, so the release counts.
		touch(MotionEvent.ACTION_UP, 0.2f, 0.2f);
		assertEquals(1, down);
		assertEquals(1, up);
	}

	@Test
	public void releaseOutsideDoesNotFire() {
		touch(MotionEvent.ACTION_DOWN, 0.0f, 0.0f);
		// 0.5 is past the 0.25 edge.
		touch(MotionEvent.ACTION_UP, 0.5f, 0.0f);
		assertEquals(0, up);
		// the press is over: a later release inside does nothing either
		touch(MotionEvent.ACTION_UP, 0.0f, 0.0f);
		assertEquals(0, up);
	}

	@Test
	public void pressOutsideDoesNotFire() {
		// 0.6 is above the button, so the press is ignored and the following release inside has
		// nothing to complete.
		touch(MotionEvent.ACTION_DOWN, 0.0f, 0.6f);
		touch(MotionEvent.ACTION_UP, 0.0f, 0.0f);
		assertEquals(0, down);
		assertEquals(0, up);
	}
}
