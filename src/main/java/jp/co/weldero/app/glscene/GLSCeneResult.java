/*
 * Runs the end-of-game result screen. It draws a background, a window, a remark image and the
 * score, shows five buttons, and passes touches to those buttons. Releasing a button either starts
 * another Android activity (tweet, name entry, GameFeat) or posts an event through MainProc, and
 * CallBack maps the events it handles to the next state. The EV_ResultStart event resets
 * Global.postFlag, picks the remark image, stores the score, trims the stored scores and rebuilds
 * the score display. The shared state lives in statics of Global, GameScore and BaseActivity.
 */
package jp.co.weldero.app.glscene;

import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.ButtonListener.ButtonListenerInterface;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.form.EnterNameActivity;
import jp.co.weldero.app.opengl.GLButton;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.opengl.GLScene;
import jp.co.weldero.app.score.GameScore;
import jp.co.weldero.app.score.ResultScore;
import jp.co.weldero.app.state.EventData;
import jp.co.weldero.app.state.GLEvent;
import jp.co.weldero.app.state.MainProc;
import jp.co.weldero.app.state.StateData;
import jp.co.weldero.app.texture.TexturePacker;
import jp.co.weldero.app.tweet.TweetKOBATOActivity;
import jp.co.weldero.app.tweet.TweetROUNDActivity;

public class GLSCeneResult extends GLScene {
	final static private String TAG = "GLSCeneTopMenu";
	/**
	 * Each array holds five ints that are passed in order to the GLHelper factory methods. They
	 * are public, static and mutable, so any change to them affects later constructions.
	 */
	static public int WIN[] = { 30, 33, 0, 664, 664 };
	static public int HIT[] = { 54, 239, 0, 610, 269 };
	static public int B1[] = { 98, 239, 0, 225, 68 };
	static public int B2[] = { 375, 239, 0, 270, 68 };
	static public int B3[] = { 216, 346, 0, 296, 81 };
	static public int B4[] = { 319, 436, 0, 418, 75 };
	static public int GF[] = { 319, 536, 0, 418, 75 };
	static public boolean postFlag = false;
	
	private GLFixObj bg;
	private GLFixObj champagne;
	private GLFixObj cork;
	private GLFixObj glass;
	private GLFixObj table;
	private GLFixObj title;
	private GLFixObj title_eff;
	public int BG[] = { 320, 480, 0, 640, 960 };
	
	private GLButton b_twitter;
	private GLButton b_scoreSend;
	private GLButton b_menu;
	private GLButton b_start;
	private GLButton b_gameFeat;
		
	private GLFixObj fob_bg_beach;//シーンのBG
	private GLFixObj fob_window;
	private GLFixObj fob_hitokoto;
	TexturePacker  m_tp;
	
	private String t_score;
	private ResultScore resultScore;

	
	/**
	 * Builds every object from the shared packer MyRenderer.tp1. It copies Global.t_score once, so
	 * a later change to Global has no effect on this instance.
	 */
	public GLSCeneResult(GL10 gl, Resources resource) {
		m_tp = MyRenderer.tp1;
		Log.v(TAG, "GLSCeneResult");

		 t_score= Global.t_score;
	

		// This init, add, update sequence is repeated in EV_ResultStart, so the score shown is
		// refreshed from GameScore.score whenever that event arrives.
		resultScore = new ResultScore();
		resultScore.init();
		resultScore.add(GameScore.score);
		resultScore.update();

		
		String filename = Global.tx_bg;
		fob_bg_beach = GLHelper.CreateMyFixObjINT(
				m_tp,filename, BG[0], BG[1], BG[2], BG[3], BG[4]);
		
		filename = "window.png";
		fob_window = GLHelper.CreateMyFixObjINT2(
				m_tp,filename, WIN[0], WIN[1], WIN[2], WIN[3], WIN[4]);
		
		filename = "hitokoto.png";
		fob_hitokoto = GLHelper.CreateMyFixObjINT2(
				m_tp,filename, HIT[0], HIT[1], HIT[2], HIT[3], HIT[4]);
				// hitokoto1.png is shown until EV_ResultStart replaces it with an entry of
				// Global.hitokoto_a.
				fob_hitokoto.setTextureFile("hitokoto1.png");

		


		filename = "logo_twitter.png";
		b_twitter = GLHelper.CreateGLButton2(
				m_tp,filename,
				B1[0],B1[1],
				B1[2],B1[3],B1[4]);
		b_twitter.setTexture(filename,filename);
		
		filename = "scoresend.png";
		b_scoreSend = GLHelper.CreateGLButton2(
				m_tp,filename,
				B2[0],B2[1],
				B2[2],B2[3],B2[4]);
		b_scoreSend.setTexture(filename,filename);
		
		filename = "logo_menu.png";
		b_menu = GLHelper.CreateGLButton2(
				m_tp,filename,
				B3[0],B3[1],
				B3[2],B3[3],B3[4]);
		b_menu.setTexture(filename,filename);
		
		filename = "logo_replay.png";
		b_start = GLHelper.CreateGLButton(
				m_tp,filename,
				B4[0],B4[1],
				B4[2],B4[3],B4[4]);
		b_start.setTexture(filename,filename);

		filename = "osusume.png";
		b_gameFeat = GLHelper.CreateGLButton(
				m_tp,filename,
				GF[0],GF[1],
				GF[2],GF[3],GF[4]);
		b_gameFeat.setTexture(filename,filename);
		
		b_twitter.setListener(new ButtonListenerInterface() {
			@Override
			public void UpButton() {
				Log.v(TAG, "b_twitter UpButton");
				  // Fills the copied t_score format with the current score. A format whose
				  // placeholder does not match an int makes String.format throw here.
				  String s = String.format(t_score, GameScore.score);
				  Log.v(TAG, "s = " + s);
				    
				    Intent i;
				    // Any gameBland value other than ROUND opens the KOBATO tweet activity.
				    if (Global.gameBland == Global.GameBland.ROUND){
				    	i = new Intent(Global.baseActivity, TweetROUNDActivity.class);	
				    }
				    else{
				    	i = new Intent(Global.baseActivity, TweetKOBATOActivity.class);				
				    }
			    
				    i.putExtra("message", s);
				    Global.baseActivity.startActivity(i);				
					BaseActivity.m_tracker.trackEvent("ui_action", "GLSCeneResult",
						"tweet", 1);
								
			}
			@Override
			public void DownButton() {
				Log.v(TAG, "b_twitter DownButton");
			}
			@Override
			public void MoveButton() {
				Log.v(TAG, "b_twitter MoveButton");
			}
		});
		
		b_scoreSend.setListener(new ButtonListenerInterface() {
			@Override
			public void UpButton() {
				Log.v(TAG, "b_scoreSend UpButton");
				// Name entry opens only while Global.postFlag is false. Each EV_ResultStart resets
				// the flag to false.
				if( Global.postFlag == false){
					input_name();
					BaseActivity.m_tracker.trackEvent("ui_action", "GLSCeneResult",
							"send_score", 1);
				}

			}
			@Override
			public void DownButton() {
				Log.v(TAG, "b_scoreSend DownButton");
			}
			@Override
			public void MoveButton() {
				Log.v(TAG, "b_scoreSend MoveButton");
			}
		});
		
		
		b_menu.setListener(new ButtonListenerInterface() {
			@Override
			public void UpButton() {				
				Log.v(TAG, "b_menu UpButton");		
				// CallBack chooses between the top menu and the medal scene for this event.
				MainProc.post1(EventData.Event.EV_MenuButton);
				BaseActivity.m_tracker.trackEvent("ui_action", "GLSCeneResult",
						"menu", 1);
			}
			@Override
			public void DownButton() {
				Log.v(TAG, "b_menu DownButton");
			}
			@Override
			public void MoveButton() {
				Log.v(TAG, "b_menu MoveButton");
			}
		});	
		
		b_start.setListener(new ButtonListenerInterface() {
			@Override
			public void UpButton() {
				Log.v(TAG, "fob9 UpButton");
				// EV_StartButton is posted before EV_PlayStart. This scene's CallBack maps
				// EV_StartButton to PLAY_SCENE, while EV_PlayStart falls into its default branch.
				MainProc.post1(EventData.Event.EV_StartButton);
				MainProc.post1(EventData.Event.EV_PlayStart);
				BaseActivity.m_tracker.trackEvent("ui_action", "GLSCeneResult",
						"start", 1);
			}
			@Override
			public void DownButton() {
				Log.v(TAG, "fob9 DownButton");
			}
			@Override
			public void MoveButton() {
				Log.v(TAG, "fob9 MoveButton");
			}
		});
		
		b_gameFeat.setListener(new ButtonListenerInterface() {
			@Override
			public void UpButton() {
				// This button reacts only on release. Its down and move handlers do nothing.
				GameFeatAppController.show(Global.baseActivity);
			}
			@Override
			public void DownButton() {
			}
			@Override
			public void MoveButton() {
			}
		});

		
		
	}
	
	private void input_name(){
	    // The stored name travels under the "name" extra. The reply comes back through the
	    // activity's onActivityResult under the request code REQUEST_NAME.
	    Intent i = new Intent(Global.baseActivity, EnterNameActivity.class);	
	    i.putExtra("name", BaseActivity.m_name);
	    Global.baseActivity.startActivityForResult(i, BaseActivity.REQUEST_NAME);

	}
	@Override
	public void draw(GL10 gl, long time) {
		
	    // Blending is switched on every frame so that the alpha of later layers mixes over what is
	    // already drawn.
	    gl.glEnable (GL10.GL_BLEND);
        gl.glBlendFunc (GL10.GL_SRC_ALPHA , GL10.GL_ONE_MINUS_SRC_ALPHA );
        gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        
		// Objects are drawn back to front, so each one can cover the ones before it. The GameFeat
		// button comes last and the score comes just before it.
		fob_bg_beach.draw(gl, time);
		fob_window.draw(gl, time);
		fob_hitokoto.draw(gl, time);
		
		b_twitter.draw(gl, time);
		b_scoreSend.draw(gl, time);
		b_menu.draw(gl, time);
		b_start.draw(gl, time);
		resultScore.draw(gl, time);
		b_gameFeat.draw(gl, time);
	}

	@Override
	public void touch(MotionEvent event, float x, float y) {
		// Every touch goes to all five buttons in turn, with no early exit.
		b_twitter.touch(event, x, y);
		b_scoreSend.touch(event, x, y);
		b_menu.touch(event, x, y);
		b_start.touch(event, x, y);
		b_gameFeat.touch(event, x, y);

	}

	
	  @Override
	  public boolean key(KeyEvent event) {
	    // Returns true unless the back key is released. In that case EV_MenuButton is posted and
	    // false is returned. Key-down events and other keys return true.
	    boolean  ret = true;
	    if (event.getAction() == KeyEvent.ACTION_UP) {
	      switch(event.getKeyCode()) {
	      case KeyEvent.KEYCODE_BACK://戻る
	        MainProc.post1(EventData.Event.EV_MenuButton);
	        ret = false;
	        break;
	      case KeyEvent.KEYCODE_MENU://メニュー
	        break;
	      default:
	        break;
	      }
	    }
	    return ret;
	  }

	@Override
	public StateData.State CallBack(GLEvent e) {
		Log.v(TAG, "CallBack " + e.event);
		// Any event not listed below leaves the scene at RESULT_SCENE.
		StateData.State ret = StateData.State.RESULT_SCENE;
	    switch(e.event){
	    case EV_StartButton:
	      //これが返って来るってことは、Playボタンが押されたってこと。
	      ret = StateData.State.PLAY_SCENE;//プレイシーンへ飛ばそう。
	      break;
	    case EV_MenuButton:
	    	// Goes to MEDAL_GET_SCENE while GLSCeneMedalGet.medal still holds entries, otherwise
	    	// to TOPMENU_SCENE.
	    	ret = GLSCeneMedalGet.medal.empty() ? StateData.State.TOPMENU_SCENE:StateData.State.MEDAL_GET_SCENE;
	    	break;
	    case EV_ResultStart:
			Global.postFlag = false;
			// A divisor of 0 picks a random entry, which also avoids dividing by zero. Otherwise
			// the index is the score divided by the divisor, capped at the last index. For
			// example, with a divisor of 1000, a score of 3500 and three entries, the index is 3,
			// which is capped to 2.
			if (Global.hitokoto_div == 0){
				Random rnd = new Random();
				int ranint = rnd.nextInt(Global.hitokoto_a.length);
				fob_hitokoto.setTextureFile(Global.hitokoto_a[ranint]);
			}
			else{
				int i = GameScore.score / Global.hitokoto_div;
				if (i > Global.hitokoto_a.length-1 ) i = Global.hitokoto_a.length-1;

				fob_hitokoto.setTextureFile(Global.hitokoto_a[i]);
			}
			
			// The new score is inserted before counting, so it counts toward the limit of 100
			// checked below.
			BaseActivity.m_scoreHelper.insert_score(GameScore.score);
			int r_num = BaseActivity.m_scoreHelper.quary_score();

			// keep at most 100 stored scores
			// Each pass deletes the row whose id quary_score2 returns, then counts again, so the
			// loop ends once 100 or fewer scores remain.
			while (r_num > 100){
				 int id = BaseActivity.m_scoreHelper.quary_score2();
				BaseActivity.m_scoreHelper.delete_score(id);
				r_num = BaseActivity.m_scoreHelper.quary_score();
			}

			// Rebuilds the display for the score that has just been stored.
			resultScore.init();
			resultScore.add(GameScore.score);
			resultScore.update();
			
			BaseActivity.m_tracker.trackEvent("CallBack", "GLSCeneResult",
					"EV_ResultStart",GameScore.score);

			// Sends the score as the label text and also as the value, with BaseActivity.m_uuid as
			// the action.
			BaseActivity.m_tracker.trackEvent("scoresend",
					 GameScore.score + "",
					 BaseActivity.m_uuid,
					 GameScore.score);		
			
			ret = StateData.State.RESULT_SCENE;
			break;

	    default:
	      ret = StateData.State.RESULT_SCENE;
	      break;
	    }
	    return ret;
	  }

}
