/*
 * Draws one textured quad per call with GL 1.x client arrays and reuses two static direct buffers,
 * so every call must stay on the single GL thread.
 */
package jp.co.weldero.app.Util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Drawing helpers on the GL thread.
 */
public class GraphicUtil {
	/**
	 * Eight floats each, for the four corners as (x, y) or (u, v); direct and in native order, as
	 * GL pointer calls need.
	 */
	private static final FloatBuffer vertices = makeBuffer();
	private static final FloatBuffer texcoords = makeBuffer();

	private static FloatBuffer makeBuffer() {
		return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	/**
	 * Draws a w x h quad centred on (x, y) in the current matrix, showing the atlas rectangle
	 * (u, v, tw, th) of texture texId tinted by r, g, b, a. v is the top of the frame.
	 */
	public static void drawTexture(GL10 gl, float x, float y, float w, float h, int texId,
			float u, float v, float tw, float th, float r, float g, float b, float a) {
		float left = x - w / 2, right = x + w / 2;
		float bottom = y - h / 2, top = y + h / 2;
		vertices.clear();
		// Triangle-strip order: bottom-left, bottom-right, top-left, top-right. Example: x 0 and w
		// 1 give left -0.5 and right 0.5.
		vertices.put(new float[] { left, bottom, right, bottom, left, top, right, top }).position(0);
		texcoords.clear();
		// The bitmap's top row is at v, so the top corners take v and the bottom corners v + th.
		texcoords.put(new float[] { u, v + th, u + tw, v + th, u, v, u + tw, v }).position(0);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texId);
		gl.glColor4f(r, g, b, a);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texcoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		// Texturing and both arrays are switched off again, so the next draw starts from a known
		// state.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}
}
