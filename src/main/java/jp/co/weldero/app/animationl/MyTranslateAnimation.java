/*
 * Keeps both ends and the changes dTranslateX = toX - fromX and dTranslateY = toY - fromY, ready
 * as c for Transitions.transition; a move from (0, 1) to (0.5, 0) gives 0.5 and -1.
 */
package jp.co.weldero.app.animationl;

/**
 * A move from (fromX, fromY) to (toX, toY) over d seconds.
 */
public class MyTranslateAnimation {
	public float d;
	public float fromX;
	public float toX;
	public float fromY;
	public float toY;
	public float dTranslateX;
	public float dTranslateY;
	public Transitions transitions;

	public MyTranslateAnimation(float d, float fromX, float toX, float fromY, float toY, Transitions.Transition t) {
		this.d = d;
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		dTranslateX = toX - fromX;
		dTranslateY = toY - fromY;
		transitions = new Transitions(t);
	}
}
