/*
 * Writes debug and error lines under one fixed tag, only when AppConfig.debug is set.
 */
package li.xue.antifall;

import android.util.Log;

public class Logger {

	private static final String TAG = "BbIdentifyLog";

	/**
	 * log debug message
	 */
	public static void logDebug(String content) {
		if (AppConfig.debug) {
			Log.d(TAG, content);
		}
	}

	/**
	 * log error message
	 */
	public static void logError(String content) {
		if (AppConfig.debug) {
			Log.e(TAG, content);
		}
	}
}
