/*
 * Strawberry-tapping endless mode built on Ringo. On each frame, drawPLAY calls next(), which
 * raises the level once GameLevel.score reaches the current threshold and recomputes how many
 * strawberries are active. drawPLAY then draws the strawberries and respawns any whose animation
 * has finished. A touch inside a strawberry's box either scores it, once until it respawns, or
 * restarts the elapsed-time clock that is fed to setIchigoNum. start2 reads the level and meter
 * score from the default SharedPreferences and end writes them back, so progress carries across
 * sessions; init must run before start2, which uses the meter built there.
 */
package net.elbedex.ringo.game;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.ButtonListener.ButtonListenerInterface;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.glscene.GLSCeneResult2;
import jp.co.weldero.app.glscene.ObjData;
import jp.co.weldero.app.opengl.GLButton;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.score.GameLevel;

import net.elbedex.ringo.effect.EHelp;
import net.elbedex.ringo.effect.EIchigo;
import net.elbedex.ringo.effect.ELevelUp;

public class Ichigo2 extends Ringo{
	
	
	private final static String TAG="Ichigo"; 
	
	//フラグ
	private boolean ichigoflg[];
	
	//難易度
	private static int[] levels ={20,40,60,80,100,120,160,200,240,400,
		800,1200,1600,2000,4000,8000,16000,24000,32000,40000
	};
	
	/**
	 * Index into levels and ICHIGONUM. next() clamps it to levels.length-1 = 19, so the last
	 * threshold of 40000 repeats and only the first 20 ICHIGONUM entries are ever read.
	 */
	private int level=0;
	/**
	 * Strawberries scored in this session only; unlike the meter score it is not saved, and init
	 * and start2 reset it to zero.
	 */
	private int count=0;
	
	//ボタン
	protected GLButton button;
	
	//メーター
	protected GameLevel ichigoLevel;
	protected ELevelUp elevelup;
	
	//イチゴ
	protected static final int[] ICHIGONUM={3,3,4,4,5,5,6,6,7,7,8,8,9,9,10,10,11,11,12,12,12,12,12};
	
	/**
	 * Strawberry cap for the current level, e.g. level 4 gives ICHIGONUM[4] = 5; next() copies it
	 * into ichigo_max.
	 */
	protected int ichigoCurrentMax;
	
	//エンドレス用
	private long endless_start;
	
	public void init(){
		super.init();
		
		//ヘルプ
		eHelp=new EHelp(this);
		
		// One flag per strawberry slot: a hit sets it so the strawberry cannot score twice, and
		// drawPLAY clears it on respawn.
		ichigoflg=new boolean[ichigo_num];
		for(int i=0;i<ichigo_num;i++){
			ichigoflg[i]=false;
		}
		ichigoLevel=new GameLevel();
		elevelup=new ELevelUp();
		
		count=0;
		
		//ボタン
		filename="icon_exit.png";
		button=GLHelper.CreateGLButton(MyRenderer.tp1, filename, ObjData.BC[0], ObjData.BC[1], ObjData.BC[2], ObjData.BC[3], ObjData.BC[4]);
		button.setTexture(filename, filename);
		// Releasing the exit button calls end(), which saves progress before leaving.
		button.setListener(new ButtonListenerInterface() {	
			@Override
			public void DownButton() {Log.v(TAG,"icon01 DownButton");
			}
			@Override
			public void UpButton() {Log.v(TAG,"icon01 UpButton");
			end();
			}
			@Override
			public void MoveButton() {Log.v(TAG,"icon01 MoveButton");
			}
		}); 
	}
	
	public void start2(){
		super.start2();
		count=0;
		SharedPreferences pref =PreferenceManager.getDefaultSharedPreferences(Global.baseActivity);
		// The saved count becomes GameLevel.score, so the meter resumes part-way toward
		// levels[level].
		level=pref.getInt("Ichigo2_level", 0);
		int cnt=pref.getInt("Ichigo2_count",0);
		
		ichigoLevel.init();
		GameLevel.score=cnt;
		ichigoLevel.setNext(levels[level]);
		ichigoLevel.setLevel(level);
		ichigoLevel.update();
		ichigoCurrentMax=ICHIGONUM[level];
		
		
		// endless_start is the base for the elapsed seconds that next() passes to setIchigoNum.
		endless_start=start;
	}
	
	/**
	 * タイムアップ
	 */
	public void next(){
		Log.v(TAG,"next_ichigo2");
		// Example: at level 0 with score 20, the score resets to 0, level becomes 1 and the next
		// threshold is 40.
		if(GameLevel.score>=levels[level]){
			GameLevel.score=0;
			level++;
			if(level>=levels.length) level=levels.length-1;
			ichigoLevel.setNext(levels[level]);
			ichigoLevel.setLevel(level);
			ichigoLevel.update();
			
			elevelup.setLevel(level);
			elevelup.start();
			
			Global.mySe.se_play(5);
			BaseActivity.m_tracker.trackEvent("level", "level", "level", level);
		}
		// Runs on every frame in PLAY or TIMEUP, so the elapsed seconds and the strawberry cap are
		// recomputed each time and a TIMEUP returns to PLAY.
		state=State.PLAY;
		end = System.currentTimeMillis();
		int time=(int) ((end-endless_start)/1000);
		ichigoCurrentMax=ICHIGONUM[level];
		setIchigoNum(time, true);
		ichigo_max=ichigoCurrentMax;
	}
	
	public void touch(MotionEvent event,float glx, float gly) {
		if(state!=State.HELP){
			button.touch(event, glx, gly);
		}
		super.touch(event, glx, gly);
		for(int i=0;i<ichigo_max;i++){
			// A scorable strawberry touched within 0.2 GL units on both axes scores once, and
			// ichigoflg blocks repeats until it respawns.
			if(eIchigo[i].ReturnScoreFlg()==true){
				if(ichigoflg[i]==false){
					if (glx>=point[i].x-0.2f&&glx<=point[i].x+0.2f){
						if (gly>=point[i].y-0.2f&&gly<=point[i].y+0.2f){
							ichigoflg[i]=true;
							addScore();
						}
					}
				}
			}
			// Touching a non-scorable strawberry inside the tighter 0.15 box restarts the
			// endless_start clock, so the elapsed time passed to setIchigoNum drops back to zero.
			if(eIchigo[i].ReturnScoreFlg()==false){
				if (glx>=point[i].x-0.15f&&glx<=point[i].x+0.15f){
					if (gly>=point[i].y-0.15f&&gly<=point[i].y+0.15f){
						ichigoflg[i]=true;
						endless_start=System.currentTimeMillis();
					}
				}
			}
		}
	}
	
	public void end(){
		SharedPreferences pref =PreferenceManager.getDefaultSharedPreferences(Global.baseActivity);
		SharedPreferences.Editor e=pref.edit();
		e.putInt("Ichigo2_level", level);
		// The meter score is saved, not count, so start2 can resume the meter where it stopped.
		e.putInt("Ichigo2_count", GameLevel.score);
		e.commit();
		
		// Result totals are set before super.end() so the result scene can read them.
		GLSCeneResult2.totalCount=getTotalCount();//全獲得ゲーム数
		GLSCeneResult2.count=count;//得点
		
		super.end();
	}
	
	public void drawPLAY(GL10 gl,long ctime){
		if(state==State.END || state==State.IDLE){
			start();
		}
		if(state==State.PLAY || state==State.TIMEUP){
			next();
		}
		fob_bg.draw(gl, ctime);
		//描画
		for(int i=0;i<ichigo_max;i++){
			eIchigo[i].draw(gl, ctime);
			if(eIchigo[i].ReturnEndAnime()==true){
				ichigoflg[i]=false;
				// Respawn the finished strawberry; the loop below rerolls until its position
				// matches none of the other slots, restarting the scan with j=-1 after each reroll.
				eIchigo[i]=new EIchigo(Ringo.SpeedLevel,false);
				point[i]=eIchigo[i].ReturnLocation();
				for(int j=0;j<ichigo_num;j++){
					if(j!=i){
						if(point[j].x==point[i].x&&point[j].y==point[i].y){
							eIchigo[i]=new EIchigo(Ringo.SpeedLevel,false);
							point[i]=eIchigo[i].ReturnLocation();
							j=-1;
						}
					}
				}
				eIchigo[i].start();
			}
		}
		
		elevelup.draw(gl, ctime);
		ichigoLevel.draw(gl, ctime);
		
		button.draw(gl, ctime);
	}

	
	/**
	 * 加算
	 */
	public void addScore(){
		ichigoLevel.add(1);
		ichigoLevel.update();
		
		count++;
	}
	
	public boolean key(KeyEvent event) {
		boolean ret=true;
		// Releasing Back ends and saves the round and returns false; every other key returns true.
		if(event.getAction()==KeyEvent.ACTION_UP){
			switch(event.getKeyCode()){
			case KeyEvent.KEYCODE_BACK:
				end();
				ret=false;
				break;
			}
		}
		return ret;
	}
	
	//イチゴ取得数
	public int getTotalCount(){
		// Total ever collected is the current meter score plus the threshold of each cleared
		// level, e.g. level 2 with score 15 gives 15+20+40 = 75.
		int ret=GameLevel.score;
		for(int i=0;i<level;i++){
			ret+=levels[i];
		}
		return ret;
	}

}
