/*
 * HttpRequestQueue posts each failed request here through the request's deliverError.
 */
package li.xue.antifall;

/**
 * Receives a failed request on the main thread.
 */
public interface ErrorCallback {
    void onErrorResponse(RequestError error);
}
