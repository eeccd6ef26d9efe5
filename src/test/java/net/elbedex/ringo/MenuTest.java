/*
 * Walks the top menu's buttons and checks the scenes they open, the volume toggle, the store
 * intent and the tweet address. A second test checks that BACK, arriving just after the info scene
 * change, returns to the menu.
 */
package net.elbedex.ringo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.util.Collections;

import jp.co.weldero.app.Global;
import jp.co.weldero.app.glscene.GLSCeneTopMenu;
import jp.co.weldero.app.state.EventData;
import jp.co.weldero.app.state.MainProc;

import org.junit.Test;

public class MenuTest extends AppTest {

	@Test
	public void menuButtonsReachTheirScreensAndBackLeaves() throws Exception {
		launchToMenu();
		phone.tap(110, 70);
		// The first tap turns the volume to 0 and the second back to 1.
		assertEquals(0, Global.m_vol);
		phone.tap(110, 70);
		assertEquals(1, Global.m_vol);
		// help: the first page's tap shows the second, whose back button returns
		phone.tap(250, 70);
		phone.frame();
		phone.tap(320, 480);
		phone.tap(110, 70);
		phone.tap(390, 70);
		phone.frame();
		phone.key("BACK");
		phone.tap(319, 788);
		phone.tap(530, 70);
		// The tweet text is Global.t_hiscore formatted with the best score, 0 since nothing was
		// played, and form-encoded as TweetROUNDActivity sends it.
		assertTrue(webViewUrl().endsWith(URLEncoder.encode(String.format(Global.t_hiscore, 0), "UTF-8")));
		phone.key("BACK");
		// One BACK leaves the tweet page and the next leaves the app.
		phone.key("BACK");
		assertScenes("SPLASH_SCENE", "TOPMENU_SCENE", "HELP_SCENE", "TOPMENU_SCENE", "INFO_SCENE", "TOPMENU_SCENE");
		assertEquals(Collections.singletonList("intent android.intent.action.VIEW market://search?q=net.elbedex"),
				seen("intent "));
		// Finishing the activity is the last thing reported.
		assertEquals("finish RingoActivity", phone.lines().get(phone.lines().size() - 1));
	}

	@Test
	public void backBeforeTheInfoAtlasArrivesKeepsTheMenusAtlas() {
		launchToMenu();
		GLSCeneTopMenu.useHelp = false;
		// the info button's scene change has come, its atlas not yet
		MainProc.post1(EventData.Event.EV_InfoButton);
		phone.frame();
		// BACK arrives in this window and must return to the top menu with its atlas still
		// drawable; the after-test check catches a draw from a missing atlas.
		phone.key("BACK");
		phone.waitMs(100);
		assertScenes("SPLASH_SCENE", "TOPMENU_SCENE", "INFO_SCENE", "TOPMENU_SCENE");
	}
}
