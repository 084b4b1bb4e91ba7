package li.xue.antifall;

final class ErrorResponseListener implements ErrorCallback {

    /**
     * 认证结果回调接口
     */
    final VerifyResultListener listener;

    ErrorResponseListener(VerifyResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        Logger.logError("onErrorResponse: " + error);
        // Every request error becomes a null result. The listener must accept null, as
        // VerifyHandler does by answering it as a failure.
        listener.onVerifyResult(null);
    }

}
