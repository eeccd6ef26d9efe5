/*
 * Builds and plays a level-up text effect from three sequences of fixed-position images: a rank
 * suffix, a numeral or title image, and the syoukaku.png banner. setLevel turns a score into two
 * indexes into the level image list and rebuilds all three sequences through CreateStringEffect.
 * start starts them together, and draw renders them each frame with the caller's time. Each
 * sequence shows its image at full opacity for 0.5, then fades it out over another 0.5. setLevel
 * replaces the sequence objects, so it has to run before start for the new images to be the ones
 * played.
 */
package net.elbedex.ringo.effect;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.animationl.MyAlphaAnimation;
import jp.co.weldero.app.animationl.MyAnimationSet;
import jp.co.weldero.app.animationl.MyRotateAnimation;
import jp.co.weldero.app.animationl.MyScaleAnimation;
import jp.co.weldero.app.animationl.MyTranslateAnimation;
import jp.co.weldero.app.animationl.Transitions;
import jp.co.weldero.app.effect.Effect;
import jp.co.weldero.app.opengl.GLAnimationTarget;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLSequence;
import jp.co.weldero.app.texture.TexturePacker;

public class ELevelUp extends Effect {
	public static final String TAG = "EShibukiYoko";
	
	//座標
	public Point ORG            = new Point(319, 662);
	public Point S_STAR         = new Point(106, 106);      //星
	public Point S_GURUGURU	    = new Point(1509, 1509);    //ぐるぐる

	public Point F_LEVEL1 		= new Point(129,120);		// フォントサイズ（級・段）
	public Point F_LEVEL2 		= new Point(129,120);		// フォントサイズ（数字）
	public Point F_LEVEL 		= new Point(385,133);		// フォント（昇段）

	public Point F_LEVEL1_L 	= new Point(380,300);		// フォント座標1
	public Point F_LEVEL2_L 	= new Point(275,300);		// フォント座標1
	public Point F_LEVEL_L 		= new Point(335,500);		// フォント座標2

	/**
	 * Index 0 is kyu.png, 1 to 9 are the kansuji numerals in order, 10 is dan.png, 11 is
	 * meijin1.png and 12 is meijin2.png, 13 entries in all.
	 */
	private String[] level 	= { "kyu.png"
		,"kansuji_1.png","kansuji_2.png","kansuji_3.png","kansuji_4.png","kansuji_5.png","kansuji_6.png","kansuji_7.png","kansuji_8.png","kansuji_9.png"
		,"dan.png"

		,"meijin1.png"
		,"meijin2.png"
	};

    private GLSequence sq1;
    private GLSequence sq2;
    private GLSequence sq3;
    private GLSequence sq4;
    private GLSequence sq5;

    private int levelIndex1;
    private int levelIndex2;
    private GLFixObj fob_level1;
    private GLFixObj fob_level2;

    private GLAnimationTarget at1;
    private GLAnimationTarget at2;

    private GLAnimationTarget at3;
    private GLAnimationTarget at4;

    private GLAnimationTarget at5;
    private GLAnimationTarget at6;

    private String filename;
    private GLAnimationTarget at7;
    private GLAnimationTarget at8;
    private GLAnimationTarget at9;
    private GLAnimationTarget at10;
    private GLFixObj fob_level;
    
    private long m_ctime;
    private long d_ctime;
    private boolean animating;
	
	public ELevelUp(){
		super();
		animating 	= false;
		
		//フォントエフェクトを設定する
		CreateStringEffect();
	}
	
    /**
     * Rebuilds all three sequences from levelIndex1 and levelIndex2. At construction both are 0,
     * so both slots show kyu.png until setLevel runs.
     */
    private void CreateStringEffect(){
    	{
			//級・段の種類
			filename 	= level[levelIndex1];
	    	// The rect has left equal to right and top equal to bottom, so the translate starts
	    	// and ends at one point and the image stays still. The scale pairs are equal as well,
	    	// so its size never changes.
	    	Rect r 			= new Rect(F_LEVEL1_L.x,F_LEVEL1_L.y,F_LEVEL1_L.x,F_LEVEL1_L.y);
	    	int s[] 		= new int[]{F_LEVEL1.x,F_LEVEL1.x, F_LEVEL1.y,F_LEVEL1.y};
	    	// at1 holds alpha at 1 for 0.5, and at2 then fades the same image from 1 to 0.
	    	at1 = CreateGLAnimationTarget( MyRenderer.tp1 ,filename, 0.5F ,r, s, 0, 0, 1.0F, 1.0F);
			at1.setStartDrawFlag(false);
			at1.setEndDrawFlag(false);
			
	    	
	    	r = new Rect(F_LEVEL1_L.x,F_LEVEL1_L.y,F_LEVEL1_L.x,F_LEVEL1_L.y);
	    	s = new int[]{F_LEVEL1.x,F_LEVEL1.x, F_LEVEL1.y,F_LEVEL1.y};
	    	at2 = CreateGLAnimationTarget( MyRenderer.tp1 ,filename, 0.5F ,r, s, 0, 0, 1.0F, 0.0F);
			at2.setStartDrawFlag(false);
			at2.setEndDrawFlag(false);
			
	    	sq1 = new GLSequence();
	    	sq1.add(at1);
	    	sq1.add(at2);
		}
    	
    	{
			//数字
			filename 	= level[levelIndex2];
			
	    	Rect r 			= new Rect(F_LEVEL2_L.x,F_LEVEL2_L.y,F_LEVEL2_L.x,F_LEVEL2_L.y);
	    	int s[] 		= new int[]{F_LEVEL2.x,F_LEVEL2.x, F_LEVEL2.y,F_LEVEL2.y};
	    	
			at3 = CreateGLAnimationTarget( MyRenderer.tp1 ,filename, 0.5F ,r, s, 0, 0, 1.0F, 1.0F);
			at3.setStartDrawFlag(false);
	    	at3.setEndDrawFlag(false);
	    	
	    	r 			= new Rect(F_LEVEL2_L.x,F_LEVEL2_L.y,F_LEVEL2_L.x,F_LEVEL2_L.y);
	        s 		= new int[]{F_LEVEL2.x,F_LEVEL2.x, F_LEVEL2.y,F_LEVEL2.y};
	        at4 = CreateGLAnimationTarget( MyRenderer.tp1 ,filename, 0.5F ,r, s, 0, 0, 1.0F, 0.0F);
	        at4.setStartDrawFlag(false);
	        at4.setEndDrawFlag(false);
			
			sq2 = new GLSequence();
			sq2.add(at3);
			sq2.add(at4);
		}

    	{
			//昇段・昇格
			filename   = "syoukaku.png";
			
	    	// The banner sits at y 500, below the two rank images at y 300, and it does not depend
	    	// on the score.
	    	Rect r = new Rect(F_LEVEL_L.x,F_LEVEL_L.y,F_LEVEL_L.x,F_LEVEL_L.y);
	    	int s[] = new int[]{F_LEVEL.x,F_LEVEL.x, F_LEVEL.y,F_LEVEL.y};

	    	at5 = CreateGLAnimationTarget( MyRenderer.tp1 ,filename, 0.5F ,r, s, 0, 0, 1.0F, 1.0F);
	    	at5.setStartDrawFlag(false);
	    	at5.setEndDrawFlag(false);
	    	
	    	r = new Rect(F_LEVEL_L.x,F_LEVEL_L.y,F_LEVEL_L.x,F_LEVEL_L.y);
	    	s = new int[]{F_LEVEL.x,F_LEVEL.x, F_LEVEL.y,F_LEVEL.y};
	    	at6 = CreateGLAnimationTarget( MyRenderer.tp1 ,filename, 0.5F ,r, s, 0, 0, 1.0F, 0.0F);
	    	at6.setStartDrawFlag(false);
	    	at6.setEndDrawFlag(false);
	    	
			sq3 = new GLSequence();
			sq3.add(at5);
			sq3.add(at6);
		}
    	
    }
    
	/**
	 * Converts pixels to GL units at 320 pixels per unit and flips y. In portrait, x 0..640 maps
	 * to -1..1 and y 0..960 to 1.5..-1.5; in landscape the ranges are -1.5..1.5 and 1..-1.
	 * Example: (380,300) in portrait gives x = -1 + 380/320 = 0.1875 and y = 1.5 - 300/320 =
	 * 0.5625.
	 */
	public static RectF GLConvRect(Rect r){
    	RectF rf = new RectF();
    	
    	if(MyRenderer.m_portrait){
    		rf.left 	= -1.0F + r.left/320.0F;
    		rf.right 	= -1.0F + r.right/320.0F;
    		
    		rf.top 		= 1.5F - r.top/320.0F;
    		rf.bottom 	= 1.5F -r.bottom/320.0F;
    	}else{
    		rf.left 	= -1.5F + r.left/320.0F;
    		rf.right 	= -1.5F + r.right/320.0F;
    		
    		rf.top 		= 1.0F - r.top/320.0F;
    		rf.bottom 	= 1.0F -r.bottom/320.0F;
    	}
    	
    	return rf;
    }

	/**
	 * Combines translate, rotate, scale and alpha animations into one set, all lasting dtime with
	 * no easing. The converted rect's left/right and top/bottom are passed as the translate's x
	 * and y pairs. scales holds start and end x, then start and end y, in pixels; each is divided
	 * by 320, so 129 becomes 0.403125.
	 */
	public static GLAnimationTarget CreateGLAnimationTarget(TexturePacker tp,String filename, float dtime ,Rect r,int[] scales, float degStart, float degEnd, float alphaStart, float alphaEnd)
    {
        RectF rf = GLConvRect(r);
        //動き
        MyTranslateAnimation ta = new MyTranslateAnimation(dtime,rf.left,rf.right,rf.top,rf.bottom, Transitions.Transition.EASE_NONE);
        //回転
        MyRotateAnimation ra = new MyRotateAnimation( dtime , degStart , degEnd ,0.0F ,0.0F , Transitions.Transition.EASE_NONE);
        //拡大率
        MyScaleAnimation sa = new MyScaleAnimation( dtime , scales[0]/320.0F, scales[1]/320.0F, scales[2]/320.0F, scales[3]/320.0F , Transitions.Transition.EASE_NONE);
        //透過
        MyAlphaAnimation aa = new MyAlphaAnimation( dtime , alphaStart, alphaEnd , Transitions.Transition.EASE_NONE);
        MyAnimationSet set = new MyAnimationSet();
        set.setTranslateAnimation(ta);
        set.setRotateAnimation(ra);
        set.setScaleAnimation(sa);
        set.setAlphaAnimation(aa);
        
        GLAnimationTarget at = new GLAnimationTarget(tp,filename,0,0,1.0F,1.0F, set) ;
        at.setTag("at1");
        at.setCycle(1);

        at.setStartDrawFlag(true);
        at.setEndDrawFlag(true);

        return at;
    }

	@Override
	public void start(){
		Log.v(TAG,  "start");
		sq1.start();
		sq2.start();
		sq3.start();
		
		animating = true;
	}
	
	@Override
	public void draw(GL10 gl,long ctime){
		// Draws in the fixed order sq1, sq2, sq3 with the same ctime.
		m_ctime = ctime;
		sq1.draw(gl,ctime);
		sq2.draw(gl,ctime);
		sq3.draw(gl,ctime);
	}

	/**
	 * A score of 18 or more gives levelIndex1 12 and levelIndex2 11. Scores 9 to 17 give the dan
	 * suffix with numeral score - 8, so 9 gives 1 and 17 gives 9.
	 */
	public void setLevel(int score) {
		//スコアから段位などを算出する
		int nLevel1 = 0;
		int nLevel2 = 0;
		int kmax = 18;
		int kdif = 9;

		if( score >= kmax ){
			nLevel1 	= 12;
			nLevel2 	= 11;
		}else{
			// Below 9 the suffix is kyu.png and the numeral counts down: score 0 gives kansuji_9
			// and score 8 gives kansuji_1. A score below -3 gives an index past 12, and
			// CreateStringEffect throws when it reads level.
			if( score < kdif ){
				nLevel1 		= 0;							//級
				nLevel2 	= kdif - score;					//9-スコア
			}else{
				nLevel1 		= 10;							//段
				// Example: score 12 gives 12 + 1 - 9 = 4, which is kansuji_4.png.
				nLevel2 	= score+1-kdif;
			}
		}
		
		levelIndex1 = nLevel1;
		levelIndex2 = nLevel2;
		
		CreateStringEffect();
		
	}
}
