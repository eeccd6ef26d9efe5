/*
 * An OpenGL scene showing one or two help images over a background, with an exit button.
 * Global.numberOfHelp decides the flow: with 2, tapping the first image switches state to TWO,
 * which shows the second image and the exit button; otherwise the first image and the button show
 * together. Nothing is drawn until CallBack receives EV_SCeneStart, which stores the event's
 * TexturePacker and moves cstate to S1. The exit button and the key handler both post
 * EV_ReturnButton, whose callback frees that packer's texture and returns to the top menu scene.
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

// -------------------------------------------------------
// GL表示 (オブジェクト表示)
// 1.初期化
// 2.描写
// 3.タッチ
// 4.イベントからのコールバック
// -------------------------------------------------------
public class GLSCeneHelp extends GLScene {
	private static final String TAG = "GLSCeneInfo";
	/**
	 * Stays S0 until EV_SCeneStart arrives, then becomes S1; draw skips everything while it is S0.
	 */
	private CState cstate;
	private enum STATE {
		ONE,
		TWO,
	};

	/**
	 * Holds the current help page; it is reset to ONE when the exit button is released.
	 */
	private STATE state;
	// 表示オブジェクト
	private GLFixObj fob_bg;
	public GLButton fob_info1;
	public GLFixObj fob_info2;
	public GLButton button;
	TexturePacker m_tp;
	
	// TOP背景
	public int BG[] = { 320, 480, 0, 640, 960 };
	// ヘルプ画像
	public int INFO[] = { 320, 480, 0, 589, 801 };

	public GLSCeneHelp(GL10 gl, Resources res) {
		// The background and exit button come from tp1. m_tp is then switched to tp2 for the help
		// images and keeps that value until EV_SCeneStart replaces it.
		m_tp = MyRenderer.tp1;

		state = STATE.ONE;
		cstate = CState.S0;
		String filename;
		
		Log.v(TAG, "GLSCeneInfo");
		
		// ----------------------------------
		// TOP背景
		filename = Global.tx_bg;
		fob_bg = GLHelper.CreateMyFixObjINT(m_tp, filename, BG[0], BG[1], BG[2], BG[3], BG[4]);

		// 戻る
		filename = "icon_exit.png";
		button = GLHelper.CreateGLButton(m_tp, filename, ObjData.B1[0], ObjData.B1[1], ObjData.B1[2],
				ObjData.B1[3], ObjData.B1[4]);
		button.setTexture(filename, filename);
		button.setListener(new ButtonListenerInterface() {
			@Override
			public void UpButton() {
				Log.v(TAG,"icon01 UpButton");
				Global.mySe.se_play(0);
				
				state = STATE.ONE;
				MainProc.post1(EventData.Event.EV_ReturnButton);
			}
			@Override
			public void DownButton() {
				Log.v(TAG,"icon01 DownButton");
			}

			@Override
			public void MoveButton() {
				Log.v(TAG,"icon01 MoveButton");
			}
		});

		
		// 画像1
		m_tp = MyRenderer.tp2;
		filename = "help1.png";
		fob_info1 = GLHelper.CreateGLButton(m_tp, filename, INFO[0], INFO[1], INFO[2], INFO[3],
				INFO[4]);
		fob_info1.setTexture(filename, filename);
		// 画像2
		if(Global.numberOfHelp == 2){
			// fob_info2 is created only with two help pages, and draw and touch reach it only
			// under that same condition.
			filename = "help2.png";
			fob_info2 = GLHelper.CreateMyFixObjINT(m_tp, filename, INFO[0], INFO[1], INFO[2], INFO[3],
					INFO[4]);
		}
		fob_info1.setListener(new ButtonListenerInterface() {
			@Override
			public void UpButton() {
				Log.v(TAG,"info1 UpButton");
				// With a single page, tapping the image does nothing and the exit button remains
				// the only way out.
				if(Global.numberOfHelp == 2){
					state = STATE.TWO;
				}
			}
			@Override
			public void DownButton() {
				Log.v(TAG,"info1 DownButton");
			}

			@Override
			public void MoveButton() {
				Log.v(TAG,"info1 MoveButton");
			}
		});
	}

	// 描画 --------------------------------------
	@Override
	public void draw(GL10 gl,long ctime) {
		
		
		if (cstate == CState.S1) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
			fob_bg.draw(gl,ctime);
			
			if(Global.numberOfHelp == 2){
				if(state == STATE.ONE){
					//画像1
					fob_info1.draw(gl,ctime);
				}else if(state == STATE.TWO){
					//画像2
					fob_info2.draw(gl,ctime);
					//戻るボタン描画
					button.draw(gl,ctime);
				}
			}else{
				if(state == STATE.ONE){
					//画像1
					fob_info1.draw(gl,ctime);
					//戻るボタン描画
					button.draw(gl,ctime);
				}
			}
		}

	}

	// タッチ　----------------------------------------
	@Override
	public void touch(MotionEvent event, float tch_x, float tch_y) {
		// With two pages, only the control of the current page gets touches, so the button cannot
		// fire while page one shows; with one page, both receive them.
		if(Global.numberOfHelp == 2){
			if(state == STATE.ONE){
				fob_info1.touch(event, tch_x, tch_y);
			}else if(state == STATE.TWO){
				button.touch(event, tch_x, tch_y);
			}
		}else{
			fob_info1.touch(event, tch_x, tch_y);
			button.touch(event, tch_x, tch_y);
		}
	}

	// イベントからのコールバック　----------------------
	@Override
	public StateData.State CallBack(GLEvent cevent) {
		Log.v(TAG,"CallBack " + cevent.event);
		switch (cevent.event) {
		case EV_SCeneStart:	// シーンインしたときの開始処理
			// TexturePackerの登録
			m_tp = (TexturePacker)cevent.o;
			cstate = CState.S1;
			
			return StateData.State.HELP_SCENE;
		case EV_ReturnButton:		//戻るボタン押されたとき
			// Deletes the texture of m_tp, the packer passed in with EV_SCeneStart; the shared tp2,
			// which m_tp holds if that event never came, is kept.
			int[] delobj = { m_tp.m_id };
			if (m_tp != MyRenderer.tp2) MyRenderer.deleteTexture(delobj);
			// Resetting to tp2 makes a second EV_ReturnButton skip the delete instead of freeing
			// the same texture twice.
			m_tp = MyRenderer.tp2;
			
			return StateData.State.TOPMENU_SCENE;

		default:
			return StateData.State.HELP_SCENE;
		}
	}

	@Override
	public boolean key(KeyEvent event) {
		
		// Every key event, whatever the key, posts the return event; returning false leaves the
		// event unconsumed.
		MainProc.post1(EventData.Event.EV_ReturnButton);
		return false;
	}

	public enum CState {
		S0, S1, 
	}
}
