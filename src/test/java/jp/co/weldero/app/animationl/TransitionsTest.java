/*
 * Checks the linear EASE_NONE curve, which is called with the elapsed time, start value, change
 * and duration.
 */
package jp.co.weldero.app.animationl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TransitionsTest {
	private final Transitions tr = new Transitions(Transitions.Transition.EASE_NONE);

	@Test
	public void linearBeforeTheEnd() {
		// 1 + 2 x 0.5 / 1 = 2.
		assertEquals(2.0f, tr.transition(0.5f, 1, 2, 1), 1e-6f);
	}

	@Test
	public void clampsAtBPlusCFromD() {
		assertEquals(3.0f, tr.transition(1.0f, 1, 2, 1), 1e-6f);
		assertEquals(3.0f, tr.transition(5.0f, 1, 2, 1), 1e-6f);
		// Zero duration also yields the end value instead of dividing by zero.
		assertEquals(3.0f, tr.transition(0.0f, 1, 2, 0), 1e-6f);
	}
}
