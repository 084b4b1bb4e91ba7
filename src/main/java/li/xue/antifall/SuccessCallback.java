/*
 * HttpRequestQueue posts each parsed answer here through deliverResponse.
 */
package li.xue.antifall;

import org.json.JSONObject;

/**
 * Receives the server's JSON answer on the main thread.
 */
public interface SuccessCallback {
    void onResponse(JSONObject response);
}
