/*
 * Values are copied at construction; oaid stays null until something fills mdidResult.
 */
package li.xue.antifall;

import org.json.JSONObject;

/**
 * Body of /api/init.
 */
final class InitParams {
    final String appId = SdkGlobals.appId;
    final String oaid = SdkGlobals.mdidResult.oaid;

    JSONObject toJsonObject() {
        return JsonUtils.toJsonObject(this);
    }
}
