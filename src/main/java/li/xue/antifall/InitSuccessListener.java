/*
 * Runs on the main thread with the init answer and always clears the loading state before reading
 * the answer.
 */
package li.xue.antifall;

import org.json.JSONObject;

/**
 * Ends init: the loading dialog goes, and the refresh interval of a code 0 answer is kept.
 */
final class InitSuccessListener implements SuccessCallback {

    @Override
    public void onResponse(JSONObject response) {
        Logger.logDebug("init: " + response);
        AntiFallManager.dismissAndHandleError(AntiFallManager.STATE_IDLE);
        if (response.optInt("code", -1) == 0) {
            // For example, {"code":0,"data":30} sets 30; when data is missing, the current value
            // is kept.
            AppConfig.timeoutSeconds = response.optInt("data", AppConfig.timeoutSeconds);
        }
    }
}
