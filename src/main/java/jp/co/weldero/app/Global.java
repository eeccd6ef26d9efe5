/*
 * Holds the static state that the activity, renderer and scenes share: set-up values a game
 * assigns before BaseActivity.onCreate, the sound objects and the medal flags. loadMedals reads
 * the medals once in onCreate, and getMedal writes them one at a time, saving each under a key
 * from "medal0" to "medal11".
 */
package jp.co.weldero.app;

import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.Random;

import jp.co.weldero.app.game.Game;
import jp.co.weldero.app.glscene.GLSCeneMedalGet;
import jp.co.weldero.app.opengl.GLBase;
import jp.co.weldero.app.sound.MyBgm;
import jp.co.weldero.app.sound.MySe;

/**
 * The values a game sets for the framework at its start, and the state the scenes share.
 */
public class Global {
	public enum GameBland {
		ROUND, KOBATO
	}

	public static BaseActivity baseActivity;
	public static Game game;
	public static Game game2;
	public static GameBland gameBland = GameBland.ROUND;
	/**
	 * Sent with posted scores by BaseActivity.onActivityResult.
	 */
	public static int m_game_id;
	public static boolean use_asc_score = false;

	// rate dialog: its layout and its three buttons
	public static int dialog;
	public static int rateButtonId;
	public static int neverButtonId;
	public static int cancelButtonId;
	public static Uri uri_market;
	public static Uri uri_osusume;

	// textures: atlases as drawable resources, frame names in them
	public static int resid_tp1;
	public static int resid_tp2;
	public static int resid_help;
	public static int resid_info;
	public static int numberOfHelp = 1;
	public static String tx_bg;
	public static String txlogo;
	public static String tx_title_logo;
	public static String tx_title_eff;
	public static GLBase bk;
	public static String[] hitokoto_a;
	public static int hitokoto_div;
	public static int score_degit = 6;

	// texts: format strings and the rank names of the levels
	public static String t_hiscore;
	public static String t_score;
	public static String t_level;
	public static String[] level_str;

	public static boolean useMedal;
	public static boolean useEndless;
	public static boolean useOsusume;
	public static View osusume;
	public static boolean osusume_loaded = false;

	public static MySe mySe;
	public static MyBgm myBgm;
	/**
	 * A value of 1 lets BaseActivity.onResume start the music; any other value keeps it silent.
	 */
	public static int m_vol = 1;
	public static boolean postFlag = false;
	public static Random rand = new Random();
	/**
	 * One flag per medal. getMedal and loadMedals index it 0..11, so a higher index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static boolean[] medals = new boolean[12];

	/**
	 * Gives medal i the first time only: marks it, saves it and queues it for GLSCeneMedalGet.
	 */
	public static void getMedal(int i) {
		// A medal already held returns here, so each medal is saved and queued only once.
		if (medals[i]) return;
		medals[i] = true;
		// Needs baseActivity, which BaseActivity.onCreate sets before anything else.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(baseActivity);
		pref.edit().putBoolean("medal" + i, true).commit();
		GLSCeneMedalGet.medal.push(i);
	}

	/**
	 * Reads the medals saved by getMedal.
	 */
	public static void loadMedals(SharedPreferences pref) {
		for (int i = 0; i < medals.length; i++) {
			// A key that was never saved reads as false, so a fresh install starts with no medals.
			medals[i] = pref.getBoolean("medal" + i, false);
		}
	}
}
