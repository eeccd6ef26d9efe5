/*
 * Runs on the GL thread. onSurfaceCreated loads the two atlases into tp1 and tp2, initialises both
 * games and registers every scene with MainProc before entering the splash state. onSurfaceChanged
 * fixes the projection, and onDrawFrame first runs work queued from other threads, then draws
 * m_Scene. Other threads never call GL directly: loadTexture and deleteTexture queue Runnables on
 * glQueue, which then use the static m_gl captured at surface creation.
 */
package jp.co.weldero.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.glscene.GLSCeneHelp;
import jp.co.weldero.app.glscene.GLSCeneInfo;
import jp.co.weldero.app.glscene.GLSCeneMedal;
import jp.co.weldero.app.glscene.GLSCeneMedalGet;
import jp.co.weldero.app.glscene.GLSCenePlay;
import jp.co.weldero.app.glscene.GLSCenePlay2;
import jp.co.weldero.app.glscene.GLSCeneResult;
import jp.co.weldero.app.glscene.GLSCeneResult2;
import jp.co.weldero.app.glscene.GLSCeneSplash;
import jp.co.weldero.app.glscene.GLSCeneTopMenu;
import jp.co.weldero.app.opengl.GLScene;
import jp.co.weldero.app.state.EventData;
import jp.co.weldero.app.state.MainProc;
import jp.co.weldero.app.state.StateData;
import jp.co.weldero.app.texture.TexturePacker;

/**
 * Loads the atlases, builds and registers the scenes, and draws the current scene each frame in
 * a 2 x 3 GL space (x -1..1, y -1.5..1.5) that fills the view.
 */
public class MyRenderer implements GLSurfaceView.Renderer {
	private static final String TAG = "MyRenderer";

	/**
	 * The current scene: drawn here on the GL thread, and given touches and keys on the UI thread
	 * by BaseActivity.
	 */
	public static GLScene m_Scene;
	public static int m_w;
	public static int m_h;
	/**
	 * True when the view is at least as tall as it is wide.
	 */
	public static boolean m_portrait = true;
	public static Context mContext;
	public static TexturePacker tp1;
	public static TexturePacker tp2;

	/**
	 * The GL handle from the latest onSurfaceCreated; the queued Runnables use it.
	 */
	private static GL10 m_gl;
	/**
	 * False until this renderer's first onSurfaceCreated; any later call means the GL context was
	 * recreated.
	 */
	private boolean surfaceCreated;
	/** Work for the GL thread, run at the start of the next frame. */
	private static final ConcurrentLinkedQueue<Runnable> glQueue = new ConcurrentLinkedQueue<Runnable>();

	public MyRenderer(Context context) {
		mContext = context;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Log.v(TAG, "onSurfaceCreated");
		m_gl = gl;
		// Sprites are drawn in the order they are called, so depth testing stays off.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		if (surfaceCreated) {
			// the context was lost: only the textures need loading again
			tp1.m_id = createTexture(gl, Global.resid_tp1);
			tp2.m_id = createTexture(gl, Global.resid_tp2);
			return;
		}
		// a new activity (also one started again in the same process) builds everything afresh
		surfaceCreated = true;
		// The atlases come first because code run after them may build sprites from
		// MyRenderer.tp1; GameCombo and GameLevel, for instance, do so in their field
		// initialisers.
		tp1 = createPacker(gl, Global.resid_tp1, "tp1.plist");
		tp2 = createPacker(gl, Global.resid_tp2, "tp2.plist");
		Global.game.init();
		Global.game2.init();

		Resources res = mContext.getResources();
		MainProc.addGLScene(StateData.State.SPLASH_SCENE, new GLSCeneSplash(gl, res));
		MainProc.addGLScene(StateData.State.TOPMENU_SCENE, new GLSCeneTopMenu(gl, res));
		MainProc.addGLScene(StateData.State.PLAY_SCENE, new GLSCenePlay(gl, res));
		MainProc.addGLScene(StateData.State.PLAY_SCENE2, new GLSCenePlay2(gl, res));
		MainProc.addGLScene(StateData.State.RESULT_SCENE, new GLSCeneResult(gl, res));
		MainProc.addGLScene(StateData.State.RESULT_SCENE2, new GLSCeneResult2(gl, res));
		MainProc.addGLScene(StateData.State.HELP_SCENE, new GLSCeneHelp(gl, res));
		MainProc.addGLScene(StateData.State.INFO_SCENE, new GLSCeneInfo(gl, res));
		MainProc.addGLScene(StateData.State.MEDAL_SCENE, new GLSCeneMedal(gl, res));
		MainProc.addGLScene(StateData.State.MEDAL_GET_SCENE, new GLSCeneMedalGet(gl, res));
		MainProc.set_state(StateData.State.SPLASH_SCENE);
		MainProc.post1(EventData.Event.EV_InitEnd2);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		m_w = width;
		m_h = height;
		// Example: 480 x 800 gives true, and 800 x 480 gives false.
		m_portrait = height >= width;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The projection is always 2 units wide and 3 tall whatever the view's size, so a screen
		// that is not 2:3 stretches the picture; toGLX and toGLY use the same ranges.
		gl.glOrthof(-1.0f, 1.0f, -1.5f, 1.5f, -1.0f, 1.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		Runnable r;
		// Queued work runs on this thread, which holds the GL context, before the frame is cleared
		// and drawn.
		while ((r = glQueue.poll()) != null) {
			r.run();
		}
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// Read once so that a scene change from another thread cannot swap it between the null
		// check and the draw.
		GLScene scene = m_Scene;
		if (scene != null) {
			scene.draw(gl, System.currentTimeMillis());
		}
	}

	/** Converts a view x in pixels to GL units. */
	public static float toGLX(float x) {
		// Example: with m_w 480, x 0 gives -1, 240 gives 0 and 480 gives 1. This is valid only
		// after onSurfaceChanged has set m_w.
		return x / m_w * 2.0f - 1.0f;
	}

	/** Converts a view y in pixels to GL units, y up. */
	public static float toGLY(float y) {
		// Example: with m_h 800, y 0 gives 1.5, 400 gives 0 and 800 gives -1.5; the screen's y
		// grows downward and GL's grows upward.
		return 1.5f - y / m_h * 3.0f;
	}

	/**
	 * Loads a texture and its plist on the GL thread, then posts sceneEvent and startEvent with
	 * the new TexturePacker as o.
	 */
	public static void loadTexture(final int resId, final String plist, final EventData.Event sceneEvent,
			final EventData.Event startEvent) {
		// May be called from any thread; nothing happens until the next onDrawFrame, and
		// sceneEvent is always posted before startEvent.
		glQueue.offer(new Runnable() {
			@Override
			public void run() {
				TexturePacker tp = createPacker(m_gl, resId, plist);
				MainProc.post1(sceneEvent, tp);
				MainProc.post1(startEvent, tp);
			}
		});
	}

	/** Deletes textures on the GL thread. */
	public static void deleteTexture(final int[] textures) {
		// The array is read only when the Runnable runs, so the caller must not change it before
		// the next frame.
		glQueue.offer(new Runnable() {
			@Override
			public void run() {
				m_gl.glDeleteTextures(textures.length, textures, 0);
			}
		});
	}

	private static TexturePacker createPacker(GL10 gl, int resId, String plist) {
		// The new TexturePacker is given the GL texture id, the context and the plist name.
		return new TexturePacker(createTexture(gl, resId), mContext, plist);
	}

	private static int createTexture(GL10 gl, int resId) {
		int[] ids = new int[1];
		// Only level 0 is uploaded, so both filters are plain GL_LINEAR with no mipmap mode.
		gl.glGenTextures(1, ids, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), resId);
		// A resource that cannot be decoded is logged, and the id is still returned, naming a
		// texture with no image.
		if (bmp == null) {
			Log.e(TAG, "texture resource " + resId + " not decoded");
		} else {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
			// The bitmap is recycled after texImage2D has copied its pixels into GL.
			bmp.recycle();
		}
		return ids[0];
	}
}
