/*
 * Base for on-screen counters that are drawn as rows of digit sprites. Subclasses build their rows
 * once with makeDigits, write a number into a row with setDigits from their update, and draw each
 * row every frame with drawDigits.
 */
package jp.co.weldero.app.score;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;

/**
 * A number shown on screen: init resets it, add changes it, update refreshes the sprites and
 * draw shows them. Subclasses draw digits with the helpers here.
 */
public abstract class Score {
	/**
	 * Frames indexed by a digit's value, so NUM[d] is the frame for d.
	 */
	protected static final String[] NUM = { "0.png", "1.png", "2.png", "3.png", "4.png", "5.png", "6.png", "7.png", "8.png", "9.png" };

	public abstract void init();

	public abstract void add(int add);

	public abstract void update();

	public abstract void draw(GL10 gl, long ctime);

	/**
	 * n digit sprites of MyRenderer.tp1, w x h px, left to right from centre (x, y), w apart.
	 */
	protected static GLFixObj[] makeDigits(int n, int x, int y, int w, int h) {
		// Every sprite starts on the 0 frame; for n 4, x 44 and w 40 the centres are at 44, 84,
		// 124 and 164.
		GLFixObj[] row = new GLFixObj[n];
		for (int i = 0; i < n; i++) {
			row[i] = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, NUM[0], x + i * w, y, 0, w, h);
		}
		return row;
	}

	/**
	 * Shows number in row with leading zeros, the ones digit last; higher digits are dropped.
	 */
	protected static void setDigits(GLFixObj[] row, int number) {
		// Fills from the right: 1234 into six sprites gives 0 0 1 2 3 4, and 12345 into four gives
		// 2 3 4 5. The number must not be negative, since number % 10 indexes NUM.
		for (int i = row.length - 1; i >= 0; i--) {
			row[i].setTextureFile(NUM[number % 10]);
			number /= 10;
		}
	}

	/**
	 * Draws in array order, so left to right.
	 */
	protected static void drawDigits(GL10 gl, long ctime, GLFixObj[] row) {
		for (GLFixObj f : row) {
			f.draw(gl, ctime);
		}
	}
}
