package li.xue.antifall;

import android.util.Log;

public class Logger {

	private static final String TAG = "BbIdentifyLog";

	/**
	 * log debug message
	 */
	public static void logDebug(String conent) {
		// Both levels stay silent unless AppConfig.debug is set, and that includes errors.
		if (AppConfig.debug) {
			Log.d(TAG, conent);
		}
	}

	/**
	 * log error message
	 */
	public static void logError(String conent) {
		if (AppConfig.debug) {
			Log.e(TAG, conent);
		}
	}
}
