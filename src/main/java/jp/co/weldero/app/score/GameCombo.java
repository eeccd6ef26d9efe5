/*
 * Counts a streak. init resets count to zero and refreshes the digits, add only changes count, and
 * the digits follow count only after update is called.
 */
package jp.co.weldero.app.score;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;

/**
 * Successes in a row, shown with "combo" from two on.
 */
public class GameCombo extends Score {
	public int count;

	private final GLFixObj[] digits = makeDigits(2, 250, 110, 40, 48);
	/**
	 * Built when the object is made, so MyRenderer.tp1 must already be loaded.
	 */
	private final GLFixObj label = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, "combo.png", 390, 110, 0, 160, 48);

	@Override
	public void init() {
		count = 0;
		update();
	}

	@Override
	public void add(int add) {
		count += add;
	}

	@Override
	public void update() {
		setDigits(digits, count);
	}

	@Override
	public void draw(GL10 gl, long ctime) {
		if (count >= 2) {
			drawDigits(gl, ctime, digits);
			label.draw(gl, ctime);
		}
	}
}
