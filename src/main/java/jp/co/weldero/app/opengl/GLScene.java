/*
 * MyRenderer registers each scene with MainProc and draws whichever is in m_Scene; BaseActivity
 * gives that scene its touches and keys.
 */
package jp.co.weldero.app.opengl;

import android.view.KeyEvent;

import jp.co.weldero.app.state.GLEvent;
import jp.co.weldero.app.state.StateData;

/**
 * A screen of the game. key returns true to hand the event on to the activity, false when the
 * scene used it; CallBack handles an event and returns the next state.
 */
public abstract class GLScene extends GLBase {
	public abstract boolean key(KeyEvent event);

	public abstract StateData.State CallBack(GLEvent e);
}
