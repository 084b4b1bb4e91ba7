/*
 * A JSON request that adds a platform name and API version header; AntiFallManager.verify sends
 * its verify call with it.
 */
package li.xue.antifall;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class HeaderJsonRequest extends com.obnevia.bb.http.toolbox.O000O0O0O0O0OOOO00O {

    HeaderJsonRequest(int method, String url, JSONObject jsonRequest, SuccessCallback listener, ErrorCallback errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    // request headers
    @Override
    public Map<String, String> O000O0O00OOO0O0OOO0() {
        // A new map is built on each call, so every request gets the same two headers.
        Map<String, String> headersMap = new HashMap<>();
        headersMap.put("platform", "android");
        headersMap.put("apiVer", "2");
        return headersMap;
    }
}
