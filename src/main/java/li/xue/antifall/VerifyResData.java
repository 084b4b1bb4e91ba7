/*
 * JsonUtils fills the fields by name from the answer; toString quotes message and data for logs.
 */
package li.xue.antifall;

/**
 * Answer of /api/verify: code 0 verified (data is the token), 1 refused, other codes retry.
 */
final class VerifyResData {
    int code;
    String message;
    String data;

    @Override
    public String toString() {
        return "VerifyResData{code=" + code + ", message='" + message + "', data='" + data + "'}";
    }
}
