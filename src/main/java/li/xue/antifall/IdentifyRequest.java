/*
 * Passes every argument to the base request unchanged and adds no behaviour of its own.
 */
package li.xue.antifall;

import org.json.JSONObject;

final class IdentifyRequest extends com.obnevia.bb.http.toolbox.O000O0O0O0O0OOOO00O {

    IdentifyRequest(int method, String url, JSONObject jsonRequest, SuccessCallback listener, ErrorCallback errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }
}
