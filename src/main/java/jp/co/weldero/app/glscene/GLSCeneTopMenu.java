/*
 * Builds and runs the title-menu scene: the constructor creates the background, the title images,
 * an on/off indicator and nine buttons from the shared texture packer, then attaches a listener to
 * each button. draw paints them back to front while state is 1, and touch forwards input to the
 * same buttons under the same visibility conditions. Button releases either post events through
 * MainProc or load a texture set that later raises an event, and CallBack turns those events into
 * the next scene state. The static flags useHelp and ranking_busy_flag carry state between the
 * listeners and CallBack.
 */
package jp.co.weldero.app.glscene;

import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.ButtonListener.ButtonListenerInterface;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.form.EnterNameActivity;
import jp.co.weldero.app.http.HttpRanking;
import jp.co.weldero.app.opengl.GLButton;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.opengl.GLScene;
import jp.co.weldero.app.state.EventData;
import jp.co.weldero.app.state.GLEvent;
import jp.co.weldero.app.state.MainProc;
import jp.co.weldero.app.state.StateData;
import jp.co.weldero.app.texture.TexturePacker;
import jp.co.weldero.app.tweet.TweetKOBATOActivity;
import jp.co.weldero.app.tweet.TweetROUNDActivity;

public class GLSCeneTopMenu extends GLScene {
	public static final int WIDTH  = 640; //背景画像サイズ
	public static final int HEIGHT = 960; //背景画像サイズ
	/**
	 * The centre works out to 320 by 480 and becomes the background's position in BG.
	 */
	public static final int CENTER_W = WIDTH/2;
	public static final int CENTER_H = HEIGHT/2;
	public static final float SCALE_FACTOR = 0.888F;
	/**
	 * The title width is 632 * 0.888 = 561.216, truncated by the int cast to 561.
	 */
	public static final int TITLE_WIDTH = (int) (632*SCALE_FACTOR);
	public static final int TITLE_HEIGHT= 228;
	public static final int TITLE_EFF_WIDTH = 639;
	public static final int TITLE_EFF_HEIGHT= 496;

	public enum CState {
		S0, S1, S2, S3, S4
	}
	private static final String TAG = "GLSCeneTopMenu";
	/**
	 * Each five-value array follows BG's layout (centre x, centre y, a third value, width,
	 * height), and its values are passed in that order to CreateMyFixObjINT.
	 */
	public static int[] TITLE_EFF = { 319, 301, 0, 639, 497 };
	public static int[] TITLE = { 319, 301, 0, 639, 444 };
	// ボタンはObjDataに登録
	public int BG[] = { CENTER_W, CENTER_H, 0, WIDTH, HEIGHT };
	/**
	 * Set just before HttpRanking.getJSON so repeated taps start no second request; nothing in
	 * this class resets it, so the button does nothing until other code sets it back to false.
	 */
	public static boolean ranking_busy_flag = false;
	/**
	 * The help and info presses set this flag, and both of those buttons end up raising
	 * EV_InfoButton, so CallBack reads it to pick HELP_SCENE or INFO_SCENE.
	 */
	public static boolean useHelp = false;

	/**
	 * Set to 1 only at the very end of the constructor; draw paints nothing for any other value.
	 */
	private int state = 0;
	private GLFixObj fob_bg_beach;
	private GLFixObj title_eff;
	private GLFixObj title;
	private GLFixObj fob_on_off;

	private GLButton icon01; // For On/OFF
	private GLButton icon02; // Help
	private GLButton icon03; // Info
	private GLButton icon04; // Tweet
	private GLButton icon05; // Play
	private GLButton icon08; // Play (endless)
	private GLButton icon06; // Ranking
	private GLButton icon07; // Recommended apps
	private GLButton icon09; // Medal


	private CState cstate = CState.S0; //　状態
	private GL10 m_gl;
	private Resources m_res;

	private  String t_hiscore;
	/**
	 * This is a field initializer, so it runs before the constructor body and MyRenderer.tp1 must
	 * already hold the packer when this scene is built.
	 */
	TexturePacker m_tp = MyRenderer.tp1;

	public GLSCeneTopMenu(GL10 gl, Resources res) {
		String filename;
		Log.v(TAG, "GLSCeneTopMenu");
		m_gl = gl;
		m_res = res;
		// Captured once here and later used as a format string that receives the high score as an
		// int.
		t_hiscore = Global.t_hiscore;

		filename = Global.tx_bg;
		fob_bg_beach = GLHelper.CreateMyFixObjINT(m_tp, filename, BG[0], BG[1],
				BG[2], BG[3], BG[4]);
		filename = Global.tx_title_eff;
		// The title effect is optional; it stays null when no texture is configured, and draw
		// skips it in that case.
		if (filename != null){
			title_eff = GLHelper.CreateMyFixObjINT(m_tp, filename, TITLE_EFF[0], TITLE_EFF[1],
					TITLE_EFF[2], TITLE_EFF[3], TITLE_EFF[4], 1.0F );
			title_eff.setBlend(GLFixObj.BLEND.PNG_ALPHA);
		}else
			title_eff = null;

		filename = Global.tx_title_logo;
		title = GLHelper.CreateMyFixObjINT(m_tp, filename, TITLE[0], TITLE[1],
				TITLE[2], TITLE[3], TITLE[4], 1.0F );
		title.setBlend(GLFixObj.BLEND.PNG_ALPHA);
		
		// Created with on.png, but draw resets its texture every frame from Global.m_vol.
		filename = "on.png";
		fob_on_off = GLHelper.CreateMyFixObjINT(m_tp, filename, ObjData.ON_OFF[0],
				ObjData.ON_OFF[1], ObjData.ON_OFF[2], ObjData.ON_OFF[3],
				ObjData.ON_OFF[4]);

		filename = "icon_volume.png";
		icon01 = GLHelper.CreateGLButton(m_tp, filename, ObjData.B1[0], ObjData.B1[1],
				ObjData.B1[2], ObjData.B1[3], ObjData.B1[4]); // For volume
		icon01.setTexture(filename, filename);

		filename = "icon_hatena.png";
		icon02 = GLHelper.CreateGLButton(m_tp, filename, ObjData.B2[0], ObjData.B2[1],
				ObjData.B2[2], ObjData.B2[3], ObjData.B2[4]); // For Help
		icon02.setTexture(filename, filename);

		filename = "icon_info.png";
		icon03 = GLHelper.CreateGLButton(m_tp, filename, ObjData.B3[0], ObjData.B3[1],
				ObjData.B3[2], ObjData.B3[3], ObjData.B3[4]); // For Info
		icon03.setTexture(filename, filename);

		filename = "icon_twitter.png";
		icon04 = GLHelper.CreateGLButton(m_tp, filename, ObjData.B4[0], ObjData.B4[1],
				ObjData.B4[2], ObjData.B4[3], ObjData.B4[4]); // for tweet	
		icon04.setTexture(filename, filename);

		filename = "title_button1.png"; 
		icon05 = GLHelper.CreateGLButton(m_tp, filename, ObjData.ST[0], ObjData.ST[1],
				ObjData.ST[2], ObjData.ST[3], ObjData.ST[4]); // For play
		icon05.setTexture(filename, filename);
		icon05.setBlend(GLFixObj.BLEND.PNG_ALPHA);

		filename = "title_button2.png"; 
		icon08 = GLHelper.CreateGLButton(m_tp, filename, ObjData.M[0], ObjData.M[1],
				ObjData.M[2], ObjData.M[3], ObjData.M[4]); // For play
		icon08.setTexture(filename, filename);
		icon08.setBlend(GLFixObj.BLEND.PNG_ALPHA);

		filename = "title_button4.png"; 
		icon06 = GLHelper.CreateGLButton(m_tp, filename, ObjData.ST2[0], ObjData.ST2[1],
				ObjData.ST2[2], ObjData.ST2[3], ObjData.ST2[4]); // For ranking
		icon06.setTexture(filename, filename);
		icon06.setBlend(GLFixObj.BLEND.PNG_ALPHA);

		filename = "title_button5.png"; 
		icon07 = GLHelper.CreateGLButton(m_tp, filename, ObjData.O[0], ObjData.O[1],
				ObjData.O[2], ObjData.O[3], ObjData.O[4]); // For recommended apps
		icon07.setTexture(filename, filename);
		icon07.setBlend(GLFixObj.BLEND.PNG_ALPHA);

		// The medal button's texture depends on Global.useMedal, which also decides whether draw
		// and touch use the button at all.
		if(Global.useMedal)
			filename = "title_button3.png";
		else
			filename = "title_button3a.png";
		icon09 = GLHelper.CreateGLButton(m_tp, filename, ObjData.R[0], ObjData.R[1],
				ObjData.R[2], ObjData.R[3], ObjData.R[4]); // For medal
		icon09.setTexture(filename, filename);
		icon09.setBlend(GLFixObj.BLEND.PNG_ALPHA);

		// Toggles sound: if m_vol is 1 it becomes 0 and the BGM stops; any other value is treated
		// as off, so it becomes 1 and the BGM starts.
		icon01.setListener(new ButtonListenerInterface() {
			@Override
			public void DownButton() {
				Log.v(TAG, "icon01 DownButton");
			}

			@Override
			public void UpButton() {
				Log.v(TAG, "icon01 UpButton");
				Global.mySe.se_play(0);
				if (Global.m_vol == 1) {
					Log.v(TAG,"ON->OFF");
					Global.m_vol = 0;
					Global.myBgm.stop();
				} else {
					Log.v(TAG,"OFF->ON");
					Global.m_vol = 1;
					Global.myBgm.start();
				}
				BaseActivity.m_tracker.trackEvent( "ui_action", TAG, "volume", 1 );
			}

			@Override
			public void MoveButton() {
				Log.v(TAG, "icon01 MoveButton");
			}
		});
		icon02.setListener(new ButtonListenerInterface() {
			@Override
			public void DownButton() {
				Log.v(TAG, "icon02 DownButton");
				// Set on press rather than release, so the flag is in place before the release
				// starts the texture load that eventually reaches CallBack.
				useHelp = true;
			}

			@Override
			public void UpButton() {
				Log.v(TAG, "icon02 UpButton");
				Global.mySe.se_play(1);
				// Help and info both pass EV_InfoButton to the load, so the event alone cannot
				// tell them apart and useHelp decides.
				MyRenderer.loadTexture(Global.resid_help, "help.plist", EventData.Event.EV_InfoButton, EventData.Event.EV_SCeneStart);
				BaseActivity.m_tracker.trackEvent( "ui_action", TAG, "help", 1 );
			}

			@Override
			public void MoveButton() {
				Log.v(TAG, "icon02 MoveButton");
			}
		});
		icon03.setListener(new ButtonListenerInterface() {
			@Override
			public void DownButton() {
				Log.v(TAG, "fob8 DownButton");
				useHelp = false;
			}

			@Override
			public void UpButton() {
				Log.v(TAG, "fob8 UpButton");
				Global.mySe.se_play(0);
				MyRenderer.loadTexture(Global.resid_info,  "info.plist", EventData.Event.EV_InfoButton, EventData.Event.EV_SCeneStart);
				BaseActivity.m_tracker.trackEvent( "ui_action", TAG, "info", 1 );
			}

			@Override
			public void MoveButton() {
				Log.v(TAG, "fob8 MoveButton");
			}
		});

		icon04.setListener(new ButtonListenerInterface() {
			@Override
			public void DownButton() {
				Log.v(TAG, "fob9 DownButton");
			}
			
			@Override
			public void UpButton() {
				Log.v(TAG, "fob9 UpButton");
				Global.mySe.se_play(1);
				// The score comes from the score helper at the moment of the tap, not from a
				// cached value.
				int hiscore = BaseActivity.m_scoreHelper.quary_score1ST();
				Intent i;
				// The ROUND brand opens TweetROUNDActivity; every other brand opens
				// TweetKOBATOActivity.
				if (Global.gameBland == Global.GameBland.ROUND ){
					i = new Intent(Global.baseActivity, TweetROUNDActivity.class);
				}else{
					i = new Intent(Global.baseActivity, TweetKOBATOActivity.class);					
				}

				// Send a tweet. Put message.
				String s = String.format(t_hiscore, hiscore);
				Log.v(TAG, "s = " + s );
				i.putExtra("message", s);
				Global.baseActivity.startActivity(i);

				BaseActivity.m_tracker.trackEvent( "ui_action", TAG, "tweet", 1 );
			}

			@Override
			public void MoveButton() {
				Log.v(TAG, "fob9 MoveButton");
			}
		});

		icon05.setListener(new ButtonListenerInterface() {
			@Override
			public void DownButton() {
				Log.v(TAG, "スタート DownButton");
			}
			
			@Override
			public void UpButton() {
				Log.v(TAG, "スタート UpButton");
				// EV_StartButton is the event CallBack maps to PLAY_SCENE; EV_PlayStart has no
				// case in this scene and falls to the default.
				MainProc.post1(EventData.Event.EV_StartButton);
				MainProc.post1(EventData.Event.EV_PlayStart);
				
				BaseActivity.m_tracker.trackEvent( "ui_action", TAG, "start", 1 );
			}

			@Override
			public void MoveButton() {
				Log.v(TAG, "スタート MoveButton");
			}
		});
		icon08.setListener(new ButtonListenerInterface() {
			@Override
			public void DownButton() {
				Log.v(TAG, "スタート2 DownButton");
			}
			
			@Override
			public void UpButton() {
				Log.v(TAG, "スタート2 UpButton");
				// EV_StartButton2 selects PLAY_SCENE2 in CallBack, the endless-mode counterpart of
				// the normal start button.
				MainProc.post1(EventData.Event.EV_StartButton2);
				MainProc.post1(EventData.Event.EV_PlayStart);
				BaseActivity.m_tracker.trackEvent( "ui_action", TAG, "start2", 1 );
			}

			@Override
			public void MoveButton() {
				Log.v(TAG, "スタート2 MoveButton");
			}
		});		

		icon06.setListener(new ButtonListenerInterface() {
			@Override
			public void DownButton() {
				Log.v(TAG, "ランキング DownButton");
			}
			
			@Override
			public void UpButton() {
				Log.v(TAG, "ランキング UpButton");
				if (ranking_busy_flag == false){
					Log.v(TAG, "ランキング UpButton2");
					ranking_busy_flag = true;
					HttpRanking.getJSON();
				}
			}

			@Override
			public void MoveButton() {
				Log.v(TAG, "ランキング MoveButton");
			}
		});		
		icon07.setListener(new ButtonListenerInterface() {
			@Override
			public void DownButton() {
				Log.v(TAG, "おすすめアプリ DownButton");
			}
			
			@Override
			public void UpButton() {
				Log.v(TAG, "おすすめアプリ UpButton");
				try {
					// NEW_TASK starts the external viewer in its own task; if startActivity
					// throws, for example when nothing handles the URI, the exception is swallowed
					// and the tracking event is skipped.
					Intent it = new Intent(Intent.ACTION_VIEW,  Global.uri_osusume);
					it.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
					Global.baseActivity.startActivity(it);
				
					BaseActivity.m_tracker.trackEvent( "ui_action", TAG, "osusume", 1 );
					
				} catch (Exception e) {
				}
			}

			@Override
			public void MoveButton() {
				Log.v(TAG, "おすすめアプリ MoveButton");
			}
		});		
		
		icon09.setListener(new ButtonListenerInterface() {
			@Override
			public void DownButton() {
				Log.v(TAG, "メダル DownButton");
			}
			
			@Override
			public void UpButton() {
				Log.v(TAG, "メダル UpButton");
				// Only an event is posted here; CallBack turns it into MEDAL_SCENE.
				MainProc.post1(EventData.Event.EV_MedalButton);
			}

			@Override
			public void MoveButton() {
				Log.v(TAG, "メダル MoveButton");
			}
		});		

		state = 1;
	}

	private void input_name() {
		Intent i = new Intent(Global.baseActivity, EnterNameActivity.class);
		i.putExtra("name", BaseActivity.m_name);
		Global.baseActivity.startActivityForResult(i, BaseActivity.REQUEST_NAME);
	}
	/***************************************************************************
	 * 静止画描画
	 * 
	 * @param gl
	 **************************************************************************/
	public void draw(GL10 gl, long ctime) {
		// Alpha blending is enabled on every frame, so the PNG-alpha objects draw correctly
		// whatever the previous scene left set.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);


		// Objects are painted in list order, so later ones cover earlier ones: background first,
		// then the optional overlay, the title and the buttons.
		if (state == 1) { // 標準状態
			fob_bg_beach.draw(gl, ctime); 
			if (Global.bk != null)
				Global.bk.draw(gl, ctime); 
			if (title_eff != null)
				title_eff.draw(gl, ctime);
			title.draw(gl, ctime);
			icon01.draw(gl, ctime);
			icon02.draw(gl, ctime);
			icon03.draw(gl, ctime);
			icon04.draw(gl, ctime);
			if (Global.m_vol == 1) {
				fob_on_off.setTextureFile( "on.png" );
			} else {
				fob_on_off.setTextureFile( "off.png" );
			}
			fob_on_off.draw(gl, ctime);
			icon05.draw(gl, ctime);
			icon06.draw(gl, ctime);
			// This test is the same as !useOsusume || !osusume_loaded, so the recommended-apps
			// button disappears only once that content has loaded.
			if ( (Global.useOsusume == true && Global.osusume_loaded == false) ||
				 Global.useOsusume == false ){
				icon07.draw(gl, ctime);
			}
			if(Global.useEndless)
				icon08.draw(gl, ctime);
			if(Global.useMedal)
				icon09.draw(gl, ctime);
		}
	}

	@Override
	public void touch(MotionEvent e, float x, float y) {
		// Every visible button receives each event with no early return, and the conditions below
		// match draw so hidden buttons never react.
		icon01.touch(e, x, y);
		icon02.touch(e, x, y);
		icon03.touch(e, x, y);
		icon04.touch(e, x, y);
		icon05.touch(e, x, y);
		icon06.touch(e, x, y);
		if ( (Global.useOsusume == true && Global.osusume_loaded == false) ||
			 Global.useOsusume == false ){
			icon07.touch(e, x, y);
		}
		if(Global.useEndless)
			icon08.touch(e, x, y);
		if(Global.useMedal)
			icon09.touch(e, x, y);
	}

	/***************************************************************************
	 * 入力イベントでの処理（必ずオーバーライドすること）
	 **************************************************************************/
	@Override
	public boolean key(KeyEvent e) {
		// Every key returns true, but no key causes any action in this scene.
		return true;
	}

	// //////////////////////////////////////////////////////////////////////////////////
	// ここからイベントCallBack関連
	// //////////////////////////////////////////////////////////////////////////////////
	@Override
	public StateData.State CallBack(GLEvent evt) {
		Log.v(TAG,"CallBack " + evt.event);
		// Events that have no case here, such as EV_PlayStart or EV_SCeneStart, return
		// TOPMENU_SCENE, so the menu stays active.
		switch (evt.event) {
		case EV_StartButton:
			return StateData.State.PLAY_SCENE;
		case EV_InfoButton:
			// Returns HELP_SCENE when the help button was the last one pressed and INFO_SCENE when
			// it was the info button.
			if( useHelp == true )
				return StateData.State.HELP_SCENE;
			else
				return StateData.State.INFO_SCENE;
		case EV_StartButton2:
			return StateData.State.PLAY_SCENE2;
		case EV_MedalButton:
			return StateData.State.MEDAL_SCENE;
		default: 
			return StateData.State.TOPMENU_SCENE;
		}
	}



	
}
