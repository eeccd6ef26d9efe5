/*
 * Checks medal bookkeeping: a medal is recorded once, in the pending queue and in preferences.
 * Medals earned during play are shown on the way out, whether the player backs out or the time
 * runs out.
 */
package net.elbedex.ringo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.glscene.GLSCeneMedalGet;
import jp.co.weldero.app.score.GameScore;

import org.junit.Test;

public class MedalsTest extends AppTest {

	@Test
	public void aMedalIsGivenOnceAndTheMedalSceneShowsIt() {
		launchToMenu();
		Global.getMedal(4);
		// The repeat adds nothing, so the queue keeps one entry.
		Global.getMedal(4);
		assertEquals(1, GLSCeneMedalGet.medal.size());
		// Stored as the boolean preference medal4.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(phone.front()).getBoolean("medal4", false));
		phone.tap(474, 666);
		phone.tap(319, 280);
		phone.frame();
		phone.key("BACK");
		assertScenes("SPLASH_SCENE", "TOPMENU_SCENE", "MEDAL_SCENE", "TOPMENU_SCENE");
	}

	@Test
	public void aMedalEarnedInPlayShowsWhenBackLeavesAndBackAfterTimeUpStillSavesTheScore() {
		launchToMenu();
		phone.tap(163, 550);
		phone.tap(110, 70);
		phone.waitMs(100);
		Global.getMedal(4);
		phone.key("BACK");
		// BACK during play shows the pending medal, which empties the queue.
		assertTrue(GLSCeneMedalGet.medal.empty());
		phone.tap(53, 226);

		phone.tap(163, 550);
		phone.waitMs(100);
		Global.getMedal(5);
		// Set directly, so the saved best is a known 7.
		GameScore.score = 7;
		// the time is up
		Global.game.end();
		phone.frame();
		phone.key("BACK");
		// quary_score1ST gives the stored top score, so this shows that BACK after the time ran
		// out kept the 7.
		assertEquals(7, BaseActivity.m_scoreHelper.quary_score1ST());
		assertScenes("SPLASH_SCENE", "TOPMENU_SCENE", "PLAY_SCENE", "MEDAL_GET_SCENE", "TOPMENU_SCENE",
				"PLAY_SCENE", "MEDAL_GET_SCENE", "RESULT_SCENE");
	}
}
