/*
 * Holds a texture name, a position and a start and end scale for one animated child sprite, with a
 * duration in dTime. Its draw and touch do nothing, and nothing in this class interpolates between
 * the two scales.
 */
package jp.co.weldero.app.opengl;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.texture.TexturePacker;

public class ChildAnimation extends GLBase{
	public TexturePacker tp;
	public String fileName;
	
	public float x;
	public float y;
	public float scaleX;
	public float scaleY;
	public boolean exist;
	
	public float dx;
	public float dy;
	
	public float initScaleX;
	public float endScaleX;
	
	public float initScaleY;
	public float endScaleY;
	
	public float dSizeX;
	public float dSizeY;
	
	public float dTime;
	
	public ChildAnimation(TexturePacker tp,String fileName,float x,float y,float scaleX,float scaleY){
		this.tp = tp;
		this.fileName = fileName;		
		// The given position is stored in dx and dy, not in x and y.
		this.dx = x;
		this.dy = y;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		
		exist = true;
	}
	
	/**
	 * sizeXYmima needs at least four entries, read as start X, end X, start Y and end Y scale. For
	 * example, {1, 3, 1, 2} starts at 1 by 1 and keeps 3 and 2 as the end values.
	 */
	public ChildAnimation(TexturePacker tp,String fileName,float x,float y,int[] sizeXYmima,float time){
		this.tp = tp;
		this.fileName = fileName;		
		this.dx = x;
		this.dy = y;
		initScaleX = sizeXYmima[0];
		endScaleX = sizeXYmima[1];
		initScaleY = sizeXYmima[2];
		endScaleY = sizeXYmima[3];
		this.scaleX = initScaleX;
		this.scaleY = initScaleY;
		dTime = time;
		
		exist = true;
	}
	
	public String get_fileName(){
		return fileName;
	}
	
	public void set_exist(boolean b){
		exist = b;
	}
	
	public boolean get_exist(){
		return exist;
	}
	
	public float get_x(){
		return x;
	}
	public float get_y(){
		return y;
	}
	public float get_sizeX(){
		return scaleX;
	}
	public float get_sizeY(){
		return scaleY;
	}
	
	@Override
	public void draw(GL10 gl, long ctime){
		
	}
	

	@Override
	public void touch(MotionEvent event,float x ,float y){
		
	}

}
