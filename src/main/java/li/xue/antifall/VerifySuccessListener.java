/*
 * Converts the JSON answer back to text and then into a VerifyResData, and hands it on without
 * checking the code.
 */
package li.xue.antifall;

import org.json.JSONObject;

final class VerifySuccessListener implements SuccessCallback {
    final VerifyResultListener listener;

    VerifySuccessListener(VerifyResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        listener.onVerifyResult(JsonUtils.fromJson(response.toString(), VerifyResData.class));
    }
}
