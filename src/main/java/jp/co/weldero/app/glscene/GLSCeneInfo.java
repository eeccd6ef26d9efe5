/*
 * Shows an information screen made of a background, an information picture and an exit button. The
 * background and button are built in the constructor from the shared MyRenderer.tp1 packer. The
 * information picture is built only when EV_SCeneStart brings its own TexturePacker, and that step
 * switches the scene into drawing. The exit button or any key posts EV_ReturnButton, and CallBack
 * then frees that packer's texture and returns TOPMENU_SCENE.
 */
package jp.co.weldero.app.glscene;

import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.ButtonListener.ButtonListenerInterface;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;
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

public class GLSCeneInfo extends GLScene {
	private static final String TAG="GLSCeneInfo";

	
	// -----------------About
	private GLFixObj fob_bg;
	private GLFixObj fob_info;
	private GLButton button;
	/**
	 * BG and INFO each hold the five values passed in order to GLHelper.CreateMyFixObjINT for the
	 * background and the information picture.
	 */
	public int[] BG   = {320,480, 0, 640,960};
	public int[] INFO   = {320,480, 0, 589,801};
	TexturePacker m_tp;
	public  enum CState {
		S0,
		S1,
		S2,
		S3,
		S4,
	};	
	/**
	 * Starts at S0, where draw renders nothing; only EV_SCeneStart sets it, to S1, and no code
	 * here sets any other value.
	 */
	private CState cstate=CState.S0;									// システム状態
	//---------------------------------
	
	public GLSCeneInfo(GL10 gl,Resources rs) {
		Log.v(TAG,"GLSCeneInfo");
		m_tp = MyRenderer.tp1;

		// テクスチャネームはpngで記述してください
		String filename = Global.tx_bg;
		fob_bg = GLHelper.CreateMyFixObjINT(m_tp , filename , BG[0] ,BG[1] , BG[2] ,BG[3] ,BG[4]);
		filename = "icon_exit.png";
		// The exit button takes its five placement values from ObjData.B1 rather than from a field
		// of this class.
		button = GLHelper.CreateGLButton(m_tp , filename , ObjData.B1[0] ,ObjData.B1[1] , ObjData.B1[2] ,ObjData.B1[3] ,ObjData.B1[4]);
		button.setTexture(filename, filename);
		//--------------------------ボタンをクリックしたさいのリスナーの登録
		button.setListener(new ButtonListenerInterface() {
			public void DownButton() {
				Log.v(TAG,"icon01 DownButton");
			}
			public void UpButton() {
				Log.v(TAG,"icon01 UpButton");
				Global.mySe.se_play(0);
				MainProc.post1( EventData.Event.EV_ReturnButton );
			}
			public void MoveButton() {
				Log.v(TAG,"icon01 MoveButton");
			} 
		});
		
	}
	public void draw(GL10 gl,long ctime) {

		// Drawing waits for S1 because fob_info stays null until EV_SCeneStart creates it, so
		// drawing earlier would fail on it.
		if(cstate == CState.S1 ) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA , GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
			fob_bg.draw(gl , ctime);
			fob_info.draw(gl , ctime);
			button.draw(gl , ctime);
		}
	}
	public void touch(MotionEvent event,float x,float y) {
		button.touch(event, x ,y);
	}
	public StateData.State CallBack(GLEvent e) {
		StateData.State ret = StateData.State.INFO_SCENE;
		Log.v(TAG,"CallBack "+e.event);
		switch(e.event) {
		case EV_SCeneStart:
			// The event payload must be a TexturePacker; its first listed file name becomes the
			// information picture, so an empty file list would throw here.
			m_tp =(TexturePacker) e.o;
			String filename = m_tp.file_nameList.get(0);
			fob_info = GLHelper.CreateMyFixObjINT(m_tp,filename  , INFO[0] ,INFO[1] , INFO[2] ,INFO[3] ,INFO[4]);
			cstate = CState.S1;
			ret = StateData.State.INFO_SCENE;
			break;
		case EV_ReturnButton:
			// Frees the texture of the packer delivered with the scene start event before handing
			// control back to the top menu; the shared tp1 is never freed.
			int[] hTex = new int[]{m_tp.m_id};
			if (m_tp != MyRenderer.tp1) MyRenderer.deleteTexture(hTex);
			m_tp = MyRenderer.tp1;
			ret = StateData.State.TOPMENU_SCENE;
			break;
		}
		return ret;
	}
	/**
	 * Posts EV_ReturnButton for every key event, press and release alike, for any key, and always
	 * returns false.
	 */
	public boolean key(KeyEvent event) {
		MainProc.post1( EventData.Event.EV_ReturnButton );
		return false;
	}

	
}
