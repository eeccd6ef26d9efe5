/*
 * Macaroon cream-filling game. A round serves 15 macaroons, and next() brings each one in with a
 * random color from 0 to 5 while showing how many remain. In the CREAM state, a press starts the
 * cream and the release grades its width against 1.0 as BAD, GOOD or PERFECT. The grade sets that
 * macaroon's points and either extends or resets the combo; addScore() adds those points plus any
 * combo bonus to the score. draw layers everything with alpha blending, and end() and the back key
 * post events to MainProc to leave play.
 */
package net.elbedex.ringo.game;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Global;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.game.Game;
import jp.co.weldero.app.opengl.GLAnimationTarget;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.score.GameCombo;
import jp.co.weldero.app.score.GameScore;
import jp.co.weldero.app.state.EventData;
import jp.co.weldero.app.state.MainProc;

import net.elbedex.ringo.effect.ECream;
import net.elbedex.ringo.effect.EMacaroon1;
import net.elbedex.ringo.effect.EPerfect;
import net.elbedex.ringo.effect.ETable;

public class Macaroon extends Game{

	private static final String TAG="Macaroon";
	
	/**
	 * Macaroons served this round; next() ends the round once it passes 15.
	 */
	private int count;
	
	public enum State{
		IDLE,
		RIGHT_TO_CENTER,
		CREAM,
		CREAM_END,
		UP_TO_DOWN,
		CENTER_TO_LEFT,
	};
	/**
	 * next() sets RIGHT_TO_CENTER, a graded release sets CREAM_END, and start, end and Back set
	 * IDLE; touches are handled only in CREAM.
	 */
	public Macaroon.State state;
	
	//背景
	private GLFixObj fob_bg_kitchen;
	public int[] BG={320,480,0,640,960};

	public EMacaroon1 eMacaroon1;
	
	public ECream eCream;
	
	private ETable eTable;
	
	private EPerfect eperfect;
	
	private GameCombo macaroonCombo;
	private GameScore macaroonScore;
	
	/**
	 * アニメーション
	 */
	private GLAnimationTarget at_good,at_bad,at_bad1,at_bad2;
	
	String filename;

	///コンボの表示位置を決める定数
	public Point S_good=new Point(326,133);
	public Point S_bad=new Point(326,127);
	public Point S_bad1=new Point(355,177);
	public Point S_bad2=new Point(355,177);
	
	/**
	 * Origin of the zero-size source Rect that all four combo animations share.
	 */
	public Point ORG1=new Point(319,426);
	
	public enum Cream{
		BAD,
		GOOD,
		PERFECT
	};
	public Macaroon.Cream cream;
	
	/**
	 * Event time of the press in the current CREAM phase, or -1 when none is pending.
	 */
	private long downTime = -1;
	
	/**
	 * Points from the last graded release; addScore() adds the combo bonus into this field itself
	 * before adding it to the score.
	 */
	private int addScore;
	
	/**
	 * These defaults hold until init() builds the objects; start() needs init() first because it
	 * calls init on the score and combo objects.
	 */
	public Macaroon(){
		state=State.IDLE;
		cream=Macaroon.Cream.BAD;
	}
	
	@Override
	public void init() {
		Log.v(TAG,"init()");
		
		//背景
		filename="bg.jpg";
		fob_bg_kitchen=GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename, BG[0], BG[1], BG[2], BG[3], BG[4]);

		// All animations share a duration of 0.5 (bad1 and bad2 add 0.3), no rotation and unit
		// scale.
		float time=0.5f;
		float degEnd=0.0f;
		float degStart=0.0f;
		Rect mSrc=new Rect(ORG1.x,ORG1.y,ORG1.x,ORG1.y);
		//アニメーション
		int[] sDest_good={(int)(S_good.x*1.0),(int)(S_good.x*1.0),(int)(S_good.y*1.0),(int)(S_good.y*1.0)};
		filename="combo_good.png";
		at_good=GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename,time, mSrc, sDest_good,degStart,degEnd,1.0f,1.0f);
		at_good.setStartDrawFlag(false);
		at_good.setEndDrawFlag(false);
		int[] sDest_bad={(int)(S_bad.x*1.0),(int)(S_bad.x*1.0),(int)(S_bad.y*1.0),(int)(S_bad.y*1.0)};
		filename="combo_bad.png";
		at_bad=GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename,time, mSrc, sDest_bad,degStart,degEnd,1.0f,1.0f);
		at_bad.setStartDrawFlag(false);
		at_bad.setEndDrawFlag(false);
		
		filename="bad1.png";
		int[] sDest_bad1={(int)(S_bad1.x*1.0),(int)(S_bad1.x*1.0),(int)(S_bad1.y*1.0),(int)(S_bad1.y*1.0)};
		at_bad1=GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename,time+0.3f, mSrc, sDest_bad1,degStart,degEnd,1.0f,1.0f);
		at_bad1.setStartDrawFlag(false);
		at_bad1.setEndDrawFlag(false);
		
		filename="bad2.png";
		int[] sDest_bad2={(int)(S_bad2.x*1.0),(int)(S_bad2.x*1.0),(int)(S_bad2.y*1.0),(int)(S_bad2.y*1.0)};
		at_bad2=GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename,time+0.3f, mSrc, sDest_bad2,degStart,degEnd,1.0f,1.0f);
		at_bad2.setStartDrawFlag(false);
		at_bad2.setEndDrawFlag(false);
		
		/**
		 * テーブル
		 */
		eTable=new ETable();
		/**
		 * マカロン
		 */
		eMacaroon1=new EMacaroon1(this);
		/**
		 * クリーム
		 */
		eCream=new ECream(this);

		eperfect=new EPerfect();
		
		macaroonScore=new GameScore();
		macaroonCombo=new GameCombo();
		
	}

	@Override
	public void start() {
		Log.v(TAG,"start");
		state=State.IDLE;
		count=0;
		addScore=0;
		macaroonScore.init();
		macaroonCombo.init();
		// start() ends by serving the first macaroon, so count is already 1 afterwards.
		next();
	}
	
	/**
	 * 次のマカロン
	 */
	public void next(){
		Log.v(TAG,"next");
		count++;
		// With count starting at 0, calls 1 to 15 serve macaroons with 15 down to 1 remaining; the
		// 16th call ends the round instead.
		if(count>15){
			end();
		}else{
			macaroonScore.setRest(16-count);
			state=State.RIGHT_TO_CENTER;
			// Math.random() is below 1, so color is 0 to 5.
			int color=(int)(Math.random()*6);
			eMacaroon1.setColor(color);
			eMacaroon1.start();
			Global.mySe.se_play(4);
		}
	}
	
	public void end(){
		state=State.IDLE;
		// PlayEnd is posted before ResultStart.
		MainProc.post1(EventData.Event.EV_PlayEnd);
		MainProc.post1(EventData.Event.EV_ResultStart);
	}
	
	public void startEffect(int mode){
	}
	
	public void startCOMB(int mode){
		
	}

	public void updateScore(int score){
		
	}

	public void draw(GL10 gl,long ctime) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
		/**
		 * アートワーク
		 */
		fob_bg_kitchen.draw(gl, ctime);
		eperfect.draw(gl, ctime);
		eTable.draw(gl, ctime);
		eMacaroon1.draw(gl, ctime);
		
		// While pressed and once the cream reports isEnd, the cream is expanded each frame using
		// the current combo count.
		if(eCream.isTouch==true && eCream.isEnd){
			eCream.expand(macaroonCombo.count);
		}
		
		eCream.draw(gl, ctime);
		at_good.draw(gl, ctime);
		at_bad1.draw(gl, ctime);
		at_bad2.draw(gl, ctime);
		
		macaroonScore.draw(gl, ctime);
		macaroonCombo.draw(gl, ctime);
	}

	/**
	 * タッチイベント
	 */
	public void touch(MotionEvent event,float glx, float gly){
		
		if(state==State.CREAM){
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				eCream.isTouch=true;
				downTime=event.getEventTime();
				Global.mySe.se_play(0);
				break;
			case MotionEvent.ACTION_UP:
				float w;
				// Only a release that follows a press in this phase is graded; downTime goes back
				// to -1 afterwards.
				if(downTime >= 0){
					state=State.CREAM_END;
					w=eCream.getCreamWidth();
					eMacaroon1.setCreamScale(eCream.getCreamTop(),w,eCream.getCreamHeight());
					eMacaroon1.setState(5);
					eCream.reset();
					
					// Points peak at width 1.0. GOOD from 0.5 gives 1000*(w-0.5), e.g. w=0.8 gives
					// about 300. PERFECT from 0.95 to 1.05 rises to 1000 at w=1.0 and then falls,
					// e.g. w=1.02 gives about 800. GOOD from 1.05 to 1.1 follows the same falling
					// line toward 0. Widths outside 0.5 to 1.1 score 0.
					if(w<0.5){
						addScore=0;
						cream=Macaroon.Cream.BAD;
						at_bad1.StartAnimation();
						Global.mySe.se_play(2);
					}else if(w<0.95){
						addScore=(int)(1000*(w-0.5));
						cream=Macaroon.Cream.GOOD;
						at_good.StartAnimation();
						Global.mySe.se_play(5);
					}else if(w<1.0){
						addScore=(int)(10000*w-9000);
						cream=Macaroon.Cream.PERFECT;
						eperfect.start();
						Global.mySe.se_play(6);
					}else if(w<1.05){
						addScore=(int)(-10000*w+11000);
						cream=Macaroon.Cream.PERFECT;
						eperfect.start();
						Global.mySe.se_play(6);
					}else if(w<1.1){
						addScore=(int)(-10000*w+11000);
						cream=Macaroon.Cream.GOOD;
						at_good.StartAnimation();
						Global.mySe.se_play(5);
					}else{
						addScore=0;
						cream=Macaroon.Cream.BAD;
						at_bad2.StartAnimation();
						Global.mySe.se_play(2);
					}
					
					// Only PERFECT extends the combo; any other grade resets it through init().
					if(cream==Macaroon.Cream.PERFECT){
						macaroonCombo.add(1);
					}else{
						macaroonCombo.init();
					}
					macaroonCombo.update();

					downTime = -1;
				}
				break;
			}
		}
	}
	
	/**
	 * 加算
	 */
	public void addScore(){
		// From a combo of 3, add 1000 per combo step, e.g. combo 3 with a 1000-point PERFECT gives
		// 4000.
		if(macaroonCombo.count>=3){
			addScore+=macaroonCombo.count*1000;
		}
		macaroonScore.add(addScore);
		macaroonScore.update();
	}
	
	public boolean key(KeyEvent event) {
		Log.v(TAG,"key");
		boolean ret=true;
		if(event.getAction()==KeyEvent.ACTION_UP){
			switch(event.getKeyCode()){
			case KeyEvent.KEYCODE_BACK:
				// Back during CREAM leaves the round for the menu and resets the macaroon's state
				// to 0; in other states Back does nothing but still returns false.
				if(state==State.CREAM){
					state=State.IDLE;
					eMacaroon1.state=0;
					MainProc.post1(EventData.Event.EV_PlayEnd);
					MainProc.post1(EventData.Event.EV_MenuButton);
				}
				ret=false;
				break;
			}
		}
		return ret;
	}
}
