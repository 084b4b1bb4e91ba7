/*
 * Static facade that forwards each call to the IdentifyManager singleton. IdentifyApplication and
 * IdentifyActivity call these steps in the order onCreateApplication, initActivity,
 * doVerifiedUser, exit.
 */
package com.obnevia.api;

import android.content.Context;

import com.obnevia.core.IdentifyManager;

public class BbIdentifySdk {

	public static void onCreateApplication(Context context) {
		IdentifyManager.getInstance().initApplication(context);
	}

	public static void initActivity(Context context, String appId) {
		IdentifyManager.getInstance().initActivity(context, appId);
	}

	public static void doVerifiedUser(IdentifyListener listener) {
		IdentifyManager.getInstance().doVerifiedUser(listener);
	}

	public static void exit() {
		IdentifyManager.getInstance().exit();
	}

	public static void debug() {
		IdentifyManager.getInstance().debug();
	}
	
}
