/*
 * When a refresh request fails, logs the error and hands AntiFallManager the error state.
 */
package li.xue.antifall;

final class IdentifyErrorListener implements ErrorCallback {

    @Override
    public void onErrorResponse(RequestError error) {
        Logger.logError("refresh failed: " + error);
        AntiFallManager.dismissAndHandleError(AntiFallManager.STATE_ERROR);
    }
}
