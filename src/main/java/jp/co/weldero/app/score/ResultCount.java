/*
 * Shows two counters, each as a fixed label sprite followed by six digit sprites, with the total
 * row 70 px below the count row. set and add change only the numbers. The sprites follow on the
 * next update, and draw shows whatever update last wrote.
 */
package jp.co.weldero.app.score;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;

/**
 * The endless game's result: this play's count and the total, each a label and six digits.
 */
public class ResultCount extends Score {
	private int count;
	private int total;

	/**
	 * Labels are centred at x 179, left of the digits that start at x 329.
	 */
	private final GLFixObj countLabel = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, "count.png", 179, 295, 0, 230, 54);
	private final GLFixObj totalLabel = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, "total.png", 179, 365, 0, 230, 54);
	/**
	 * Six digits 46 px apart, centred from 329 to 559.
	 */
	private final GLFixObj[] countDigits = makeDigits(6, 329, 295, 46, 54);
	private final GLFixObj[] totalDigits = makeDigits(6, 329, 365, 46, 54);

	/**
	 * Stores both values without touching the sprites; call update afterwards to show them.
	 */
	public void set(int count, int total) {
		this.count = count;
		this.total = total;
	}

	@Override
	public void init() {
		count = 0;
		total = 0;
		update();
	}

	/**
	 * Grows the count only; total changes only through set or init.
	 */
	@Override
	public void add(int add) {
		count += add;
	}

	@Override
	public void update() {
		setDigits(countDigits, count);
		setDigits(totalDigits, total);
	}

	@Override
	public void draw(GL10 gl, long ctime) {
		countLabel.draw(gl, ctime);
		totalLabel.draw(gl, ctime);
		drawDigits(gl, ctime, countDigits);
		drawDigits(gl, ctime, totalDigits);
	}
}
