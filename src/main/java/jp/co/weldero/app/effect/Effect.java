/*
 * Shares the draw signature of GLBase: a GL handle and a time in ctime, with each subclass
 * supplying both steps.
 */
package jp.co.weldero.app.effect;

import javax.microedition.khronos.opengles.GL10;

/**
 * A visual effect: start() begins it, draw() shows its current frame.
 */
public abstract class Effect {
	public abstract void start();

	public abstract void draw(GL10 gl, long ctime);
}
