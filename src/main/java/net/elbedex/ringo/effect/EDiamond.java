/*
 * Shows the golden apple as a three-step GLSequence built in the constructor. start runs the steps
 * in order, draw advances them by the frame time, and ReturnEnd reports when the last one has
 * finished.
 */
package net.elbedex.ringo.effect;

import android.graphics.Point;
import android.graphics.Rect;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.effect.Effect;
import jp.co.weldero.app.opengl.GLAnimationTarget;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.opengl.GLSequence;

/**
 * The golden apple at org (design px): fades in for 0.2 s, stays speed seconds, fades out in
 * 0.05 s.
 */
public class EDiamond extends Effect {
	private static final int SIZE = 129;

	private GLSequence sq1;

	public EDiamond(Point org, float speed) {
		Rect r = new Rect(org.x, org.y, org.x, org.y);
		// Same 129 px size at both ends of every step, so only the alpha changes.
		int[] s = { SIZE, SIZE, SIZE, SIZE };
		// With speed 1.0 the apple is on screen for 0.2 + 1.0 + 0.05 = 1.25 s.
		float[][] steps = { { 0.2f, 0, 1 }, { speed, 1, 1 }, { 0.05f, 1, 0 } }; // time, alpha from, alpha to
		sq1 = new GLSequence();
		for (float[] st : steps) {
			GLAnimationTarget at = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, "ringo_gold.png", st[0], r, s, 0, 0, st[1], st[2]);
			// Each step draws nothing outside its own run, so the apple is gone once the fade-out
			// is over.
			at.setStartDrawFlag(false);
			at.setEndDrawFlag(false);
			sq1.add(at);
		}
	}

	@Override
	public void start() {
		sq1.start();
	}

	@Override
	public void draw(GL10 gl, long ctime) {
		sq1.draw(gl, ctime);
	}

	/**
	 * True once the apple has vanished.
	 */
	public boolean ReturnEnd() {
		return sq1.endflg;
	}
}
