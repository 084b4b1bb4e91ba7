package li.xue.antifall;

import android.content.Context;

import com.obnevia.api.IdentifyListener;
import com.obnevia.api.SuccessResult;

/**
 * extraOne says whether the user still needs the real-name form; extraTwo is the token of a
 * verified user.
 */
final class VerifyHelper {

    static void notifyResult(Context context, IdentifyListener listener, boolean extraOne, String extraTwo) {
        if (extraOne) {
            new VerifyHost(context, listener, extraOne, extraTwo).show();
        } else if (listener != null) {
            listener.onSuccess(new SuccessResult(extraTwo));
        }
    }

    // Opens the form again after a refused verification.
    static void retryVerify(Context context, IdentifyListener listener, boolean extraOne, String extraTwo) {
        new VerifyHost(context, listener, extraOne, extraTwo).show();
    }
}
