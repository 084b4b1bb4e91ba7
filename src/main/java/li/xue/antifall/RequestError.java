/*
 * HttpRequestQueue builds these with the cause's toString as the message and keeps the cause.
 */
package li.xue.antifall;

/**
 * Why a request failed: no connection, an HTTP error status or an answer that is not JSON.
 */
public class RequestError extends Exception {
    public RequestError(String message, Throwable cause) {
        super(message, cause);
    }
}
