/*
 * Scenes and sprites share this shape, so a scene can pass draw and touch calls straight on to its
 * parts.
 */
package jp.co.weldero.app.opengl;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * Something drawn each frame that may take touches. Touch positions are in GL units.
 */
public abstract class GLBase {
	public abstract void draw(GL10 gl, long ctime);

	public abstract void touch(MotionEvent event, float x, float y);
}
