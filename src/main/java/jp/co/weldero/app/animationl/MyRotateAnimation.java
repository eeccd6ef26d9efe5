/*
 * Stores both ends and dRotate = to - from, the change passed as c to Transitions.transition; a
 * turn from 90 to 0 gives dRotate -90.
 */
package jp.co.weldero.app.animationl;

/**
 * A turn from one angle to another, in degrees, over d seconds. The pivot is not used: targets
 * turn about their own origin.
 */
public class MyRotateAnimation {
	public float d;
	public float from;
	public float to;
	public float dRotate;
	public Transitions transitions;

	public MyRotateAnimation(float d, float from, float to, float pivotX, float pivotY, Transitions.Transition t) {
		this.d = d;
		this.from = from;
		this.to = to;
		dRotate = to - from;
		transitions = new Transitions(t);
	}
}
