/*
 * Checks the three rate-dialog buttons: rate opens the store page for this package, cancel only
 * closes the dialog, and never stops the dialog from appearing at later launches.
 */
package net.elbedex.ringo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.preference.PreferenceManager;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RateDialogTest extends AppTest {

	@Test
	public void rateOpensTheMarket() {
		launch().click("rate");
		// The button dismisses the dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Collections.singletonList("intent android.intent.action.VIEW market://details?id=net.elbedex.ringo"),
				seen("intent "));
	}

	@Test
	public void cancelAsksAgainAtTheNextLaunchButNeverDoesNot() {
		launch().click("cancel");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Cancel leaves the rateNeverShow preference false, so the next launch asks again.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(phone.front()).getBoolean("rateNeverShow", false));
		launch().click("never");
		// seen reads only the latest Phone's lines, so this counts the second launch's dialog
		// alone.
		assertEquals(1, seen("dialog ").size());
		launch();
		// After never, the third launch shows no dialog.
		assertEquals(0, seen("dialog ").size());
		// Neither cancel nor never opens the store.
		assertEquals(0, seen("intent ").size());
	}
}
