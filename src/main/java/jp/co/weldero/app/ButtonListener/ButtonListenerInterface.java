/*
 * GLButton.touch calls these while it handles the touch events it is given.
 */
package jp.co.weldero.app.ButtonListener;

/**
 * What a GLButton tells its owner: a press, a move while pressed and a release inside.
 */
public interface ButtonListenerInterface {
	public void DownButton();

	public void UpButton();

	public void MoveButton();
}
