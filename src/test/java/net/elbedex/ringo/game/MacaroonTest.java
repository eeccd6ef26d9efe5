/*
 * Plays the macaroon game with a fresh Macaroon set as Global.game, squeezing cream to chosen
 * widths to check each grade's points, then checks that fifteen macaroons lead to the result scene
 * with the score unchanged.
 */
package net.elbedex.ringo.game;

import static org.junit.Assert.assertEquals;

import jp.co.weldero.app.Global;
import jp.co.weldero.app.score.GameScore;

import net.elbedex.ringo.AppTest;

import org.junit.Test;

public class MacaroonTest extends AppTest {
	private Macaroon game;

	/** Holds the cream until it is at least width wide, releases it and returns its width. */
	private float squeeze(float width) {
		while (game.state != Macaroon.State.CREAM) {
			phone.waitMs(16);
		}
		phone.down(320, 700);
		// For a target width of 0 this loop never runs and the press is released at once, which
		// the test uses to get a BAD grade.
		while (game.eCream.getCreamWidth() < width) {
			phone.frame();
		}
		float w = game.eCream.getCreamWidth();
		phone.up(320, 700);
		phone.frame();
		return w;
	}

	@Test
	public void creamGradesReachTheScoreAndFifteenMacaroonsEndTheGame() {
		launchToMenu();
		game = new Macaroon();
		game.init();
		Global.game = game;
		phone.tap(163, 550);

		squeeze(0);
		assertEquals(Macaroon.Cream.BAD, game.cream);
		assertEquals(0, GameScore.score);
		float w = squeeze(0.8f);
		assertEquals(Macaroon.Cream.GOOD, game.cream);
		// At w = 0.8 this is (int) (1000 * 0.3) = 300.
		int score = (int) (1000 * (w - 0.5));
		assertEquals(score, GameScore.score);
		w = squeeze(0.97f);
		assertEquals(Macaroon.Cream.PERFECT, game.cream);
		// Below 1.0, w = 0.97 adds 10000 * 0.97 - 9000 = 700; at 1.02 the other branch would give
		// -10200 + 11000 = 800.
		score += w < 1.0 ? (int) (10000 * w - 9000) : (int) (-10000 * w + 11000);
		assertEquals(score, GameScore.score);

		for (int i = 3; i < 15; i++) {
			squeeze(0);
		}
		phone.waitMs(1500);
		assertScenes("SPLASH_SCENE", "TOPMENU_SCENE", "PLAY_SCENE", "RESULT_SCENE");
		assertEquals(score, GameScore.score);
	}
}
