/*
 * VerifySuccessListener passes each parsed answer here, whatever its code.
 */
package li.xue.antifall;

/**
 * Receives the answer of /api/verify, or null when the request failed.
 */
interface VerifyResultListener {
    void onVerifyResult(VerifyResData rlt);
}
