/*
 * Holds the two form values; JsonUtils turns the field names into JSON keys, for example "id".
 */
package li.xue.antifall;

import org.json.JSONObject;

/**
 * Body of /api/verify: the name and ID number typed into the form.
 */
final class VerifyParams {
    final String name;
    final String id;

    VerifyParams(String name, String id) {
        this.name = name;
        this.id = id;
    }

    JSONObject toJsonObject() {
        return JsonUtils.toJsonObject(this);
    }
}
