/*
 * Keeps both ends and the changes dScaleX = toX - fromX and dScaleY = toY - fromY, ready as c for
 * Transitions.transition; scaling x from 1 to 2 with y fixed gives 1 and 0.
 */
package jp.co.weldero.app.animationl;

/**
 * A scale from (fromX, fromY) to (toX, toY) over d seconds.
 */
public class MyScaleAnimation {
	public float d;
	public float fromX;
	public float toX;
	public float fromY;
	public float toY;
	public float dScaleX;
	public float dScaleY;
	public Transitions transitions;

	public MyScaleAnimation(float d, float fromX, float toX, float fromY, float toY, Transitions.Transition t) {
		this.d = d;
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		dScaleX = toX - fromX;
		dScaleY = toY - fromY;
		transitions = new Transitions(t);
	}
}
