/*
 * Animates and sizes the cream between the macaroon shells. The constructor builds a 0.3 s grow
 * animation whose end switches the owning Macaroon to CREAM and its shell to state 2. After that,
 * each draw shows a fixed sprite at the current width. expand widens it while the player squeezes,
 * the getters report the size to the shell, and reset returns to the start width and has the next
 * draw put the shell in state 3.
 */
package net.elbedex.ringo.effect;

import android.graphics.Point;
import android.graphics.Rect;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.effect.Effect;
import jp.co.weldero.app.opengl.AnimationListenerInterface;
import jp.co.weldero.app.opengl.GLAnimationTarget;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;

import net.elbedex.ringo.game.Macaroon;

/**
 * The cream squeezed onto the bottom shell. at1 grows it from nothing to the start width, then
 * the Macaroon is in CREAM and each expand widens it. Sizes and the top are in GL units, as
 * EMacaroon1.setCreamScale takes them; the height keeps the art's proportions and the centre
 * stays on EMacaroon1.ORG_c.
 */
public class ECream extends Effect {
	private static final int START_PX = 96;
	/**
	 * 96 px at 320 px per GL unit gives 0.3.
	 */
	private static final float START_W = START_PX / 320.0f;
	/**
	 * Base growth per expand call, in GL units.
	 */
	private static final float STEP = 0.01f;

	public GLAnimationTarget at1;
	public boolean isTouch = false;
	/**
	 * Set when the grow animation ends; until then draw shows only at1.
	 */
	public boolean isEnd = false;

	private final Macaroon m;
	private final GLFixObj fob_cream;
	private final float aspect;
	private final float top;
	private float width = START_W;
	/**
	 * Set by reset and consumed by the next draw, so the shell change happens inside a draw call.
	 */
	private boolean drop = false;

	public ECream(Macaroon m_) {
		m = m_;
		Point org = m.eMacaroon1.ORG_c;
		Point size = m.eMacaroon1.S_cream;
		// Height over width of the cream art: an 80 x 40 image gives 0.5.
		aspect = size.y / (float) size.x;
		// Converts ORG_c's design y to GL y at 320 px per unit, y 480 being 0: y 640 gives 1.5 - 2
		// = -0.5.
		top = 1.5f - org.y / 320.0f;
		String filename = "macaron_cream.png";

		// Both corners on org, so the animation is placed at ORG_c.
		Rect r = new Rect(org.x, org.y, org.x, org.y);
		// Width grows from 0 to 96 px and height from 0 to 96 x aspect, truncated to whole px;
		// with aspect 0.5 that ends at 96 x 48.
		int[] s = { 0, START_PX, 0, (int) (START_PX * aspect) };
		at1 = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, 0.3f, r, s, 0, 0, 1, 1);
		// Hidden before and after its run, so once isEnd is set only fob_cream shows the cream.
		at1.setStartDrawFlag(false);
		at1.setEndDrawFlag(false);
		at1.setAnimationListener(new AnimationListenerInterface() {
			@Override
			public void onAnimationStart() {
			}

			@Override
			public void onAnimationRepeat() {
			}

			@Override
			public void onAnimationEnd() {
				// From here draw also shows fob_cream at the current width.
				isEnd = true;
				m.state = Macaroon.State.CREAM;
				m.eMacaroon1.setState(2);
			}
		});

		// The sprite shown after the animation; draw overwrites its scale from width every frame.
		fob_cream = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename, org.x, org.y, 0, START_PX, (int) (START_PX * aspect));
	}

	@Override
	public void start() {
	}

	/**
	 * Widens the cream by one step, 10% more for each combo.
	 */
	public void expand(int combo) {
		// With combo 5 one call adds 0.01 x 1.5 = 0.015.
		width += STEP * (1 + combo * 0.1f);
	}

	public float getCreamWidth() {
		return width;
	}

	public float getCreamTop() {
		return top;
	}

	public float getCreamHeight() {
		return width * aspect;
	}

	/**
	 * Ends the squeeze and goes back to the start width. The next draw drops the top shell
	 * (EMacaroon1 state 3), which banks the points.
	 */
	public void reset() {
		// Clearing isEnd stops fob_cream from drawing until the grow animation ends again.
		isTouch = false;
		isEnd = false;
		width = START_W;
		drop = true;
	}

	@Override
	public void draw(GL10 gl, long ctime) {
		// Runs once per reset.
		if (drop) {
			drop = false;
			m.eMacaroon1.setState(3);
		}
		at1.draw(gl, ctime);
		if (isEnd) {
			// Height is recomputed from width each frame, keeping the art's proportions.
			fob_cream.mInitScaleX = width;
			fob_cream.mInitScaleY = getCreamHeight();
			fob_cream.draw(gl, ctime);
		}
	}
}
