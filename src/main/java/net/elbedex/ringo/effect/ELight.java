/*
 * Plays a short additive burst at a given point using two sequences that start together. In each
 * sequence an image first grows from zero size while fading in, then keeps growing while fading
 * out. eff1.png takes 0.1 per step and ends at 1.5 times its 112-pixel size. eff2.png takes 0.05
 * per step and ends at twice its size, so it finishes in half the time.
 */
package net.elbedex.ringo.effect;

import android.graphics.Point;
import android.graphics.Rect;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.effect.Effect;
import jp.co.weldero.app.opengl.GLAnimationTarget;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.opengl.GLSequence;
import jp.co.weldero.app.texture.TexturePacker;

public class ELight extends Effect {
	private GLSequence sq1;
	private GLAnimationTarget at1;
	private GLAnimationTarget at2;
	
	private GLSequence sq2;
	private GLAnimationTarget at3;
	private GLAnimationTarget at4;
	
	private final float scale = 0.88F;
	
	private Point Eff1 = new Point(112,112);
	private Point Eff2 = new Point(112,112);
	
	public ELight(Point ORG){
		super();
		TexturePacker tp = MyRenderer.tp1;
		
		Point ORG1 = new Point(ORG.x, ORG.y);
		{
			float time 	= 0.1F;
			float deg1 	= 0.0F;
			String filename = "eff1.png";
			Rect r 			= new Rect(ORG1.x,ORG1.y,ORG1.x,ORG1.y);
			// Scale pairs are start and end values in pixels, so x and y grow from 0 to 112 while
			// alpha rises from 0 to 1.
			int s[] 		= new int[]{(int)(Eff1.x*0.0),(int)(Eff1.x*1.0), (int)(Eff1.y*0.0),(int)(Eff1.y*1.0)};
			at1 = GLHelper.CreateGLAnimationTarget( tp ,filename, time ,r, s, deg1, deg1, 0.0F, 1.0F);
			at1.setStartDrawFlag(false);
			at1.setEndDrawFlag(false);
			// ADD blending adds this image's color onto whatever is already drawn, which brightens
			// it.
			at1.setBlend(GLAnimationTarget.BLEND.ADD);
			
			time 	= 0.1F;
			// The second step starts at 112 and grows to 168 while fading out; it reuses the same
			// rect, so the position stays fixed.
			s 		= new int[]{(int)(Eff1.x*1.0),(int)(Eff1.x*1.5), (int)(Eff1.y*1.0),(int)(Eff1.y*1.5)};
			at2 = GLHelper.CreateGLAnimationTarget( tp ,filename, time ,r, s, deg1, deg1, 1.0F, 0.0F);
			at2.setStartDrawFlag(false);
			at2.setEndDrawFlag(false);
			at2.setBlend(GLAnimationTarget.BLEND.ADD);
			sq1 = new GLSequence();
	    	sq1.add(at1);
	    	sq1.add(at2);
		}
		
		{
	        float time 		= 0.05F;
	        float deg2 		= 0.0F;
	        String filename = "eff2.png";
			Rect r 			= new Rect(ORG1.x,ORG1.y,ORG1.x,ORG1.y);
			int s[] 		= new int[]{(int)(Eff2.x*0.0),(int)(Eff2.x*1.0), (int)(Eff2.y*0.0),(int)(Eff2.y*1.0)};
			at3 = GLHelper.CreateGLAnimationTarget( tp ,filename, time ,r, s, deg2, deg2, 0.0F, 1.0F);
			at3.setStartDrawFlag(false);
			at3.setEndDrawFlag(false);
			at3.setBlend(GLAnimationTarget.BLEND.ADD);
			
			time 	= 0.05F;
	        // Grows from 112 to 224, a larger and faster swell than eff1's.
	        s 		= new int[]{(int)(Eff2.x*1.0),(int)(Eff2.x*2.0), (int)(Eff2.y*1.0),(int)(Eff2.y*2.0)};
			at4 = GLHelper.CreateGLAnimationTarget( tp ,filename, time ,r, s, deg2, deg2, 1.0F, 0.0F);
			at4.setStartDrawFlag(false);
			at4.setEndDrawFlag(false);
			at4.setBlend(GLAnimationTarget.BLEND.ADD);
			sq2 = new GLSequence();
	    	sq2.add(at3);
	    	sq2.add(at4);
		}
        
	}

	@Override
	public void start(){
		// Both sequences start at once, so eff2's whole burst plays within the first half of
		// eff1's.
		sq1.start();
		sq2.start();
	}
	
	@Override
	public void draw(GL10 gl,long ctime)
	{
		sq1.draw(gl,ctime);
		sq2.draw(gl,ctime);
	}
	
}
