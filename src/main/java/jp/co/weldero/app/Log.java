/*
 * Thin wrappers that pass the tag and message unchanged to the matching android.util.Log level, so
 * framework code logs through one class.
 */
package jp.co.weldero.app;

/**
 * The framework's log: each level hands on to android.util.Log.
 */
public class Log {
	public static void v(String tag, String msg) {
		android.util.Log.v(tag, msg);
	}

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	public static void w(String tag, String msg) {
		android.util.Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
