/*
 * Holds a fade's start and its change, dAlpha = toAlpha - fromAlpha, ready as c for
 * Transitions.transition; a fade from 1 to 0 gives dAlpha -1.
 */
package jp.co.weldero.app.animationl;

/**
 * A fade from fromAlpha to toAlpha over d seconds.
 */
public class MyAlphaAnimation {
	public float d;
	public float fromAlpha;
	public float dAlpha;
	public Transitions transitions;

	public MyAlphaAnimation(float d, float fromAlpha, float toAlpha, Transitions.Transition t) {
		this.d = d;
		this.fromAlpha = fromAlpha;
		dAlpha = toAlpha - fromAlpha;
		transitions = new Transitions(t);
	}
}
