/*
 * Checks that the name form's cancel button closes it without handing a name back, even when the
 * form was opened with an existing name.
 */
package jp.co.weldero.app.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import jp.co.weldero.app.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EnterNameActivityTest {

	@Test
	public void enterNameCancelReturnsNoName() {
		// Launched with an old name, so the test shows that cancel does not return it.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), EnterNameActivity.class);
		i.putExtra("name", "old");
		EnterNameActivity a = Robolectric.buildActivity(EnterNameActivity.class, i).setup().get();
		// button2 is the button this test presses as cancel.
		a.findViewById(R.id.button2).performClick();
		ShadowActivity s = Shadows.shadowOf(a);
		assertTrue(a.isFinishing());
		// RESULT_CANCELED with no result intent is how the caller learns that no name was chosen.
		assertEquals(Activity.RESULT_CANCELED, s.getResultCode());
		assertNull(s.getResultIntent());
	}
}
