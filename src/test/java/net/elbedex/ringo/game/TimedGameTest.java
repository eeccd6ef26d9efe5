/*
 * Plays the timed apple game: a tap on the first apple is judged but scores nothing, a tap on the
 * second apple once it reports its score flag scores 1, and after time-up the medal scene leads to
 * the results with medal 0 set and 1 as the best score.
 */
package net.elbedex.ringo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.score.GameScore;

import net.elbedex.ringo.AppTest;
import net.elbedex.ringo.effect.EIchigo;

import org.junit.Test;

public class TimedGameTest extends AppTest {

	@Test
	public void onlyRipeApplesScoreAndTheGameEndsThroughItsMedalToTheResults() {
		launchToMenu();
		phone.tap(163, 550);
		// the first play shows the help page; its back button starts the game
		phone.tap(110, 70);
		Ringo game = (Ringo) Global.game;
		// Held before the tap so judgeflg is read from the apple that was tapped.
		EIchigo growing = game.eIchigo[0];
		phone.tap(px(game.point[0].x), py(game.point[0].y));
		assertTrue(growing.judgeflg);
		assertEquals(0, GameScore.score);

		// the next point is the 100th apple, which earns medal 1
		Ringo.totalIchigoCount = 99;
		while (!game.eIchigo[1].ReturnScoreFlg()) {
			phone.waitMs(16);
		}
		phone.tap(px(game.point[1].x), py(game.point[1].y));
		assertEquals(1, GameScore.score);

		// the golden apple comes every second second in the last five
		while (game.state != Ringo.State.TIMEUP) {
			phone.waitMs(16);
		}
		assertEquals(2, game.mod);
		phone.waitMs(4000);
		phone.tap(53, 226);
		assertScenes("SPLASH_SCENE", "TOPMENU_SCENE", "PLAY_SCENE", "MEDAL_GET_SCENE", "RESULT_SCENE");
		assertTrue(Global.medals[0]);
		assertEquals(1, BaseActivity.m_scoreHelper.quary_score1ST());
	}
}
