/*
 * Keeps an ordered list and the index of the target that is playing. start restarts from the first
 * target, and each draw moves on by at most one target before drawing.
 */
package jp.co.weldero.app.opengl;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays GLAnimationTargets one after another. endflg turns true once the last one has finished.
 */
public class GLSequence {
	public boolean endflg = false;

	private final ArrayList<GLAnimationTarget> list = new ArrayList<GLAnimationTarget>();
	private int index = 0;

	public void add(GLAnimationTarget at) {
		list.add(at);
	}

	/**
	 * Starts again from the first target.
	 */
	public void start() {
		index = 0;
		endflg = false;
		// The list must hold at least one target, or get(0) throws IndexOutOfBoundsException.
		list.get(0).StartAnimation();
	}

	/**
	 * Draws the current target. Once it has finished, the next one is started and drawn in its
	 * place.
	 */
	public void draw(GL10 gl, long ctime) {
		GLAnimationTarget at = list.get(index);
		// The last target is never passed, so after the sequence ends, that target keeps being
		// drawn.
		if (at.ReturnFinishState() && index < list.size() - 1) {
			index++;
			at = list.get(index);
			at.StartAnimation();
		}
		at.draw(gl, ctime);
		// Set only once the last target reports finished; start clears it.
		if (index == list.size() - 1 && at.ReturnFinishState()) endflg = true;
	}
}
