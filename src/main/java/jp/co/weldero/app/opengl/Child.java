/*
 * Holds the texture name, offset, scale and visibility of one static sprite attached to a
 * GLAnimationTarget. Its own draw and touch do nothing, because GLAnimationTarget.drawRoutine
 * reads the public fields directly and draws the sprite inside the parent's transform.
 */
package jp.co.weldero.app.opengl;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.texture.TexturePacker;

public class Child extends GLBase{
	public TexturePacker tp;
	public String fileName;
	
	public float x;
	public float y;
	public float sizeX;
	public float sizeY;
	public boolean exist;
	
	/**
	 * scaleX and scaleY are stored in sizeX and sizeY, which drawRoutine passes to glScalef as
	 * factors.
	 */
	public Child(TexturePacker tp,String fileName,float x,float y,float scaleX,float scaleY){
		this.tp = tp;
		this.fileName = fileName;		
		this.x = x;
		this.y = y;
		this.sizeX = scaleX;
		this.sizeY = scaleY;
		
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
		return sizeX;
	}
	public float get_sizeY(){
		return sizeY;
	}
	
	@Override
	public void draw(GL10 gl, long ctime){
		
	}
	

	@Override
	public void touch(MotionEvent event,float x ,float y){
		
	}

}
