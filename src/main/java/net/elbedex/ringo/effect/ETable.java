package net.elbedex.ringo.effect;

import android.graphics.Point;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.effect.Effect;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;

public class ETable extends Effect {

	public Point T_TABLE = new Point(320,756);

	public Point S_TABLE = new Point(640,409);


	/**
	 * Field initializers run in declaration order, so T_TABLE and S_TABLE must stay above this
	 * array. Layout is x, y, 0, width, height.
	 */
	public int[] F_TABLE = new int[]{
			T_TABLE.x,T_TABLE.y,0,
			S_TABLE.x,S_TABLE.y
	};

	private GLFixObj fob_table;
	private static final String TAG = "ETable";
	public ETable(){
		Log.v(TAG, "EImouto");

		String filename = "table.png";
		fob_table = GLHelper.CreateMyFixObjINT(MyRenderer.tp1, filename,F_TABLE[0],F_TABLE[1],F_TABLE[2],F_TABLE[3],F_TABLE[4]);

	}
	@Override
	public void start() {
	}
	@Override
	public void draw(GL10 gl, long ctime) {
		fob_table.draw(gl, ctime);
	}

}
