/*
 * Works out a track's value from elapsed time, start, change and duration.
 */
package jp.co.weldero.app.animationl;

/**
 * Easing of an animation track.
 */
public class Transitions {
	public enum Transition {
		EASE_NONE
	}

	/**
	 * EASE_NONE, the only kind, is linear.
	 */
	public Transitions(Transition type) {
	}

	/**
	 * Value at time t of a change from b by c over d: linear, and b + c once t >= d.
	 */
	public float transition(float t, float b, float c, float d) {
		// Checked first, so a d of 0 never divides and yields b + c. Example: b 2, c 4, d 2 and t
		// 0.5 give 2 + 4 * 0.5 / 2 = 3.
		if (t >= d) return b + c;
		return b + c * t / d;
	}
}
