/*
 * Extends the still sprite with press tracking. touch, given GL coordinates, sets pressed and
 * calls the listener, and draw picks the up or down frame from pressed on every frame. Until
 * setTexture is called, both frames are the constructor's file, so pressing shows no change.
 */
package jp.co.weldero.app.opengl;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.ButtonListener.ButtonListenerInterface;
import jp.co.weldero.app.texture.TexturePacker;

/**
 * A GLFixObj that takes taps on its rectangle. A press inside calls DownButton, a move while
 * pressed MoveButton, and a release inside after such a press UpButton. It shows the down frame
 * while pressed.
 */
public class GLButton extends GLFixObj {
	private String upFile;
	private String downFile;
	private ButtonListenerInterface listener;
	private boolean pressed = false;

	public GLButton(TexturePacker tp, String file, float x, float y, float scaleX, float scaleY) {
		super(tp, file, x, y, scaleX, scaleY);
		upFile = file;
		downFile = file;
	}

	public void setTexture(String upFile, String downFile) {
		this.upFile = upFile;
		this.downFile = downFile;
	}

	public void setListener(ButtonListenerInterface l) {
		listener = l;
	}

	private boolean inside(float x, float y) {
		// The hit box is the drawn rectangle: mInitScaleX and mInitScaleY are full sizes, so half
		// of each is the reach. Example: a centre of 0 and a width of 0.5 accept x from -0.25 to
		// 0.25.
		return Math.abs(x - mInitX) <= mInitScaleX / 2 && Math.abs(y - mInitY) <= mInitScaleY / 2;
	}

	@Override
	public void draw(GL10 gl, long ctime) {
		file = pressed ? downFile : upFile;
		super.draw(gl, ctime);
	}

	/**
	 * x and y are in GL units.
	 */
	@Override
	public void touch(MotionEvent event, float x, float y) {
		// getAction is compared whole, so other actions, such as ACTION_CANCEL or a second
		// finger's down, leave pressed as it is.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (inside(x, y)) {
				pressed = true;
				if (listener != null) listener.DownButton();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A move is reported even outside the box; only the release checks the position.
			if (pressed && listener != null) listener.MoveButton();
			break;
		case MotionEvent.ACTION_UP:
			boolean up = pressed && inside(x, y);
			// Cleared on every release, so a release outside the box ends the press without
			// calling UpButton.
			pressed = false;
			if (up && listener != null) listener.UpButton();
			break;
		}
	}
}
