/*
 * Flies the plus5.png image from a caller-given point to the fixed GOAL, as four timed legs
 * chained in one GLSequence. start() begins the sequence, draw() renders it each frame, and
 * ReturnEnd() exposes the sequence's endflg.
 */
package net.elbedex.ringo.effect;

import android.graphics.Point;
import android.graphics.Rect;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.effect.Effect;
import jp.co.weldero.app.opengl.GLAnimationTarget;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.opengl.GLSequence;
import jp.co.weldero.app.texture.TexturePacker;

public class ETime extends Effect {
	private Point GOAL = new Point(585, 91); // 終了位置

	public ETime(final Point start) {
		TexturePacker tp = MyRenderer.tp1;
		final float scale = 0.888f;
		int iconup = 80;
		Point Sec = new Point(155, 101);

		// sec テキスト飛び上がり
		{
			float time = 0.1f;
			float deg = 0;
			String filename = "plus5.png";
			Rect r;
			int[] s;

			// Rises 80 px in two 0.1 s legs of 40 px each. iconup / 2.0f is exactly 40, so the int
			// cast loses nothing: start.y 500 goes to 460, then 420.
			r = new Rect(start.x, start.y, start.x,
					(int) (start.y - iconup / 2.0f));
			s = new int[] { (int) (Sec.x * 1.0), (int) (Sec.x * 1.0),
					(int) (Sec.y * 1.0), (int) (Sec.y * 1.0) };
			at1 = GLHelper.CreateGLAnimationTarget(tp,
					filename, time, r, s, deg, deg, 1, 1);
			at1.setStartDrawFlag(false);
			at1.setEndDrawFlag(false);

			r = new Rect(start.x, (int) (start.y - iconup / 2.0f), start.x,
					(start.y - iconup));
			s = new int[] { (int) (Sec.x * 1.0), (int) (Sec.x * 1.0),
					(int) (Sec.y * 1.0), (int) (Sec.y * 1.0) };
			at2 = GLHelper.CreateGLAnimationTarget(tp,
					filename, time, r, s, deg, deg, 1, 1);
			at2.setStartDrawFlag(false);
			at2.setEndDrawFlag(false);

			time = 0.2f;
			// Over 0.2 s it flies from the top of the rise to GOAL while shrinking to 0.6 size.
			// 155x101 becomes (int)93.0 by (int)60.6, which is 93x60.
			r = new Rect(start.x, start.y - iconup, GOAL.x, GOAL.y);
			s = new int[] { (int) (Sec.x * 1.0), (int) (Sec.x * 0.6),
					(int) (Sec.y * 1.0), (int) (Sec.y * 0.6) };
			at3 = GLHelper.CreateGLAnimationTarget(tp,
					filename, time, r, s, deg, deg, 1, 1);
			at3.setStartDrawFlag(false);
			at3.setEndDrawFlag(false);

			time = 0.1f;
			r = new Rect(GOAL.x, GOAL.y, GOAL.x, GOAL.y);
			s = new int[] { (int) (Sec.x * 0.6), (int) (Sec.x * 0.6),
					(int) (Sec.y * 0.6), (int) (Sec.y * 0.6) };
			// Holds at GOAL and fades from 1 to 0, so the whole flight lasts 0.5 s.
			at4 = GLHelper.CreateGLAnimationTarget(tp,
					filename, time, r, s, deg, deg, 1, 0);
			at4.setStartDrawFlag(false);
			at4.setEndDrawFlag(false);

			sq1 = new GLSequence();

			sq1.add(at1);
			sq1.add(at2);
			sq1.add(at3);
			sq1.add(at4);
		}
	}

	private GLSequence sq1;
	private GLAnimationTarget at1, at2, at3, at4;

	@Override
	public void start() {
		sq1.start();
	}

	@Override
	public void draw(GL10 gl, long ctime) {
		sq1.draw(gl, ctime);
	}

	public boolean ReturnEnd() {
		return sq1.endflg;
	}

}
