/*
 * Shows a medal-award screen: a background, a window, a heading image, a text image, a medal image
 * and an exit button. The static medal stack drives it. Each EV_ResultStart or EV_MenuButton that
 * reaches CallBack pops one medal type, rebuilds the text and medal images for it and keeps this
 * scene. Once the stack is empty, or on EV_PlayEnd, CallBack returns TOPMENU_SCENE or
 * RESULT_SCENE, chosen by backToTop. The exit button and the Back key only post those events
 * through MainProc, so all state changes happen in CallBack.
 */
package jp.co.weldero.app.glscene;

import android.content.res.Resources;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Stack;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.ButtonListener.ButtonListenerInterface;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.opengl.GLButton;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.opengl.GLScene;
import jp.co.weldero.app.state.EventData;
import jp.co.weldero.app.state.GLEvent;
import jp.co.weldero.app.state.MainProc;
import jp.co.weldero.app.state.StateData;
import jp.co.weldero.app.texture.TexturePacker;

public class GLSCeneMedalGet extends GLScene {

	private static final String TAG = "GLSCeneMedal";
	/**
	 * Each five-int array here is passed element by element, in order, as the five numeric
	 * arguments of CreateMyFixObjINT or CreateGLButton.
	 */
	public int[] BG = { 320, 480, 0, 640, 960 };
	private GLFixObj fob_bg_beach;
	private GLFixObj fob_window;
	private GLFixObj fob_get;
	private GLButton button;
	private GLFixObj fob_text;
	private GLFixObj fob_medal;
	public static final int WIN[] = { 319, 431, 0, 591, 435 };

	public static final int B1[] = { 53, 226, 0, 91, 91 };

	public static final int GET[] = { 319, 293, 0, 478, 86 };

	public static final int TEXT[] = { 319, 550, 0, 488, 177 };

	public static final int MEDAL[] = { 319, 417, 0, 110, 110 };

	/**
	 * Picks where the scene goes on leaving: true gives TOPMENU_SCENE and false gives
	 * RESULT_SCENE, on both leaving paths in CallBack.
	 */
	public static boolean backToTop = false;
	/**
	 * Medal types still to show. Each EV_ResultStart or EV_MenuButton pops one into the text and
	 * medal images; once it is empty the scene leaves for TOPMENU_SCENE or RESULT_SCENE, chosen by
	 * backToTop.
	 */
	public static Stack<Integer> medal = new Stack<Integer>();


	TexturePacker m_tp;

	public GLSCeneMedalGet(GL10 gl, Resources r) {
		m_tp = MyRenderer.tp1;
		Log.v(TAG , "GLSCeneMedal");

		String	filename = Global.tx_bg ;
		fob_bg_beach = GLHelper.CreateMyFixObjINT(m_tp, filename , BG[0], BG[1], BG[2], BG[3], BG[4]);

		filename = "window.png";
		fob_window = GLHelper.CreateMyFixObjINT(m_tp, filename , WIN[0], WIN[1], WIN[2], WIN[3], WIN[4]);

		filename = "medal_get.png";
		fob_get = GLHelper.CreateMyFixObjINT(m_tp, filename , GET[0], GET[1], GET[2], GET[3], GET[4]);


		filename = "icon_exit.png";
		button = GLHelper.CreateGLButton(m_tp, filename, B1[0], B1[1], B1[2], B1[3], B1[4]);
		button.setTexture(filename, filename);
		button.setListener(new ButtonListenerInterface(){
			@Override
			public void DownButton() {
				Log.v(TAG , "exit DownButton");				
			}

			@Override
			public void UpButton() {
				Log.v(TAG , "exit UpButton");
				// With medals left, only EV_ResultStart is posted, and CallBack turns it into the
				// next pop. With none left, EV_PlayEnd is posted before EV_ResultStart. In this
				// scene, either event with an empty stack leads out.
				if(!medal.empty()){
					MainProc.post1(EventData.Event.EV_ResultStart);
					BaseActivity.m_tracker.trackEvent("ui_action", "GLSCeneMenu", "menu", 1);
				}else{
					MainProc.post1(EventData.Event.EV_PlayEnd);
					MainProc.post1(EventData.Event.EV_ResultStart);
				}
			}

			@Override
			public void MoveButton() {
				Log.v(TAG , "exit MoveButton");
			}

		});
		// Until the first pop, the scene shows entry 0 of both GLSCeneMedal filename arrays.
		fob_text = GLHelper.CreateMyFixObjINT(m_tp, GLSCeneMedal.TEXT_FILENAME[0] , TEXT[0], TEXT[1], TEXT[2], TEXT[3], TEXT[4]);
		fob_text.setBlend(GLFixObj.BLEND.PNG_ALPHA);
		fob_medal= GLHelper.CreateMyFixObjINT(m_tp, GLSCeneMedal.MEDAL_FILENAME[0] , MEDAL[0], MEDAL[1], MEDAL[2], MEDAL[3], MEDAL[4]);

	}

	@Override
	public void draw(GL10 gl,long ctime) {

		// Alpha blending lets the transparent parts of the PNG layers show the layers below. The
		// draw calls run back to front, so the medal, drawn last, sits above the window and the
		// button.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glClearColor( 0.0f, 0.0f, 0.0f, 1.0f );

		fob_bg_beach.draw(gl,ctime);
		fob_window.draw(gl,ctime);
		fob_get.draw(gl,ctime);
		fob_text.draw(gl,ctime);
		button.draw(gl,ctime);
		fob_medal.draw(gl,ctime);

	}

	@Override
	public void touch(MotionEvent event , float x , float y ){
		button.touch(event,x,y);
	}

	@Override
	public StateData.State CallBack(GLEvent e){
		Log.v(TAG , "CallBack " + e.event);
		switch (e.event){
		case EV_PlayEnd:
			// EV_PlayEnd leaves at once, even if medals are still on the stack.
			return backToTop? StateData.State.TOPMENU_SCENE : StateData.State.RESULT_SCENE; 
		case EV_MenuButton:
		case EV_ResultStart:
			if(medal.empty()){
				return backToTop? StateData.State.TOPMENU_SCENE : StateData.State.RESULT_SCENE; 
			}else{
				// The stack is last-in-first-out. Example: with 2 pushed and then 5, the first
				// event shows type 5, the second shows type 2, and the third, finding the stack
				// empty, leaves. medalType indexes both filename arrays, so it must lie within
				// their bounds.
				int medalType = medal.pop();
				fob_text = GLHelper.CreateMyFixObjINT(m_tp, GLSCeneMedal.TEXT_FILENAME[medalType] , TEXT[0], TEXT[1], TEXT[2], TEXT[3], TEXT[4]);
				fob_text.setBlend(GLFixObj.BLEND.PNG_ALPHA);
				fob_medal= GLHelper.CreateMyFixObjINT(m_tp, GLSCeneMedal.MEDAL_FILENAME[medalType] , MEDAL[0], MEDAL[1], MEDAL[2], MEDAL[3], MEDAL[4]);
				return StateData.State.MEDAL_GET_SCENE;
			}
		// Any other event falls through and keeps MEDAL_GET_SCENE.
		default:
		}
		return StateData.State.MEDAL_GET_SCENE;
	}

	@Override
	public boolean key(KeyEvent event){
		boolean retval = true;
		// Key-down events and every key other than Back return true without posting anything.
		if (event.getAction() == KeyEvent.ACTION_UP) {
	        switch (event.getKeyCode()) {
	        case KeyEvent.KEYCODE_BACK:
				// Back acts like the exit button: it shows the next medal, or leaves when none
				// remain. Only this case returns false.
				if (medal.empty()) MainProc.post1(EventData.Event.EV_PlayEnd);
				MainProc.post1(EventData.Event.EV_ResultStart);
				retval = false;
	        }
			
		}
		return retval;
	}
}
