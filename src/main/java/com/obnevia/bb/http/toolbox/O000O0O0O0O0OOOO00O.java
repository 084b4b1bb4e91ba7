/*
 * Carries one request's method index, URL and JSON body to HttpRequestQueue and routes the outcome
 * back. The queue reads the public fields and the header map to build the call, then invokes
 * deliverResponse or deliverError on the main thread. Subclasses such as InitRequest pass
 * everything through unchanged.
 */
package com.obnevia.bb.http.toolbox;

import java.util.HashMap;
import java.util.Map;

import li.xue.antifall.ErrorCallback;
import li.xue.antifall.RequestError;
import li.xue.antifall.SuccessCallback;

import org.json.JSONObject;

/**
 * A JSON request: method (0 GET, 1 POST, 2 PUT, 3 DELETE), url and body go out, the JSON answer
 * comes back to the success callback, a failure to the error callback.
 */
public class O000O0O0O0O0OOOO00O {
    /**
     * Index into HttpRequestQueue's method table; a value outside 0 to 3 throws there before
     * anything is sent.
     */
    public final int method;
    public final String url;
    public final JSONObject body;
    private final SuccessCallback listener;
    private final ErrorCallback errorListener;

    public O000O0O0O0O0OOOO00O(int method, String url, JSONObject body, SuccessCallback listener, ErrorCallback errorListener) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    // request headers, none by default
    public Map<String, String> O000O0O00OOO0O0OOO0() {
        return new HashMap<>();
    }

    public void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }

    public void deliverError(RequestError error) {
        errorListener.onErrorResponse(error);
    }
}
