package net.elbedex.ringo.effect;

import android.graphics.Point;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.effect.Effect;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;

public class ETable extends Effect {

	public Point T_IMOUTO = new Point(320,756);

	public Point S_IMOUTO = new Point(640,409);


	/**
	 * Field initializers run in declaration order, so T_IMOUTO and S_IMOUTO must stay above this
	 * array. Layout is x, y, 0, width, height.
	 */
	public int[] F_IMOUTO = new int[]{
			T_IMOUTO.x,T_IMOUTO.y,0,
			S_IMOUTO.x,S_IMOUTO.y
	};

	private GLFixObj fob_bg_beach;
	private static final String TAG = "ETable";
	public ETable(){
		Log.v(TAG, "EImouto");

		String filename = "table.png";
		fob_bg_beach = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_IMOUTO[0],F_IMOUTO[1],F_IMOUTO[2],F_IMOUTO[3],F_IMOUTO[4]);

	}
	@Override
	public void start() {
	}
	@Override
	public void draw(GL10 gl, long ctime) {
		fob_bg_beach.draw(gl, ctime);
	}

}
