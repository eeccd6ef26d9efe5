/*
 * Plays a three-layer stacked animation in six colours, with layers at x 319 and y 738, 654 and
 * 587, driven by the state field. draw renders only the pieces that belong to the current state.
 * start slides the chosen bottom layer in, and its end listener starts parent.eCream.at1.
 * setState(3) adds score and drops the top layer; that drop's end calls setState(4), which slides
 * all three layers out to the left and plays sound 4. The end of that slide calls setState(0),
 * which returns control through parent.next(). setColor must run before start, because color and
 * another pick every image used until the next call.
 */
package net.elbedex.ringo.effect;

import android.graphics.Point;
import android.graphics.Rect;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Global;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.effect.Effect;
import jp.co.weldero.app.opengl.AnimationListenerInterface;
import jp.co.weldero.app.opengl.GLAnimationTarget;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;

import net.elbedex.ringo.game.Macaroon;

public class EMacaroon1 extends Effect {
	
	
	/**
	 * The three origins share x 319 and differ only in y. ORG1 is where the bottom slide-in ends
	 * and the slide-out starts, and ORG_u is where the top drop ends.
	 */
	public Point ORG1 = new Point(319, 738);
	public Point ORG_c = new Point(319, 654);
	public Point ORG_u = new Point(319, 587);
	
	
	/**
	 * S_macaroon1.x also sets the horizontal travel of every slide: 443 * 1.5 = 664.5, which
	 * truncates to 664.
	 */
	public Point S_macaroon1 = new Point(443, 284);
	public Point S_macaroonU = new Point(441, 222);
	public Point S_cream = new Point(351, 157);
	
	/**
	 * The five values are passed in order to CreateMyFixObjINT: ORG1 x and y, 0, then the
	 * S_macaroon1 width and height. Field initializers run in textual order, so ORG1 and S_macaroon1 must stay declared above this array or it reads null points.
	 */
	public int [] F_macaroon1 = {
			ORG1.x, 
			ORG1.y,0,
			S_macaroon1.x, 
			S_macaroon1.y
	};
	
	
	/**
	 * Same five-value layout as F_macaroon1, built from ORG_c and S_cream: 319, 654, 0, 351, 157.
	 */
	public int [] F_cream = {
			ORG_c.x, 
			ORG_c.y,0,
			S_cream.x,
			S_cream.y
	};
	
	
	/**
	 * Fixed bottom images, one per colour index 0–5. They are drawn in states 2, 3 and 5 at the
	 * point where the at_macaroon slide-in ends.
	 */
	private GLFixObj fob_macaroon[] = new GLFixObj[6];
	/**
	 * at_macaroon holds the bottom slide-in and at_macaroon2 the bottom slide-out, both indexed by
	 * color.
	 */
	private GLAnimationTarget at_macaroon[] = new GLAnimationTarget[6];
	private GLAnimationTarget at_macaroon2[] = new GLAnimationTarget[6];
	/**
	 * Top-layer arrays hold nine entries. Entries 0–5 follow color, and 6–8 are alternates reached
	 * only as color + 6 when another is true, which setColor allows only for colours 0–2.
	 */
	private GLAnimationTarget at_macaroonU[] = new GLAnimationTarget[9];
	private GLAnimationTarget at_macaroonU2[] = new GLAnimationTarget[9];
	
	
	
	private GLFixObj fob_cream;
	private GLAnimationTarget at_cream;	
	
	private Macaroon parent;
	
	/**
	 * Values handled here: 0 draws nothing, 1 bottom sliding in, 2 fixed bottom, 3 top dropping
	 * onto fixed bottom and cream, 4 all layers sliding out, 5 fixed bottom and cream.
	 */
	public int state = 0;
	
	/**
	 * another selects the alternate top image. It only becomes true alongside a color below 3.
	 */
	private int color = 0;
	private boolean another = false;
	public int count;
	
	
	/**
	 * コンストラクタ
	 * @param m
	 */
	public EMacaroon1(Macaroon m)
	{
		
		// parent is read inside the listeners and in setState, so it is set before any animation
		// can run.
		parent = m;
		
		Rect rect;
		int size[];
		String filename;
		float duration, alpha;
		
		duration = 0.5f;
		alpha = 1.0f;
		// With ORG1 at (319, 738), the rect is left 319 + 664 = 983, top 738, right 319, bottom
		// 738. The two points differ only in x, and left is greater than right.
		rect = new Rect(	ORG1.x + (int)(S_macaroon1.x * 1.5), ORG1.y, 	
							ORG1.x, ORG1.y);
		// Both entries of each pair are equal (443, 443, 284, 284), and the * 1.0 casts leave the
		// sizes unchanged.
		size = new int[] { (int)(S_macaroon1.x * 1.0), (int)(S_macaroon1.x * 1.0), 
						   (int)(S_macaroon1.y * 1.0), (int)(S_macaroon1.y * 1.0)};
		
		AnimationListenerInterface listener_macaroon;
		// Shared by all six slide-in targets. When the slide ends it starts parent.eCream.at1, and
		// state stays 1 because this listener does not call setState.
		listener_macaroon = new AnimationListenerInterface() {
			
			@Override
			public void onAnimationStart() {
				
			}
			
			@Override
			public void onAnimationRepeat() {
				
			}
			
			@Override
			public void onAnimationEnd() {
				parent.eCream.at1.StartAnimation();
				
			}
		};
		
		filename = "macaron_sita_choco.png";
		// All six slide-in targets share rect, size, duration 0.5 and alpha 1.0 for both alpha
		// arguments. Only the image differs.
		at_macaroon[0] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroon[0].setStartDrawFlag(false);
		at_macaroon[0].setEndDrawFlag(true);
		at_macaroon[0].setAnimationListener(listener_macaroon);
		at_macaroon[0].setBlend(GLAnimationTarget.BLEND.PNG_ALPHA);
		
		filename = "macaron_sita_pink.png";
		at_macaroon[1] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroon[1].setStartDrawFlag(false);
		at_macaroon[1].setEndDrawFlag(true);
		at_macaroon[1].setAnimationListener(listener_macaroon);
		at_macaroon[1].setBlend(GLAnimationTarget.BLEND.PNG_ALPHA);
		
		filename = "macaron_sita_purple.png";
		at_macaroon[2] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroon[2].setStartDrawFlag(false);
		at_macaroon[2].setEndDrawFlag(true);
		at_macaroon[2].setAnimationListener(listener_macaroon);
		at_macaroon[2].setBlend(GLAnimationTarget.BLEND.PNG_ALPHA);
		
		filename = "macaron_sita_green.png";
		at_macaroon[3] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroon[3].setStartDrawFlag(false);
		at_macaroon[3].setEndDrawFlag(true);
		at_macaroon[3].setAnimationListener(listener_macaroon);
		at_macaroon[3].setBlend(GLAnimationTarget.BLEND.PNG_ALPHA);
		
		filename = "macaron_sita_orange.png";
		at_macaroon[4] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroon[4].setStartDrawFlag(false);
		at_macaroon[4].setEndDrawFlag(true);
		at_macaroon[4].setAnimationListener(listener_macaroon);
		at_macaroon[4].setBlend(GLAnimationTarget.BLEND.PNG_ALPHA);
		
		filename = "macaron_sita_yellow.png";
		at_macaroon[5] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroon[5].setStartDrawFlag(false);
		at_macaroon[5].setEndDrawFlag(true);
		at_macaroon[5].setAnimationListener(listener_macaroon);
		at_macaroon[5].setBlend(GLAnimationTarget.BLEND.PNG_ALPHA);
		
		
		
		filename = "macaron_sita_choco.png";
		// Same call for all six colours, each placed from F_macaroon1. Its 319, 738 matches the
		// slide-in end point, so state 2 swaps images without a jump.
		fob_macaroon[0] = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_macaroon1[0],F_macaroon1[1],F_macaroon1[2],F_macaroon1[3],F_macaroon1[4]);
		fob_macaroon[0].setBlend(GLFixObj.BLEND.PNG_ALPHA);
		
		filename = "macaron_sita_pink.png";
		fob_macaroon[1] = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_macaroon1[0],F_macaroon1[1],F_macaroon1[2],F_macaroon1[3],F_macaroon1[4]);
		fob_macaroon[1].setBlend(GLFixObj.BLEND.PNG_ALPHA);

		filename = "macaron_sita_purple.png";
		fob_macaroon[2] = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_macaroon1[0],F_macaroon1[1],F_macaroon1[2],F_macaroon1[3],F_macaroon1[4]);
		fob_macaroon[2].setBlend(GLFixObj.BLEND.PNG_ALPHA);
		
		filename = "macaron_sita_green.png";
		fob_macaroon[3] = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_macaroon1[0],F_macaroon1[1],F_macaroon1[2],F_macaroon1[3],F_macaroon1[4]);
		fob_macaroon[3].setBlend(GLFixObj.BLEND.PNG_ALPHA);
		
		filename = "macaron_sita_orange.png";
		fob_macaroon[4] = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_macaroon1[0],F_macaroon1[1],F_macaroon1[2],F_macaroon1[3],F_macaroon1[4]);
		fob_macaroon[4].setBlend(GLFixObj.BLEND.PNG_ALPHA);
		
		filename = "macaron_sita_yellow.png";
		fob_macaroon[5] = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_macaroon1[0],F_macaroon1[1],F_macaroon1[2],F_macaroon1[3],F_macaroon1[4]);
		fob_macaroon[5].setBlend(GLFixObj.BLEND.PNG_ALPHA);
		
		
		
		
		
		duration = 0.5f;
		alpha = 1.0f;
		// Reverse of the slide-in: x goes from 319 to 319 - 664 = -345, with y fixed at 738.
		rect = new Rect(	ORG1.x, ORG1.y, 	
							ORG1.x - (int)(S_macaroon1.x * 1.5), ORG1.y);
		size = new int[] { (int)(S_macaroon1.x * 1.0), (int)(S_macaroon1.x * 1.0), 
						   (int)(S_macaroon1.y * 1.0), (int)(S_macaroon1.y * 1.0)};
		
		AnimationListenerInterface listener_macaroon2;
		// Ends the sequence: setState(0) stops drawing and calls parent.next(). at_cream and
		// at_macaroonU get no listener, so this slide's end alone decides when the effect
		// finishes. All three slides use duration 0.5.
		listener_macaroon2 = new AnimationListenerInterface() {
			
			@Override
			public void onAnimationStart() {
				
			}
			
			@Override
			public void onAnimationRepeat() {
				
			}
			
			@Override
			public void onAnimationEnd() {
				
				setState(0);
				
				
			}
		};
		
		filename = "macaron_sita_choco.png";
		at_macaroon2[0] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroon2[0].setStartDrawFlag(false);
		at_macaroon2[0].setEndDrawFlag(true);
		at_macaroon2[0].setAnimationListener(listener_macaroon2);
		at_macaroon2[0].setBlend(GLAnimationTarget.BLEND.PNG_ALPHA);
		
		filename = "macaron_sita_pink.png";
		at_macaroon2[1] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroon2[1].setStartDrawFlag(false);
		at_macaroon2[1].setEndDrawFlag(true);
		at_macaroon2[1].setAnimationListener(listener_macaroon2);
		at_macaroon2[1].setBlend(GLAnimationTarget.BLEND.PNG_ALPHA);
		
		filename = "macaron_sita_purple.png";
		at_macaroon2[2] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroon2[2].setStartDrawFlag(false);
		at_macaroon2[2].setEndDrawFlag(true);
		at_macaroon2[2].setAnimationListener(listener_macaroon2);
		at_macaroon2[2].setBlend(GLAnimationTarget.BLEND.PNG_ALPHA);
		
		filename = "macaron_sita_green.png";
		at_macaroon2[3] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroon2[3].setStartDrawFlag(false);
		at_macaroon2[3].setEndDrawFlag(true);
		at_macaroon2[3].setAnimationListener(listener_macaroon2);
		at_macaroon2[3].setBlend(GLAnimationTarget.BLEND.PNG_ALPHA);
		
		filename = "macaron_sita_orange.png";
		at_macaroon2[4] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroon2[4].setStartDrawFlag(false);
		at_macaroon2[4].setEndDrawFlag(true);
		at_macaroon2[4].setAnimationListener(listener_macaroon2);
		at_macaroon2[4].setBlend(GLAnimationTarget.BLEND.PNG_ALPHA);
		
		filename = "macaron_sita_yellow.png";
		at_macaroon2[5] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroon2[5].setStartDrawFlag(false);
		at_macaroon2[5].setEndDrawFlag(true);
		at_macaroon2[5].setAnimationListener(listener_macaroon2);
		at_macaroon2[5].setBlend(GLAnimationTarget.BLEND.PNG_ALPHA);
		
		
		
		
		// The cream moves by S_macaroon1.x * 1.5, not by its own width, so it travels the same 664
		// as the bottom: from (319, 654) to (-345, 654).
		rect = new Rect(	ORG_c.x, ORG_c.y, 	
							ORG_c.x - (int)(S_macaroon1.x * 1.5), ORG_c.y);
		size = new int[] { (int)(S_cream.x * 1.0), (int)(S_cream.x * 1.0), 
						   (int)(S_cream.y * 1.0), (int)(S_cream.y * 1.0)};
		
		
		// No listener is attached, so the cream's slide-out end is never waited on.
		filename = "macaron_cream.png";
		at_cream = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_cream.setStartDrawFlag(false);
		at_cream.setEndDrawFlag(false);
		
		
		
		
		
		// Same 664 shift, from (319, 587) to (-345, 587), so the top leaves in step with the
		// bottom and cream.
		rect = new Rect(	ORG_u.x, ORG_u.y, 	
							ORG_u.x - (int)(S_macaroon1.x * 1.5), ORG_u.y);
		size = new int[] { (int)(S_macaroonU.x * 1.0), (int)(S_macaroonU.x * 1.0), 
						   (int)(S_macaroonU.y * 1.0), (int)(S_macaroonU.y * 1.0)};
		
		
		// Indices 6–8 load second images for the first three colours, in the same colour order as
		// 0–2, because lookups use color + 6.
		filename = "macaron_ue_choco1.png";
		at_macaroonU[0] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroonU[0].setStartDrawFlag(false);
		at_macaroonU[0].setEndDrawFlag(false);
		filename = "macaron_ue_pink1.png";
		at_macaroonU[1] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroonU[1].setStartDrawFlag(false);
		at_macaroonU[1].setEndDrawFlag(false);
		filename = "macaron_ue_purple1.png";
		at_macaroonU[2] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroonU[2].setStartDrawFlag(false);
		at_macaroonU[2].setEndDrawFlag(false);
		filename = "macaron_ue_green.png";
		at_macaroonU[3] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroonU[3].setStartDrawFlag(false);
		at_macaroonU[3].setEndDrawFlag(false);
		filename = "macaron_ue_orange.png";
		at_macaroonU[4] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroonU[4].setStartDrawFlag(false);
		at_macaroonU[4].setEndDrawFlag(false);
		filename = "macaron_ue_yellow.png";
		at_macaroonU[5] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroonU[5].setStartDrawFlag(false);
		at_macaroonU[5].setEndDrawFlag(false);
		filename = "macaron_ue_choco2.png";
		at_macaroonU[6] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroonU[6].setStartDrawFlag(false);
		at_macaroonU[6].setEndDrawFlag(false);
		filename = "macaron_ue_pink2.png";
		at_macaroonU[7] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroonU[7].setStartDrawFlag(false);
		at_macaroonU[7].setEndDrawFlag(false);
		filename = "macaron_ue_purple2.png";
		at_macaroonU[8] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroonU[8].setStartDrawFlag(false);
		at_macaroonU[8].setEndDrawFlag(false);
		
		
		
		
		
		
		
		AnimationListenerInterface listener_macaroonU;
		// Fires when the top layer finishes dropping, moving state 3 on to 4.
		listener_macaroonU = new AnimationListenerInterface() {
			
			@Override
			public void onAnimationStart() {
				
			}
			
			@Override
			public void onAnimationRepeat() {
				
			}
			
			@Override
			public void onAnimationEnd() {
				
				setState(4);
				
				
			}
		};
		
		size = new int[] { (int)(S_macaroonU.x * 1.0), (int)(S_macaroonU.x * 1.0), 
						   (int)(S_macaroonU.y * 1.0), (int)(S_macaroonU.y * 1.0)};
		// Drop path: x stays 319 while y goes from 0 - 284 = -284 to ORG_u.y, 587.
		rect = new Rect(	ORG_u.x, 0-S_macaroon1.y, 	
				ORG_u.x, ORG_u.y);		
		
		filename = "macaron_ue_choco1.png";
		at_macaroonU2[0] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroonU2[0].setStartDrawFlag(false);
		at_macaroonU2[0].setEndDrawFlag(true);
		at_macaroonU2[0].setAnimationListener(listener_macaroonU);
		
		filename = "macaron_ue_pink1.png";
		at_macaroonU2[1] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroonU2[1].setStartDrawFlag(false);
		at_macaroonU2[1].setEndDrawFlag(true);
		at_macaroonU2[1].setAnimationListener(listener_macaroonU);
		
		filename = "macaron_ue_purple1.png";
		at_macaroonU2[2] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroonU2[2].setStartDrawFlag(false);
		at_macaroonU2[2].setEndDrawFlag(true);
		at_macaroonU2[2].setAnimationListener(listener_macaroonU);
		
		filename = "macaron_ue_green.png";
		at_macaroonU2[3] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroonU2[3].setStartDrawFlag(false);
		at_macaroonU2[3].setEndDrawFlag(true);
		at_macaroonU2[3].setAnimationListener(listener_macaroonU);
		
		filename = "macaron_ue_orange.png";
		at_macaroonU2[4] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroonU2[4].setStartDrawFlag(false);
		at_macaroonU2[4].setEndDrawFlag(true);
		at_macaroonU2[4].setAnimationListener(listener_macaroonU);
		
		filename = "macaron_ue_yellow.png";
		at_macaroonU2[5] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroonU2[5].setStartDrawFlag(false);
		at_macaroonU2[5].setEndDrawFlag(true);
		at_macaroonU2[5].setAnimationListener(listener_macaroonU);
		
		filename = "macaron_ue_choco2.png";
		at_macaroonU2[6] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroonU2[6].setStartDrawFlag(false);
		at_macaroonU2[6].setEndDrawFlag(true);
		at_macaroonU2[6].setAnimationListener(listener_macaroonU);
		
		filename = "macaron_ue_pink2.png";
		at_macaroonU2[7] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroonU2[7].setStartDrawFlag(false);
		at_macaroonU2[7].setEndDrawFlag(true);
		at_macaroonU2[7].setAnimationListener(listener_macaroonU);
		
		filename = "macaron_ue_purple2.png";
		at_macaroonU2[8] = GLHelper.CreateGLAnimationTarget(MyRenderer.tp1, filename, duration, rect, size, 0, 0, alpha, alpha);
		at_macaroonU2[8].setStartDrawFlag(false);
		at_macaroonU2[8].setEndDrawFlag(true);
		at_macaroonU2[8].setAnimationListener(listener_macaroonU);
		
		
		
		
		
		filename = "macaron_cream.png";
		// Fixed cream drawn in states 3 and 5, placed from F_cream and adjusted through
		// setCreamScale.
		fob_cream = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_cream[0],F_cream[1],F_cream[2],F_cream[3],F_cream[4]);
		

		// Leaves the effect idle, drawing nothing, until start is called.
		state = 0;
		
	}

	/**
	 * Sets the colour for the next run and clears another on every call, so an earlier alternate
	 * never carries over. For col 0–2, another becomes true when Math.random() < 0.5, about half
	 * the time. For 3–5 it stays false, keeping color + 6 at most 8, inside the nine-entry top
	 * arrays. col must be 0–5 because the other arrays have six entries.
	 */
	public void setColor (int col)
	{
		color = col;
		another = false;
		if(col < 3) {
			if(Math.random() < 0.5)
				another = true;
		}
	}
	
	@Override
	public void start()
	{
		// State is set before the animation starts, so draw shows the slide-in from the first
		// frame.
		state = 1;
		at_macaroon[color].StartAnimation();
		
	}
	
	/**
	 * 状態の移動
	 * @param i  新しい状態
	 */
	public void setState(int i)
	{
		// State is stored before the switch, so the stored value is already the new one when the
		// case actions run.
		state = i;
		
		switch(state)
		{
			case 0:
				// Reached from the slide-out listener. It hands control back to the parent once
				// the stack has left.
				parent.next();
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				// Each entry into state 3 adds score once and restarts the drop, so entering it
				// twice scores twice.
				parent.addScore();
				// the second image set (index 6 and up) is used for the alternate look
				at_macaroonU2[color + (another ? 6 : 0)].StartAnimation();
				break;
			case 4:
				// All three layers start together with equal duration and equal 664 shift, so the
				// stack leaves as one. Sound 4 plays once per entry into this state.
				at_macaroon2[color].StartAnimation();
				at_cream.StartAnimation();
				at_macaroonU[color + (another ? 6 : 0)].StartAnimation();
				Global.mySe.se_play(4);
				

				break;
			case 5:
				break;
		}
	}
	
	@Override
	public void draw(GL10 gl, long ctime)
	{
		// draw uses the same color + (another ? 6 : 0) index as setState, so the top that is drawn
		// is the one that was started.
		switch(state)
		{
			case 0:
				break;
			case 1:
				at_macaroon[color].draw(gl, ctime);
				break;
			case 2:
				// Shows the fixed copy of the bottom at (319, 738), where the slide-in stopped.
				fob_macaroon[color].draw(gl, ctime);
				break;
			case 3:
				fob_macaroon[color].draw(gl, ctime);
				fob_cream.draw(gl, ctime);
				// The bottom and cream stay fixed while only the top moves.
				at_macaroonU2[color + (another ? 6 : 0)].draw(gl, ctime);
				
				
				break;
			case 4:
				at_macaroon2[color].draw(gl, ctime);
				at_cream.draw(gl, ctime);
				at_macaroonU[color + (another ? 6 : 0)].draw(gl, ctime);
			
				break;
			case 5:
				// Shows the stack without the top layer.
				fob_macaroon[color].draw(gl, ctime);
				fob_cream.draw(gl, ctime);
				break;
		}
	}
	
	
	
	/**
	 * Writes the same initial Y and X/Y scale into both cream objects. This keeps the fixed cream
	 * in states 3 and 5 matching the animated cream in state 4. Call it before those states are
	 * drawn.
	 */
	public void setCreamScale(float top, float w, float h)
	{
		fob_cream.mInitY = top;
		fob_cream.mInitScaleX = w;
		fob_cream.mInitScaleY = h;
		
		at_cream.mInitY = top;
		at_cream.mInitScaleX = w;
		at_cream.mInitScaleY = h;
		
	}
	
	

}
