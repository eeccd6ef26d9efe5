/*
 * Checks the launch sequence line by line, and that a second launch after BACK still reaches play.
 */
package net.elbedex.ringo;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import jp.co.weldero.app.Global;

import net.elbedex.ringo.game.Ringo;

import org.junit.Test;

public class LaunchTest extends AppTest {

	@Test
	public void launchShowsSplashThenRateDialogOnceThenTopMenu() {
		launch().waitMs(2000);
		List<String> expected = new ArrayList<String>();
		expected.add("activity RingoActivity");
		expected.add("scene SPLASH_SCENE");
		expected.add("scene TOPMENU_SCENE");
		expected.add("dialog 評価お願いします！");
		List<String> lines = new ArrayList<String>(phone.lines());
		// SoundPool warnings are ignored; every other line must match exactly, so a second dialog
		// or an extra scene fails.
		lines.removeIf(l -> l.startsWith("error W/SoundPool"));
		assertEquals(expected, lines);
	}

	@Test
	public void aGameStartsAgainAfterBackingOutAndLaunchingOnceMore() {
		// BACK on the top menu leaves the app; the second launch then fills Global again through
		// RingoActivity.
		launchToMenu().key("BACK");
		launchToMenu().tap(163, 550);
		phone.tap(110, 70);
		phone.waitMs(100);
		// Global.game is the Ringo instance made by the latest launch.
		assertEquals(Ringo.State.PLAY, ((Ringo) Global.game).state);
	}
}
