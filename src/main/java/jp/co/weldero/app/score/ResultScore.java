/*
 * Draws the current score and the stored first-place score, each as a label sprite plus up to six
 * digit sprites that show one decimal digit each. The constructor lays out every sprite once. add
 * accumulates points, update splits both scores into digits and swaps each digit sprite's texture,
 * and draw renders them. add does not refresh textures, so update must run after add before a new
 * total appears.
 */
package jp.co.weldero.app.score;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;

public class ResultScore extends Score {
	// ログ用のタグ
	private static final String TAG = "ResultScore";
	
	/**
	 * Running total, reset to 0 by init and capped at 999999 by add.
	 */
	int score;

	public int orgX = 159;
	public int orgY = 162;
	/**
	 * High-score row baseline, 65 below the score row: 162 - 65 = 97.
	 */
	public int orgYB = orgY - 65;

	public int[] F_SCORE = { orgX + 20, orgY, 0, 230, 54 }; // { x, y, col, w, h }
	public int[] F_HISCORE = { orgX + 20, orgYB, 0, 230, 54 }; // { x, y, col, w, h }
	
	private String[] num;
	/**
	 * Decimal digits of the current score and the high score, with the ones place at index 0.
	 */
	private int[] digit;
	private int[] digitb;
	/**
	 * The constructor uses this as a slot counter, so it ends equal to Global.score_degit; draw
	 * then uses it to choose how many digits to show.
	 */
	int k;

	private GLFixObj fob_score;
	private GLFixObj fob_hiscore;
	private GLFixObj fob6;
	private GLFixObj fob5;
	private GLFixObj fob4;
	private GLFixObj fob3;
	private GLFixObj fob2;
	private GLFixObj fob1;
	private GLFixObj fob6b;
	private GLFixObj fob5b;
	private GLFixObj fob4b;
	private GLFixObj fob3b;
	private GLFixObj fob2b;
	private GLFixObj fob1b;

	public ResultScore() {
		
		num = new String[]{ "0.png", "1.png", "2.png", "3.png", "4.png", "5.png", "6.png", "7.png", "8.png", "9.png" };
		digit = new int[6];
		digitb = new int[6];
		
		Log.v(TAG,"SuikaScore");
		// Slots are 46 wide, and starting at score_degit - 6 puts the rightmost slot at orgX + 170
		// + 46*(score_degit - 1). With 6 the slots run from x 329 to 559, and with 5 every slot
		// moves 46 left.
		k=Global.score_degit-6;
		int[] F_NUM1 = { orgX+(k++)*46+170, orgY , 0, 46, 54 }; // { x, y, col, w, h },
	    int[] F_NUM2 = { orgX+(k++)*46+170, orgY , 0, 46, 54 };
	    int[] F_NUM3 = { orgX+(k++)*46+170, orgY , 0, 46, 54 };
	    int[] F_NUM4 = { orgX+(k++)*46+170, orgY , 0, 46, 54 };
	    int[] F_NUM5 = { orgX+(k++)*46+170, orgY , 0, 46, 54 };
	    int[] F_NUM6 = { orgX+(k++)*46+170, orgY , 0, 46, 54 };
		
		k=Global.score_degit-6;
		int[] F_NUM1B = { orgX+(k++)*46+170, orgYB , 0, 46, 54 }; // { x, y, col, w, h },
	    int[] F_NUM2B = { orgX+(k++)*46+170, orgYB , 0, 46, 54 };
	    int[] F_NUM3B = { orgX+(k++)*46+170, orgYB , 0, 46, 54 };
	    int[] F_NUM4B = { orgX+(k++)*46+170, orgYB , 0, 46, 54 };
	    int[] F_NUM5B = { orgX+(k++)*46+170, orgYB , 0, 46, 54 };
	    int[] F_NUM6B = { orgX+(k++)*46+170, orgYB , 0, 46, 54 };
		
		String filename = "score.png";
		fob_score = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_SCORE[0],F_SCORE[1],F_SCORE[2],F_SCORE[3],F_SCORE[4]);
		filename = "highscore.png";
		fob_hiscore = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_HISCORE[0],F_HISCORE[1],F_HISCORE[2],F_HISCORE[3],F_HISCORE[4]);
		filename = num[0];
		// fob6 takes the leftmost slot and fob1 the rightmost, matching digit[5] down to digit[0];
		// all of them start on the zero texture.
		fob6 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_NUM1[0],F_NUM1[1],F_NUM1[2],F_NUM1[3],F_NUM1[4]);
		fob5 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_NUM2[0],F_NUM2[1],F_NUM2[2],F_NUM2[3],F_NUM2[4]);
		fob4 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_NUM3[0],F_NUM3[1],F_NUM3[2],F_NUM3[3],F_NUM3[4]);
		fob3 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_NUM4[0],F_NUM4[1],F_NUM4[2],F_NUM4[3],F_NUM4[4]);
		fob2 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_NUM5[0],F_NUM5[1],F_NUM5[2],F_NUM5[3],F_NUM5[4]);
		fob1 = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_NUM6[0],F_NUM6[1],F_NUM6[2],F_NUM6[3],F_NUM6[4]);
		fob6b = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_NUM1B[0],F_NUM1B[1],F_NUM1B[2],F_NUM1B[3],F_NUM1B[4]);
		fob5b = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_NUM2B[0],F_NUM2B[1],F_NUM2B[2],F_NUM2B[3],F_NUM2B[4]);
		fob4b = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_NUM3B[0],F_NUM3B[1],F_NUM3B[2],F_NUM3B[3],F_NUM3B[4]);
		fob3b = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_NUM4B[0],F_NUM4B[1],F_NUM4B[2],F_NUM4B[3],F_NUM4B[4]);
		fob2b = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_NUM5B[0],F_NUM5B[1],F_NUM5B[2],F_NUM5B[3],F_NUM5B[4]);
		fob1b = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_NUM6B[0],F_NUM6B[1],F_NUM6B[2],F_NUM6B[3],F_NUM6B[4]);
	}
	/* スコアの初期化 */
	@Override
	public void init() {
		score = 0;
		// Refreshes textures so both rows at once show zero and the current high score.
		update();
	}
	/* スコアの加算 */
	@Override
	public void add(int add) {
		score += add;
		// The cap keeps the total within the six digits the display holds.
		if ( 999999 < score ) score = 999999;
	}
	/* スコアの更新 */
	@Override
	public void update() {
		int i, numberToDraw, number;
		number = score;
		// Peels digits off from the ones place, so 4071 gives 1, 7, 0, 4, 0, 0.
		for (i = 0; i < 6; i++) {
			numberToDraw = number % 10;
			number /= 10;
			digit[i] = numberToDraw;
		}
		// The high score is read again on every update, and only its lowest six digits are shown.
		number = BaseActivity.m_scoreHelper.quary_score1ST();
		for (i = 0; i < 6; i++) {
			numberToDraw = number % 10;
			number /= 10;
			digitb[i] = numberToDraw;
		}
		fob1.setTextureFile(num[digit[0]]);
		fob2.setTextureFile(num[digit[1]]);
		fob3.setTextureFile(num[digit[2]]);
		fob4.setTextureFile(num[digit[3]]);
		fob5.setTextureFile(num[digit[4]]);
		fob6.setTextureFile(num[digit[5]]);
		fob1b.setTextureFile(num[digitb[0]]);
		fob2b.setTextureFile(num[digitb[1]]);
		fob3b.setTextureFile(num[digitb[2]]);
		fob4b.setTextureFile(num[digitb[3]]);
		fob5b.setTextureFile(num[digitb[4]]);
		fob6b.setTextureFile(num[digitb[5]]);
	}
	
	@Override
	/* スコアの描画処理 */
	public void draw(GL10 gl, long ctime) {

		fob1.draw(gl,ctime);
		fob2.draw(gl,ctime);
		fob3.draw(gl,ctime);
		fob4.draw(gl,ctime);
		// k equals score_degit here: 6 draws all six digits, 5 drops the leftmost one, and any
		// other value shows only the four lowest.
		if(k==6){
			fob5.draw(gl,ctime);
			fob6.draw(gl,ctime);
		}else if(k==5){
			fob5.draw(gl,ctime);
		}
		fob1b.draw(gl,ctime);
		fob2b.draw(gl,ctime);
		fob3b.draw(gl,ctime);
		fob4b.draw(gl,ctime);
		if(k==6){
			fob5b.draw(gl,ctime);
			fob6b.draw(gl,ctime);
		}else if(k==5){
			fob5b.draw(gl,ctime);
		}
		fob_score.draw(gl,ctime);
		fob_hiscore.draw(gl,ctime);

	}
	
}
