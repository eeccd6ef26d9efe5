/*
 * Hosts the whole game in one activity. onCreate loads the player's name, a per-install id and the
 * medals from the default preferences, then stacks the GL view and an ad banner in a FrameLayout.
 * The renderer draws MyRenderer.m_Scene on the GL thread, while this class forwards touches
 * (converted to GL units) and keys to that same scene from the UI thread. The name entry and
 * ranking screens report back through onActivityResult, which saves the name and posts the score.
 */
package jp.co.weldero.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.UUID;

import jp.co.weldero.app.glscene.GLSCeneTopMenu;
import jp.co.weldero.app.http.HttpRanking;
import jp.co.weldero.app.opengl.GLScene;
import jp.co.weldero.app.score.GameScore;
import jp.co.weldero.app.sqlite.ScoreHelper;

/**
 * The game's activity: a GL view drawn by MyRenderer with the ad banner below it. Touches and keys
 * go to the current scene; a game's launcher sets Global's values before calling onCreate.
 */
public class BaseActivity extends FragmentActivity {
	private static final String TAG = "BaseActivity";
	public static final int REQUEST_NAME = 0;
	public static final int REQUEST_RANKING = 1;

	public static GoogleAnalyticsTracker m_tracker;
	public static ScoreHelper m_scoreHelper;
	public static String m_name = "";
	/**
	 * Made once per install and stored under "uuid"; sent with each posted score.
	 */
	public static String m_uuid;
	public static String[] m_result_total_array;
	public static String[] m_result_daily_array;
	public static AdView adView;

	private GLSurfaceView glView;
	private MyRenderer renderer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else so that Global.getMedal and other statics can reach the
		// preferences through this activity.
		Global.baseActivity = this;

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		m_name = pref.getString("name", "");
		m_uuid = pref.getString("uuid", null);
		// A missing id means a first launch: a random UUID is made and committed, so later
		// launches reuse it.
		if (m_uuid == null) {
			m_uuid = UUID.randomUUID().toString();
			pref.edit().putString("uuid", m_uuid).commit();
		}
		// Loaded before the renderer is made, so the medal flags are set before the GL thread
		// starts.
		Global.loadMedals(pref);
		m_scoreHelper = new ScoreHelper(this);
		m_tracker = GoogleAnalyticsTracker.getInstance();
		m_tracker.startNewSession(getPackageName(), this);

		renderer = new MyRenderer(this);
		glView = new GLSurfaceView(this);
		glView.setRenderer(renderer);
		adView = new AdView(this, AdSize.BANNER, getPackageName());

		FrameLayout root = new FrameLayout(this);
		root.addView(glView);
		// Added after the GL view, so the banner is drawn on top of it, anchored at the bottom
		// centre.
		root.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
		// Music resumes only when the volume flag is 1; onPause stops it whatever the flag is.
		if (Global.m_vol == 1) Global.myBgm.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
		Global.myBgm.stop();
	}

	/**
	 * Asks for a rating unless the player chose never to be asked again.
	 */
	public void showRateDialog() {
		// Posted to the UI thread so that a scene can call this from the GL thread; the never-show
		// preference is read again on each call.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(BaseActivity.this);
				if (pref.getBoolean("rateNeverShow", false)) return;
				new RateFragmentDialog().show(getSupportFragmentManager(), "rate");
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scene is read once into a local because the GL thread may replace m_Scene. Example:
		// a tap at pixel (240, 400) on a 480 x 800 view reaches the scene as (0, 0).
		GLScene scene = MyRenderer.m_Scene;
		if (scene != null) {
			scene.touch(event, MyRenderer.toGLX(event.getX()), MyRenderer.toGLY(event.getY()));
		}
		// Every touch is consumed, even with no scene, so moves and releases keep arriving.
		return true;
	}

	/**
	 * A scene's key() returning false means it used the key; true hands it on to the activity.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		GLScene scene = MyRenderer.m_Scene;
		if (scene != null && !scene.key(event)) return true;
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.v(TAG, "onActivityResult " + requestCode + " " + resultCode);
		if (requestCode == REQUEST_NAME) {
			// A cancel, or a result without data, keeps the old name and posts nothing.
			if (resultCode != RESULT_OK || data == null) return;
			m_name = data.getStringExtra("name");
			PreferenceManager.getDefaultSharedPreferences(this).edit().putString("name", m_name).commit();
			HttpRanking.postResultInBackground(m_name, GameScore.score, m_uuid, Global.m_game_id);
		} else if (requestCode == REQUEST_RANKING) {
			// Any return from the ranking screen clears the busy flag, whatever its result code.
			GLSCeneTopMenu.ranking_busy_flag = false;
		}
	}
}
