package net.elbedex.ringo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import jp.co.weldero.app.Global;
import jp.co.weldero.app.glscene.GLSCeneMedalGet;

import org.junit.Test;

public class MedalsTest extends AppTest {

	@Test
	public void aMedalIsGivenOnceAndTheMedalSceneShowsIt() {
		launchToMenu();
		Global.getMedal(4);
		Global.getMedal(4);
		assertEquals(1, GLSCeneMedalGet.medal.size());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(phone.front()).getBoolean("medal4", false));
		phone.tap(474, 666);
		phone.tap(319, 280);
		phone.frame();
		phone.key("BACK");
		assertScenes("SPLASH_SCENE", "TOPMENU_SCENE", "MEDAL_SCENE", "TOPMENU_SCENE");
	}
}
