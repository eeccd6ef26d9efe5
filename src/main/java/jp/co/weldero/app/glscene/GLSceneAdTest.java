/*
 * A do-nothing scene: it draws nothing, ignores touches, returns false for every key and returns
 * null from CallBack for any event.
 */
package jp.co.weldero.app.glscene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.opengl.GLScene;
import jp.co.weldero.app.state.GLEvent;
import jp.co.weldero.app.state.StateData;

public class GLSceneAdTest extends GLScene {

	@Override
	public void draw(GL10 gl, long ctime) {

	}

	@Override
	public void touch(MotionEvent e, float x, float y) {

	}

	@Override
	public boolean key(KeyEvent e) {
		return false;
	}

	@Override
	public StateData.State CallBack(GLEvent e) {
		return null;
	}

}
