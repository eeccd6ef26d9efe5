/*
 * Runs a timed tap game. A round starts after a stored first-run check. Each frame's draw then
 * advances the clock through next, raises the number of active pieces and their speed as seconds
 * pass, replaces pieces whose end animation has finished, and draws the board. A touch that lands
 * near a piece marks it judged and may add a point or, for a golden piece, five seconds. The state
 * goes from HELP or IDLE to PLAY, then TIMEUP, then END, and the static medal counters keep
 * counting across rounds.
 */
package net.elbedex.ringo.game;

import android.content.SharedPreferences;
import android.graphics.PointF;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Global;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.game.Game;
import jp.co.weldero.app.glscene.GLSCeneMedalGet;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.score.GameScore;
import jp.co.weldero.app.state.EventData;
import jp.co.weldero.app.state.MainProc;

import net.elbedex.ringo.effect.EHelp;
import net.elbedex.ringo.effect.EIchigo;

public class Ringo extends Game {
	// ノードの定数
	public static enum State {
		IDLE, PLAY, HELP, TIMEUP, END
	};

	protected static final String TAG = "Ichigo";
	/**
	 * These counters are static, so they outlive one game instance; medals fire on exact equality,
	 * which works because each call adds one.
	 */
	public static int totalIchigoCount = 0;
	public static int totalDimondCount = 0;
	public static int totalScoreSend = 0;

	protected long start, end;
	protected static int SpeedLevel;

	protected GLFixObj fob_bg;
	protected GLFixObj time_up;
	protected GLFixObj time;
	public int[] BG = { 320, 480, 0, 640, 960 };
	public int[] TIME_UP = { 320, 480, 0, 608, 182 };
	public int[] TIME = { 502, 31, 0, 66, 66 };

	String filename;
	protected EHelp eHelp;
	EIchigo[] eIchigo;
	int now_ichigo = 0;
	/**
	 * Sizes the piece and point arrays, but only the first ichigo_max slots are drawn or touched,
	 * and ichigo_max grows from 3 by at most five steps, so it stays at 8 or below.
	 */
	protected final int ichigo_num = 13;// ここを設定
	protected int ichigo_max;
	int ichigo_numflg;
	PointF[] point = new PointF[ichigo_num];
	protected GameScore ichigoScore;

	// 時間制限

	private boolean goldenflg = false;
	private boolean onegoldenflg = false;
	/**
	 * Index of the golden piece now on screen; 10 means none, and since ichigo_max never passes 8
	 * the loops never reach index 10.
	 */
	private int goldennum = 10;
	int limit = 20;
	int mod = 6;

	int mod_time;

	private final int LV1 = 1;
	private final int LV2 = 2;
	private final int LV3 = 3;
	private final int LV4 = 4;
	private final int LV5 = 5;
	private final int LV6 = 6;
	private final int LV7 = 7;
	private final int LV8 = 8;
	private final int LV9 = 9;
	private final int LV10 = 10;
	private final int LV11 = 11;
	private final int LV12 = 12;

	public State state = State.IDLE;

	@Override
	public void init() {
		filename = "bg.png";
		fob_bg = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,
				BG[0], BG[1], BG[2], BG[3], BG[4]);
		filename = "timeup.png";
		time_up = GLHelper.CreateMyFixObjINT(MyRenderer.tp1,
				filename, TIME_UP[0], TIME_UP[1], TIME_UP[2], TIME_UP[3],
				TIME_UP[4]);
		filename = "time.png";
		time = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,
				TIME[0], TIME[1], TIME[2], TIME[3], TIME[4]);
		ichigoScore = new GameScore();
		eHelp = new EHelp(this);
		System.out.println("ichigo_num:ichigo2:"+ichigo_num);
		eIchigo = new EIchigo[ichigo_num];
		// init ends in HELP, so the first draw shows the help screen whatever isFirst would
		// return.
		state = State.HELP;
	}

	@Override
	public void start() {
		// isFirst also stores its flag, so help appears only the first time any instance of this
		// exact class starts.
		if (isFirst()) {
			state = State.HELP;
		} else {
			start2();

		}
	}

	public void start2() {
		state = State.IDLE;
		start = System.currentTimeMillis();
		SpeedLevel = 1;
		// Each new piece is rebuilt until its location differs from every earlier one; setting j
		// to -1 makes the loop increment restart the scan at 0, so a rebuilt piece is checked
		// against all earlier points again, by exact float equality.
		for (int i = 0; i < ichigo_num; i++) {
			eIchigo[i] = new EIchigo(SpeedLevel, goldenflg);
			point[i] = eIchigo[i].ReturnLocation();
			for (int j = 0; j < i; j++) {
				if (point[j].x == point[i].x && point[j].y == point[i].y) {
					// 再設定
					eIchigo[i] = new EIchigo(SpeedLevel, goldenflg);
					point[i] = eIchigo[i].ReturnLocation();
					j = -1;
				}
			}
			eIchigo[i].start();
		}
		ichigo_max = 3;
		ichigo_numflg = 1;
		goldennum = 10;
		goldenflg = false;
		onegoldenflg = false;
		limit = 20;
		ichigoScore.init();
		// next sets PLAY and pushes the first remaining time to the score display.
		next();
	}

	@Override
	public void next() {
		state = State.PLAY;
		end = System.currentTimeMillis();
		// Example: with limit 20, 21 seconds elapsed gives -1, so TIMEUP with 0 shown; at 23
		// seconds, -3 ends the round, so TIMEUP lasts about two seconds.
		int time = (int) ((end - start) / 1000);
		int time_limit = limit - time;
		if (time_limit < 0) {
			state = State.TIMEUP;
			if (time_limit < -2) {
				end();
				return;
			}
			time_limit = 0;
		}

		// Golden pieces are only requested after the first 3 seconds; a time_limit of exactly 20
		// matches no band and keeps the earlier mod.
		if (time > 3) {
			if (time_limit > 20) {
				mod = 10;
			} else if (time_limit >= 15 && time_limit < 20) {
				mod = 6;
			} else if (time_limit >= 10 && time_limit < 15) {
				mod = 4;
			} else if (time_limit >= 5 && time_limit < 10) {
				mod = 3;
			} else if (time_limit < 5) {
				mod = 2;
			}
			// Runs on every frame, so goldenflg stays raised for the whole second. That happens
			// at 18, 12, 9, 6, 4 and 2 seconds left.
			if (time_limit != 0) {
				if (time_limit % mod == 0) {
					goldenflg = true;
				}
			}
		}

		// Runs every frame, so setIchigoNum sees the same whole second many times in a row.
		setIchigoNum(time, false);
		ichigoScore.setRest(time_limit);

	}

	/**
	 * 時間に応じて表示するtoがを選別
	 * 
	 * @param time
	 */
	protected void setIchigoNum(int time, boolean isEndress) {
		// During the first second, start is rerun every frame on the pieces above ichigo_max;
		// passing true for isEndress skips this.
		if (time == 0 && !isEndress) {
			this.ichigo_numflg = LV1;
			ichigo_max = 3;
			SpeedLevel = 1;
			for (int i = ichigo_max; i < ichigo_num; i++) {
				eIchigo[i].start();
			}
		}

		else if (time == 0 && !isEndress) {
			this.ichigo_numflg = LV1;
			SpeedLevel = 1;
			for (int i = ichigo_max; i < ichigo_num; i++) {
				eIchigo[i].start();
			}
		}
		// Since time stays at 5 for a whole second of frames, the ichigo_numflg check keeps each
		// threshold to one step: at 5 seconds ichigo_max goes 3 to 4 and the flag 1 to 2, so later
		// frames at 5 seconds no longer match.
		if (ichigo_max < ichigo_num) {
			if (ichigo_numflg == 1 && time == 5) {
				ichigo_max++;
				ichigo_numflg++;
			}
			if (ichigo_numflg == 2 && time == 9) {
				ichigo_max++;
				ichigo_numflg++;
			}
			if (ichigo_numflg == 3 && time == 13) {
				ichigo_max++;
				ichigo_numflg++;
			}
			if (ichigo_numflg == 4 && time == 17) {
				ichigo_max++;
				ichigo_numflg++;
			}
			if (ichigo_numflg == 5 && time == 20) {
				ichigo_max++;
				ichigo_numflg++;
			}
		}
		// SpeedLevel changes only at these seconds and only affects pieces built afterwards, since
		// it is passed to the EIchigo constructor.
		if (time == 5) {
			SpeedLevel = LV2;
		} else if (time == 12) {
			SpeedLevel = LV3;
		} else if (time == 18) {
			SpeedLevel = LV4;
		} else if (time == 24) {
			SpeedLevel = LV5;
		} else if (time == 30) {
			SpeedLevel = LV6;
		} else if (time == 40) {
			SpeedLevel = LV7;
		} else if (time == 50) {
			SpeedLevel = LV8;
		} else if (time == 60) {
			SpeedLevel = LV9;
		} else if (time == 70) {
			SpeedLevel = LV10;
		} else if (time == 80) {
			SpeedLevel = LV11;
		} else if (time == 100) {
			SpeedLevel = LV12;
		}
	}

	@Override
	public void end() {
		state = State.END;
		// backToTop is cleared before the play-end and result-start events are posted, in that
		// order.
		GLSCeneMedalGet.backToTop = false;
		MainProc.post1(EventData.Event.EV_PlayEnd);
		MainProc.post1(EventData.Event.EV_ResultStart);
	}

	@Override
	public void startEffect(int level) {
	}

	@Override
	public void startCOMB(int level) {
	}

	@Override
	public void updateScore(int score) {
		ichigoScore.add(score);
		ichigoScore.update();

		// Classes whose name ends in "2" skip all medal counting here and in checkPerfect.
		if (!getClass().getName().endsWith("2")) {
			totalIchigoCount++;
			if (totalIchigoCount == 100) {
				Global.getMedal(0);
			} else if (totalIchigoCount == 500) {
				Global.getMedal(1);
			} else if (totalIchigoCount == 1000) {
				Global.getMedal(2);
			}
		}
		if (!getClass().getName().endsWith("2")) {
			// Reads the static GameScore.score after add, so each medal fires only when the total
			// hits that exact value.
			if (GameScore.score == 250) {
				Global.getMedal(9);
			} else if (GameScore.score == 500) {
				Global.getMedal(10);
			} else if (GameScore.score == 1000) {
				Global.getMedal(11);
			}
		}
	}

	@Override
	public void draw(GL10 gl, long ctime) {
		if (state == State.HELP) {
			eHelp.draw(gl, ctime);
		} else {
			drawPLAY(gl, ctime);
		}
	}

	public void drawPLAY(GL10 gl, long ctime) {

		// IDLE, which the back key also sets, or END makes this frame call start, which begins a
		// new round because isFirst now returns false.
		if (state == State.END || state == State.IDLE) {
			start();
		}
		if (state == State.PLAY || state == State.TIMEUP) {
			next();
		}
		fob_bg.draw(gl, ctime);

		// 特定のイチゴ画像が消えるまで金色は出さない
		if (onegoldenflg == true && goldenflg == true) {
			goldenflg = false;
		}

		for (int i = 0; i < ichigo_max; i++) {
			eIchigo[i].draw(gl, ctime);
			// A finished piece is replaced by a new one built with the current SpeedLevel and
			// goldenflg; the duplicate check covers every other slot, including slots above
			// ichigo_max.
			if (eIchigo[i].ReturnEndAnime() == true) {
				if (i == goldennum) {
					onegoldenflg = false;
					goldennum = 10;
				}
				eIchigo[i] = new EIchigo(SpeedLevel, goldenflg);
				point[i] = eIchigo[i].ReturnLocation();
				for (int j = 0; j < ichigo_num; j++) {
					if(j==i){continue;}
					if (point[j].x == point[i].x && point[j].y == point[i].y) {
						// 再設定
						eIchigo[i] = new EIchigo(SpeedLevel, goldenflg);
						point[i] = eIchigo[i].ReturnLocation();
						j = -1;
					}
				}
				// The golden request is used up by the piece just built, whose index is kept in
				// goldennum.
				if (goldenflg == true) {
					goldenflg = false;
					onegoldenflg = true;
					goldennum = i;
				}
				eIchigo[i].start();
			}
		}

		ichigoScore.draw(gl, ctime);
		time.draw(gl, ctime);
		if (state == State.TIMEUP) {
			time_up.draw(gl, ctime);
		}
	}

	@Override
	public void touch(MotionEvent event, float x, float y) {
		// Touches are ignored during TIMEUP.
		if (state != State.TIMEUP) {
			if (state == State.HELP) {
				eHelp.touch(event, x, y);
			} else {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 触れた座標にいちごがあったら
					for (int i = 0; i < ichigo_max; i++) {
						// Pieces without the score flag use a hit box of 0.15 on each side and
						// those with it use 0.2; the judgeflg check stops a second tap from
						// judging the same piece again.
						if (eIchigo[i].ReturnScoreFlg() != true) {
							if (x >= point[i].x - 0.15f
									&& x <= point[i].x + 0.15f) {
								if (y >= point[i].y - 0.15f
										&& y <= point[i].y + 0.15f) {
									if(eIchigo[i].judgeflg==false){
										eIchigo[i].JudgeEffectTrue();
									}

								}
							}
						}
						if (eIchigo[i].ReturnScoreFlg() == true) {
							if (x >= point[i].x - 0.2f
									&& x <= point[i].x + 0.2f) {
								if (y >= point[i].y - 0.2f
										&& y <= point[i].y + 0.2f) {
									if(eIchigo[i].judgeflg==false){
										eIchigo[i].JudgeEffectTrue();
										// No point is added while a golden piece is on screen,
										// including for the golden piece itself; tapping it adds 5
										// to limit instead, which raises time_limit in next.
										if (onegoldenflg == false) {
											updateScore(1);
										}
										if (i == goldennum) {
											goldennum = 10;
											limit += 5;
											onegoldenflg = false;
											// いちご系のgold3枚でメダル!!
											checkPerfect();
										}
									}

							
								}
							}
						}
					}
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:
					break;
				}
			}

		}
	}

	@Override
	public boolean key(KeyEvent event) {
		// Actions other than ACTION_UP return true without doing anything.
		if (event.getAction() != KeyEvent.ACTION_UP) {
			return true;
		}
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			// The back key acts only in PLAY; setting IDLE makes drawPLAY start a new round if
			// this game is drawn again.
			if (state == State.PLAY) {
				state = State.IDLE;
				if (GLSCeneMedalGet.medal.empty()) {
					MainProc.post1(EventData.Event.EV_MenuButton);
				} else {
					GLSCeneMedalGet.backToTop = true;
					MainProc.post1(EventData.Event.EV_PlayEnd);
					MainProc.post1(EventData.Event.EV_MenuButton);
				}
			}
			return false;
		}
		return true;
	}

	private void checkPerfect() {
		if (!getClass().getName().endsWith("2")) {
			totalDimondCount++;
			if (totalDimondCount == 3) {
				Global.getMedal(3);
			} else if (totalDimondCount == 50) {
				Global.getMedal(4);
			} else if (totalDimondCount == 100) {
				Global.getMedal(5);
			}
		}
	}

	private boolean isFirst() {
		// Reads a boolean keyed by the class name, with false as the default, then commits true,
		// so this returns true only if the key was never set before.
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(Global.baseActivity);
		String key = getClass().getName();

		boolean value = pref.getBoolean(key, false);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(key, true);
		editor.commit();

		return !value;
	}
}
