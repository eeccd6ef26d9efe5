/*
 * Plays the endless mode to check its level threshold, the result's cleared count, the level and
 * count saved to default SharedPreferences, the level tweet, and that a new play counts from zero
 * again.
 */
package net.elbedex.ringo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.net.URLEncoder;

import jp.co.weldero.app.Global;
import jp.co.weldero.app.glscene.GLSCeneResult2;
import jp.co.weldero.app.score.GameLevel;

import net.elbedex.ringo.AppTest;

import org.junit.Test;

public class EndlessTest extends AppTest {

	@Test
	public void levelsUpAtTheThresholdAndTheResultCountsTheClearedOnes() throws Exception {
		launchToMenu();
		phone.tap(163, 666);
		phone.tap(110, 70);
		Ichigo2 game = (Ichigo2) Global.game2;
		// From 19, one more point makes 20, the threshold these assertions expect: after a frame
		// the level is 1 and the score restarts at 0.
		GameLevel.score = 19;
		game.addScore();
		phone.frame();
		assertEquals(1, GameLevel.level);
		assertEquals(0, GameLevel.score);
		for (int i = 0; i < 5; i++) {
			game.addScore();
		}
		phone.key("BACK");
		// The 20 points of level 0 plus the 5 scored after the level-up.
		assertEquals(20 + 5, GLSCeneResult2.totalCount);
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(phone.front());
		assertEquals(1, pref.getInt("Ichigo2_level", 0));
		assertEquals(5, pref.getInt("Ichigo2_count", 0));

		phone.tap(319, 518);
		String tweet = String.format(Global.t_level, Global.level_str[1], 25);
		assertTrue(webViewUrl().endsWith(URLEncoder.encode(tweet, "UTF-8")));
		phone.key("BACK");
		phone.tap(319, 621);
		assertScenes("SPLASH_SCENE", "TOPMENU_SCENE", "PLAY_SCENE2", "RESULT_SCENE2", "TOPMENU_SCENE");

		// the next play's result counts that play alone
		phone.tap(163, 666);
		phone.waitMs(100);
		game.addScore();
		phone.key("BACK");
		assertEquals(1, GLSCeneResult2.count);
	}
}
