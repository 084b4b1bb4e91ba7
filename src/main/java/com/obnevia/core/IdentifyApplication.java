/*
 * Application that sets the debug flag before the application-level setup registers lifecycle
 * callbacks and loads configs.
 */
package com.obnevia.core;

import android.app.Application;

import com.obnevia.api.BbIdentifySdk;

public class IdentifyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        IdentifyManager.getInstance().debug();
        BbIdentifySdk.onCreateApplication(this);
    }
}
