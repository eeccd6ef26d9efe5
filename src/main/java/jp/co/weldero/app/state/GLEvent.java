/*
 * Couples an event with an optional payload for the scene callback.
 */
package jp.co.weldero.app.state;

public class GLEvent {
	public EventData.Event event;
	public Object 	o; //object
}
