/*
 * Plays a one-shot burst of eight stars, a swirl and a word with OpenGL. Each element is two timed
 * animation legs built by CreateGLAnimationTarget, which maps pixel paths to GL units through
 * GLConvRect. Each pair goes into one of six GLSequence fields. start() begins all six together,
 * and draw() then renders them each frame with the caller's clock.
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
import jp.co.weldero.app.opengl.GLSequence;
import jp.co.weldero.app.texture.TexturePacker;

public class EPerfect extends Effect {

	/**
	 * Pixel anchor for every element. Instance fields are initialized before the constructor body
	 * runs, so ORG and the sizes below are set when it reads them.
	 */
	public Point ORG = new Point(319,662);

	/**
	 * Star size in pixels, 106 by 106, which CreateGLAnimationTarget divides down to a scale of
	 * 0.33125.
	 */
	public Point S_STAR = new Point(53*2,53*2);

	public Point S_GURUGURU = new Point(1509,1509);
	public Point S_WORD = new Point(568,222);

	public static final String TAG = "EShibukiYoko";
	public EPerfect(){

		String filename = "";

		{
			filename = "eff_star.png";

			// Each Rect holds a path, not a box: (left, top) is the start point and (right,
			// bottom) the end point. This star rises from ORG.y+100 to ORG.y-150, and r2 starts at
			// that same point, so the second leg carries on without a jump.
			Rect r = new Rect(ORG.x-230,ORG.y+100,ORG.x-230,ORG.y-150);
			int[] s = new int[]{S_STAR.x,S_STAR.x, S_STAR.y,S_STAR.y};
			// First leg: 0.5 s turning 0 to 108.00001 degrees at full alpha. The second leg picks
			// up at 108.00001 and fades from 1 to 0 while turning on to 180.
			at1 = CreateGLAnimationTarget(MyRenderer.tp1, filename, 0.5f, r, s, 0,108.00001f,1,1);
			at1.setStartDrawFlag(false);
			at1.setEndDrawFlag(false);

			Rect r2 = new Rect(ORG.x-230,ORG.y-150,ORG.x-230,ORG.y-350);
			at2 = CreateGLAnimationTarget(MyRenderer.tp1, filename, 0.5f, r2, s, 108.00001f,180,1,0);
			at2.setStartDrawFlag(false);
			at2.setEndDrawFlag(false);

			Rect r3 = new Rect(ORG.x-100,ORG.y-250,ORG.x-100,ORG.y-400);
			at3 = CreateGLAnimationTarget(MyRenderer.tp1, filename, 0.5f, r3, s, 0,-108.00001f,1,1);
			at3.setStartDrawFlag(false);
			at3.setEndDrawFlag(false);
			Rect r4 = new Rect(ORG.x-100,ORG.y-400,ORG.x-100,ORG.y-500);
			at4 = CreateGLAnimationTarget(MyRenderer.tp1, filename, 0.5f, r4, s, -108.00001f,-180,1,0);
			at4.setStartDrawFlag(false);
			at4.setEndDrawFlag(false);

			Rect r5 = new Rect(ORG.x+30,ORG.y-100,ORG.x+30,ORG.y-200);
			at5 = CreateGLAnimationTarget(MyRenderer.tp1, filename, 0.5f, r5, s, 0,108.00001f,1,1);
			at5.setStartDrawFlag(false);
			at5.setEndDrawFlag(false);
			Rect r6 = new Rect(ORG.x+30,ORG.y-200,ORG.x+30,ORG.y-300);
			int[] s2 = new int[]{(int)(S_STAR.x*1.2),(int)(S_STAR.x*1.2), (int)(S_STAR.y*2.0),(int)(S_STAR.y*2.0)};
			at6 = CreateGLAnimationTarget(MyRenderer.tp1, filename, 0.5f, r6, s, 108.00001f,180,1,0);
			at6.setStartDrawFlag(false);
			at6.setEndDrawFlag(false);

			// Only this star's first leg also moves sideways, from ORG.x+160 to ORG.x+200, where
			// r8 then starts.
			Rect r7 = new Rect(ORG.x+160,ORG.y-150,ORG.x+200,ORG.y-300);
			at7 = CreateGLAnimationTarget(MyRenderer.tp1, filename, 0.5f, r7, s, 0,-108.00001f,1,1);
			at7.setStartDrawFlag(false);
			at7.setEndDrawFlag(false);
			Rect r8 = new Rect(ORG.x+200,ORG.y-300,ORG.x+200,ORG.y-500);
			at8 = CreateGLAnimationTarget(MyRenderer.tp1, filename, 0.5f, r8, s, -108.00001f,-180,1,0);
			at8.setStartDrawFlag(false);
			at8.setEndDrawFlag(false);

			sq1 = new GLSequence();

			sq1.add(at1);sq1.add(at2);

			sq2 = new GLSequence();

			sq2.add(at3);sq2.add(at4);

			sq3 = new GLSequence();

			sq3.add(at5);sq3.add(at6);

			sq4 = new GLSequence();

			sq4.add(at7);sq4.add(at8);
		}

		{
			filename = "eff_guruguru.png";
			// Start and end are both ORG, so the swirl turns a full -360 degrees in place over two
			// legs, fading in from 0 to 1 and then out to 0.
			Rect r9 = new Rect(ORG.x,ORG.y,ORG.x,ORG.y);
			int[] s9 = new int[]{S_GURUGURU.x,S_GURUGURU.x, S_GURUGURU.y,S_GURUGURU.y};
			at9 = CreateGLAnimationTarget(MyRenderer.tp1, filename, 0.5f, r9, s9, 0,-180,0,1);
			at9.setStartDrawFlag(false);
			at9.setEndDrawFlag(false);
			at10 = CreateGLAnimationTarget(MyRenderer.tp1, filename, 0.5f, r9, s9, -180,-360,1,0);
			at10.setStartDrawFlag(false);
			at10.setEndDrawFlag(false);

			sq5 = new GLSequence();
			sq5.add(at9);sq5.add(at10);
		}

		{
			filename = "eff_word.png";
			// The word rises 400 px while fading in, then drifts 50 px more while fading out.
			Rect r11 = new Rect(ORG.x,ORG.y,ORG.x,ORG.y-400);
			int[] s11 = new int[]{S_WORD.x,S_WORD.x, S_WORD.y,S_WORD.y};
			at11 = CreateGLAnimationTarget(MyRenderer.tp1, filename, 0.5f, r11, s11, 0,0,0,1);
			at11.setStartDrawFlag(false);
			at11.setEndDrawFlag(false);
			Rect r12 = new Rect(ORG.x,ORG.y-400,ORG.x,ORG.y-450);
			at12 = CreateGLAnimationTarget(MyRenderer.tp1, filename, 0.5f, r12, s11, 0,0,1,0);
			at12.setStartDrawFlag(false);
			at12.setEndDrawFlag(false);

			sq6 = new GLSequence();
			sq6.add(at11);sq6.add(at12);
		}

	}
	/**
	 * Divides pixels by 320 and shifts them, negating y so that larger pixel y goes lower. In
	 * portrait, ORG (319,662) gives x = 319/320-1 = -0.003125 and y = -662/320+1.5 = -0.56875, and
	 * 0..640 px across spans -1..1. Landscape shifts x by 1.5 and y by 1 instead.
	 */
	public static RectF GLConvRect(Rect r){
		RectF rf = new RectF();
		if(MyRenderer.m_portrait){
			rf.left = r.left/320.0f - 1;
			rf.right = r.right/320.0f - 1;
			rf.top = r.top/320.0f * -1 + 1.5f;
			rf.bottom = r.bottom/320.0f * -1 + 1.5f;
		}else{
			rf.left = r.left/320.0f - 1.5f;
			rf.right = r.right/320.0f - 1.5f;
			rf.top = r.top/320.0f * -1 + 1f;
			rf.bottom = r.bottom/320.0f * -1 + 1f;
		}
		return rf;
	}
	public static GLAnimationTarget CreateGLAnimationTarget(TexturePacker tp,
			String filename, float elm_dur,Rect rect, int[] scales,float deg_st,float deg_end,
			float alpha_st,float alpha_end){
		RectF rect_g = GLConvRect(rect);

		// Takes x start and end from left and right, and y start and end from top and bottom,
		// matching the path layout of the Rect.
		MyTranslateAnimation t_g = new MyTranslateAnimation(elm_dur, rect_g.left, rect_g.right, rect_g.top, rect_g.bottom, Transitions.Transition.EASE_NONE);
		MyRotateAnimation r_g = new MyRotateAnimation(elm_dur, deg_st,deg_end, 0, 0, Transitions.Transition.EASE_NONE);
		// scales holds x start, x end, y start, y end sizes in pixels, each divided by 320 like
		// the positions.
		MyScaleAnimation s_g = new MyScaleAnimation(elm_dur, scales[0]/320.0f, scales[1]/320.0f, scales[2]/320.0f, scales[3]/320.0f, Transitions.Transition.EASE_NONE);
		// All four parts share elm_dur and use no easing, so they run in step at constant speed.
		MyAlphaAnimation a_g = new MyAlphaAnimation(elm_dur, alpha_st,alpha_end, Transitions.Transition.EASE_NONE);


		MyAnimationSet as1 = new MyAnimationSet();
		as1.setTranslateAnimation(t_g);
		as1.setRotateAnimation(r_g);
		as1.setScaleAnimation(s_g);
		as1.setAlphaAnimation(a_g);

		GLAnimationTarget at_g = new GLAnimationTarget(tp, filename, 0.0f, 0.0f, 1, 1,as1);
		at_g.setTag("at1");
		at_g.setCycle(1);
		at_g.setStartDrawFlag(true);
		at_g.setEndDrawFlag(true);

		return at_g;
	}
	private GLSequence sq1,sq2,sq3,sq4;
	private GLAnimationTarget at1,at2,at3,at4,at5,at6,at7,at8;
	private GLSequence sq5;
	private GLAnimationTarget at9,at10;
	private GLSequence sq6;
	private GLAnimationTarget at11,at12;
	private GLAnimationTarget at13;
	@Override
	public void start() {

		Log.v(TAG, "start");

		// All six sequences start in the same call, so stars, swirl and word share one timeline.
		sq1.start();
		sq2.start();
		sq3.start();
		sq4.start();

		sq5.start();
		sq6.start();
	}
	private long m_ctime;
	private long d_ctime;
	@Override
	public void draw(GL10 gl, long ctime) {
		m_ctime = ctime;


		// The swirl is issued first, then the four stars, then the word last.
		sq5.draw(gl, ctime);

		sq1.draw(gl, ctime);
		sq2.draw(gl, ctime);
		sq3.draw(gl, ctime);
		sq4.draw(gl, ctime);

		sq6.draw(gl, ctime);
	}

}
