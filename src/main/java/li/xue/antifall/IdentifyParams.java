/*
 * Both fields copy the globals at construction, so a token set afterwards is not sent.
 */
package li.xue.antifall;

import org.json.JSONObject;

/**
 * Body of /api/refresh: the token of the last verification, if any.
 */
final class IdentifyParams {
    final String appId = SdkGlobals.appId;
    final String token = AppConfig.token;

    JSONObject toJsonObject() {
        return JsonUtils.toJsonObject(this);
    }
}
