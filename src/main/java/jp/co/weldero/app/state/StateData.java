/*
 * Scene states; MainProc maps each to a registered GLScene and tracks the current one.
 */
package jp.co.weldero.app.state;

public class StateData {

	public enum State{
		NON_SCENE,
		SPLASH_SCENE,
		TOPMENU_SCENE,
		PLAY_SCENE,
		PLAY_SCENE2,
		RESULT_SCENE,
		RESULT_SCENE2,
		INFO_SCENE,
		HELP_SCENE,
		DRAW_TEST_SCENE,
		CHAMPAGNE_EFFECT_TEST,
		CHAMPAGNE_EFFECT_TEST2,
		MEDAL_SCENE,
		MEDAL_GET_SCENE,
		XXX_SCENE,
	}

}
