/*
 * Activity that starts a verification on creation with a fixed app id and a logging listener, and
 * clears the manager's globals and pending verification when it is destroyed.
 */
package com.obnevia.core;

import android.app.Activity;
import android.os.Bundle;

public class IdentifyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IdentifyManager.getInstance().initActivity(this, "douyinfcm");
        IdentifyManager.getInstance().doVerifiedUser(new IdentifyLogListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IdentifyManager.getInstance().exit();
    }
}
