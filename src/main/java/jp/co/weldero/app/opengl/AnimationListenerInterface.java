/*
 * Implemented by a target's owner to learn where a running animation is in its passes.
 */
package jp.co.weldero.app.opengl;

/**
 * What a GLAnimationTarget tells its owner when it starts, repeats and ends a pass.
 */
public interface AnimationListenerInterface {
	public void onAnimationStart();

	public void onAnimationRepeat();

	public void onAnimationEnd();
}
