/*
 * Draws one atlas frame at a set place and size. draw sets the blend mode, moves and scales the
 * model-view matrix to the sprite, lets the TexturePacker draw the named frame, then restores the
 * matrix. Position and size are public and read on every draw, so a change moves the sprite on the
 * next frame. touch does nothing.
 */
package jp.co.weldero.app.opengl;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.texture.TexturePacker;

/**
 * A still sprite: one atlas frame drawn centred on (mInitX, mInitY) with size (mInitScaleX,
 * mInitScaleY), all in GL units.
 */
public class GLFixObj extends GLBase {
	public enum BLEND {
		ALPHA,
		ADD,
		PNG_ALPHA
	}

	public float mInitX;
	public float mInitY;
	public float mInitScaleX;
	public float mInitScaleY;

	protected TexturePacker tp;
	protected String file;
	private BLEND m_blend = BLEND.ALPHA;

	public GLFixObj(TexturePacker tp, String file, float x, float y, float scaleX, float scaleY) {
		this.tp = tp;
		this.file = file;
		mInitX = x;
		mInitY = y;
		mInitScaleX = scaleX;
		mInitScaleY = scaleY;
	}

	public void setTextureFile(String file) {
		this.file = file;
	}

	/**
	 * ALPHA is ordinary blending, ADD brightens what is below, PNG_ALPHA expects premultiplied
	 * colour.
	 */
	public void setBlend(BLEND b) {
		m_blend = b;
	}

	@Override
	public void draw(GL10 gl, long ctime) {
		// Blending is switched on here and left on after the draw.
		gl.glEnable(GL10.GL_BLEND);
		switch (m_blend) {
		case ALPHA:
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			break;
		case ADD:
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			break;
		case PNG_ALPHA:
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			break;
		}
		// Push and pop keep this translation and scale from carrying over to later sprites.
		gl.glPushMatrix();
		gl.glTranslatef(mInitX, mInitY, 0.0f);
		gl.glScalef(mInitScaleX, mInitScaleY, 1.0f);
		tp.drawTexturePK(gl, file, 0, 0, 1, 1, 1, 1, 1, 1);
		gl.glPopMatrix();
	}

	@Override
	public void touch(MotionEvent event, float x, float y) {
	}
}
