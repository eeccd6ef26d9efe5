/*
 * Checks GameScore from end to end with a recording atlas: the digits it draws for a score and a
 * rest, and that init zeroes the shared score.
 */
package jp.co.weldero.app.score;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.weldero.app.Global;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.texture.TexturePacker;

@RunWith(RobolectricTestRunner.class)
public class GameScoreTest {
	private final List<String> drawn = new ArrayList<String>();
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (p, m, a) -> null);

	@Test
	public void digitsShowScoreAndRest() {
		// Installed before the GameScore is built, since its digit sprites take MyRenderer.tp1
		// when they are created.
		MyRenderer.tp1 = new TexturePacker(0, null, "none") {
			@Override
			public void readPlist(String f) {
			}

			@Override
			public void drawTexturePK(GL10 g, String f, float x, float y, float w, float h, float r, float gr, float b, float al) {
				drawn.add(f);
			}
		};
		// Six score digits instead of the game's four, so the leading zeros show.
		Global.score_degit = 6;
		GameScore s = new GameScore();
		s.init();
		s.add(1200);
		s.add(34);
		assertEquals(1234, GameScore.score);
		// add alone leaves the sprites as they were; update writes 1234 into them.
		s.update();
		s.setRest(7);
		s.draw(gl, 0);
		// The score row left to right, 001234, then the rest row, 07.
		assertEquals(Arrays.asList("0.png", "0.png", "1.png", "2.png", "3.png", "4.png", "0.png", "7.png"), drawn);

		s.init();
		// score is static, so the reset is visible through the class.
		assertEquals(0, GameScore.score);
	}
}
