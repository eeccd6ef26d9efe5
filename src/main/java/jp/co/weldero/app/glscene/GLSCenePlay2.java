/*
 * Second play scene, built like GLSCenePlay but backed by Global.game2 and the states PLAY_SCENE2
 * and RESULT_SCENE2. Unlike GLSCenePlay, EV_PlayEnd always goes to RESULT_SCENE2 without checking
 * the medal stack, and EV_MenuButton is not handled.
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

public class GLSCenePlay2 extends GLScene {

	private static final String TAG = "GLSCenePlay2";

	private Game game;

	public GLSCenePlay2(GL10 gl, Resources r) {
		Log.v(TAG , "GLSCenePlay2");
		game = Global.game2;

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
			// Reads Global.game2 again so that start() runs on the current object rather than the
			// one captured by the constructor.
			game = Global.game2;
			game.start();
			return StateData.State.PLAY_SCENE2;
		case EV_PlayEnd:
			return StateData.State.RESULT_SCENE2;
		}
		// Every other event, EV_MenuButton included, keeps PLAY_SCENE2.
		return StateData.State.PLAY_SCENE2;
	}

	@Override
	public boolean key(KeyEvent event){
		return game.key(event);
	}
}
