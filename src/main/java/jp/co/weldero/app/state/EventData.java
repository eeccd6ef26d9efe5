/*
 * Events that are posted to MainProc and handed to the current scene's CallBack.
 */
package jp.co.weldero.app.state;

public class EventData {

	public enum Event{
		EV_NON,
		EV_InitEnd,
		EV_InitEnd2,
		EV_StartButton,
		EV_Splash_end,
		EV_PlayStart,
		EV_PlayEnd,
		EV_HelpButton,
		EV_InfoButton,
		EV_SCeneStart,
		EV_ReturnButton,
		EV_MenuButton,
		EV_ResultStart,
		EV_StartButton2,
		EV_MedalButton,
		EV_XXX,
	}

}
