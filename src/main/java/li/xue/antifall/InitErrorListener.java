/*
 * On a failed init, logs the error and reports the error state; the refresh interval keeps its
 * current value.
 */
package li.xue.antifall;

final class InitErrorListener implements ErrorCallback {

    @Override
    public void onErrorResponse(RequestError error) {
        Logger.logError("init failed: " + error);
        AntiFallManager.dismissAndHandleError(AntiFallManager.STATE_ERROR);
    }
}
