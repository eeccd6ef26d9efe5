/*
 * Runs the scene flow as a static state machine. Scenes are registered per State in scene_map.
 * set_state selects the current one and publishes it to MyRenderer.m_Scene. Posting an event wraps
 * it in a GLEvent, queues it, then takes the queue head and passes it to the current scene's
 * CallBack; the returned State becomes the new state. After each transition, if Global.useOsusume
 * is set, a task is posted to the recommendation view's handler to resize it and show or hide it.
 */
package jp.co.weldero.app.state;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.LinkedList;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.glscene.ObjData;
import jp.co.weldero.app.opengl.GLScene;

public class MainProc {

	public static final String TAG = "MainProc";

  	/**
  	 * Starts as NON_SCENE. A scene must be registered for the current state before any event is
  	 * posted, since next() calls CallBack on the map lookup.
  	 */
  	private static StateData.State state = StateData.State.NON_SCENE;

	public static HashMap<StateData.State,GLScene > scene_map = new HashMap<StateData.State,GLScene >();
	public static LinkedList<GLEvent> event_array = new LinkedList<GLEvent>();

	private MainProc() {
	        // このクラスのインスタンスがつくれないようにコンストラクタを private...
	}

	public static void set_state(StateData.State s)
	{
		state = s;
		// Null when no scene was registered for s.
		MyRenderer.m_Scene = scene_map.get(state);

		Log.v(TAG, "set_state" );
	}

	public static StateData.State getCurrentState()
	{
		return state;
	}

	public static void addGLScene(StateData.State key, GLScene c)
	{
		scene_map.put(key, c); // stateからGLSceneを取り出すために、Hashmapに登録
		Log.v(TAG, "addGLScene" );
	}

	public static void post1(EventData.Event event)
	{
		GLEvent glevent = new GLEvent();
		glevent.event = event;
		glevent.o = null;

		post2( glevent);
	}

	public static void post1(EventData.Event event, Object o_)
	{
		Log.v(TAG, "post1B " + event );
		GLEvent glevent = new GLEvent();
		glevent.event = event;
		glevent.o = o_;

		if (glevent.o==null) {
			Log.v(TAG, "glevent.o==null" );
		}

		post2( glevent);
	}

	public static void post2(GLEvent glevent)
	{
		// Offer followed by poll in the same call means the event is handled at once on the
		// posting thread rather than deferred.
		event_array.offer(glevent);
		GLEvent e2 = event_array.poll();
		if (e2!=null)
			next(e2);
	}


	static void next(GLEvent e)
	{
		// The scene's CallBack decides the next state; the renderer's scene is then switched to
		// match it.
		state = scene_map.get(state).CallBack(e);
		MyRenderer.m_Scene = scene_map.get(state);

		if (Global.useOsusume) {
			// Layout changes must run on the view's thread, so they are posted to its handler. The
			// task reads MainProc.state when it runs, not when it was posted.
			Global.osusume.getHandler().post(new Runnable()
			{
				@Override
				public void run() {
					// おすすめ表示更新
					int osusumeH;
					int osusumeW;
					if (MainProc.state == StateData.State.TOPMENU_SCENE)
					{
						// Scales ObjData.O[4] from a 960-high design to the current m_h, and keeps
						// a 640:960 width ratio. Example: m_h 1920 gives width 1280 and height 2 ×
						// O[4].
						osusumeH = (int) (ObjData.O[4] * MyRenderer.m_h / 960.0f);
						osusumeW = (int) (MyRenderer.m_h * 640 / 960.0f);
						ViewGroup.LayoutParams lp = Global.osusume.getLayoutParams();
						FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams)lp;
						// The bottom margin keeps the view above the ad view.
						flp.bottomMargin =  BaseActivity.adView.getHeight();
						flp.height = osusumeH+4;
						flp.width = osusumeW;

						Global.osusume.setLayoutParams(flp);
					}
					if (MainProc.state == StateData.State.RESULT_SCENE || MainProc.state == StateData.State.RESULT_SCENE2)
					{
						osusumeH = (int) (ObjData.O[4] * MyRenderer.m_h / 960.0f);
						osusumeW = (int) (MyRenderer.m_h * 640 / 960.0f);
						ViewGroup.LayoutParams lp = Global.osusume.getLayoutParams();
						FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams)lp;
						flp.bottomMargin =  BaseActivity.adView.getHeight();
						flp.height = osusumeH+4;
						flp.width = osusumeW;

						Global.osusume.setLayoutParams(flp);
					}

					// Visible only in TOPMENU_SCENE or RESULT_SCENE once loading finished;
					// RESULT_SCENE2 is resized but stays hidden.
					Global.osusume.setVisibility((MainProc.state == StateData.State.TOPMENU_SCENE
							|| MainProc.state == StateData.State.RESULT_SCENE) && Global.osusume_loaded ? View.VISIBLE : View.INVISIBLE);
				}
			});
		}
	}

}
