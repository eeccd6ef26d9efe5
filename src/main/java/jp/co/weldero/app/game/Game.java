/*
 * MyRenderer calls init on both Global.game and Global.game2 once tp1 and tp2 are loaded, so init
 * may build sprites from those atlases. Every method is abstract, so each game supplies its own
 * play logic.
 */
package jp.co.weldero.app.game;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * A game the play scenes run: init once with the textures loaded, start for each play, then
 * draw, touch (GL units) and key each frame or event. key returns false when the game used the
 * event.
 */
public abstract class Game {
	public abstract void init();

	public abstract void start();

	public abstract void next();

	public abstract void end();

	public abstract void startEffect(int mode);

	public abstract void startCOMB(int mode);

	public abstract void updateScore(int score);

	public abstract void draw(GL10 gl, long ctime);

	public abstract void touch(MotionEvent event, float x, float y);

	public abstract boolean key(KeyEvent event);
}
