/*
 * Shows the medal collection screen: a background, window, frames, a description text, an exit
 * button and a button for each earned medal. The constructor builds every object from
 * MyRenderer.tp1, including all twelve medal buttons, whether or not they are earned.
 * Global.medals decides which medal buttons are drawn and receive touches. Tapping a medal swaps
 * the description text and places a highlight frame over that medal. The exit button or the back
 * key posts EV_MenuButton, which CallBack answers with TOPMENU_SCENE.
 */
package jp.co.weldero.app.glscene;

import android.content.res.Resources;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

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

public class GLSCeneMedal extends GLScene {
	private static final String TAG="GLSCeneMedal";
	private GLFixObj fob_bg_beach;
	private GLFixObj fob_window;
	private GLFixObj fob_hitokoto;
	private GLFixObj fob_hitokoto2;
	/**
	 * Each of these arrays holds the five values passed in order to the GLHelper factory for one
	 * object.
	 */
	public int[] BG   = {320,480, 0, 640,960};
	public static final int[] WIN  = {319,444, 0,592,804};
	public static final int[] HIT  = {319,346, 0,422,500};
	public static final int[] HIT2 = {319,717, 0,541,174};
	public static final int[] B1 = { 60,57, 0, 98,98};// 戻るボタン
	public static final int[] TEXT = { 319,719, 0, 488,177};
	TexturePacker m_tp;

// メダル用の変数達
private GLFixObj fob_waku;
private GLFixObj fob_text;
private GLButton button;
	
/**
 * Row t here, MEDAL_FILENAME[t], TEXT_FILENAME[t] and Global.medals[t] all describe the same
 * medal; the loops run to medal.length (12), so each of them needs at least 12 entries.
 */
public static final int[][] MEDAL = 
	{
		{161,149, 0, 110,110},// メダル1
		{319,149, 0, 110,110},// メダル2
		{477,149, 0, 110,110},// メダル3
		{161,280, 0, 110,110},// メダル4
		{319,280, 0, 110,110},// メダル5
		{477,280, 0, 110,110},// メダル6
		{161,412, 0, 110,110},// メダル7
		{319,412, 0, 110,110},// メダル8
		{477,412, 0, 110,110},// メダル9
		{161,543, 0, 110,110},// メダル10
		{319,543, 0, 110,110},// メダル11
		{477,543, 0, 110,110},// メダル12
	};
private GLButton[] medal = new GLButton[12];
public static final String[] MEDAL_FILENAME =
{
		"medal_1.png" ,
		"medal_2.png" ,
		"medal_3.png" ,
		"medal_4.png" ,
		"medal_5.png" ,
		"medal_6.png" ,
		"medal_7.png" ,
		"medal_8.png" ,
		"medal_9.png" ,
		"medal_10.png" ,
		"medal_11.png" ,
		"medal_12.png" ,
};

public static final String[] TEXT_FILENAME =
{
	"medal_text_1.png"  ,
	"medal_text_2.png"  ,
	"medal_text_3.png"  ,
	"medal_text_4.png"  ,
	"medal_text_5.png"  ,
	"medal_text_6.png"  ,
	"medal_text_7.png"  ,
	"medal_text_8.png"  ,
	"medal_text_9.png"  ,
	"medal_text_10.png" ,
	"medal_text_11.png" ,
	"medal_text_12.png" ,
};

public GLSCeneMedal(GL10 gl,Resources rs) {
		Log.v(TAG,"GLSCeneMedal");
		m_tp = MyRenderer.tp1;

		// テクスチャネームはpngで記述してください
		String filename = Global.tx_bg;
		fob_bg_beach = GLHelper.CreateMyFixObjINT(m_tp , filename , BG[0] ,BG[1] , BG[2] ,BG[3] ,BG[4]);
		filename = "window.png";
		fob_window = GLHelper.CreateMyFixObjINT(m_tp , filename , WIN[0] ,WIN[1] , WIN[2] ,WIN[3] ,WIN[4]);
		filename = "medal_waku.png";
		// The frame image medal_waku.png is stored in fob_hitokoto, and draw renders it before the
		// description text.
		fob_hitokoto = GLHelper.CreateMyFixObjINT(m_tp , filename , HIT[0] ,HIT[1] , HIT[2] ,HIT[3] ,HIT[4]);
		filename = "hitokoto.png";
		fob_hitokoto2 = GLHelper.CreateMyFixObjINT(m_tp , filename , HIT2[0] ,HIT2[1] , HIT2[2] ,HIT2[3] ,HIT2[4]);
		filename = "icon_exit.png";
		button = GLHelper.CreateGLButton(m_tp , filename , B1[0] ,B1[1] , B1[2] ,B1[3] ,B1[4]);
		button.setTexture(filename, filename);
		//--------------------------ボタンをクリックしたさいのリスナーの登録
		button.setListener(new ButtonListenerInterface() {
			public void DownButton() {
				Log.v(TAG,"exit DownButton");
			}
			public void UpButton() {
				Log.v(TAG,"exit UpButton");
				MainProc.post1( EventData.Event.EV_MenuButton );
				// Each exit tap also records a ui_action event with value 1 through the activity's
				// tracker before the sound plays.
				BaseActivity.m_tracker.trackEvent(
						"ui_action",
						"GLSCeneMenu",
						"menu",
						1
						);
				Global.mySe.se_play(0);
			}
			public void MoveButton() {
				Log.v(TAG,"exit MoveButton");
			} 
		});
		
		// fob_text starts with medal_text_0.png, shown until a medal is tapped.
		fob_text = GLHelper.CreateMyFixObjINT(m_tp , "medal_text_0.png" , TEXT[0] ,TEXT[1] , TEXT[2] ,TEXT[3] ,TEXT[4]);
		fob_text.setBlend(GLFixObj.BLEND.PNG_ALPHA);
		for( int t=0; t<medal.length; t++){
			filename = MEDAL_FILENAME[t];
			medal[t] = GLHelper.CreateGLButton(m_tp , filename , MEDAL[t][0] ,MEDAL[t][1] , MEDAL[t][2] ,MEDAL[t][3] ,MEDAL[t][4]);
			medal[t].setTexture(filename , filename);
			// Each listener keeps its own index, because an anonymous class cannot read the
			// changing loop variable t.
			medal[t].setListener(new MedalButtonListenerInterface(t));
		}
	}
	/**
	 * Tap handler bound to one medal index, which selects both the description file and the frame
	 * position.
	 */
	class MedalButtonListenerInterface implements ButtonListenerInterface {
		private final int medalIndex;

		public MedalButtonListenerInterface(int i) {
			medalIndex = i;
		}

		public void DownButton() {
			Log.v(TAG, "medal DownButton" + medalIndex);
		}

		public void UpButton() {
			// Each tap creates new objects instead of reusing old ones; for example, tapping the
			// fifth medal (index 4) loads medal_text_5.png and places the frame with 319,280 from
			// MEDAL[4].
			fob_text = GLHelper.CreateMyFixObjINT(m_tp, TEXT_FILENAME[medalIndex], TEXT[0], TEXT[1], TEXT[2], TEXT[3],
					TEXT[4]);
			fob_text.setBlend(GLFixObj.BLEND.PNG_ALPHA);
			// The first three values come from the tapped medal's row, but the last two are 130
			// instead of the medal's 110.
			fob_waku = GLHelper.CreateMyFixObjINT(m_tp, "medal_waku2.png", MEDAL[medalIndex][0], MEDAL[medalIndex][1],
					MEDAL[medalIndex][2], 130, 130);

			Global.mySe.se_play(0);
			Log.v(TAG, "medal UpButton" + medalIndex);
		}

		public void MoveButton() {
			Log.v(TAG, "medal MoveButton" + medalIndex);
		}
	}
	
	public void draw(GL10 gl,long ctime) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA , GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		fob_bg_beach.draw(gl , ctime);
		fob_window.draw(gl , ctime);
		fob_hitokoto.draw(gl , ctime);
		fob_hitokoto2.draw(gl , ctime);
		fob_text.draw(gl, ctime);
		button.draw(gl , ctime);

		//----------------------------------------MEDALS
		for( int t=0; t<medal.length; t++){
			// Unearned medals are skipped here, and also in touch, so they neither appear nor
			// respond.
			if ( Global.medals[t] ){
				medal[t].draw(gl, ctime);
			}
		}
		//--------------------------------------------MEDAL_waku
		if( fob_waku != null ) fob_waku.draw(gl, ctime);

	}
	public void touch(MotionEvent event,float x,float y) {
		button.touch(event, x ,y);
		//-------------------------------------MEDALS
		for( int t=0; t<medal.length; t++){
			// Like draw, only earned medals react.
			if ( Global.medals[t] ) medal[t].touch(event, x, y);
		}
	}
	/**
	 * Only EV_MenuButton leaves the scene; any other event keeps MEDAL_SCENE.
	 */
	public StateData.State CallBack(GLEvent e) {
		StateData.State ret = StateData.State.MEDAL_SCENE;
		Log.v(TAG,"CallBack "+e.event);
		switch(e.event) {
		case EV_MenuButton:
			ret = StateData.State.TOPMENU_SCENE;
			break;
		}
		return ret;
	}
	/**
	 * Only the release of the back key posts EV_MenuButton and returns false; every other key or
	 * action returns true without posting.
	 */
	public boolean key(KeyEvent event) {
		boolean ret = true;
		if(event.getAction() == KeyEvent.ACTION_UP) {
			switch(event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				MainProc.post1( EventData.Event.EV_MenuButton );
				ret = false;
				break;
			}
		}
		return ret;
	}
	
}
