/*
 * Shows a fixed overlay made of a background, an information image and an exit button, drawn in
 * that order each frame so the button is drawn last. The constructor picks the information image
 * from the class name of the game object passed in. Touches go only to the button, whose release
 * plays sound 0 and calls start2 on that game object.
 */
package net.elbedex.ringo.effect;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.ButtonListener.ButtonListenerInterface;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.effect.Effect;
import jp.co.weldero.app.glscene.ObjData;
import jp.co.weldero.app.opengl.GLButton;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.texture.TexturePacker;

import net.elbedex.ringo.game.Ringo;

public class EHelp extends Effect {
	private final static String TAG = "EHelp" ;

	// BGの座標
	public int[] BG = {320,480,0,640,960};
	public int[] INFO = {320,480,0,589,801};

	private GLFixObj fob_bg;
	private GLFixObj fob_info;

	private GLButton button;

	private Ringo ichigo;

	public static boolean isEndress;

	TexturePacker m_tp ;

	public EHelp(Ringo ichigo_) {
		m_tp = MyRenderer.tp1;

		ichigo = ichigo_;

		//背景
		String s = Global.tx_bg;
		fob_bg = GLHelper.CreateMyFixObjINT(m_tp,s ,BG[0],BG[1],BG[2],BG[3],BG[4]);

		String filename;
		// isEndress is static, so the last constructed instance sets it for every reader; it is
		// true when the class name contains Ichigo2 past its first character, which picks
		// help2.png over help1.png.
		isEndress = ichigo.getClass().getName().indexOf("Ichigo2") > 0;
		if(isEndress){
			filename = "help2.png";
			fob_info = GLHelper.CreateMyFixObjINT(MyRenderer.tp2,filename ,INFO[0],INFO[1],INFO[2],INFO[3],INFO[4]);
		}
		else{
			filename = "help1.png";
			fob_info = GLHelper.CreateMyFixObjINT(MyRenderer.tp2,filename ,INFO[0],INFO[1],INFO[2],INFO[3],INFO[4]);
		}

		filename = "icon_exit.png";
		button = GLHelper.CreateGLButton(m_tp,filename ,ObjData.B1[0],ObjData.B1[1],ObjData.B1[2],ObjData.B1[3],ObjData.B1[4]);
		button.setTexture(filename, filename);
		// Only the release does work; down and move just log.
		button.setListener(new ButtonListenerInterface(){
			@Override
			public void DownButton() {
				Log.v(TAG,"icon01 DownButton");
			}
			@Override
			public void UpButton() {
				Log.v(TAG,"icon01 UpButton");
				Global.mySe.se_play(0);
				ichigo.start2();
			}
			@Override
			public void MoveButton() {
				Log.v(TAG,"icon01 MoveButton");
			}
		});
	}

	@Override
	public void start()
	{
	}

	@Override
	public void draw(GL10 gl, long ctime) {

		fob_bg.draw(gl,ctime);
		fob_info.draw(gl,ctime);
		button.draw(gl,ctime);

	}

	public void touch(MotionEvent event,float rx,float ry)
	{
		button.touch(event, rx, ry);
	}

}
