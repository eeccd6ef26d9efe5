/*
 * Drives GLAnimationTarget and GLSequence with a recording GL10 and a recording atlas, so the
 * tests can see what was drawn and with which transform. The tests cover the order of a sequence's
 * steps, the moment it ends and its restart, and the end pose a target keeps.
 */
package jp.co.weldero.app.opengl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.weldero.app.texture.TexturePacker;

@RunWith(RobolectricTestRunner.class)
public class GLSequenceTest {
	/**
	 * Frame names in drawing order and the alpha of the latest draw, both filled by tp.
	 */
	private final List<String> drawn = new ArrayList<String>();
	private float alpha;
	/**
	 * Arguments of the latest glTranslatef, glRotatef and glScalef calls.
	 */
	private Object[] translate, rotate, scale;
	/**
	 * A GL10 whose every call returns null and does nothing, except that it records those three
	 * calls.
	 */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (p, m, a) -> {
				if (m.getName().equals("glTranslatef")) translate = a;
				if (m.getName().equals("glRotatef")) rotate = a;
				if (m.getName().equals("glScalef")) scale = a;
				return null;
			});
	/**
	 * An atlas that loads nothing and, instead of drawing, records each frame name and its alpha.
	 */
	private final TexturePacker tp = new TexturePacker(0, null, "none") {
		@Override
		public void readPlist(String f) {
		}

		@Override
		public void drawTexturePK(GL10 g, String f, float x, float y, float w, float h, float r, float gr, float b, float al) {
			drawn.add(f);
			alpha = al;
		}
	};

	private GLAnimationTarget target(String file) {
		// A 0.1 s, 64 px target at screen centre with alpha 1 throughout, hidden before and after
		// its run.
		GLAnimationTarget at = GLHelper.CreateGLAnimationTarget(tp, file, 0.1f, new Rect(320, 480, 320, 480),
				new int[] { 64, 64, 64, 64 }, 0, 0, 1, 1);
		at.setStartDrawFlag(false);
		at.setEndDrawFlag(false);
		return at;
	}

	@Test
	public void endsOnlyAfterTheLastTarget() {
		GLSequence sq = new GLSequence();
		sq.add(target("a.png"));
		sq.add(target("b.png"));

		sq.draw(gl, 0);
		// A sequence that has not been started draws nothing.
		assertTrue("nothing drawn before start", drawn.isEmpty());

		sq.start();
		// Times are in ms: five frames 50 ms apart, from 1000 to 1200.
		long t = 1000;
		for (; t < 1250; t += 50) {
			sq.draw(gl, t);
			assertFalse(sq.endflg);
		}
		assertEquals("a.png", drawn.get(drawn.size() - 1));
		// Draws on until the sequence ends, stopping at 5000 ms so that a sequence that never ends
		// fails the test instead of hanging it.
		for (; t < 5000 && !sq.endflg; t += 50) {
			sq.draw(gl, t);
		}
		assertTrue(sq.endflg);
		// b's first frame comes straight after a's last, so the steps neither overlap nor repeat.
		assertEquals(drawn.indexOf("b.png"), drawn.lastIndexOf("a.png") + 1);

		sq.start();
		// start clears the end flag, so a finished sequence can run again.
		assertFalse(sq.endflg);
	}

	@Test
	public void aStartWithNewCoordinatesMovesToTheNewEnd() {
		GLAnimationTarget at = target("a.png");
		// Read as start x, end x, start y, end y: after 0.1 s the target sits at x 0.5, y -0.4,
		// and those values become its end.
		at.StartAnimation(0.2f, 0.5f, 0.1f, -0.4f);
		at.draw(gl, 1000);
		at.draw(gl, 1100);
		assertEquals(0.5f, at.mCurrentX, 1e-4f);
		assertEquals(-0.4f, at.mCurrentY, 1e-4f);
		assertEquals(0.5f, at.mEndX, 1e-4f);
		assertEquals(-0.4f, at.mEndY, 1e-4f);
	}

	@Test
	public void aTargetWaitsInItsStartPoseAndEndsAtTheTargetsItWasLastGiven() {
		GLAnimationTarget at = target("a.png");
		at.setStartDrawFlag(true);
		at.setEndDrawFlag(true);
		// With its start flag set, a target that has not started is drawn in its start pose, here
		// at full alpha.
		at.draw(gl, 0);
		assertEquals(1f, alpha, 0);

		// Moves over 0.1 s from (0.2, 0.1) to (0.5, -0.4), while the scale goes from 1 to 2 in x
		// and from 1 to 3 in y.
		at.setMove(0.1f, 0.2f, 0.5f, 0.1f, -0.4f);
		at.setScale(0.1f, 1, 2, 1, 3);
		// Rotates from 0 to 90 degrees; with the end flag set, the later draws keep all these end
		// values.
		at.StartAnimation(0, 90);
		for (long t = 1000; t < 1500; t += 50) {
			at.draw(gl, t);
		}
		assertTrue(at.ReturnFinishState());
		assertArrayEquals(new Object[] { 0.5f, -0.4f, 0f }, translate);
		// The rotation is about the z axis.
		assertArrayEquals(new Object[] { 90f, 0f, 0f, 1f }, rotate);
		assertArrayEquals(new Object[] { 2f, 3f, 1f }, scale);
	}
}
