package jp.co.weldero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import jp.co.weldero.app.common.R;
import jp.co.weldero.app.form.EnterNameActivity;
import jp.co.weldero.app.ranking.RankingActivity;
import jp.co.weldero.app.tweet.TweetROUNDActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private EnterNameActivity enterName() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), EnterNameActivity.class);
		i.putExtra("name", "old");
		return Robolectric.buildActivity(EnterNameActivity.class, i).setup().get();
	}

	@Test
	public void enterNameOkReturnsTypedName() {
		EnterNameActivity a = enterName();
		EditText edit = (EditText) a.findViewById(R.id.editText1);
		assertEquals("old", edit.getText().toString());
		edit.setText("Hanako");
		a.findViewById(R.id.button1).performClick();
		ShadowActivity s = Shadows.shadowOf(a);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, s.getResultCode());
		assertEquals("Hanako", s.getResultIntent().getStringExtra("name"));
	}

	@Test
	public void enterNameCancelReturnsCanceled() {
		EnterNameActivity a = enterName();
		a.findViewById(R.id.button2).performClick();
		ShadowActivity s = Shadows.shadowOf(a);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, s.getResultCode());
		assertNull(s.getResultIntent());
	}

	private static String firstRow(ListView list) {
		assertEquals(1, list.getAdapter().getCount());
		return (String) list.getAdapter().getItem(0);
	}

	@Test
	public void rankingSwitchesListsAndMenuCloses() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), RankingActivity.class);
		i.putExtra("total", new String[] { " 1  :  30  total " });
		i.putExtra("daily", new String[] { " 1  :  20  daily " });
		i.putExtra("private", new String[] { " 1  :  10  mine " });
		RankingActivity a = Robolectric.buildActivity(RankingActivity.class, i).setup().get();
		ListView list = (ListView) a.findViewById(R.id.listView1);
		assertEquals(" 1  :  30  total ", firstRow(list));
		a.findViewById(R.id.imageButton2).performClick();
		assertEquals(" 1  :  20  daily ", firstRow(list));
		a.findViewById(R.id.imageButton3).performClick();
		assertEquals(" 1  :  10  mine ", firstRow(list));
		a.findViewById(R.id.imageButton1).performClick();
		assertEquals(" 1  :  30  total ", firstRow(list));
		a.findViewById(R.id.imageButton4).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void tweetLoadsEncodedMessage() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TweetROUNDActivity.class);
		i.putExtra("message", "My score 12 & more");
		TweetROUNDActivity a = Robolectric.buildActivity(TweetROUNDActivity.class, i).setup().get();
		WebView web = (WebView) a.findViewById(R.id.webView1);
		assertEquals("https://twitter.com/intent/tweet?text=My+score+12+%26+more",
				Shadows.shadowOf(web).getLastLoadedUrl());
	}
}
