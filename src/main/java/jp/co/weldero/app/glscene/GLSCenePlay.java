/*
 * Passes drawing, touch and key input to the Game held in Global.game, and maps the flow events to
 * the next state. EV_PlayStart reads Global.game again before starting it, so a game object
 * replaced after construction is used. EV_PlayEnd goes to MEDAL_GET_SCENE while
 * GLSCeneMedalGet.medal has entries, and to RESULT_SCENE otherwise.
 */
package jp.co.weldero.app.glscene;

import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;
import jp.co.weldero.app.game.Game;
import jp.co.weldero.app.opengl.GLScene;
import jp.co.weldero.app.state.GLEvent;
import jp.co.weldero.app.state.StateData;

public class GLSCenePlay extends GLScene {

	private static final String TAG = "GLSCenePlay";
	private Game game;

	public GLSCenePlay(GL10 gl, Resources r) {
		Log.v(TAG , "GLSCenePlay");
		game = Global.game;
	}

	@Override
	public void draw(GL10 gl,long ctime) {
		gl.glClearColor( 0.0f, 0.0f, 0.0f, 1.0f );
		game.draw(gl, ctime);
	}

	@Override
	public void touch(MotionEvent event , float x , float y ){
		game.touch(event, x, y);
	}

	@Override
	public StateData.State CallBack(GLEvent e){
		Log.v(TAG , "CallBack " + e.event);
		switch (e.event){
		case EV_PlayStart:
			// Reads Global.game again here because the field was set only once, in the
			// constructor.
			game = Global.game;
			game.start();
			return StateData.State.PLAY_SCENE;
		case EV_PlayEnd:
			return GLSCeneMedalGet.medal.empty()? StateData.State.RESULT_SCENE : StateData.State.MEDAL_GET_SCENE;
		case EV_MenuButton:
			return StateData.State.TOPMENU_SCENE;
		}
		// Unlisted events keep the scene in PLAY_SCENE.
		return StateData.State.PLAY_SCENE;
	}

	@Override
	public boolean key(KeyEvent event){
		return game.key(event);
	}
}
