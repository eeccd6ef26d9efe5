/*
 * Keeps the current play's score in a static field and shows it, together with a two-digit rest
 * value, as rows of digit sprites. add only changes the number, so update must follow before the
 * score sprites change; setRest writes its row at once.
 */
package jp.co.weldero.app.score;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Global;
import jp.co.weldero.app.opengl.GLFixObj;

/**
 * The score of a play (Global.score_degit digits, top left) and what is left of it (two digits
 * right of the time icon): seconds in Ringo, macaroons in Macaroon.
 */
public class GameScore extends Score {
	/**
	 * Static, so every instance and outside code share one score; init zeroes it.
	 */
	public static int score;

	/**
	 * The row's length is read from Global.score_degit when the object is built, so that value
	 * must be set first.
	 */
	private final GLFixObj[] scoreDigits = makeDigits(Global.score_degit, 44, 31, 40, 48);
	/**
	 * Two digits centred at x 560 and 600.
	 */
	private final GLFixObj[] restDigits = makeDigits(2, 560, 31, 40, 48);

	@Override
	public void init() {
		score = 0;
		update();
	}

	@Override
	public void add(int add) {
		score += add;
	}

	@Override
	public void update() {
		setDigits(scoreDigits, score);
	}

	public void setRest(int rest) {
		setDigits(restDigits, rest);
	}

	@Override
	public void draw(GL10 gl, long ctime) {
		drawDigits(gl, ctime, scoreDigits);
		drawDigits(gl, ctime, restDigits);
	}
}
