/*
 * Draws a background bar, a fill meter and a rank label in two parts. setLevel swaps the label
 * frames, setNext and add set the meter's target and score, and update works out the fill from
 * them; the meter keeps its old width until update runs. score and level are static, so every
 * instance shares them.
 */
package jp.co.weldero.app.score;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;

/**
 * Progress in the endless game: the rank (numeral and kyu/dan, or meijin) and a meter filled
 * score / next of its width.
 */
public class GameLevel extends Score {
	public static int score;
	public static int level;

	private static final String[] RANK = { "kyu.png",
		"kansuji_1.png", "kansuji_2.png", "kansuji_3.png", "kansuji_4.png", "kansuji_5.png",
		"kansuji_6.png", "kansuji_7.png", "kansuji_8.png", "kansuji_9.png",
		"dan.png", "meijin1.png", "meijin2.png" };
	/** Left edge and full width of the bar, px. */
	private static final int BAR_LEFT = 148;
	private static final int BAR_W = 364;

	private int next;
	private final GLFixObj meterBg = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, "meter_bg.png", 330, 55, 0, 380, 36);
	/**
	 * Starts zero wide at the bar's left edge; update widens it.
	 */
	private final GLFixObj meter = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, "meter.png", BAR_LEFT, 55, 0, 0, 24);
	private final GLFixObj numeral = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, RANK[0], 40, 55, 0, 60, 56);
	private final GLFixObj unit = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, RANK[0], 100, 55, 0, 60, 56);

	/**
	 * Sets the score that fills the meter.
	 */
	public void setNext(int n) {
		next = n;
	}

	/**
	 * Levels 0..8 are 9 to 1 kyu, 9..17 are 1 to 9 dan, 18 and up meijin.
	 */
	public void setLevel(int lv) {
		level = lv;
		int id1, id2;
		// Example: 0 shows kansuji_9 with kyu, 8 kansuji_1 with kyu, 9 kansuji_1 with dan and 17
		// kansuji_9 with dan; 18 and above put meijin1 and meijin2 in the two slots.
		if (lv >= 18) {
			id1 = 12;
			id2 = 11;
		} else if (lv < 9) {
			id1 = 0;
			id2 = 9 - lv;
		} else {
			id1 = 10;
			id2 = lv - 8;
		}
		unit.setTextureFile(RANK[id1]);
		numeral.setTextureFile(RANK[id2]);
	}

	@Override
	public void init() {
		score = 0;
	}

	@Override
	public void add(int add) {
		score += add;
	}

	@Override
	public void update() {
		// next must be set above zero first. Example: BAR_W 364, score 50 and next 100 give w =
		// 182; a score equal to next fills the bar, and a higher one makes w exceed BAR_W.
		float w = BAR_W * score / (float) next;
		// Centring at BAR_LEFT + w / 2 keeps the left edge fixed at 148 px: a w of 182 gives a
		// centre of 239 px, about -0.253 units, and a width of about 0.569.
		meter.mInitX = (BAR_LEFT + w / 2) / 320.0f - 1.0f;
		meter.mInitScaleX = w / 320.0f;
	}

	@Override
	public void draw(GL10 gl, long ctime) {
		meterBg.draw(gl, ctime);
		meter.draw(gl, ctime);
		numeral.draw(gl, ctime);
		unit.draw(gl, ctime);
	}
}
