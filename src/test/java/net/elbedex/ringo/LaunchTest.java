package net.elbedex.ringo;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchShowsSplashThenRateDialogOnceThenTopMenu() {
		Phone phone = new Phone(RingoActivity.class, line -> { }, false, false);
		phone.waitMs(4000);
		List<String> expected = new ArrayList<String>();
		expected.add("activity RingoActivity");
		expected.add("scene SPLASH_SCENE");
		expected.add("scene TOPMENU_SCENE");
		expected.add("dialog 評価お願いします！");
		assertEquals(expected, phone.lines().stream().filter(l -> !l.startsWith("error W/SoundPool")).toList());
	}
}
