/*
 * Runs the delayed messages AntiFallManager posts: a refresh call, a success report, or the OAID
 * wait loop.
 */
package li.xue.antifall;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case AntiFallManager.MSG_INIT: {
                // identify schedules MSG_INIT again, so this case repeats every
                // AppConfig.timeoutSeconds with a null listener.
                AntiFallManager.identify(AntiFallManager.context, null);
            }
            break;
            case AntiFallManager.MSG_VERIFY: {
                // Reports a successful result through VerifyHelper to the listener stored in
                // AntiFallManager.
                VerifyHelper.notifyResult(AntiFallManager.context, AntiFallManager.listener, true, "");
            }
            break;
            case AntiFallManager.MSG_WAIT_OAID: {
                // Each poll waits 100 ms; once OAID is ready or after 50 polls, about 5 s,
                // initRemote runs anyway.
                if(!AppConfig.oaidReady && AntiFallManager.oaidRetryCount < AntiFallManager.MAX_OAID_RETRY) {
                    Logger.logDebug("wait for oaid callback..");
                    AntiFallManager.oaidRetryCount++;
                    AntiFallManager.handler.sendEmptyMessageDelayed(AntiFallManager.MSG_WAIT_OAID, AntiFallManager.WAIT_INTERVAL_MS);
                } else {
                    AntiFallManager.initRemote();
                }
            }
            break;
        }
    }
}
