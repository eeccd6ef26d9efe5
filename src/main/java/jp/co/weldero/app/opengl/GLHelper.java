/*
 * Every factory converts through glx and gly and divides sizes by 320, so the new sprite's public
 * fields hold GL units matching MyRenderer's projection. The "2" factories first turn left and top
 * into a centre, then scale the position and the size alike.
 */
package jp.co.weldero.app.opengl;

import android.graphics.Rect;

import jp.co.weldero.app.texture.TexturePacker;

import net.elbedex.ringo.effect.EPerfect;

/**
 * Builds sprites from design pixels (640 x 960, y down) in GL units (320 px a unit, origin at
 * the centre, y up). The "2" forms take left, top and size of a 720-wide layout, scaled by 0.888.
 * z is not used.
 */
public class GLHelper {
	private static final float SCALE2 = 0.888f;

	private static float glx(float px) {
		// Example: 0 gives -1, 320 gives 0 and 640 gives 1.
		return px / 320.0f - 1.0f;
	}

	private static float gly(float py) {
		// Example: 0 gives 1.5, 480 gives 0 and 960 gives -1.5; design y grows downward and GL's
		// grows upward.
		return 1.5f - py / 320.0f;
	}

	/**
	 * A sprite centred on (cx, cy), w x h px.
	 */
	public static GLFixObj CreateMyFixObjINT(TexturePacker tp, String file, int cx, int cy, int z, int w, int h) {
		return CreateMyFixObjINT(tp, file, cx, cy, z, w, h, 1.0f);
	}

	/**
	 * A sprite centred on (cx, cy), w x h px times scale.
	 */
	public static GLFixObj CreateMyFixObjINT(TexturePacker tp, String file, int cx, int cy, int z, int w, int h, float scale) {
		// Example: a 160 x 48 frame at (390, 110) gets the centre (0.21875, 1.15625) and the size
		// 0.5 x 0.15.
		return new GLFixObj(tp, file, glx(cx), gly(cy), w * scale / 320.0f, h * scale / 320.0f);
	}

	/**
	 * A sprite whose top-left is (left, top) and size w x h in the 720-wide layout.
	 */
	public static GLFixObj CreateMyFixObjINT2(TexturePacker tp, String file, int left, int top, int z, int w, int h) {
		// The centre is found before scaling. Example: left 0, top 0 and 720 x 1080 give the
		// centre (360, 540) * 0.888 = (319.68, 479.52) px, almost the GL origin, and a size of
		// about 2.0 x 3.0 units.
		return new GLFixObj(tp, file, glx((left + w / 2.0f) * SCALE2), gly((top + h / 2.0f) * SCALE2),
				w * SCALE2 / 320.0f, h * SCALE2 / 320.0f);
	}

	/**
	 * A button centred on (cx, cy), w x h px.
	 */
	public static GLButton CreateGLButton(TexturePacker tp, String file, int cx, int cy, int z, int w, int h) {
		// Unlike CreateMyFixObjINT, there is no scale factor; the size also sets the button's tap
		// box.
		return new GLButton(tp, file, glx(cx), gly(cy), w / 320.0f, h / 320.0f);
	}

	/**
	 * A button whose top-left is (left, top) and size w x h in the 720-wide layout.
	 */
	public static GLButton CreateGLButton2(TexturePacker tp, String file, int left, int top, int z, int w, int h) {
		return new GLButton(tp, file, glx((left + w / 2.0f) * SCALE2), gly((top + h / 2.0f) * SCALE2),
				w * SCALE2 / 320.0f, h * SCALE2 / 320.0f);
	}

	/**
	 * Same as EPerfect.CreateGLAnimationTarget: moves from (r.left, r.top) to (r.right, r.bottom)
	 * px in time seconds, sizes s = {x0, x1, y0, y1} px, turning deg0 to deg1 and fading a0 to a1.
	 */
	public static GLAnimationTarget CreateGLAnimationTarget(TexturePacker tp, String file, float time, Rect r,
			int[] s, float deg0, float deg1, float a0, float a1) {
		return EPerfect.CreateGLAnimationTarget(tp, file, time, r, s, deg0, deg1, a0, a1);
	}
}
