/*
 * Checks the result screen and the ranking by driving the app through taps, typing and clicks. Two
 * tests run an HTTP server on RankingServer.PORT, either RankingServer or one that answers every
 * request with 500, and each stops it in finally so the next test can bind the same port; the
 * others run with no server. The last test fills the score table and inspects where the result
 * scene draws.
 */
package net.elbedex.ringo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.common.R;
import jp.co.weldero.app.glscene.GLSCeneResult;
import jp.co.weldero.app.glscene.GLSCeneTopMenu;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.ranking.RankingActivity;
import jp.co.weldero.app.score.GameScore;
import jp.co.weldero.app.state.EventData;
import jp.co.weldero.app.state.MainProc;
import jp.co.weldero.app.state.StateData;

import org.junit.Test;

import phone.RankingServer;

public class ResultsTest extends AppTest {

	/**
	 * Joins every adapter item of listView1 on the front activity, each followed by '|', so rows
	 * "a" and "b" give "a|b|" and an empty adapter gives "".
	 */
	private String rows() {
		ListAdapter list = ((ListView) phone.front().findViewById(R.id.listView1)).getAdapter();
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			s.append(list.getItem(i)).append('|');
		}
		return s.toString();
	}

	/**
	 * Polls at most 200 times, waiting 16 ms each, until the front activity is of the given class;
	 * on timeout it returns quietly, so the caller's next assertion is what fails.
	 */
	private void waitFor(Class<?> activity) {
		for (int i = 0; i < 200 && !activity.isInstance(phone.front()); i++) {
			phone.waitMs(16);
		}
	}

	@Test
	public void resultsTweetAndSendTheScoreWhichTheRankingThenLists() throws Exception {
		RankingServer server = RankingServer.start(RankingServer.PORT);
		try {
			launchToMenu();
			phone.tap(163, 550);
			phone.tap(110, 70);
			phone.waitMs(24000);
			phone.tap(187, 242);
			// The URL must end with the URL-encoded Global.t_score text for a score of 0.
			assertTrue(webViewUrl().endsWith(URLEncoder.encode(String.format(Global.t_score, 0), "UTF-8")));
			phone.key("BACK");

			phone.tap(453, 242);
			phone.type("editText1", "Ann");
			phone.click("button1");
			// Waits up to 200 steps of 16 ms for Global.postFlag; the loop ends either way, and
			// only the stored name is asserted after it.
			for (int i = 0; i < 200 && !Global.postFlag; i++) {
				phone.waitMs(16);
			}
			assertEquals("Ann", BaseActivity.m_name);
			phone.tap(323, 343);
			phone.tap(474, 550);
			waitFor(RankingActivity.class);
			// One row with rank 1, score 0 and the name sent above; after imageButton3 the same
			// score shows with no name.
			assertEquals(" 1  :  0  Ann |", rows());
			phone.click("imageButton2");
			assertEquals(" 1  :  0  Ann |", rows());
			phone.click("imageButton3");
			assertEquals(" 1  :  0   |", rows());
			phone.click("imageButton4");
			assertFalse(GLSCeneTopMenu.ranking_busy_flag);
			assertScenes("SPLASH_SCENE", "TOPMENU_SCENE", "PLAY_SCENE", "RESULT_SCENE", "TOPMENU_SCENE");
		} finally {
			server.stop();
		}
	}

	@Test
	public void aScoreTheServerRefusesIsNotTakenAsSent() throws Exception {
		CountDownLatch answered = new CountDownLatch(1);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", RankingServer.PORT), 0);
		server.createContext("/", ex -> {
			ex.sendResponseHeaders(500, -1);
			ex.close();
			answered.countDown();
		});
		server.start();
		try {
			launchToMenu();
			MainProc.set_state(StateData.State.RESULT_SCENE);
			MainProc.post1(EventData.Event.EV_ResultStart);
			phone.tap(453, 242);
			phone.type("editText1", "Ann");
			phone.click("button1");
			// The latch proves the request arrived within 5 s; the 300 ms of frames after it let
			// the app handle the 500 before postFlag is read.
			assertTrue(answered.await(5, TimeUnit.SECONDS));
			phone.waitMs(300);
			assertFalse(Global.postFlag);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void withNoServerTheRankingStillOpensWithThisDevicesScores() {
		launchToMenu();
		phone.tap(474, 550);
		waitFor(RankingActivity.class);
		phone.click("imageButton3");
		assertEquals("No Data|", rows());
	}

	@Test
	public void aResultKeepsTheHundredBestScoresAndShowsItsPhrase() {
		launchToMenu();
		for (int i = 1; i <= 100; i++) {
			BaseActivity.m_scoreHelper.insert_score(i);
		}
		GameScore.score = 50;
		MainProc.set_state(StateData.State.RESULT_SCENE);
		MainProc.post1(EventData.Event.EV_ResultStart);
		// With 50 added there are 101 scores, cut back to 100: score 1 goes, so index 99 is rank
		// 100 with score 2, and the best stays 100.
		assertEquals(100, BaseActivity.m_scoreHelper.quary_score());
		assertEquals(" 100  :  2   ", BaseActivity.m_scoreHelper.m_result_array[99]);
		assertEquals(100, BaseActivity.m_scoreHelper.quary_score1ST());

		List<String> places = new ArrayList<String>();
		MyRenderer.m_Scene.draw((GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(p, m, a) -> {
					if (m.getName().equals("glTranslatef")) places.add(a[0] + "," + a[1]);
					return null;
				}), 0);
		int[] h = GLSCeneResult.HIT;
		// The expected position comes from a fixed object built with GLSCeneResult.HIT's five
		// values; some glTranslatef call must have used exactly its mInitX and mInitY.
		GLFixObj phrase = GLHelper.CreateMyFixObjINT2(null, "", h[0], h[1], h[2], h[3], h[4]);
		assertTrue(places.contains(phrase.mInitX + "," + phrase.mInitY));
	}
}
