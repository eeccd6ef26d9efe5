/*
 * Only holds the four tracks. Each setter stores its track unchanged, and a track that is never
 * set stays null, so any code reading the set must check each one.
 */
package jp.co.weldero.app.animationl;

/**
 * The four tracks a GLAnimationTarget plays together.
 */
public class MyAnimationSet {
	public MyTranslateAnimation translateAnimation;
	public MyRotateAnimation rotateAnimation;
	public MyScaleAnimation scaleAnimation;
	public MyAlphaAnimation alphaAnimation;

	public void setTranslateAnimation(MyTranslateAnimation a) {
		translateAnimation = a;
	}

	public void setRotateAnimation(MyRotateAnimation a) {
		rotateAnimation = a;
	}

	public void setScaleAnimation(MyScaleAnimation a) {
		scaleAnimation = a;
	}

	public void setAlphaAnimation(MyAlphaAnimation a) {
		alphaAnimation = a;
	}
}
